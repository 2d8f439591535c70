/*
 * Lists the currencies involved in the reply's fares. Callers can walk the live list or fetch an
 * entry by position, where getConversionRateDetail follows List.get.
 */
package com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.reply;

import java.util.ArrayList;
import java.util.List;

/**
 * Currencies of the fares.
 *
 * Part of the Fare_QuoteItineraryReply message.
 */
public class ConversionRateType67363S {
    /**
     * Starts empty, so getConversionRateDetail(0) throws IndexOutOfBoundsException when no
     * currency was listed.
     */
    private List<ConversionRateDetails> conversionRateDetails = new ArrayList<ConversionRateDetails>();

    /** @return the currencies, a live list */
    public List<ConversionRateDetails> getConversionRateDetails() { return conversionRateDetails; }
    /** @return the conversion rate detail at the index */
    public ConversionRateDetails getConversionRateDetail(int index) { return conversionRateDetails.get(index); }
}
