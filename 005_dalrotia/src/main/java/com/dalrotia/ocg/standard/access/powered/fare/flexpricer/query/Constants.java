/*
 * Holds the one-letter pricing type codes for city pair, itinerary and one-way display queries.
 */
package com.dalrotia.ocg.standard.access.powered.fare.flexpricer.query;

public interface Constants {
    static final String PRICING_TYPE_CITY_PAIR = "C";
    static final String PRICING_TYPE_ITINERARY = "I";
    static final String PRICING_TYPE_ONE_WAY_DISPLAY = "O";
}
