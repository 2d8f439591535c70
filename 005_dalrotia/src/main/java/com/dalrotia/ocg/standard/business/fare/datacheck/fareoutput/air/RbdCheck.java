/*
 * Validates each LIST_RBD item as a map with mandatory RBD and STATUS fields.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput.air;

import com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput.FareDataMapCheck;

public class RbdCheck extends FareDataMapCheck
{
    public RbdCheck()
    {
        super();
        addCheck(new RbdNameCheck(true));
        addCheck(new StatusCheck(true));
    }
}
