/*
 * Holds one airline code as a read-only string, null when none is given.
 */
package com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply;

/**
 * An airline code.
 *
 * Part of the Fare_RepricePNRReply message.
 */
public class CompanyIdentificationTypeI {
    private String marketingCompany;

    /** @return the marketingCompany */
    public String getMarketingCompany() { return marketingCompany; }
}
