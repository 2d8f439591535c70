/*
 * Carries the origin and destination codes of the query, each set through its own setter.
 */
package com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.query;

/**
 * Origin and destination of the trip.
 *
 * Part of the Fare_DisplayFaresForCityPair message.
 */
public class OriginAndDestinationDetailsTypeI {
    /**
     * Set independently of destination, so nothing here makes both codes present together, and
     * either may stay null.
     */
    private String origin;
    private String destination;

    /** @param origin the origin location code */
    public void setOrigin(String origin) { this.origin = origin; }

    /** @param destination the destination location code */
    public void setDestination(String destination) { this.destination = destination; }
}
