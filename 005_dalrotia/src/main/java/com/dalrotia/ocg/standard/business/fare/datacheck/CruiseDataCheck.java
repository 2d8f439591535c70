/*
 * Builds the rule list for cruise tax-exemption data. Each rule pairs a field value with length
 * and format limits and the message code and text to report on failure. The two sail dates are
 * checked by strict date parsing of their map entries.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.List;

public class CruiseDataCheck extends DataCheckTaxExemptionAbstract {
    @Override
    public void createData(List l, DataMap dm) {
        add(l, dm.getString("CRUISELINE"), 1, FareMessages.CRUISELINE_FIELD_EMPTY,
                "Cruiseline field is empty", 10, FareMessages.CRUISELINE_FIELD_TOO_LONG,
                "Cruiseline field is too long", IS_ALPHANUM,
                FareMessages.CUISELINE_FIELD_IS_ALPHANUM, "Cruiseline field must be alphanumeric");

        // Minimum and maximum are both 3, so the port must be exactly three letters. Both length
        // failures report the same message.
        add(l, dm.getString("PORT_OF_SAIL"), 3, FareMessages.PORT_FIELD_IS_3_CHARS_LONG,
                "Port of sail field must be 3 chars long", 3,
                FareMessages.PORT_FIELD_IS_3_CHARS_LONG, "Port of sail field must be 3 chars long",
                IS_CHAR, FareMessages.PORT_FIELD_IS_ALPHABETIC, "Port of sail must be alphabetic");

        // Stores the map and key instead of the value, so the date is parsed only when the rule is
        // evaluated.
        addForDateData(l, dm, "OUTBOUND_SAIL_DATE",
                FareMessages.OUTBOUND_SAIL_DATE_NOT_CORRECT, "Outbound sail date is invalid");

        addForDateData(l, dm, "INBOUND_SAIL_DATE", FareMessages.INBOUD_SAIL_DATE_NOT_CORRECT,
                "Inbound sail date is invalid");
    }
}
