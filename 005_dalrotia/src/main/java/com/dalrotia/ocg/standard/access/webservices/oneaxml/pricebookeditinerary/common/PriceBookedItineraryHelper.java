/*
 * Gives the booked itinerary pricing code the fare basis override check by passing each call
 * unchanged to CommonFaringPricingHelper.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.pricebookeditinerary.common;

import com.dalrotia.ocg.standard.access.interfaces.fare.PriceBookedItineraryRequest;
import com.dalrotia.ocg.standard.business.fare.request.access.impl.CommonFaringPricingHelper;

/**
 * Helpers for the booked itinerary pricing requests.
 */
public final class PriceBookedItineraryHelper {

    private PriceBookedItineraryHelper() {
    }

    /**
     * @param request
     *            the booked itinerary pricing request, may be null
     * @return true when a fare basis is forced on the whole itinerary or on one of its segments
     */
    public static boolean hasFareBasisOverride(PriceBookedItineraryRequest request) {
        // Null handling and the search of the itinerary and its segments are left entirely to
        // CommonFaringPricingHelper.
        return CommonFaringPricingHelper.hasFareBasisOverride(request);
    }
}
