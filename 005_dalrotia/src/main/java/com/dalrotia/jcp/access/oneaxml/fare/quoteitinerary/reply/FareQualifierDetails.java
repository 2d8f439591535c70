/*
 * Carries the fare basis and the discounts of one segment fare. The basis is reached through
 * getAdditionalFareDetails().getFareBasis(); discounts come through the live list or by index.
 */
package com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.reply;

import java.util.ArrayList;
import java.util.List;

/**
 * Fare basis and discounts of a segment.
 *
 * Part of the Fare_QuoteItineraryReply message.
 */
public class FareQualifierDetails {
    /**
     * Null unless the reply supplied fare basis details, so check it before calling getFareBasis.
     */
    private AdditionalFareQualifierDetails additionalFareDetails;
    /**
     * Starts empty, so a segment without discounts yields an empty list and getDiscountDetail(0)
     * throws IndexOutOfBoundsException.
     */
    private List<DiscountQualifierDetails> discountDetails = new ArrayList<DiscountQualifierDetails>();

    /** @return the fare basis details */
    public AdditionalFareQualifierDetails getAdditionalFareDetails() { return additionalFareDetails; }

    /** @return the discounts, a live list */
    public List<DiscountQualifierDetails> getDiscountDetails() { return discountDetails; }
    /** @return the discount detail at the index */
    public DiscountQualifierDetails getDiscountDetail(int index) { return discountDetails.get(index); }
}
