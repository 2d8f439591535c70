/*
 * Read-only holder for the pricing codes of one fare.
 */
package com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply;

/**
 * The pricing information of a fare: fare calculation mode indicator and best fare type ("LA", "LP").
 *
 * Part of the Fare_RepricePNRReply message.
 */
public class PricingTicketingSubsequentTypeI {
    /**
     * Kept as the raw code; nothing here decodes its meaning.
     */
    private String fcmi;
    /**
     * A string code such as "LA" or "LP"; compare it with equals.
     */
    private String bestFare;

    /** @return the fcmi */
    public String getFcmi() { return fcmi; }

    /** @return the bestFare */
    public String getBestFare() { return bestFare; }
}
