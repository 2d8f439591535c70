/*
 * Collects the amounts of one fee; addMonetaryDetail appends them in order.
 */
package com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query;

import java.util.ArrayList;
import java.util.List;

/**
 * Amounts of a fee.
 *
 * Part of the Fare_QuoteItinerary message.
 */
public class MonetaryInformationType48845S {
    /**
     * Starts empty and has no getter, so amounts that have been added cannot be read back or
     * removed through this class.
     */
    private List<MonetaryInformationDetailsType80721C> monetaryDetails = new ArrayList<MonetaryInformationDetailsType80721C>();

    /** @param item the monetary detail to append */
    public void addMonetaryDetail(MonetaryInformationDetailsType80721C item) { monetaryDetails.add(item); }
}
