/*
 * Wraps the baggage allowance of a segment; the getter returns null when no allowance details were
 * given.
 */
package com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply;

/**
 * The baggage allowance of a segment.
 *
 * Part of the Fare_RepricePNRReply message.
 */
public class ExcessBaggageTypeI {
    private BaggageDetailsTypeI bagAllowanceDetails;

    /** @return the bagAllowanceDetails */
    public BaggageDetailsTypeI getBagAllowanceDetails() { return bagAllowanceDetails; }
}
