/*
 * Collects the currency entries of a quote request; addConversionRateDetail appends them in order,
 * and there is no getter to read them back.
 */
package com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query;

import java.util.ArrayList;
import java.util.List;

/**
 * Currencies of conversion (FC) and selection (FS).
 *
 * Part of the Fare_QuoteItinerary message.
 */
public class ConversionRateType75659S {
    /**
     * Starts empty; nothing stops two entries that share the same code.
     */
    private List<ConversionRateDetailsType80711C> conversionRateDetails = new ArrayList<ConversionRateDetailsType80711C>();

    /** @param item the conversion rate detail to append */
    public void addConversionRateDetail(ConversionRateDetailsType80711C item) { conversionRateDetails.add(item); }
}
