/*
 * Holds one passenger count for the quote request, set through setNumberOfPAx.
 */
package com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query;

/**
 * Number of passengers.
 *
 * Part of the Fare_QuoteItinerary message.
 */
public class SegmentRepetitionControlDetails {
    /**
     * Boxed Integer, so a count that was never set stays null rather than zero.
     */
    private Integer numberOfPAx;

    /** @param numberOfPAx the number of passengers */
    public void setNumberOfPAx(Integer numberOfPAx) { this.numberOfPAx = numberOfPAx; }
}
