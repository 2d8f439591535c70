/*
 * Pairs the routing number of a fare route with its qualifier object.
 */
package com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.reply;

/**
 * Identification of a fare route.
 *
 * Part of the Fare_DisplayFaresForCityPairReply message.
 */
public class FareRouteInformationTypeI {
    /**
     * Kept as a string and never parsed here.
     */
    private String identificationNumber;
    /**
     * Can be null, so check it before calling getFareQualifier on it.
     */
    private FareQualifierInformationTypeI fareQualifierDetails;

    /** @return the routing number */
    public String getIdentificationNumber() { return identificationNumber; }

    /** @return the route qualifiers */
    public FareQualifierInformationTypeI getFareQualifierDetails() { return fareQualifierDetails; }
}
