package com.dalrotia.ocg.standard.access.interfaces.flightinfo;

import com.dalrotia.ocg.standard.access.Request;

import java.util.Date;

/**
 * Flight Information Request interface object.
 * 
 */
public interface FlightInformationRequest extends Request {

    /**
     * Returns the airline code.
     * 
     * @return String Airline code.
     */
    public String getAirlineCode();

    /**
     * Returns the flight number.
     * 
     * @return String Flight number.
     */
    public String getFlightNumber();

    /**
     * Returns the flight number suffix.
     * 
     * @return String Flight number suffix.
     */
    public String getFlightNumberSuffix();

    /**
     * Returns the departure point IATA code.
     * 
     * @return String Departure point IATA code.
     */
    public String getDeparturePoint();

    /**
     * Return the departure date of the flight.
     * 
     * @return Date
     */
    public Date getDepartureDate();

    /**
     * Returns the arrival point IATA code.
     * 
     * @return String Arrival point IATA code.
     */
    public String getArrivalPoint();
}
