package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataMapCheck;

/**
 *Data Check for External Fares compound element 
 *Checks the traveller type and the traveller type amount of each external fare.
 */
public class ExternalFaresCheck extends DataMapCheck {

    /** 
     * Constructor for External Fares Check
     *
     */ 
    public ExternalFaresCheck() {
    	
        // Each external-fare entry needs a known traveller type and a non-negative amount. Both
        // fields are mandatory.
        this.addCheck(new ExternalFaresTravellerTypeCheck("TRAVELLER_TYPE", true));
        this.addCheck(new ExternalFaresTravellerTypeAmountCheck("TRAVELLER_TYPE_AMOUNT", true));
    }
}
