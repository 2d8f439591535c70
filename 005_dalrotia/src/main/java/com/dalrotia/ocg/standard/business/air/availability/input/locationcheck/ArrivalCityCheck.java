package com.dalrotia.ocg.standard.business.air.availability.input.locationcheck;

import com.dalrotia.ocg.util.dictionary.DataList;

public class ArrivalCityCheck extends AllowedCityCheck
{
	/**
	 * Instantiates a new arrival city check.
	 * 
	 * @param dlDecodedLocations
	 *            list of decoded locations to be filled
	 */
	public ArrivalCityCheck(DataList dlDecodedLocations)
	{
		// The arrival field is mandatory. One error code, 30505, covers both a disallowed city and
		// a disallowed country.
		super("E_LOCATION", true, 10025, 10026, 10027, 30505, 30505, "PLSiteCityCode2", "SITE_RET_COUNTRY_IN_AVAIL", dlDecodedLocations);
		m_locationTypeTag = "E_LOCATION_TYPE";
	}
}
