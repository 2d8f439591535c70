/*
 * Reports one tax of a fare with its amount, code, sub code and status indicators; every field is
 * read-only.
 */
package com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.reply;

import java.util.ArrayList;
import java.util.List;

/**
 * One tax: amount, code, sub type and status indicators.
 *
 * Part of the Fare_QuoteItineraryReply message.
 */
public class TaxDetails {
    /**
     * The tax amount as a string; unlike the query's TaxDetails, no amount-or-percentage qualifier
     * comes with it.
     */
    private String rate;
    /**
     * Holds the tax code despite its name.
     */
    private String countryCode;
    /**
     * Sub code under the tax code.
     */
    private String type;
    /**
     * Returned live; empty when the tax carries no indicator.
     */
    private List<String> indicators = new ArrayList<String>();

    /** @return the amount */
    public String getRate() { return rate; }

    /** @return the tax code */
    public String getCountryCode() { return countryCode; }

    /** @return the tax sub code */
    public String getType() { return type; }

    /** @return the status indicators, a live list */
    public List<String> getIndicators() { return indicators; }
}
