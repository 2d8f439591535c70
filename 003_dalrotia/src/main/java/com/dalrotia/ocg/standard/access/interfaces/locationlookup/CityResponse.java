/*
 * Read-only view of one city result from a location lookup.
 */
package com.dalrotia.ocg.standard.access.interfaces.locationlookup;

public interface CityResponse {
	String getCityCode();
	String getCountryCode();
	String getStateCode();
}
