/*
 * Supplies the fare-driven update service context with StarPricer limits: at most nine included
 * and nine excluded suppliers, and fifty recommendations as the default cap. The constructor hands
 * every dependency unchanged to the fare-driven base class.
 */
package com.dalrotia.ocg.standard.business.starpricer.input;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenSiteSettings;
import com.dalrotia.ocg.standard.business.faredriven.input.AbstractFareDrivenUpdateServiceContext;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;

public class StarPricerUpdateServiceContext extends AbstractFareDrivenUpdateServiceContext {
    
    /**
     * Passes all five collaborators straight to the base context; no StarPricer-specific state is
     * kept here.
     */
    public StarPricerUpdateServiceContext(DecodeCache decodeCache, SiteContext siteContext, FareDrivenSiteSettings siteSettings, LocalToGMTDateService localToGMTDateConverter, ErrorList openTravelErrorList) {
        super(decodeCache, siteContext, siteSettings, localToGMTDateConverter, openTravelErrorList);
    }

    @Override
    protected int getMaxNumberOfExcludedSuppliers() {
        return 9;
    }

    @Override
    protected int getMaxNumberOfIncludedSuppliers() {
        return 9;
    }
    
    @Override
    protected int getDefaultMaxNumberOfRecommendations()
    {
        // Default used when no maximum number of recommendations is configured
        return 50;
    }
    

}
