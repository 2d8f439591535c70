/*
 * Pairs a currency code with a conversion type code that tells how the currency is used.
 */
package com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.reply;

/**
 * A currency with its use (707: currency of the amounts).
 *
 * Part of the Fare_QuoteItineraryReply message.
 */
public class ConversionRateDetails {
    /**
     * Compare with 707 to find the entry that gives the currency of the amounts.
     */
    private String conversion;
    /**
     * Currency code of this entry.
     */
    private String currency;

    /** @return the conversion type code */
    public String getConversion() { return conversion; }

    /** @return the currency code */
    public String getCurrency() { return currency; }
}
