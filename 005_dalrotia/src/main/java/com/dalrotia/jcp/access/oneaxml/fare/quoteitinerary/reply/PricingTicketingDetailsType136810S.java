/*
 * Wraps the pricing and ticketing indicators of a fare; they are read via
 * getPriceTicketDetails().getIndicators().
 */
package com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.reply;

/**
 * Pricing and ticketing details of a fare.
 *
 * Part of the Fare_QuoteItineraryReply message.
 */
public class PricingTicketingDetailsType136810S {
    /**
     * Null unless the reply fills it.
     */
    private PricingTicketingInformation priceTicketDetails;

    /** @return the indicators */
    public PricingTicketingInformation getPriceTicketDetails() { return priceTicketDetails; }
}
