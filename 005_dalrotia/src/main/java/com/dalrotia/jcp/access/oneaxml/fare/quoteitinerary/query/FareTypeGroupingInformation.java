/*
 * Holds the discount codes of a passenger group.
 */
package com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query;

import java.util.ArrayList;
import java.util.List;

/**
 * Discount codes.
 *
 * Part of the Fare_QuoteItinerary message.
 */
public class FareTypeGroupingInformation {
    /**
     * setDiscountCodes keeps the caller's list, not a copy; getDiscountCode throws
     * IndexOutOfBoundsException past the end, or NullPointerException if null was set.
     */
    private List<String> discountCodes = new ArrayList<String>();

    /** @param discountCodes the discount codes */
    public void setDiscountCodes(List<String> discountCodes) { this.discountCodes = discountCodes; }
    /** @return the discount code at the index */
    public String getDiscountCode(int index) { return discountCodes.get(index); }
}
