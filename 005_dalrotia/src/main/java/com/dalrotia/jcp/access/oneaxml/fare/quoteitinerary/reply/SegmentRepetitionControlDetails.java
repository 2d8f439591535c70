/*
 * Exposes the fare line number of the reply.
 */
package com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.reply;

/**
 * Fare line number.
 *
 * Part of the Fare_QuoteItineraryReply message.
 */
public class SegmentRepetitionControlDetails {
    /**
     * Boxed Integer, so an absent number reads as null, and unboxing it into an int throws
     * NullPointerException.
     */
    private Integer productReference;

    /** @return the fare line number */
    public Integer getProductReference() { return productReference; }
}
