/*
 * Holds a flat set of string constants used as keys, marker values and key prefixes, with no
 * methods and no mutable state, so there is no call order to keep. Each field is a compile-time
 * constant, so the Java compiler copies its text into every class that reads it, and after a value
 * changes all readers must be recompiled or they keep the old text. Several fields hold identical
 * strings under different names, and some values differ from their field names, so lookups depend
 * on the string value, never on which field supplied it.
 */
package com.dalrotia.ocg.standard.action.rulesdriven.util;

/**
 * Fields of an interface are implicitly public, static and final, so the explicit modifiers below
 * add nothing, and the mixed orders "public static final" and "public final static" mean the same
 * thing; a class that implements the interface can use every name unqualified.
 */
public interface TagsRulesDriven {

    /* Invisible operation */
    public static final String LOWEST_RATE = "LOWEST_RATE";
    public static final String MAX_PRICE = "MAX_PRICE";
    public static final String ALL_COMPANIES = "ALL_COMPANIES";
    /* ====================================================================================== Invisible tags */
    public static final String OUTPUT = "OUTPUT";
    public static final String LIST_ITINERARY = "LIST_ITINERARY";
    public static final String LIST_COMPANY_FILTER = "LIST_COMPANY_FILTER";
    public static final String LIST_CAR_RULES = "LIST_CAR_RULES";
    public static final String LIST_HOTEL_RULES = "LIST_HOTEL_RULES";
    /**
     * The stored text is "AIR_RULES", not "LIST_AIR_RULES", and it equals AIR_RULES further down;
     * equal literals are interned, so both fields point at one String object, and using both as
     * case labels in a single switch is rejected by the compiler as a duplicate label.
     */
    public static final String LIST_AIR_RULES = "AIR_RULES";
    public static final String LIST_FARING_RULES = "LIST_FARING_RULES";
    /**
     * Holds the same text as LIST_STANDARD_AIR_RULE further down, so an entry written under one of
     * the two names is read back under the other.
     */
    public static final String STANDARD_AIR_RULE_LIST = "LIST_STANDARD_AIR_RULE";
    /**
     * The key text is "TYPE_OF_STANDARD_RULE", longer than the field name, so a text search of
     * stored data for the field name alone will not find it.
     */
    public static final String TYPE_OF_RULE = "TYPE_OF_STANDARD_RULE";
    public static final String FARING_DETAIL = "FARING_DETAIL";
	/**
	 * Same text as LIST_FARING_VALUES declared later; the TAG_ prefix on a field name is not part
	 * of its value, which is why TAG_X and X fields can coincide as they do here.
	 */
	public static final String TAG_LIST_FARING_VALUES = "LIST_FARING_VALUES";
    public static final String TAG_FARING_TYPE = "FARING_TYPE";
    public static final String MULTI_CARRIER_FARE = "MULTI_CARRIER_FARE";
    /**
     * Identical to LIST_PRICING_SOLUTION further down, so equals and == both hold between the two
     * fields.
     */
    public static final String TAG_LIST_PRICING_SOLUTION = "LIST_PRICING_SOLUTION";
	public static final String TAG_LIST_ONEWAY_COMBINABLE_PRICE = "LIST_ONEWAY_COMBINABLE_PRICE";
	/**
	 * These two carry the same text as LIST_PRODUCT and PRODUCT_TYPE declared later, so either
	 * spelling of the field name reaches the same entry.
	 */
	public static final String TAG_LIST_PRODUCT = "LIST_PRODUCT";
	public static final String TAG_PRODUCT_TYPE = "PRODUCT_TYPE";
	public static final String TAG_PRICING_SOLUTION = "PRICING_SOLUTION";
	/**
	 * Same value as TOTAL_AMOUNT further down.
	 */
	public static final String TAG_TOTAL_AMOUNT = "TOTAL_AMOUNT";
	public static final String TAG_AMOUNT = "AMOUNT";
	public static final String TAG_AMOUNT_WITHOUT_TAX = "AMOUNT_WITHOUT_TAX";
	public static final String TAG_TAX = "TAX";
	
	/**
	 * Same value as CURRENCY further down, but distinct from TAG_CURRENCY_CODE, whose text is
	 * "CURRENCY_CODE", so those two address separate entries.
	 */
	public static final String TAG_CURRENCY = "CURRENCY";
    public static final String TAG_INBOUND_ID = "INBOUND_ID";
    public static final String TAG_OUTBOUND_ID = "OUTBOUND_ID";
    public static final String TAG_OSS_FARE_TYPE = "OSS_FARE_TYPE";
    
    public static final String SELECTED = "SELECTED";
	public static final String LIST_VENDOR_INFO = "LIST_VENDOR_INFO";
	public static final String LIST_PROPERTY_INFO = "LIST_PROPERTY_INFO";
	public static final String COMPANY_CODE = "COMPANY_CODE";
	public static final String PROPERTY_CODE = "PROPERTY_CODE";

	/* ============================================================================================== P1CGINVISIBLE */
	public static final String OTHER_ALTERNATIVES = "OTHER_ALTERNATIVES";
    /**
     * B_ and E_ names come in pairs (location type, location list, delivery-collection
     * information, location id, date), and the two values of each pair differ only in that leading
     * letter.
     */
    public static final String B_LOCATION_TYPE = "B_LOCATION_TYPE";
    public static final String E_LOCATION_TYPE = "E_LOCATION_TYPE";
    public static final String LIST_B_LOCATIONS = "LIST_B_LOCATIONS";
    public static final String LIST_E_LOCATIONS = "LIST_E_LOCATIONS";
    public static final String TAG = "TAG";
    public static final String LOCATION_CODE = "LOCATION_CODE";
    public static final String LOCATION_NAME = "LOCATION_NAME";
    public static final String FACILITY_CODE = "FACILITY_CODE";
    public static final String FACILITY_NAME = "FACILITY_NAME";
    public static final String LOCATION_TYPE = "LOCATION_TYPE";
    public static final String ASSOCIATED_IATA = "ASSOCIATED_IATA";
    public static final String ADDITIONAL_INFORMATION = "ADDITIONAL_INFORMATION";
    public static final String ADDRESS2 = "ADDRESS2";
    
    public static final String CANDITATE_DELIVERY_COLLECTION = "CANDITATE_DELIVERY_COLLECTION";
    public static final String DEL_COL_INFORMATION = "DEL_COL_INFORMATION";
    public static final String B_DEL_COL_INFORMATION = "B_DEL_COL_INFORMATION";
    public static final String E_DEL_COL_INFORMATION = "E_DEL_COL_INFORMATION";
    public static final String STR_DATA = "STR_DATA";
    public static final String LIST_CAR = "LIST_CAR";
    public static final String LIST_HOTEL = "LIST_HOTEL";
    public static final String LIST_AIR = "LIST_AIR";
    public static final String TRANSPORT_TYPE = "TRANSPORT_TYPE";
    public static final String AIR = "AIR";
    public static final String RAIL = "RAIL";
    public static final String MIXED = "MIXED";
    public static final String LIST_DESTINATION = "LIST_DESTINATION";
    public static final String LIST_SEGMENT = "LIST_SEGMENT";
    public static final String MIXED_SEARCH_OPTION = "MIXED_SEARCH_OPTION";
    public static final String SEARCH_TYPE = "SEARCH_TYPE";
    
    /**
     * The BOOL_ start is only part of the stored text; the compiler checks nothing about it, and
     * every field here is a plain String.
     */
    public static final String BOOL_SUBMIT_FOR_APPROVAL = "BOOL_SUBMIT_FOR_APPROVAL";
    public static final String BOOL_DISABLE_SELECTION = "BOOL_DISABLE_SELECTION";
    public static final String LIST_TRAVEL_APPROVER = "LIST_TRAVEL_APPROVER";
    public static final String TRAVEL_APPROVER_INFORMATION = "TRAVEL_APPROVER_INFORMATION";
    public static final String BOOL_NO_IMMEDIATE_TICKETING = "BOOL_NO_IMMEDIATE_TICKETING";
    public static final String BOOL_BLOCK_APPROVAL_IF_DBAHN_CC = "BOOL_BLOCK_APPROVAL_IF_DBAHN_CC";

    public static final String PROFILE_QUEUE_APPLICABLE = "PROFILE_QUEUE_APPLICABLE";
    
    public static final String ACTION_STANDARD_NAME = "ACTION_STANDARD_NAME";
    /**
     * TAG_BOOL_IS_OUT_POLICY further down holds this same text even though its name drops "OF", so
     * both names address one entry.
     */
    public static final String BOOL_IS_OUT_OF_POLICY = "BOOL_IS_OUT_OF_POLICY";
    public static final String INPUT_JUSTIFICATION = "INPUT_JUSTIFICATION";
    public static final String OUTPUT_ASK_JUSTIFICATION = "OUTPUT_ASK_JUSTIFICATION";
    public static final String LIST_JUSTIFICATION = "LIST_JUSTIFICATION";
    public static final String DESCRIPTION = "DESCRIPTION";
    public static final String BOOL_IS_FREE_TEXT_MANDATORY = "BOOL_IS_FREE_TEXT_MANDATORY";
    public static final String BOOL_IS_NOTIFICATION_REQUIRED = "BOOL_IS_NOTIFICATION_REQUIRED";
    public static final String BOOL_IS_APPROVAL_REQUIRED = "BOOL_IS_APPROVAL_REQUIRED";    
    
    public static final String JUSTIFICATION_CODE = "JUSTIFICATION_CODE";
    public static final String JUSTIFICATION_CODE_DESC = "JUSTIFICATION_CODE_DESC";
    public static final String JUSTIFICATION_FREE_TEXT = "JUSTIFICATION_FREE_TEXT";
    
    /**
     * Differs from NOHOTEL_JUSTIFICATION by one underscore ("NO_HOTEL_" against "NOHOTEL_"), so
     * the two are separate keys and never match each other.
     */
    public static final String NO_HOTEL_JUSTIFICATION = "NO_HOTEL_JUSTIFICATION";
    
    public static final String REPEAT_TRIP = "REPEAT_TRIP";
    public static final String INPUT_AIR_FOR_MODIF = "INPUT_AIR_FOR_MODIF";
    
    public static final String TRIP_REASON_CODE = "TRIP_REASON_CODE";
    
    public static final String AVAIL_WITH_PRICE_CODE_AND_OR_CORPORATE_NUMBER = "AVAIL_WITH_PRICE_CODE_AND_OR_CORPORATE_NUMBER";
    public static final String AVAIL_WITH_CD_NUMBER = "AVAIL_WITH_CD_NUMBER";
    public static final String FORCE_NEGOTIATED_PRICE = "FORCE_NEGOTIATED_PRICE";
    
    /**
     * Separate from TAG_LIST_RULE_INDEX, whose text "LIST_RULE_INDEX" only contains this value; an
     * equals check on one never matches the other.
     */
    public static final String RULE_INDEX = "RULE_INDEX";
	
	/**
	 * These three access codes are single characters rather than words, and "+" is the only
	 * non-letter among them; comparisons must use equals on the exact character because "s" and
	 * "S" are different strings.
	 */
	public static final String STANDARD_ACCESS = "S";
	public static final String COMPLETE_ACCESS = "C";
	public static final String COMPLETE_ACCESS_PLUS = "+";
	
	public static final String LIST_FIELD_ERROR = "LIST_FIELD_ERROR";
	
	public static final String PAGE_TICKET = "PAGE_TICKET";
	public static final String BACKUP_PAGE_TICKET_FOR_REPEAT_TRIP = "BACKUP_PAGE_TICKET_FOR_REPEAT_TRIP";
	public static final String DISPLAY_RANK = "DISPLAY_RANK";
	
	public static final String LIST_PICKUP_FILTER = "LIST_PICKUP_FILTER";
	public static final String LIST_DROPOFF_FILTER = "LIST_DROPOFF_FILTER";
	/**
	 * CODE and VALUE share their text with TAG_CODE and TAG_VALUE declared later.
	 */
	public static final String CODE = "CODE";
	public static final String VALUE = "VALUE";
	public static final String CITY_AREA_NAME = "CITY_AREA_NAME";
	public static final String COMPANY_NAME = "COMPANY_NAME";
	public static final String LIST_MSG = "LIST_MSG";
	public static final String NUMBER = "NUMBER";
	
	public static final String BOOK_ANOTHER_ROOM = "BOOK_ANOTHER_ROOM";
	
	public static final String LIST_DIRECT_NON_STOP = "LIST_DIRECT_NON_STOP";
	
	public static final String FARE_AND_COMPARE = "FARE_AND_COMPARE";
	public static final String FARE_REDIRECT_TO_SCHEDULE_FOR_PREMIUM_ECO = "FARE_REDIRECT_TO_SCHEDULE_FOR_PREMIUM_ECO";
	public static final String IS_OTHER_ALTERNATIVES = "IS_OTHER_ALTERNATIVES";
	   
    public static final String LIST_TRAVEL_PASS_CARD = "LIST_TRAVEL_PASS_CARD";
    public static final String TRAVEL_PASS_CARD_INDEX = "TRAVEL_PASS_CARD_INDEX";
    public static final String CARRIER_ID = "CARRIER_ID";
    public static final String LIST_CARRIER = "LIST_CARRIER";
    public static final String LIST_LOCATION = "LIST_LOCATION";
    
    public static final String SUPPLIER_ID = "SUPPLIER_ID";
    public static final String LIST_SUPPLIER = "LIST_SUPPLIER";
    
    public static final String B_LOCATION_ID = "B_LOCATION_ID";
    public static final String E_LOCATION_ID = "E_LOCATION_ID";
    
    public static final String LIST_MALMO_EPASS_CARD = "LIST_MALMO_EPASS_CARD";
    public static final String LIST_FINNAIR_MULTIFLYE_CARD = "LIST_FINNAIR_MULTIFLYE_CARD";
	
    /**
     * TRIP_FARE, TRIP_FARE_ID, AIR_TRIP_FARE and OLD_TRIP_FARE are four distinct strings, so only
     * the exact one matches in an equals lookup.
     */
    public static final String TRIP_FARE = "TRIP_FARE";
    public static final String LIST_TRIP_FARE = "LIST_TRIP_FARE";
    public static final String FARE_ID = "FARE_ID";
    public static final String LIST_SEGMENT_INFO = "LIST_SEGMENT_INFO";
    public static final String SEGMENT_ID = "SEGMENT_ID";
    
    public static final String SEND_PROPERTY_LIST = "SEND_PROPERTY_LIST";
    public static final String ISSUED_FROM_PROPERTY_REQUEST = "ISSUED_FROM_PROPERTY_REQUEST";

    public static final String DIRECT_SEARCH = "DIRECT_SEARCH";
    public static final String PROVIDER = "PROVIDER";

    public static final String IN_OUT_STATUS = "IN_OUT_STATUS";

    public static final String DELEGATED_APPROVER = "DELEGATED_APPROVER";
    public static final String COMMUNITY_ID = "COMMUNITY_ID";
    public static final String USER_ID = "USER_ID";
	public static final String FIRST_NAME = "FIRST_NAME";
	public static final String LAST_NAME = "LAST_NAME";
    
    public static final String CITY_CODE = "CITY_CODE";
    
    /**
     * The text "TYPE" is also held by ATL_TYPE and TAG_TYPE, so all three fields are
     * interchangeable and an entry written under any of them is visible through the others.
     */
    public static final String TYPE = "TYPE";
    
    /**
     * These pair with TPC_EXIST_CORPORATE_ID and MEP_EXIST_CORPORATE_ID further down; each pair is
     * two distinct keys, and PASS_CORPORATE_ID and CORPORATE_ID are further separate strings.
     */
    public static final String TPC_CORPORATE_ID = "TPC_CORPORATE_ID";
    public static final String MEP_CORPORATE_ID = "MEP_CORPORATE_ID";
    public static final String PASS_REQUEST_TO_SEND = "PASS_REQUEST_TO_SEND";
    
    public static final String TRAVELPASS_INFORMATION = "TRAVELPASS_INFORMATION";
    
    public static final String APPROVAL_PROCESS = "APPROVAL_PROCESS";
    
    public static final String USER_B_LOCATION = "USER_B_LOCATION";
    public static final String USER_E_LOCATION = "USER_E_LOCATION";
    public static final String USER_STREET_ADDRESS = "USER_STREET_ADDRESS";
    public static final String USER_ZIP_CODE = "USER_ZIP_CODE";
    public static final String USER_POI_NAME = "USER_POI_NAME";
    public static final String USER_POI_CATEGORY = "USER_POI_CATEGORY";
    public static final String USER_B_LOCATION_POI = "USER_B_LOCATION_POI";
    public static final String B_LOCATION_POI = "B_LOCATION_POI";
    /**
     * The stored text is just "PRIORITY", without the RULE_ start that the field name has.
     */
    public static final String RULE_PRIORITY = "PRIORITY";
    
    /**
     * The key text "AT_LEAST_ONE_IN_POLICY" omits the word AVAILABILITY that appears in the field
     * name.
     */
    public static final String AT_LEAST_ONE_AVAILABILITY_IN_POLICY = "AT_LEAST_ONE_IN_POLICY";
    public static final String REQUESTS_IN_POLICY_WITH_CORP_OR_RATE = "REQUESTS_IN_POLICY_WITH_CORP_OR_RATE";
    
    public static final String REBATE_AMOUNT = "REBATE_AMOUNT";
    
    public static final String LIST_TRIP_PRICE = "LIST_TRIP_PRICE";
    public static final String INITIAL_PRODUCT = "INITIAL_PRODUCT";
    
    public static final String FLOW_SIGNATURE = "FLOW_SIGNATURE";
    
    public static final String TRANSACTION = "TRANSACTION";
    public static final String BOOKING_TYPE = "BOOKING_TYPE";
    
    public static final String LIST_PRICING_SOLUTION = "LIST_PRICING_SOLUTION";
    public static final String PRICING_SOLUTION_ID = "PRICING_SOLUTION_ID";
    public static final String LIST_FEATURE = "LIST_FEATURE";
    public static final String TRIP_FARE_ID = "TRIP_FARE_ID";
    
    public static final String MULTIPAX_SNCF = "MULTIPAX_SNCF";
    
    public static final String FROM_PAX_PAGE = "FROM_PAX_PAGE";
    public static final String TO_MULTIPAX = "TO_MULTIPAX";
    public static final String NUMBER_OF_TRAVELERS = "NUMBER_OF_TRAVELERS";
    
    public static final String TRIP_TYPE = "TRIP_TYPE";
    
    public static final String AVAIL_FLOW = "AVAIL_FLOW";
    
	public static final String ADDITIONAL_TRAVELLER_INFO = "ADDITIONAL_TRAVELLER_INFO";
    
	public static final String SEARCH_INPUT_DATA = "SEARCH_INPUT_DATA";
	public static final String SEARCH_INFO = "SEARCH_INFO";
	
	public static final String JUSTIFICATION_TYPE = "JUSTIFICATION_TYPE";
	
	public static final String NO_HOTEL = "NO_HOTEL";
	
	public static final String PASS_CORPORATE_ID = "PASS_CORPORATE_ID";
	
	public static final String DO_NOT_ADD_ELEMENT = "DO_NOT_ADD_ELEMENT";
	
	/**
	 * Each prefix ends in an underscore so that appending a suffix yields a full key: AIR_PREFIX +
	 * "DATA" gives "AIR_DATA", equal to AIR_DATA, and HOTEL_PREFIX + "INPUT_DATA" gives
	 * "HOTEL_INPUT_DATA", equal to HOTEL_INPUT_DATA.
	 */
	public static final String AIR_PREFIX = "AIR_";
	public static final String CAR_PREFIX = "CAR_";
	public static final String HOTEL_PREFIX = "HOTEL_";
	/**
	 * WHOLE_TRIP_PREFIX + "JUSTIFICATION" gives "WHOLE_TRIP_JUSTIFICATION", which is not equal to
	 * WHOLETRIP_JUSTIFICATION ("WHOLETRIP_JUSTIFICATION"), while NOHOTEL_PREFIX + "JUSTIFICATION"
	 * does equal NOHOTEL_JUSTIFICATION.
	 */
	public static final String WHOLE_TRIP_PREFIX = "WHOLE_TRIP_";
	public static final String NOHOTEL_PREFIX = "NOHOTEL_";
	public static final String AIR_DATA = "AIR_DATA";
	public static final String CAR_DATA = "CAR_DATA";
    public static final String HOTEL_DATA = "HOTEL_DATA";
    public static final String AIR_INPUT_DATA = "AIR_INPUT_DATA";
    public static final String CAR_INPUT_DATA = "CAR_INPUT_DATA";
    public static final String AVAIL_INDEX = "AVAIL_INDEX";
    public static final String HOTEL_INPUT_DATA = "HOTEL_INPUT_DATA";
    
    public static final String MULTIPLE_ELEMENTS_DATA = "MULTIPLE_ELEMENTS_DATA";
    
    /**
     * The air, car, hotel and no-hotel justification keys below each equal their prefix field
     * followed by "JUSTIFICATION"; for example, CAR_PREFIX + "JUSTIFICATION" gives
     * "CAR_JUSTIFICATION".
     */
    public static final String AIR_JUSTIFICATION = "AIR_JUSTIFICATION";
    public static final String CAR_JUSTIFICATION = "CAR_JUSTIFICATION";
    public static final String HOTEL_JUSTIFICATION = "HOTEL_JUSTIFICATION";
    public static final String WHOLETRIP_JUSTIFICATION = "WHOLETRIP_JUSTIFICATION";
    public static final String NOHOTEL_JUSTIFICATION = "NOHOTEL_JUSTIFICATION";
    
    public static final String B_DATE = "B_DATE";
    public static final String E_DATE = "E_DATE";
    
    /**
     * Ends in an underscore, so appended text forms a longer key; for example, appending "A" gives
     * "PREF_AIR_SEAT_ASSIGMENT_1_A", and a match needs that exact text, spelling included.
     */
    public static final String SEAT_SELECTION_PREFIX = "PREF_AIR_SEAT_ASSIGMENT_1_";
    
    public static final String IDENTITY_INFORMATION = "IDENTITY_INFORMATION";
    
    /**
     * The key text is "FEE_VALUE" without the TAG_ start; TAG_VALUE just below equals the earlier
     * VALUE field.
     */
    public static final String TAG_FEE_VALUE="FEE_VALUE";
    public static final String TAG_LIST_FEE = "LIST_FEE";
    public static final String TAG_LIST_VALUE = "LIST_VALUE";
    public static final String TAG_VALUE = "VALUE";
    
    public static final String UNUSED_TICKET_AVAILABLE = "UNUSED_TICKET_AVAILABLE";
    public static final String LIST_UNUSED_TICKET = "LIST_UNUSED_TICKET";
    public static final String AIRLINE_CODE = "AIRLINE_CODE";
    public static final String NAME = "NAME";
    public static final String AIRLINE = "AIRLINE";
    public static final String TOTAL_AMOUNT = "TOTAL_AMOUNT";
    public static final String LIST_AIRLINE_UNUSED_TICKET = "LIST_AIRLINE_UNUSED_TICKET";
    public static final String UNUSED_TICKET_NUMBER = "UNUSED_TICKET_NUMBER";
    public static final String UNUSED_TICKET = "UNUSED_TICKET";
    public static final String DOCUMENT_NUMBER = "DOCUMENT_NUMBER";
    public static final String UNUSED_TICKET_READONLY ="UNUSED_TICKET_READONLY";
    public static final String CURRENCY="CURRENCY";
    
    public static final String FREQUENT_FLYER="FREQUENT_FLYER";
	public static final String FREQUENT_RENTER="FREQUENT_RENTER";
	public static final String FREQUENT_GUEST="FREQUENT_GUEST";
	public static final String FREQUENCY_PREFERENCE="FREQUENCY_PREFERENCE";

	/**
	 * The PTP, TPC and MEP groups each have an ACTIVATED key and a PROFILE_CARD key, while only
	 * TPC and MEP also carry an EXIST_CORPORATE_ID key.
	 */
	public static final String PTP_ACTIVATED = "PTP_ACTIVATED";
	public static final String PTP_PROFILE_CARD = "PTP_PROFILE_CARD";
	public static final String TPC_ACTIVATED = "TPC_ACTIVATED";
	public static final String TPC_PROFILE_CARD = "TPC_PROFILE_CARD";
	public static final String TPC_EXIST_CORPORATE_ID = "TPC_EXIST_CORPORATE_ID";
	public static final String MEP_ACTIVATED = "MEP_ACTIVATED";
	public static final String MEP_PROFILE_CARD = "MEP_PROFILE_CARD";
	public static final String MEP_EXIST_CORPORATE_ID = "MEP_EXIST_CORPORATE_ID";	
	
	public static final String GO_BACK_TO_IDENTITY  = "GO_BACK_TO_IDENTITY";

	public static final String IS_MODIFICATION_FLOW  = "IS_MODIFICATION_FLOW";	
	public static final String PREVIOUS_AIR_SEGMENT_TYPE = "PREVIOUS_AIR_SEGMENT_TYPE";
	
	public static final String IS_ADD_AIR_AFTER_BOOKING_FLOW = "IS_ADD_AIR_AFTER_BOOKING_FLOW";
	
	public static final String PROFILELESS_TIMEOUT = "PROFILELESS_TIMEOUT";
	
	public static final String MULTI_DEST_ALLOWED_AIR_TYPE = "MULTI_DEST_ALLOWED_AIR_TYPE";
	
	public static final String FARE_OUTPUT_STEP = "FARE_OUTPUT_STEP";
	
	public static final String TAG_MULTI_DESTINATION = "MULTI_DESTINATION";

	public static final String QUICKSHOPPER_AVAIL = "QUICKSHOPPER_AVAIL";

	public static final String AIR_TRIP_FARE = "AIR_TRIP_FARE";
	
	public static final String ORIGINAL_CORPORATE_CODE = "ORIGINAL_CORPORATE_CODE";
	
	public static final String LIST_TICKET_FOR_REPRICE = "LIST_TICKET_FOR_REPRICE";
	public static final String LIST_PRICE_BY_INPUT = "LIST_PRICE_BY_INPUT";
	public static final String LIST_REPRICE_UNUSED_TICKET = "LIST_REPRICE_UNUSED_TICKET";
	public static final String OLD_TRIP_FARE = "OLD_TRIP_FARE";
	
	public static final String UI_CALCULATED_PRICE = "UI_CALCULATED_PRICE";
	public static final String EXCHANGE_VALUE = "EXCHANGE_VALUE";
	public static final String TO_BE_PAID = "TO_BE_PAID";
	public static final String BALANCE = "BALANCE";
	public static final String TO_BE_REFUNDED = "TO_BE_REFUNDED";
	public static final String TO_BE_REFUNDED_ONLINE = "TO_BE_REFUNDED_ONLINE";
	public static final String ATC_PRICE = "ATC_PRICE";
	public static final String REFUND_BALANCE = "REFUND_BALANCE";
	
	public static final String USE_UNUSED_TICKET = "USE_UNUSED_TICKET";
	
	public static final String UNUSED_TICKET_REPRICE_INPUT = "UNUSED_TICKET_REPRICE_INPUT";
	
	public static final String LIST_PTC_DISCOUNT = "LIST_PTC_DISCOUNT";
	public static final String LIST_REQUESTED_PTC_DISCOUNT = "LIST_REQUESTED_PTC_DISCOUNT";
	public static final String PTC_DISCOUNT = "PTC_DISCOUNT";
	public static final String ADULT_CODE = "ADT";
	
	public static final String USER_PREFERENCES = "USER_PREFERENCES";
	public static final String LIST_TRAVELLER = "LIST_TRAVELLER";
	public static final String B_TIME_WINDOW = "B_TIME_WINDOW";
	public static final String B_ANY_TIME = "B_ANY_TIME";
	
	public static final String RESIDENT_DISCOUNT_CODE = "RESIDENT_DISCOUNT_CODE";
	public static final String RESIDENT_DISCOUNT_CATEGORY = "RESIDENT_DISCOUNT_CATEGORY";
	public static final String RESIDENT_DISCOUNT_NAME = "RESIDENT_DISCOUNT_NAME";
	public static final String LIST_TRAVELLER_TYPE = "LIST_TRAVELLER_TYPE";
	public static final String LIST_DISCOUNT_CREDENTIALS = "LIST_DISCOUNT_CREDENTIALS";
	public static final String TRAVELLER_TYPE = "TRAVELLER_TYPE";
	public static final String TRAVELLER_ID = "TRAVELLER_ID";
	public static final String PAX_CATEGORY = "PAX_CATEGORY";
	public static final String ID_CARD_NUM = "ID_CARD_NUM";
	public static final String DISCOUNT_CODE = "DISCOUNT_CODE";
	public static final String DISCOUNT_NAME = "DISCOUNT_NAME";
	public static final String AREA_CODE = "AREA_CODE";
	public static final String SPANISH_RESIDENT_CERT_NUM = "SPANISH_RESIDENT_CERT_NUM"; 
	
	public static final String FARE_CONTEXT = "FARE_CONTEXT";
	  
	public static final String LIST_PROVIDER_PREFERENCE_RULE = "LIST_PROVIDER_PREFERENCE_RULE";
	
	public final static String NUMBER_OF_BOUND    = "NUMBER_OF_BOUND";
	
	public final static String RETRIEVED_ONLY = "RETRIEVED_ONLY";
	public final static String LIST_PNR = "LIST_PNR";
	
	public final static String FARE_GROUP = "FARE_GROUP";
	public final static String GROUP = "GROUP";
	public final static String GROUP_ID = "GROUP_ID";
	public final static String LIST_FARE_GROUP = "LIST_FARE_GROUP";
	public final static String FAREGROUP_RULE = "FAREGROUP_RULE";
	
	public final static String AIR_SECTION_TYPE= "AIR_SECTION_TYPE";
	public final static String SHORT_NAME = "SHORT_NAME";
	public final static String PRICE_BY_INPUT = "PRICE_BY_INPUT";
	
	public final static String LIST_CORPORATE_NUMBER = "LIST_CORPORATE_NUMBER";
	public final static String LIST_FARE_TYPE = "LIST_FARE_TYPE";
	public final static String LIST_FARE_PARAMETER = "LIST_FARE_PARAMETER";
    public final static String USE_CABIN_OPTION = "USE_CABIN_OPTION";
    public final static String LIST_SPECIAL_PROGRAM = "LIST_SPECIAL_PROGRAM";
    
    /**
     * These four repeat the text of LIST_AIR_RULES, STANDARD_AIR_RULE_LIST and
     * TAG_LIST_FARING_VALUES above; OTHER_AIR_RULES is the only new value in the group.
     */
    public static final String AIR_RULES = "AIR_RULES";
    public static final String OTHER_AIR_RULES = "OTHER_AIR_RULES";
    public static final String LIST_STANDARD_AIR_RULE = "LIST_STANDARD_AIR_RULE";
    public static final String LIST_FARING_VALUES = "LIST_FARING_VALUES";
   
    public final static String CORPORATE_ID = "CORPORATE_ID";
    public final static String TYPE_OF_FARE = "TYPE_OF_FARE";
    public final static String TYPE_OF_CORPORATE_FARE = "TYPE_OF_CORPORATE_FARE";
    
    public final static String FARE_COMMAND_ID = "FARE_COMMAND_ID";
    
    public final static String USE_PTC_DISCOUNT ="USE_PTC_DISCOUNT";
    
    public final static String SITE_CODE = "SITE_CODE";
    
    public final static String CORPORATE_NUMBER = "CORPORATE_NUMBER";
    
    public final static String PRICING_MODE="PRICING_MODE";

    public static final String LIST_COMPANY = "LIST_COMPANY";
      
    /**
     * The stored text ends in "MAXPRICE" with no underscore between MAX and PRICE, so it is not
     * built from the MAX_PRICE value "MAX_PRICE" and does not contain it.
     */
    public static final String TAG_TRIP_OUT_OF_POLICY_REASON_MAX_PRICE = "TRIP_OUT_OF_POLICY_REASON_MAXPRICE";
    public static final String TAG_TRIP_OUT_OF_POLICY_REASON_PASSENGER_COUNT = "TRIP_OUT_OF_POLICY_REASON_PASSENGER_COUNT";
    /**
     * The value "AIR_OUT_OF_POLICY" does not follow the field name; it equals AIR_PREFIX +
     * "OUT_OF_POLICY".
     */
    public static final String TAG_SEE_OTHERS_FARES_OUT = "AIR_OUT_OF_POLICY";
    
    public static final String LOGIN_TYPE = "LOGIN_TYPE";
    
    public static final String TAG_SPLIT_TKT_AIRLINE = "SPLIT_TKT_AIRLINE";
    
    public static final String TAG_RULE_ID="RULE_ID";
    public static final String TAG_LIST_RULE_INDEX = "LIST_RULE_INDEX";
    public static final String TAG_BOOL_IS_OUT_POLICY = "BOOL_IS_OUT_OF_POLICY";
    public static final String TAG_TYPE_OF_FARE_AIR = "TYPE_OF_FARE_AIR";
    
    public static final String TAG_CURRENCY_CODE = "CURRENCY_CODE";
    
    public static final String TAG_ONE_SHOT_SHOPPER = "ONE_SHOT_SHOPPER"; 
    
    public static final String TAG_IS_BOOKABLE = "IS_BOOKABLE";
    
    public static final String TAG_ADD_TRIP_BUTTON_DISABLED = "ADD_TRIP_BUTTON_DISABLED";
    
    public static final String LIST_ERROR = "LIST_ERROR"; 
    public static final String SUBERROR = "SUBERROR";
    
    /**
     * The ATL_ start of these names is absent from their values: the keys are
     * "DEADLINE_DISPLAY_DATE", "BOOL_INFORMATIVE_DATA", "TYPE" and "DATE", and ATL_TYPE shares
     * "TYPE" with TYPE and TAG_TYPE.
     */
    public static final String ATL_DEADLINE_DISPLAY_DATE = "DEADLINE_DISPLAY_DATE";
    public static final String ATL_BOOL_INFORMATIVE_DATA = "BOOL_INFORMATIVE_DATA";
    public static final String ATL_TYPE = "TYPE";
    public static final String ATL_DATE = "DATE";
    public static final String TICKETING_TIME_LIMIT_GDS="TICKETING_TIME_LIMIT_GDS";
    
    public static final String QUEUE_FROM_RULES = "QUEUE_FROM_RULES";
    
    
    public static final String LIST_TRAIN_DISCOUNT_CARD = "LIST_TRAIN_DISCOUNT_CARD";
    
    public static final String TICKET_ON_DEPARTURE_ENABLED = "TICKET_ON_DEPARTURE_ENABLED";
    
    public static final String FARE_VERIFICATION_TO_BE_DONE="FARE_VERIFICATION_TO_BE_DONE";
    
    public static final String DISCOUNT_CARD_INDEX = "DISCOUNT_CARD_INDEX";
    public static final String MULTIPAX_SEARCH_TYPE = "MULTIPAX_SEARCH_TYPE";
    
    public static final String MODIFY_FLOW = "MODIFY_FLOW";

    public static final String NAVIGATION_FLOW = "NAVIGATION_FLOW";
    
    public static final String FLOW_ID = "FLOW_ID";
    
    public static final String MAX_PASSENGERS_ALLOWED = "MAX_PASSENGERS_ALLOWED";
    public static final String IS_ALLOWED = "IS_ALLOWED";
    
    public final static String IS_TA_FLOW= "IS_TA_FLOW";
    
    public final static String IS_TAW_ENABLED= "IS_TAW_ENABLED";
    public final static String IS_SPLIT_PNR = "IS_SPLIT_PNR";
    public final static String MULTIPAX = "MULTIPAX";
    public final static String MIXED_MULTIPAX_READ_ONLY = "MIXED_MULTIPAX_READ_ONLY";
    
    public final static String IS_MAIN_GUEST = "IS_MAIN_GUEST";
    
    public final static String SPECIAL_EQUIPMENT = "SPECIAL_EQUIPMENT";
    /**
     * Upper-case text: String.equals is case-sensitive, so "true".equals(TRUE) is false, while
     * Boolean.parseBoolean(TRUE) returns true because that method ignores case.
     */
    public final static String TRUE = "TRUE";
    public final static String SL_CAR_SPECIAL_EQUIPMENT = "SL_CAR_SPECIAL_EQUIPMENT";
    
    /**
     * A String, not a number: "4".equals(Integer.valueOf(4)) is false, so a numeric id must be
     * turned into text, or this parsed with Integer.parseInt to get 4, before comparing.
     */
    public final static String ONE_CLICK_FLOW_ID = "4";
    
    public static final String DISPLAY_CAR_EQT = "DISPLAY_CAR_EQT";
    public static final String SITE_DISPLAY_CAR_EQT = "SITE_DISPLAY_CAR_EQT";
    
    public final static String LIST_PRODUCT = "LIST_PRODUCT";
    public final static String PRODUCT_TYPE = "PRODUCT_TYPE";
    public final static String ELEMENT = "ELEMENT";
    public final static String WEB_FARE_PRODUCT = "WEB_FARE_PRODUCT";
    public final static String E_LOCATION = "E_LOCATION";
    
    public final static String ONE_CLICK_ELIGIBLE = "ONE_CLICK_ELIGIBLE";
    public final static String CAR_ONE_CLICK = "CAR_ONE_CLICK";
    public final static String HOTEL_ONE_CLICK = "HOTEL_ONE_CLICK";
    public final static String SITE_ENABLE_ONE_CLICK = "SITE_ENABLE_ONE_CLICK";
    public final static String SEARCH_FLAVOR = "SEARCH_FLAVOR";
    
    public final static String DUTYCODE = "DUTYCODE";
    public final static String AGENTINITIALS = "AGENTINITIALS";
    public final static String AGENTSIGN = "AGENTSIGN";
    
    public static final String AIRLINE_LIST = "AIRLINE_LIST";
    
    /**
     * TAG_TYPE and TAG_CODE repeat the texts of TYPE and CODE, while TAG_STATE ("STATE") is not
     * shared with any other field.
     */
    public final static String TAG_TYPE = "TYPE";
    public final static String TAG_CODE = "CODE";
    public static final String TAG_STATE = "STATE";
    
    public final static String CATALOG_STORAGE_MODE = "CATALOG_STORAGE_MODE";
    public final static String SERVICE_PAGE = "SERVICE_PAGE";
    
    public final static String ERRORS_FOR_TRIP_SUMMARY = "ERRORS_FOR_TRIP_SUMMARY";
    
    public final static String REPEAT_TRIP_OFFLINE = "REPEAT_TRIP_OFFLINE";
    /**
     * Boolean.parseBoolean(FALSE) returns false, as it does for any text other than a
     * case-insensitive "true", null included, so this value and a missing value read the same way
     * through that call.
     */
    public final static String FALSE = "FALSE";
    
    public final static String CO2_UNIT = "CO2_UNIT";
    public final static String LIST_CO2 = "LIST_CO2";
    
    public final static String DICTIONARY = "DICTIONARY";
   
    public final static String FULLY_PROVIDER_SUPPORTED = "FULLY_PROVIDER_SUPPORTED";
    
    public static final String IS_REPEAT_TRIP = "IS_REPEAT_TRIP";
    
    /**
     * The trailing underscore leaves room for a suffix: APPROVER_USER_ID_ + 2 gives
     * "APPROVER_USER_ID_2", because string concatenation turns the int into its decimal text.
     */
    public final static String SELECTED_APPROVER_ = "SELECTED_APPROVER_";
    public final static String APPROVER_USER_ID_ = "APPROVER_USER_ID_";
    public final static String APPROVER_USER_COMMUNITY_ID_ = "APPROVER_USER_COMMUNITY_ID_";
    
    public final static String PNR_ID = "PNR_ID";
    
    public final static String LIST_FARE_PROGRAM = "LIST_FARE_PROGRAM";
    
    public final static String LIST_OPERATION = "LIST_OPERATION";
    public final static String KEY = "KEY";
    public final static String FLAG = "FLAG";
    public final static String FORCE = "FORCE";
    
    public final static String LH_PAY_AS_YOU_FLY = "LH_PAY_AS_YOU_FLY";
	public final static String LIST_PRICING_OPTIONS ="LIST_PRICING_OPTIONS";
	public final static String PRICING_OPTIONS_ID ="PRICING_OPTIONS_ID";
	
	public final static String LIST_APPLICABLE_FARE_PROGRAM="LIST_APPLICABLE_FARE_PROGRAM";
	
	public final static String BOOL_LOWEST_BY_BOUND_APPLIED = "BOOL_LOWEST_BY_BOUND_APPLIED";

	/**
	 * Differs from ELEMENT ("ELEMENT"), which is only the start of this text, so an equals lookup
	 * for one never finds the other.
	 */
	public static final String ELEMENT_ID = "ELEMENT_ID"; 
	
	public final static String FORCE_GDS = "FORCE_GDS";
	public final static String HYBRID_CARRIER_OPTION = "HYBRID_CARRIER_OPTION";
	
	/**
	 * FORCE_GDS and FORCE_TLA each start with the text of FORCE followed by an underscore, so
	 * startsWith(FORCE) matches all three keys while equals matches exactly one.
	 */
	public final static String FORCE_TLA="FORCE_TLA";
}
