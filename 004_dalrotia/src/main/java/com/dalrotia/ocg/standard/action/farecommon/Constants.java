/*
 * Holds the fixed values shared by the fare actions. These include transaction status words,
 * failure messages, and numeric error codes grouped by area in nested interfaces. Upper bounds on
 * list sizes, one-letter mode and trip codes, output schema paths and host command words are also
 * here. Every field declared in an interface is implicitly public, static and final, so other
 * classes reach them by qualified name, such as Constants.Errors.Fare.INVALID_TAX_VALUE, or by
 * implementing the interface. The primitive and String fields are compile-time constants that the
 * compiler copies into the classes that read them, so a changed value only takes effect once those
 * classes are recompiled.
 */
package com.dalrotia.ocg.standard.action.farecommon;

public interface Constants {

    /**
     * Status words are upper-case strings, so compare them with equals and not by reference.
     */
    public static final String TX_STATUS_FAIL = "FAIL";
    public static final String TX_STATUS_SUCCESS = "SUCCESS";
    /**
     * Holds the same underscore as WORD_SEPARATOR, so splitting or joining on either one gives
     * identical results.
     */
    public final static String SEPARATOR = "_";

    public static final String SERVLET_GENERAL_FAILURE = "Servlet general failure";
    public static final String SERVLET_UNABLE_TO_COMPUTE_PRICE_TO_BEAT = "Servlet unable to compute price to beat (Wrong DataMap)";
    public static final String SERVLET_AVAILABILITY_INPUT_RETRIEVING_FAILURE = "Availability inputs retrieving failed";
    public static final String SERVLET_AIR_RULES_RETRIEVING_FAILURE = "Air Rules retrieving failed";

    public interface Tags {
        public final static String XML_SCHEMA_REF = "XML_SCHEMA_REF";
    }

    /**
     * Error codes are plain ints grouped by area; the nested interfaces only scope the names and
     * do not make the numbers unique.
     */
    public interface Errors {
        public final static int DEFAULT_SYSTEM_ERROR = 9102;
        public final static int INVALID_REQUEST      = 10003;
        public static final int BAD_SUPPLIER         = 10015;
        public final static int INVALID_WEIGHT_FORMAT = 26701;

        public interface BestPricer {
            public static final int CBBG_EXST_BESTPRICER_NOT_ALLOWED = 26123;
            public static final int ST_UM_BESTPRICER_NOT_ALLOWED = 26124;
        }

        public interface Upgrade {
            public static final int CBBG_EXST_UPGRADE_NOT_ALLOWED = 26212;
        }

        /**
         * Codes in this group are not in numeric order.
         * INVALID_GLOBAL_DIRECTION_INDICATOR_OVERRIDE carries 26023, the same number as
         * AvailabilityPreference.INVALID_GLOBAL_DIRECTION_INDICATOR, so a received code alone
         * cannot tell the two apart.
         */
        public interface Fare {
            public static final int INVALID_SURCHARGE_HANDLING_OPTION             = 26094;
            public static final int INVALID_TAX_VALUE                             = 26095;
            public static final int TAX_VALUE_NOT_FORMATTED                       = 26086;
            public static final int INVALID_TAX_VALUE_QUALIFIER                   = 26092;
            public static final int BAD_TAX_QUALIFIER                             = 26093;
            public static final int INVALID_GLOBAL_DIRECTION_INDICATOR_OVERRIDE   = 26023;
            public final static int INVALID_FEE_QUALIFIER                         = 26580;
            public final static int INVALID_CC_TRANSACTION_AMNT                   = 26558;
            public final static int OB_FOP_FEE_CANNOT_BE_REQUESTED_IF_PNR_HAS_GLOBAL_FOP = 26556;
            public final static int OB_FOP_FEE_SUBTYPE_CANNOT_BE_REQUESTED_IF_PNR_HAS_GLOBAL_FOP = 26557;

        }

        public interface AvailabilityPreference {
            public final static int INVALID_GLOBAL_DIRECTION_INDICATOR = 26023;
        }
    
        public interface Date {
            public static final int BAD_DATE_FORMAT = 131032;
        }
    }

    /**
     * These bounds are counts, not last indexes: with MAXIMUM_TRAVELLER_NUMBER at 10, zero-based
     * positions run from 0 to 9.
     */
    public final static int MAXIMUM_FARE_PARAMETERS_NUMBER = 5;
    public final static int MAXIMUM_FARE_BACKUP_PARAMETERS_NUMBER = 5;
    public final static int MAXIMUM_RBD_NUMBER = 9;
    public final static int MAXIMUM_TYPE_OF_FARE_NUMBER = 9;
    public final static int MAXIMUM_VIA_LOCATION_NUMBER = 2;
    public final static int MAXIMUM_TRAVELLER_NUMBER = 10;
    public final static int MAXIMUM_DESTINATION_NUMBER = 16;
    public final static int MAXIMUM_LIST_CABIN_PRIORITY_NUMBER = 3;
    public final static int MAXIMUM_FEATURE_NUMBER = 16;
    public final static int MAXIMUM_AIRLINE_NUMBER = 3;

    public final static String PRIMARY_TRAVELLER_TITLE = "Yourself";
    /**
     * In SimpleDateFormat terms this pattern gives twelve digits: four for the year, two for the
     * month (MM), two for the day, two for the hour on a 24-hour clock (HH) and two for the minute
     * (mm). Swapping MM and mm would mix up month and minute.
     */
    public final static String DATE_FORMAT = "yyyyMMddHHmm";
    public final static String WORD_SEPARATOR = "_";
    /**
     * "R" and "M" share their values with ROUND_TRIP and TRIP_TYPE_COMPLEX_ONE_SHOT below, so a
     * lone letter can only be read together with the field it came from.
     */
    public final static String ECO_RESTRICTED = "R";
    public final static String MIXED = "M";

    /**
     * Pricing modes are int codes 0 and 1 rather than an enum, so the compiler accepts any other
     * int in their place.
     */
    public final static int PRICING_MODE_SIMPLE_FARING = 0;
    public final static int PRICING_MODE_FARING_BY_FARE_CLASS = 1;

    // Trip types
    public final static String ROUND_TRIP = "R";
    public final static String ONE_WAY = "O";
    public final static String TRIP_TYPE_COMPLEX_ONE_SHOT        = "M";
    public final static String TRIP_TYPE_COMPLEX_STEP_BY_STEP    = "C";


    /**
     * Index 0 is the first position of a zero-based list.
     */
    public final static int PRIMARY_TRAVELLER_INDEX = 0;

    // Output details
    public final static String FARE_OUTPUT_SCHEMA                       = "fare/FareOutput";
    public final static String FARE_TRAVEL_PASS_OUTPUT_SCHEMA           = "fare/TPTPCFareOutput";
    public final static String VALUE_PRICER_OUTPUT_SCHEMA               = "fare/ValuePricerOutput";
    public final static String VALUE_PRICER_OUTPUT_ERROR_SCHEMA         = "fare/ValuePricerOutputErrorSearchPage";
    public final static String DIRECT_FARE_ERROR_OUTPUT_SCHEMA          = "fare/DirectFareErrorOutput";
    public final static String FARE_NOTES_OUTPUT_SCHEMA                 = "fare/FareNotesOutput";
    public final static String FARE_CURRENCY_CONVERSION_OUTPUT_SCHEMA   = "fare/FareCurrencyConversionOutput";
    public final static String SEARCH_FOR_LOWER_FARES_OUTPUT_SCHEMA     = "fare/SearchForLowerFaresOutput";
    public final static String CHANGE_PAX_TYPE_OUTPUT_SCHEMA            = "fare/ChangePaxTypeOutput";
    public final static String TICKETCHANGER_FARE_OUTPUT_SCHEMA         = "ticketchanger/TicketChangerFareOutput";

    /**
     * These flags are strings rather than booleans; Boolean.parseBoolean reads "TRUE" as true
     * because it ignores case.
     */
    public final static String TRUE = "TRUE";
    public final static String FALSE = "FALSE";

    public final static String DIRECT_NON_STOP = "DIRECT_NON_STOP";

    public final static int MAXIMUM_LIGHT_FARE_FAMILY = 2;
    public final static int MAXIMUM_LIGHT_FARE_FAMILY_DURATION_RANGE_CENTRED = 3;
    public final static int MAXIMUM_LIGHT_FARE_FAMILY_DURATION_RANGE_PLUS = 6;
    public final static int MAXIMUM_LIGHT_FARE_FAMILY_DURATION_RANGE_MINUS = 6;
    public final static int MAXIMUM_LIGHT_FARE_FAMILY_PRICE_BY_INPUT = 1;
    public final static int MAXIMUM_LIGHT_FARE_FAMILY_PRICE_BY_INPUT_CORPORATE_NUMBERS = 6;
    public final static int MAXIMUM_COMMERCIAL_FARE_FAMILY = 6;
    public final static int MAXIMUM_FLEXPRICER_FARE_FAMILY = 6;
    public final static int MAXIMUM_FARE_FAMILY = 12;
    public final static int MAXIMUM_FARE_FAMILY_DURATION_RANGE_CENTRED = 1;
    public final static int MAXIMUM_FARE_FAMILY_DURATION_RANGE_PLUS = 2;
    public final static int MAXIMUM_FARE_FAMILY_DURATION_RANGE_MINUS = 2;
    public final static int MAXIMUM_SERVICE_LEVELS     = 6; 
    public final static int MAXIMUM_CORPORATE_CODE = 6;
 
    /**
     * Tax exemption kinds use the contiguous codes 0 to 3, so they fit as indexes into a
     * four-entry array.
     */
    public final static int TAX_EXEMPTION_PROVINCIAL = 0;
    public final static int TAX_EXEMPTION_FEDERAL = 1;
    public final static int TAX_EXEMPTION_CONT_FLIGHT = 2;
    public final static int TAX_EXEMPTION_CONT_CRUISE = 3;    
    
    /**
     * These Integer values are above 127, outside the range that Integer.valueOf is guaranteed to
     * cache. Two such objects compared with == can therefore differ even when their values are
     * equal, so use equals or unbox to int.
     */
    public final static Integer ALTERNATE_FARES_FOUND = 5400;
    public final static Integer ALTERNATE_FARES_NOT_FOUND = 5401;
    public final static int MAXIMUM_LIST_INCLUDE_CONNECTION = 9;
    public final static int PNR_TYPE_SAME_DAY = 0;
    public final static int PNR_TYPE_NORMAL = 1;
    
	public final static String MULTI_FARE_NO = "MULTI_FARE_NO";
	public final static String MULTI_FARE_SCHEDULE = "MULTI_FARE_SCHEDULE";
	public final static String MULTI_FARE_ALL = "MULTI_FARE_ALL";

    public final static String DISCOUNT_NAME_SPANISH_RESIDENT = "SPANISH_RESIDENT";
    public final static String DISCOUNT_NAME_FAMILIA_NUMEROSA = "FAMILIA_NUMEROSA";

    /**
     * Fare-code search uses the digit "2" while arrival search uses a letter; both are strings and
     * need equals for comparison.
     */
    public final static String SEARCH_BY_ARRIVAL         = "A";
    public final static String SEARCH_BY_FARE_CODE       = "2";	
    
    public final static int MAX_PROMOTION_CODES = 100; 
    public final static String PROMOTION_REDEMPTION_FAMILY = "1";
	public final static String FARE_HOST_COMMAND_TIPNRQ = "TIPNRQ";
	public final static String FARE_HOST_COMMAND_TY = "TY";	
	public final static String FARE_HOST_COMMAND_NA = "NA";		
	/**
	 * Joining the three host command words with this separator gives "TIPNRQ,TY,NA".
	 */
	public final static String FARE_HOST_COMMAND_SEPARATOR = ",";
	public final static String CORPORATION = "CORPORATION";
	public final static String AGENCY = "AGENCY";
	
    public final static int MAX_PTC_DISCOUNT_CODES_PER_TRAVELLER = 3;
    public final static int MAX_PTC_DISCOUNT_CODES_ALL_TRAVELLERS = 6;
    public final static int MAX_AFFINITY_SEARCH_PARAMETERS = 2;
	
	public final static String STANDARD_AIR = "STANDARD_AIR";
	public final static String TAR = "TAR";
	public final static String RELATIONSHIP_MEMBER = "MEMBER";
	/**
	 * The bound is a count of locations, so a list of 255 entries is the largest within it.
	 */
	public final static int MAX_NUM_OF_LOCATIONS_IN_AFFINITY_DESTINATION_GUIDE_INPUT = 255;

}
