/*
 * Groups up to two banker rates of a fare, each a separate detail object read through its own
 * getter.
 */
package com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply;

/**
 * The banker rates of a fare.
 *
 * Part of the Fare_RepricePNRReply message.
 */
public class ConversionRateTypeI {
    private ConversionRateDetailsTypeI firstRateDetail;
    /**
     * Null when the second rate is absent.
     */
    private ConversionRateDetailsTypeI secondRateDetail;

    /** @return the firstRateDetail */
    public ConversionRateDetailsTypeI getFirstRateDetail() { return firstRateDetail; }

    /** @return the secondRateDetail */
    public ConversionRateDetailsTypeI getSecondRateDetail() { return secondRateDetail; }
}
