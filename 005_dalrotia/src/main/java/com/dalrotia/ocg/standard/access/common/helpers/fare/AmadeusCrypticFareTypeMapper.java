/*
 * Looks up the fare type code for the free text of a cryptic pricing screen in a fixed table.
 */
package com.dalrotia.ocg.standard.access.common.helpers.fare;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps the free text by which a cryptic pricing screen tells the fare type to the fare type code:
 * "PRIVATE RATES USED *F*" to RV (private fares), "CAT35 NEGOTIATED FARES" to RA (category 35
 * negotiated fares).
 */
public class AmadeusCrypticFareTypeMapper {

    /**
     * Filled once by the static block and only read afterwards. A key must match the whole text
     * exactly, case included, so extra spaces or a null text give null.
     */
    private static final Map<String, String> s_freeTextToFareTypeCode = new HashMap<String, String>();

    static {
        s_freeTextToFareTypeCode.put("PRIVATE RATES USED *F*", "RV");
        s_freeTextToFareTypeCode.put("CAT35 NEGOTIATED FARES", "RA");
    }

    /**
     * @param freeText the whole free text of the screen
     * @return its fare type code, null if the text is not one of them
     */
    public static String getCodeFromFreeTextFareType(final String freeText) {
        return s_freeTextToFareTypeCode.get(freeText);
    }
}
