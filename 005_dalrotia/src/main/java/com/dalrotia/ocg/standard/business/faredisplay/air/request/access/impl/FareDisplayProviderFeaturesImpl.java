package com.dalrotia.ocg.standard.business.faredisplay.air.request.access.impl;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.FareDisplayProviderFeatures;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;

/**
 * Implementation that returns the booleans indicating to Middleware what to expect from the provider  
 */
public class FareDisplayProviderFeaturesImpl implements
        FareDisplayProviderFeatures {
    
    private boolean isYYFaresReturned;
    
    public FareDisplayProviderFeaturesImpl(SiteContext siteContext) {
        super();
        
        // The site parameter is read only once, here. Later changes to it are not seen by this
        // instance.
        isYYFaresReturned = FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_AMADEUS_FD_SHOWS_YY");
        
    }

    /**
     * Gets the flag set in the site parameters properties.
     * 
     * @return boolean
     */
    public boolean isYYFaresReturned() {       
        return isYYFaresReturned;
    }
}
