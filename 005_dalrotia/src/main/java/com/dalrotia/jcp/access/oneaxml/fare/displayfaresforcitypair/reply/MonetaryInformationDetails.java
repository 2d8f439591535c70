/*
 * Pairs one amount, kept as text, with the code that says what kind of amount it is.
 */
package com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.reply;

/**
 * One amount with its type (700 one way, 701 round trip, T00/T01 taxes...).
 *
 * Part of the Fare_DisplayFaresForCityPairReply message.
 */
public class MonetaryInformationDetails {
    /**
     * Pick amounts by this code rather than by their position in the list.
     */
    private String typeQualifier;
    /**
     * A string rather than a number: parsing it with new BigDecimal keeps its exact decimals, and
     * a null or malformed value throws.
     */
    private String amount;

    /** @return the amount type */
    public String getTypeQualifier() { return typeQualifier; }

    /** @return the amount, a decimal number */
    public String getAmount() { return amount; }
}
