package com.dalrotia.ocg.framework.businesscontext;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;

/**
 * The context of a business process: the data of the system it runs in.
 */
public interface BusinessContext
{
    /**
     * @return the site context of the request
     */
    public SiteContext getSiteContext();
}
