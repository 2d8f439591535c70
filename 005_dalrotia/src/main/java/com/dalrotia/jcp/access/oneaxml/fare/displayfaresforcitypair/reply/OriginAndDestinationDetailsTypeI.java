/*
 * Exposes the origin and destination codes of a fare group through getters only.
 */
package com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.reply;

/**
 * Origin and destination of a fare group.
 *
 * Part of the Fare_DisplayFaresForCityPairReply message.
 */
public class OriginAndDestinationDetailsTypeI {
    /**
     * Not assigned inside this class, and set separately from destination, so either can be null.
     */
    private String origin;
    private String destination;

    /** @return the origin location code */
    public String getOrigin() { return origin; }

    /** @return the destination location code */
    public String getDestination() { return destination; }
}
