package com.dalrotia.ocg.standard.business.flexpricer;

/**
 * Constant names associated with FlexPricer parameters.
 */
public interface Parameters extends com.dalrotia.ocg.standard.business.fare.Parameters
{
    /** Redefine the type of trip default value. &quot;<code>R</code>&quot;, &quot;<code>O</code>&quot;, &quot;<code>M</code>&quot;. */
    String TRIPTYPE_DEFAULT = "SITE_FP_TRIPTYPE_DEFAULT";

    /** to activate the backup to calendar pricing. */
    String BACKUP_TO_CALENDAR = "SITE_FP_BACKUP_TO_CAL";

    /** Forcing FP to prefer certain carriers on upsell. */ 
    String PREF_CARRIER = "SITE_FP_PREF_CARRIER";
    
    /** Number of recos to ask at a time. */
    String NB_RECO = "SITE_FP_NB_RECO";
    /** max number of cabin/fare families combinations. */ 
    int FP_MAX_NUMBER_CCF = 6;
    /** max number of combinations cabin/fare combinations to use per panel. */
    int FP_MAX_NUMBER_CFF_SETS = 7;
    /** max number of combinations cabin/fare combinations to use per panel, for calendar. */
    int FP_MAX_NUMBER_CALENDAR_CFF_SETS = 6;
    /** max number of combinations cabin/fare combinations to use for potential upgrades. */
    int FP_MAX_NUMBER_UPSELL_CFF_SETS = 1;

    /** Minimum available outbound dates shown. */
    String FP_MIN_AVAIL_DATE = "SITE_MIN_AVAIL_DATE_SPAN";
    /** Maximum span of available dates. */
    String FP_MAX_SPAN_DATE = "SITE_MAX_AIR_DATE_SPAN";
    /** A default departure time. */
    String FP_DEF_DEPARTURE_TIME = "FP_DEF_DEPARTURE_TIME";

    /** Maximum number of airport pairs. */
    String FP_MAXIMUM_NUMBER_OF_FLIGHTS = "SITE_FP_MAX_NUM_DEST";
    /** maximum number of same date city pairs. */
    String FP_MAXIMUM_NUMBER_OF_SAME_DATE_CITY_PAIRS = "SITE_FP_MAX_CITY_FOR_DATE";

    /** Maximum number of different cities. */
    String FP_MAXIMUM_NUMBER_OF_DIFFERENT_CITIES = "SITE_FP_MAX_NUM_DIFF_CITY";
    /** Maximum number of surface segments. */
    String FP_MAXIMUM_NUMBER_OF_SURFACE_SEGMENTS = "SITE_FP_MAX_NUM_SURFACE";

    /** Too many destinations. */
    int FP_ERROR_TOO_MANY_DESTINATIONS = 7119;
    /** Too many city pairs with the same date. */
    int FP_ERROR_TOO_MANY_SAME_DATE_CITY_PAIRS = 7121;
    /** Too many surface segments. */
    int FP_ERROR_TOO_MANY_SURFACE_SEGMENTS = 7122;
    /** Too many different cities. */
    int FP_ERROR_TOO_MANY_DIFFERENT_CITIES = 7120;
    /** The same city pair has been entered twice. */
    int FP_ERROR_SAME_CITY_PAIR_TWICE = 7123;

    /** list of pairs containing the Commercial Fare Family code and the actual code to be sent to gds. */
    String LIST_COMMERCIAL_FARE_FAMILY = "SITE_COMMERCIAL_FARE_FAMILY";
    /** list of pairs containing the Commercial Fare Family + submarket code and effective date. */
    String LIST_COMMERCIAL_FARE_FAMILY_EFFECTIVE_DATES = "SITE_COMMERCIAL_FARE_FAMILY_EFFECTIVE_DATES";
    /** list of pairs containing the Fare Family + submarket code and effective date. */
    String LIST_FARE_FAMILY_EFFECTIVE_DATES = "SITE_FARE_FAMILY_EFFECTIVE_DATES";
    /** list of pairs containing fare family code and conditions. */
    String LIST_FARE_FAMILY_CONDITIONS = "SL_FARE_FAMILY_CONDITIONS";

    /** Maximum stay available if round trip. */
    String MAX_TIME = "SITE_MAX_AIR_DATE_SPAN";
    /** minimum staying time if round trip. */
    String MIN_TIME = "SITE_MIN_AVAIL_DATE_SPAN";
    /** date time format in the DB. */
    String FP_DB_DATE_FORMAT = "yyyyMMdd HH:mm:ss:SSS";

    /** List of available filters for recos. */
    String FILTERS_LIST = "SITE_NFS_FILTERS_LIST";

    /** Do not call the CPDG for fares having an availability status of D in calendar mode. */
    String FORCE_DDAY_AVAIL = "SITE_FORCE_DDAY_AVAIL";

    /** Default configuration for the flight sort mode. */
    String DEFAULT_FLIGHT_SORT = "SITE_FP_FLIGHT_SORT";

    /** whether to request RJS and help rank recommendations. */
    String SHOW_CPD_RANK = "SITE_FP_RJS_ACTIVE";

    /** Requests YQ/YR tax information. */
    String FP_REQUEST_YQR = "SITE_FP_REQUEST_YQR";
    /** Splits up taxes / fees. */
    String FP_REQUEST_UST = "SITE_FP_REQUEST_UST";
    /** Same as FP_REQUEST_YQR applied to ATC. */
    String ATC_REQUEST_YQR = "SITE_ATC_REQUEST_YQR";
    /** Service level for open jaw itineraries. */
    String FP_OJ_SERVICE_LEVEL = "SITE_FP_OJ_SERVICE_LEVEL";

    /**
     * Unlike the neighbouring site-parameter names, this constant is an int value, not a lookup
     * key.
     */
    int CLEAR_CACHED_RESULTS = 0;

    // Parameters for the results cache
    /** Activates the results cache. */
    String FP_CACHE_ON = "SITE_FP_CACHE_ON";

    /** Maximum number of cached calendars. Recommended number is 4. */
    String FP_CACHE_MAX_CAL = "SITE_FP_CACHE_MAX_CAL";
    /** Maximum number of cached upsells. Recommended number is 8. */
    String FP_CACHE_MAX_UP = "SITE_FP_CACHE_MAX_UP";
    /** Expiration duration (in seconds) of calendars. Recommended value is 1800. */
    String FP_CACHE_TTL_CAL = "SITE_FP_CACHE_TTL_CAL";
    /** Expiration duration (in seconds) of upsells. Recommended value is 600  */
    String FP_CACHE_TTL_UP = "SITE_FP_CACHE_TTL_UP";

    /** Generates upsell recommendations besides calendars. */
    String FP_PROPOSE_UPSELL = "SITE_FP_PROPOSE_UPSELL";

    /** Also check upsell rules. */
    String FP_USE_UPSELL_RULES = "SITE_FP_USE_UPSELL_RULES";

    /** Allows one way trips for FP. */
    String FP_ALLOW_ONEWAY = "SITE_FP_ALLOW_ONEWAY";

    /** Allows return trips for FP. */
    String FP_ALLOW_RETURN = "SITE_FP_ALLOW_RETURN";

    /** Activates usage of complex itineraries. */
    String FP_ALLOW_COMPLEX = "SITE_FP_COMPLEX_ITINERARY";

    /** Calendar back-up range on inbound, in days, if no results are found on the base calendar. */
    String FP_CAL_BCKUP_RANGE_I = "SITE_FP_CAL_BCKUP_RANGE_I";

    /** Calendar back-up range on connection city, in days, if no results are found on the base calendar. */
    String FP_CAL_BCKUP_RANGE_C = "SITE_FP_CAL_BCKUP_RANGE_C";

    /** Number of stops used when grouping results. */
    String FP_GROUPING_NB_STOPS = "SITE_FP_GROUPING_NB_STOPS";

    /** Maximum number of calendars for other months. */
    String SITE_FP_SO_CAL_MAX = "SITE_FP_SO_CAL_MAX";

    /** True to just use redemption CFFs that can be deduced. */
    String RBK_USE_DEDUCED_CFF = "SITE_RBK_USE_DEDUCED_CFF";

    /** Redemption mode. */
    String SITE_FP_REDEM_MODE = "SITE_FP_REDEM_MODE";

    /** Price to reach for redemption results. */
    String FP_PRICE_TO_REACH_FQ = "SITE_FP_PRICE_TO_REACH_FQ";

    /** for optimizing the recommendations, when grouping the calendars. */
    String FP_OWC_STD_GROUP_CALENDARS = "SITE_FP_OWC_STD_GRP_CAL";

    /** for optimizing the recommendations, when grouping the upsells. */
    String FP_OWC_STD_GROUP_UPSELLS = "SITE_FP_OWC_STD_GRP_USL";

    /** Allows the same city pair as the first segment. */
    String FP_ALLOW_SAME_CITYPAIR_AS_1ST = "SITE_FP_CPLX_DUP_1ST_SEG";

    /** allows same city pairs on multi leg. */
    String FP_ALLOW_SAME_CITYPAIR = "SITE_FP_CPLX_SAME_CY_PAR";

    /** To combine fare families only if they are in the same cabin family. */
    String FP_COMBINE_FF_ONLY_IN_SAME_CFF = "SITE_FP_COMB_FF_SAME_CFF";

    /** Maximum date range for complex itineraries. */
    String FP_CPLX_MAX_RANGE = "SITE_FP_CPLX_MAX_RANGE";
    /** Maximum number of itinerary calendars for complex itineraries. */
    String FP_CPLX_MAX_ITI_CAL = "SITE_FP_CPLX_MAX_ITI_CAL";

    /** Date flexibility either before or after. */
    String FP_AFTER_OR_BEF_FLEX = "SITE_FP_AFTER_OR_BEF_FLEX";
    /** Allows date flexibility both before and after. */
    String FP_ALLOW_BOTH_FLEX = "SITE_FP_ALLOW_BOTH_FLEX";

    /** if set no service level info is passed to FareFamilies */
    String NO_SERVICE_LEVEL_AT_FARING = "SITE_FAR_DISP_FF_NO_SL";

    /** to allow filtering on specific fare families */
    String ALLOW_FAMILY_FILTER = "SITE_ALLOW_FAMILY_FILTER";


    /** for customer which do not use the operated carrier as validating. */
    String FP_TRUE_OP_CARRIER = "SITE_FP_TRUE_OP_CARRIER";

    /** Maximum date range. */
    String FP_MAX_DATE_RANGE = "SITE_FP_MAX_DATE_RANGE";

    /** Allows mixed cabins on multi city. */
    String FP_MC_ALLOW_MIX_CAB = "SITE_FP_MC_ALLOW_MIX_CAB";


    /** Exclusion for any seat searches. */
    String FP_ANYSEAT_EX_PID = "SITE_FP_ANYSEAT_EX_PID";

    /** to decide if miles are required. */
    String FP_CONVERT_TO_MILES = "SITE_FP_CONVERT_TO_MILES";
    /** Miles per bound. */
    String FP_MILES_PER_BOUND = "SITE_FP_MILES_PER_BOUND";
    
    /** allow using same site params to show a discount, after FP. */
    String FP_SAR_FROM_EXTERN = "SITE_FP_SAR_FROM_EXTERN";
    
    /** migration to the pricing process which has a correct 1AXML / XML mapping */
    String MIGRATION_1AXML = "SITE_MIGRATION_1AXML";

    /** to filter useless recos */
    String FILTER_USELESS_RECO = "SITE_FILTER_USELESS_RECO"; 

    /**
     * The string, not the constant name, is the key that gets looked up. Renaming the constant
     * keeps the same setting, but editing the string reads a different one.
     */
    String ADVANCED_CATEGORIES = "SITE_ADVANCED_CATEGORIES";

    /** Keep sold out flights available. */
    String FD_SOLDOUT_FLIGHT = "SITE_FD_SOLDOUT_FLIGHT";

    /** Award tickets sold out on one leg but available on another. */
    String FD_AWARD_SOLDOUT = "SITE_FD_AWARD_SOLDOUT";

    /** Award tickets not available at a date on a leg but available on another. */
    String FD_AWARD_NA_DATE = "SITE_FD_AWARD_NA_DATE";
    
    /**
     * Parameter to ask for the NA dates to be displayed in the calendar.
     */
    String FP_CAL_DISP_NA_DATES = "SITE_FP_CAL_DISP_NA_DATE";

    /** return only directs */
    String SITE_FP_DIRECT_NON_STOP = "SITE_FP_DIRECT_NON_STOP";
    
    /** Disables storing product detail information. */
    String SITE_ATC_NO_PROD_DETAIL = "SITE_ATC_NO_PROD_DETAIL";
    
    /** custom calendar backup */
    String FP_CUSTOM_CAL_BCKUP = "SITE_FP_CUSTOM_CAL_BCKUP";
    
    /** Include the segment flight time in each reco. */
    String FP_SEG_FLIGHT_TIME= "SITE_FP_SEG_FLIGHT_TIME";
    
    /** Activates recommendation tracing. */
    String FP_TRACE_RECO_ACTIV= "SITE_FP_TRACE_RECO_ACTIV";
    
    /** at RBK filter out zero amount redemption recos */
    String RBK_FP_FILTR_NO_ZERO = "SITE_RBK_FP_FILTR_NO_ZERO";
    
    String FP_ALLOW_CCP_IN_OWD = "SITE_FP_ALLOW_CCP_IN_OWD";
    
    /** allows OWC for ATC FP */
    String ATC_FP_ALLOW_OWC = "SITE_ATC_FP_ALLOW_OWC";
    
    /** use the nb of recos */
    String FP_USE_CS_NB_RECOS = "SITE_FP_USE_CS_NB_RECOS";
    
    /** waitlist ratio for fare families */
    String FP_WAITLIST_RATIO = "SITE_FP_WAITLIST_RATIO";
    
    /** URL of the Promofare server. */
    String PROMOFARE_SERVER_URL = "SITE_PROMOFARE_SERVER_URL";
   
    /** Time out of the Promofare server. */
    String PROMOFARE_SERVER_TMT = "SITE_PROMOFARE_SERVER_TMT";
    
    /** Promofare search URL. */
    String PROMOFARE_SEARCH_URL = "SITE_PROMOFARE_SEARCH_URL";
    
    /** max date range for ATC FP. */
    String ATC_FP_MAX_DAT_RANGE = "SITE_ATC_FP_MAX_DAT_RANGE";
    
    /**
     * Error message to be used instead of the default message received
     * when dynamic dates are not accepted.
     */
    String FAR_ERROR_DYN_DATE = "SITE_FAR_ERROR_DYN_DATE";
    
    /** to accept an empty cert */
    String FP_ACCEPT_EMPTY_CERT = "SITE_FP_ACCEPT_EMPTY_CERT";
    
    /** to format flight numbers with a preceding 0 (0570) */
    String FP_FORMAT_FLIGHT_NUMBER = "SITE_FP_FORMAT_FLIGHT_NUM";
    
    /**
     * Parameter to control validation check on confirmation recommendation
     */
    String AVOID_SEARCH_ADJUST = "SITE_AVOID_SEARCH_ADJUST";
    
    String ACV_SC_DEF_VALUE = "SITE_ACV_SC_DEF_VALUE";
    
    /** allows multiple passenger type codes */
    String FP_ALLOW_MULTI_PTC = "SITE_FP_ALLOW_MULTI_PTC";
    
    /** forward recos without merging */   
    String FP_FWD_RECOS_NO_MRG = "SITE_FP_FWD_RECOS_NO_MRG";
    
    String FP_OBF_FROM_AVAIL = "SITE_FP_OBF_FROM_AVAIL";
}
