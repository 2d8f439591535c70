/*
 * Validates the mandatory departure location B_LOCATION through AllowedCityCheck with fixed
 * settings.
 */
package com.dalrotia.ocg.standard.business.flexpricer.datacheck;

import com.dalrotia.ocg.util.dictionary.DataList;

/**
 * Departure city check
 */
public class DepartureCityCheck extends AllowedCityCheck
{
    /**
     * Default Constructor
     * 
     * @param decodedLocations
     *            decoded locations
     */
    public DepartureCityCheck(DataList decodedLocations)
    {
        // The error codes and site parameter names are fixed here, and decodedLocations is passed
        // unchanged to the parent.
        super("B_LOCATION", true, 10020, 10021, 10022, 30500, 30500, "PLSiteCityCode2",
                "SITE_DEP_COUNTRY_IN_AVAIL", decodedLocations);
    }
}
