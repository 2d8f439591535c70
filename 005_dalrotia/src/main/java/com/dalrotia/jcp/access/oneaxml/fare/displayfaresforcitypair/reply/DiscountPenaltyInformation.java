/*
 * Pairs one qualifier code with an optional amount and an optional percentage.
 */
package com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.reply;

/**
 * One fare qualifier, with an amount or a percentage where it has one.
 *
 * Part of the Fare_DisplayFaresForCityPairReply message.
 */
public class DiscountPenaltyInformation {
    /**
     * Not assigned inside this class, so it is null unless filled from outside.
     */
    private String fareQualifier;
    /**
     * A boxed Float that can be null: check it before unboxing, because unboxing null throws
     * NullPointerException.
     */
    private Float amount;
    /**
     * Also a boxed Float that can be null, held apart from amount, so either, both or neither may
     * be present.
     */
    private Float percentage;

    /** @return the qualifier code */
    public String getFareQualifier() { return fareQualifier; }

    /** @return the amount */
    public Float getAmount() { return amount; }

    /** @return the percentage */
    public Float getPercentage() { return percentage; }
}
