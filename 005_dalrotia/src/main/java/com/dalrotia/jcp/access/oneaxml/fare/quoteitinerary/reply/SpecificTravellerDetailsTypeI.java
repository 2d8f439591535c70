/*
 * Exposes one passenger reference from a fare line of the reply.
 */
package com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.reply;

/**
 * Reference of a passenger.
 *
 * Part of the Fare_QuoteItineraryReply message.
 */
public class SpecificTravellerDetailsTypeI {
    /**
     * A string counting from 1; Integer.parseInt turns "1" into 1 for the first passenger.
     */
    private String referenceNumber;

    /** @return the passenger reference, from 1 */
    public String getReferenceNumber() { return referenceNumber; }
}
