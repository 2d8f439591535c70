/*
 * Checks the "LOCATION_NAME" field of a location map; the caller decides whether it is mandatory.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput.air;

import com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput.FareDataFieldCheck;

public class LocationNameCheck extends FareDataFieldCheck
{
    public LocationNameCheck(boolean is_mandatory)
    {
        super("LOCATION_NAME", is_mandatory);
    }
}
