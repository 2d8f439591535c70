/*
 * Wraps the carrier of a reply fare; its CompanyIdentificationTypeI resolves to this reply
 * package, not the query package's class of the same name.
 */
package com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.reply;

/**
 * Carrier of a fare or fare group.
 *
 * Part of the Fare_DisplayFaresForCityPairReply message.
 */
public class TransportIdentifierTypeI {
    private CompanyIdentificationTypeI companyIdentification;

    /** @return the carrier */
    public CompanyIdentificationTypeI getCompanyIdentification() { return companyIdentification; }
}
