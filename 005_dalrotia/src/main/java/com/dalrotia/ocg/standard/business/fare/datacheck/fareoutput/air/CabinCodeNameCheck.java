/*
 * Validates each CABIN list item as a map with a mandatory CODE field.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput.air;

import com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput.FareDataMapCheck;

public class CabinCodeNameCheck extends FareDataMapCheck
{
    public CabinCodeNameCheck()
    {
        super();
        addCheck(new CabinCodeCheck(true));
    }
}
