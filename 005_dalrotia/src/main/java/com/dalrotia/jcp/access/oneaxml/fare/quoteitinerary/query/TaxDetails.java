/*
 * Describes one tax of the request by its code, a rate, and a qualifier saying whether that rate
 * is an amount or a percentage. All three are strings, each set independently.
 */
package com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query;

/**
 * One tax: its code and its amount (A) or percentage (P).
 *
 * Part of the Fare_QuoteItinerary message.
 */
public class TaxDetails {
    /**
     * Read through taxAmountOrPercentageQual: with A it is an amount, with P a percentage.
     */
    private String rate;
    /**
     * Holds the tax code despite its name.
     */
    private String countryCode;
    /**
     * Expected to be A or P; nothing here checks the value.
     */
    private String taxAmountOrPercentageQual;

    /** @param rate the amount or percentage */
    public void setRate(String rate) { this.rate = rate; }

    /** @param countryCode the tax code */
    public void setCountryCode(String countryCode) { this.countryCode = countryCode; }

    /** @param taxAmountOrPercentageQual the A amount or P percentage */
    public void setTaxAmountOrPercentageQual(String taxAmountOrPercentageQual) { this.taxAmountOrPercentageQual = taxAmountOrPercentageQual; }
}
