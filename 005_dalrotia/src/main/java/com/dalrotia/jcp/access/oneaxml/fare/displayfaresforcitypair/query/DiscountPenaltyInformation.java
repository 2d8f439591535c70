/*
 * A write-only fare option, with an optional amount or percentage.
 */
package com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.query;

/**
 * One fare option, with an amount or a percentage where it has one.
 *
 * Part of the Fare_DisplayFaresForCityPair message.
 */
public class DiscountPenaltyInformation {
    /**
     * The code of the option that this entry requests.
     */
    private String fareQualifier;
    /**
     * Boxed, so leaving it null means no amount; set the amount or the percentage as the option
     * needs.
     */
    private Float amount;
    /**
     * Boxed, and null when the option carries no percentage.
     */
    private Float percentage;

    /** @param fareQualifier the fare option code */
    public void setFareQualifier(String fareQualifier) { this.fareQualifier = fareQualifier; }

    /** @param amount the amount */
    public void setAmount(Float amount) { this.amount = amount; }

    /** @param percentage the percentage */
    public void setPercentage(Float percentage) { this.percentage = percentage; }
}
