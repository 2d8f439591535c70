package com.dalrotia.ocg.standard.business.familypricer.factory;

import com.dalrotia.ocg.standard.business.familypricer.request.EnhancedBundleLongSellConcurrentRequestImpl;
import com.dalrotia.ocg.standard.business.familypricer.request.InternaRoundTripBundleLongSellRequestImpl;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.util.log.Log;

/**
 * This class creates the bundle long sell requests
 */
class EnhanceBundleLongSellRequestFactory {
    /**
     * Create the InternaRoundTripBundleLongSellRequestImpl when the element has several
     * segments and does not start from the requested departure city, else the default request
     * 
     * @param ctx
     * @param element
     * @param requestedDepartureCityCode
     * @param numberOfSeats
     * @return the bundle long sell request
     */
    static EnhancedBundleLongSellConcurrentRequestImpl newInstance(
            FareContext ctx, Element element, String requestedDepartureCityCode, int numberOfSeats) {
        // The round-trip variant is chosen only when a departure city is requested, the element
        // departs from a different city (case ignored), and the element has more than one entry.
        // When no city is requested, the element is not read here.
        boolean arrangeTime = requestedDepartureCityCode != null
           && !element.getDeparturePoint()
                .equalsIgnoreCase(requestedDepartureCityCode)
           && element.size() > 1;

        if (arrangeTime) {
            InternaRoundTripBundleLongSellRequestImpl req =
                new InternaRoundTripBundleLongSellRequestImpl(element,
                        requestedDepartureCityCode, numberOfSeats);
            // An initialization failure is logged as a warning and replaced by the default
            // request, so the caller never receives the exception. The partly initialized request
            // is discarded.
            try {
                req.initialize(ctx, element);
                return req;
            } catch(FareTechnicalException fte) {
                Log.warning(EnhanceBundleLongSellRequestFactory.class,
                    "Cannot initialize InternaRoundTripBundleLongSellRequestImpl, return default implementation",fte);
                return new EnhancedBundleLongSellConcurrentRequestImpl(element,
                    requestedDepartureCityCode, numberOfSeats);
            }
        } else {
            return new EnhancedBundleLongSellConcurrentRequestImpl(element,
                    requestedDepartureCityCode, numberOfSeats);
        }
    }
}
