/*
 * Wraps the currency details of one fare condition, using the same inner type as ConversionRate.
 */
package com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.reply;

/**
 * Currency of a fare condition.
 *
 * Part of the Fare_DisplayFaresForCityPairReply message.
 */
public class ConversionRateTypeI {
    /**
     * Check for null before calling getCurrency on it.
     */
    private ConversionRateDetails conversionRateDetails;

    /** @return the currency details */
    public ConversionRateDetails getConversionRateDetails() { return conversionRateDetails; }
}
