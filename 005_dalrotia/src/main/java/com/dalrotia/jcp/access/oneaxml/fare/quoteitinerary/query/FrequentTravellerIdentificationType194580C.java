/*
 * Holds the carrier code of a frequent traveller programme as a plain string with no format check;
 * null means unset, and the getter returns the value unchanged.
 */
package com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query;

/**
 * Carrier of a frequent traveller programme.
 *
 * Part of the Fare_QuoteItinerary message.
 */
public class FrequentTravellerIdentificationType194580C {
    private String frequentTravellerCompany;

    /** @return the carrier code */
    public String getFrequentTravellerCompany() { return frequentTravellerCompany; }
    /** @param frequentTravellerCompany the carrier code */
    public void setFrequentTravellerCompany(String frequentTravellerCompany) { this.frequentTravellerCompany = frequentTravellerCompany; }
}
