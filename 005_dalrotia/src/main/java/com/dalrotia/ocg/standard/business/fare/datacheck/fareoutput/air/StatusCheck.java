/*
 * Checks the "STATUS" field; CabinCheck and RbdCheck both register it.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput.air;

import com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput.FareDataFieldCheck;

public class StatusCheck extends FareDataFieldCheck
{
    public StatusCheck(boolean is_mandatory)
    {
        super("STATUS", is_mandatory);
    }
}
