/*
 * Holds one fare qualifier together with the corporate identifier numbers that fall under it.
 */
package com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query;

import java.util.ArrayList;
import java.util.List;

/**
 * Corporate identifiers under one qualifier.
 *
 * Part of the Fare_QuoteItinerary message.
 */
public class CorporateFareIdentifiers {
    private String fareQualifier;
    /**
     * setIdentifyNumbers stores the caller's list itself, not a copy, so later changes to that
     * list show here; passing null replaces the empty default.
     */
    private List<String> identifyNumbers = new ArrayList<String>();

    /** @param fareQualifier the qualifier */
    public void setFareQualifier(String fareQualifier) { this.fareQualifier = fareQualifier; }

    /** @param identifyNumbers the corporate identifiers */
    public void setIdentifyNumbers(List<String> identifyNumbers) { this.identifyNumbers = identifyNumbers; }
}
