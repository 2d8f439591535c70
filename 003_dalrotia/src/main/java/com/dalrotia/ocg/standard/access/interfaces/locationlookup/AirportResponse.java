/*
 * Read-only view of one airport from a location lookup, with distance, unit and direction.
 */
package com.dalrotia.ocg.standard.access.interfaces.locationlookup;

public interface AirportResponse {
	String getAirportCode();
	String getAirportName();
	Integer getDistance();
	String  getDistanceUnit();
	String getDirection();
	String getCountryCode();
	String getStateCode();	
}
