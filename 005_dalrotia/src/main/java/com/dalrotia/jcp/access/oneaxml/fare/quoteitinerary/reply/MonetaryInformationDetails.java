/*
 * Holds one amount of a fare together with its type code.
 */
package com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.reply;

/**
 * One amount with its type (B base, E equivalent, TX taxes, OB fees...).
 *
 * Part of the Fare_QuoteItineraryReply message.
 */
public class MonetaryInformationDetails {
    /**
     * Tells which amount this is; match it against codes such as B or TX.
     */
    private String typeQualifier;
    /**
     * Kept as a decimal string, so callers must parse it, for example new BigDecimal("120.50").
     */
    private String amount;

    /** @return the amount type */
    public String getTypeQualifier() { return typeQualifier; }

    /** @return the amount, a decimal number */
    public String getAmount() { return amount; }
}
