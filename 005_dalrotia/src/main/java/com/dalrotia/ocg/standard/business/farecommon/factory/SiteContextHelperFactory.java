package com.dalrotia.ocg.standard.business.farecommon.factory;

import com.dalrotia.jcp.standard.interfaces.sitecontexthelper.ISiteContextHelper;
import com.dalrotia.ocg.framework.servicelocator.ObjectFactoryService;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Factory class to create ISiteContextHelper objects.
 */
public class SiteContextHelperFactory {

    /**
     * Shared factory instance.
     */
    public static final SiteContextHelperFactory INSTANCE = new SiteContextHelperFactory();

    /**
     * Get an implementation of SiteContextHelper.
     * 
     * @param computingOptions
     *            computing options.
     * @param siteContext
     *            site context.
     * @return implementation of SiteContextHelper.
     */
    public ISiteContextHelper createSiteContextHelper(final DataMap computingOptions,
            final SiteContext siteContext) {

        // ObjectFactoryService resolves the implementation from the interface. The arguments go in
        // the order computingOptions, siteContext.
        return ObjectFactoryService.instance(ISiteContextHelper.class,
                new Object[] { computingOptions, siteContext});
    }
}
