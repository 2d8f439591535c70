/*
 * Wraps one company identification object, read and written through a getter and setter pair.
 */
package com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.query;

/**
 * Carriers of the query.
 *
 * Part of the Fare_DisplayFaresForCityPair message.
 */
public class TransportIdentifier {
    /**
     * Null until set, so a caller reading it back must check for null before using it.
     */
    private CompanyIdentification companyIdentification;

    /** @return the company identification */
    public CompanyIdentification getCompanyIdentification() { return companyIdentification; }
    /** @param companyIdentification the company identification */
    public void setCompanyIdentification(CompanyIdentification companyIdentification) { this.companyIdentification = companyIdentification; }
}
