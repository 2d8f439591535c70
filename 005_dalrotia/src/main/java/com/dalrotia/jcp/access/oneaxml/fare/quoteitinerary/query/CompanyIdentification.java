/*
 * Write-only holder of the marketing carrier code of one flight in a quote request; it has no
 * getter.
 */
package com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query;

/**
 * Carrier of a flight.
 *
 * Part of the Fare_QuoteItinerary message.
 */
public class CompanyIdentification {
    private String marketingCompany;

    /** @param marketingCompany the marketing carrier code */
    public void setMarketingCompany(String marketingCompany) { this.marketingCompany = marketingCompany; }
}
