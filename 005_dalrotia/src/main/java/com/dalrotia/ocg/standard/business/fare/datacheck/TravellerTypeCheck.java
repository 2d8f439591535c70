package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataMapCheck;

/**
 * Checks the traveller type code.
 *
 */
public class TravellerTypeCheck extends DataMapCheck
{

    /**
     * Default constructor.
     */
    public TravellerTypeCheck()
    {
        // Mandatory check on TRAVELLER_ID.CODE against the site traveller list.
        addCheck(new TravellerCodeCheck("TRAVELLER_TYPE", true));
    }


}
