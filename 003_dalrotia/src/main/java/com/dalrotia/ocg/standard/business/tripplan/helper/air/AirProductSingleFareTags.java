/*
 * Defines string keys, a few literal values and two int values for the air fare, PNR and segment
 * data. Callers read and write data by these key values, so the text of a value must match on both
 * sides. The field's name does not take part in that match. Every field is implicitly public,
 * static and final because it is declared in an interface, and each is set from a literal, so the
 * Java compiler copies its value into every class that reads it; after a value changes, all users
 * must be recompiled or they keep the old text. Many fields share one value, such as "CODE",
 * "NAME", "LIST_SEGMENT" and "SEGMENT_ID", so such a key only identifies an entry together with
 * the key that encloses it. A few entries are slash-separated paths written out by hand from other
 * keys' values.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.air;

/**
 * Every const value related to flight single fare
 * 
 */
public interface AirProductSingleFareTags {
	// Constants used to recognize request
	public static final String TYPE = "TYPE";
	/**
	 * Its value differs from TYPE_AIR's "AIR", so a type value that matches one of the two never
	 * matches the other.
	 */
	public static final String LPS_TYPE_AIR = "STANDARD_AIR";
	public static final String LPS_ID = "LPS_ID";
	public static final String JUSTIFICATION_CODE = "JUSTIFICATION_CODE";
	public static final String JUSTIFICATION_CODE_DESC = "JUSTIFICATION_CODE_DESC";
	public static final String JUSTIFICATION_FREE_TEXT = "JUSTIFICATION_FREE_TEXT";

	/** Type identifying flight availability product */
	public static final String TYPE_AIR = "AIR";

	/** Single Flight fare */
	public static final String AIR_TRIP_FARE = "TRIP_FARE";

	/** Lowest fare booking option */
	public static final String AIR_LOWEST_FARE_IN_POLICY_AMONG_ALL = "LOWEST_FARE_IN_POLICY";
	/**
	 * Each single-fare name here, apart from the two rule-base names, has a list counterpart below
	 * whose value adds a LIST_ prefix and a _BOUND suffix; for example LOWEST_FARE becomes
	 * LIST_LOWEST_FARE_BOUND.
	 */
	public static final String AIR_LOWEST_FARE_AMONG_ALL = "LOWEST_FARE";
	public static final String AIR_HIGHEST_FARE_AMONG_ALL = "HIGHEST_FARE";
	public static final String AIR_LOWEST_FARE_IN_POLICY_WITHOUT_WEB_FARES = "LOWEST_FARE_IN_POLICY_WITHOUT_WEB_FARES";
	public static final String AIR_LOWEST_FARE_WITHOUT_WEB_FARES = "LOWEST_FARE_WITHOUT_WEB_FARES";
	/**
	 * The two RULE_BASE keys have no LIST_ or _BOUND counterpart anywhere in this interface.
	 */
	public static final String AIR_LOWEST_FARE_RULE_BASE_STANDARD = "LOWEST_FARE_RULE_BASE_STANDARD";
	public static final String AIR_LOWEST_FARE_RULE_BASE_UPGRADE = "LOWEST_FARE_RULE_BASE_UPGRADE";
	public static final String AIR_LOWEST_GDS_FARE = "LOWEST_GDS_FARE";
	public static final String AIR_LOWEST_WEB_FARE = "LOWEST_WEB_FARE";

	/** Unique id of the browse information */
	public static final String ID = "ID";

	/** Lists */
	public static final String AIR_LIST_LOWEST_FARE_AMONG_ALL = "LIST_LOWEST_FARE";
	/**
	 * The field names carry AMONG_ALL, but the values leave it out, so LIST_LOWEST_FARE_IN_POLICY
	 * is the text actually stored and looked up.
	 */
	public static final String AIR_LIST_LOWEST_FARE_IN_POLICY_AMONG_ALL = "LIST_LOWEST_FARE_IN_POLICY";
	/**
	 * The SELECTED_CABIN lists exist only in this form; no key ending in _BOUND exists for them.
	 */
	public static final String AIR_LIST_LOWEST_FARE_SELECTED_CABIN = "LIST_LOWEST_FARE_SELECTED_CABIN";
	public static final String AIR_LIST_LOWEST_FARE_IN_POLICY_SELECTED_CABIN = "LIST_LOWEST_FARE_IN_POLICY_SELECTED_CABIN";
	public static final String SIGNIFICANT_FARES = "SIGNIFICANT_FARES";
	/**
	 * These seven _BOUND lists match, one for one, the seven single-fare names above that are not
	 * rule-base names.
	 */
	public static final String AIR_LIST_LOWEST_FARE_IN_POLICY_AMONG_ALL_BOUND = "LIST_LOWEST_FARE_IN_POLICY_BOUND";
	public static final String AIR_LIST_LOWEST_FARE_AMONG_ALL_BOUND = "LIST_LOWEST_FARE_BOUND";
	public static final String AIR_LIST_HIGHEST_FARE_AMONG_ALL_BOUND = "LIST_HIGHEST_FARE_BOUND";
	public static final String AIR_LIST_LOWEST_FARE_IN_POLICY_WITHOUT_WEB_FARES_BOUND = "LIST_LOWEST_FARE_IN_POLICY_WITHOUT_WEB_FARES_BOUND";
	public static final String AIR_LIST_LOWEST_FARE_WITHOUT_WEB_FARES_BOUND = "LIST_LOWEST_FARE_WITHOUT_WEB_FARES_BOUND";
	public static final String AIR_LIST_LOWEST_GDS_FARE_BOUND = "LIST_LOWEST_GDS_FARE_BOUND";
	public static final String AIR_LIST_LOWEST_WEB_FARE_BOUND = "LIST_LOWEST_WEB_FARE_BOUND";

	/** Air from airport */
	public static final String AIR_LOWEST_FARE_FROM_AIRPORT = "FROM_AIRPORT";
	public static final String AIR_LOWEST_FARE_TO_AIRPORT = "TO_AIRPORT";

	/** Awards amounts by direction */
	public static final String FARE_BY_BOUND_FMT_1A = "SITE_FARE_BOUND_FMT_1A";
	public static final String FARE_BY_BOUND_FMT_1G = "SITE_FARE_BOUND_FMT_1G";
	/** Formatted fare patterns */
	public static final String FORMATED_FARE_GALILEO = "S<SEGMENT>*<FARE>";
	/**
	 * Both patterns hold the same two placeholders, <SEGMENT> and <FARE>, but in opposite order
	 * and with different separators; replacing the tokens textually with segment 2 and fare X
	 * would give S2*X from the first and X/S2 from the second.
	 */
	public static final String FORMATED_FARE_AMADEUS = "<FARE>/S<SEGMENT>";
	public static final String LOW_STR = "LOW_STR";

	/** OF for bookable fares */
	public static final String AIR_LIST_RECOMMENDATION = "LIST_RECOMMENDATION";
	public static final String CABIN_CATEGORY = "CABIN_CATEGORY";

	/**
	 * This value is also the first step of AIR_PATH_LIST_SEGMENT_FARE_BASIS, which repeats it as
	 * literal text, so the two must be changed together.
	 */
	public static final String AIR_LIST_PNR = "LIST_PNR";
	public static final String AIR_LIST_TRIP_PRICE = "LIST_TRIP_PRICE";
	public static final String AIR_LIST_OLD_TRIP_PRICE = "LIST_OLD_TRIP_PRICE";
	/**
	 * These three values equal those of AIR_PNR_LIST_TRAVELLER_TYPE, AIR_PNR_TRAVELLER_LIST_PRICE
	 * and AIR_PNR_TRAVELLER_LIST_TYPE_PRICE, so either field name addresses the same key.
	 */
	public static final String AIR_LIST_TRAVELLER_TYPE = "LIST_TRAVELLER_TYPE";
	public static final String AIR_LIST_TRAVELLER_PRICE = "LIST_TRAVELLER_PRICE";
	public static final String AIR_LIST_TRAVELLER_TYPE_PRICE = "LIST_TRAVELLER_TYPE_PRICE";
	public static final String AIR_LIST_ITINERARY = "LIST_ITINERARY";

	public static final String AIR_TICKETING_TIME_LIMIT = "TICKETING_TIME_LIMIT";
	public static final String AIR_TICKETING_TIME_LIMIT_GDS = "TICKETING_TIME_LIMIT_GDS";
	public static final String AIR_TICKETING_TIME_LIMIT_GMT = "TICKETING_TIME_LIMIT_GMT";

	/** List traveller type */
	public static final String AIR_NO_FARE_LIST_TRAVELLER = "LIST_TRAVELLER";

	/** List of bookable fare */
	public static final String LIST_BOOKED_ITINERARY = "LIST_BOOKED_ITINERARY";

	/** Hold information */
	public static final String ON_HOLD_INFORMATION = "ON_HOLD_INFORMATION";

	/**
	 * Air specifics
	 **/

	public static final String AIR_PNR_INFANT_TYPE_CODE = "INF";

	/**
	 * This is the only mixed-case value in the interface, so a comparison against it must keep
	 * that exact case.
	 */
	public static final String AIR_PNR_INFANT_TYPE_NAME = "Infant";

	/* BEGIN - Constants of PNR product */
	/** List traveller type */
	public static final String AIR_PNR_LIST_TRAVELLER_TYPE = "LIST_TRAVELLER_TYPE";

	public static final String AIR_PNR_LIST_FARE_HOST_COMMAND = "LIST_FARE_HOST_COMMAND";
	public static final String AIR_PNR_FARE_TYPE = "FARE_TYPE";

	/** List of booked fares */
	public static final String AIR_PNR_LIST_RBD = "LIST_RBD";

	/** List of booked fares price */
	public static final String AIR_PNR_LIST_PNR_PRICE = "LIST_PNR_PRICE";

	/** List of traveller ids */
	public static final String AIR_PNR_LIST_TRAVELLER_ID = "LIST_TRAVELLER_ID";

	/**
	 * This value is shared with AIR_PNR_TRAVELLER_TYPE_LIST_SEGMENT, AIR_LIST_SEGMENT and
	 * AIR_PNR_LIST_SEGMENT. The four fields differ only in name, and all of them produce the one
	 * key "LIST_SEGMENT".
	 */
	public static final String AIR_PNR_RBD_LIST_SEGMENT = "LIST_SEGMENT";

	public static final String AIR_PNR_SATURNE_INFO = "SATURNE_INFO";

	public static final String AIR_PNR_SATURNE_INFO_DISCOUNT_CARD = "DISCOUNT_CARD";

	public static final String AIR_PNR_SATURNE_INFO_SATURNE_FARE = "SATURNE_FARE";

	/**
	 * The field names tie these keys to the trip price list, but the values carry no
	 * LIST_TRIP_PRICE prefix.
	 */
	public static final String AIR_LIST_TRIP_PRICE_WEB_FARE_DISCOUNT = "WEB_FARE_DISCOUNT";
	public static final String AIR_LIST_TRIP_PRICE_PAYMENT_CARD_FEE = "PAYMENT_CARD_FEE";

	/** Booked fares and associated RBD */
	public static final String AIR_PNR_RBD = "RBD";

	/**
	 * "SEGMENT_ID" is the value of four fields here: this one,
	 * AIR_PNR_TRAVELLER_TYPE_LIST_SEGMENT_ID, AIR_PNR_TRAVELLER_TYPE_LIST_SEGMENT_SEGMENT_ID and
	 * AIR_SEGMENT_ID.
	 */
	public static final String AIR_PNR_RBD_SEGMENT_ID = "SEGMENT_ID";

	/**
	 * The same "FARE_BASIS" text is used by AIR_PNR_TRAVELLER_TYPE_LIST_SEGMENT_FARE_BASIS and
	 * AIR_PATH_FARE_BASIS.
	 */
	public static final String AIR_PNR_FARE_BASIS = "FARE_BASIS";
	public static final String AIR_PNR_TRAVELLER_ID = "TRAVELLER_ID";
	public static final String AIR_PNR_TRAVELLER_TYPE = "TRAVELLER_TYPE";
	/**
	 * Fourteen fields in this interface hold "CODE" and nine hold "NAME", so each of these keys
	 * depends on the enclosing structure to tell, for example, a traveller code from a currency
	 * code.
	 */
	public static final String AIR_PNR_TRAVELLER_CODE = "CODE";

	public static final String AIR_PNR_TRAVELLER_NAME = "NAME";
	public static final String AIR_PNR_TRAVELLER_NUMBER = "NUMBER";
	public static final String AIR_PNR_TRAVELLER_LIST_PRICE = "LIST_TRAVELLER_PRICE";
	public static final String AIR_PNR_TRAVELLER_LIST_TYPE_PRICE = "LIST_TRAVELLER_TYPE_PRICE";
	public static final String AIR_PNR_TRAVELLER_TYPE_LIST_SEGMENT = "LIST_SEGMENT";
	public static final String AIR_PNR_TRAVELLER_TYPE_FAMILY_FARE = "FAMILY_FARE";

	public static final String AIR_PNR_LIST_TRAVELLER_PRICE_BY_ELEMENT = "LIST_TRAVELLER_PRICE_BY_ELEMENT";
	public static final String AIR_PNR_PREVIOUS_LIST_TRAVELLER_PRICE_BY_ELEMENT = "PREVIOUS_LIST_TRAVELLER_PRICE_BY_ELEMENT";
	/**
	 * CODE and VALUE are generic tax keys, but TAX_STATUS keeps its prefix in the value.
	 */
	public static final String AIR_PNR_LIST_TRAVELLER_PRICE_LIST_TAX = "LIST_TAX";
	public static final String AIR_PNR_LIST_TRAVELLER_PRICE_LIST_TAX_CODE = "CODE";
	public static final String AIR_PNR_LIST_TRAVELLER_PRICE_LIST_TAX_VALUE = "VALUE";
	public static final String AIR_PNR_LIST_TRAVELLER_PRICE_LIST_TAX_STATUS = "TAX_STATUS";

	public static final String AIR_PNR_TRAVELLER_TYPE_LIST_SEGMENT_ID = "SEGMENT_ID";

	/**
	 * Its value equals AIR_NO_FARE_LIST_TRAVELLER's, so both fields name the same key.
	 */
	public static final String AIR_PNR_LIST_TRAVELLER = "LIST_TRAVELLER";
	public static final String AIR_PNR_LIST_TRAVELLER_HAS_INFANT = "HAS_INFANT";
	public static final String AIR_PNR_LIST_TRAVELLER_IS_PRIMARY_TRAVELLER = "IS_PRIMARY_TRAVELLER";

	public static final String AIR_PNR_LIST_TRAVELLER_REQUESTED_TRAVELLER_TYPE = "REQUESTED_TRAVELLER_TYPE";
	public static final String AIR_PNR_LIST_TRAVELLER_REQUESTED_TRAVELLER_TYPE_CODE = "CODE";
	public static final String AIR_PNR_LIST_TRAVELLER_REQUESTED_TRAVELLER_TYPE_NAME = "NAME";
	public static final String AIR_PNR_REBOOK_FEE = "REBOOK_FEE";
	/**
	 * The same text is held by AIR_PNR_TRAVELLER_ID.
	 */
	public static final String AIR_PNR_LIST_TRAVELLER_TRAVELLER_ID = "TRAVELLER_ID";
	/** List pnr price */
	public static final String AIR_PNR_LIST_PNR_PRICE_AMOUNT = "AMOUNT";
	public static final String AIR_PNR_LIST_PNR_PRICE_AMOUNT_WITHOUT_TAX = "AMOUNT_WITHOUT_TAX";
	public static final String AIR_PNR_LIST_PNR_PRICE_TOTAL_AMOUNT = "TOTAL_AMOUNT";
	public static final String AIR_PNR_LIST_PNR_PRICE_TAX = "TAX";
	public static final String AIR_PNR_LIST_PNR_PRICE_TAX_DETAILS = "TAX_DETAILS";
	public static final String AIR_PNR_LIST_PNR_PRICE_GST_TAX = "GST_TAX";
	public static final String AIR_PNR_LIST_PNR_PRICE_OTHER_TAX = "OTHER_TAX";
	public static final String AIR_PNR_LIST_PNR_PRICE_EXCHANGE_RATE = "EXCHANGE_RATE";
	/**
	 * The same text is held by SEAT_FEE_CURRENCY.
	 */
	public static final String AIR_PNR_LIST_PNR_PRICE_CURRENCY = "CURRENCY";
	public static final String AIR_PNR_LIST_PNR_PRICE_CURRENCY_CODE = "CODE";
	public static final String AIR_PNR_LIST_PNR_PRICE_CURRENCY_NAME = "NAME";
	public static final String AIR_PNR_LIST_PNR_PRICE_SURCHARGES = "SURCHARGES";
	public static final String AIR_PNR_LIST_PNR_PRICE_REFUND_BALANCE = "REFUND_BALANCE";
	public static final String REVALIDATION_INDICATOR = "REVALIDATION_INDICATOR";
	public static final String AIR_PNR_LIST_PNR_PRICE_REFUND_BALANCE_MILES_COST = "MILES_COST";
	/**
	 * "AMOUNT" is the value of this field, AIR_PNR_LIST_PNR_PRICE_AMOUNT and SEAT_FEE_AMOUNT.
	 */
	public static final String AIR_PNR_LIST_PNR_PRICE_REFUND_BALANCE_AMOUNT = "AMOUNT";

	public static final String AIR_PNR_FARE_TYPE_CODE = "CODE";
	public static final String AIR_PNR_FARE_TYPE_NAME = "NAME";
	/** List of segment for travellertype in PNR */
	public static final String AIR_PNR_TRAVELLER_TYPE_LIST_SEGMENT_BAGGAGE_ALLOWANCE = "BAGGAGE_ALLOWANCE";
	public static final String AIR_PNR_TRAVELLER_TYPE_LIST_SEGMENT_FARE_BASIS = "FARE_BASIS";
	public static final String AIR_PNR_TRAVELLER_TYPE_LIST_SEGMENT_SEGMENT_ID = "SEGMENT_ID";
	/* END - Constants of PNR product */

	public static final String AIR_B_LOCATION = "B_LOCATION";
	/**
	 * The B_ and E_ keys come in matching pairs for location, date, terminal, city and airport
	 * name.
	 */
	public static final String AIR_E_LOCATION = "E_LOCATION";
	public static final String AIR_LOCATION_CODE = "LOCATION_CODE";
	public static final String AIR_B_DATE = "B_DATE";
	public static final String AIR_E_DATE = "E_DATE";
	public static final String AIR_B_TERMINAL = "B_TERMINAL";
	public static final String AIR_E_TERMINAL = "E_TERMINAL";
	public static final String AIR_DEPARTURE_DATE = "DEPARTURE_DATE";
	public static final String AIR_AIRLINE = "AIRLINE";
	public static final String AIR_OTHER_AIRLINE = "OTHER_AIRLINE";
	public static final String AIR_FLIGHT_NUMBER = "FLIGHT_NUMBER";
	public static final String AIR_ELEMENT = "ELEMENT";
	public static final String AIR_ITEM_ID = "ITEM_ID";
	public static final String AIR_SEGMENT_ID = "SEGMENT_ID";
	/**
	 * The field name says SEGMENT_LINE_NUMBER, but the stored key is only LINE_NUMBER.
	 */
	public static final String AIR_SEGMENT_LINE_NUMBER = "LINE_NUMBER";
	public static final String AIR_SEGMENT_TATTOO = "SEGMENT_TATTOO";
	public static final String AIR_SEGMENT_TATTOO_OTHER = "SEGMENT_TATTOO_OTHER";
	/**
	 * This key is "STATUS", which differs from LIST_AIR_SEGMENT_STATUS at the end of the
	 * interface, whose value is "LIST_STATUS".
	 */
	public static final String AIR_SEGMENT_STATUS = "STATUS";
	public static final String AIR_SEGMENT_STATUS_CODE = "CODE";
	public static final String AIR_SEGMENT_STATUS_NAME = "NAME";

	public static final String AIR_LIST_SEGMENT = "LIST_SEGMENT";
	public static final String AIR_LIST_SEGMENT_INFO = "LIST_SEGMENT_INFO";
	public static final String AIR_AIRLINE_CODE = "CODE";
	public static final String AIR_AIRLINE_NAME = "NAME";
	public static final String AIR_CITY_CODE = "CITY_CODE";
	public static final String AIR_FLIGHT_TIME = "FLIGHT_TIME";
	public static final String AIR_B_CITY = "B_CITY";
	public static final String AIR_E_CITY = "E_CITY";
	/**
	 * The four city code and name fields collapse to two values, CODE and NAME, so the begin and
	 * end cities have to be told apart by the B_CITY or E_CITY key that holds them.
	 */
	public static final String AIR_B_CITY_CODE = "CODE";
	public static final String AIR_E_CITY_CODE = "CODE";
	public static final String AIR_B_CITY_NAME = "NAME";
	public static final String AIR_E_CITY_NAME = "NAME";

	public static final String AIR_B_AIRPORT_NAME = "B_AIRPORT_NAME";
	public static final String AIR_E_AIRPORT_NAME = "E_AIRPORT_NAME";
	public static final String AIR_NB_SEATS = "NB_SEATS";
	public static final String AIR_CODE_SHARE_INDICATOR = "CODE_SHARE_INDICATOR";
	public static final String AIR_E_TICKETING = "E_TICKETING";
	/**
	 * The value adds an IS_ prefix that the field name lacks.
	 */
	public static final String AIR_TICKETLESSACCESS = "IS_TICKETLESSACCESS";

	public static final String AIR_CABIN_CODE = "CABIN_CODE";
	/**
	 * The five single-letter cabin values F, B, R, E and N are all distinct, so each letter maps
	 * back to exactly one field.
	 */
	public static final String AIR_CABIN_CODE_FIRST = "F";
	public static final String AIR_CABIN_CODE_BUSINESS = "B";
	public static final String AIR_CABIN_CODE_ECONOMIC_RESTRICTED = "R";
	public static final String AIR_CABIN_CODE_ECONOMIC = "E";
	public static final String AIR_CABIN_CODE_NEW_ECONOMY = "N";
	public static final String AIR_AIRLINE_REC_LOC = "AIRLINE_REC_LOC";
	public static final String AIR_DIRECT_ACCESS_DA = "DA";
	public static final String AIR_DIRECT_ACCESS_LK = "LK";
	/**
	 * LIST_CABIN followed by CABIN is the route spelled out as literal text in
	 * AIR_PATH_CABIN_CODE.
	 */
	public static final String AIR_LIST_CABIN = "LIST_CABIN";
	public static final String AIR_CABIN = "CABIN";

	public static final String AIR_SEG_CABIN_CODE = "CODE";
	public static final String AIR_SEG_CABIN_NAME = "NAME";

	/**
	 * These two values equal AIR_PNR_LIST_RBD's and AIR_PNR_RBD's.
	 */
	public static final String AIR_CABIN_LIST_RBD = "LIST_RBD";
	public static final String AIR_CABIN_RBD = "RBD";

	public static final String AIR_UPG_ELIGIBLE_TO_UPGRADE = "UPG_ELIGIBLE_TO_UPGRADE";
	public static final String AIR_FULFILLING_AIRLINE = "FULFILLING_AIRLINE";

	/**
	 * The same text is held by the FARE_FAMILY field further down, whose name and value are
	 * identical.
	 */
	public static final String AIR_FARE_FAMILY = "FARE_FAMILY";

	public static final String AIR_CREATION_MODE = "CREATION_MODE";

	public static final String AIR_ELEMENT_FARE_FAMILY = "ELEMENT_FARE_FAMILY";
	public static final String AIR_FARE_CONTEXT = "FARE_CONTEXT";
	public static final String AIR_LIST_RESIDENT_DISCOUNT = "LIST_RESIDENT_DISCOUNT";
	/** air traveller display number */
	public static final String AIR_TRAVELLER_DISPLAY_NUMBER = "DISPLAY_NUMBER";
	public static final String AIR_TRAVELLER_PT_NUMBER = "PT_NUMBER";
	public static final String AIR_LIST_DISCOUNT_CREDENTIALS = "LIST_DISCOUNT_CREDENTIALS";
	public static final String LIST_RULES = "LIST_RULES";

	public static final String AIR_LIST_COMMERCIAL_FARE_FAMILY = "LIST_COMMERCIAL_FARE_FAMILY";
	public static final String AIR_LIST_COMMERCIAL_FARE_FAMILY_CODE = "CODE";

	public static final String AIR_LIST_PRICE_INFO = "LIST_PRICE_INFO";
	public static final String AIR_PRICE_FORMAT = "FORMAT";

	public static final String QUEUE_FROM_RULES = "QUEUE_FROM_RULES";

	public static final String BOOL_IS_OUT_OF_POLICY = "BOOL_IS_OUT_OF_POLICY";

	/**
	 * Both values add an IS_ prefix that the field names lack.
	 */
	public static final String AIR_SEGMENT_RECONF_NOT_RECONF = "IS_RECONF_NOT_RECONF";
	public static final String AIR_SEGMENT_RECONFIRMABLE = "IS_RECONFIRMABLE";

	public static final String FARE_FAMILY = "FARE_FAMILY";
	public static final String FARE_FAMILY_CODE = "CODE";

	public static final String AIR_PNR_LIST_TRIP_ELEMENT = "LIST_TRIP_ELEMENT";
	public static final String AIR_PNR_LIST_REBOOK_BALANCE = "LIST_REBOOK_BALANCE";
	public static final String AIR_PNR_REBOOK_BALANCE = "REBOOK_BALANCE";
	public static final String AIR_PNR_COLLECT_BALANCE = "COLLECT_BALANCE";
	public static final String AIR_PNR_ACTION = "ACTION";
	public static final String AIR_PNR_FARE_CALCULATION = "FARE_CALCULATION";
	public static final String AIR_PNR_FARE_CALCULATION_PRICE = "FARE_CALCULATION_PRICE";
	public static final String AIR_PNR_FROM = "FROM";
	public static final String AIR_PNR_TO = "TO";
	/**
	 * This value equals AIR_AIRLINE's, which is also the first step of AIR_PATH_CARRIER_CODE.
	 */
	public static final String AIR_PNR_AIRLINE = "AIRLINE";
	public static final String AIR_PNR_SURCHARGE_PRICE = "SURCHARGE_PRICE";
	public static final String AIR_PNR_LIST_SEGMENT = "LIST_SEGMENT";
    /**
     * These are ISO 4217 currency codes, and they are held here as values rather than as key
     * names.
     */
    public static final String CAD_CURRENCY = "CAD";
    public static final String USD_CURRENCY = "USD";
    public static final String AIR_LIST_TAX_EXEMPTION = "LIST_TAX_EXEMPTION";
    public static final String AIR_LIST_FARE_CLASS = "LIST_FARE_CLASS";

	/**
	 * BOOL_REFUNDABLE and REFUNDABLE_INDICATOR are distinct keys, so writing one leaves the other
	 * key's text untouched.
	 */
	public static final String BOOL_REFUNDABLE = "BOOL_REFUNDABLE";
	public static final String REFUNDABLE_INDICATOR = "REFUNDABLE_INDICATOR";
	public static final String SEAT_ASSIGNMENT_FEE = "SEAT_ASSIGNMENT_FEE";
	public static final String SEAT_FEE_CURRENCY = "CURRENCY";
	public static final String SEAT_FEE_AMOUNT = "AMOUNT";
	public static final String AIR_LOWEST_FARE_CABIN_CONCATENATED_CODE = "CABIN_CONCATENATED_CODE";
	public static final String AIR_LOWEST_FARE_CARRIER_CONCATENATED_CODE = "CARRIER_CONCATENATED_CODE";
	public static final String AIR_LOWEST_FARE_BASIS_CONCATENATED_CODE = "FARE_BASIS_CONCATENATED_CODE";

	/**
	 * This is written as a literal equal to "/" + AIR_LIST_PNR + "/" + AIR_LIST_TRAVELLER_TYPE +
	 * "/" + AIR_PNR_TRAVELLER_TYPE_LIST_SEGMENT; it is not built from those fields, so changing
	 * any of their values leaves this path as it is.
	 */
	public static final String AIR_PATH_LIST_SEGMENT_FARE_BASIS = "/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_SEGMENT";
	/**
	 * Unlike the neighbouring path constants, this one has no leading slash, and its text is the
	 * same as AIR_PNR_FARE_BASIS's.
	 */
	public static final String AIR_PATH_FARE_BASIS = "FARE_BASIS";
	/**
	 * This is a literal equal to "/" + AIR_LIST_CABIN + "/" + AIR_CABIN, and it must be kept in
	 * step with those two by hand.
	 */
	public static final String AIR_PATH_CABIN_CODE = "/LIST_CABIN/CABIN";
	/**
	 * This is a literal equal to "/" + AIR_AIRLINE + "/" + AIR_AIRLINE_CODE, and it must be kept
	 * in step with those two by hand.
	 */
	public static final String AIR_PATH_CARRIER_CODE = "/AIRLINE/CODE";

	public static final String FEE_RETAINED = "FEE_RETAINED";
	public static final String AIR_FARE_LIST_FEE = "LIST_FEE";
	public static final String AIR_FARE_MOD_EXPML_FEE_AMOUNT_CODE = "CODE";
	public static final String AIR_FARE_MOD_EXPML_FEE_AMOUNT_LIST_VALUE = "LIST_VALUE";
	/**
	 * These two values are digits held as strings, so checks against them must compare strings;
	 * "3".equals(Integer.valueOf(3)) is false.
	 */
	public static final String AIR_FARE_MOD_EXPML_FEE_AMOUNT = "3";
	public static final String AIR_FARE_CODE_AMOUNT = "0";
	public static final String AIR_FARE_CODE = "CODE";
	public static final String AIR_FARE_VALUE = "VALUE";

	public static final String AIR_FARE_TYPE = "TYPE";
	/**
	 * This is a literal equal to "/" + AIR_FARE_TYPE + "/" + AIR_FARE_CODE; its first step is the
	 * same "TYPE" text as TYPE and AIR_TRAVEL_PASS_CARD_TYPE.
	 */
	public static final String AIR_FARE_TYPE_CODE_PATH = "/TYPE/CODE";

	public static final String AIR_LIST_TRAVEL_PASS_CARD = "LIST_TRAVEL_PASS_CARD";
	public static final String AIR_TRAVEL_PASS_CARD_TYPE = "TYPE";
	public static final String AIR_CORPORATE_TPC_CARD = "TPC";
	public static final String AIR_CORPORATE_PTP_CARD = "PTP";
	public static final String AIR_LIST_MALMO_EPASS_CARD="LIST_MALMO_EPASS_CARD";
	
	public static final String MOD_TYPE = "MOD";
	public static final String AIR_PNR_LIST_TRAVELLER_RELATIONSHIP = "RELATIONSHIP";

	public static final String LIST_REDEMPTION = "LIST_REDEMPTION";
	public static final String AIR_LIST_FARE_FLAG = "LIST_FARE_FLAG";

	public static final String AIR_AWD_COMPANION_DISCOUNT_APPLIED = "AWD_COMPANION_DISCOUNT_APPLIED";

	public static final String APPROVAL_PROCESS = "APPROVAL_PROCESS";

	public static final String AIR_LIST_FINNAIR_MULTIFLYE_CARD = "LIST_FINNAIR_MULTIFLYE_CARD";

	public static final String FLOW_SIGNATURE = "FLOW_SIGNATURE";
	public static final String INITIAL_PRODUCT = "INITIAL_PRODUCT";
	/**
	 * This is an int, not a key; like the strings, it is inlined at each place that reads it, so a
	 * new value needs a rebuild of every user.
	 */
	public static final int FLOW_SIGNATURE_MASTER_PRICER = 6;

	public static final String PRODUCT_TYPE = "PRODUCT_TYPE";
	public static final String LIST_PRODUCT = "LIST_PRODUCT";
	public static final String TYPE_FLEX = "FLEXPRICER";

	public static final String ONE_WAY_FARE = "ONE_WAY_FARE";

	public static final String ONE_SHOT_SHOPPER = "ONE_SHOT_SHOPPER";

	/**
	 * The modifiers are written as final static here and on several later fields. Their order has
	 * no effect, and an interface field gets all three modifiers anyway.
	 */
	public final static String LIST_FARE_CONTEXT = "LIST_FARE_CONTEXT";

	public static final String FARE_OVERRIDE = "OVERRIDE";

	/**
	 * The field abbreviates, but the value spells out LIST_INSTANT_PURCHASE_PRICE, and only the
	 * value is matched.
	 */
	public static final String LIST_INST_PURC_PRICE = "LIST_INSTANT_PURCHASE_PRICE";

	public static final String LIST_AIR_GDS_PRICE = "LIST_AIR_GDS_PRICE";

	public static final String SCORING_INFORMATION = "SCORING_INFORMATION";

	public static final String PRICE_BY_INPUT = "PRICE_BY_INPUT";

	public static final String INITIAL_ELEMENT = "INITIAL_ELEMENT";

	public static final String FARE_BY_BOUND = "FARE_BY_BOUND";

	/**
	 * OUTBOUND, INBOUND and WHOLE_TRIP are three distinct values, so a check for one never matches
	 * another.
	 */
	public static final String OUTBOUND = "OUTBOUND";
	public static final String INBOUND = "INBOUND";
	public static final String WHOLE_TRIP = "WHOLE_TRIP";

	public static final String FARING_AMOUNT_DIFFERENT_FROM_PRICING = "FARING_AMOUNT_DIFFERENT_FROM_PRICING";
	public static final String LIST_ELEMENT_UPDATE = "LIST_ELEMENT_UPDATE";

	public static final String AIR_LIST_APPLIED_FARE_DISCOUNT = "LIST_APPLIED_FARE_DISCOUNT";
	public static final String AIR_LIST_APPLIED_FARE_DISCOUNT_DISCOUNT_CODE = "DISCOUNT_CODE";
	public static final String FLIGHT_SEARCH_CRITERIA = "FLIGHT_SEARCH_CRITERIA";
	/**
	 * This is an int length rather than a string key; the compiler copies it into each reader, so
	 * changing it means rebuilding and checking every one of them.
	 */
	public static final int FLIGHT_SEARCH_CRITERIA_LEG_LENGTH = 21;
	public static final String VALIDATING_CARRIER = "VALIDATING_CARRIER";

	public static final String LPS_BOOKED = "BOOKED";
	public static final String PARENT_PNR_ID = "PARENT_PNR_ID";

	public static final String GLOBAL_INDICATOR_PRICING_OPTION = "GLOBAL_INDICATOR_PRICING_OPTION";

	/* Constants TICKET_TYPE */
	public static final String TICKET_TYPE_REISSUE = "REISSUE";
	/**
	 * The exact values are REISSUE, REVAL, PENALY, NO_PENALY and ALL. NO_PENALY contains PENALY,
	 * so a contains or endsWith test for PENALY would match both, and an exact equals check is
	 * needed.
	 */
	public static final String TICKET_TYPE_REVALIDATION = "REVAL";
	public static final String TICKET_TYPE_PENALY = "PENALY";
	public static final String TICKET_TYPE_NO_PENALY = "NO_PENALY";
	public static final String TICKET_TYPE_ALL = "ALL";

	public static final String TICKET_DESIGNATOR = "TICKET_DESIGNATOR";

	/**
	 * The field name ends in _NAME, but the stored key is FARE_GROUP.
	 */
	public final static String FARE_GROUP_NAME = "FARE_GROUP";

	public final static String USE_PTC_DISCOUNT = "USE_PTC_DISCOUNT";

	public final static String PTC_DISCOUNTED = "PTC_DISCOUNTED";

	/**
	 * LIST_PTC_DISCOUNT and LIST_REQUESTED_PTC_DISCOUNT are separate keys, and PTC_DISCOUNTED and
	 * USE_PTC_DISCOUNT are separate keys from both of them.
	 */
	public final static String LIST_PTC_DISCOUNT = "LIST_PTC_DISCOUNT";

	public final static String LIST_REQUESTED_PTC_DISCOUNT = "LIST_REQUESTED_PTC_DISCOUNT";

	/**
	 * LIST_FARE_TRAVELLER_INFO and LIST_TRAVELLER_INFO share a suffix but are distinct keys.
	 */
	public static final String LIST_FARE_TRAVELLER_INFO = "LIST_FARE_TRAVELLER_INFO";

	public static final String LIST_TRAVELLER_INFO = "LIST_TRAVELLER_INFO";

	public static final String FORCE_PTC = "FORCE_PTC";

	public static final String BOOKED_TRIP = "BOOKED_TRIP";

	public static final String LIST_SEGMENT_ID = "LIST_SEGMENT_ID";

	public static final String PRICING_SOLUTION_ID = "PRICING_SOLUTION_ID";

	public static final String FULLY_PROVIDER_SUPPORTED = "FULLY_PROVIDER_SUPPORTED";

	public final static String TYPE_ELEM = "TYPE_ELEM";

	public final static String AVAILABILITY_TIME = "AVAILABILITY_TIME";
	
	public static final String LIST_PRICING_OPTIONS = "LIST_PRICING_OPTIONS";
	
	public static final String FARING_VALIDATION_OPTIONS = "FARING_VALIDATION_OPTIONS";
	
	/**
	 * This is the only field with a TAG_ prefix; the value leaves the prefix out.
	 */
	public static final String TAG_LIST_ORIGINATING_RECOMMENDATION = "LIST_ORIGINATING_RECOMMENDATION";
	
	public static final String LIST_APPLICABLE_FARE_PROGRAM = "LIST_APPLICABLE_FARE_PROGRAM";
	
	public static final String AWARD_BOOKING_FAILURE = "AWARD_BOOKING_FAILURE";
	
	/**
	 * The field name suggests a segment status, but the value is LIST_STATUS, which differs from
	 * AIR_SEGMENT_STATUS's "STATUS".
	 */
	public static final String LIST_AIR_SEGMENT_STATUS = "LIST_STATUS";
}
