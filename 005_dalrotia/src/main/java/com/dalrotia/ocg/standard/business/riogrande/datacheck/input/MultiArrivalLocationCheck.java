/*
 * Configures the shared multi-location check for arrivals: the list tag LIST_E_LOCATION,
 * mandatory, with E_LOCATION error numbers and the allowed arrival country parameter.
 */
package com.dalrotia.ocg.standard.business.riogrande.datacheck.input;

import com.dalrotia.ocg.util.dictionary.DataList;

/**
 * This is a specific instance of a location check for the arrival city.
 *
 */

public class MultiArrivalLocationCheck extends MultiLocationCheck{
	
	public MultiArrivalLocationCheck(DataList decodedLocations){
		// One not-allowed error serves both city and country refusals; the given list collects the
		// decoded locations of entries that pass the location check.
		super("LIST_E_LOCATION",
			  "E_LOCATION",
			  true,
			  Parameters.ERROR_BAD_E_LOCATION, 
			  Parameters.ERROR_UNKNOWN_E_LOCATION, 
			  Parameters.ERROR_LIST_E_LOCATION, 
			  Parameters.ERROR_E_LOCATION_NOT_ALLOWED,
			  Parameters.ERROR_E_LOCATION_NOT_ALLOWED,
			  Parameters.ERROR_E_LOCATION_DIFFERENT_COUNTRIES,
			  "PLSiteCityCode2",
			  Parameters.ALLOWED_ARRIVAL_COUNTRY,
			  decodedLocations);
	}
	
}
