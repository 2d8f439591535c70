package com.dalrotia.ocg.standard.business.middleware;

/**
 * Holds shared constants only; the private constructor blocks instantiation.
 */
public class SystemConstants {
    // prevent from constructing
    private SystemConstants() {
    }

    /**
     * Air fare shopper tag
     */
    public static final String AIR_FARE_SHOPPER = "AIR_FARE_SHOPPER";

    /**
     *  Amadeus GDS name
     */
    public static final String AMADEUS_GDS = "1A";
}
