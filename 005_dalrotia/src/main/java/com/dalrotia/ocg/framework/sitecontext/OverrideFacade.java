package com.dalrotia.ocg.framework.sitecontext;

import com.dalrotia.ocg.util.dictionary.DataList;

/**
 * A site context in which some parameters are given other values.
 */
public interface OverrideFacade extends SiteContext
{
    /**
     * From now on, the parameter key reads value.
     */
    public void overrideParameter(String key, String value);

    /**
     * From now on, the global list storeProc reads list.
     */
    public void overrideList(String storeProc, DataList list);
}
