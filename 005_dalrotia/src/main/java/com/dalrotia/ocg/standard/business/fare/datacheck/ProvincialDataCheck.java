/*
 * Supplies two field rules to the inherited tax exemption check through add. PROVINCE gets an
 * empty-field message, and PROVINCIAL_GOV_BODY_NAME gets empty, too-long and alphanumeric
 * messages, each rule pairing a numeric argument with its message code and text.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.List;

public class ProvincialDataCheck extends DataCheckTaxExemptionAbstract {

    @Override
    public void createData(List list, DataMap dm) {

        add(list, dm.getString("PROVINCE"), 1, FareMessages.PROVINCE_FIELD_IS_EMPTY, "Province field is empty", 0, null, "", -1, null, "");

        add(list, dm.getString("PROVINCIAL_GOV_BODY_NAME"), 1, FareMessages.BODY_NAME_IS_EMPTY, "Provincial gov body name is too small", 24,
                FareMessages.BODY_NAME_IS_TOO_LONG, "Provincial gov body name is too long", 3, FareMessages.GOV_BODY_NAME_IS_ALPHA_NUM,
                "Provincial gov body name must be alphanumeric");
    }
}
