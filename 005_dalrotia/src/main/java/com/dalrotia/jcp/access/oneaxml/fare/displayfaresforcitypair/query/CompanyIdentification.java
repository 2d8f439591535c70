/*
 * Collects the marketing carrier codes that the fare query names.
 */
package com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.query;

import java.util.ArrayList;
import java.util.List;

/**
 * Marketing carriers of the query.
 *
 * Part of the Fare_DisplayFaresForCityPair message.
 */
public class CompanyIdentification {
    /**
     * Starts empty and has no setter; add codes to the live list that the getter returns.
     */
    private List<String> marketingCompanies = new ArrayList<String>();

    /** @return the marketing carrier codes, a live list */
    public List<String> getMarketingCompanies() { return marketingCompanies; }
}
