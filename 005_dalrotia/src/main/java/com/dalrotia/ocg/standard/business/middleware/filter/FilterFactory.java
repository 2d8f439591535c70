package com.dalrotia.ocg.standard.business.middleware.filter;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;

/**
 *
 * Context filter factory, to build dynamic filter depending on the request
 *
*/
public interface FilterFactory
{

    /**
     * creates the additional element filter based on the request specification and the site context
     *
     * @param input request input
     * @param siteContext site context
     * @return the filter per element
     */
    public AvailabilityElementInfoFilter createAvailabilityElementFilter(AvailabilityInput input, SiteContext siteContext);

}
