/*
 * Holds the shared RIOGRANDE literals: return codes, error-type letters and severity numbers,
 * trip, cabin and traveller codes, fare command and fare type codes, sort and filter keys, search
 * and paging defaults, workflow names, stored procedure names and default messages. As fields of
 * an interface, every field is implicitly public static final, and any class that implements
 * RgConstants can use them unqualified. The int, boolean and String fields set from literals or
 * from other such fields are compile-time constants copied into the classes that use them, so a
 * changed value only reaches a caller once that caller is recompiled; the Integer fields are read
 * at run time instead. DEFAULT_SORT_BY "S" is the same key as SORT_BY_PRICE, and the default 25
 * recommendations per page lies inside the 10 to 100 range, so the 200 requested by default fill 8
 * pages.
 */
package com.dalrotia.ocg.standard.business.riogrande.common;

/**
 * <p>
 * Title: Core Miscellaneous Interface
 * </p>
 * <p>
 * Functional Area: Miscellaneous
 * </p>
 * <p>
 * Description: Container for global RIOGRANDE Constants
 * </p>
 */
public interface RgConstants {

    /**
     * ERROR and API_ERROR both hold -1, and SUCCESS and API_SUCCESS both hold 0, so a result
     * compared against either pair gives the same answer.
     */
    public static final int ERROR = -1;

    public static final int SUCCESS = 0;

    public static final int API_ERROR = -1;

    public static final int API_SUCCESS = 0;

    /**
     * These letters overlap other codes in this interface: "E" is also CABIN_ECONOMY, and "F" is
     * also CABIN_FIRST and TYPE_FLIGHT, so the field a code came from must be known before it is
     * compared.
     */
    public static final String ERROR_TYPE_FATAL = "F";

    public static final String ERROR_TYPE_ERROR = "E";

    public static final String ERROR_TYPE_WARNING = "W";

    public static final String ERROR_TYPE_INFO = "I";

    /**
     * The severity numbers rise with gravity, from INFO 1 up to FATAL 4, so a larger number means
     * a more severe message when two are compared numerically.
     */
    public static final int ERROR_NUMBER_FATAL = 4;

    public static final int ERROR_NUMBER_ERROR = 3;

    public static final int ERROR_NUMBER_WARNING = 2;

    public static final int ERROR_NUMBER_INFO = 1;

    public static final String PRODUCT_NAME = "RIOGRANDE";

    public static final String RGCACHE_JNDI_NAME = "business.riogrande.ejb.RgCache";

    public static final String TRIP_TYPE_ONE_WAY = "O";

    public static final String TRIP_TYPE_ROUND_TRIP = "R";

    public static final String TRIP_TYPE_COMPLEX = "C";

    /**
     * Resolves to "O" at compile time, the one-way code.
     */
    public static final String DEFAULT_TRIP_TYPE = TRIP_TYPE_ONE_WAY;

    // Cabin
    public static final String CABIN_FIRST = "F";

    public static final String CABIN_BUSINESS = "B";

    public static final String CABIN_ECONOMY = "E";

    // Traveler Type
    public static final String PAX_TYPE_ADULT = "ADT";

    public static final String PAX_TYPE_CHILD = "CHD";

    public static final String PAX_TYPE_INFANT = "INF";

    // Fare Class Filter For Shopping Requests

    public static final int CABIN_FARE_FIRST_RESTRICTED = 1;

    public static final int CABIN_FARE_BUSINESS_RESTRICTED = 3;

    public static final int CABIN_FARE_ECONOMY_RESTRICTED = 5;

    public static final int FARE_COMMAND_TYPE_PUBLISHED = 0;

    public static final int FARE_COMMAND_TYPE_NEGOTIATED = 1;

    public static final int FARE_COMMAND_TYPE_UNIFARE = 2;

    public static final int FARE_COMMAND_TYPE_LOW_PUB_NEGO = 3;

    public static final int FARE_COMMAND_TYPE_LOW_PUB_UNI = 4;

    /**
     * The corporate command types reuse the values 1 and 2 of FARE_COMMAND_TYPE_NEGOTIATED and
     * FARE_COMMAND_TYPE_UNIFARE, so a switch cannot hold both names as separate cases (duplicate
     * case labels do not compile), and an int alone does not tell a corporate command from a
     * non-corporate one.
     */
    public static final int FARE_COMMAND_TYPE_CORP_NEGOTIATED = 1;

    public static final int FARE_COMMAND_TYPE_CORP_UNIFARE = 2;

    public static final String FARE_TYPE_AMADEUS_NEGO = "RN";

    public static final String FARE_TYPE_PUBLISHED = "RP";

    public static final String FARE_TYPE_UNIFARE = "RU";

    public static final String FARE_TYPE_CORP_UNIFARE = "RW";

    public static final String FARE_TYPE_CORP_AMADEUS_NEGO = "RC";

    public static final String EXPANDED_PARAM_NO_RESTRICTION = "NR";

    public static final String EXPANDED_PARAM_NO_ADV_PURCHASE = "NAP";

    public static final String EXPANDED_PARAM_NO_PENALTY = "NPE";

    public static final String EXPANDED_PARAM_REFUNDABLE = "RF";

    // Filter Details For Fare Command

    public static final int FARE_COMMAND_EXPAND_PARAM_NO_RESTRICTION = 0;

    /**
     * The names pair each of these ints with an EXPANDED_PARAM_ string above, for example
     * NO_ADV_PURCHASE with "NAP" and REFUNDABLE with "RF"; the values are not consecutive.
     */
    public static final int FARE_COMMAND_EXPAND_PARAM_NO_ADV_PURCHASE = 6;

    public static final int FARE_COMMAND_EXPAND_PARAM_NO_PENALTY = 16;

    public static final int FARE_COMMAND_EXPAND_PARAM_REFUNDABLE = 17;

    /**
     * Resolves to "RP", the published fare type.
     */
    public static final String DEFAULT_FARE_TYPE = FARE_TYPE_PUBLISHED;

    // Corporate Identity
    public static final String CORPORATE_IDENTITY_NEGO = "C";

    public static final String CORPORATE_IDENTITY_UNIFARE = "D";

    public static final String ITA_AVAIL_HOST = "ITA";

    public static final String APIv2_AVAIL_HOST = "FQA";

    public static final String DIST_UNIT_KM = "K";

    public static final String DIST_UNIT_MILES = "M";

    /**
     * SAME_DAY_TIME_WIN is a boxed Integer, so it is not a compile-time constant and should be
     * compared with equals; WD_NO_ERROR and WD_MAX_NUMBER_OF_RECOS_IN_CACHE below are boxed the
     * same way.
     */
    public static final Integer SAME_DAY_TIME_WIN = 0;

    /**
     * "M" is also DIST_UNIT_MILES, so a carrier code and a distance unit cannot be told apart by
     * value.
     */
    public static final String MULTIPLE_CARRIER_CODE = "M";

    public static final String YY_CODE = "YY";

    // Sorter
    /** Maximal number of airlines a user can choose to include. */
    public static final int DEFAULT_MAX_NUM_USER_INC_AIRLINES = 3;

    /** The sorting code to be used when loading the page for the first time. */
    public static final String DEFAULT_SORT_BY = "S";

    // Default Values
    /** Default number of recommendations requested for a search. */
    public static final int DEFAULT_NUM_RECOMM_REQ = 200;

    /** Default number of recommendations displayed on a page. */
    public static final int DEFAULT_RECOMM_PER_PAGE = 25;

    /** Default max count for recommendations by page. */
    public static final int DEFAULT_MAX_RECOMM_PER_PAGE = 100;

    /** Default min count for recommendations by page. */
    public static final int DEFAULT_MIN_RECOMM_PER_PAGE = 10;

    /** Default number of max connections allowed. */
    public static final int DEFAULT_MAX_CONNECTIONS = 3;

    /** Default availability host to use. */
    public static final String DEFAULT_AVAIL_HOST = RgConstants.APIv2_AVAIL_HOST;

    /** Default flight quote trace value. */
    public static final boolean DEFAULT_FQ_TRACE_ON = false;

    /** Default distant unit to use. */
    public static final String DEFAULT_DISTANT_UNIT = RgConstants.DIST_UNIT_KM;

    /** Default cabin to display. */
    public static final String DEFAULT_CABIN = RgConstants.CABIN_ECONOMY;

    /** Default Traveller Type (default is ADT). */
    public static final String DEFAULT_TRAVELLER_TYPE = PAX_TYPE_ADULT;

    /** Default Time window search up to four hours difference. */
    public static final int DEFAULT_TIME_WINDOW = 4;

    // Stored Procedures Parameters
    public static final String STORED_PROCEDURE_GET_CURRENCY_DESCRIPTION = "PSGetCurrencyDescription";

    /**
     * The stored procedure names come with the result column read from them: currency description
     * for the currency procedure, airline name for the airline procedure; the air-location
     * procedure has no column constant here.
     */
    public static final String COLUMN_CURRENCY_DESC = "CurrencyDescription";

    public static final String STORED_PROCEDURE_GET_AIRLINE_DESCRIPTION = "PSGetAirlineDescription";

    public static final String COLUMN_AIRLINE_NAME = "AirlineName";

    public static final String STORED_PROCEDURE_GET_AIR_LOCATION_FROM_NAME = "PXGetAirLocationFromName";

    public static final String DEFAULT_COL_HEADER_NAME = "Airlines";
    public static final String DEFAULT_ROW_HEADER_NAME = "Number of Stops";
    
    public static final String EMPTY_PRICE_VALUE = "----";
    /**
     * The hour and minute indicators are distinct two-character tokens starting with '%'.
     */
    public static final String DURATION_FILTER_BOX_HOUR_INDICATOR = "%H";
    public static final String DURATION_FILTER_BOX_MINUTE_INDICATOR = "%M";

    public static final String USER_TIME_WIN_FILTER_MORNING = "MORNING";

    public static final String USER_TIME_WIN_FILTER_AFTERNOON = "AFTERNOON";

    public static final String USER_TIME_WIN_FILTER_EVENING = "EVENING";

    /**
     * The three day slices share their boundaries: 12 ends morning and starts afternoon, 18 ends
     * afternoon and starts evening, so which slice a boundary hour falls in is decided by the
     * comparisons in the code that reads them; evening ends at 23, not 24.
     */
    public static final int USER_TIME_WIN_FILTER_MORNING_BEGIN = 0;

    public static final int USER_TIME_WIN_FILTER_MORNING_END = 12;

    public static final int USER_TIME_WIN_FILTER_AFTERNOON_BEGIN = 12;

    public static final int USER_TIME_WIN_FILTER_AFTERNOON_END = 18;

    public static final int USER_TIME_WIN_FILTER_EVENING_BEGIN = 18;

    public static final int USER_TIME_WIN_FILTER_EVENING_END = 23;

    // Sort parameter keys
    public static final String SORT_BY_PRICE = "S";

    /**
     * Inbound and outbound variants prefix the base letter with "I" or "O", so the departure-time
     * key "T" becomes "IT" or "OT" and the airline key "C" becomes "IC" or "OC".
     */
    public static final String SORT_BY_AIRLINE = "C";

    public static final String SORT_BY_STOPS = "P";

    public static final String SORT_BY_DURATION = "D";

    public static final String SORT_BY_DEP_TIME = "T";

    public static final String SORT_BY_ARR_TIME = "A";

    public static final String SORT_BY_INBOUND_DEP_TIME = "IT";

    public static final String SORT_BY_INBOUND_ARR_TIME = "IA";

    public static final String SORT_BY_INBOUND_AIRLINE = "IC";

    public static final String SORT_BY_INBOUND_DURATION = "ID";

    public static final String SORT_BY_OUTBOUND_DEP_TIME = "OT";

    public static final String SORT_BY_OUTBOUND_ARR_TIME = "OA";

    public static final String SORT_BY_OUTBOUND_AIRLINE = "OC";

    public static final String SORT_BY_OUTBOUND_DURATION = "OD";

    // Workflow
    public static final String WORKFLOW_RGSIMPLE = "RGSIMPLE";

    public static final String WORKFLOW_RGCOMPLEX = "RGCOMPLEX";

    public static final String WORKFLOW_RGERROR = "RGERROR";

    public static final String WORKFLOW_RGSORT = "RGSORT";

    public static final String WORKFLOW_RGFILTER = "RGFILTER";

    public static final String WORKFLOW_RGSUBSET = "RGSUBSET";

    public static final String WORKFLOW_RGCANCELFILTER = "RGCANCELFILTER";

    // Error Messages Default Values

    public static final String DEFAULT_WARNING_MSG_BAD_FILTER = "The filters chosen were too restrictive and returned no recommendations. "
            + "Please select other criteria and try again.";
    /**
     * Each message is joined from two literals at compile time, so it is still a single constant
     * string.
     */
    public static final String DEFAULT_ERROR_MSG_NO_RECOMM_FOUND = "We are unable to find recommendations for your search. "
            + "Please change your search criteria and resubmit the search.";
    public static final String DEFAULT_ERROR_MSG_API_APPLICATION_ERROR = "We are having difficulty with the request as submitted. "
            + "Please try again or contact us for further information if the problem persists.";
    
    // Various keys
    public static final String TYPE_FLIGHT = "F";
    public static final String CABIN_AVAIL_STATUS = "9";

    // Transaction result Status
    public static final String TX_FAIL = "FAIL";
    public static final String TX_SUCCESS = "SUCCESS";
    public static final String ANY_TIME = "ANY";
    

    // Sub grouping fares options
    public static final int NO_SUBGROUPING = 0;

    public static final int SUBGROUPING_BY_ALL_FEES = 1;

    public static final int SUBGROUPING_BY_ADULT_FEES = 2;
    
    // LowFareSearch request type values
    public static final int UNKNOWN_REQUEST_TYPE       = 0;
    /**
     * The request types run from 0 to 4 with 0 as the unknown type, so an int field left at its
     * default of 0 reads as UNKNOWN_REQUEST_TYPE.
     */
    public static final int WIDE_REQUEST               = 1;
    public static final int DEEP_REQUEST               = 2;
    public static final int WIDE_THEN_DEEP_REQUEST     = 3;
    public static final int DEEP_THEN_WIDE_REQUEST     = 4;

    // WebDispatcher Integer values
    public static final Integer WD_NO_ERROR = 0;
    /**
     * 400 lies outside the -128 to 127 range that Integer.valueOf must cache, so two Integer
     * objects holding 400 may be different objects and == between them can be false; compare with
     * equals. It is twice DEFAULT_NUM_RECOMM_REQ.
     */
    public static final Integer WD_MAX_NUMBER_OF_RECOS_IN_CACHE = 400;

    // Pricing constants
    public static final String POLLED_CODE                                  = "AIP";
    /**
     * Both LANG_ keys hold their own names as their values.
     */
    public static final String LANG_PRICING_MESSAGE_CODE_DESCRIPTION        = "LANG_PRICING_MESSAGE_CODE_DESCRIPTION";
    public static final String LANG_PRICING_MESSAGE_TYPE_DESCRIPTION        = "LANG_PRICING_MESSAGE_TYPE_DESCRIPTION";
    /**
     * A full text including the *5* marker, so matching it needs the exact string.
     */
    public static final String NOT_FARED_WITH_REQUESTED_PTC                 = "NOT FARED AT PASSENGER TYPE REQUESTED *5*";
    public static final int BACKEND_TICKETING_FEE                           = 13;

    public static final String INCL_AIRLINES_STRICT     = "STRICT";
    public static final String INCL_AIRLINES_NONE       = "NONE";
    public static final String INCL_AIRLINES_CONNECTING = "CONNECTING";

    //Ticketability Pre Check
    public static final String PHASE2_TICKETABILITY_PRECHECK_ACTIVATE = "TAC";
    /**
     * The activate and deactivate codes differ only in their last letter, "TAC" against "TAN".
     */
    public static final String PHASE2_TICKETABILITY_PRECHECK_DISACTIVATE = "TAN";
    
}
