/*
 * Groups the per-field checks for one discount credential record, each built with the same
 * mandatory flag and registered through addCheck. The itinerary list is passed only to
 * DateOfBirthCheck, which needs it to find the departure date.
 */
package com.dalrotia.ocg.standard.business.fare.discount.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.standard.business.fare.datacheck.TravellerCodeCheck;
import com.dalrotia.ocg.util.dictionary.DataList;

/**
 * Datacheck for discounts credentials
 *
 */
public class DiscountCredentialsCheck extends DataMapCheck {

    public DiscountCredentialsCheck(boolean mandatory,DataList itineraryList) {
        
        addCheck(new DiscountNameCheck(mandatory));
        addCheck(new DiscountCodeCheck(mandatory));
        addCheck(new DiscountTravellerIDCheck(mandatory));
        addCheck(new PaxCategoryCheck(mandatory));
        // Unlike its neighbours, this check is given its field tag, TRAVELLER_TYPE, explicitly,
        // along with an extra flag.
        addCheck(new TravellerCodeCheck("TRAVELLER_TYPE", mandatory, true));
        addCheck(new AreaCodeCheck(mandatory));
        addCheck(new IdentityCardNumberCheck(mandatory));
        addCheck(new SpanishCertificateNumberCheck(mandatory));
        addCheck(new LargeFamilyCertificateNumberCheck(mandatory));
        addCheck(new DateOfBirthCheck(mandatory,itineraryList));
    }

}
