package com.dalrotia.ocg.standard.business.starpricer;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenContextBuilder;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.starpricer.frompnr.context.StarPricerFromPNRContextBuilder;

/**
 * {@link ProcessStarPricerFromPNRAvailability} holds the implementation to process Star Pricer FromPNR Availability
 * requests.
 */

public class ProcessStarPricerFromPNRAvailability extends
        ProcessStandardStarPricerAvailability {

    /**
     * Only the context builder differs from the standard Star Pricer process. Request
     * consolidation and the 50-recommendation cap are inherited unchanged.
     */
    @Override
    protected FareDrivenContextBuilder getContextBuilder(
            SiteContext siteContext, ErrorList errorList) {
        return new StarPricerFromPNRContextBuilder(siteContext, errorList);
    }

    /**
     * Returns false for a null input or a null common block. Only a present common block that
     * reports empty elements selects the FromPNR path.
     */
    public static boolean isStarPricerFromPNR(AvailabilityInput availabilityInput, SiteContext siteContext) {
        // If elements are empty or not found in the input request,
        // treat the request as star pricer from PNR
        return ((availabilityInput != null) && (availabilityInput.getCommon() != null) && availabilityInput.getCommon()
                .isElementsEmpty());
    }
}
