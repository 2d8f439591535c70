/*
 * Holds the country code of a tax as a read-only string, null when absent.
 */
package com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply;

/**
 * The country code of a tax.
 *
 * Part of the Fare_RepricePNRReply message.
 */
public class DutyTaxFeeAccountDetailTypeU {
    private String isoCountry;

    /** @return the isoCountry */
    public String getIsoCountry() { return isoCountry; }
}
