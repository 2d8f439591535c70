/*
 * Exposes the number of one segment in the reply.
 */
package com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.reply;

/**
 * Number of a segment in the reply.
 *
 * Part of the Fare_QuoteItineraryReply message.
 */
public class TravelItineraryInformation {
    /**
     * A string counting from 1, so "2" names the second segment.
     */
    private String segmentItemNumber;

    /** @return the segment number, from 1 */
    public String getSegmentItemNumber() { return segmentItemNumber; }
}
