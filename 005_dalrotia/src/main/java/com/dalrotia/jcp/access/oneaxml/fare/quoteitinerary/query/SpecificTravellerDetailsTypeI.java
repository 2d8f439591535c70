/*
 * Holds one passenger reference for the quote request.
 */
package com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query;

/**
 * Reference of a passenger.
 *
 * Part of the Fare_QuoteItinerary message.
 */
public class SpecificTravellerDetailsTypeI {
    /**
     * Kept as a string although it counts from 1, so "1" names the first passenger.
     */
    private String referenceNumber;

    /** @param referenceNumber the passenger reference, from 1 */
    public void setReferenceNumber(String referenceNumber) { this.referenceNumber = referenceNumber; }
}
