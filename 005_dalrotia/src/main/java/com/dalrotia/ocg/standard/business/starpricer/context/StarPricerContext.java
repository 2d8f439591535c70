package com.dalrotia.ocg.standard.business.starpricer.context;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.faredriven.context.AbstractFareDrivenBusinessContext;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenSiteSettings;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;

/**
 * StarPricerContext class represents the context for the whole StarPricer process.
 *
 * @see AbstractFareDrivenBusinessContext
 *
 */
public class StarPricerContext extends AbstractFareDrivenBusinessContext {


    /**
     * @see AbstractFareDrivenBusinessContext#AbstractFareDrivenBusinessContext(SiteContext, FareDrivenSiteSettings, DecodeCache)
     * @param siteContext site context
     * @param siteSettings site specific settings
     * @param decodeCache will be used to perform decodes.
     */
    StarPricerContext(SiteContext siteContext, FareDrivenSiteSettings siteSettings, DecodeCache decodeCache)
    {
        // Package-private, so only code in this package, such as StarPricerContextBuilder, can
        // create the context. All state is held by the base class.
        super(siteContext, siteSettings, decodeCache);
    }
}
