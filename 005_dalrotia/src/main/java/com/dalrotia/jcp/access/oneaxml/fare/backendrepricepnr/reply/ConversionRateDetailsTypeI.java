/*
 * Holds one rate as a boxed Float, null rather than zero when absent.
 */
package com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply;

/**
 * A conversion rate.
 *
 * Part of the Fare_RepricePNRReply message.
 */
public class ConversionRateDetailsTypeI {
    private Float amount;

    /** @return the amount */
    public Float getAmount() { return amount; }
}
