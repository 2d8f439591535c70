package com.dalrotia.ocg.standard.access.interfaces.flexpricer;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.ResponseElement;

/**
 * Both methods take the recommendation index first and the flight segment index second.
 */
public interface FlightSegmentIssuedStatusResponseElement extends ResponseElement
{	
	/**
	 * Retrieves the flight segment characteristic (NA, WL, WL Confirm).
	 * @return the flight segment characteristic
	 */
	String getFlightSegmentCharacteristic(int recoIndex, int fsdIndex);
	
	/**
	 * Return boolean defining if the flight is issued on the segment reservation 
	 * @return yes/no issued
	 */
	boolean isFlightSegmentIssued(int recoIndex, int fsdIndex);
}
