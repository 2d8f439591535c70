/*
 * Gathers the amounts of one passenger-type fare, each tagged with its type. A given amount is
 * found by scanning for its type qualifier.
 */
package com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.reply;

import java.util.ArrayList;
import java.util.List;

/**
 * Amounts of a fare.
 *
 * Part of the Fare_QuoteItineraryReply message.
 */
public class MonetaryInformation {
    /**
     * Starts empty and is returned live by getMonetaryDetails.
     */
    private List<MonetaryInformationDetails> monetaryDetails = new ArrayList<MonetaryInformationDetails>();

    /** @return the amounts, a live list */
    public List<MonetaryInformationDetails> getMonetaryDetails() { return monetaryDetails; }
}
