/*
 * Exposes one discount code applied to a segment fare.
 */
package com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.reply;

/**
 * A discount of a segment fare.
 *
 * Part of the Fare_QuoteItineraryReply message.
 */
public class DiscountQualifierDetails {
    /**
     * Holds the discount code in a field named rateCategory.
     */
    private String rateCategory;

    /** @return the discount code */
    public String getRateCategory() { return rateCategory; }
}
