/*
 * Checks the "LOCATION_CODE" field of a location map; the caller decides whether it is mandatory.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput.air;

import com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput.FareDataFieldCheck;

public class LocationCodeCheck extends FareDataFieldCheck
{
    public LocationCodeCheck(boolean is_mandatory)
    {
        super("LOCATION_CODE", is_mandatory);
    }
}
