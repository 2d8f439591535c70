/*
 * Pairs an amount type with an amount held as a String, so the decimal text is kept exactly as
 * given, without rounding or parsing.
 */
package com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query;

/**
 * One amount with its type.
 *
 * Part of the Fare_QuoteItinerary message.
 */
public class MonetaryInformationDetailsType80721C {
    private String typeQualifier;
    private String amount;

    /** @param typeQualifier the amount type */
    public void setTypeQualifier(String typeQualifier) { this.typeQualifier = typeQualifier; }

    /** @param amount the amount, a decimal number */
    public void setAmount(String amount) { this.amount = amount; }
}
