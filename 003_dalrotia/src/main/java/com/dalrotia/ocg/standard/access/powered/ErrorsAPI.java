/*
 * Holds shared error and warning constants for hotel, car, air-segment and payment handling:
 * integer codes, some paired by name with the upper-case message texts that go with them. Because
 * these are interface fields, each is implicitly public, static and final, and each initializer is
 * a compile-time constant, so Java copies the value into every class that reads it. Changing a
 * value here reaches a caller only after that caller is recompiled. Several codes share one
 * integer and several texts share one string, so a code or text alone does not always identify
 * which named constant produced it.
 */
package com.dalrotia.ocg.standard.access.powered;

/**
 * This interface contains error codes and messages for hotel, car, air and payment errors
 */

public interface ErrorsAPI {
	/**
	 * Hotel search and availability codes. The 25 values from here through
	 * HOTEL_NO_SIMILAR_NAME_FOUND_SEE_ALSO_ASSOCIATED_CITIES all differ from one another, so they
	 * can share a single switch. Some of them repeat codes from other groups, as noted where that
	 * happens.
	 */
	public final static int HOTEL_INVALID_CITY_CODE = 9;
	public final static int HOTEL_INVALID_REQUEST = 308;
	public final static int HOTEL_INVALID_NAME_LENGTH = 440;
	/**
	 * 704 is also the value of CAR_INVALID_DATE_RANGE_INT. A switch that names both constants
	 * fails to compile with a duplicate case label, and an equality test against either one also
	 * matches the other.
	 */
	public final static int HOTEL_INVALID_DATE_RANGE = 704;
	public final static int HOTEL_NOTHING_FOR_RQ_CITY = 895;
	public final static int HOTEL_DATE_RANGE_TOO_LONG = 1300;
	public final static int HOTEL_INVALID_CHAIN_CODE = 1351;
	public final static int HOTEL_INVALID_AREA_CODE = 1365;
	public final static int HOTEL_INVALID_CATEGORY_CODE = 1368;
	public final static int HOTEL_INVALID_CURRENCY_CODE = 1379;
	public final static int HOTEL_NO_RATE_AVAILABLE = 3289;
	public final static int HOTEL_NO_MATCHING_NAME_FOUND = 3516;
	/**
	 * 4968 and HOTEL_NO_AVAILABLE_ROOM's 5008 differ despite the near-identical names, so a test
	 * against one never matches the other.
	 */
	public final static int HOTEL_NO_AVAILABLE_ROOMS = 4968;
	public final static int HOTEL_NO_AVAILABLE_ROOM = 5008;
	public final static int HOTEL_INVALID_FACILITY_CODE = 5442;
	public final static int HOTEL_NO_MATCH_FOR_POI = 11125;
	public final static int HOTEL_NOPROPFORRPDI_ERROR = 11126;
	public final static int HOTEL_DISTANCE_TOO_BIG = 11209;
	public final static int HOTEL_RESTRICTED_RATE = 11227;
	public final static int HOTEL_COUNTRY_NOT_GEOCODED = 11280;
	public final static int HOTEL_NO_EXACT_MATCH_FOR_POI = 12105;
	public final static int HOTEL_INVALID_DISTANCE = 12171;
	public final static int HTL_FEATURE_INVALID_CATEGORY = 12487; 
	public final static int HOTEL_NO_SIMILAR_NAME_FOUND = 15626;
	public final static int HOTEL_NO_SIMILAR_NAME_FOUND_SEE_ALSO_ASSOCIATED_CITIES = 15656;
	
	/**
	 * General request-level codes that are not tied to one product group.
	 */
	public final static int NOT_ALL_MANDATORY_ELEMENT_FOR_THE_API = 22;
	public final static int HOTEL_INVALID_AGGREGATOR_CREDENTIALS = 600;
	
	/**
	 * Codes for place lookups, kept separate from the hotel search codes above. All five values
	 * differ from each other.
	 */
	public final static int POR_INVALID_COUNTRY_ERROR = 884;
	public final static int POR_NO_MATCHING_POR_ERROR = 1633;
	public final static int POR_INVALID_LOCATION_ERROR = 11177;
	public final static int POR_INVALID_STATE_ERROR = 11179;
	public final static int POR_WRONG_CATEGORY_ERROR = 11181;
	
	/**
	 * Room and rate detail codes. Here names and values are not one-to-one: two names in this
	 * block share one value, and another value repeats a constant further down.
	 */
	public final static int HOTEL_INVALID_DATE = 425;
	public final static int HOTEL_PROPERTY_NOT_FOUND = 3237;
	public final static int HOTEL_ROOM_INVALID_REQUEST = 477;
	public final static int HOTEL_INVALID_ROOM_TYPE = 2860;
	/**
	 * Both this constant and HOTEL_ROOM_OR_RATE_NOT_AVAILABLE hold 3494, so code that receives
	 * 3494 cannot tell which name was meant. Only one of the two can appear as a case label in a
	 * switch.
	 */
	public final static int HOTEL_ROOM_RATE_NOT_FOUND = 3494;
	/**
	 * 533 is also INVALID_RATE_CODE_INT, so the same clash applies if both names go in one switch.
	 */
	public final static int HOTEL_INVALID_RATE_CODE = 533;
	public final static int HOTEL_ROOM_OR_RATE_NOT_AVAILABLE = 3494;
	public final static int HOTEL_INVALID_OCCUPANCY = 1349;
	public final static int HOTEL_NO_RATE_FOR_REQUESTED_OCCUPANCY = 12247;
	public final static int HOTEL_INVALID_DISPLAY_REFERENCE_CODE = 3183;
	public final static int HOTEL_NOT_A_SAFETY_COMPLIANT_PROPERTY = 7665;
	public final static int HOTEL_PREVIOUS_DISPLAY_NOT_ACTIVE = 1340;
	public final static int HOTEL_TEMPORARILY_NOT_AVAILABLE = 3514;
	public final static int HOTEL_ROOM_OR_RATE_NOT_AVAILABLE_FOR_REQUESTED_PROPERTY = 3664;
	public final static int HOTEL_UNABLE_TO_PROCESS_COMPLETE_ACCESS_RETRY = 1303;
	public final static int ROOM_TYPE_RATE_CODE_NOT_AVAILABLE = 1199;
	public final static int ROOM_TYPE_NOT_AT_LOCATION = 1297;
	
	/**
	 * Payment-confirmation warning code; the message constant on the next line is its paired text,
	 * linked by name only and not by any code here.
	 */
	public final static int HOTEL_PAYMENT_NOT_CONFIRMED_WARNING = 31940; 
	public final static String HOTEL_PAYMENT_NOTCONFIRMED_WARNING_MESSAGE = "THE CREDIT CARD APPROVAL COULD NOT BE CONFIRMED.PLEASE CONTACT THE HELPDESK TO ENSURE YOUR RESERVATION IS SUCCESSFUL.";
	/**
	 * Only the trailing comment holds the text for this code; no String constant carries it.
	 */
	public final static int HOTEL_MARKUP_NOT_AVAILABLE = 1265; //"MARKUP IS NOT AVAILABLE"
	
	/**
	 * Car integer codes. Only CAR_COMPANY_NOT_AT_LOCATION_INT has a matching _MSG constant below;
	 * the others have no text here.
	 */
	public final static int CAR_COMPANY_NOT_AT_LOCATION_INT = 418;
	public final static int CAR_NOTHING_FOUND_FOR_REQ_CITY_CODE_INT = 9005;
	public final static int CAR_NO_LOCATION_INFORMATION = 2830;
	public final static int CAR_INVALID_OR_MISSING_CMPY_CODE_INT = 8307;
	
	/**
	 * Same string as CAR_WARNING_CAR_COMPANY_NOT_AT_LOCATION_MSG, so comparing a received text
	 * against either constant gives the same result.
	 */
	public final static String CAR_COMPANY_NOT_AT_LOCATION_MSG = "CAR COMPANY NOT AT LOCATION";
	public final static String CAR_ERROR_INVALID_OR_MISSING_CMPY_CODE_MSG = "INVALID OR MISSING- CMPY CODE";
	public final static String CAR_ERROR_INVALID_VICINITY_CODE_MSG = "INVALID VICI CODE IN AMADEUS LOCATION REFERENCE"; 

	/**
	 * 558 and its text are repeated exactly by LOCATION_NOT_IN_SYSTEM_INT and
	 * LOCATION_NOT_IN_SYSTEM_MSG, so either pair can be used with the same outcome.
	 */
	public final static int CAR_ERROR_LOCATION_NOT_IN_SYSYTEM_INT = 558;
	public final static String CAR_ERROR_LOCATION_NOT_IN_SYSYTEM_MSG = "LOCATION NOT IN SYSTEM";
	public final static String CAR_ERROR_NO_CAR_DISPLAY_ACTIVE_MSG = "NO CAR DISPLAY ACTIVE - CL"; 
	public final static String CAR_ERROR_INVALID_FORMAT_MSG = "INVALID FORMAT";
	public final static String CAR_WARNING_CAR_COMPANY_NOT_AT_LOCATION_MSG = "CAR COMPANY NOT AT LOCATION"; 
	/**
	 * These three texts are identical to NOTHING_FOUND_FOR_REQ_CITY_MSG, _STATE_MSG and
	 * _COUNTRY_MSG further down.
	 */
	public final static String CAR_WARNING_NOTHING_FOUND_FOR_REQ_CITY_MSG = "NOTHING FOUND FOR REQ CITY"; 
	public final static String CAR_WARNING_NOTHING_FOUND_FOR_REQ_COUNTRY_MSG = "NOTHING FOUND FOR REQ COUNTRY"; 
	public final static String CAR_WARNING_NOTHING_FOUND_FOR_REQ_STATE_MSG = "NOTHING FOUND FOR REQ STATE"; 
	public final static String CAR_MANDATIRY_STATE_CODE_MSG = "MANDATIRY STATE CODE"; 

	/**
	 * Code and message pair for a rejected entry; they share a name stem and carry no other link.
	 */
	public final static int CAR_ENTRY_REJECTED_PLEASE_USE_POWERED_CAR_SINGLE_AVAILABILITY_INT = 12693; 	
	public final static String CAR_ENTRY_REJECTED_PLEASE_USE_POWERED_CAR_SINGLE_AVAILABILITY_MSG = "ENTRY REJECTED PLEASE USE POWERED CAR SINGLE AVAILABILITY";
	
	/**
	 * The value has two spaces before "/DO". An exact string comparison must keep both spaces, or
	 * it will not match.
	 */
	public final static String INVALID_AMADEUS_LOCATION_REFERENCE_MSG = "INVALID AMADEUS LOCATION REFERENCE  /DO";
	public final static String LOCATION_DOES_NOT_EXIST_MSG = "LOCATION DOES NOT EXIST";
	public final static String LOCATION_LIST_DISPLAY_REQ_MSG = "LOCATION LIST DISPLAY REQ";
	public final static int LOCATION_NOT_IN_SYSTEM_INT = 558;
	public final static String LOCATION_NOT_IN_SYSTEM_MSG = "LOCATION NOT IN SYSTEM";
	/**
	 * Closed-location texts. The wordings differ (for example "LOC CLOSED FOR ARRIVE" versus "LOC
	 * CLOSED FOR ARRIVAL", and "REQ" versus "REQUESTED"). None of these strings is a prefix of
	 * another, so a check that must catch every closed-location case has to test each constant
	 * separately.
	 */
	public final static String NO_AIRPORT_LOCATIONS = "NO AIRPORT LOCATIONS - PLEASE USE CL";
	public final static String PLS_SPECIFY_AIRPORT_OR_USE_CL = "PLS SPECIFY AIRPORT OR USE CL";
	public final static String LOC_CLOSED_AT_RETURN_TIME = "LOCATION CLOSED AT RETURN TIME";
	public final static String LOC_CLOSED_FOR_ARRIVE_DAY_TIME = "LOC CLOSED FOR ARRIVE";
	public final static String OFFICE_CLOSED_DROPOFF = "OFFICE CLOSED-DROPOFF";
	/**
	 * 883 is paired by name with LOC_CLOSED_FOR_ARRIVAL_DAY_TIME on the next line, not with
	 * LOC_CLOSED_FOR_ARRIVE_DAY_TIME above.
	 */
	public final static int LOC_CLOSED_FOR_ARRIVAL_DAY_TIME_INT = 883;
	public final static String LOC_CLOSED_FOR_ARRIVAL_DAY_TIME = "LOC CLOSED FOR ARRIVAL";
	public final static String STATION_CLOSED_RETURN = "STATION CLOSED, NO AFTER HOUR RETURNS";
	public final static String STATION_CLOSED_RETURN_2 = "CARS CANNOT BE RETURNED OUTSIDE LOCATION HOURS";
	public final static String STATION_CLOSED_RETURN_3 = "LOCATION NOT OPEN ON RETURN DATE/TIME";
	public final static String STATION_IS_CLOSED_1 = "LOCATION IS NOT OPEN FOR REQ DATE/TIME";
	public final static String STATION_IS_CLOSED_2 = "LOCATION IS NOT OPEN FOR REQUESTED DATE/TIME";
	public final static String STATION_IS_CLOSED_3 = "STN CLOSED AT TIME OF DAY REQUESTED";
	public final static String STATION_IS_CLOSED_4 = "LOCATION CLOSED FOR PICKUP OR RETURN TIME";
	public final static String STATION_IS_CLOSED_5 = "LOCATION CLOSED AT TIME SPECIFIED";
	public final static String STATION_CLOSED_PICKUP_DATE_TIME = "LOC NOT OPEN ON PICKUP DATE/TIME";
	public final static String DROP_OFF_LOC_INVALID = "DROP OFF LOCATION INVALID";
	public final static String DROP_OFF_OR_PICK_UP_LOC_INVALID = "STATION NOT FOUND";
	public final static String LOCATION_CLOSED_FOR_THE_DAY_REQ_MSG = "LOCATION CLOSED FOR THE DAY REQ";
	/**
	 * Differs from the previous text only by the missing "THE", so each one matches only its own
	 * exact wording.
	 */
	public final static String LOCATION_CLOSED_FOR_DAY_REQ_MSG = "LOCATION CLOSED FOR DAY REQ";
	
	
	/**
	 * Car code and message pairs: each int sits directly above its _MSG text.
	 */
	public final static int CAR_INVALID_LOCATION_TYPE_INT = 10451;
	public final static String CAR_INVALID_LOCATION_TYPE_MSG = "INVALID LOCATION TYPE";
	public final static int CAR_INVALID_CURRENCY_CODE_INT = 432;
	public final static String CAR_INVALID_CURRENCY_CODE_MSG = "INVALID CURRENCY CODE"; 
	public final static int CAR_INVALID_MISSING_RATE_PLAN_INT = 1045;
	public final static String CAR_INVALID_MISSING_RATE_PLAN_MSG = "INVALID/MISSING RATE PLAN";
	/**
	 * 530 is also INVALID_VEHICLE_TYPE_INT, so the two names cannot be separate case labels in one
	 * switch.
	 */
	public final static int CAR_INVALID_VEHICLE_TYPE_INT = 530;
	public final static String CAR_INVALID_VEHICLE_TYPE_MSG = "INVALID VEHICLE TYPE";
	
	
	/**
	 * The int and the two texts that follow do not share a name stem. INVALID_CAR_TYPE_MSG and
	 * CAR_TYPE_NOT_FOUND_MSG are separate texts, and only the int names 683.
	 */
	public final static int CAR_INVALID_CAR_TYPE_INT = 683;
	public final static String INVALID_CAR_TYPE_MSG = "INVALID CAR TYPE";
	public final static String CAR_TYPE_NOT_FOUND_MSG = "CAR TYPE NOT FOUND";
	public final static int CAR_VEHICLE_TYPE_NOT_AVAILABLE_INT = 539;
	public final static String CAR_VEHICLE_TYPE_NOT_AVAILABLE_MSG = "VEHICLE TYPE NOT AVAILABLE";
	public final static int CAR_INVALID_DATE_RANGE_INT = 704;
	public final static String CAR_INVALID_DATE_RANGE_MSG = "INVALID DATE RANGE";
	
	/**
	 * Warning pair; the text lists several slash options in one string, and it must be compared
	 * whole, with its commas and spaces.
	 */
	public final static int CAR_WARNING_BS_CD_ID_FT_IGNORED_AMADEUS_CAR_DISPLAY_INT=10254;
	public final static String CAR_WARNING_BS_CD_ID_FT_IGNORED_AMADEUS_CAR_DISPLAY_MSG="/BS, CD, ID, FT - IGNORED - AMADEUS CAR DISPLAY";
	
	public final static String CD_NUMBER_IGNORED_MSG="/CD OR /ID OPTION IGNORED";
	public final static String CAR_ERROR_INVALID_LENGTH_CD_EP_MSG="INVALID LENGTH - /CD";
	/**
	 * The message embeds a sample account format inside its own text; nothing in this interface
	 * checks input against that format.
	 */
	public final static String CAR_ERROR_CORP_ACCOUNT_FORMAT_IS_CD_ZIA123456_ZI_MSG="CORP ACCOUNT FORMAT IS /CD-ZIA123456";
	
	public final static String INVALID_WIZARD_NUMBER_MSG="INVALID WIZARD NUMBER";
	
	public final static String TRANS_DOES_NOT_ALLOW_OPTION_CD_MSG = "TRANS DOES NOT ALLOW OPTION /CD";
	
	public final static String NO_RATE_FOUND_FOR_CUSTOMER_MSG="NO RATE FOUND FOR CUSTOMER";
	/**
	 * The string holds only "CORPORATE DISCOUNT NUMBER", without the "NOT KNOWN" in the constant's
	 * name, so comparisons use that shorter text.
	 */
	public final static String CORPORATE_DISCOUNT_NUMBER_NOT_KNOWN_MSG="CORPORATE DISCOUNT NUMBER";
	public final static String CAR_INVALID_CUSTOMER_IDENTIFICATION_SX_MSG = "INVALID CUSTOMER IDENTIFICATION";
	public final static String INVALID_CD_MSG = "INVALID /CD";
	public final static String INCORRECT_DISCOUNT_NUMBER="INCORRECT DISCOUNT NUMBER";
	public final static String CAR_ID_MUST_BE_NUMERIC_EP_MSG = "ID - MUST BE NUMERIC";
	public final static String CAR_INVALID_CUSTOMER_ID_NUMBER_EP_MSG="INVALID CUSTOMER ID NUMBER";
	

	/**
	 * One code, 6874, with three message variants that differ only in their two-letter suffix
	 * after the hyphen. No constant here links a suffix to a specific case.
	 */
	public final static int CAR_COMPLETE_ACCESS_PLUS_TIME_OUT_INT=6874;
	public final static String CAR_COMPLETE_ACCESS_PLUS_TIME_OUT_ZI_MSG="COMPLETE ACCESS PLUS TIME OUT -ZI";
	public final static String CAR_COMPLETE_ACCESS_PLUS_TIME_OUT_SX_MSG="COMPLETE ACCESS PLUS TIME OUT -SX";
	public final static String CAR_COMPLETE_ACCESS_PLUS_TIME_OUT_EP_MSG="COMPLETE ACCESS PLUS TIME OUT -EP";
	
	public final static int CAR_RESTRICTED_OPTION_NOT_ALLOWED_INT = 2997;
	public final static String CAR_RESTRICTED_OPTION_NOT_ALLOWED_MSG="RESTRICTED OPTION-NOT ALLOWED";
	
	/**
	 * Despite the _MSG_INT ending, this is the int code for the text on the next line.
	 */
	public final static int CAR_NO_RATE_AVAIL_THIS_RATE_CODE_MSG_INT = 8282;
	public final static String CAR_NO_RATE_AVAIL_THIS_RATE_CODE_MSG = "NO RATE AVAIL THIS RATE CODE";
	public final static String CAR_RATE_CODE_FORMAT_ERROR_ZI_MSG = "RATE CODE FORMAT ERROR";
	public final static String CAR_RATE_NOT_FOUND_SX_MSG  = "RATE NOT FOUND";
	public final static String RATE_CODE_NOT_APPLICABLE_MSG = "RATE CODE NOT APPLICABLE";
	public final static String INVALID_LENGTH_ON_OPTION_RC_MSG = "INVALID LENGTH ON OPTION /RC";
	public final static String CUSTOMER_NOT_ENTITLED_TO_THIS_RATE_PLAN = "CUSTOMER NOT ENTITLED TO THIS RATE PLAN";
	public final static String INCORRECT_RATE_CODE = "INCORRECT RATE CODE";
	
	public final static String INVALID_OR_MISSING_COMPANY_CODE_MSG = "INVALID OR MISSING COMPANY CODE";
	public final static String REQ_COMPANIES_NOT_FOUND_MSG = "REQ COMPANIES NOT FOUND";
	public final static String CAR_TYPE_CLOSED_MSG = "CAR TYPE CLOSED";
	
	/**
	 * "No rates" code and texts. NO_RATES_FOUND_FOR_THIS_REQUEST_MSG and
	 * NO_RATE_FOUND_FOR_CRITERIA are separate wordings with no code of their own.
	 */
	public final static int CAR_NO_RATES_TO_DISPLAY_INT = 12245;
	public final static String CAR_NO_RATES_TO_DISPLAY_MSG = "NO RATES TO DISPLAY";
	public final static String NO_RATES_FOUND_FOR_THIS_REQUEST_MSG = "NO RATES FOUND FOR THIS REQUEST";
	public final static String NO_RATE_FOUND_FOR_CRITERIA = "NO RATE FOUND FOR REQ CRITERIA";
	public final static String NO_VEHICLE_FOR_REQ_CATEGORY_MSG = "NO VEHICLE FOR REQ CATEGORY";

	public final static int CAR_NO_RATES_FOR_COMPANY_CITY_INT=902;
	/**
	 * Same string as NO_RATES_FOR_REQ_CMPNY at the end of this block.
	 */
	public final static String CAR_NO_RATES_FOR_COMPANY_CITY_MSG=  "NO RATES FOR REQ CMPNY/CITY";
	public final static String NOTHING_FOUND_FOR_REQ_CITY_MSG =  "NOTHING FOUND FOR REQ CITY";
	public final static String NOTHING_FOUND_FOR_REQ_STATE_MSG =  "NOTHING FOUND FOR REQ STATE";
	public final static String NOTHING_FOUND_FOR_REQ_COUNTRY_MSG =  "NOTHING FOUND FOR REQ COUNTRY";
	public final static String CARS_NOT_AVAIL_CHECK_DTE_TIME_MSG =  "CARS NOT AVAIL-CHECK DTE/TIME";
	public final static String RATE_NOT_AVAIL_CHECK_MIN_RNTL_MSG =  "RATE NOT AVAIL-CHECK MIN RNTL";
	public final static String RATE_NOT_AVAIL_CHECK_ADV_BKG_MSG =  "RATE NOT AVAIL-CHECK ADV BKG";
	public final static String CAR_TYPES_ON_REQUEST_MSG =  "CAR TYPES ON REQUEST";
	public final static String RATE_ON_REQUEST_MSG =  "RATE ON REQUEST";
	public final static String REQUESTED_RATE_NOT_AVAILABLE_MSG =  "REQUESTED RATE NOT AVAILABLE";
	public final static String NO_RATES_FOR_REQ_CMPNY =  "NO RATES FOR REQ CMPNY/CITY";
	
	public final static int CAR_RATE_RULE_NOT_AVAILABLE_INT = 1070;
	/**
	 * The value ends with a trailing space, so it equals a received text only if that text keeps
	 * the space; a trimmed text will not match.
	 */
	public final static String RATE_RULE_NOT_AVAILABLE_MSG = "RATE RULE NOT AVAILABLE ";
	

	/**
	 * 4543 is also INVALID_RATE_ID_INT, two names for one value.
	 */
	public final static int INVALID_RATE_IDENTIFIER_INT=4543;
	
	public final static int CAR_TERMS_LOC_CLOSED_AT_RETURN_TIME_INT=8380;
	/**
	 * Same text as LOC_CLOSED_AT_RETURN_TIME in the closed-location block, here paired with code
	 * 8380.
	 */
	public final static String CAR_TERMS_LOC_CLOSED_AT_RETURN_TIME_MSG="LOCATION CLOSED AT RETURN TIME";
	
	public final static int INVALID_VEHICLE_TYPE_CODE_INT=10493;
	public final static String INVALID_VEHICLE_TYPE_CODE_MSG="INVALID VEHICLE TYPE CODE";
	
	/**
	 * Same value as CAR_INVALID_VEHICLE_TYPE_INT, and it has no message constant of its own.
	 */
	public final static int INVALID_VEHICLE_TYPE_INT=530;
	
	public final static int INVALID_PICK_UP_DATE_INT=525;
	public final static String INVALID_PICK_UP_DATE_MSG="INVALID PICK UP DATE";
	
	public final static int INVALID_DATE_INT=6737;
	
	public final static int COMPLETE_ACCESS_RATE_FEATURES_UNAVAILABLE_INT=9678;
	public final static String COMPLETE_ACCESS_RATE_FEATURES_UNAVAILABLE_MSG="COMPLETE ACCESS RATE FEATURES UNAVAILABLE";
	
	/**
	 * 1 is also CHECK_FORMAT further down; either name compares equal to the same code.
	 */
	public final static int CHECK_FORMAT_INT = 1;
	public final static String CHECK_FORMAT_MSG = "CHECK FORMAT";
	/**
	 * Code and text for an unavailable system; they are paired by name only.
	 */
	public final static int SYSTEM_NOT_AVAILABLE_INT = 99;
	public final static String SYSTEM_NOT_AVAILABLE_MSG = "SYSTEM NOT AVAILABLE";
	/**
	 * Int-only codes with no paired texts. INVALID_RATE_CODE_INT (533) and INVALID_RATE_ID_INT
	 * (4543) repeat values held by other names above.
	 */
	public final static int INVALID_LOCATION_INT = 2711;
	public final static int INVALID_COMPANY_CODE_INT = 697;
	public final static int INVALID_RATE_CATEGORY_INT = 10471;
	public final static int INVALID_RATE_CODE_INT = 533;
	public final static int INVALID_RATE_ID_INT = 4543;
	
	/**
	 * Three sell-failure codes; 420 and 421 are adjacent values but separate constants, so each
	 * needs its own comparison.
	 */
	public final static int PNR_LONG_SELL_FAILURE_CLASS_OF_SERVICE = 104;
	public final static int PNR_LONG_SELL_FAILURE_WAITLIST_OPEN = 420;
	public final static int PNR_LONG_SELL_FAILURE_WAITLIST_CLOSED = 421; 
	
	//Hotel Errors
	public final static String ERR_HTL_BS_NOT_RECOGNISED = "/BS NOT RECOGNISED";
	/**
	 * Three spellings of the same kind of rejection, differing in slash, hyphen and suffix; each
	 * matches only its exact form.
	 */
	public final static String ERR_HTL_BS_NOT_RECOGNISED_1 = "BS- NOT RECOGNISED";
	public final static String ERR_HTL_BS_NOT_RECOGNISED_STDA = "BS- NOT RECOGNISED - USE STANDARD ACCESS";
	public final static String ERR_HTL_INVALID_BOOKING_SOURCE = "INVALID BOOKING SOURCE";
	public final static String ERR_HTL_INVALID_BOOKING_SOURCE_NUMBER = "INVALID BOOKING SOURCE NUMBER";
	public final static String ERR_HTL_CANNOT_GUARANTEE_INVALID_NUMBER = "CANNOT GUARANTEE INVALID NUMBER";
	public final static String ERR_HTL_INVALID_CREDIT_CARD_NUMBER = "INVALID CREDIT CARD NUMBER";
	public final static String ERR_HTL_INVALID_CREDIT_CARD_NUMBER_FORMAT = "INVALID FORMAT ENTER EXP FOR EXPIRATION DATE /G-"; 
	public final static String ERR_HTL_INVALID_FORM_OF_GUARANTEE = "INVALID FORM OF GUARANTEE";
	public final static String ERR_HTL_INVALID_CORPORATE_ID_AS_GUA = "INVALID CORPORATE ID NUMBER /G-"; 
	public final static String ERR_HTL_INVALID_BOOKINGSOURCE_AS_GUA = "INVALID BOOKING SOURCE NUMBER /G-";
	public final static String ERR_HTL_INVALID_FREQUENT_ID_AS_GUA = "INVALID CUSTOMER ID /G-";
	public final static String ERR_HTL_INVALID_FORMAT_GUARANTEE = "/G-INVALID FORMAT";
	public final static String ERR_HTL_INVALID_CREDIT_CARD_TYPE = "INVALID CREDIT CARD TYPE";
	public final static String ERR_HTL_CC_GUARANTEE_REQUIRED = "CREDIT CARD GUARANTEE REQUIRED";
	public final static String ERR_HTL_CC_IS_DEPOSIT_MUST_EXIST = "CC IS DEPOSIT, CC MUST EXIST";
	public final static String ERR_HTL_DEPOSIT_INVALID = "INVALID FORM OF DEPOSIT";
	public final static String ERR_HTL_CC_NEEDS_EXPIRATION_DATE = "CREDIT CARD NEEDS EXPIRATION DATE";
	public final static String ERR_HTL_DEPOSIT_REQUIRED = "DEPOSIT REQUIRED";
	public final static String ERR_HTL_DP_REQUIRED = "/DP - REQUIRED";
	public final static String ERR_HTL_GUARANTEE_REQUIRED = "GUARANTEE REQUIRED";
	/**
	 * The 31 and 2 limits exist only inside these message texts. Nothing in this interface
	 * enforces them, so changing a limit elsewhere does not update the text.
	 */
	public final static String ERR_HTL_GUARANTEE_TOO_LONG = "INVALID LENGTH ON OPTION /G- MAXIMUM IS 31";
	public final static String ERR_HTL_GUARANTEE_TOO_SHORT = "INVALID LENGTH ON OPTION /G- MINIMUM IS 2";
	public final static String ERR_HTL_G_REQUIRED = "/G - REQUIRED";
	public final static String ERR_HTL_CHECK_CURRENCY_LOADED_BY_PROVIDER = "INVALID CURRENCY - CHECK CURRENCY LOADED BY PROVIDER";
	public final static String ERR_HTL_DEPARTURE_DAY_RESTRICTION = "DEPARTURE DAY RESTRICTION";
	public final static String ERR_HTL_ITINERARY_CANCELLED = "ITINERARY CANCELLED";
	public final static String ERR_HTL_MINIMUM_STAY_REQUIRED = "MINIMUM STAY REQUIRED";
	public final static String ERR_HTL_ROOM_NOT_AVAILABLE_OR_RESTRICTED = "ROOM OR RATE NOT AVAILABLE OR RESTRICTED";
	public final static String ERR_HTL_NO_ROOMS_AVAILABLE = "NO ROOMS AVAILABLE";
	public final static String ERR_HTL_NO_ROOMS_AVAILABLE_AT_REQUESTED_PROPERTY = "NO ROOMS AVAILABLE AT REQUESTED PROPERTY";
	public final static String ERR_HTL_NEED_CD_WITH_CORPORATE_CATEGORY = "NEED /CD WITH CORPORATE CATEGORY";
	public final static String ERR_HTL_CD_REQUIRED = "/CD REQUIRED";
	public final static String ERR_HTL_INVALID_GUEST_NUMBER = "INVALID LENGTH ON OPTION FOR CHAIN GIVEN  -- /ID";
	public final static String ERR_HTL_INVALID_CUSTOMER_ID = "INVALID CUSTOMER ID";
	public final static String ERR_HTL_INVALID_OPTION_ID = "OPTION INVALID FOR CHAIN -- /ID-";
	public final static String ERR_HTL_EXPIRATION_DATE_ARRIVAL = "EXPIRATION DATE MISSING OR INVALID";
	public final static String ERR_HTL_VERIFY_CREDIT_CARD = "VERIFY CREDIT CARD";
	public final static String ERR_HTL_RESTRICTED_OPTION = "RESTRICTED OPTION-NOT ALLOWED";
	/**
	 * This and the next two values are short option fragments rather than full messages. This one
	 * begins with a space and ends with a hyphen, and exact matches must keep both.
	 */
	public final static String ERR_HTL_RESTRICTED_OPTION_ID = " /ID-";
	public final static String ERR_HTL_BS_RESTRICTED = "/BS";
	public final static String ERR_HTL_FT_RESTRICTED = "/FT-";
	public final static String ERR_HTL_FT_INVALID_OPTION = "OPTION INVALID FOR CHAIN  -- /FT-";
	public final static String ERR_HTL_FT_INVALID_LENGTH = "INVALID LENGTH ON OPTION FOR CHAIN GIVEN  -- /FT-";
	public final static String ERR_HTL_CD_NOT_RECOGNISED = "/CD- NOT RECOGNISED";
	public final static String ERR_HTL_ID_NOT_RECOGNISED = "/ID- NOT RECOGNISED";
	public final static String ERR_HTL_INVALID_CREDIT_CARD = "INVALID CREDIT CARD FOR CHAIN";
	public final static String ERR_HTL_ERROR_IN_CREDIT_CARD_DATE = "ERROR IN CREDIT CARD DATE";
	public final static String ERR_HTL_INVALID_FORM_OF_GUARANTEE_HF_DISPLAY = "INVALID FORM OF GUARANTEE CHECK HF-DISPLAY";
	public final static String ERR_HTL_SAME_DAY_BOOKING_NOT_ALLOWED = "SAME DAY BOOKING NOT ALLOWED";
	public final static String ERR_HTL_MAXIMUM_ADVANCE_DAYS_BOOKING_EXCEEDED = "MAXIMUM ADVANCE DAYS BOOKING EXCEEDED";
	/**
	 * An int code placed among the String hotel messages; it has no paired text.
	 */
	public final static int ERR_HTL_CHECK_FORM_OF_PAYMENT = 316;
	
	/**
	 * Hotel integer codes for property, PNR and connection failures.
	 */
	public final static int ERR_HTL_INVALID_PROPERTY_OR_CHAIN_CODE = 2864;
	public final static int ERR_HTL_UNEXPECTED_PNR_ACTIVITY = 25866;
	public final static int ERR_HTL_SIMULTANEOUS_CHANGES_TO_PNR = 387;
	public final static int ERR_HTL_AGGREGATOR_CONNECTION_TIMEOUT = 25860;
	public final static int ERR_HTL_PAYMENT_NOT_ALLOWED = 27812;
	public final static int ERR_HTL_MISSING_CARD_VERIFICATION_VALUE = 28926;
	public final static int ERR_HTL_INVALID_CC_EXPIRATION_DATE = 1426;
	
	public final static String CANNOT_PROCESS_THE_RESERVATION_MSG = "CANNOT PROCESS THE RESERVATION";
	/**
	 * Duplicates CHECK_FORMAT_INT's value of 1 under a shorter name.
	 */
	public final static int CHECK_FORMAT = 1;
	/**
	 * Air segment codes; the trailing comments on the last two lines are their only annotation.
	 */
	public final static int CHECK_FLIGHT_NUMBER = 7;
	public final static int INVALID_AIRLINE_CODE=817;
	public final static int CHECK_CITY_PAIR=3568;
	public final static int FLIGHT_NOT_OPERATIONAL=1645;
	public final static int INVALID_PARAMETER = 8004; //STDA
	public final static int GENERAL_ERROR = 4000; //STDA
	
	/**
	 * Two spaces separate "OPTION" from "--", as in ERR_HTL_FT_INVALID_OPTION, and exact matches
	 * need both spaces.
	 */
	public final static String ERR_HTL_FT_INVALID_OPTION_FOR_TRANSACTION = "TRANSACTION DOES NOT ALLOW OPTION  -- /FT-";
	
	public final static int ERR_HTL_ALREADY_CONFIRMED_FOR_SAME_GUEST = 9036;
	/**
	 * The text ends at "WITH", so a full received message can only be matched against it with a
	 * starts-with or contains test, not equality.
	 */
	public final static String ERR_HTL_INVALID_ROOM_TYPE = "INVALID ROOM TYPE WITH";
	public final static int ERR_HTL_PROPERTY_NOT_CORRECTLY_CONFIGURED_FOR_PREPAYMENT_RATE = 32316;
	/**
	 * Hotel payment and card-result codes. The values from here through ERR_HTL_CC_NOT_ACCEPTED
	 * all differ from one another, so the whole block can sit in one switch.
	 */
	public final static int ERR_HTL_PAYMENT_FAILED = 32314;
	public final static int ERR_HTL_PAYMENT_CC_FAILED = 32315;
	public final static int ERR_HTL_ONE_FORM_PAYMENT_ALLOWED = 31675;
	public final static int ERR_HTL_CC_DENIAL_CALL_TO_AUTHORISE = 4154;
	public final static int ERR_HTL_CC_PICKUP = 4160;
	public final static int ERR_HTL_CC_DO_NOT_HONOR = 4165;
	public final static int ERR_HTL_INVALID_SEQUENCE_NUMBER = 2312;
	public final static int ERR_HTL_CC_SPECIAL_PICKUP = 4161;
	public final static int ERR_HTL_CC_INVALID_AMOUNT = 4393;
	public final static int ERR_HTL_CC_NO_SUCH_ACCOUNT = 4390;
	public final static int ERR_HTL_CC_INVALID_BIN = 4157;
	public final static int ERR_HTL_CC_RENTER_TRANSACTION = 4368;
	public final static int ERR_HTL_CC_LOST_CARD = 4162;
	public final static int ERR_HTL_CC_STOLEN_CARD = 4163;
	public final static int ERR_HTL_CC_INSUFFICENT_FUNDS = 4167;
	public final static int ERR_HTL_CC_NO_CHECKING_ACCOUNT = 4379;
	public final static int ERR_HTL_CC_NO_SAVING_ACCOUNT = 4380;
	public final static int ERR_HTL_CC_EXPIRED_CARD = 4369;
	public final static int ERR_HTL_CC_TKT_ERROR = 3953;
	public final static int ERR_HTL_CC_TRANSACTION_NOT_PERMITTED_TO_CARDHOLDER = 4382;
	public final static int ERR_HTL_CC_TRANSACTION_NOT_ALLOWED_AT_TERMINAL = 15712;
	public final static int ERR_HTL_SUSPECT_FRAUD = 12419;
	public final static int ERR_HTL_CC_RESTRICTED_CARD = 4384;
	public final static int ERR_HTL_CC_INCORRECT_PIN = 4381;
	public final static int ERR_HTL_CC_ISSUER_INOPERATIVE = 4158;
	public final static int ERR_HTL_CC_CANNOT_LEGALLY_PROCESS= 4374;
	public final static int ERR_HTL_DUPLICATE_TRANSMISSION = 12435;
	public final static int ERR_HTL_ERROR_AT_PAYMENT = 32603;
	public final static int ERR_HTL_PAYMENT_NOT_COMPLETED = 32392;
	public final static int ERR_HTL_REFER_CARD_ISSUER = 4155;
	public final static int ERR_HTL_INVALID_PROVIDER = 4156;
	public final static int ERR_HTL_INVALID_TRANSACTION = 4166;
	public final static int ERR_HTL_SECURITY_VIOLATION = 12431;
	public final static int ERR_HTL_CAPTURE_FAILED = 28895;
	public final static int ERR_HTL_COMMUNICATION_ERROR=3248;
	public final static int ERR_HTL_INVALID_CARD = 4751;
	/**
	 * The trailing marker covers this and the next two constants, which form one group of three
	 * codes.
	 */
	public final static int ERR_HTL_SIXPS_SYSTEM_UNAVAILABLE = 974; //SIXPS Errors
	public final static int ERR_HTL_SIXPS_GENERIC_ERROR = 12229;
	public final static int ERR_HTL_SIXPS_TIMOUT_ERROR = 21934;
	/**
	 * 31805 belongs to no group named in a comment.
	 */
	public final static int ERR_HTL_TRANSACTION_ERROR = 31805;
	public final static int ERR_HTL_CC_NOT_ACCEPTED = 314;
	
	/**
	 * Codes and text for the /SI option. The format code and the ignored-option code are ints,
	 * while the unsupported-option message is a String, so callers compare them in different ways.
	 */
	public final static int ERR_HTL_INVALID_SI_FORMAT = 1421; 
	public final static String ERR_HTL_SI_OPTION_NOT_SUPPORTED = "RESTRICTED OPTION-NOT ALLOWED -- /SI-";
	public final static int ERR_HTL_BCKEND_SI_IGNORED = 33173;
}
