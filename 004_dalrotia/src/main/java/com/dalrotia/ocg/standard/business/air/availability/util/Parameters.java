package com.dalrotia.ocg.standard.business.air.availability.util;

/**
 * Site parameter names and message codes used by the air availability business layer.
 */
public interface Parameters
{

//BIP
    public final static String SITE                                 = "SITE_";
    /**
     * SITE + suffix is a compile-time constant, so this key reads "SITE_NB_FLIGHTS_AVAIL". Its
     * value is copied into every class that uses it, so changing SITE or a suffix needs those
     * classes recompiled.
     */
    public final static String NUMBER_OF_FLIGHTS_REQUESTED          = SITE + "NB_FLIGHTS_AVAIL";
    public final static String OFFICE_ID                            = SITE + "OFFICE_ID";
    public final static String AMADEUS_OFFICE_ID                    = SITE + "AMADEUS_OFFICE_ID";
    public final static String DO_ALTERNATE_AVAILABILITY            = SITE + "BOOL_ALTERNATE_AVAIL";
    public final static String MULTI_AIRPORT                        = SITE + "MULTI_AIRPORT";
    public final static String USE_PAXNUM_OPTION                    = SITE + "USE_PAXNUM_OPTION";
    public final static int    ERROR_AIRLINE_NOT_DIRECT_ACCESS      = 9113;
    public final static int    ERROR_DIRECT_ACCESS_COMMUNICATION_DOWN = 9114;
    public final static int    ERROR_INTGTD_AIRLINE_NOT_DA          = 9125;
    /**
     * The key read is "SITE_MAX_NUM_DESTINATIONS", a suffix that differs from the field name.
     * Search configuration by the value, not the field name.
     */
    public final static String MAXIMUM_NUMBER_OF_FLIGHTS            = SITE + "MAX_NUM_DESTINATIONS";
    public final static String MAXIMUM_NUMBER_OF_SEGMENTS           = SITE + "MAX_AIR_SEGMENTS";
    /**
     * This field and the next share their names with Constants fields holding the ints 2 and 4.
     * Here they are site keys, and a class implementing both interfaces must qualify each name.
     */
    public final static String MAXIMUM_NUMBER_OF_SAME_DATE_CITY_PAIRS = SITE + "MAX_CITY_SAME_DATE";
    public final static String MAXIMUM_NUMBER_OF_DIFFERENT_CITIES   = SITE + "MAX_NUM_DIFF_CITY";
    public final static String MAXIMUM_NUMBER_OF_SURFACE_SEGMENTS   = SITE + "MAX_NUM_SURFACE";
    public final static String MULTI_SAME_CITYPAIR                  = SITE + "MULTI_SAME_CITYPAIR";
    /**
     * This key has no SITE prefix; it is exactly "LANG_FULL_DATE_FMT_JAVA".
     */
    public final static String FULL_DATE_FMT_JAVA                   = "LANG_FULL_DATE_FMT_JAVA";
    public final static String DIRECT_ACCESS_MOVE_DOWN              = SITE + "DIRECT_ACCESS_MD";
    public final static int INVALID_OFFICE_ID                       = 4705;

    /**
     * In this block 5003 and 5004 are warnings, 5100 and 5116 informational, and 5101 to 5111
     * errors. The name prefix, not the number, tells which is which.
     */
    public final static int WARNING_CABIN_CHANGED                   = 5003;
    public final static int WARNING_FARE_FAMILY_CHANGED             = 5004;
    public final static int INFO_NO_MORE_FLIGHTS                    = 5100;
    public final static int ERROR_AIR_AVAILABILITY_FAILURE          = 5101;
    // service not available
    public final static int ERROR_UNABLE_TO_PROCESS_INTERNALLY      = 5102;
    // unable to process internally, system error
    public final static int ERROR_AVAILABILITY_AIRLINE_INVALID      = 5106;
    // airline not valid
    public final static int ERROR_AVAILABILITY_CITY_INVALID         = 5107;
    // city not valid
    public final static int ERROR_NO_AIR_AVALABILITY_DATA_FOUND     = 5111;
    // no air availability data found
    public final static int INFO_LAST_AVAILABLE_FLIGHT              = 5116;
    //error message, exceed maximum number of available flights
    public final static int ERROR_STAFF_AVAILABILITY_NOT_AUTHORISED = 8220;
    /**
     * Codes 9113, 9114 and 9125 above are also in the 91xx range. Check both places before taking
     * a new 91xx value so no two fields share a code.
     */
    public final static int ERROR_NO_DEPARTURE_FLIGHTS              = 9100;
    // no departure flights found
    public final static int ERROR_NO_RETURN_FLIGHTS                 = 9101;
    // no return flights found
    public final static int ERROR_NO_HOST_CONNECTION                = 9102;
    // no host connection
    public final static int ERROR_NO_FLIGHTS_IN_RANGE               = 9105;
    // no flights in range
    public final static int WARNING_NO_DEPARTING_FLIGHT_BUT_ALTERNATE_FOUND = 9108;
    // no departing flight but alternate dates found
    public final static int WARNING_NO_RETURN_FLIGHT_BUT_ALTERNATE_FOUND    = 9109;
    // no return flight but alternate dates found

    public final static int WARNING_NO_FLIGHTS_IN_RANGE_BUT_FLIGHTS_FOUND   = 10209;
    //no flights in range but flights found

    public final static int ERROR_TOO_MANY_DESTINATIONS             = 10211;
    // too many flights requested
    public final static int ERROR_TOO_MANY_SAME_DATE_CITY_PAIRS    = 10203;
    // more then 2 flights in same O D and date
    public final static int ERROR_TOO_MANY_SURFACE_SEGMENTS        = 10204;
    // too many surface segments
    public final static int ERROR_TOO_MANY_DIFFERENT_CITIES        = 10205;
    // too many cities (total, independent of dates)
    public final static int ERROR_TOO_MANY_AIR_SEGMENTS            = 10207;
    // Too many air segments in one request

    public final static int ERROR_SAME_CITY_PAIR_TWICE             = 10206;
    // same city pairs requested more than twice

    public final static Integer ALL_AIRPORTS                       = 1000;
    //all airport flag

    public final static int ERROR_BAD_AIRLINE                     = 10015;
    //bad airline
    public final static int ERROR_B_DATE_TOO_LATE                 = 10032;
    // departure date too late
    public final static int INVALID_DATES = 12014;
    // invalid date found
    public final static int ERROR_REQUEST_INVALID = 10003;
    // request invalid only used in alternate dates
    public final static int OUTBOUND_ALT_DATE_FOUND = 7250;
    // availability not done for the requested departure date, but for an alternate departure date
    public final static int INBOUND_ALT_DATE_FOUND = 7251;
    // availability not done for the requested return date, but for an alternate return date
    public final static int ALT_DATE_FOUND = 7252;
    // availability not done for the requested departure and return dates, but for alternate departure and return dates

    public final static Integer MIN                             = 512;
    //minutes(s)
    public final static Integer SEC                             = 513;
    //second(s)
    public final static Integer MINS                            = 503;
    //minutes(s)
    public  final static Integer HOUR                           = 511;
    //hour(s)
    public  final static Integer DAY                            = 510;
    //day(s)
    public  final static Integer WEEK                           = 509;
    //week(s)
    public  final static Integer MONTH                          = 508;
    //month(s)
    public  final static Integer YEAR                           = 507;
    //year(s)
    public  final static Integer AFTER                          = 514;
    //after
    public  final static Integer BEFORE                         = 515;
    //before
    public  final static Integer SECS                           = 504;
    //second(s)
    public  final static Integer HOURS                          = 502;
    //hour(s)
    public  final static Integer DAYS                           = 500;
    //day(s)
    public  final static Integer WEEKS                          = 501;
    //week(s)
    public  final static Integer MONTHS                         = 505;
    //month(s)
    public  final static Integer YEARS                          = 506;
    //year(s)
    public final static String ALLOWED_DEPARTURE_COUNTRY        = SITE + "DEP_COUNTRY_IN_AVAIL";
    //SITE_DEP_COUNTRY_IN_AVAIL
    public final static String ALLOWED_ARRIVAL_COUNTRY          = SITE + "RET_COUNTRY_IN_AVAIL";
    //SITE_RET_COUNTRY_IN_AVAIL
    public final static String ALLOWED_CONNECTING_COUNTRY       = SITE + "VIA_COUNTRY_IN_AVAIL";
    //SITE_VIA_COUNTRY_IN_AVAIL
    public final static String SITE_CITIES_EXIST                = SITE + "SITE_CITIES_EXIST";
    //SITE_SITE_CITIES_EXIST
    public final static String MAX_TIME                         = SITE + "MAX_AIR_DATE_SPAN";
    //SITE_MAX_AIR_DATE_SPAN
    public final static String MIN_TIME                         = SITE + "MIN_AVAIL_DATE_SPAN";
    //SITE_MIN_AVAIL_DATE_SPAN
    public final static String FORCE_DDAY_AVAIL                 = SITE + "FORCE_DDAY_AVAIL";
    //SITE_FORCE_DDAY_AVAIL
    public final static String ALLOW_FIRST_CABIN                = SITE + "ALLOW_FIRST";
    //SITE_ALLOW_FIRST
    public final static String ALLOW_BUSINESS_CABIN             = SITE + "ALLOW_BUS";
    //SITE_ALLOW_BUS
    public final static String ALLOW_ECONOMY_CABIN              = SITE + "ALLOW_ECO";
    //SITE_ALLOW_ECO
    public final static String ALLOW_RESTRICTED_CABIN           = SITE + "ALLOW_ECO_REST";
    //SITE_ALLOW_ECO_REST
    public final static String ALLOW_NEW_ECONOMY_CABIN          = SITE + "ALLOW_NEW_ECO";
    //SITE_ALLOW_NEW_ECO
    public final static int ERROR_SAME_CITY                     = 10001;
    //same location
    public final static int ERROR_CITY_NOT_IN_DB                = 10002;
    //city not in database
    public final static int ERROR_BAD_B_LOCATION                = 10020;
    //bad departure location
    public final static int ERROR_UNKNOWN_B_LOCATION            = 10021;
    //unknown departure location
    public final static int ERROR_LIST_B_LOCATION               = 10022;
    // all airports problem
    public final static int ERROR_B_LOCATION_NOT_ALLOWED        = 30500;
    //departure location not allowed by BIP
    public final static int ERROR_BAD_E_LOCATION                = 10025;
    //bad arrival location
    public final static int ERROR_UNKNOWN_E_LOCATION            = 10026;
    //unknown arrival location
    public final static int ERROR_LIST_E_LOCATION               = 10027;
    //all airports problem
    public final static int ERROR_E_LOCATION_NOT_ALLOWED        = 30505;
    //arrival location not allowed by BIP
    public final static int ERROR_BAD_VIA_LOCATION              = 10120;
    //bad via location
    public final static int ERROR_UNKNOWN_VIA_LOCATION          = 10121;
    //unknown via location
    public final static int ERROR_LIST_VIA_LOCATION             = 10122;
    //all airports problem
    public final static int ERROR_VIA_LOCATION_NOT_ALLOWED      = 30506;
    // via location not allowed by BIP
    public final static int ERROR_EXCEED_MAX_PASSENGER          = 5117;
    //exeed passenger number
    public final static int ERROR_MISSING_AIRLINE               = 10070;
    //must enter airline if flight number
    public final static int ERROR_AIRLINE_NOT_ALLOWED           = 10076;
    //airline is not allowed by BIP (allowed == default value for airline in request)
    public final static int ERROR_BAD_FLIGHT_NUMBER             = 10073;
    //invalid flight number
    public final static int ERROR_BAD_RBD                       = 10075;
    //invalid RBD
    public final static int ERROR_BAD_CABIN                     = 10040;
    //invalid cabin
    public final static int ERROR_BAD_B_DATE                    = 10030;
    //invalid departure date
    public final static int ERROR_B_DATE_TOO_SOON               = 10031;
    //error departure date too soon
    public final static int ERROR_R_DATE_LOWER                  = 10000;
    //error return date is lower than departure date
    public final static int ERROR_BAD_R_DATE                    = 10035;
    //invalid return date
    public final static int ERROR_R_DATE_TOO_SOON               = 10036;
    //error return date too soon
    public final static int ERROR_R_DATE_TOO_LATE               = 10037;
    //error return date too late
    public final static int ERROR_DATES_NOT_CHRONOLOGICAL       = 10201;
    //error dates are not chronological
    public final static int ERROR_DATES_NOT_CHRONOLOGICAL_APPEND_FLIGHT  = 10202;
    //error dates are not chronological while appending flight
    public final static int ERROR_BAD_TRAVELLER_TYPE            = 10050;
    //traveler type did not pass the validation
    public final static int ERROR_TRAVELLER_INFANT_ALONE        = 10051;
    //an infant can not travel alone
    public final static int ERROR_TRAVELLER_TYPE_NO_INFANT      = 10052;
    //an adult must be in charge of infant
    public final static int ERROR_TRAVELLER_CHILD_ALONE         = 10053;
    //a child can not travel without an adult or a senior
    public final static String PS_GET_DISCOUNT_VALIDATION       = "PSGetDiscountValidation";
    // validation procedure for discount
    public final static int ERROR_BAD_DISCOUNT_CARD_WITH_DESTINATION  = 10066;
    //invalid discount code for this location
    public final static int ERROR_BAD_DISCOUNT_CARD_WITH_DATES        = 10065;
    //invalid dates for the discount code used
    public final static String PS_GET_CITY_FROM_AIRPORT     = "PSGetCityCodeFromAirportCode";
    //get city from airport
    public final static String PS_GET_PASSENGER_TYPE        = "PSGetPassengerType";
    //get passenger type
    public final static String CMP_DATE_IN_GMT              = SITE + "CMP_DATE_IN_GMT";
    //GMT indicator

    public final static int ERROR_ABONNE_CARD_REQUIRED      = 1070;
    // abonne card required
    public final static int ERROR_INVALID_TRIP_TYPE         = 7102;
    /**
     * 64132 stands outside the award block that follows. Codes 10150 to 10160 run without gaps,
     * and 10161 is the first value after them not used in this interface.
     */
    public final static int ERROR_INVALID_REQUEST           = 64132;
    public final static int ERROR_INVALID_AWARD_INPUT_PARAMETER = 10150;
    public final static int ERROR_AWARD_CALENDAR_SPAN_TOO_LONG  = 10151;
    public final static int ERROR_AWARD_CALENDAR_NO_DEPARTING_FLIGHT = 10152;
    public final static int ERROR_AWARD_CALENDAR_NO_RETURN_FLIGHT = 10153;
    public final static int WARNING_AC_INVALID_INPUT_TRIP_MILES_COST = 10154;
    public final static int WARNING_AC_TRIP_MILES_COST_OPEN_CONNECTOR_FAILURE = 10155;
    public final static int WARNING_AC_TRIP_MILES_COST_NOT_ALL_CABINS = 10156;
    public final static int ERROR_AWARD_CALENDAR_INVALID_FF_DATA            = 10157;
    public final static int ERROR_AWARD_CALENDAR_INVALID_TIER_LEVEL         = 10158;
    public final static int ERROR_AWARD_CALENDAR_TECHNICAL_PROBLEM          = 10159;
    public final static int WARNING_AT_LEAST_ONE_DAY_NOT_PROCESSED          = 10160;
    /**
     * Every suffix after SITE in this interface is at most 20 characters, so full keys stay at 25
     * or fewer. This suffix and several below are exactly 20 characters long.
     */
    public final static String ALLOW_AWARD_PARALLEL                    = SITE + "ALLOW_AWARD_PARALLEL";
    public final static String AWARD_CALENDAR_DISPLAY_COST_IN_MILES    = SITE + "AC_DISP_REDEM_COST";
    public final static String AWARD_CALENDAR_COST_DISPLAY_MODE        = SITE + "AC_REDEM_MODE";
    public final static String SCHEDULE_DRIVEN_DISPLAY_COST_IN_MILES    = SITE + "SD_DISP_REDEM_COST";
    public final static String SCHEDULE_DRIVEN_COST_DISPLAY_MODE        = SITE + "SD_REDEM_MODE";
    public final static String MILES_OPENCONNECTOR_URL              	   = SITE + "MILES_OC_URL";
    public final static String MILES_OPENCONNECTOR_TEST_MODE            = SITE + "MILES_TEST_OC";
    public final static String ALLOW_EXCLUDED_ROUTE			       = SITE + "ALLOW_EXCLUDED_ROUTE";
    
    public final static String DEPARTURE_CITY_TAG            = "DEPARTURE_CITY";
    public final static String ARRIVAL_CITY_TAG              = "ARRIVAL_CITY";
    public final static String EXCLUSION_START_DATE_TAG      = "EXCLUSION_START_DATE";
    public final static String EXCLUSION_END_DATE_TAG        = "EXCLUSION_END_DATE";
    
    public final static String DISPLAY_TR_FLIGHTS = SITE + "DISPLAY_TR_FLIGHTS";
    public final static String DISPLAY_SHUTTLE    = SITE + "DISPLAY_SHUTTLE";
    public final static String BOOK_SHUTTLE       = SITE + "BOOK_SHUTTLE";
    public final static String SHOW_ONLY_BOOKABLE = SITE + "SHOW_ONLY_BOOKABLE";
    /**
     * Look this setting up by its key, "SITE_DL_LGA_DCA_TR_FILTER", whose wording is unrelated to
     * the field name.
     */
    public final static String DIRTIEST_FILTER_EVER = SITE + "DL_LGA_DCA_TR_FILTER";
    public final static String RESTRICTED_IS_ECO = SITE + "RESTRICTED_IS_ECO";
    public final static String NEW_ECO_IS_BUSINESS = SITE + "NEW_ECO_IS_BUSINESS";

    public final static String SS_OPTION          = SITE + "SS_OPTION";
    /**
     * A bare value with no SITE prefix, unlike the keys around it.
     */
    public final static String SA                 = "SA";
    public final static String SD_PREF_TRIP_TYPES = SITE + "SD_PREF_TRIP_TYPES";
    public final static String SD_AIRLINES_FILTER_ACTIVE = SITE + "SD_AIRL_FILTER_ACTIV";
    public final static String MIN_AVAIL_DATE_INCTW    = SITE + "MIN_AVAIL_DATE_INCTW";
    public final static String SD_AVAIL_BY_FF_INFO= SITE + "SD_AVAIL_BY_FF_INFO";
	public static final String FILTER_EACH_PARAL_RS = SITE + "FILTER_EACH_PARAL_RS";
	
	public final static String MAX_PARALLEL_REQ = SITE + "MAX_PARALLEL_REQ";
    public final static String MAX_AIR_MOVE_DOWN = SITE + "MAX_AIR_MOVE_DOWN";
    /**
     * Constants.DEFAULT_PARALLEL_REQUEST_THRESHOLD is a separate int, 2. Nothing in these
     * interfaces links that field to this key.
     */
    public final static String PARAL_REQ_THRESHOLD = SITE + "PARAL_REQ_THRESHOLD";
    public final static String CABIN_QUALIFIER = SITE + "CABIN_QUALIFIER";

	public final static String AVAIL_SHOW_DEPARTED = SITE + "AVAIL_SHOW_DEPARTED"; 
	
	public final static String DO_BACKUP_NO_FLYPREF = SITE + "DO_BACKUP_NO_FLYPREF";
	public final static String AVAIL_FILTER_TLA = SITE + "AVAIL_FILTER_TLA";	
	    
	public final static String TLA_MULTIPAX_SUPPORT = SITE + "TLA_MULTIPAX_SUPPORT"; 
	
	public final static String CREAT_CABIN_FROM_RBD = SITE + "CREAT_CABIN_FROM_RBD";
	/*Defines time window check parameter (the interval between two flights) */
	public final static String TW_MIN_MAX_INTERVAL = SITE + "TW_MIN_MAX_INTERVAL";
	/**
	 * The field names and keys differ here. This one reads "SITE_AVAIL_ALLOW_ASYN_MD" and the next
	 * "SITE_AVAIL_NB_ASYN_MD_GRP". The timetable pair use TTABL in place of AVAIL.
	 */
	public final static String ALLOW_PROCESS_DEFERRED_MOVEDOWNS = SITE + "AVAIL_ALLOW_ASYN_MD";
	public final static String NUMBER_OF_MOVEDOWNS_PER_TRANSACTION = SITE + "AVAIL_NB_ASYN_MD_GRP";
	public final static String TIMETABLE_ALLOW_PROCESS_DEFERRED_MOVEDOWNS = SITE + "TTABL_ALLOW_ASYN_MD";
	public final static String TIMETABLE_NUMBER_OF_MOVEDOWNS_PER_TRANSACTION = SITE + "TTABL_NB_ASYN_MD_GRP";
	public final static String TIME_TABLE_START_OFFSET = SITE +"TTABL_START_OFFSET";
	public final static String TIME_TABLE_STOP_OFFSET  = SITE +"TTABL_STOP_OFFSET";
	/**
	 * Constants.ARRANGE_BY_INCLUDE holds "1234", while this field is the key
	 * "SITE_ARRANGE_BY_INCLUDE". Qualify the name wherever both interfaces are in scope.
	 */
	public final static String ARRANGE_BY_INCLUDE = SITE+"ARRANGE_BY_INCLUDE";
	public final static String BOOK_ON_WAITLIST = SITE+"BOOK_ON_WAITLIST"; 
	public final static String AIR_AVAIL_1AXML = SITE + "AIR_AVAIL_1AXML";
	public final static String AVAIL_FNUM_MIN_SIZE = SITE + "AVAIL_FNUM_MIN_SIZE";
	public static final String ACV_SC_DEF_VALUE = SITE + "ACV_SC_DEF_VALUE";
	public static final String ATC_SCHEDULE_DRIVEN = SITE + "ATC_SCHEDULE_DRIVEN";
	/**
	 * The field name already carries SITE_, but the value adds the prefix only once, giving
	 * "SITE_FLYBYRAIL_ENABLED". SITE_CITIES_EXIST above does repeat it, giving
	 * "SITE_SITE_CITIES_EXIST".
	 */
	public static final String SITE_FLYBYRAIL_ENABLED = SITE + "FLYBYRAIL_ENABLED";
	public static final int ERROR_UNABLE_TO_RETRIVE_PNR = 1930;
	/**
	 * The keys are "SITE_PUBLISH_MILES_AIRLIN" and, on the next line, "SITE_TPOS_ENABLED". Neither
	 * matches its field name, so look them up by value.
	 */
	public static final String BIASING_POINT_OF_SELL_SUPPLIER_CODE = SITE + "PUBLISH_MILES_AIRLIN";
    public static final String BIASING_POINT_OF_SELL_ENABLED = SITE + "TPOS_ENABLED";
    public final static String SD_POC_ENABLED = SITE + "SD_POC_ENABLED";
    public final static String SD_POC_OVERRIDE = SITE + "SD_POC_OVERRIDE";
    /**
     * As with SITE_FLYBYRAIL_ENABLED, the SITE_ in this field name and the next two does not
     * double the prefix. The key is "SITE_SD_TRUE_OP_CARRIER".
     */
    public final static String SITE_SD_TRUE_OP_CARRIER = SITE + "SD_TRUE_OP_CARRIER";
    public final static String SITE_ALLOW_JOURNEY_DATA = SITE + "ALLOW_JOURNEY_DATA";
    public final static String SITE_AVAIL_REUSE_CONTEXT    = SITE + "AVAIL_REUSE_CONTEXT";
    public final static String ALLOW_STAFF_AVL = SITE + "ALLOW_STAFF_AVL";
	/**
	 * A plain passenger type code with no SITE prefix, like Constants.ADULT_TYPE; it is not a site
	 * key.
	 */
	public final static String CNN_PAX_TYPE = "CNN";
	public final static String ENABLE_CS_WAITLIST = SITE + "ENABLE_CS_WAITLIST";
	public static final String SITE_WL_MORE_PAX_VS_SEAT = SITE + "WL_MORE_PAX_VS_SEAT";	
}
