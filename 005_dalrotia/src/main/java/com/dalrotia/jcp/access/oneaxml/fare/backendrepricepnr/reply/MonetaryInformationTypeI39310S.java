/*
 * Wraps the single amount-and-currency entry of one tax; TaxInformation holds it as amountDetails.
 */
package com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply;

/**
 * The amount of a tax.
 *
 * Part of the Fare_RepricePNRReply message.
 */
public class MonetaryInformationTypeI39310S {
    /**
     * Null until it is set or filled, so check it before reading the amount or the currency.
     */
    private MonetaryInformationDetailsTypeI66151C fareDataMainInformation;

    /** @return the fareDataMainInformation */
    public MonetaryInformationDetailsTypeI66151C getFareDataMainInformation() { return fareDataMainInformation; }
    /** @param fareDataMainInformation the fareDataMainInformation */
    public void setFareDataMainInformation(MonetaryInformationDetailsTypeI66151C fareDataMainInformation) { this.fareDataMainInformation = fareDataMainInformation; }
}
