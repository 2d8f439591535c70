/*
 * Collects pricing and ticketing indicator codes in the order they are added.
 */
package com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query;

import java.util.ArrayList;
import java.util.List;

/**
 * Pricing and ticketing indicators (RP, RU, MFF).
 *
 * Part of the Fare_QuoteItinerary message.
 */
public class PricingTicketingInformation {
    /**
     * Starts empty; addIndicator appends with duplicates allowed, so sizeIndicators is 2 after
     * adding "RP" and then "RU".
     */
    private List<String> indicators = new ArrayList<String>();

    /** @return the indicators, a live list */
    public List<String> getIndicators() { return indicators; }
    /** @return the number of indicators */
    public int sizeIndicators() { return indicators.size(); }
    /** @param item the indicator to append */
    public void addIndicator(String item) { indicators.add(item); }
}
