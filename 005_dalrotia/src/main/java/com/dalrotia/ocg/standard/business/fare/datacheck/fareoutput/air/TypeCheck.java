/*
 * Checks the "TYPE" field of an element map; the caller sets whether it is mandatory.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput.air;

import com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput.FareDataFieldCheck;

public class TypeCheck extends FareDataFieldCheck
{
    public TypeCheck(boolean is_mandatory)
    {
        super("TYPE", is_mandatory);
    }
}
