/*
 * Describes one fare restriction by its code, optionally with an amount or a percentage.
 */
package com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query;

/**
 * One fare restriction, with an amount or a percentage where it has one.
 *
 * Part of the Fare_QuoteItinerary message.
 */
public class DiscountPenaltyInformation {
    private String fareQualifier;
    /**
     * Amount and percentage are boxed Floats, so null marks a value that was not given; float
     * precision keeps only about seven significant digits.
     */
    private Float amount;
    private Float percentage;

    /** @param fareQualifier the restriction code */
    public void setFareQualifier(String fareQualifier) { this.fareQualifier = fareQualifier; }

    /** @param amount the amount */
    public void setAmount(Float amount) { this.amount = amount; }

    /** @param percentage the percentage */
    public void setPercentage(Float percentage) { this.percentage = percentage; }
}
