/*
 * Holds an amount with its currency, both as strings; MonetaryInformationTypeI39310S uses it for
 * tax amounts.
 */
package com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply;

/**
 * An amount with its currency.
 *
 * Part of the Fare_RepricePNRReply message.
 */
public class MonetaryInformationDetailsTypeI66151C {
    /**
     * Kept as text only, so parse it before doing any arithmetic.
     */
    private String fareAmount;
    /**
     * Read-only; of the two fields, only fareAmount can be replaced through a setter.
     */
    private String fareCurrency;

    /** @return the fareAmount */
    public String getFareAmount() { return fareAmount; }
    /** @param fareAmount the fareAmount */
    public void setFareAmount(String fareAmount) { this.fareAmount = fareAmount; }

    /** @return the fareCurrency */
    public String getFareCurrency() { return fareCurrency; }
}
