/*
 * Write-only holder of the arrival city code of a flight; it stays null until setArrivalCity is
 * called.
 */
package com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query;

/**
 * Off point of a flight.
 *
 * Part of the Fare_QuoteItinerary message.
 */
public class Location {
    private String arrivalCity;

    /** @param arrivalCity the location code */
    public void setArrivalCity(String arrivalCity) { this.arrivalCity = arrivalCity; }
}
