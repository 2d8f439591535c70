/*
 * Request that sells one flight segment from its full details: airline, flight number, cities,
 * dates and times as text, seat count, class, cabin and status.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Request;

public interface LongSellRequestInterface extends Request {

    /**
     * Status value that getStatus can return.
     */
    public static final String HOLDING_CONFIRMED = "HK";

    String getAirline();

    String getFlightNumber();

    String getFromCity();

    String getToCity();

    String getDepartureDate();

    String getDepartureTime();

    String getArrivalDate();

    String getArrivalTime();

    String getNumberOfSeats();

    String getClassOfService();

    String getCabin();

    String getStatus();

}
