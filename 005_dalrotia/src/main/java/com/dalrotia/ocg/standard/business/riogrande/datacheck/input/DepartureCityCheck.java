/*
 * Configures the inherited city check for the mandatory B_LOCATION field with fixed error codes, a
 * lookup procedure name and a site parameter name.
 */
package com.dalrotia.ocg.standard.business.riogrande.datacheck.input;

import com.dalrotia.ocg.util.dictionary.DataList;

/**
 * Check cities.
 * 
 */
public class DepartureCityCheck extends AllowedCityCheck {

    /**
     * Constructor
     * 
     * @param decodedLocations
     *            decoded locations
     */
    public DepartureCityCheck(final DataList decodedLocations) {
        // DestinationCheck passes its own departure list here.
        super("B_LOCATION", true, // mandatory
                10020, 10021, 10022,
                30500, 30500,
                "PLSiteCityCode2", "SITE_DEP_COUNTRY_IN_AVAIL",
                decodedLocations);
    }

}
