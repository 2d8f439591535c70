/*
 * Holds one date string; nothing checks the ddMMyy format, so a malformed value is stored as
 * given.
 */
package com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query;

/**
 * A date.
 *
 * Part of the Fare_QuoteItinerary message.
 */
public class ProductDateTime {
    private String departureDate;

    /** @param departureDate the date, ddMMyy */
    public void setDepartureDate(String departureDate) { this.departureDate = departureDate; }
}
