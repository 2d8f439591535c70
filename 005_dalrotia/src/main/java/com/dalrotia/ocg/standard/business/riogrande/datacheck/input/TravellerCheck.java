/*
 * Validates one traveller entry by running the traveller code check and the infant allowed check.
 */
package com.dalrotia.ocg.standard.business.riogrande.datacheck.input;

import com.dalrotia.ocg.framework.datacheck.DataMapCheck;

public class TravellerCheck extends DataMapCheck {

    public TravellerCheck() {
        addCheck(new TravellerCodeCheck());
        addCheck(new InfantAllowedCheck());
    }
}
