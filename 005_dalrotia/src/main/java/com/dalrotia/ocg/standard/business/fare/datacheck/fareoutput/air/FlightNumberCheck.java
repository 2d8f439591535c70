/*
 * Checks the "FLIGHT_NUMBER" field of a segment map; the caller decides whether it is mandatory.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput.air;

import com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput.FareDataFieldCheck;

public class FlightNumberCheck extends FareDataFieldCheck
{
    public FlightNumberCheck(boolean is_mandatory)
    {
        super("FLIGHT_NUMBER", is_mandatory);
    }
}
