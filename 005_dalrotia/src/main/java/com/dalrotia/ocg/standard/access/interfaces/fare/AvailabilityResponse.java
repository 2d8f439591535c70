/*
 * Availability result: service class and status are looked up by flight index and then segment
 * index, and a flight number by line number.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Response;

public interface AvailabilityResponse extends Response
{
	int getNumberOfFlights();

	String getServiceClass(int iflightIndex, int isegmentIndex);

	String getAvailabilityStatus(int iflightIndex, int isegmentIndex);

	String getFlightNumber(int itaLineNumber);

}
