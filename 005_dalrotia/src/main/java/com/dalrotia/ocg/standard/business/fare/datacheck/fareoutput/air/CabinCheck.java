/*
 * Validates a cabin map with three children: a mandatory STATUS field, a CABIN list whose items
 * are checked as code maps, and a LIST_RBD list whose items are checked by RbdCheck.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput.air;

import com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput.FareDataListCheck;
import com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput.FareDataMapCheck;

public class CabinCheck extends FareDataMapCheck
{
    public CabinCheck()
    {
        super();
        addCheck(new FareDataListCheck("CABIN", new CabinCodeNameCheck(), true, false, 0, 0));
        addCheck(new StatusCheck(true));
        addCheck(new FareDataListCheck("LIST_RBD", new RbdCheck(), true, false, 0, 0));
    }
}
