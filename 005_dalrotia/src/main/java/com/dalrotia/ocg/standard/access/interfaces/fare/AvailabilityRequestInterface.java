/*
 * Availability query inputs, all strings: departure and arrival points, departure date, airline
 * and flight number.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Request;

public interface AvailabilityRequestInterface extends Request
{
	String getDeparturePoint();
	String getArrivalPoint();
	String getDepartureDate();
	String getAirline();
	String getFlightNumber();
}
