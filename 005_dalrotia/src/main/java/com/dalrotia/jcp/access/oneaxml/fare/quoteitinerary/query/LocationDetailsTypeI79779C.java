/*
 * Write-only holder of the city code that overrides the point of ticketing; it stays null until
 * setPointOfTicketingOverrideCity is called, and it has no getter.
 */
package com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query;

/**
 * Point of ticketing override.
 *
 * Part of the Fare_QuoteItinerary message.
 */
public class LocationDetailsTypeI79779C {
    private String pointOfTicketingOverrideCity;

    /** @param pointOfTicketingOverrideCity the city code */
    public void setPointOfTicketingOverrideCity(String pointOfTicketingOverrideCity) { this.pointOfTicketingOverrideCity = pointOfTicketingOverrideCity; }
}
