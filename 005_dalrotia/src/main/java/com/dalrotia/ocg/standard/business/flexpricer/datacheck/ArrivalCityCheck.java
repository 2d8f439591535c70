/*
 * Validates the mandatory E_LOCATION input as an allowed city, reporting code 30505 for both
 * disallowed cities and disallowed countries.
 */
package com.dalrotia.ocg.standard.business.flexpricer.datacheck;

import com.dalrotia.ocg.util.dictionary.DataList;

public class ArrivalCityCheck extends AllowedCityCheck {

	public ArrivalCityCheck(DataList decodedLocations) {
		super("E_LOCATION", true, 10025, 10026, 10027, 30505, 30505,
				"PLSiteCityCode2", "SITE_RET_COUNTRY_IN_AVAIL", decodedLocations);
	}
}
