/*
 * Exposes the fare basis of one segment fare in the reply; it is read-only.
 */
package com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.reply;

/**
 * Fare basis details.
 *
 * Part of the Fare_QuoteItineraryReply message.
 */
public class AdditionalFareQualifierDetails {
    /**
     * No setter exists, so the value stays null unless the reply fills it.
     */
    private String fareBasis;

    /** @return the fare basis */
    public String getFareBasis() { return fareBasis; }
}
