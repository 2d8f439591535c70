/*
 * Validates a location map with four mandatory fields: CITY_CODE, CITY_NAME, LOCATION_CODE and
 * LOCATION_NAME. The tagged constructor lets one class serve both the B_LOCATION and the
 * E_LOCATION entries.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput.air;

import com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput.FareDataMapCheck;

public class LocationCheck extends FareDataMapCheck
{
    public LocationCheck()
    {
        super();
        addChecks();
    }
    
    public LocationCheck(String tag, boolean is_mandatory)
    {
        super(tag, is_mandatory);
        addChecks();
    }
    
    private void addChecks()
    {
        addCheck(new CityCodeCheck(true));
        addCheck(new CityNameCheck(true));
        addCheck(new LocationCodeCheck(true));
        addCheck(new LocationNameCheck(true));
    }
}
