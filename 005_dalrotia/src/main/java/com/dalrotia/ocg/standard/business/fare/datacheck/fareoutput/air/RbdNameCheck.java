/*
 * Checks the field keyed "RBD" in each LIST_RBD item; the caller sets whether it is mandatory.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput.air;

import com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput.FareDataFieldCheck;

public class RbdNameCheck extends FareDataFieldCheck
{
    public RbdNameCheck(boolean is_mandatory)
    {
        super("RBD", is_mandatory);
    }
}
