/*
 * Write-only holder of the departure city code of a flight; it stays null until setDepartureCity
 * is called.
 */
package com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query;

/**
 * Board point of a flight.
 *
 * Part of the Fare_QuoteItinerary message.
 */
public class LocationType80563C {
    private String departureCity;

    /** @param departureCity the location code */
    public void setDepartureCity(String departureCity) { this.departureCity = departureCity; }
}
