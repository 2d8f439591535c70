/*
 * Holds string constants, plus a few int values, shared by name: tag names, short codes, prefixes,
 * separators and literal remark texts. The interface has no methods and no state. Every field is
 * implicitly public, static and final, and each one is a compile-time constant, so the compiler
 * copies its value into the classes that use it; after changing a value, recompile those classes
 * too. Several names carry the same value, and some values differ from their names. Comparisons
 * with String.equals or String-keyed maps see only the value, and they are case-sensitive.
 */
package com.dalrotia.ocg.standard.business.pnr.command;

/**
 * A class that implements this interface can use every constant without qualification. Other code
 * reaches the same constants as Tags.NAME without implementing it.
 */
public interface Tags {
	//Misc
	public static final String GIVEN_NAME = "GIVEN_NAME";
	/**
	 * The value drops the PNR_FARE_ prefix of the name. Data keyed by this constant holds
	 * NUMBER_OF_PAX-style text NUMBER_OF_PNRS_IN_TRIP, so a search for the constant's name will
	 * not find it.
	 */
	public static final String PNR_FARE_NUMBER_OF_PNRS_IN_TRIP = "NUMBER_OF_PNRS_IN_TRIP";
	public static final String DESCRIPTION = "DESCRIPTION";
	public static final String IS_FIRST = "IS_FIRST";

	// used for display history
	public static final String LIST_COMMAND = "LIST_COMMAND";
	public static final String LIST_PT_NUMBER = "LIST_PT_NUMBER";
	public static final String LIST_SEGMENT_ID_ASSOCIATED = "LIST_SEGMENT_ID_ASSOCIATED";
	/**
	 * RECORD_LOCATOR, REC_LOC, MAIN_REC_LOC, REC_LOC_AIRLINE and LIST_RECORD_LOCATOR all have
	 * different values, so each is a separate entry even where the names look alike.
	 */
	public static final String RECORD_LOCATOR = "RECORD_LOCATOR";
	public static final String AIRLINE = "AIRLINE";
	public static final String REC_LOC = "REC_LOC";
	public static final String USER_ID="USER_ID";
	public static final String SITE_ID="SITE_ID";
	public static final String OFFICE_ID="OFFICE_ID";

	/**
	 * The value is LOAD_CTXT_TYPE, not the constant's name, so text-based lookups must use the
	 * shortened form.
	 */
	public static final String LOAD_CONTEXT_TYPE = "LOAD_CTXT_TYPE";
	/**
	 * Unlike the surrounding constants, this holds the two-letter code IR, not a string that
	 * repeats its name.
	 */
	public static final String RETRIEVE_TYPE_IGNORE_AND_RETRIEVE = "IR";
	public static final String OFFICE_PROFILE_DATA_NEEDED = "OFFICE_PROFILE_DATA_NEEDED";
	public static final String TRAIN_RETRIEVE_NEEDED = "TRAIN_RETRIEVE_NEEDED";
	public static final String CREDIT_CARD_NUMBER = "CREDIT_CARD_NUMBER";
	public static final String MAIN_REC_LOC = "MAIN_REC_LOC";

	// Pages
	public static final String DEPARTURE_CITY = "DEPARTURE_CITY";
	public static final String ARRIVAL_CITY = "ARRIVAL_CITY";
	public static final String DEPARTURE_DATE = "DEPARTURE_DATE";
	public static final String EXPIRE_DATE="EXPIRE_DATE";
	public static final String CABIN_CODE = "CABIN_CODE";
	public static final String LIST_PNR = "LIST_PNR";
	public static final String LIST_TRAVELLER_TYPE = "LIST_TRAVELLER_TYPE";
	public static final String LIST_TRAVELLER_TYPE_PRICE = "LIST_TRAVELLER_TYPE_PRICE";
	public static final String LIST_TRAVELLER_PRICE = "LIST_TRAVELLER_PRICE";
	public static final String SEGMENT_ID = "SEGMENT_ID";
	public static final String FARE_FAMILY = "FARE_FAMILY";
	public static final String CABIN="CABIN";
	public static final String CREATION_MODE="CREATION_MODE";
	public static final String TICKET_TYPE="TICKET_TYPE";
	/**
	 * The value is the short form PAX. It is distinct from PASSENGER_NUMBER and NUMBER_OF_PAX,
	 * which are separate entries.
	 */
	public static final String PAX_NUMBER="PAX";
	
	public static final String NICKNAME="NICKNAME";
	public static final String NB_AIR="NB_AIR";
	public static final String NB_TOUR="NB_TOUR";
	public static final String NB_CAR="NB_CAR";
	public static final String NB_TRAIN="NB_TRAIN";
	public static final String NB_HOTEL="NB_HOTEL";
	public static final String REC_LOC_AIRLINE = "REC_LOC_AIRLINE";
	
	// Fares
	public static final String FARE_AMOUNT = "FARE_AMOUNT";
	public static final String CURRENCY_CODE = "CURRENCY_CODE";
	public static final String CODE = "CODE";
	public static final String NAME = "NAME";
	public static final String COUNT = "COUNT";

	/**
	 * MSG_TYPE and TAG_TYPE hold the same value TYPE, so all three names refer to one entry.
	 */
	public static final String TYPE = "TYPE";
	public static final String QUEUE_ID = "QUEUE_ID";
	public static final String LAST_ELEMENT_DATE = "LAST_ELEMENT_DATE";
	public static final String LANGUAGE_CODE = "LANGUAGE_CODE";
	public static final String CITY_CODE = "CITY_CODE";
	public static final String PRIORITY = "PRIORITY";
	public static final String CARRIAGE_RETURN = "CARRIAGE_RETURN";
	public static final String FORMAT = "FORMAT";
	public static final String FULFILLING_AIRLINE = "FULFILLING_AIRLINE";
	public static final String SITE_CODE = "SITE_CODE";
	// Travellers
	public static final String PRIMARY_TRAVELLER = "PRIMARY_TRAVELLER";
	public static final String PAX_TYPE_CODE="PAX_TYPE_CODE";
	public static final String TITLE_CODE="TITLE_CODE";
	public static final String AIRLINE_CODE="AIRLINE_CODE";
	public static final String MOD_CODE = "MOD_CODE";
	public static final String BOOL_CONFIRMATION = "BOOL_CONFIRMATION";
	
	// Information on a trip
    public static final String FCT = "FCT";
    public static final String TRIPLIST = "TRIPLIST";
    public static final String ACTION = "ACTION";
    public static final String BOOL_AIRLINE_RECORD_LOCATOR_MODIFY = "BOOL_AIRLINE_RECORD_LOCATOR_MODIFY";
	
	// Amadeus City list
	public static final String CITY_NAME = "CITY_NAME";
	public static final String FACILITY_OPTION = "FACILITY_OPTION";// It is a reply option on City list
																	// information screen
	public static final String AIRPORT_OPTION = "AIRPORT_OPTION";// It is a reply option on City list information
																	// screen
	// TID data Page
	public static final String WILDCARD = "WILDCARD";// It is a list of wildcards set by traveller in the previous
														// screen in case of TID data retrieval
	public static final String ITERATE = "ITERATE";
	public static final String AIRPORT_ONLY = "AIRPORT_ONLY";// It is a reply option on City list information screen
	public static final String LOCATION_CODE = "LOCATION_CODE";
	public static final String LOCATION_NAME = "LOCATION_NAME";
	public static final String STATE_CODE = "STATE_CODE";
	public static final String STATE_NAME = "STATE_NAME";
	public static final String COUNTRY_CODE = "COUNTRY_CODE";
	public static final String COUNTRY_NAME = "COUNTRY_NAME";
	// Air
	public static final String CARRIER_CODE = "CARRIER_CODE";
	public static final String PARAM_BS_CODE = "BS_CODE";
	public static final String IS_ON_WAITLIST = "IS_ON_WAITLIST";
	public static final String SERVICE_FEE_CHARGE = "SERVICE_FEE_CHARGE";
	/**
	 * This one-letter code, like STATUS_CODE_CANCELLED with C, is compared as a one-character
	 * String. It is not a char, so equality needs String.equals.
	 */
	public static final String PM_DISPLAY_ACTION_CODE = "D";
	
	/**
	 * The value ends in _TAG although the name does not.
	 */
	public static final String TID_RK = "TID_RK_TAG";
	public static final String PNR_FORMAT = "PNR_FORMAT";
	public static final String PNR_SHARING = "PNR_SHARING";
	public static final String MAX_NUM_PNR_PER_USER = "MAX_NUM_PNR_PER_USER";
	
	public static final String BOOL_CONF_NUMBER_ERROR = "BOOL_CONF_NUMBER_ERROR";
    /**
     * These values are mixed case. Under case-sensitive comparison, AMOUNT here (Amount) does not
     * match the upper-case AMOUNT used by FARE_PRICING_AMOUNT and PRICE_AMOUNT.
     */
    public static final String SINGLE_AVAIL_REPLY = "Car_SingleAvailability_Reply";
    public static final String COMPANY_RATES = "CAPI_CompanyRates";
    public static final String AMOUNT = "Amount";
    public static final String AMOUNT_CURRENCY = "AmountCurrency";
    public static final String RATE_CODE = "RateCode";
    public static final String RATE = "RATE";
    public static final String PRICE = "PRICE";
    public static final String LIST_SPECIAL_EQUIPMENT = "LIST_SPECIAL_EQUIPMENT";
    public static final String CAR_SPECIAL_EQUIPMENT = "CAR_SPECIAL_EQUIPMENT";
    public static final String CAR_ACCEPT_ON_REQUEST = "CAR_ACCEPT_ON_REQUEST";
    /**
     * Distinct from CAR_SUPPLEMENTARY_INFO below. The two values differ, so they are separate
     * entries.
     */
    public static final String CAR_SUPLEMENTARY_INFORMATION = "CAR_SUPLEMENTARY_INFORMATION";
    public static final String CAR_TRACKING_DESCRIPTION = "CAR_TRACKING_DESCRIPTION";
    public static final String CAR_AIRLINE_CODE = "CAR_AIRLINE_CODE";
    public static final String CAR_FLIGHT_NUMBER = "CAR_FLIGHT_NUMBER";
    public static final String CAR_BILLING_NUMBER = "CAR_BILLING_NUMBER";
    public static final String CAR_VOUCHER_VALUE = "CAR_VOUCHER_VALUE";
    public static final String CAR_VOUCHER_AMOUNT = "CAR_VOUCHER_AMOUNT";
    public static final String CAR_VOUCHER_CURRENCY = "CAR_VOUCHER_CURRENCY";
    public static final String CAR_BILLING_REFERENCE = "CAR_BILLING_REFERENCE";
    public static final String CAR_SUPPLEMENTARY_INFO = "CAR_SUPPLEMENTARY_INFO";
    public static final String CAR_BOOKING_AGENT = "CAR_BOOKING_AGENT";
    public static final String CAR_BOOKING_SOURCE = "CAR_BOOKING_SOURCE";
    public static final String CAR_AGENCY_ACCOUNTING = "CAR_AGENCY_ACCOUNTING";
	// Fares
	public static final String FARE_AIR_SEGMENT_DISPLAY_NUMBER = "AIR_SEGMENT_DISPLAY_NUMBER";
	public static final String FARE_FORCE_PTC = "FORCE_PTC";
	public static final String FARE_POINT_OF_TICKETING = "POINT_OF_TICKETING";
	/**
	 * Same value as DEPARTURE_CITY and FARE_DEPARTURE_CITY.
	 */
	public static final String FARE_DEPARTUE_CITY = "DEPARTURE_CITY";
	public static final String FARE_NUMBER_OF_TRAVELLERS = "NUMBER_OF_TRAVELLERS";
	public static final String FARE_LIST_CURRENCY = "LIST_CURRENCY";
	public static final String FARE_FAMILY_FARE = "FAMILY_FARE";
	public static final String FARE_SATURNE_DISCOUNT_CARD = "SATURNE_DISCOUNT_CARD";

	public static final String REPRICED = "REPRICED";

	public static final String NEWPRICE = "NEWPRICE";
	public static final String VARIATION = "VARIATION";
	/**
	 * STATE holds STATUS, the same value as SJ_STATUS. The constant named STATUS holds TX_STATUS
	 * instead, so STATE and STATUS are different entries.
	 */
	public static final String STATE = "STATUS";
	public static final String FARE_LIST_DISCOUNT = "LIST_DISCOUNT";
	public static final String FARE_LIST_AIR_SEGMENT_DISPLAY_NUMBER = "LIST_AIR_SEGMENT_DISPLAY_NUMBER";
	public static final String FARE_COMMAND_ID = "FARE_COMMAND_ID";
	public static final String FARE_COMMAND = "FARE_COMMAND";
	public static final String PRICE_BY_INPUT = "PRICE_BY_INPUT";
	public static final String FARE_LIST_FARE_PARAMETER = "LIST_FARE_PARAMETER";
	public static final String FARE_TYPE_OF_FARE = "TYPE_OF_FARE";
	public static final String FARE_PARAMETER_ID = "PARAMETER_ID";
	public static final String FARE_BACKUP_FARE_COMMAND_ID = "BACKUP_FARE_COMMAND_ID";
	public static final String FARE_TYPE_OF_BACKUP_FARE = "TYPE_OF_BACKUP_FARE";
	public static final String FARE_LIST_FARE_BACKUP_PARAMETER = "LIST_FARE_BACKUP_PARAMETER";
	public static final String FARE_PRICE_IN_EURO = "PRICE_IN_EURO";
	public static final String FARE_POINT_OF_SALE = "POINT_OF_SALE";
	public static final String IMPORT_TRAVELER_ID_IN_DB = "IMPORT_TRAVELER_ID_IN_DB";
	/**
	 * MODETicketing and ETICKETING_MOD_VALUE both hold ETCKT, so a value read back cannot tell
	 * which name wrote it.
	 */
	public static final String MODETicketing="ETCKT";
	public static final String ETICKETING_MOD_VALUE="ETCKT";
	
	public static final String FARE_TRIP_PRICING="TRIP_PRICING";
	public static final String FARE_TRIP_PRICE="TRIP_PRICE";
	public static final String FARE_LIST_FARE_HOST_COMMAND = "LIST_FARE_HOST_COMMAND";
	public static final String FARE_HOST_COMMAND = "FARE_HOST_COMMAND";
	public static final String FARE_TYPE = "FARE_TYPE";
	/**
	 * FARE_CURRENCY, FARE_PRICING_AMOUNT and FARE_PRICING_TOTAL_AMOUNT have the same values as
	 * PRICE_CURRENCY, PRICE_AMOUNT and PRICE_TOTAL_AMOUNT. Each pair addresses one entry.
	 */
	public static final String FARE_CURRENCY = "CURRENCY";
	public static final String FARE_PRICING_AMOUNT = "AMOUNT";
	public static final String FARE_PRICING_TOTAL_AMOUNT = "TOTAL_AMOUNT";
	public static final String FARE_LIST_PNR_PRICE = "LIST_PNR_PRICE";
	/**
	 * Third name for the DEPARTURE_CITY value.
	 */
	public static final String FARE_DEPARTURE_CITY = "DEPARTURE_CITY";
	public static final String FARE_REMARK = "FARE_REMARK";


	// Errors
    public static final String LIST_MSG = "LIST_MSG";
    /**
     * MSG_TYPE, MSG_NUMBER and MSG_TEXT hold TYPE, NUMBER and TEXT, the same values as the
     * constants TYPE, NUMBER and TEXT elsewhere here.
     */
    public static final String MSG_TYPE = "TYPE";
    public static final String MSG_NUMBER = "NUMBER";
    public static final String MSG_TEXT = "TEXT";
    public static final String LIST_ERROR = "LIST_ERROR";
	// Elements
    public static final String BOOL_CAR_ELEMENT = "BOOL_CAR_ELEMENT";
    public static final String BOOL_AIR_ELEMENT = "BOOL_AIR_ELEMENT";
    public static final String BOOL_HOTEL_ELEMENT = "BOOL_HOTEL_ELEMENT";
    public static final String BOOL_PNR_STATUS_PENDING = "BOOL_PNR_STATUS_PENDING";
    public static final String AIR_SEGMENT_LIST = "AIR_SEGMENT_LIST";
    /**
     * DIVIDE_LIST_TRAVELLER holds this same value.
     */
    public static final String LIST_TRAVELLER = "LIST_TRAVELLER";

    public static final String CAR_COMPANY_NAME = "CAR_COMPANY_NAME";
    public static final String CAR_CLASS_NAME = "CAR_CLASS_NAME";
    public static final String CAR_TYPE_NAME = "CAR_TYPE_NAME";
    public static final String CAR_AIR_CONDITIONING_NAME = "CAR_AIR_CONDITIONING_NAME";
    public static final String CAR_TRANSMISSION_NAME = "CAR_TRANSMISSION_NAME";
    public static final String CAR_STATUS_NAME = "CAR_STATUS_NAME";
    public static final String CAR_CONFIRMATION_NAME = "CAR_CONFIRMATION_NAME";
    public static final String TRANSMISSION = "TRANSMISSION";

	// Hotel Access Codes
    public static final String HOTEL_COMPLETE_ACCESS_PLUS_INDICATOR = "+";
    public static final String HOTEL_DYNAMIC_ACCESS_INDICATOR = "!";

    public static final String CAR_PAYMENT_TYPE = "CAR_PAYMENT_TYPE";

    public static final String ALLOW_RH_AFTER_XI = "ALLOW_RH_AFTER_XI";

    public static final String VALUE = "VALUE";
    // Common
    public static final String HOTEL_NAME = "HOTEL_NAME";
    public static final String HOTEL_ADDRESS = "HOTEL_ADDRESS";
    public static final String HOTEL_TEL = "HOTEL_TEL";
    public static final String HOTEL_STATUS = "HOTEL_STATUS";
    public static final String HOTEL_CONFIRMATION_NUMBER = "HOTEL_CONFIRMATION_NUMBER";
    public static final String ELEMENT_LIST = "ELEMENT_LIST";
    public static final String ITINERARY_LIST = "ITINERARY_LIST";
    /**
     * Two-character codes. The declaration order does not follow the codes: the zip key is 1F and
     * the country key is 1E, so adding or reordering entries must not assume a sequence.
     */
    public static final String FEATURES_HOTEL_STREET1_KEY = "1A";
    public static final String FEATURES_HOTEL_STREET2_KEY = "1B";
    public static final String FEATURES_HOTEL_CITY_KEY = "1C";
    public static final String FEATURES_HOTEL_STATE_KEY = "1D";
    public static final String FEATURES_HOTEL_ZIP_KEY = "1F";
    public static final String FEATURES_HOTEL_COUNTRY_KEY = "1E";
    public static final String FEATURES_HOTEL_PHONE_KEY = "1G";
    public static final String FEATURES_HOTEL_TELEX_KEY = "1H";
    public static final String FEATURES_HOTEL_FAX_KEY = "1I";
    public static final String PROPERTY_CODE = "PROPERTY_CODE";

    public static final String COMPANY_CODE = "COMPANY_CODE";
	
	// Generic
	public static final String LINE_NUMBER = "LINE_NUMBER";
	// configuration Specifique Site
	public static final String VERB_HANDLER="VERB_HANDLER";

	/**
	 * Many values from here on start with SITE_ even when the constant name does not. For example,
	 * BOOL_ALLOW_BURSTING holds SITE_ALLOW_BURSTING, so text lookups need the prefixed form.
	 */
	public static final String BOOL_ALLOW_BURSTING = "SITE_ALLOW_BURSTING";
	public static final String BOOL_HOTEL_HF_MULTAVAIL = "SITE_HOTEL_HF_MULTAVAIL";
	public static final String LIST_RECORD_LOCATOR = "LIST_RECORD_LOCATOR";
	public static final String LIST_AIRLINE_RECORD_LOCATOR = "LIST_AIRLINE_RECORD_LOCATOR";
	public static final String BOOL_RETRIEVE = "BOOL_RETRIEVE";
    public static final String BOOL_CANCEL = "BOOL_CANCEL";
    public static final String FREQ_CARD_MILES_TYPE = "FREQ_CARD_MILES_TYPE";

    public static final String BOOL_AIR_STATUS_MODIFIED = "BOOL_AIR_STATUS_MODIFIED";
    
	/**
	 * STATUS holds TX_STATUS, the same value as the TX_STATUS constant in the rail finder group,
	 * so they are one entry.
	 */
	public static final String STATUS="TX_STATUS";
	public static final String STATUS_CODE_CANCELLED ="C";
	public static final String STATUS_FAIL="FAIL";
	/**
	 * The value omits the SITE_ part of the name.
	 */
	public static final String ALLOW_SITE_CTXT_SWITCH="ALLOW_CTXT_SWITCH";
	public static final String SWITCH_CONTEXT_FROM_TID="SWITCH_CONTEXT_FROM_TID";
	public static final String LOAD_PROFILE_FROM_ID="LOAD_PROFILE_FROM_ID";
	
	//Online Approval
	public static final String ONLINE_STATUS_TAG = "ONLINE_STATUS";
	public static final String ONLINE_APPROVER_ID = "APRROVER_ID";
	public static final String ONLINE_APPROVER_SITE = "APPROVER_SITE";
	
	//Ticketing trip price tags
	public static final String LIST_DIFF_PRICE = "LIST_DIFF_PRICE";
	public static final String OLD_PRICE = "OLD_PRICE";
	public static final String NEW_PRICE = "NEW_PRICE";
	public static final String DIFF_PRICE = "DIFF_PRICE";
    public static final String TRAVEL_APPROVER = "TRAVEL_APPROVER";

    public static final String LIST_EMAIL = "LIST_EMAIL";
    public static final String EMAIL = "EMAIL";

	public static final String TXT_REMARK = "TXT_REMARK";
	/**
	 * These hold literal text, not key names. Both begin with an asterisk, like
	 * DEF_TRIP_REASON_TAG, and the second contains spaces and a colon.
	 */
	public static final String DEF_RM_OUT_OF_POLICY_TRIP_OR_ELEMENT = "*RULES/OUT";
	public static final String DEF_RM_OUT_OF_POLICY_GENERAL = "*POLICY: OUT OF POLICY";

	//Travel Rules
	public static final String TAG_JUSTIFICATION_CODE = "//C";
	/**
	 * Rail, car and hotel justification tags have the same values as the matching out-of-policy
	 * tags, for example //CAR- for both car constants. A string starting with one of them cannot
	 * show which constant produced it. Only AIR and WHOLE are unique to the out-of-policy side.
	 */
	public static final String TAG_JUSTIFICATION_FOR_RAIL = "//RAIL";
	public static final String TAG_JUSTIFICATION_FREE_TEXT = "//T";
	/**
	 * The car and hotel prefixes end in a hyphen, and the others do not.
	 */
	public static final String TAG_JUSTIFICATION_FOR_CAR = "//CAR-";
	public static final String TAG_JUSTIFICATION_FOR_HOTEL = "//HTL-";
	public static final String TAG_JUSTIFICATION_FOR_NO_HOTEL = "//NOHTL";
	public static final String TAG_OUT_OF_POLICY_FOR_RAIL = "//RAIL";
	public static final String TAG_OUT_OF_POLICY_FOR_AIR = "//AIR";
	public static final String TAG_OUT_OF_POLICY_FOR_CAR = "//CAR-";
	public static final String TAG_OUT_OF_POLICY_FOR_HOTEL = "//HTL-";
	public static final String TAG_OUT_OF_POLICY_FOR_WHOLE_TRIP = "//WHOLE";
	/**
	 * Ends in a slash. The three-letter sub-tags that follow are plain String values.
	 */
	public static final String DEF_TRIP_REASON_TAG = "*TRP/";
	public static final String DEF_TRIP_REASON_CODE_TAG = "REC";//trip_reason_code
	public static final String DEF_TRIP_REASON_DESCRIPTION_TAG = "RET";//trip_reason_description
	public static final String DEF_TRIP_REASON_DETAIL_TAG = "RED";//trip_reason_detail
	public static final String TRIP_REASON_DETAIL = "TRIP_REASON_DETAIL";//trip_reason_detail

	/**
	 * ACTIVITY is a substring of NO_ACTIVITY, so a contains or endsWith test for
	 * ACTIVITY_CODE_ENABLED also succeeds on PROJECT_CODE_ENABLED; only equals keeps them apart.
	 */
	public static final String PROJECT_CODE_ENABLED = "NO_ACTIVITY";
	public static final String ACTIVITY_CODE_ENABLED = "ACTIVITY";

	//profile queue tags
	public static final String PROFILE_QUEUE_APPLICABLE = "PROFILE_QUEUE_APPLICABLE";

    //recon/PNR/AIRLINE etc
	public static final String PNR_SEGMENT_TATTOO_ID = "SEGMENT_TATTOO_ID";
	public static final String PNR_RECONFIRM_LIST_TAG="RECONFIRM_LIST";
	public static final String PNR_RECONFIRM_CHECK="RECONFIRM_STATUS";
	public static final String PNR_RECONF_ERRORLIST="RECONF_ERRORLIST";
	/**
	 * Lower-case on. Case-sensitive equality against ON or On returns false.
	 */
	public static final String ON="on";
	public static final String AIR_SEGMENT_RECONFIRMABLE="IS_RECONFIRMABLE";
	public static final String AIR_SEGMENT_RECONFIRMABLE_NOT_RECONFIRMED="IS_RECONF_NOT_RECONF";
	public static final String IS_PNR_RECONFIRMABLE="IS_PNR_RECONFIRMABLE";
	/**
	 * Includes a trailing colon and an inner space, which are part of any equality or startsWith
	 * test.
	 */
	public static final String PNR_RECONFIRM_RM_TAG="LOCAL CONTACT:";
	public static final String PNR_LOCAL_CONTACT="LOCAL_CONTACT";
	public static final String VALID_SIZE = "VALID_SIZE";
	/**
	 * GetAuthcodes
	 */
	public static final String RESERVATION_OFFICE = "RESERVATION_OFFICE";
	public static final String NO_RESERVATION_OFFICE = "NO_RESERVATION_OFFICE";
	/**
	 * CATEGORY and category differ only in case. With equals or a HashMap they are two distinct
	 * keys, and with equalsIgnoreCase they match.
	 */
	public static final String CATEGORY = "CATEGORY";//should be same as what is used in getcodereply of amadeus
    public static final String category = "category";//should be same as what is used in getcodereply of amadeus
    public static final String PROPERTY = "PROPERTY";//should be same of what is used in getcodereply of amadeus
	public static final String MULTIMEDIA_DETAILS="MULTIMEDIA_DETAILS";
	
	//Modeling History tags
	public static final String DIRECT_RETRIEVE_TID = "DIRECT_RETRIEVE_TID";
	public static final String ELEMENT = "ELEMENT";
	public static final String PREVIOUS_BS = "PREVIOUS_BS";
	public static final String CREATION_DATE = "CREATION_DATE";

	//APPROVAL process 
	public static final String BOOL_PNR_MODIFIED = "BOOL_PNR_MODIFIED";
	public static final String ACTION_BOOK="BOOK";
	public static final String ACTION_APPROVE="APPROVE";
	public static final String ACTION_PVERI = "PVERI";
	public static final String ACTION_MODIFY = "MODIFY";
	public static final String ACTION_REBOOK="REBOOK";
	public static final String ACTION_REJECT="REJECT";
	public static final String ACTION_APPROVAL="APPROVAL";
	public static final String CANCELLATION_DATE = "CANCELLATION_DATE";
	public static final String LIST_AIRLINE_FEE = "LIST_AIRLINE_FEE";
	

	//ticketing list
	public static final String IS_UPDATED = "IS_UPDATED";

	// Payment
	public static final String MOPCreditCard = "CC";
	public static final String MOPFullExternal = "EXT";
	public static final String RMMOP_FULL_EXTPAY_SUFFIX = "/FULL";
	public static final String RMMOP_CC_EXTPAY_SUFFIX = "/CC";
	
	public static final String MOP_DIRECT_PAYMENT= "DP";
	// Auth purposes
	public static final String PASSENGER_NUMBER = "PASSENGER_NUMBER";
	public static final String TST_NUMBER = "TST_NUMBER";
	
	public static final String INFANT_IND = "INFANT_IND";
	
	//TICKETING INFORMATION
	public static final String TAG_TYPE = "TYPE";
	public static final String TAG_FREE_TEXT = "FREE_TEXT";
	public static final String TAG_FA = "FA"; 
	public static final String TAG_FH = "FH";
	public static final String TAG_FHA = "FHA";
	public static final String TAG_FHE = "FHE";
	public static final String TAG_FHM = "FHM";
	public static final String TAG_FHP = "FHP";
	public static final String TAG_FHD = "FHD";
	public static final String TAG_TKNE = "TKNE";
	//DISPLAY TICKET INFORMATION
	public static final String UNIQUE_REFERENCE = "UNIQUE_REFERENCE";
	public static final String LIST_ENDORSEMENTS_DETAILS = "LIST_ENDORSEMENTS_DETAILS";
	public static final String TICKETING_LIMIT_INSTRUCTION = "TICKETING_LIMIT_INSTRUCTION";
	public static final String TICKETING_LIMIT_TYPE = "TICKETING_LIMIT_TYPE";
	public static final String TICKETING_QUEUE_NUMBER = "TICKETING_QUEUE_NUMBER";
	public static final String TICKETING_CITY = "TICKETING_CITY";
	/**
	 * Mixed case values. OfficeId differs from OFFICE_ID under case-sensitive comparison.
	 */
	public static final String TICKETING_OFFICE_ID = "OfficeId";
	public static final String TICKETING_TIMING_TRANSACTION = "TimingTransaction";
	public static final String TICKETING_ARRANGEMENT = "TicketArrangement";
	
	/**
	 * The trailing underscore lets a number follow directly. For example, TICKET_NUMBER_I_J + 1 +
	 * TAG_SEPARATOR_IJ + 2 gives TICKET_NUMBER_1_2. Any such key also starts with TICKET_NUMBER,
	 * so a startsWith test on TICKET_NUMBER matches both forms.
	 */
	public static final String TICKET_NUMBER_I_J = "TICKET_NUMBER_";
	public static final String TAG_SEPARATOR_IJ = "_";
	public static final String TICKET_NUMBER = "TICKET_NUMBER";
	
	public static final String LIST_TICKET_DATA = "LIST_TICKET_DATA";
	public static final String LIST_TICKET_GROUP = "LIST_TICKET_GROUP";
	public static final String LIST_IMAGE_TEXT = "LIST_IMAGE_TEXT";
	public static final String IATA_NUMBER = "IATA_NUMBER";
	public static final String LIST_TICKET_NUMBER = "LIST_TICKET_NUMBER";
	
    // PNR Share Out
	public static final String USER_MAXPNR_NOLIMIT = "USER_MAXPNR_NOLIMIT";
	public static final String RETRIEVE_FLOW = "RETRIEVE_FLOW";

	/**
	 * An asterisk is a regular-expression metacharacter. Passing it to String.split unquoted
	 * throws PatternSyntaxException, so split needs \\* or Pattern.quote.
	 */
	public static final String LIST_TRAVELLER_SEPARATOR = "*";
	public static final String DIVIDE_RECORD_LOCATOR = "DIVIDE_RECORD_LOCATOR";
	public static final String DIVIDE_PAX_NO= "DIVIDE_PAX_NO";
	/**
	 * Same value as LIST_TRAVELLER, so both names address one entry.
	 */
	public static final String DIVIDE_LIST_TRAVELLER = "LIST_TRAVELLER";

	public static final String UPSELL_MAX_NUMBER = "SITE_UPSELL_MAX_NUMBER";

	/**
	 * REFUND is contained in NO_REFUND and PARTIAL_REFUND, so only exact equality tells the three
	 * apart.
	 */
	public static final String NO_REFUND= "NO_REFUND";
	public static final String REFUND= "REFUND";
	public static final String PARTIAL_REFUND= "PARTIAL_REFUND";
	public static final String IMPORTED_BOOKING = "IMPORTED_BOOKING";
	public static final String FORCE_TK_FOR_SNCF = "FORCE_TK_FOR_SNCF";
	
	public static final String MAMI_MODIF_RK_TAG="SITE_MAMI_MODIF_RK_TAG";
	
	//hotel gds
	public static final String HOTEL_GDS_USED = "SITE_HOTEL_GDS_USED";
	
	public static final String SYSTEM_PROVIDER = "SYSTEM_PROVIDER";
	public static final String TRAIN_PNR = "TRAIN_PNR";
	public static final String SESSION_ID = "SESSION_ID";
	// AC & refund policy info
	public static final String LIST_REMARKS = "LIST_REMARKS";
	/**
	 * TAG_FREE_TEXT holds the same value.
	 */
	public static final String FREE_TEXT = "FREE_TEXT";
	public static final String ADD_INFO_COMMENTS_1 = "ADD_INFO_COMMENTS_1";
	public static final String ADD_INFO_COMMENTS_2 = "ADD_INFO_COMMENTS_2";
	public static final String ADD_INFO_COMMENTS_3 = "ADD_INFO_COMMENTS_3";
	
	/* RAIL FINDER */
	public static final String SJ_HOST = "HOST";
	public static final String SJ_STATUS = "STATUS";
	public static final String NB_TRAVELLER = "NB_TRAVELLER";
	public static final String CITY = "CITY";
	public static final String DATE = "DATE";
	public static final String TX_STATUS = "TX_STATUS";
	public static final String NUMBER = "NUMBER";
	

    /**
     * Int constants. As a zero-based index, 1 is the second element, so a list of size 1 has no
     * element at INDEX_OTHER_CURRENCY.
     */
    public static final int INDEX_OTHER_CURRENCY = 1;
    public static final int SIZE_MAIN_CURRENCY = 1;

    public static final String DISPLAY_WARNINGS_AT_EOT = "DISPLAY_WARNINGS_AT_EOT";
    
	// Rail
    public static final String RAIL_DATA = "RAIL_DATA";
    public static final String TRAIN_CABIN = "TRAIN_CABIN";
    public static final String RC = "RC";
    public static final String RX = "RX";
    public static final String RM = "RM";
    public static final String RII = "RII";
    
    public static final String EXPORT_TRIP_PLAN = "EXPORT_TRIP_PLAN";
    public static final String TRAVELLER_INFORMATION = "TRAVELLER_INFORMATION";
	public static final String OFFICE_ID_TIME_ZONE = "OFFICE_ID_TIME_ZONE";

	public static final String ACTION_APPROVE_DEFINETLY="APPROVE_DEFINITELY";
	
	public static final String B_LOCATION = "B_LOCATION";
	public static final String E_LOCATION ="E_LOCATION";
	
	// car
	public static final String CAR = "CAR";
	public static final String PRICE_CODE = "PRICE_CODE";
	public static final String VEHICLE_TYPE ="VEHICLE_TYPE";
	public static final String CLASS ="CLASS";
	public static final String AIR_CONDITIONING ="AIR_CONDITIONING";

	//hotel
	public static final String HOTEL_HOTEL ="HOTEL";

	
	/**
	 * PRICE_CURRENCY, PRICE_AMOUNT and PRICE_TOTAL_AMOUNT share values with the FARE_ currency,
	 * amount and total constants.
	 */
	public static final String PRICE_CURRENCY = "CURRENCY";
	public static final String PRICE_EXCHANGE_RATE ="EXCHANGE_RATE";
	public static final String PRICE_AMOUNT ="AMOUNT";
	public static final String PRICE_AMOUNT_WITHOUT_TAX ="AMOUNT_WITHOUT_TAX";
	// LH SPECIFIC
	public static final String PRICE_SERVICE_FEE_AMOUNT = "SERVICE_FEE_AMOUNT";
	public static final String PRICE_TAX ="TAX";
	public static final String PRICE_TOTAL_AMOUNT ="TOTAL_AMOUNT";
	public static final String PRICE_TAX_DETAILS = "TAX_DETAILS";
	
	public static final String PRICE_OTHER_TAX = "OTHER_TAX";
//LH SPECIFIC
	public static final String PRICE_GST_TAX = "GST_TAX";


	// display document
	public static final String DOCUMENT_NUMBER = "DOCUMENT_NUMBER";
	public static final String LIST_DOCUMENT = "LIST_DOCUMENT";
	public static final String SUBERROR="SUBERROR";
	public static final String TEXT="TEXT";
	
	/**
	 * Pairs of this kind: one constant holds a SITE_ value, and a DEF_ companion holds a literal
	 * such as IP or PROMOCODE. The same pattern recurs in the promo and service-fee groups below.
	 */
	public static final String ALLOW_OS_IP_TAG = "SITE_ALLOW_OS_IP_TAG";
	public static final String IP_OS_TAG = "SITE_IP_OS_TAG"; 
	public static final String DEF_IP_OS_TAG = "IP"; 

	public static final String SITE_ENABLED_TQE = "SITE_ENABLE_TQE";
    public static final String ALLOW_PROMO="SITE_ALLOW_PROMO";
    public static final String PROMO_OS_AIRLINE = "SITE_PROMO_OS_AIRLINE";
    public static final String PROMO_OS_TAG = "SITE_PROMO_OS_TAG";
    public static final String DEF_PROMO_OS_TAG = "PROMOCODE";
    public static final String PROMO_OS_DEF_CURR = "SITE_PROMO_OS_DEF_CURR";
    public static final String DEF_PROMO_OS_CURR = ""; 
    /**
     * Two-letter codes compared as Strings.
     */
    public static final String PROMO_OS_METHOD_FP = "FP";
    public static final String PROMO_OS_METHOD_ZO = "ZO";
    public static final String PROMO_ZO_FE_TAG = "SITE_PROMO_ZO_FE_TAG";
	public static final String DEF_PROMO_ZO_FE_TAG = "NONEND CHANGE OF RES REFUND RESTRICTED";//by default we have restricted promos
	/**
	 * One-character Strings, not chars. The digit counts below are int values, 4 and 3.
	 */
	public static final String PROMO_ZO_TICKET_DESIGNATOR_PREFIX = "P";
	public static final String PROMO_ZO_TICKET_DESIGNATOR_LEADING_ZERO = "0";
	public static final int PROMO_ZO_TICKET_DESIGNATOR_FIXED_AMOUNT_DIGITS = 4; 
	public static final int PROMO_ZO_TICKET_DESIGNATOR_PERCENTAGE_DIGITS = 3; 
	public static final String PROMO_ZO_ALWAYS_PRICE_INFANTS_SEPARATELY = "SITE_ZO_PRICE_INF_ALONE"; 
	public static final String PROMO_ZO_TCKT_P_ONLY ="SITE_PROMO_ZO_TCKT_P_ONLY";
	//to differentiate each PTC, ADT to ACC separately
	public static final String ALLOW_PTC_BASED_ZAPOFF = "SITE_ALLOW_PTC_BASED_ZAPOFF";
	
	public static final String BOOL_PNR_HAS_BEEN_CANCELLED = "PNR_HAS_BEEN_CANCELLED";
	
	/**
	 * As a Java literal, the doubled backslash gives the regex 708141\d{10}: six fixed digits,
	 * then exactly ten more digits. With String.matches the whole input must fit, so
	 * 7081411234567890 (16 characters) matches, while 70814112345 or any 17-digit string does not.
	 */
	public static final String DBAHN_CARD_VALID_FORMAT_REGEXP = "708141\\d{10}";
	
	public static final String ITEM_ID = "ITEM_ID";
	
	public static final String EXTERNAL_PROVIDER_HOST = "HOST";

	//LH specific stuff
	public static final String CONTACT_POINT_EMAIL_1 = "CONTACT_POINT_EMAIL_1"; 
	
	// Service Fee
	public static final String RM_SERVICE_FEE_PAX = "SITE_RM_SERVICE_FEE_PAX";
	public static final String DEF_RM_SERVICE_FEE_PAX = "PASSENGER FEE";
	public static final String RM_SERVICE_FEE_PNR = "SITE_RM_SERVICE_FEE_PNR";
	public static final String DEF_RM_SERVICE_FEE_PNR = "BOOKING FEE";
	
	//Service Fee per passenger and segment
	public static final String RM_SERVICEFEE_PAXSEG = "SITE_RM_SERVICEFEE_PAXSEG";
	public static final String DEF_RM_SERVICEFEE_PAXSEG = "PASSENGER AND SEGMENT FEE";
	
	// Service charges on behalf of service fee by others
	public static final String TSM_SERV_FEE_RFIC = "SITE_TSM_SERV_FEE_RFIC";
	/**
	 * One-letter String value.
	 */
	public static final String DEF_TSM_SERV_FEE_RFIC = "S";
	public static final String TSM_DESC_BKG_FEE = "SITE_TSM_DESC_BKG_FEE";
	public static final String DEF_TSM_DESC_BKG_FEE = "BOOKING FEE";
	public static final String TSM_DESC_CC_FEE = "SITE_TSM_DESC_CC_FEE";
	public static final String DEF_TSM_DESC_CC_FEE = "CREDIT CARD FEE";
	public static final String TSM_RK_APPL_TAG = "SITE_TSM_RK_APPL_TAG";
	public static final String DEF_TSM_RK_APPL_TAG = "APPLIED AS";
	public static final String TSM_RK_U_AMOUNT_TAG = "SITE_TSM_RK_U_AMOUNT_TAG";
	public static final String DEF_TSM_RK_U_AMOUNT_TAG = "UNITARY AMOUNT";
	
	public static final String SUBTYPE = "SUBTYPE";
	/**
	 * These are Strings such as 3, not ints. Comparison uses String.equals, and an int 3 never
	 * equals them.
	 */
	public static final String LH_RSB = "RSB";
	public static final String LH_IFW3 = "3";
	public static final String LH_IFW4 = "4";
	public static final String LH_IFW5 = "5";
	public static final String PNR_LOCATOR = "PNR_LOCATOR";
	public static final String PNR_HOTEL_TATOO_ID = "PNR_HOTEL_TATOO_ID";
	public static final String LIST_SELL_INFORMATION = "LIST_SELL_INFORMATION";
	public static final String SITE_TOTAL_RATE = "SITE_TOTAL_RATE";
	public static final String TOTAL_RATE_PER_NIGHT = "TOTAL_RATE_PER_NIGHT";
	public static final String LIST_RATE = "LIST_RATE";
	public static final String LIST_PRICE = "LIST_PRICE";
	public static final String SUB_TOTAL = "SUB_TOTAL";
	public static final String LIST_TOTAL_RATE = "LIST_TOTAL_RATE";
	public static final String TAX_INDICATOR = "TAX_INDICATOR";
	public static final String LIST_ACKNOWLEDGED_AIR_ITEM_ID = "LIST_ACKNOWLEDGED_AIR_ITEM_ID";
	public static final String REQUESTED_PTC_1 = "REQUESTED_PTC_1";
	public static final String REQUESTED_PTC_2 = "REQUESTED_PTC_2";
	public static final String SEPARATOR = "SEPARATOR";
	public static final String UNITAID_DONATE = "UNITAID_DONATE";
	public static final String LIST_PRICE_BREAKDOWN = "LIST_PRICE_BREAKDOWN";
	public static final String UNIT_PRICE = "UNIT_PRICE";
	public static final String TRAIN_COMPANY = "TRAIN_COMPANY";
	public static final String PAX_TYPE = "PAX_TYPE";
	public static final String MULTI = "MULTI";
	public static final String SSR_MISMATCH_RM_DESCRIPTION = "SSR MISMATCH";
	public static final String LIST_SERVICE = "LIST_SERVICE";
	public static final String GLOBAL_ACC_BOOK_MATCH = "GLOBAL_ACC_BOOK_MATCH";
	public static final String NUMBER_OF_PAX = "NUMBER_OF_PAX";
	public static final String LH_OSI_GLOBAL_PREFIX = "SITE_LH_OSI_GLOBAL_PREFIX";
	public static final String FAKE_OFFLINE_PNR = "SITE_FAKE_OFFLINE_PNR";
	public static final String RAIL_MOD = "RAIL_MOD";
	public static final String LIST_SEGMENT = "LIST_SEGMENT";
	public static final String LIST_ACCOMMODATION = "LIST_ACCOMMODATION";
	public static final String PARAMETERS = "PARAMETERS";
	public static final String LIST_DISCOUNT_CARD = "LIST_DISCOUNT_CARD";
	public static final String DISCOUNT = "DISCOUNT";
	/**
	 * Three-letter codes, matched exactly and in upper case.
	 */
	public static final String CHD = "CHD";
	public static final String ADT = "ADT";
	public static final String MNR = "MNR";
	public static final String DISCOUNT_CARD = "DISCOUNT_CARD";
	public static final String LIST_FD = "LIST_FD";
	public static final String LIST_SUPPLEMENT = "LIST_SUPPLEMENT";
	public static final String IS_SPLIT_PNR = "IS_SPLIT_PNR";
	public static final String POSITION = "POSITION";
	public static final String ZONE = "ZONE";
	public static final String PLACE = "PLACE";
	public static final String LIST_OPTIONS = "LIST_OPTIONS";
	public static final String TRAVELLER_TYPE = "TRAVELLER_TYPE";
	public static final String LIST_ACCOMMODATION_PREFERENCE = "LIST_ACCOMMODATION_PREFERENCE";
	public static final String BOOKING_ACTION_CODE = "BOOKING_ACTION_CODE";

	// Payment card
	public static final String PAYCARD_TYPE = "PAYCARD_TYPE";
	public static final String PAYCARD_ISSUER = "PAYCARD_ISSUER";
	public static final String PAYCARD_NUMBER = "PAYCARD_NUMBER";
	public static final String PAYCARD_NAME_ON_CARD = "PAYCARD_NAME_ON_CARD";
	public static final String PAYCARD_EXP_DATE = "PAYCARD_EXP_DATE";
	public static final String PAYCARD_START_DATE = "PAYCARD_START_DATE";
	public static final String PAYCARD_SECURITY_CODE = "PAYCARD_SECURITY_CODE";
	public static final String PAYCARD_ISSUE_NB = "PAYCARD_ISSUE_NB";

	// Billing address
	public static final String BILL_ADDR_NONE = "BILL_ADDR_NONE";
	public static final String BILL_ADDR_STREET = "BILL_ADDR_STREET";
	public static final String BILL_ADDR_POSTALCODE = "BILL_ADDR_POSTALCODE";
	public static final String BILL_ADDR_CITY_CODE = "BILL_ADDR_CITY_CODE";
	public static final String BILL_ADDR_CITY_CCTX = "BILL_ADDR_CITY_CCTX";
	public static final String BILL_ADDR_CITY_NAME = "BILL_ADDR_CITY_NAME";
	public static final String BILL_ADDR_CSUB_CODE = "BILL_ADDR_CSUB_CODE";
	public static final String BILL_ADDR_CSUB_CCTX = "BILL_ADDR_CSUB_CCTX";
	public static final String BILL_ADDR_CSUB_NAME = "BILL_ADDR_CSUB_NAME";
	public static final String BILL_ADDR_CTRY_CODE = "BILL_ADDR_CTRY_CODE";
	public static final String BILL_ADDR_CTRY_CCTX = "BILL_ADDR_CTRY_CCTX";
	public static final String BILL_ADDR_CTRY_NAME = "BILL_ADDR_CTRY_NAME";

	public static final String TST_SIZE = "TST_SIZE";
	public static final String BOOKED_BY_RDP = "BOOKED_BY_RDP";
	public static final String CROSS_REF_LIST = "CROSS_REF_LIST";
	/**
	 * Capitalised words, and TP_URL is all upper case. None equals the upper-case ACTION_ values,
	 * so APPROVE and ACTION_APPROVE are different strings.
	 */
	public static final String CONFIRM = "Confirm";
	public static final String APPROVE = "Approve";
	public static final String OFFLINE = "Offline";
	public static final String CANCEL = "Cancel";
	public static final String IMPORT = "Import";
	public static final String TP_NAME = "Name";
	public static final String TP_URL = "URL";
	public static final String REJECT = "Reject";
	public static final String PDR_CREATION_DATE = "PDR_CREATION_DATE";
	/**
	 * Another value with the SITE_ prefix; here the constant name drops SITE_.
	 */
	public static final String CMP_OS_TAG = "SITE_CMP_OS_TAG";
	public static final String HOTEL_ONE_CLICK = "HOTEL_ONE_CLICK";
	
}
