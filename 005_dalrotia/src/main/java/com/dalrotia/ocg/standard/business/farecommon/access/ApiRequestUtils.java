/*
 * Holds the codes placed in API requests: carrier qualifiers, service types, itinerary date-time
 * qualifiers and restriction codes. Two static maps, filled once when the class initializes,
 * translate a rate restriction into its expanded-parameter code. One map is keyed by
 * RateRestrictionEnum and the other by the int fare command constant. The two
 * getApiRestrictionCode overloads read them and return null for a key with no entry.
 */
package com.dalrotia.ocg.standard.business.farecommon.access;

import com.dalrotia.ocg.objectmodel.middleware.request.RateRestrictionEnum;

import java.util.HashMap;
import java.util.Map;

public class ApiRequestUtils {
    /**
     * Private constructor; only static members are used.
     */
    private ApiRequestUtils() {

    }

    /**
     * Single-letter qualifiers mark a carrier as included, preferred or excluded in a travel
     * option.
     */
    public static final String TRAVEL_OPTION_INCLUDED_CARRIER_QUALIFIER = "M";
    public static final String TRAVEL_OPTION_PREFERRED_CARRIER_QUALIFIER = "F";
    public static final String TRAVEL_OPTION_EXCLUDED_CARRIER_QUALIFIER = "X";
    public static final String TRAVEL_OPTION_DIRECT_SERVICE =  "D";
        public static final String TRAVEL_OPTION_NON_STOP_SERVICE =  "N";
    public static final String ITINERARY_DATE_TIME_QUALIFER_ARRIVAL = "TA";
    public static final String ITINERARY_DATE_TIME_QUALIFER_DEPARTURE = "TD";
    
    
    public static final String EXPANDED_PARAMETER_NO_RESTRICTION ="NR";
    public static final String EXPANDED_PARAMETER_NO_ADV_PURCHASE = "NAP";
    public static final String EXPANDED_PARAMETER_NO_PENALTY = "NPE";
    public static final String EXPANDED_PARAMETER_REFUNDABLE = "RF";
    public static final String EXPANDED_PARAMETER_FORCE_PTC = "PTC";

    /**
     * These int codes are 0, 6, 16, 17 and 21, not a dense range, so they serve only as map keys
     * and not as array indices.
     */
    public static final int FARE_COMMAND_EXPAND_PARAM_NO_RESTRICTION =  0;
    public static final int FARE_COMMAND_EXPAND_PARAM_NO_ADV_PURCHASE  =  6;
    public static final int FARE_COMMAND_EXPAND_PARAM_NO_PENALTY  =  16;
    public static final int FARE_COMMAND_EXPAND_PARAM_REFUNDABLE =  17;
    public static final int FARE_COMMAND_EXPAND_PARAM_FORCE_PTC =  21;
    
	private static final Map s_restrictionEnumToApiExpandedParameter=new HashMap();

	/**
	 * Declared final without an initializer, so the static block must assign it exactly once.
	 */
	private static final Map s_restrictionIntToApiExpandedParameter;

    static {
        s_restrictionEnumToApiExpandedParameter.put(RateRestrictionEnum.NO_RESTRICTION, EXPANDED_PARAMETER_NO_RESTRICTION);
        s_restrictionEnumToApiExpandedParameter.put(RateRestrictionEnum.NO_ADVANCE_PURCHASE, EXPANDED_PARAMETER_NO_ADV_PURCHASE);
        s_restrictionEnumToApiExpandedParameter.put(RateRestrictionEnum.NO_PENALTY, EXPANDED_PARAMETER_NO_PENALTY);
        s_restrictionEnumToApiExpandedParameter.put(RateRestrictionEnum.REFUNDABILITY, EXPANDED_PARAMETER_REFUNDABLE);
        s_restrictionEnumToApiExpandedParameter.put(RateRestrictionEnum.FORCE_PTC, EXPANDED_PARAMETER_FORCE_PTC);

        s_restrictionIntToApiExpandedParameter = new HashMap();
        // Both maps hold the same five codes, so the int and enum overloads give the same string
        // for matching restrictions; for example, FARE_COMMAND_EXPAND_PARAM_REFUNDABLE (17) and
        // REFUNDABILITY both give RF.
        s_restrictionIntToApiExpandedParameter.put(Integer.valueOf(FARE_COMMAND_EXPAND_PARAM_NO_RESTRICTION), EXPANDED_PARAMETER_NO_RESTRICTION);
        s_restrictionIntToApiExpandedParameter.put(Integer.valueOf(FARE_COMMAND_EXPAND_PARAM_NO_ADV_PURCHASE), EXPANDED_PARAMETER_NO_ADV_PURCHASE);
        s_restrictionIntToApiExpandedParameter.put(Integer.valueOf(FARE_COMMAND_EXPAND_PARAM_NO_PENALTY), EXPANDED_PARAMETER_NO_PENALTY);
        s_restrictionIntToApiExpandedParameter.put(Integer.valueOf(FARE_COMMAND_EXPAND_PARAM_REFUNDABLE), EXPANDED_PARAMETER_REFUNDABLE);
        s_restrictionIntToApiExpandedParameter.put(Integer.valueOf(FARE_COMMAND_EXPAND_PARAM_FORCE_PTC), EXPANDED_PARAMETER_FORCE_PTC);
    }

    public static final String getApiRestrictionCode(RateRestrictionEnum restrictionEnum) {
        return (String) s_restrictionEnumToApiExpandedParameter.get(restrictionEnum);
    }
    
    /**
     * The int is boxed to Integer to match the map's keys: getApiRestrictionCode(6) returns NAP,
     * while an unlisted value such as 5 returns null.
     */
    public static final String getApiRestrictionCode(int restrictionInt) {
        return (String) s_restrictionIntToApiExpandedParameter.get(Integer.valueOf(restrictionInt));
    }
    
    public static final String LTD = "LTD";
    public static final int ROW_LTD_DESCRIPTION = 1;
    public static final String LTD_DATE_FORMAT = "ddMMMyy";
    public static final String POLLED_CODE = "AIP";
    
    
}
