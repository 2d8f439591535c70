/*
 * Converts sort method codes between the one- or two-letter API codes and the word codes used on
 * the MGDS side. Matching is case-insensitive in both directions, and null maps to the NEUTRAL
 * default of the target side. Unknown codes are logged at error level and returned unchanged, so
 * the caller gets its input back rather than null.
 */
package com.dalrotia.ocg.standard.access.mgds.util;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;

public class FSortTool {
    public final static String MGDS_SORT_METHOD_DEPARTURE = "DEPARTURE";
    public final static String MGDS_SORT_METHOD_ARRIVAL= "ARRIVAL";
    public final static String MGDS_SORT_METHOD_ELAPSED = "ELAPSED";
    public final static String MGDS_SORT_METHOD_NEUTRAL = "NEUTRAL";
    
    public final static String MGDS_DEFAULT_SORT_METHOD = MGDS_SORT_METHOD_NEUTRAL;

    public final static String API_SORT_METHOD_DEPARTURE = "D";
    public final static String API_SORT_METHOD_ARRIVAL = "A";
    public final static String API_SORT_METHOD_ELAPSED = "E";
    public final static String API_SORT_METHOD_NEUTRAL = "N";
    
    /**
     * Two-letter variants, accepted by formatFromAPI alongside the one-letter forms. formatToAPI
     * only ever produces these, so "D" goes to "DEPARTURE" and comes back as "AD".
     */
    public final static String API_SORT_METHOD_DEPARTURE2 = "AD";
    public final static String API_SORT_METHOD_ARRIVAL2 = "AA";
    public final static String API_SORT_METHOD_ELAPSED2 = "AE";
    public final static String API_SORT_METHOD_NEUTRAL2 = "AN";
    
    public final static String API_DEFAULT_SORT_METHOD = API_SORT_METHOD_NEUTRAL2;

    private static final Logger s_logger = LoggerFactory.getLogger(FSortTool.class);

    private static final String UNKNOWN_SORT_METHOD = "Unknown sort method:";

    /**
     * Converts a API sort method to an MGDS sort method
     * 
     * @param sortMethodAPI API
     * @return MGDS
     */
    public static String formatFromAPI(String sortMethodAPI) {
        // Null selects NEUTRAL. Each one- and two-letter API code selects its word in any letter
        // case, so "d" and "AD" both give "DEPARTURE".
        if (sortMethodAPI == null) {
            return MGDS_DEFAULT_SORT_METHOD;
        } else {
            if (sortMethodAPI.equalsIgnoreCase(API_SORT_METHOD_DEPARTURE)) {
                return MGDS_SORT_METHOD_DEPARTURE;
            } else if (sortMethodAPI.equalsIgnoreCase(API_SORT_METHOD_ARRIVAL)) {
                return MGDS_SORT_METHOD_ARRIVAL;
            } else if (sortMethodAPI.equalsIgnoreCase(API_SORT_METHOD_ELAPSED)) {
                return MGDS_SORT_METHOD_ELAPSED;
            } else if (sortMethodAPI.equalsIgnoreCase(API_SORT_METHOD_NEUTRAL)) {
                return MGDS_SORT_METHOD_NEUTRAL;
            } else if (sortMethodAPI.equalsIgnoreCase(API_SORT_METHOD_DEPARTURE2)) {
                return MGDS_SORT_METHOD_DEPARTURE;
            } else if (sortMethodAPI.equalsIgnoreCase(API_SORT_METHOD_ARRIVAL2)) {
                return MGDS_SORT_METHOD_ARRIVAL;
            } else if (sortMethodAPI.equalsIgnoreCase(API_SORT_METHOD_ELAPSED2)) {
                return MGDS_SORT_METHOD_ELAPSED;
            } else if (sortMethodAPI.equalsIgnoreCase(API_SORT_METHOD_NEUTRAL2)) {
                return MGDS_SORT_METHOD_NEUTRAL;
            }
        }
        if (s_logger.isErrorEnabled()){
            s_logger.error(UNKNOWN_SORT_METHOD+sortMethodAPI);
        }
        // An unrecognised code such as "X" comes back unchanged after the error log, so the result
        // is not guaranteed to be one of the MGDS constants.
        return sortMethodAPI;
    }

    /**
     * Converts a MGDS sort method to an API sort method
     * 
     * @param sortMethodMGDS MGDS
     * @return API
     */
    public static String formatToAPI(String sortMethodMGDS) {
        // Null gives AN; the four word codes give their two-letter forms in any letter case.
        if (sortMethodMGDS == null){
            return API_DEFAULT_SORT_METHOD;
        }else{
            if (sortMethodMGDS.equalsIgnoreCase(MGDS_SORT_METHOD_DEPARTURE)) {
                return API_SORT_METHOD_DEPARTURE2;
            } else if (sortMethodMGDS.equalsIgnoreCase(MGDS_SORT_METHOD_ARRIVAL)) {
                return API_SORT_METHOD_ARRIVAL2;
            } else if (sortMethodMGDS.equalsIgnoreCase(MGDS_SORT_METHOD_ELAPSED)) {
                return API_SORT_METHOD_ELAPSED2;
            } else if (sortMethodMGDS.equalsIgnoreCase(MGDS_SORT_METHOD_NEUTRAL)) {
                return API_SORT_METHOD_NEUTRAL2;
            }
        }
        if (s_logger.isErrorEnabled()){
            s_logger.error(UNKNOWN_SORT_METHOD+sortMethodMGDS);
        }
        // Unrecognised input, including a one-letter API code such as "D", is logged and returned
        // unchanged.
        return sortMethodMGDS;
    }
    
}
