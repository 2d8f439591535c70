/*
 * Holds the pricing and ticketing indicator codes of a fare.
 */
package com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.reply;

import java.util.ArrayList;
import java.util.List;

/**
 * Pricing and ticketing indicators (IST: issue separate tickets).
 *
 * Part of the Fare_QuoteItineraryReply message.
 */
public class PricingTicketingInformation {
    /**
     * Test it by membership; for example, getIndicators().contains("IST") tells whether separate
     * tickets apply.
     */
    private List<String> indicators = new ArrayList<String>();

    /** @return the indicators, a live list */
    public List<String> getIndicators() { return indicators; }
}
