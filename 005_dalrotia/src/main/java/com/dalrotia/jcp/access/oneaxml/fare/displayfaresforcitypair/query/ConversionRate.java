/*
 * Accumulates the currency entries of the query; through this class, entries can only be added and
 * counted, not read back.
 */
package com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.query;

import java.util.ArrayList;
import java.util.List;

/**
 * Currencies of conversion (FC) and selection (FS).
 *
 * Part of the Fare_DisplayFaresForCityPair message.
 */
public class ConversionRate {
    /**
     * Starts empty. addConversionRateDetail appends entries in call order and, like ArrayList,
     * accepts duplicates and nulls.
     */
    private List<ConversionRateDetails> conversionRateDetails = new ArrayList<ConversionRateDetails>();

    /** @return the number of currency details */
    public int sizeConversionRateDetails() { return conversionRateDetails.size(); }
    /** @param item the conversion rate detail to append */
    public void addConversionRateDetail(ConversionRateDetails item) { conversionRateDetails.add(item); }
}
