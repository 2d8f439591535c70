/*
 * Assembles one flight of the request from five separately built parts: date, board point, off
 * point, carrier and connection indicators. Each part is kept by reference and stays null until
 * its setter runs. No getters are offered.
 */
package com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query;

/**
 * A flight: board and off points, date, carrier and connection type.
 *
 * Part of the Fare_QuoteItinerary message.
 */
public class TravelProductInformationType63553S {
    /**
     * Departure date of the flight.
     */
    private ProductDateTime flightDate;
    /**
     * The board point uses LocationType80563C while the off point uses Location, so the two ends
     * are not interchangeable types.
     */
    private LocationType80563C boardPointDetails;
    private Location offpointDetails;
    /**
     * Carrier of the flight.
     */
    private CompanyIdentification companyDetails;
    /**
     * Carries the connection and break point indicators.
     */
    private ProductTypeDetails flightTypeDetails;

    /** @param flightDate the departure date */
    public void setFlightDate(ProductDateTime flightDate) { this.flightDate = flightDate; }

    /** @param boardPointDetails the board point */
    public void setBoardPointDetails(LocationType80563C boardPointDetails) { this.boardPointDetails = boardPointDetails; }

    /** @param offpointDetails the off point */
    public void setOffpointDetails(Location offpointDetails) { this.offpointDetails = offpointDetails; }

    /** @param companyDetails the carrier */
    public void setCompanyDetails(CompanyIdentification companyDetails) { this.companyDetails = companyDetails; }

    /** @param flightTypeDetails the connection and break point indicators */
    public void setFlightTypeDetails(ProductTypeDetails flightTypeDetails) { this.flightTypeDetails = flightTypeDetails; }
}
