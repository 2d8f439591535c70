/*
 * Pairs a currency code with a conversion type code that tells which use applies to that currency;
 * both are set only through setters and cannot be read back.
 */
package com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query;

/**
 * One currency with its use.
 *
 * Part of the Fare_QuoteItinerary message.
 */
public class ConversionRateDetailsType80711C {
    private String conversion;
    private String currency;

    /** @param conversion the conversion type code */
    public void setConversion(String conversion) { this.conversion = conversion; }

    /** @param currency the currency code */
    public void setCurrency(String currency) { this.currency = currency; }
}
