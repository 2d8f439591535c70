package com.dalrotia.ocg.standard.business.air.availability.input.locationcheck;

import com.dalrotia.ocg.util.dictionary.DataList;

/**
 * This class implements a data field check to check if the city code is in the list of the already decoded
 * locations or if the country is an accepted one.
 * <br>
 */
public class DepartureCityCheck extends AllowedCityCheck {

    /**
     *
     * @param decodedLocations : Information about the decoded locations
     */
    public DepartureCityCheck(DataList decodedLocations) {
        
        super("B_LOCATION",
            true,
            10020,
            10021,
            10022,
            30500,
            30500,
            "PLSiteCityCode2",
            "SITE_DEP_COUNTRY_IN_AVAIL",
            decodedLocations);
            
        // This is set after the super call so the departure location type is read from
        // B_LOCATION_TYPE instead of the superclass default.
        m_locationTypeTag = "B_LOCATION_TYPE";


    }

}
