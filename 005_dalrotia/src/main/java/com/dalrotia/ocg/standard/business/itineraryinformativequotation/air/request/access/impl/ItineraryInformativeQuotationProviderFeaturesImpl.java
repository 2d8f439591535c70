package com.dalrotia.ocg.standard.business.itineraryinformativequotation.air.request.access.impl;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.interfaces.itineraryinformativequotation.air.ItineraryInformativeQuotationProviderFeatures;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;

/**
 * Amadeus specific Provider Features for Itinerary Informative Quotation
 *
 */
public class ItineraryInformativeQuotationProviderFeaturesImpl implements ItineraryInformativeQuotationProviderFeatures {
    
    /**
     * Boolean indicating if the request is to be defaulted to carrier
     */
    private boolean isDefaultedToCarrier;
    
    /**
     * defaulted carrier, taken from the office id
     */
    private String defaultCarrier;
    
    /**
     * Set defaulting booleans according to site parameters
     * 
     * @param siteContext The site params
     */
    public ItineraryInformativeQuotationProviderFeaturesImpl(SiteContext siteContext) {
        // The office id is read only when the site flag is set. Otherwise defaultCarrier stays
        // null.
        this.isDefaultedToCarrier = FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_FQP_DEFAULTS_TO_AIRL");
        if (this.isDefaultedToCarrier) {
            String officeId = FareDatabaseHandler.getStringParameter(siteContext, "SITE_OFFICE_ID");
            // The office id needs at least six characters. Characters 3 and 4 form the carrier:
            // "ABCDE1" gives "DE". A shorter id leaves the carrier null even when defaulting is
            // on.
            if (null != officeId && officeId.length() > 5) {
                this.defaultCarrier = officeId.substring(3, 5);
            }
        }
    }
    
    /**
     * Returns the carrier the request is defaulted to
     * @return the default carrier for the request if needed, null otherwise.
     */
    public String getDefaultCarrier(){
        return this.defaultCarrier;
    }
    
    /**
     * Indicates that the request is defaulted to the carrier
     * @return true if the site defaults the request to the carrier, false otherwise
     */
    public boolean isDefaultedToCarrier(){
        return this.isDefaultedToCarrier;
    }

}
