/*
 * A write-only group of corporate identifiers under one qualifier.
 */
package com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.query;

import java.util.ArrayList;
import java.util.List;

/**
 * Corporate identifiers under one qualifier.
 *
 * Part of the Fare_DisplayFaresForCityPair message.
 */
public class CorporateIdentity {
    /**
     * Applies to every entry of identities.
     */
    private String corporateQualifier;
    /**
     * Starts as an empty list. setIdentities replaces it with the caller's own list object, so any
     * later change the caller makes to that list shows here too.
     */
    private List<String> identities = new ArrayList<String>();

    /** @param corporateQualifier the corporate qualifier */
    public void setCorporateQualifier(String corporateQualifier) { this.corporateQualifier = corporateQualifier; }

    /** @param identities the corporate identifiers */
    public void setIdentities(List<String> identities) { this.identities = identities; }
}
