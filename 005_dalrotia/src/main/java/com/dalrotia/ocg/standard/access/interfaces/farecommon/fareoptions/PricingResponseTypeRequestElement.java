/*
 * Lets a query builder read which fixed code decides how the priced itinerary's fare basis is
 * chosen.
 */
package com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.RequestElement;

public interface PricingResponseTypeRequestElement extends RequestElement {
    /*
     * Specifies how the fare basis of the priced itinerary is chosen.
     */
    public static final Integer AUTOMATED_FARE_BASIS = 0;
    /**
     * Constants are boxed Integers so the getter can return null for no request.
     */
    public static final Integer NO_AUTOMATED_FARE_BASIS = 1;
    public static final Integer LOWEST_FARE = 2;

    /**
     * Returns one of the codes above, or null when none is requested; compare with equals.
     */
    public Integer getPricingResponseType();
}
