/*
 * Checks the field keyed "B_DATE"; the caller sets whether it is mandatory.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput.air;

import com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput.FareDataFieldCheck;

public class BDateCheck extends FareDataFieldCheck
{
    public BDateCheck(boolean is_mandatory)
    {
        super("B_DATE", is_mandatory);
    }
}
