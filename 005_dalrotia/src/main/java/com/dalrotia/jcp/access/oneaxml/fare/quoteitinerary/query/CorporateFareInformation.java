/*
 * Single-field wrapper that places a CorporateFareIdentifiers group inside the quote request; the
 * field stays null until setCorporateFareIdentifiers is called.
 */
package com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query;

/**
 * Corporate fares requested.
 *
 * Part of the Fare_QuoteItinerary message.
 */
public class CorporateFareInformation {
    private CorporateFareIdentifiers corporateFareIdentifiers;

    /** @param corporateFareIdentifiers the corporate identifiers */
    public void setCorporateFareIdentifiers(CorporateFareIdentifiers corporateFareIdentifiers) { this.corporateFareIdentifiers = corporateFareIdentifiers; }
}
