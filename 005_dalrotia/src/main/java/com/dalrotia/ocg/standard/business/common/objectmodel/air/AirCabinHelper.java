/*
 * Holds two lookup tables, filled once when the class loads, that translate both ways between the
 * constants' cabin code strings and the object model AirCabin values.
 */
package com.dalrotia.ocg.standard.business.common.objectmodel.air;

import com.dalrotia.ocg.objectmodel.air.AirCabin;

import java.util.HashMap;
import java.util.Map;

/**
 * Translates between the object model cabins and the one-letter cabin codes of the booking
 * engine (F, B, N, E, R; see {@link com.dalrotia.ocg.standard.business.common.constants.AirCabin}).
 */
public final class AirCabinHelper
{
    /** Booking engine code to object model cabin. */
    private static final Map<String, AirCabin> s_codeToAirCabin = new HashMap<String, AirCabin>();

    /** Object model cabin to booking engine code. */
    private static final Map<AirCabin, String> s_airCabinToCode = new HashMap<AirCabin, String>();

    /**
     * Each map call fills both directions at once, so the two tables stay inverse. The constants
     * class is written out in full because its simple name clashes with the imported object model
     * AirCabin.
     */
    static
    {
        map(com.dalrotia.ocg.standard.business.common.constants.AirCabin.FIRST, AirCabin.FIRST);
        map(com.dalrotia.ocg.standard.business.common.constants.AirCabin.BUSINESS, AirCabin.BUSINESS);
        map(com.dalrotia.ocg.standard.business.common.constants.AirCabin.ECONOMY_PREMIUM, AirCabin.ECONOMY_PREMIUM);
        map(com.dalrotia.ocg.standard.business.common.constants.AirCabin.ECONOMY, AirCabin.ECONOMY);
        map(com.dalrotia.ocg.standard.business.common.constants.AirCabin.ECONOMY_RESTRICTED, AirCabin.ECONOMY_RESTRICTED);
    }

    private AirCabinHelper()
    {
    }

    private static void map(String code, AirCabin airCabin)
    {
        // If two codes shared a cabin, or two cabins shared a code, the later put would win in
        // that table.
        s_codeToAirCabin.put(code, airCabin);
        s_airCabinToCode.put(airCabin, code);
    }

    /**
     * @param cabinCode a booking engine cabin code
     * @return the object model cabin, null for an unknown code
     */
    public static AirCabin toObjectModelAirCabin(String cabinCode)
    {
        // Codes must match exactly; a null or unknown code gives null.
        return s_codeToAirCabin.get(cabinCode);
    }

    /**
     * @param airCabin an object model cabin
     * @return the booking engine cabin code, null for an unknown cabin
     */
    public static String toBookingEngineAirCabinCode(AirCabin airCabin)
    {
        // A null or unmapped cabin gives null.
        return s_airCabinToCode.get(airCabin);
    }
}
