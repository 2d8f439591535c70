/*
 * Holds the fixed codes, limits and names for air availability. These are trip-type and cabin
 * letters, sort-order codes, procedure and list names, numeric limits and time units,
 * award-calendar statuses, negative error codes, and profile, rule-status and location-type
 * strings. Several different constants share the same literal value, so code must compare against
 * the named constant it means, not against a value that happens to match.
 */
package com.dalrotia.ocg.standard.business.air.availability.util;

/**
 * Constant values used by the air availability business layer.
 */
public interface Constants
{
    /**
     * Single-letter trip types, compared as strings, so use equals rather than ==.
     */
    public final static String TRIP_TYPE_ONE_WAY             = "O";
    public final static String TRIP_TYPE_ROUND_TRIP          = "R";
    public final static String TRIP_TYPE_MULTIPLE            = "M";
    public final static String TRIP_TYPE_COMPLEX             = "C";

    /**
     * Both strings have four characters. ARRANGE_BY_VALUES spells, in order, ARRANGE_BY_NB_CONNEX,
     * ARRANGE_BY_DEPARTURE, ARRANGE_BY_ARRIVAL and ARRANGE_BY_ELAPSED from below.
     */
    public final static String ARRANGE_BY_INCLUDE            = "1234";
    public final static String ARRANGE_BY_VALUES             = "NDAE";

    /**
     * Boxed Integer unlike the int limits around it, so compare it with equals: == between Integer
     * objects compares references.
     */
    public final static Integer DEFAULT_NEEDED_FLIGHTS       = 12;
    public final static int MAXIMUM_MOVE_DOWN_COUNT          = 10;
    public final static int OFFICE_ID_LENGTH                 = 9;
    public final static String FLIGHT_TYPE                   = "F";
    public final static int FLIGHT_NUMBER_MINIMUM_LENGTH     = 3;
    public final static int FLIGHT_EXCLUSION_LIST_LENGTH     = 6;
    /**
     * "701" here is the same literal as FLIGHT_EXCLUSION_CODE and REFERENCE_QUALIFIER, but each is
     * a separate constant and can change alone.
     */
    public final static String CABIN_EXPAND_RECOMMENDED      = "700";
    public final static String FLIGHT_EXCLUSION_CODE         = "701";
    /**
     * Cabin letters overlap other codes: "F" equals FLIGHT_TYPE, and "E" equals SHUTTLE_RBD and
     * ARRANGE_BY_ELAPSED.
     */
    public final static String CABIN_FIRST                   = "F";
    public final static String CABIN_BUSINESS                = "B";
    public final static String CABIN_ECONOMY                 = "E";
    public final static String CABIN_RESTRICTED              = "R";
    public final static String CABIN_NEW_ECONOMY             = "N";
    public final static int CITY_CODE_LENGTH                 = 3;
    /**
     * Same name as CITY_NAME_RESOLVING_PROCEDURE; editing one leaves the other unchanged.
     */
    public final static String AIR_CITY_PROCEDURE            = "PXGetAirLocationFromName";
    public final static String GET_COUNTRY_CODE_FROM_CITY_CODE = "PSGetCountryFromCityCode";
    public final static int COUNTRY_CODE_POSITION            = 1;
    /**
     * The three allowed-city constants share one value, but each can be changed on its own.
     */
    public final static String GET_ALLOWED_DEPARTURE_CITIES  = "PLSiteCityCode2";
    public final static String GET_ALLOWED_ARRIVAL_CITIES    = "PLSiteCityCode2";
    public final static String GET_ALLOWED_CONNECTING_CITIES = "PLSiteCityCode2";
    public final static int ALLOWED_AIRPORT_POSITION         = 2;
    /**
     * Concatenates the CABIN_FIRST, CABIN_BUSINESS and CABIN_ECONOMY letters, one character each
     * as CABIN_FIELD_LENGTH states.
     */
    public final static String DEFAULT_ALLOWED_CABINS        = "FBE";
    public final static int CABIN_FIELD_LENGTH               = 1;
    /**
     * These names match the site parameter keys MAXIMUM_NUMBER_OF_DESTINATIONS and others in
     * Parameters, whose values are key strings, not numbers.
     */
    public final static int MAXIMUM_NUMBER_OF_DESTINATIONS   = 16;
    public final static int MAXIMUM_NUMBER_OF_SAME_DATE_CITY_PAIRS = 2;
    public final static int MAXIMUM_NUMBER_OF_DIFFERENT_CITIES = 4;
    /**
     * Boolean.TRUE objects; unboxing them is safe because they are never null.
     */
    public final static Boolean DEFAULT_TR_FLIGHTS           = Boolean.TRUE;
    public final static Boolean DEFAULT_SHUTTLE_FLIGHTS      = Boolean.TRUE;
    public final static String ARRANGE_BY_ARRIVAL            = "A";
    public final static String ARRANGE_BY_DEPARTURE          = "D";
    public final static String ARRANGE_BY_ELAPSED            = "E";
    public final static String ARRANGE_BY_NB_CONNEX          = "N";
    /**
     * Both are int: 60 * 60000 gives 3,600,000 per hour. Multiplying that by 24 * 25 gives
     * 2,160,000,000, which exceeds Integer.MAX_VALUE, so widen to long before large products.
     */
    public final static int MILISECONDS_IN_MINUTE            = 60000;
    public final static int MILISECONDS_IN_HOUR              = 60 * MILISECONDS_IN_MINUTE;
    public final static String SHUTTLE_RBD                   = "E";
    public final static String GET_AIRLINE_NAME_PROCEDURE    = "PSGetAirlineDescription";
    public final static String CITY_NAME_RESOLVING_PROCEDURE = "PXGetAirLocationFromName";
    public final static String GL_MULTI_AIRPORT_CITY         = "NO_SL_MULTI_AIRPORT_CITY";
    public final static String GL_MULTIPLE_IATA_CITIES       = "NO_SL_MULTIPLE_IATA_CITIES";
    public final static String GET_CUSTOM_REGION_PROCEDURE   = "PSGetSiteCustomRegion";
    public final static String GET_STATIC_REGION_PROCEDURE   = "PSGetRegionCodeFromCountryCode";
    public final static String GET_STATIC_REGION_GLOBAL_LIST = "LANG_REGIONS";
    public final static String GET_CONVERSION_RATE_PROCEDURE = "PSGetSiteConversionRate";
    public final static String SUPERSONIC_EQUIPMENT          = "SSC";
    public final static String SURFACE_ELEMENT               = "S";
    /** Award Calendar */
    public final static String GET_TRIP_MILES_COST_FROM_INPUT = "IN";
    /**
     * Two values, "IN" and "OC", for where a trip's miles cost is taken from.
     */
    public final static String GET_TRIP_MILES_COST_FROM_OPEN_CONNECTOR = "OC";
    public final static String ADULT_TYPE                    = "ADT";
    /**
     * Award cabin statuses; "A" also equals AGENCY_PROFILE_CODE and AIR_CITY_TYPE_CODE_AIRPORT.
     */
    public final static String AWARD_CABIN_STATUS_NOT_PROPOSED   = "NP";
    public final static String AWARD_CABIN_STATUS_NOT_AVAILABLE  = "NA";
    public final static String AWARD_CABIN_STATUS_AVAILABLE      = "A";
    /**
     * Orders cabins economy, business, first, the reverse of DEFAULT_ALLOWED_CABINS.
     */
    public final static String [] ALL_CABIN                  = { CABIN_ECONOMY, CABIN_BUSINESS, CABIN_FIRST };
    /**
     * Negative codes, apart from the positive message numbers in Parameters.
     */
    public final static int ERROR_INVALID_FF_DATA            = - 1000 ;
    public final static int ERROR_INVALID_TIER_LEVEL         = -1001 ;
    public final static int ERROR_COULDNT_GET_RETURN_CALENDAR = -1002 ;
    public final static String SPECIAL_AIRLINE_CODE          = "YY";
    public final static String STATUS_WAITLIST               = "L";
    public final static String AIR_CITY_TYPE_CODE_AIRPORT    = "A";
    public final static String H6                            = "H6";
    public final static String MAX                           = "MAX";
    public final static String MIN                           = "MIN";
    public final static int DEFAULT_PARALLEL_REQUEST_THRESHOLD = 2;
    /**
     * Verb, identifier and version for the 1A XML availability command, kept together.
     */
    public static final String AIR_AVAIL_1AXML_COMMAND_VERB_NAME = "SATRQT";
    public static final String AIR_AVAIL_1AXML_COMMAND_ID        = "04.1";
    public static final String AIR_AVAIL_1AXML_COMMAND_VERSION   = "1A";
    /**
     * Differs from TIME_TABLE_UNABLE_TO_PARSE_HOST_RESPONSE (12101) despite the similar meaning of
     * the names.
     */
    public final static int ERROR_FAILED_TO_PARSE_TIMETABLE_RESPONSE = 5129;
    public final static String WEBSVC_OPTION_INFO_TYPE_TRUE_POINT_OF_SALE = "TPS";
    public final static String REFERENCE_QUALIFIER           = "701";
    public final static String RED                           = "RED";
    public final static String GR                            = "GR";
    public final static String SCAN_STRATEGY                 = "FIRST_UNIT_WITH_RESULTS";
    public final static String SEARCH_STRATEGY               = "ALL_RESULTS";
    
    /**
     * Profile names, paired with the one-letter codes below.
     */
    public final static String AGENCY_PROFILE_NAME           = "AGENCY";
    public final static String COMPANY_PROFILE_NAME          = "COMPANY";
    public final static String TRAVELLER_PROFILE_NAME        = "TRAVELLER";
    public final static String UNSUPPORTED_PROFILE_TYPE      = "UNSUPPORTED_PROFILE_TYPE";
    
    public final static String TRAVELLER_PROFILE_CODE        = "T";
    public final static String COMPANY_PROFILE_CODE          = "C";
    public final static String AGENCY_PROFILE_CODE           = "A";
    
    /**
     * Two-letter statuses: exclusion (CX, EM, KX) and preference (CP, PA, KP), one each for
     * airline, location and class.
     */
    public final static String AIRLINE_EXCLUSION_STATUS      = "CX";
    public final static String LOCATION_EXCLUSION_STATUS     = "EM";
    public final static String CLASS_EXCLUSION_STATUS        = "KX";
    public final static String AIRLINE_PREFERRED_STATUS      = "CP";
    public final static String LOCATION_PREFERRED_STATUS     = "PA";
    public final static String CLASS_PREFERRED_STATUS        = "KP";
    public final static String UNKNOWN_STATUS                = "UNKNOWN_STATUS";
    public final static String PREFERRED_STATUS              = "PREFERRED";
    public final static String EXCLUDED_STATUS               = "EXCLUDED";
    /**
     * Rule type strings, one per airline rule kind.
     */
    public final static String RULE_TYPE_INFORMATION         = "AIR_INFORMATION";
    public final static String RULE_TYPE_LOCATION            = "AIR_LOCATION";
    public final static String RULE_TYPE_SUPPLIER            = "AIR_SUPPLIER";
    public final static String RULE_TYPE_TRANSPORT_CLASS     = "AIR_TRANSPORT_CLASS";
    
    /**
     * Location kinds, from airport up to region.
     */
    public final static String LOCATION_TYPE_AIRPORT         = "AIRPORT";
    public static final String LOCATION_TYPE_COUNTRY         = "COUNTRY";
    public static final String LOCATION_TYPE_REGION          = "REGION";
    public static final String LOCATION_TYPE_CITY            = "CITY";
    
    public static final String UNDEFINED_SEAT_BRANDING       = "EQV";
    /**
     * Equals OFFICE_ID_LENGTH, but is a separate constant.
     */
    public final static int NINE = 9;	
}
