package com.dalrotia.ocg.standard.business.farecommon.util;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Helper class used to convert cabin codes between booking engine and API
 * standard conventions.
 */
public class CabinHelper {

    /** Map of BookingEngine codes --> API codes. */
    private final static Map<String, String> mapBECabinCodeToAPICabinCode;
    static {
        // The two maps must stay exact inverses so a round trip returns the input, e.g. "B" -> "C"
        // -> "B". A code added to one map and not the other converts one way only. They are filled
        // only here and never changed afterwards.
        mapBECabinCodeToAPICabinCode = new HashMap<String, String>(5);
        mapBECabinCodeToAPICabinCode.put("B", "C");
        mapBECabinCodeToAPICabinCode.put("F", "F");
        mapBECabinCodeToAPICabinCode.put("N", "W");
        mapBECabinCodeToAPICabinCode.put("E", "Y");
        mapBECabinCodeToAPICabinCode.put("R", "M");
    }

    /** Map of API codes --> BookingEngine codes. */
    private final static Map<String, String> mapAPICabinCodeToBECabinCode;
    static {
        mapAPICabinCodeToBECabinCode = new HashMap<String, String>(5);
        mapAPICabinCodeToBECabinCode.put("C", "B");
        mapAPICabinCodeToBECabinCode.put("F", "F");
        mapAPICabinCodeToBECabinCode.put("W", "N");
        mapAPICabinCodeToBECabinCode.put("Y", "E");
        mapAPICabinCodeToBECabinCode.put("M", "R");
    }

    /**
     * Convert a BookingEngine standard cabin code to an API standard code.
     * 
     * @param beCabinCode
     *            BookingEngine cabin code
     * @return API cabin code (<code>null</code> if conversion failed)
     */
    public static final String bookingEngineToApiAirCabinCode(
            final String beCabinCode) {
        // Null, empty or unknown codes all give null. Lookup is case-sensitive, so "b" gives null.
        String apiCabinCode = null;
        if (StringUtils.isNotEmpty(beCabinCode)) {
            apiCabinCode = mapBECabinCodeToAPICabinCode.get(beCabinCode);
        }
        return apiCabinCode;
    }

    /**
     * Convert an API standard cabin code to a BookingEngine standard code.
     * 
     * @param apiCabinCode
     *            API cabin class
     * @return BookingEngine cabin class (<code>null</code> if conversion
     *         failed)
     */
    public static final String apiToBookingEngineAirCabinCode(
            final String apiCabinCode) {
        // Same contract as the other direction: null, empty or unmapped input gives null.
        String beCabinCode = null;
        if (StringUtils.isNotEmpty(apiCabinCode)) {
            beCabinCode = mapAPICabinCodeToBECabinCode.get(apiCabinCode);
        }
        return beCabinCode;
    }
}
