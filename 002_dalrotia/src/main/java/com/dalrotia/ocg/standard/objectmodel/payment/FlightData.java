package com.dalrotia.ocg.standard.objectmodel.payment;

import java.io.Serializable;
import java.util.Date;

/**
 * Contains the typical flight containing a CRS segment. Very
 * convenient where an element related to an itinerary is used
 * 
 */
public interface FlightData extends Serializable {

	/**
	 * This interface declares only getters, so code holding a FlightData cannot change the flight
	 * through it.
	 */
	public String getDepartureAirportCode();

	public Date getDepartureTime();

	public String getArrivalAirportCode();

	public Date getArrivalTime();

	public String getMarketingCarrier();

	public String getOperatingCarrier();

	public String getFlightNumber();

	public String getBookingClass();
}
