package com.dalrotia.ocg.standard.business.farecommon.farecache;

/**
 * Here is the list of all site paramaters used by the fare cache.
 *
 */
public interface Parameters extends com.dalrotia.ocg.standard.business.farecommon.Parameters {

    /** Default constant site parameter key
     * Value type is Boolean 
     * 
     */
    public static final String SITE_FC_GLOBAL_ON = "SITE_FC_GLOBAL_ON";
    
    /** Default constant site parameter key
     * Value type String
     */
    public static final String SITE_FC_TYPE_OF_FARE = "SITE_FC_TYPE_OF_FARE";

    /** Default constant site parameter key
     * Value type String
     */
    public static final String SITE_FC_INSERT_MODE = "SITE_FC_INSERT_MODE";
    
    /** Default constant site parameter key
     * Maximun Number of Days ahead to Allow
     * the user to search for flights 
     */
    public static final String SITE_FC_DATE_LIMIT = "SITE_FC_DATE_LIMIT";
    
    /** Default constant site parameter key
     * The upper range for Maximun Number
     * of Days ahead to Allow the user to search for flights 
     */
    public static final String SITE_FC_MAX_DATE_LIMIT = "SITE_FC_MAX_DATE_LIMIT";

    /** Default constant site parameter key
     * Maximum Trip Duration of days (for LHS and round trips)
     */
    public static final String SITE_FC_TRIP_DUR_LIMIT = "SITE_FC_TRIP_DUR_LIMIT";

    /** Default constant site parameter key
     * Upper range for Maximum Trip Duration of days
     */
    public static final String SITE_FC_MAX_TRIP_DUR_LIMIT = "SITE_FC_MAX_TRIP_DUR_LIMI";

    /** Default constant site parameter key
     * Calendar Range
     */
    public static final String SITE_FC_CAL_MAX_RANGE =  "SITE_FC_CAL_MAX_RANGE";

    /** Default constant site parameter key
     * Calendar upper Range 
     */
    public static final String SITE_FC_MAX_CAL_MAX_RANGE =  "SITE_FC_MAX_CAL_MAX_RANGE";

    /** Default constant site parameter key
     * The MaxCalRatio indicates if at least a percentage of the calendar is fare cache filled before displaying it.
     * 
     */
    public static final String SITE_FC_CAL_RATIO = "SITE_FC_CAL_RATIO";

    /** Default constant site parameter key
     * The MaxCalRatio indicates if at least a percentage of the calendar is fare cache filled before displaying it.
     * 
     */
    public static final String SITE_FC_MAX_CAL_RATIO = "SITE_FC_MAX_CAL_RATIO";

    /** Default constant site parameter key
     * The DifThreshold indicates the percentage of price difference 
     * between current FlexPricer price and the Fare Cache price to display
     * a tolerance area.
     */
    public static final String SITE_FC_DIFF_THRESHOLD = "SITE_FC_DIFF_THRESHOLD";

    /** Default constant site parameter key
     */
    public static final String SITE_FC_OVERRIDE_ENABLED = "SITE_FC_OVERRIDE_ENABLED";

    /** Default constant site parameter key
     * Indicates whether the fare cache is purged after update.
     */
    public static final String SITE_FC_PURGE_ENABLED =  "SITE_FC_PURGE_ENABLED";

    /** Default constant site parameter key
     * Lowesr commercial fare family reached in the fare cache, indicating when to
     * purge cheaper entries.
     */
    public static final String SITE_FC_LOWEST_CFF =  "SITE_FC_LOWEST_CFF";

    /** Default constant site parameter key
     * Indicates the purge option to be used for fare cache purging depending on the context shopping flow.   
     */
    public static final String SITE_FC_PURGE_MODE =  "SITE_FC_PURGE_MODE";

    /** Default constant site parameter key
     * Determines the fees to consider during comparisons.
     */
    public static final String SITE_FC_FEE_COMPARE_MODE = "SITE_FC_FEE_COMPARE_MODE";

    /** Default constant site parameter key
     * Indicates the maximum fees allowed to reuse the entry as the result of a comparison.
     */
    public static final String SITE_FC_FEE_THRESHOLD = "SITE_FC_FEE_THRESHOLD";
    
    /** Default constant site parameter key
     */
    public static final String SITE_AFF_TIER_LEVEL_CHECK = "SITE_AFF_TIER_LEVEL_CHECK";

}
