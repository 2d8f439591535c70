/*
 * Checks the "CODE" field of a cabin code map; the caller sets whether it is mandatory.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput.air;

import com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput.FareDataFieldCheck;

public class CabinCodeCheck extends FareDataFieldCheck
{
    public CabinCodeCheck(boolean is_mandatory)
    {
        super("CODE", is_mandatory);
    }
}
