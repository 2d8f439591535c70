/*
 * Groups two checks on a traveller map: TRAVELLER_ID through RequiredDataCheck with arguments
 * true, 1 and 4004, and the HAS_INFANT flag through InfantAllowedCheck.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataMapCheck;

/**
 * Checks traveller id and infant information.
 *
 */
public class TravellerInfoCheck extends DataMapCheck {

    /**
     * Default constructor.
     */
    public TravellerInfoCheck() {
        addCheck(new RequiredDataCheck("TRAVELLER_ID", true, 1, 4004));
        addCheck(new InfantAllowedCheck("HAS_INFANT", false));
    }

}
