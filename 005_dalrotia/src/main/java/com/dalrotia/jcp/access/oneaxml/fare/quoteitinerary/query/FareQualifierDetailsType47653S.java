/*
 * Serves two uses in the quote request: on a flight segment it carries the global direction in
 * movement, and in a pricing option it carries the list of fare restrictions.
 */
package com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query;

import java.util.ArrayList;
import java.util.List;

/**
 * Global direction of a flight, or fare restrictions.
 *
 * Part of the Fare_QuoteItinerary message.
 */
public class FareQualifierDetailsType47653S {
    private String movement;
    /**
     * There is no add method, so restrictions are added through the live list that
     * getDiscountDetails returns.
     */
    private List<DiscountPenaltyInformation> discountDetails = new ArrayList<DiscountPenaltyInformation>();

    /** @param movement the global direction indicator */
    public void setMovement(String movement) { this.movement = movement; }

    /** @return the fare restrictions, a live list */
    public List<DiscountPenaltyInformation> getDiscountDetails() { return discountDetails; }
}
