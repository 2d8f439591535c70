/*
 * Gathers shared constants for the rules-driven actions: string keys for output views, events and
 * action names, int tags, zero-based positions and numeric message codes. Every field is
 * implicitly public, static and final because it sits in an interface, so a class can read them
 * qualified by the interface name or unqualified by implementing it. The primitive and String
 * fields are compile-time constants that javac copies into each class that reads them, so a
 * changed value reaches callers only once they are recompiled. No methods or mutable fields are
 * declared, so no call order applies.
 */
package com.dalrotia.ocg.standard.action.rulesdriven.util;

/**
 * Implementing this interface adds only these names to a class's scope; a field in that class with
 * the same name hides the inherited constant.
 */
public interface ConstantsRulesDriven {
    /**
     * These strings are matched as exact, case-sensitive text, so spelling and case must stay as
     * written wherever a value is stored or compared.
     */
    String ALWAYS_IN = "ALWAYS_IN";
    String IN_AND_OUT = "IN_AND_OUT";
    String OUT_IF_NO_IN = "OUT_IF_NO_IN";
    String OUT_FOR_MORE = "OUT_FOR_MORE";
    String SORT_CRITERIA_PREF = "R";

    // tags found in messages
    int TAG_IN_AND_OUT = 0;
    /**
     * The four tags hold 0 to 3 with no repeats, with TAG_IN_AND_OUT above holding 0, so each can
     * be its own switch case.
     */
    int TAG_ALL_IN = 1;
    int TAG_ALL_OUT = 2;
    int TAG_OUT_IF_NO_IN = 3;

    int MAX_SEGMENTS_IN_1A_FARE_DRIVEN = 3;
    String AMADEUS_GDS = "1A";

    /**
     * Output names join a folder and a name with a slash, for example RulesDrivenCar with
     * CarSearchRulesDrivenOutput; the justification outputs and ADD_ELEMENT_OUTPUT use other
     * folders than the car and hotel ones.
     */
    String CAR_SEARCH_RULES_DRIVEN_OUTPUT = "RulesDrivenCar/CarSearchRulesDrivenOutput";
    String CAR_AVAIL_RULES_DRIVEN_OUTPUT = "RulesDrivenCar/CarAvailabilityRulesDrivenOutput";

    String HOTEL_SEARCH_RULES_DRIVEN_OUTPUT = "RulesDrivenHotel/HotelSearchRulesDrivenOutput";
    String HOTEL_AVAIL_RULES_DRIVEN_OUTPUT = "RulesDrivenHotel/HotelAvailabilityRulesDrivenOutput";
    String ROOM_AVAIL_RULES_DRIVEN_OUTPUT = "RulesDrivenHotel/RoomAvailabilityRulesDrivenOutput";

    String CITY_LOCATIONS_RULES_DRIVEN_OUTPUT = "RulesDrivenCar/CityLocationsRulesDrivenOutput";
    String QUICKSTART_SEARCH_OUTPUT = "RulesDrivenQuickstart/QuickStartSearchOutput";
    String TRAVEL_PLANNER_NAVIGATION_OUTPUT = "RulesDrivenMixed/TravelPlannerNavigationOutput";
    String ASK_JUSTIFICATION_OUTPUT = "pnr/AskJustificationOutput";
    String ASK_MULTIPLE_JUSTIFICATION_OUTPUT = "RulesDrivenQuickShopper/AskMultipleJustificationOutput";
    String ADD_ELEMENT_OUTPUT = "pnr/AddElementsOutput2";
    String RAIL_AVAIL_RULES_DRIVEN_OUTPUT = "RulesDrivenTrain/TrainAvailabilityRulesDrivenOutput";

    /**
     * Event names mix lower case, camel case and dotted forms such as pax.required, so any new
     * event must copy the exact text it is compared against.
     */
    String EVENT_SUCCESS = "success";
    String EVENT_ERROR = "error";
    String EVENT_NO_AVAIL = "NoAvail";
    String EVENT_NO_AVAIL_BOOK_ANOTHER_ROOM = "noAvailAnotherRoom";
    String EVENT_PAXREQUIRED = "pax.required";
    String EVENT_NOTHING_MODIFY = "nothingToModify";
    String EVENT_CAR_LIST = "carList";
    String EVENT_SEARCH_MULTIPLE_CITY = "MultipleCity";
    String EVENT_SEARCH_INVALID = "RequestNotValid";
    String EVENT_AIR_TRAIN_ASSISTANCE = "Assistance";

    String RAIL_EVENT_SEARCH_MULTIPLE_CITY = "RailMultipleCity";

    String EVENT_REDIRECT_SCHEDULE = "RedirectSchedule";

    String EVENT_FARE_SUCCESS_SINGLE_FARE = "successSingleFare";

    String EVENT_FARE_SUCCESS_MULTIPLE_FARES = "successMultipleFares";

    String EVENT_LIGHT_RAIL = "lightRail";

    String EVENT_LIST_EXTERNAL_PROVIDERS = "listExternalProvider";
    String EVENT_IFRAME_EXTERNAL_PROVIDERS = "displayExternalProvider";

    String EVENT_SUCCESS_HARP = "success_harp";

    String ACTION_LIST_RATES_AND_DETAILS_HARP= "ListRatesAndDetailsRulesDriven";

    /**
     * Car related constants
     */

    String CITY_LOCATION_ACTION = "CarCityLocationSearch";
    String GET_STR_ACTION = "GetSTR";

    /**
     * air related constants
     */
    String AIR_SEARCH_ACTION = "AirSearchRulesDriven";
    String RAIL_SEARCH_ACTION = "TrainSearchRulesDriven";
    String MIXED_AIR_RAIL_SEARCH = "MixedScheduleDrivenSearchAction";
    String AIR_AVAILABILITY_RULES_DRIVEN_ACTION = "AirAvailabilityRulesDriven";

    /**
     * hotel related constants
     */

    String HOTEL_SEARCH_RULES_DRIVEN_ACTION= "HotelSearchRulesDriven";
    String HOTEL_AVAILABILITY_RULES_DRIVEN_ACTION = "HotelAvailabilityRulesDriven";
    String ROOM_AVAILABILITY_RULES_DRIVEN_ACTION =   "RoomAvailabilityRulesDriven";

    /**
     * error constants
     */
    int OK_FOR_CAR_AVAIL = 0;
    /**
     * OK_FOR_CAR_AVAIL, REQUEST_OK and REQUEST_KO hold 0, 1 and 2, so all three are distinct and
     * can be told apart by equality.
     */
    int REQUEST_OK = 1;
    int REQUEST_KO = 2;
    int MAX_HOTEL_CHAIN_CODES = 60;
    int MAX_HOTEL_PROPERTY_CODES = 60;
    /**
     * NEVER_USE_APPROVAL has the same text as NEVER further down, NOT_RULE_COMPLIANT_USE_APPROVAL
     * matches NON_RULES_COMPLIANT, and ALWAYS_USE_APPROVAL matches ALWAYS, so String.equals treats
     * each pair as one value.
     */
    String NEVER_USE_APPROVAL = "NEVER";
    String NOT_RULE_COMPLIANT_USE_APPROVAL = "NON_RULES_COMPLIANT";

    String ALWAYS_USE_APPROVAL = "ALWAYS";
    String TIME_LIMIT_NOT_RULE_COMPLIANT_USE_APPROVAL = "TIME_LIMIT_NON_RULES_COMPLIANT";
    String TIME_LIMIT_USE_APPROVAL = "TIME_LIMIT";


    String FAKE = "FAKE";
    /**
     * Used to parsing approval response
     */
    int POSITION_USER_COMMUNITY_ID = 0;
    /**
     * Positions are zero-based indices, so POSITION_USER_COMMUNITY_ID above picks the first
     * element of a parsed record and POSITION_USER_ID the second.
     */
    int POSITION_USER_ID = 1;
    int POSITION_FIRST_NAME = 2;
    int POSITION_LAST_NAME = 3;
    int POSITION_EMAIL = 4;
    int POSITION_IN_OUT_STATUS = 4;

    /**
     * errors codes
     */
    int WARNING_HOTEL_SEGMENT = 66100;
    /**
     * Message codes are plain ints; most sit between 66100 and 66400, while 120071, 120072, 120096
     * and the 131220 to 131229 group use separate ranges, so a range check must cover each group
     * it means to catch.
     */
    int ERROR_NO_TRAVEL_APPROVER = 66101;
    int WARNING_NO_RESULT_SUBMIT_STR = 66259;
    int WARNING_MULTIPLE_PICKUP_LOCATIONS = 66265;
    int WARNING_MULTIPLE_DROPOFF_LOCATIONS = 66266;
    int ERROR_OTHER_ALTERNATIVES_NOT_ALLOWED = 66267;
    int HOTEL_IN_POLICY_RESULTS_FOUND_BUT_NOT_COMPATIBLE_WITH_USER_PREF = 66261;
    int AIR_IN_POLICY_RESULTS_FOUND_BUT_NOT_COMPATIBLE_WITH_USER_PREF = 66277;
    int CAR_IN_POLICY_RESULTS_FOUND_BUT_NOT_COMPATIBLE_WITH_USER_PREF = 66278;
    int CAR_IN_POLICY_RESULTS_FOUND_BUT_NOT_COMPATIBLE_WITH_USER_PREF_COMPLIANT_WITH_RULES = 120096;
    int WARNING_ALL_ROOMS_OUT_FOR_HOTEL_IN = 66279;

    int WARNING_WEBFARE_IS_PRESENT_BEFORE_BOOKING = 66107;

    int WARNING_ON_HOLD_APPROVAL = 131220;
    int WARNING_ON_HOLD_NO_APPROVAL = 131221;
    int WARNING_NO_ON_HOLD_APPROVAL = 131222;
    int WARNING_NO_ON_HOLD_NO_APPROVAL = 131223;
    int WARNING_EXTPROV_ON_HOLD_APPROVAL = 131224;
    int WARNING_EXTPROV_ON_HOLD_NO_APPROVAL = 131225;
    int WARNING_EXTPROV_NO_ON_HOLD_APPROVAL = 131226;
    int WARNING_EXTPROV_NO_ON_HOLD_NO_APPROVAL = 131227;


    int WARNING_INSTANT_PURCHASE_CONFLICT = 66108;

    int ERROR_NO_PREF_AVAIL = 66241;

    int ERROR_NO_HOTEL_AVAIL = 1232;
    int INFO_GO_BACK_TO_EXTERNAL_APPLICATION = 66400;
    int INFO_HOTEL_PROPERTY_REQUEST_RATE_LIMITATION = 120071;
    int ERROR_INVALID_HOTEL_DEFINED_IN_RULE = 120072;

    /**
     * Type of airport from results
     */
    String CITY_TYPE = "C";
    /**
     * Each type code is a single upper-case letter, with CITY_TYPE above holding C, so a value
     * matches only the exact one-letter string.
     */
    String AIRPORT_TYPE = "A";
    String DELCOL_TYPE = "Z";

    /**
     * Database boolean type
     */
    String DB_BOOL_Y = "Y";
    /**
     * Y and N are single upper-case letters, so a lower-case y or n equals neither under
     * String.equals.
     */
    String DB_BOOL_N = "N";

    String ADD_ELEMENTS_ACTION_RULES_DRIVEN = "AddElementsRulesDriven";
    String REQUEST_ADDITIONAL_INFORMATION_RULES_DRIVEN = "RequestAdditionalInformationRulesDriven";

    String TRAVEL_SHOPPER_FARE_DRIVEN_BOOK_FARE = "TravelShopperFareDrivenBookFare";

    /**
     * catalog service constants
     */
    String GET_SERVICE_CATALOG_ACTION = "GetServiceCatalog";

    /**
     * Justification positions are zero-based as well, so code, type and description take indices
     * 0, 1 and 2 of a split entry.
     */
    int POSITION_JUSTIFICATION_CODE = 0;
    int POSITION_JUSTIFICATION_TYPE = 1;
    int POSITION_JUSTIFICATION_DESCRIPTION = 2;

    String NEVER = "NEVER";
    String NON_RULES_COMPLIANT = "NON_RULES_COMPLIANT";
    String ALWAYS = "ALWAYS";

    /* CAR LABELS*/
    String LANG_CAR_LOCATION_DESCRIPTION = "LANG_CAR_LOCATION_DESCRIPTION";

    String SL_DISCOUNT_LABEL_LIST = "SL_DISCOUNT_LABEL_LIST";

    /* RAIL */
    String SNCF = "SNCF";
    String DBAHN = "DBAHN";
    String SWEDISH_RAIL = "SWEDISH_RAIL";
    String SJ = "SJ";
    String FRR = "FRR";
    String UKR = "UKR";

    /**
     * SavedSearch Schedule changes constants
     */

    String CHANGE_DATE = "c_date";
    String CHANGE_HOUR = "c_hour";
    String ADD_ELEMENT = "a_element";
    String DELETE_ELEMENT = "d_element";
    String AIR_RAIL_DISPLAY_RULE = "AIR_RAIL";
    String CAR_DISPLAY_RULE = "CAR";
    String HOTEL_DISPLAY_RULE = "HOTEL";
    String HARP = "HARP";

    /* End SavedSearch Schedule Changes constants */

    /* Subscribe to notifications constants */

    String[] PARAMETER_ID_CUSTOM_REQUEST = {"8", "10", "6", "16"};

    /* End subscribe to notifications constants */


    String MULTI_FARE_NO = "MULTI_FARE_NO";
    /**
     * TYPE_WEB_FARE here and WEB_FARE further down hold the same text, so either constant matches
     * the same value.
     */
    String MULTI_FARE_SCHEDULE = "MULTI_FARE_SCHEDULE";
    String MULTI_FARE_ALL = "MULTI_FARE_ALL";
    String ONE_SHOT_SHOPPER = "ONE_SHOT_SHOPPER";
    String TYPE_AIR = "AIR";
    String TYPE_WEB_FARE = "WEB_FARE";
    String TYPE_RAIL = "RAIL";

    // Approval process constants
    String APPROVAL_PROCESS_FORCED = "FORCED";

    // Filter Integrated constants

    String FILTER_INTEGRATED = "FILTER_INTEGRATED";
    String INTEGRATED_ID = "EXTERNAL_PROVIDER";



    /**
     * The default is a string rather than a number, so it is stored and compared as text.
     */
    String DEFAULT_LAST_TICKETING_TIME_LIMIT = "H0";

    String SCHEDULE_EVENT = "avail.schedule";
    String FARE_EVENT = "avail.fare";
    String KEY_UNUSED_TICKET_ACTION = "GetUnusedTickets";
    String EVENT_NOT_COMPLIANT = "notCompliant";
    int AMBIGUOUS_PICKUP_LOCATION_ERROR = 20022;
    int AMBIGUOUS_DROPOFF_LOCATION_ERROR = 20027;

    // flag for previous booking air types
    String PREVIOUS_AIR_TYPE_STANDARD = "STANDARD";
    String WFEVENT_TRIPSUMMARY_ADD = "pnr.tripsummary.add";
    String UNIFARES_TYPE_OF_CORPORATE_FARE = "2";
    String TRIP_REASON_BUSINESS = "BUSINESS";
    String SSO_LOGIN = "SSO";
    String MIXED_SEARCH_TYPE = "MIXED";
    int CODE_SPLIT_BY_AIRLINE = 5;
    int CODE_MULTIPLE_FARE = 3;
    int TRANSACTION_FARING = 1;
    int GDS_API_ERROR = 4002;
    int VALIDATING_CARRIER_ERROR = 2673;
    String ATL_TYPE_ATL = "ATL";
    String ATL_TYPE_LTD = "LTD";
    int MAX_DISPLAY_RANK = 4;

    String MGDSPRICER = "MGDSPRICER";
    String TRAVELSHOPPER_SINGLEVIEW_EJB_HANDLE = "TRAVELSHOPPER_SINGLEVIEW_EJB_HANDLE";

    int WARNING_NO_MULTIPLE_APPROVERS_FOR_BOOKING_WITH_LCC = 131229;

    /**
     * TRUE and FALSE are upper-case strings, not booleans; Boolean.parseBoolean ignores case and
     * reads TRUE as true, while String.equals against a lower-case true does not match.
     */
    String TRUE = "TRUE";
    String FALSE = "FALSE";

    String WEB_FARE = "WEB_FARE";
    String PERSISTANT_CATALOG = "PERSISTANT";

    String CATALOG_SERVICE_PAGE = "FARE";
    String SCHEDULE = "SCHEDULE";
    String OFFLINE_ACTION = "CreateSTROffline";
    String REBOOK_FEE="51";
    String KICKBACK_REBATE_PERCENTAGE="70";
    String RESIDENT_CARD_TYPE_INVALID = "CR";

    String BOOK_ANOTHER_ROOM = "BOOK_ANOTHER_ROOM";
}
