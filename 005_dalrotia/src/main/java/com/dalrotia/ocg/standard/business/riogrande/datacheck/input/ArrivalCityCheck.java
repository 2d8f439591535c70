/*
 * Sets up the allowed-city check for the mandatory E_LOCATION tag, using error 30505 for both a
 * disallowed city and a disallowed country.
 */
package com.dalrotia.ocg.standard.business.riogrande.datacheck.input;

import com.dalrotia.ocg.util.dictionary.DataList;

/**
 * <p>
 * Check the arrival city.
 * </p>
 */
public class ArrivalCityCheck extends AllowedCityCheck {

	public ArrivalCityCheck( DataList decodedLocations){
		super("E_LOCATION", true, 10025, 10026, 10027, 30505, 30505, "PLSiteCityCode2", "SITE_RET_COUNTRY_IN_AVAIL", decodedLocations);
		
	}
}
