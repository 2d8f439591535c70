package com.dalrotia.jcp.standard.access.interfaces.pnr.air.rebookairsegment;

import java.util.Date;

/**
 * An air segment of the PNR, as rebooked.
 */
public interface AirSegment {

	/** @return the airline code */
	String getAirlineCode();

	/** @return the flight number */
	String getFlightNumber();

	/** @return the booking class */
	String getBookingClass();

	/** @return the departure location */
	String getDepartureLocation();

	/** @return the arrival location */
	String getArrivalLocation();

	/** @return the departure date and time */
	Date getDepartureDate();

	/** @return the arrival date and time */
	Date getArrivalDate();

	/** @return the number of seats */
	Integer getNumberOfSeats();

	/** @return the line number of the segment in the PNR */
	Integer getLineNumber();

	/** @return the tattoo of the segment in the PNR */
	Integer getTattooNumber();

	/** @return the identifier of the air product of the segment */
	String getAirProductId();

	/** @return the segment status code */
	String getStatusCode();

	/** @param statusCode the segment status code */
	void setStatusCode(String statusCode);
}
