/*
 * Checks the field keyed "E_DATE"; the caller sets whether it is mandatory.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput.air;

import com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput.FareDataFieldCheck;

public class EDateCheck extends FareDataFieldCheck
{
    public EDateCheck(boolean is_mandatory)
    {
        super("E_DATE", is_mandatory);
    }
}
