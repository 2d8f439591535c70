package com.dalrotia.ocg.framework.datacheck;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Check run on the element at a position in a list, so that it can also see the other elements.
 */
public interface ContextualDataChecking extends DataChecking
{
    /**
     * Checks the element at position in dataList.
     *
     * @return false if the check failed
     */
    public boolean doCheck(DataList dataList, int position, ErrorList errorList, SiteContext ctx,
                           DataMap outputDataMap);
}
