/*
 * Checks the field keyed "CODE" inside an airline map, with the mandatory flag chosen by the
 * caller.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput.air;

import com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput.FareDataFieldCheck;

public class AirlineCodeCheck extends FareDataFieldCheck
{
    public AirlineCodeCheck(boolean is_mandatory)
    {
        super("CODE", is_mandatory);
    }
}
