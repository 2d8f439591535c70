/*
 * Wraps the currency and conversion details of a fare group.
 */
package com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.reply;

/**
 * Currency of a fare group and its conversion.
 *
 * Part of the Fare_DisplayFaresForCityPairReply message.
 */
public class ConversionRate {
    /**
     * Reading the currency takes getConversionRateDetails().getCurrency(), so check this field for
     * null first.
     */
    private ConversionRateDetails conversionRateDetails;

    /** @return the currency and conversion details */
    public ConversionRateDetails getConversionRateDetails() { return conversionRateDetails; }
}
