/*
 * Business context for MasterPricer, built from MasterPricerSiteSettings rather than generic
 * fare-driven settings.
 */
package com.dalrotia.ocg.standard.business.masterpricer.context;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.faredriven.context.AbstractFareDrivenBusinessContext;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;

public class MasterPricerContext extends AbstractFareDrivenBusinessContext {

    /**
     * Package-private, so only classes in this package, such as MasterPricerContextBuilder, can
     * create one.
     */
    MasterPricerContext(SiteContext siteContext, MasterPricerSiteSettings settings, DecodeCache decodeCache) {
        super(siteContext, settings, decodeCache);
    }
}
