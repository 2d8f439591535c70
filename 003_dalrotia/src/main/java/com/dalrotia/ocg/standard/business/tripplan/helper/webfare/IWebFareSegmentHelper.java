package com.dalrotia.ocg.standard.business.tripplan.helper.webfare;

import com.dalrotia.ocg.standard.business.tripplan.helper.common.IAbstractItineraryHelper;

/**
 *	WebFareSegment helper interface 
 */
public interface IWebFareSegmentHelper extends IAbstractItineraryHelper {
	/**
	 * Create an unique identifier for the segment
	 */
	public String buildSegmentIdentifier();

	/**
	 * Get the airline Code
	 */
	public String getAirlineCode();

	/**
	 * Get the flight number
	 */
	public String getFlightNumber();

	/**
	 * Fare basis code and flight number are both Strings and can be changed after creation.
	 */
	public void setFareBasisCode(String fareBasisCode);

	public void setFlightNumber(String flightNumber);

}
