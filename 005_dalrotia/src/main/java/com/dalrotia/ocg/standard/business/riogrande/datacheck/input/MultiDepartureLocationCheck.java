/*
 * Configures the shared multi-location check for departures: the list tag LIST_B_LOCATION,
 * mandatory, with B_LOCATION error numbers and the allowed departure country parameter.
 */
package com.dalrotia.ocg.standard.business.riogrande.datacheck.input;

import com.dalrotia.ocg.util.dictionary.DataList;

/**
 * This is a specific instance of a location check for the departure city.
 *
 */

public class MultiDepartureLocationCheck extends MultiLocationCheck {

	public MultiDepartureLocationCheck(DataList decodedLocations){
		// Both city and country refusals report the same not-allowed error; the caller's list
		// gathers the decoded locations of each entry that passes its location check.
		super("LIST_B_LOCATION",
			  "B_LOCATION",
			  true,
			  Parameters.ERROR_BAD_B_LOCATION, 
			  Parameters.ERROR_UNKNOWN_B_LOCATION, 
			  Parameters.ERROR_LIST_B_LOCATION, 
			  Parameters.ERROR_B_LOCATION_NOT_ALLOWED,
			  Parameters.ERROR_B_LOCATION_NOT_ALLOWED,
			  Parameters.ERROR_B_LOCATION_DIFFERENT_COUNTRIES,
              "PLSiteCityCode2",
              Parameters.ALLOWED_DEPARTURE_COUNTRY,
			  decodedLocations);
	}

}
