/*
 * Exposes one marketing carrier code through a getter.
 */
package com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.reply;

/**
 * Carrier identification.
 *
 * Part of the Fare_DisplayFaresForCityPairReply message.
 */
public class CompanyIdentificationTypeI {
    /**
     * Not assigned inside this class, so it is null unless filled from outside.
     */
    private String marketingCompany;

    /** @return the marketing carrier code */
    public String getMarketingCompany() { return marketingCompany; }
}
