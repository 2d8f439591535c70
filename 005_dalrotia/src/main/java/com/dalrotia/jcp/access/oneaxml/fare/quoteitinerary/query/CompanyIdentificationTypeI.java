/*
 * Write-only holder of the award publishing carrier code; it is a separate type from
 * CompanyIdentification, though both wrap one marketingCompany string.
 */
package com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query;

/**
 * Award publishing carrier.
 *
 * Part of the Fare_QuoteItinerary message.
 */
public class CompanyIdentificationTypeI {
    private String marketingCompany;

    /** @param marketingCompany the carrier code */
    public void setMarketingCompany(String marketingCompany) { this.marketingCompany = marketingCompany; }
}
