/*
 * Groups three checks run on a traveller map: the traveller type code, each element of
 * LIST_PTC_DISCOUNT through PTCDiscountCheck, and the HAS_INFANT flag through InfantAllowedCheck.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataListCheck;
import com.dalrotia.ocg.framework.datacheck.DataMapCheck;

/**
 * Checks a traveller: type, PTC discounts and infant.
 *
 */
public class TravellerCheck extends DataMapCheck
{

    /**
     * Default constructor.
     */
    public TravellerCheck()
    {
        addCheck(new TravellerTypeCheck());
        addCheck(new DataListCheck("LIST_PTC_DISCOUNT", new PTCDiscountCheck()));
        addCheck(new InfantAllowedCheck("HAS_INFANT", false));
    }

}
