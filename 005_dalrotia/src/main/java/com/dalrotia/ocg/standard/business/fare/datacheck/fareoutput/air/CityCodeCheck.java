/*
 * Checks the "CITY_CODE" field of a location map; the caller decides whether it is mandatory.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput.air;

import com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput.FareDataFieldCheck;

public class CityCodeCheck extends FareDataFieldCheck
{
    public CityCodeCheck(boolean is_mandatory)
    {
        super("CITY_CODE", is_mandatory);
    }
}
