/*
 * Holds the corporate identities that the fare query requests.
 */
package com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.query;

import java.util.ArrayList;
import java.util.List;

/**
 * Corporate fares requested.
 *
 * Part of the Fare_DisplayFaresForCityPair message.
 */
public class CorporateIdentification {
    /**
     * Starts empty and has no setter; add CorporateIdentity entries to the live list that the
     * getter returns.
     */
    private List<CorporateIdentity> corporateIds = new ArrayList<CorporateIdentity>();

    /** @return the corporate identities, a live list */
    public List<CorporateIdentity> getCorporateIds() { return corporateIds; }
}
