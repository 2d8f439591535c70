/*
 * Wraps the frequent traveller details of one passenger group, nested under FrequentFlyerInfo in
 * the quote request.
 */
package com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query;

/**
 * Frequent traveller information.
 *
 * Part of the Fare_QuoteItinerary message.
 */
public class FrequentTravellerIdentificationCode {
    /**
     * Null until set, so getFrequentTravellerDetails can return null, and a chained
     * getFrequentTravellerCompany call needs a check first.
     */
    private FrequentTravellerIdentificationType194580C frequentTravellerDetails;

    /** @return the frequent traveller details */
    public FrequentTravellerIdentificationType194580C getFrequentTravellerDetails() { return frequentTravellerDetails; }
    /** @param frequentTravellerDetails the frequent traveller details */
    public void setFrequentTravellerDetails(FrequentTravellerIdentificationType194580C frequentTravellerDetails) { this.frequentTravellerDetails = frequentTravellerDetails; }
}
