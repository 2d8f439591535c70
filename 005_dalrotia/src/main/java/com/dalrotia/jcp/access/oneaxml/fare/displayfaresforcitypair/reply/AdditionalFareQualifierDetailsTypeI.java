/*
 * Exposes one fare basis string through a getter.
 */
package com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.reply;

/**
 * Fare basis details.
 *
 * Part of the Fare_DisplayFaresForCityPairReply message.
 */
public class AdditionalFareQualifierDetailsTypeI {
    /**
     * There is no setter, so this class never assigns it, and it stays null unless filled from
     * outside.
     */
    private String rateClass;

    /** @return the fare basis */
    public String getRateClass() { return rateClass; }
}
