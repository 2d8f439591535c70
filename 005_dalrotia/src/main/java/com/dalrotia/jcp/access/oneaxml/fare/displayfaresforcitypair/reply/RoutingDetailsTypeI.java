/*
 * Read-only holder of one via point's station code; it has no setter, so the value stays null
 * until the private field is filled.
 */
package com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.reply;

/**
 * One via point.
 *
 * Part of the Fare_DisplayFaresForCityPairReply message.
 */
public class RoutingDetailsTypeI {
    private String station;

    /** @return the location code */
    public String getStation() { return station; }
}
