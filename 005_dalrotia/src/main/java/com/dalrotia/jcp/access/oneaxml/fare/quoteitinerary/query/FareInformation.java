/*
 * Ties a passenger type code to the discount codes of one passenger group in a quote request.
 */
package com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query;

/**
 * Passenger type and discounts of a passenger group.
 *
 * Part of the Fare_QuoteItinerary message.
 */
public class FareInformation {
    private String valueQualifier;
    /**
     * Null until setFareTypeGrouping runs, so getFareTypeGrouping returns null for a group with no
     * discounts, and callers must check before calling getDiscountCode.
     */
    private FareTypeGroupingInformation fareTypeGrouping;

    /** @param valueQualifier the passenger type code */
    public void setValueQualifier(String valueQualifier) { this.valueQualifier = valueQualifier; }

    /** @return the discounts */
    public FareTypeGroupingInformation getFareTypeGrouping() { return fareTypeGrouping; }
    /** @param fareTypeGrouping the discounts */
    public void setFareTypeGrouping(FareTypeGroupingInformation fareTypeGrouping) { this.fareTypeGrouping = fareTypeGrouping; }
}
