package com.dalrotia.ocg.standard.business.faredisplay.air.response.error;

import com.dalrotia.ocg.standard.access.AccessGenericError;
import com.dalrotia.ocg.standard.access.AccessGenericFareError;
import com.dalrotia.ocg.standard.business.middleware.util.Pair;

import java.util.HashMap;
import java.util.Map;

/**
 * This class manage a mapping between the standard fare errors of Access (access level) and the appropriate middleware
 * errors understandable by the caller of OC-G services (middleware level).
 * 
 */
public class ErrorMapper
{
    private ErrorMapper()
    {

    }

    /**
     * Filled once in the static block and only read afterwards. Keys are AccessGenericFareError
     * values. Values are Pairs of a business error number (Integer) and a severity letter.
     */
    private static final Map s_errorMapping = new HashMap(12);

    static
    {
        // Restriction and cabin mismatches, a rejected global indicator and a past ticketing date
        // are errors (E). Market, airline, booking code and direction misses are warnings (W).
        // Several fares matching the currency is information (I).
        s_errorMapping.put(AccessGenericFareError.CONFLICTING_FARE_RESTRICTIONS,
            new Pair(new Integer(26102), "E"));
        s_errorMapping.put(AccessGenericFareError.NO_FARE_MATCHING_CABIN, new Pair(new Integer(26103),
            "E"));
        s_errorMapping.put(AccessGenericFareError.NO_FARE_MATCHING_FARE_RESTRICTION, new Pair(new Integer(26104),
            "E"));

        s_errorMapping.put(AccessGenericFareError.GLOBAL_INDICATOR_REJECTED, new Pair(new Integer(26023),
            "E"));
        s_errorMapping.put(AccessGenericFareError.INVALID_PAST_TKT_DATE, new Pair(new Integer(26116),
            "E"));

        s_errorMapping.put(AccessGenericFareError.NO_FARE_MATCHING_GLOBAL_DIRECTION_INDICATOR, new Pair(new Integer(
            26100), "W"));
        s_errorMapping.put(AccessGenericFareError.NO_FARE_MATCHING_AIRLINE, new Pair(new Integer(26109),
            "W"));
        s_errorMapping.put(AccessGenericFareError.NO_FARE_ON_MARKET, new Pair(new Integer(26110),
            "W"));
        s_errorMapping.put(AccessGenericFareError.NO_FARE_ON_MARKET_BKG_CODE, new Pair(new Integer(26111),
            "W"));
        s_errorMapping.put(AccessGenericFareError.NO_RT_FARE_ON_MARKET, new Pair(new Integer(26112),
            "W"));
        s_errorMapping.put(AccessGenericFareError.NO_OW_FARE_ON_MARKET, new Pair(new Integer(26113),
            "W"));
        s_errorMapping.put(AccessGenericFareError.NO_YY_FARES, new Pair(new Integer(26114),
            "W"));

        s_errorMapping.put(AccessGenericFareError.MORE_FARE_MATCHING_CURRENCY, new Pair(new Integer(26115),
            "I"));
    }

    /**
     * Return the business error matching the specified access error.
     * 
     * @param accessGenericError the access error.
     * @return the corresponding business error (represented by its code and severity).
     */
    public static final Pair getBusinessError(AccessGenericError accessGenericError)
    {
        // Returns null for any error not in the map, including a null argument. ErrorBuilder then
        // falls back to the type-based mapping.
        return (Pair) s_errorMapping.get(accessGenericError);
    }
}
