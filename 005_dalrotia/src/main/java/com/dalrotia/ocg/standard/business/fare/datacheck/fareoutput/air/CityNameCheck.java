/*
 * Checks the "CITY_NAME" field of a location map; the caller decides whether it is mandatory.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput.air;

import com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput.FareDataFieldCheck;

public class CityNameCheck extends FareDataFieldCheck
{
    public CityNameCheck(boolean is_mandatory)
    {
        super("CITY_NAME", is_mandatory);
    }
}
