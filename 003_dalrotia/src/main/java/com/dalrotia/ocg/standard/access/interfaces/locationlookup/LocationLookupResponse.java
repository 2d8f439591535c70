package com.dalrotia.ocg.standard.access.interfaces.locationlookup;

import com.dalrotia.ocg.standard.access.Response;

/**
 * getAirports and getCities return null, not an empty array, when there are no results, so test
 * for null before reading length.
 */
public interface LocationLookupResponse extends Response {
	/**
	 * Return the airports informations from the results
	 * 
	 * @return the airports informations list as a {@linkplain AirportResponse} array, return null if the airports informations list is null or empty
	 */
	AirportResponse[] getAirports();	
	/**
	 * Return the cities informations from the results
	 * @return the cities informations as a {@linkplain CityResponse} array, null if cities informations list is null or empty
	 */
	CityResponse[] getCities();
	
	/**
	 * A null airport or city list alone does not say why nothing came back; this flag and the next
	 * each name one specific cause.
	 */
	boolean hasLocationNotInTableError();

    boolean hasCountryCodeNotInTableError();
}
