/*
 * Names, as string constants, the entry keys used by the fare and booking code, plus a few short
 * code strings and two small sets of int codes. The interface declares no methods and holds no
 * mutable state, so there is no call order to respect. Every field is a compile-time constant that
 * javac copies into each class reading it, so a changed value reaches only the classes that are
 * recompiled. Many values equal the field name without its TAG_ prefix, but several differ, and a
 * number of distinct names hold the very same string, which makes them interchangeable wherever
 * only the string is compared.
 */
package com.dalrotia.ocg.standard.business.fare;

/**
 * A class that implements this interface can use the names unqualified, and it inherits every
 * field; if another interface it implements declares a field with the same name, an unqualified
 * use becomes ambiguous and will not compile. Interface fields are implicitly public, static and
 * final, so the modifiers written on each line change nothing.
 */
public interface Tags {

	/**
	 * Keys match as exact, case-sensitive strings: "LIST_RULES" and "list_rules" are different
	 * keys, so any literal written elsewhere for the same key must copy the value letter for
	 * letter.
	 */
	public static final String TAG_LIST_RULES = "LIST_RULES";
	/**
	 * Holds the same string, "LIST_FARE_FAMILY", as LIST_FARE_FAMILY further down, so
	 * String.equals treats the two names as one key.
	 */
	public static final String TAG_LIST_FARE_FAMILY = "LIST_FARE_FAMILY";
	public static final String TAG_USER_CURRENCY = "USER_CURRENCY";
	/**
	 * "PRICE" is its own key; adding a LIST_ or TRIP_ part, as TAG_LIST_PRICE and TAG_TRIP_PRICE
	 * do, yields an unrelated string, not a variant of this one.
	 */
	public static final String TAG_PRICE = "PRICE";
	public static final String TAG_TRIP_PRICE_AMOUNT = "TRIP_PRICE_AMOUNT";
	public static final String TAG_TRIP_TAX = "TRIP_TAX";
	public static final String TAG_TRIP_PRICE_CURRENCY = "TRIP_PRICE_CURRENCY";
	public static final String TAG_LIST_TRIP_FARE = "LIST_TRIP_FARE";
	public static final String TAG_LIST_PRICE_BY_INPUT = "LIST_PRICE_BY_INPUT";
	/**
	 * Key whose int companions follow: TAG_FARE_ID_RESTRICTED is 0, and TAG_FARE_ID_UNRESTRICTED
	 * is 1 and sits after the two PTC discount keys. Those two are ints, not strings, so they
	 * compare with == and cannot stand in for a key.
	 */
	public static final String TAG_FARE_ID = "FARE_ID";
	/**
	 * Zero is also the default of an unassigned int field or array slot, so an int that was never
	 * set already equals this constant; this value alone cannot tell restricted from unset.
	 */
	public static final int TAG_FARE_ID_RESTRICTED = 0;
	public static final String TAG_USE_PTC_DISCOUNT = "USE_PTC_DISCOUNT";
	public static final String TAG_LIST_PTC_DISCOUNT = "LIST_PTC_DISCOUNT";
	/**
	 * With TAG_FARE_ID_RESTRICTED this makes the pair 0 and 1; an int such as 2 or -1 equals
	 * neither constant.
	 */
	public static final int TAG_FARE_ID_UNRESTRICTED = 1;
	public static final String TAG_PRICE_BY_INPUT_ID = "PRICE_BY_INPUT_ID";
	/**
	 * The three int codes that follow run 0, 1, 2; NOT_SET takes 0, so an int field never assigned
	 * reads as NOT_SET, and 3 or any negative number matches none of them.
	 */
	public static final String TAG_PASS_CORPORATE_ID = "PASS_CORPORATE_ID";
	public static final int TAG_PASS_CORPORATE_ID_NOT_SET = 0;
	public static final int TAG_PASS_CORPORATE_ID_TPC = 1;
	/**
	 * Highest of the three codes; a new code needs an int outside 0 to 2, since nothing here
	 * forces the values to be distinct.
	 */
	public static final int TAG_PASS_CORPORATE_ID_MALMO = 2;
	public static final String TAG_PRICE_SCHEME_REFERENCE = "PRICE_SCHEME_REFERENCE";
	public static final String TAG_INHIBIT_SERVICE_FEE = "INHIBIT_SERVICE_FEE";
	public static final String TAG_MAX_CABIN_FOR_FXX = "MAX_CABIN_FOR_FXX";
	public static final String TAG_LIST_VENDOR_INFO = "LIST_VENDOR_INFO";
	public static final String TAG_LIST_RULE_COMPLIANT = "LIST_RULE_COMPLIANT";
	public static final String TAG_LIST_SEGMENT_INFO = "LIST_SEGMENT_INFO";
	/**
	 * Keeps the AIR_ part in the string; note also that TAG_LIST_FARE_RULE ("LIST_FARE_RULE") and
	 * TAG_LIST_RULES ("LIST_RULES") are two separate list keys, differing in both wording and
	 * plural.
	 */
	public static final String TAG_AIR_RULE_ID = "AIR_RULE_ID";
	public static final String TAG_LIST_FARE_RULE = "LIST_FARE_RULE";
	public static final String TAG_RULE_CODE = "RULE_CODE";
	public static final String TAG_RULE_NAME = "RULE_NAME";
	public static final String TAG_TEXT_DESCRIPTION = "TEXT_DESCRIPTION";
	public static final String TAG_NO_DESCRIPTION = "NO_DESCRIPTION";
	public static final String TAG_RULE_COMMUNITY = "RULE_COMMUNITY";

	/**
	 * CURRENCY_FROM and CURRENCY_TO carry no TAG_ prefix in name or value; they work the same way
	 * as the TAG_ fields, because the prefix is only part of the Java name.
	 */
	public static final String CURRENCY_FROM = "CURRENCY_FROM";
	public static final String CURRENCY_TO = "CURRENCY_TO";

	/**
	 * The value is "WAITLISTED" with no underscore, so a key formed by stripping TAG_ from the
	 * name, "WAIT_LISTED", would not match it.
	 */
	public static final String TAG_WAIT_LISTED = "WAITLISTED";
	public static final String TAG_DATE_OF_BIRTH = "DATE_OF_BIRTH";
	public static final String TAG_CODE_SHARE_INDICATOR = "CODE_SHARE_INDICATOR";
	/**
	 * Holds "OP_FLAG", the same string as TAG_OP_FLAG; the longer words in this field name do not
	 * appear in the value.
	 */
	public static final String TAG_OPERATING_CARREER_FLAG = "OP_FLAG";
	public static final String TAG_BAGGAGE_ALLOWANCE = "BAGGAGE_ALLOWANCE";
	public static final String TAG_FARE_BASIS = "FARE_BASIS";
	public static final String TAG_PAX_PRICING_INDICATOR = "PAX_PRICING_INDICATOR";
	public static final String TAG_USE_PAX_PRICING = "USE_PAX_PRICING";
	public static final String TAG_TICKET_INDICATOR = "TICKET_INDICATOR";
	public static final String TAG_LIST_TRAVELLER_PRICE = "LIST_TRAVELLER_PRICE";
	public static final String TAG_LIST_TRAVELLER_TYPE_PRICE = "LIST_TRAVELLER_TYPE_PRICE";
	public static final String TAG_EXCHANGE_RATE = "EXCHANGE_RATE";
	public static final String TAG_LIST_TRIP_PRICE = "LIST_TRIP_PRICE";
	public static final String TAG_LIST_PNR_PRICE = "LIST_PNR_PRICE";
	public static final String TAG_LIST_PNR = "LIST_PNR";
	/**
	 * TAG_TICKETING_TIME_LIMIT and TAG_TICKETING_TIME_LIMIT_GDS differ only by the _GDS suffix,
	 * and TAG_PENDING_TIME_LIMIT is a third, separate key.
	 */
	public static final String TAG_TICKETING_TIME_LIMIT = "TICKETING_TIME_LIMIT";
	public static final String TAG_PENDING_TIME_LIMIT = "PENDING_TIME_LIMIT";
	public static final String TAG_TICKETING_TIME_LIMIT_GDS = "TICKETING_TIME_LIMIT_GDS";
	public static final String TAG_HAS_DISCOUNT = "HAS_DISCOUNT";

	/**
	 * "SEGMENT_ID" is not an alias of TAG_SEGMENT_INDEX, TAG_SEGMENT_NUMBER or TAG_SEGMENT_TATTOO;
	 * each of those holds its own string.
	 */
	public static final String TAG_SEGMENT_ID = "SEGMENT_ID";
	/**
	 * The list key is the element key with LIST_ prepended, "LIST_AIR_SEGMENT_DISPLAY_NUMBER"
	 * versus "AIR_SEGMENT_DISPLAY_NUMBER", a pattern many list and element pairs here follow.
	 */
	public static final String TAG_LIST_AIR_SEGMENT_DISPLAY_NUMBER = "LIST_AIR_SEGMENT_DISPLAY_NUMBER";
	public static final String TAG_AIR_SEGMENT_DISPLAY_NUMBER = "AIR_SEGMENT_DISPLAY_NUMBER";

	public static final String TAG_TRIP_FARE = "TRIP_FARE";
	public static final String TAG_LIST_UNUSED_TICKET = "LIST_UNUSED_TICKET";
	/**
	 * The value is just "SITE", without the _CODE of the name; TAG_LANGUAGE_CODE below likewise
	 * holds only "LANGUAGE".
	 */
	public static final String TAG_SITE_CODE = "SITE";
	public static final String TAG_LANGUAGE_CODE = "LANGUAGE";
	public static final String TAG_OFFICE_ID = "OFFICE_ID";
	/**
	 * "LIST_DESTINATION" differs from TAG_SUBS_LIST_DESTINATION by the SUBS_ prefix, and from
	 * TAG_DESTINATION, whose string is "TE_DESTINATION" rather than "DESTINATION".
	 */
	public static final String TAG_LIST_DESTINATION = "LIST_DESTINATION";
	public static final String TAG_SUBS_LIST_DESTINATION = "SUBS_LIST_DESTINATION";
	/**
	 * The B_ and E_ keys come in pairs whose strings differ by that one letter, as in
	 * "LIST_B_LOCATION" and "LIST_E_LOCATION"; a wrong letter still forms a valid key, only the
	 * other one of the pair.
	 */
	public static final String TAG_LIST_B_LOCATION = "LIST_B_LOCATION";
	public static final String TAG_LIST_E_LOCATION = "LIST_E_LOCATION";
	/**
	 * City, location, state and country each have a separate CODE key and NAME key, and
	 * "CITY_CODE" here is distinct from "B_CITY_CODE" and "E_CITY_CODE".
	 */
	public static final String TAG_CITY_CODE = "CITY_CODE";
	public static final String TAG_CITY_NAME = "CITY_NAME";
	public static final String TAG_LOCATION_CODE = "LOCATION_CODE";
	public static final String TAG_LOCATION_NAME = "LOCATION_NAME";
	public static final String TAG_STATE_CODE = "STATE_CODE";
	public static final String TAG_STATE_NAME = "STATE_NAME";
	public static final String TAG_COUNTRY_CODE = "COUNTRY_CODE";
	public static final String TAG_COUNTRY_NAME = "COUNTRY_NAME";
	public static final String TAG_GEOCODE = "GEOCODE";
	public static final String TAG_LATITUDE = "LATITUDE";
	public static final String TAG_LONGITUDE = "LONGITUDE";
	/**
	 * "B_LOCATION" is a different key from "B_LOCATION_CODE", held by TAG_B_LOCATION_CODE further
	 * down; the suffix is not optional.
	 */
	public static final String TAG_B_LOCATION = "B_LOCATION";
	public static final String TAG_E_LOCATION = "E_LOCATION";
	public static final String TAG_B_CITY_CODE = "B_CITY_CODE";
	public static final String TAG_E_CITY_CODE = "E_CITY_CODE";
	/**
	 * Its E_ counterpart, TAG_E_DATE, is declared much later among the message keys rather than
	 * next to it.
	 */
	public static final String TAG_B_DATE = "B_DATE";
	public static final String TAG_ARRIVE_BY = "ARRIVE_BY";
	public static final String TAG_B_ANY_TIME = "B_ANY_TIME";
	public static final String TAG_B_TIME_WINDOW = "B_TIME_WINDOW";
	public static final String TAG_DIRECT_NON_STOP = "DIRECT_NON_STOP";
	public static final String TAG_DIRECT_SEARCH = "DIRECT_SEARCH";
	/**
	 * These are four separate strings; "MAX_DOM_CNX" is abbreviated and does not equal
	 * "MAX_DOM_CONNECTIONS" or "MAX_CONNECTIONS".
	 */
	public static final String TAG_MAX_CONNECTIONS = "MAX_CONNECTIONS";
	public static final String TAG_MAX_DOM_CNX = "MAX_DOM_CNX";
	public static final String TAG_MAX_DOM_GATEWAY = "MAX_DOM_GATEWAY";
	public static final String TAG_MAX_INTNL_GATEWAY = "MAX_INTNL_GATEWAY";
	public static final String TAG_RESTRICTED_LOOKUP_CODE = "RESTRICTED_LOOKUP_CODE";
	public static final String TAG_ARRANGE_BY = "ARRANGE_BY";
	public static final String TAG_LIST_FORCE_STOP_OVER = "LIST_FORCE_STOP_OVER";

	/**
	 * The VALUE_ part of these two names is not in their strings: both values start with "AWD_",
	 * the same stem the next two TAG_AWD_ fields use.
	 */
	public static final String TAG_VALUE_AWD_CHEAPEST = "AWD_CHEAPEST";
	public static final String TAG_VALUE_AWD_REBOOKABLE = "AWD_REBOOKABLE";
	public static final String TAG_AWD_COMPANION_DISCOUNT_APPLIED = "AWD_COMPANION_DISCOUNT_APPLIED";
	/**
	 * No TAG_ prefix; the value starts with SITE_, as does TAG_RESIDENT_DISCOUNT's string, which
	 * has SITE_ only in the value.
	 */
	public static final String SITE_TAX_IN_MILES_PER_PAX = "SITE_TAX_IN_MILES_PER_PAX";
	public static final String TAG_AWD_TAX_IN_MILES_ALLOWED = "AWD_TAX_IN_MILES_ALLOWED";
	
	/**
	 * "CABIN" is separate from the REQUESTED_USER_CABIN, BOUND_CABIN, CLASS_CABIN and
	 * ITINERARY_CABIN keys; the three one-letter strings after it are codes rather than keys.
	 */
	public static final String TAG_CABIN = "CABIN";
	public static final String TAG_REQUESTED_USER_CABIN = "REQUESTED_USER_CABIN";
	/**
	 * One of six single-letter strings in this interface, with "R", "M", "O", "X" and "A"; all six
	 * letters differ, so no two of them compare equal, and case matters, so "e" equals none of
	 * them.
	 */
	public static final String TAG_ECONOMY_CABIN = "E";
	public static final String TAG_RESTRICTED_CABIN = "R";
	public static final String TAG_MIXED_CABIN = "M";

	public static final String TAG_LIST_ITINERARY = "LIST_ITINERARY";
	public static final String TAG_NUM_ELEMENTS_REQUESTED = "NUM_ELEMENTS_REQUESTED";
	public static final String TAG_SEARCH_DATA = "SEARCH_DATA";
	/**
	 * The value is "TRAVELLER_ID" without SEARCH_DATA_, the same string as TAG_TRAVELLER_ID; the
	 * SEARCH_DATA_ part exists only in the Java name.
	 */
	public static final String TAG_SEARCH_DATA_TRAVELLER_ID = "TRAVELLER_ID";
	/**
	 * "TYPE" is also held by TAG_TYPE and TAG_MSG_TYPE, so three names resolve to one key and the
	 * key alone does not say which name wrote it.
	 */
	public static final String TAG_SEARCH_DATA_TRAVELLER_TYPE = "TYPE";
	public static final String TAG_SEARCH_DATA_TRAVELLER_DELETED_ELEMENT = "DELETED_ELEMENT";
	/**
	 * The value is plural, "AIR_PREFERENCES", while the name ends in PREFERENCE; only the string
	 * has to match.
	 */
	public static final String TAG_SEARCH_DATA_TRAVELLER_AIR_PREFERENCE = "AIR_PREFERENCES";
	public static final String TAG_SEARCH_DATA_COMPANY_ACCOUNT_ID = "COMPANY_ACCOUNT_ID";
	/**
	 * Names and values do not line up here: this field holds "LIST_TRAVELLER_PREFERENCE", while
	 * TAG_LIST_TRAVELLER_PREFERENCE holds "LIST_PREFERENCES". To produce the key
	 * "LIST_TRAVELLER_PREFERENCE", use this longer name.
	 */
	public static final String TAG_LIST_TRAVELLER_PREFERENCE_INFORMATION = "LIST_TRAVELLER_PREFERENCE";
	public static final String TAG_LIST_TRAVELLER_PREFERENCE = "LIST_PREFERENCES";
	/**
	 * The value drops TRAVELLER_, giving "LIST_FREQUENT_FLYER", which is distinct from
	 * "LIST_FREQUENT_FLYER_DISCOUNT_CARD" and "FREQUENT_FLYER_PRICING_OPTIONS".
	 */
	public static final String TAG_LIST_TRAVELLER_FREQUENT_FLYER = "LIST_FREQUENT_FLYER";
	public static final String TAG_ONLINE_CONNECTION = "ONLINE_CONNECTION";
	public static final String TAG_SEVEN_DAY_SEARCH = "SEVEN_DAY_SEARCH";
	public static final String TAG_LIST_FLIGHT_PREFERENCE = "LIST_FLIGHT_PREFERENCE";
	public static final String TAG_LIST_EXCLUDED_AIRLINE = "LIST_EXCLUDED_AIRLINE";
	/**
	 * "FLIGHT_NUMBER" and TAG_TE_FLIGHT_NUMBER's "TE_FLIGHT_NUMBER" are different keys, as are
	 * "FLIGHT" and "FLIGHT_ID".
	 */
	public static final String TAG_FLIGHT_NUMBER = "FLIGHT_NUMBER";
	public static final String TAG_FLIGHT = "FLIGHT";
	public static final String TAG_AIRLINE = "AIRLINE";
	public static final String TAG_RBD = "RBD";
	public static final String TAG_ELEMENT = "ELEMENT";
	/**
	 * Same "TYPE" string as TAG_SEARCH_DATA_TRAVELLER_TYPE and TAG_MSG_TYPE.
	 */
	public static final String TAG_TYPE = "TYPE";
	public static final String TAG_HIGHLIGHT = "HIGHLIGHT";
	public static final String TAG_AVAILABILITY_LINE_NUMBER = "AVAILABILITY_LINE_NUMBER";
	public static final String TAG_LIST_MARRIED = "LIST_MARRIED";
	public static final String TAG_LIST_SEGMENT = "LIST_SEGMENT";
	public static final String TAG_LIST_TAX = "LIST_TAX";
	public static final String TAG_LIST_DISPLAY_TAX = "LIST_DISPLAY_TAX";
	public static final String TAG_CODE = "CODE";
	/**
	 * "VALUE" is also held by VALUE and TAG_DATE_RANGE_VALUE, so the three names are aliases at
	 * the string level.
	 */
	public static final String TAG_VALUE = "VALUE";
	public static final String TAG_FORCE_BASE_FARE = "FORCE_BASE_FARE";
	public static final String TAG_TAX_STATUS = "TAX_STATUS";
	/**
	 * The string is "REISSUE_STATUS", without the TAX_ in the name, whereas TAG_TAX_STATUS keeps
	 * "TAX_STATUS"; the prefix is kept in one and dropped in the other.
	 */
	public static final String TAG_TAX_REISSUE_STATUS = "REISSUE_STATUS";
	public static final String TAG_NAME = "NAME";
	public static final String TAG_OTHER_AIRLINE = "OTHER_AIRLINE";
	public static final String TAG_UNKNOWN_OTHER_AIRLINE = "UNKNOWN_OTHER_AIRLINE";
	public static final String TAG_B_TERMINAL = "B_TERMINAL";
	public static final String TAG_E_TERMINAL = "E_TERMINAL";
	public static final String TAG_B_DAY_INDICATOR = "B_DAY_INDICATOR";
	public static final String TAG_E_DAY_INDICATOR = "E_DAY_INDICATOR";
	public static final String TAG_TRANSIT_RESTRICTION = "TRANSIT_RESTRICTION";
	public static final String TAG_ON_TIME_PERFORMANCE = "ON_TIME_PERFORMANCE";
	public static final String TAG_IRREGULARITY = "IRREGULARITY";
	/**
	 * Same "OP_FLAG" string as TAG_OPERATING_CARREER_FLAG.
	 */
	public static final String TAG_OP_FLAG = "OP_FLAG";
	public static final String TAG_DIRECT_ACCESS = "DIRECT_ACCESS";
	public static final String TAG_E_TICKETING = "E_TICKETING";
	public static final String TAG_ENDORSE_MSG = "ENDORSE_MSG";
	public static final String TAG_AVAIL_DATA_SOURCE = "AVAIL_DATA_SOURCE";
	public static final String TAG_NUMBER_OF_STOPS = "NUMBER_OF_STOPS";
	public static final String TAG_FLIGHT_TIME = "FLIGHT_TIME";
	public static final String TAG_SEGMENT_FLIGHT_TIME = "SEGMENT_FLIGHT_TIME";
	public static final String TAG_SUPERSONIC = "SUPERSONIC";
	public static final String TAG_BOOKABLE = "BOOKABLE";
	public static final String TAG_EQUIPMENT = "EQUIPMENT";
	public static final String TAG_LIST_CABIN = "LIST_CABIN";
	public static final String TAG_STATUS = "STATUS";

	public static final String TAG_MEAL_CODE = "MEAL_CODE";
	/**
	 * "DESCRIPTION" is also TAG_SERVICE_LEVEL_DESCRIPTION's value, while TEXT_DESCRIPTION,
	 * SHORT_DESCRIPTION and NO_DESCRIPTION are different strings.
	 */
	public static final String TAG_DESCRIPTION = "DESCRIPTION";

	public static final String TAG_LIST_RECOMMENDATION = "LIST_RECOMMENDATION";

	// Booking tags
	public static final String TAG_LIST_TRIP_ELEMENT = "LIST_TRIP_ELEMENT";
	public static final String TAG_BOOKED_TRIP = "BOOKED_TRIP";
	/**
	 * No TAG_ prefix; the value equals the name, as with the balance keys below.
	 */
	public static final String BOUND_TO_MODIFY = "BOUND_TO_MODIFY";
	public static final String TAG_BOOKED_FARE = "BOOKED_FARE";
	public static final String TAG_LIST_BOOKED_ITINERARY = "LIST_BOOKED_ITINERARY";
	public static final String TAG_BOOKED_ITINERARY = "BOOKED_ITINERARY";

	public static final String TAG_REBOOK_BALANCE = "REBOOK_BALANCE";
	/**
	 * COLLECT_BALANCE, TOTAL_COLLECT_BALANCE, TOTAL_REBOOK_BALANCE and REFUND_BALANCE have no TAG_
	 * prefix while TAG_REBOOK_BALANCE has one; in all five the string is the name without any
	 * TAG_.
	 */
	public static final String COLLECT_BALANCE = "COLLECT_BALANCE";
	public static final String TOTAL_COLLECT_BALANCE = "TOTAL_COLLECT_BALANCE";
	public static final String TOTAL_REBOOK_BALANCE = "TOTAL_REBOOK_BALANCE";
	public static final String REFUND_BALANCE = "REFUND_BALANCE";

	public static final String REUSABLE_AMOUNT = "REUSABLE_AMOUNT";
	public static final String REFUNDABLE_AMOUNT = "REFUNDABLE_AMOUNT";

	public static final String TAG_LIST_TRAVELLER_PRICING_OPTIONS = "LIST_TRAVELLER_PRICING_OPTIONS";
	public static final String TAG_LIST_TRAVELLER_SEGMENT_OPTIONS_ATC = "LIST_TRAVELLER_SEGMENT_OPTIONS_ATC";
	public static final String TAG_LIST_BOUND_SEGMENT_MAP = "LIST_BOUND_SEGMENT_MAP";

	public static final String TAG_HOLD_FOR_FUTURE_USE = "HOLD_FOR_FUTURE_USE";
	public static final String EXCHANGE_VALUE = "EXCHANGE_VALUE";
	/**
	 * TAG_NON_REFUNDABLE_VALUE just below holds the same "NON_REFUNDABLE_VALUE" string, so the two
	 * names are aliases.
	 */
	public static final String NON_REFUNDABLE_VALUE = "NON_REFUNDABLE_VALUE";

	/**
	 * Unlike its neighbour, "NON_REUSABLE_VALUE" has no second name holding the same string.
	 */
	public static final String TAG_NON_REUSABLE_VALUE = "NON_REUSABLE_VALUE";
	public static final String TAG_NON_REFUNDABLE_VALUE = "NON_REFUNDABLE_VALUE";

	// BookItineraryInputOld / Output
	public static final String BOOL_FLOWN = "BOOL_FLOWN";

	// paggers - tags
	public static final String LINE_NUMBER = "LINE_NUMBER";
	/**
	 * The value spells TRAVELER with one L, like the name, whereas the TRAVELLER_ keys elsewhere
	 * use two; the two spellings are different keys.
	 */
	public static final String TAG_TRAVELER_TATTOO = "TRAVELER_TATTOO";
	// end paggers tags

	public static final String TAG_PNR_TYPE = "PNR_TYPE";
	public static final String TAG_LIST_FP_ALTERNATE_TRIP_ELEMENT = "LIST_FP_ALTERNATE_TRIP_ELEMENT";
	public static final String TAG_ALTERNATE_BALANCE = "ALTERNATE_BALANCE";
	public static final String TAG_LIST_ALTERNATE_BOUND_BALANCE = "LIST_ALTERNATE_BOUND_BALANCE";
	public static final String TAG_ALTERNATE_FARE_FAMILY = "ALTERNATE_FARE_FAMILY";
	public static final String TAG_LIST_BOUND = "LIST_BOUND";
	/**
	 * This and the next field, LIST_FLIGHT_ID, both hold "LIST_FLIGHT_ID", so either name yields
	 * the same key.
	 */
	public static final String TAG_LIST_FLIGHT_ID = "LIST_FLIGHT_ID";
	public static final String LIST_FLIGHT_ID = "LIST_FLIGHT_ID";

	/* Cancellation fee - begin */
	public static final String TAG_ACTION = "ACTION";
	/**
	 * "TOTAL_RETAINED" and "FEE_RETAINED" are distinct from the miles versions,
	 * "TOTAL_MILES_RETAINED" and "MILES_FEE_RETAINED".
	 */
	public static final String TAG_AMOUNT_RETAINED = "AMOUNT_RETAINED";
	public static final String TAG_FEE_RETAINED = "FEE_RETAINED";
	public static final String TAG_TOTAL_RETAINED = "TOTAL_RETAINED";
	public static final String TAG_AMOUNT_WITH_FEE = "AMOUNT_WITH_FEE";
	/* Cancellation fee - end */

	/* Airfilingagreement tags - begin */
	public static final String TAG_RECOMMENDATION = "RECOMMENDATION";
	public static final String TAG_LIST_FARE = "LIST_FARE";
	public static final String TAG_LIST_PRICE = "LIST_PRICE";
	public static final String TAG_LIST_PRICE_CURRENCY = "LIST_PRICE_CURRENCY";
	public static final String TAG_LIST_TRAVELLER_TYPE = "LIST_TRAVELLER_TYPE";
	public static final String TAG_TRAVELLER_FACILITY_CHARGES = "TRAVELLER_FACILITY_CHARGES";
	public static final String TAG_TRAVELLER_TYPE = "TRAVELLER_TYPE";
	// MRR - Multi Dictionary
	public static final String TAG_REQUESTED_TRAVELLER_TYPE = "REQUESTED_TRAVELLER_TYPE";
	public static final String TAG_LIST_REQUESTED_PTC_DISCOUNT = "LIST_REQUESTED_PTC_DISCOUNT";
	public static final String TAG_LIST_PRICE_TRAVELLER = "LIST_PRICE_TRAVELLER";
	public static final String TAG_LIST_TRAVELLER = "LIST_TRAVELLER";
	/**
	 * "TRAVELLER_ID" is also held by TAG_SEARCH_DATA_TRAVELLER_ID.
	 */
	public static final String TAG_TRAVELLER_ID = "TRAVELLER_ID";
	public static final String TAG_TRAVELLER_LOGIN = "TRAVELLER_LOGIN";
	public static final String TAG_EXTERNAL_CURRENCY_CODE = "EXTERNAL_CURRENCY_CODE";
	public static final String TAG_LIST_EXTERNAL_FARES = "LIST_EXTERNAL_FARES";
	public static final String TAG_TRAVELLER_TYPE_AMOUNT = "TRAVELLER_TYPE_AMOUNT";
	public static final String TAG_PRICE_TO_BEAT = "PRICE_TO_BEAT";
	/**
	 * No TAG_ prefix, and the value keeps the shortened RECOMM_ form, so "RECOMMENDATION_REF"
	 * would not match.
	 */
	public static final String RECOMM_REF = "RECOMM_REF";
	/* Airfilingagreement tags - end */

	public static final String TAG_LIST_MSG = "LIST_MSG";
	/**
	 * These message fields use short strings that other names also hold: "TYPE" three times in
	 * all, "NUMBER" three times (with TAG_DISCOUNT_CARD_NUMBER and TAG_NUMBER) and "TEXT" twice
	 * (with TAG_TEXT); only "SUBERROR" belongs to this group alone.
	 */
	public static final String TAG_MSG_TYPE = "TYPE";
	public static final String TAG_MSG_NUMBER = "NUMBER";
	public static final String TAG_MSG_SUBERROR = "SUBERROR";
	public static final String TAG_MSG_TEXT = "TEXT";
	public static final String TAG_LIST_FIELD_ERROR = "LIST_FIELD_ERROR";
	public static final String TAG_HAS_INFANT = "HAS_INFANT";
	public static final String TAG_RESTRICTION = "RESTRICTION";
	public static final String TAG_CURRENCY = "CURRENCY";
	public static final String TAG_LIST_CURRENCY = "LIST_CURRENCY";
	/**
	 * Counterpart of TAG_B_DATE, following the same B_/E_ one-letter pattern.
	 */
	public static final String TAG_E_DATE = "E_DATE";
	public static final String TAG_ACCESS_LEVEL = "ACCESS_LEVEL";
	/**
	 * "LIST_RBD" is the LIST_ form of TAG_RBD's "RBD"; TAG_LIST_AVAILABLE_RBD is a separate key.
	 */
	public static final String TAG_LIST_RBD = "LIST_RBD";

	public static final String TAG_TR_FLIGHTS = "TR_FLIGHTS";
	public static final String TAG_SHUTTLE_FLIGHTS = "SHUTTLE_FLIGHTS";

	public static final String TAG_AIRLINE_BIAS = "AIRLINE_BIAS";

	public static final String TAG_USE_VALUE_PRICER = "USE_VALUE_PRICER";

	public static final String TAG_DISCOUNT_NUMBER = "DISCOUNT_NUMBER";
	/**
	 * The discount card index and list keys are separate from their frequent flyer counterparts,
	 * "FREQUENT_FLYER_DISCOUNT_CARD_INDEX" and "LIST_FREQUENT_FLYER_DISCOUNT_CARD".
	 */
	public static final String TAG_DISCOUNT_CARD_INDEX = "DISCOUNT_CARD_INDEX";
	public static final String TAG_LIST_DISCOUNT_CARD = "LIST_DISCOUNT_CARD";

	/**
	 * These values drop parts of their names: "COMPANY", "DISCOUNT", "NUMBER", "EXPIRATION_DATE".
	 * "DISCOUNT" is not "DISCOUNT_CODE", the string shared by TAG_FARE_DISCOUNT_CODE and
	 * TAG_LIST_DISCOUNT_CODE.
	 */
	public static final String TAG_COMPANY_CODE = "COMPANY";
	public static final String TAG_DISCOUNT_CODE = "DISCOUNT";
	public static final String TAG_DISCOUNT_CARD_NUMBER = "NUMBER";
	public static final String TAG_DISCOUNT_EXPIRATION_DATE = "EXPIRATION_DATE";

	public static final String TAG_FREQUENT_FLYER_DISCOUNT_CARD_INDEX = "FREQUENT_FLYER_DISCOUNT_CARD_INDEX";
	public static final String TAG_LIST_FREQUENT_FLYER_DISCOUNT_CARD = "LIST_FREQUENT_FLYER_DISCOUNT_CARD";

	// Tags for ListManagement
	// FareCommandList
	public static final String TAG_FARE_COMMAND = "FARE_COMMAND";
	/**
	 * Each BACKUP_ key in this block pairs with a primary key whose string lacks BACKUP_, for
	 * example "FARE_COMMAND_ID" and "BACKUP_FARE_COMMAND_ID".
	 */
	public static final String TAG_FARE_COMMAND_ID = "FARE_COMMAND_ID";
	public static final String TAG_BACKUP_FARE_COMMAND = "BACKUP_FARE_COMMAND";
	public static final String TAG_BACKUP_FARE_COMMAND_ID = "BACKUP_FARE_COMMAND_ID";
	public static final String TAG_POINT_OF_SALE = "POINT_OF_SALE";
	public static final String TAG_POINT_OF_TICKETING = "POINT_OF_TICKETING";
	public static final String TAG_DEPARTURE_CITY = "DEPARTURE_CITY";
	public static final String TAG_DEPARTURE_AIRPORT = "DEPARTURE_AIRPORT";
	// FareParameterList
	public static final String TAG_LIST_FARE_PARAMETER = "LIST_FARE_PARAMETER";
	/**
	 * BACKUP sits in the middle of this string, "LIST_FARE_BACKUP_PARAMETER", so prepending
	 * BACKUP_ to "LIST_FARE_PARAMETER" does not produce it; TAG_BACKUP_LIST_CORPORATE_NUMBER puts
	 * BACKUP_ first instead.
	 */
	public static final String TAG_LIST_FARE_BACKUP_PARAMETER = "LIST_FARE_BACKUP_PARAMETER";
	public static final String TAG_PARAMETER_ID = "PARAMETER_ID";
	public static final String TAG_TYPE_OF_FARE = "TYPE_OF_FARE";
	public static final String TAG_TYPE_OF_BACKUP_FARE = "TYPE_OF_BACKUP_FARE";
	public static final String TAG_CORPORATE_NUMBER = "CORPORATE_NUMBER";
	public static final String TAG_LIST_CORPORATE_NUMBER = "LIST_CORPORATE_NUMBER";
	public static final String TAG_BACKUP_CORPORATE_NUMBER = "BACKUP_CORPORATE_NUMBER";
	public static final String TAG_BACKUP_LIST_CORPORATE_NUMBER = "BACKUP_LIST_CORPORATE_NUMBER";
	/**
	 * The corporate fare type pair again has BACKUP in the middle: "TYPE_OF_CORPORATE_FARE" and
	 * "TYPE_OF_BACKUP_CORPORATE_FARE", like TYPE_OF_FARE and TYPE_OF_BACKUP_FARE above.
	 */
	public static final String TAG_TYPE_OF_CORPORATE_FARE = "TYPE_OF_CORPORATE_FARE";
	public static final String TAG_TYPE_OF_BACKUP_CORPORATE_FARE = "TYPE_OF_BACKUP_CORPORATE_FARE";
	public static final String TAG_NUMBER_OF_TRAVELLERS = "NUMBER_OF_TRAVELLERS";
	public static final String TAG_FARE_CONVERSION = "FARE_CONVERSION";
	/**
	 * "PTC_DISCOUNT_CODE", "BACKUP_PTC_DISCOUNT_CODE" and "LIST_PTC_DISCOUNT_CODE" are three
	 * separate keys, distinct also from "LIST_PTC_DISCOUNT" and "PTC_DISCOUNT".
	 */
	public static final String TAG_PTC_DISCOUNT_CODE = "PTC_DISCOUNT_CODE";
	public static final String TAG_BACKUP_PTC_DISCOUNT_CODE = "BACKUP_PTC_DISCOUNT_CODE";
	public static final String TAG_LIST_PTC_DISCOUNT_CODE = "LIST_PTC_DISCOUNT_CODE";
	public static final String TAG_FARE_SELECTION = "FARE_SELECTION";
	/**
	 * SITE_ appears only in the value here, "SITE_RESIDENT_DISCOUNT", while the next two fields
	 * carry SITE_ in both name and value; TAG_LIST_RESIDENT_DISCOUNT further on is
	 * "LIST_RESIDENT_DISCOUNT" with no SITE_.
	 */
	public static final String TAG_RESIDENT_DISCOUNT = "SITE_RESIDENT_DISCOUNT";
	public static final String TAG_SITE_COUNTRY_OF_RESIDENCE = "SITE_COUNTRY_OF_RESIDENCE";
	public static final String TAG_SITE_FORCE_CURRENCY = "SITE_FORCE_CURRENCY";
	/**
	 * Another holder of "NUMBER", together with TAG_MSG_NUMBER and TAG_DISCOUNT_CARD_NUMBER.
	 */
	public static final String TAG_NUMBER = "NUMBER";
	public static final String TAG_TRIP_PRICING = "TRIP_PRICING";
	public static final String TAG_TRIP_PRICE = "TRIP_PRICE";
	/**
	 * "TOTAL_AMOUNT", "AMOUNT", "AMOUNT_TO_SUM" and "AMOUNT_TO_MAX" are four distinct keys; the
	 * tax and infant amounts below are further separate strings.
	 */
	public static final String TAG_TOTAL_AMOUNT = "TOTAL_AMOUNT";
	public static final String TAG_AMOUNT = "AMOUNT";
	public static final String TAG_AMOUNT_TO_SUM = "AMOUNT_TO_SUM";
	public static final String TAG_AMOUNT_TO_MAX = "AMOUNT_TO_MAX";
	public static final String TAG_FARE_TYPE = "FARE_TYPE";
	public static final String TAG_LIST_FARE_TYPES = "LIST_FARE_TYPES";
	public static final String TAG_TYPE_OF_FARE_AIR = "TYPE_OF_FARE_AIR";
	public static final String TAG_LIST_FARE_HOST_COMMAND = "LIST_FARE_HOST_COMMAND";
	public static final String TAG_FARE_HOST_COMMAND = "FARE_HOST_COMMAND";
	public static final String TAG_LIST_FARE_REMARKS = "LIST_FARE_REMARKS";
	public static final String TAG_FARE_REMARK = "FARE_REMARK";
	public static final String TAG_IS_PRIMARY_TRAVELLER = "IS_PRIMARY_TRAVELLER";
	public static final String TAG_TRAVELLER_PRICE = "TRAVELLER_PRICE";
	public static final String TAG_AMOUNT_WITHOUT_TAX = "AMOUNT_WITHOUT_TAX";
	public static final String TAG_TAX = "TAX";
	public static final String TAG_AVAIL_FARING_DIFFERENCE = "AVAIL_FARING_DIFFERENCE";
	public static final String TAG_REBOOK_FEE = "REBOOK_FEE";
	public static final String TAG_NO_SHOW_FEE = "NO_SHOW_FEE";
	public static final String TAG_NO_SHOW = "NO_SHOW";
	public static final String TAG_COLLECTION_INFO = "COLLECTION_INFO";
	public static final String TAG_DOCUMENT_TYPE = "DOCUMENT_TYPE";
	public static final String TAG_COLLECTABLE_AS = "COLLECTABLE_AS";
	public static final String TAG_TAX_CODE = "TAX_CODE";
	public static final String TAG_SERVICE_FEE_AMOUNT = "SERVICE_FEE_AMOUNT";
	public static final String TAG_NUMBER_OF_PNRS_IN_TRIP = "NUMBER_OF_PNRS_IN_TRIP";
	public static final String TAG_TAX_DETAILS = "TAX_DETAILS";
	public static final String TAG_GST_TAX = "GST_TAX";
	public static final String TAG_OTHER_TAX = "OTHER_TAX";
	/**
	 * INFANT sits in different places in these strings, "AMOUNT_INFANT",
	 * "AMOUNT_INFANT_WITHOUT_TAX" and "TAX_INFANT", so none is derived from TAG_AMOUNT or TAG_TAX
	 * by one fixed rule.
	 */
	public static final String TAG_AMOUNT_INFANT = "AMOUNT_INFANT";
	public static final String TAG_AMOUNT_INFANT_WITHOUT_TAX = "AMOUNT_INFANT_WITHOUT_TAX";
	public static final String TAG_TAX_INFANT = "TAX_INFANT";
	public static final String TAG_OLD_PRICE = "OLD_PRICE";
	public static final String TAG_TRIP_TYPE = "TRIP_TYPE";
	/**
	 * A one-character code, the capital letter "O"; compared as a string it differs from the digit
	 * "0" and from lower-case "o".
	 */
	public static final String TAG_ONE_WAY_TRIP = "O";
	public static final String TAG_VERB_HANDLER = "VERB_HANDLER";
	// priceBoundSetList
	public static final String TAG_USE_CABIN_OPTION = "USE_CABIN_OPTION";
	public static final String TAG_USE_BACKUP_CABIN_OPTION = "USE_BACKUP_CABIN_OPTION";
	public static final String TAG_USE_CROSS_CABIN = "USE_CROSS_CABIN";
	public static final String TAG_USE_BACKUP_CROSS_CABIN = "USE_BACKUP_CROSS_CABIN";

	// Common tags
	public static final String TAG_CABIN_OPTION_VALUE = "CABIN_OPTION_VALUE";
	/**
	 * "BACKUP_CABIN_OPTION_VALUE" starts with BACKUP_, unlike "USE_BACKUP_CABIN_OPTION".
	 */
	public static final String TAG_BACKUP_CABIN_OPTION_VALUE = "BACKUP_CABIN_OPTION_VALUE";
	public static final String TAG_PTC_DISCOUNTED = "PTC_DISCOUNTED";
	public static final String TAG_DISPLAY_NUMBER = "DISPLAY_NUMBER";
	public static final String TAG_LIST_CATEGORY = "LIST_CATEGORY";
	/**
	 * "PRICE_BY_INPUT" is distinct from "IS_PRICE_BY_INPUT", "LIST_PRICE_BY_INPUT" and
	 * "PRICE_BY_INPUT_ID".
	 */
	public static final String TAG_PRICE_BY_INPUT = "PRICE_BY_INPUT";
	public static final String TAG_GALILEO_APOLLO_FIELDS = "GALILEO_APOLLO_FIELDS";
	public static final String TAG_PSEUDO_CITY = "PSEUDO_CITY";
	public static final String TAG_MGDS = "MGDS";
	public static final String TAG_ALLOW_MULTI_CABIN = "ALLOW_MULTI_CABIN";
	public static final String TAG_LIST_RESIDENT_DISCOUNT = "LIST_RESIDENT_DISCOUNT";
	public static final String TAG_PAX_CATEGORY = "PAX_CATEGORY";

	/**
	 * These values shorten NUMBER to NUM, "CARD_NUM" and "CERT_NUM", as do the ID_CARD_NUM and two
	 * CERT_NUM keys below, while TAG_PT_NUMBER keeps "PT_NUMBER".
	 */
	public static final String TAG_CARD_NUMBER = "CARD_NUM";
	public static final String TAG_ZIP_CODE = "ZIP_CODE";
	public static final String TAG_CERT_NUMBER = "CERT_NUM";
	public static final String TAG_FARE_CONTEXT = "FARE_CONTEXT";
	public static final String TAG_LIST_FARE_CONTEXT = "LIST_FARE_CONTEXT";
	public static final String TAG_PT_NUMBER = "PT_NUMBER";
	public static final String TAG_LIST_DISCOUNT_CREDENTIALS = "LIST_DISCOUNT_CREDENTIALS";
	public static final String TAG_DISCOUNT_NAME = "DISCOUNT_NAME";
	/**
	 * "DISCOUNT_CODE" is also TAG_LIST_DISCOUNT_CODE's value.
	 */
	public static final String TAG_FARE_DISCOUNT_CODE = "DISCOUNT_CODE";
	public static final String TAG_AREA_CODE = "AREA_CODE";

	public static final String TAG_ID_CARD_NUM = "ID_CARD_NUM";
	public static final String TAG_LARGE_FAMILY_CERT_NUM = "LARGE_FAMILY_CERT_NUM";
	public static final String TAG_SPANISH_RESIDENT_CERT_NUM = "SPANISH_RESIDENT_CERT_NUM";
	public static final String TAG_LIST_APPLIED_FARE_DISCOUNT = "LIST_APPLIED_FARE_DISCOUNT";
	public static final String TAG_LIST_PROPOSE_FARE_DISCOUNT = "LIST_PROPOSE_FARE_DISCOUNT";
	public static final String TAG_ITEM_ID = "ITEM_ID";

	// fare calculation
	public static final String TAG_FARE_CALCULATION = "FARE_CALCULATION";
	public static final String TAG_MODIFIED_BOUND = "MODIFIED_BOUND";
	public static final String TAG_UPDATE_TYPE = "UPDATE_TYPE";
	/**
	 * "FARE_CALCULATION_RAW" is a separate key from "FARE_CALCULATION"; the _RAW suffix is not
	 * optional.
	 */
	public static final String TAG_FARE_CALCULATION_RAW = "FARE_CALCULATION_RAW";

	// pricebySector / priceByBound
	public static final String TAG_LIST_FARE_CLASS = "LIST_FARE_CLASS";
	/**
	 * "FARE_CLASS" is also held by the unprefixed FARE_CLASS.
	 */
	public static final String TAG_FARE_CLASS = "FARE_CLASS";
	public static final String TAG_OVERRIDE_FARE_RULES = "OVERRIDE_FARE_RULES";
	public static final String TAG_FARE_BREAK_POINT = "FARE_BREAK_POINT";

	// Fare by segment / Bound
	public static final String TAG_PNR_INDEX = "PNR_INDEX";
	public static final String TAG_POINT_OF_JOURNEY = "POINT_OF_JOURNEY";

	// Pricing mode
	public static final String TAG_PRICING_MODE = "PRICING_MODE";
	
	// Start / End validity tags
	public static final String TAG_NVB = "NVB";
	public static final String TAG_NVA = "NVA";

	// Common input Tags
	public static final String TAG_CUMULATIVE_DISCOUNT = "CUMULATIVE_DISCOUNT";

	// Atask
	public static final String TAG_LIST_MEAL = "LIST_MEAL";
	
	// FareFamilies
	public static final String TAG_quello_FAMILY = "LIST_COMMERCIAL_FARE_FAMILY";
	public static final String TAG_LIST_CFF_SET = "LIST_CFF_SET";
	/**
	 * The value is "PANEL_TYPE" without CFF_SET_, also held by TAG_PANEL_TYPE; likewise
	 * TAG_CFF_SET_INDEX is only "SET_INDEX".
	 */
	public static final String TAG_CFF_SET_PANEL_TYPE = "PANEL_TYPE";
	public static final String TAG_CFF_SET_INDEX = "SET_INDEX";
	
	public static final String TAG_REFUNDABLE_INDICATOR = "REFUNDABLE_INDICATOR";
	public static final String TAG_PREFERRED_FARE = "PREFERRED_FARE";
	
	// Itinerary Platform
	public static final String TAG_LIST_STOPS = "LIST_STOPS";
	public static final String TAG_LOCATION = "LOCATION";
	
	public static final String TAG_ARRIVAL_DATE = "ARRIVAL_DATE";
	public static final String TAG_DEPARTURE_DATE = "DEPARTURE_DATE";
	
	/**
	 * The word order differs from the name: the value is "CHANGE_OF_GAUGE", not "GAUGE_CHANGE".
	 */
	public static final String TAG_GAUGE_CHANGE = "CHANGE_OF_GAUGE";
	public static final String TAG_TERMINAL = "TERMINAL";
	public static final String TAG_DURATION = "DURATION";
	
	public static final String TAG_MODIFICATION_STATUS = "MODIFICATION_STATUS";
	/**
	 * Same "LINE_NUMBER" string as LINE_NUMBER.
	 */
	public static final String TAG_LINE_NUMBER = "LINE_NUMBER";
	
	// Tax exemption
	public static final String TAG_TAX_EXEMPTION_DATA = "TAX_EXEMPTION_DATA";
	public static final String TAG_LIST_TAX_EXEMPTION = "LIST_TAX_EXEMPTION";
	public static final String TAG_PROVINCIAL_GOV_EMPLOYEE = "PROVINCIAL_GOV_EMPLOYEE";
	public static final String TAG_FEDERAL_GOV_EMPLOYEE = "FEDERAL_GOV_EMPLOYEE";
	
	// Continuous Journey
	public static final String TAG_CONTINUOUS_JOURNEY_FLIGHT = "CONTINUOUS_JOURNEY_FLIGHT";
	public static final String TAG_CONTINUOUS_JOURNEY_CRUISE = "CONTINUOUS_JOURNEY_CRUISE";
	public static final String TAG_OUTBOUND_INBOUND_FLIGHTS = "OUTBOUND_INBOUND_FLIGHTS";
	public static final String TAG_OUTBOUND_FLIGHT = "OUTBOUND_FLIGHT";
	public static final String TAG_INBOUND_FLIGHT = "INBOUND_FLIGHT";
	
	// Tax Exemption
	public static final String TAG_TAX_EXEMPTION_PROFILE_ID = "TAX_EXEMPTION_PROFILE_ID";
	public static final String TAG_PROVINCE = "PROVINCE";
	public static final String TAG_PROVINCIAL_GOV_BODY_NAME = "PROVINCIAL_GOV_BODY_NAME";
	public static final String TAG_FEDERAL_GOV_BODY_NAME = "FEDERAL_GOV_BODY_NAME";
	
	// RegisterTicketNumber
	public static final String TAG_TICKET_NUMBER = "TICKET_NUMBER";
	/**
	 * "CARRIER_CODE" is also TAG_CLID_CARRIER_CODE's value, while TAG_AIRLINE_CODE holds the
	 * different "AIRLINE_CODE".
	 */
	public static final String TAG_CARRIER_CODE = "CARRIER_CODE";
	
	// Taxexemptionupdate
	public static final String TAG_TE_FLIGHT_NUMBER = "TE_FLIGHT_NUMBER";
	public static final String TAG_DATE = "DATE";
	public static final String TAG_ORIGIN = "TE_ORIGIN";
	public static final String TAG_DESTINATION = "TE_DESTINATION";
	public static final String TAG_CRUISELINE = "CRUISELINE";
	public static final String TAG_PORT_OF_SAIL = "PORT_OF_SAIL";
	public static final String TAG_OUTBOUND_SAIL_DATE = "OUTBOUND_SAIL_DATE";
	public static final String TAG_INBOUND_SAIL_DATE = "INBOUND_SAIL_DATE";
	
	//session anabis/ anabiscreatebookingrq / anabiscreatebookingtokenrq
	public static final String LIST_COMMERCIAL_FARE_FAMILY = "LIST_COMMERCIAL_FARE_FAMILY";
	/**
	 * SURCHARGES also lacks the prefix; "SURCHARGES_REQUIREMENTS" is a separate key.
	 */
	public static final String SURCHARGES = "SURCHARGES";
	public static final String TAG_OVERRIDE = "OVERRIDE";
	public static final String TAG_IS_REPRICE = "IS_REPRICE";
	public static final String TAG_BALANCE_STATUS = "BALANCE_STATUS";
	/**
	 * "ZAP_OFF" differs from the string of TAG_ZAP_OFF_TKT_DESIGNATOR_OVERRIDE, which shortens
	 * ZAP_OFF to ZO.
	 */
	public static final String TAG_ZAP_OFF = "ZAP_OFF";
	public static final String TAG_LIST_FEE = "LIST_FEE";

	//session anabis/ anabiscreatebookingrq
	public static final String TAG_LIST_APPLICABLE_MARKUP_DISCOUNT = "LIST_APPLICABLE_MARKUP_DISCOUNT";
	public static final String TAG_LIST_VALUE = "LIST_VALUE";
	public static final String TAG_ESTIMATED_DISCOUNT_AMOUNT = "ESTIMATED_DISCOUNT_AMOUNT";
	/**
	 * "LIST_APPLICABLE_FEE" is distinct from "LIST_FEE" and from
	 * "LIST_APPLICABLE_MARKUP_DISCOUNT".
	 */
	public static final String TAG_LIST_APPLICABLE_FEE = "LIST_APPLICABLE_FEE";

	//session anabis/ anabispricebookingtokenrq
	public static final String TAG_TICKET_TYPE = "TICKET_TYPE";
	public static final String TAG_LIST_TICKET_TYPE = "LIST_TICKET_TYPE";
	/**
	 * A one-character code, upper-case "X"; matching is case-sensitive, so "x" differs.
	 */
	public static final String TAG_BREAK_POINT_INDICATOR = "X";
	
	public static final String TAG_SITE_CMP_DATE_IN_GMT = "SITE_CMP_DATE_IN_GMT";
	
	public static final String TAG_LIST_MOD = "LIST_MOD";
	
	public static final String TAG_LIST_PRICE_INFO = "LIST_PRICE_INFO";
	
	// jelectra
	public static final String TAG_TRAFFIC_RESTRICTION = "TRAFFIC_RESTRICTION";
	public static final String TAG_MEAL = "MEAL";
	public static final String TAG_LAST_SEAT_AVAILABILITY = "LAST_SEAT_AVAILABILITY";
	public static final String TAG_ENTERTAINMENT = "ENTERTAINMENT";
	public static final String TAG_EQUIPMENT_CHANGE = "EQUIPMENT_CHANGE";
	public static final String TAG_TIME_CHANGE = "TIME_CHANGE";
	
	public static final String TAG_AVAILABLE_CABIN = "AVAILABLE_CABIN";
	
	// Shuttle related input
	public static final String TAG_SHUTTLE = "SHUTTLE";
	
	// Cancelled input for start search
	public static final String TAG_CANCELLED = "CANCELLED";
	
	/**
	 * Each pricing type key has a BACKUP_ counterpart with BACKUP_ first; "LIST_PRICING_TYPE" and
	 * "FORCE_PRICING_TYPE" are further separate keys.
	 */
	public static final String TAG_PRICING_TYPE = "PRICING_TYPE";
	public static final String TAG_BACKUP_PRICING_TYPE = "BACKUP_PRICING_TYPE";
	
	//New Fare family Research & Surcharges
	
	public static final String TAG_PAX_TYPE = "PAX_TYPE";
	
	public static final String TAG_LIST_LIGHT_FARE_FAMILY = "LIST_LIGHT_FARE_FAMILY";
	
	/**
	 * "SHORT_NAME" is also SHORT_NAME's value; TAG_SERVICE_LEVEL_SHORT_NAME is the distinct
	 * "SERVICE_LEVEL_SHORT_NAME".
	 */
	public static final String TAG_SHORT_NAME = "SHORT_NAME";
	
	public static final String TAG_LIST_FARE_INFO = "LIST_FARE_INFO";

	// FareRebook
	public static final String TAG_FORCE_PTC = "FORCE_PTC";

	public static final String TAG_IS_CITY = "IS_CITY";

	public static final String TAG_FIRST_NAME = "FIRST_NAME";
	public static final String TAG_MIDDLE_NAME = "MIDDLE_NAME";
	public static final String TAG_LAST_NAME = "LAST_NAME";
	public static final String TAG_TITLE = "TITLE";
	public static final String TAG_SUFFIX = "SUFFIX";
	public static final String TAG_INFANT = "INFANT";

	// for Fare Price
	public static final String TAG_GENDER = "GENDER";

	/**
	 * TRANSACTION, TRANSACTION_MODE, INITIAL_PRODUCT and BOOKING_TYPE reappear below with FS_
	 * added to both name and value, making eight distinct strings; "INITIAL_PRODUCT" is also held
	 * by INITIAL_PRODUCT.
	 */
	public static final String TAG_TX_STATUS = "TX_STATUS";
	public static final String TAG_CREATION_MODE = "CREATION_MODE";
	public static final String TAG_TRANSACTION = "TRANSACTION";
	public static final String TAG_TRANSACTION_MODE = "TRANSACTION_MODE";
	public static final String TAG_INITIAL_PRODUCT = "INITIAL_PRODUCT";
	public static final String TAG_BOOKING_TYPE = "BOOKING_TYPE";

	/**
	 * "FLOW_SIGNATURE" is also the value of the unprefixed FLOW_SIGNATURE.
	 */
	public static final String TAG_FLOW_SIGNATURE = "FLOW_SIGNATURE";

	// Tags for Fare Platform
	public static final String TAG_FS_TRANSACTION = "FS_TRANSACTION";
	public static final String TAG_FS_TRANSACTION_MODE = "FS_TRANSACTION_MODE";
	public static final String TAG_FS_INITIAL_PRODUCT = "FS_INITIAL_PRODUCT";
	public static final String TAG_FS_BOOKING_TYPE = "FS_BOOKING_TYPE";
	public static final String TAG_FS_FEATURE = "FS_FEATURE";
	public static final String TAG_LIST_FEATURE = "LIST_FEATURE";

	//Redemption
	public static final String TAG_REDEMPTION = "REDEMPTION";
	public static final String TAG_REDEMPTION_INFO = "REDEMPTION_INFO";
	public static final String TAG_LIST_REDEMPTION = "LIST_REDEMPTION";
	/**
	 * "SUBTYPE" is also TAG_FEE_SUBTYPE's value.
	 */
	public static final String TAG_SUBTYPE = "SUBTYPE";
	
	// Patchless - Pricing Output and Input items
	public static final String TAG_LIST_ITINERARY_MILES_COST = "LIST_ITINERARY_MILES_COST";
	public static final String TAG_LIST_BOUND_MILES_COST = "LIST_BOUND_MILES_COST";
	public static final String TAG_BOUND_ID = "BOUND_ID";
	public static final String TAG_ITINERARY_FARE_FAMILY = "ITINERARY_FARE_FAMILY";
	public static final String TAG_ITINERARY_CABIN = "ITINERARY_CABIN";
	public static final String TAG_BOUND_FARE_FAMILY = "BOUND_FARE_FAMILY";
	public static final String TAG_ITINERARY_MILES_COST = "ITINERARY_MILES_COST";
	public static final String TAG_BOUND_MILES_COST = "BOUND_MILES_COST";
	public static final String TAG_LIST_MILES_COST_BREAKDOWN = "LIST_MILES_COST_BREAKDOWN";
	/**
	 * "FARE_FAMILY" is also FARE_FAMILY's value; TAG_FAMILY_FARE below reverses the words and is a
	 * different key.
	 */
	public static final String TAG_FARE_FAMILY = "FARE_FAMILY";
	
	public static final String TAG_REQUESTED_FARE_FAMILY = "REQUESTED_FARE_FAMILY";
	// Family fare for Saturne
	public static final String TAG_FAMILY_FARE = "FAMILY_FARE";
	public static final String TAG_SATURNE_DISCOUNT_CARD = "SATURNE_DISCOUNT_CARD";
	public static final String TAG_DISCOUNT_CARD = "DISCOUNT_CARD";
	public static final String TAG_SATURNE_FARE = "SATURNE_FARE";
	public static final String TAG_SATURNE_INFO = "SATURNE_INFO";
	public static final String TAG_LIST_DISCOUNT = "LIST_DISCOUNT";
	/**
	 * The name has LIST_ but the value does not: "DISCOUNT_CODE", shared with
	 * TAG_FARE_DISCOUNT_CODE. TAG_LIST_DISCOUNT is "LIST_DISCOUNT", and TAG_LIST_DISCOUNTS adds an
	 * S.
	 */
	public static final String TAG_LIST_DISCOUNT_CODE = "DISCOUNT_CODE";
	public static final String TAG_E_TICKET_DISCOUNT = "E_TICKET_DISCOUNT";

	public static final String TAG_COMPARE_WITH_TAX = "COMPARE_WITH_TAX";
	public static final String TAG_DISPLAY_RANK = "DISPLAY_RANK";
	public static final String TAG_BOOL_IS_OUT_OF_POLICY = "BOOL_IS_OUT_OF_POLICY";
	public static final String TAG_FARE_CATEGORY = "FARE_CATEGORY";
	public static final String TAG_AWARD_ACCOUNT_LEVEL = "AWARD_ACCOUNT_LEVEL";
	public static final String TAG_AWARD_PRIORITY_CODE = "AWARD_PRIORITY_CODE";
	public static final String TAG_RELATIONSHIP = "RELATIONSHIP";
	public static final String TAG_AWARD_ACCOUNT = "AWARD_ACCOUNT";
	public static final String TAG_AWARD_ACCOUNT_NUMBER = "AWARD_ACCOUNT_NUMBER";
	public static final String TAG_LIST_REDEMPTION_REMARK = "LIST_REDEMPTION_REMARK";
	/**
	 * AWARD_ appears only in the names of these three; the strings are "MILES_BALANCE",
	 * "OVERDRAFT_LIMIT" and "MILES_COST", the last shared with TAG_MILES_COST.
	 */
	public static final String TAG_AWARD_MILES_BALANCE = "MILES_BALANCE";
	public static final String TAG_AWARD_OVERDRAFT_LIMIT = "OVERDRAFT_LIMIT";
	public static final String TAG_AWARD_MILES_COST = "MILES_COST";
	public static final String TAG_TAX_INCLUSIVE = "TAX_INCLUSIVE";
	public static final String TAG_TAX_INCLUSIVE_PROMOTION_DISCOUNT = "TAX_INCLUSIVE_PROMOTION_DISCOUNT";
	/**
	 * The value drops TAX_ and is "PROMOTION_DISCOUNT", while the line above keeps the full
	 * "TAX_INCLUSIVE_PROMOTION_DISCOUNT".
	 */
	public static final String TAG_TAX_PROMOTION_DISCOUNT = "PROMOTION_DISCOUNT";
	public static final String TAG_ADDITIONAL_MILES_COST_INFO = "ADDITIONAL_MILES_COST_INFO";
	public static final String TAG_CONVERTED_CASH_MILES = "CONVERTED_CASH_MILES";
	public static final String TAG_CONVERTED_AMOUNT = "CONVERTED_AMOUNT";
	/**
	 * The CONVERTED_AMOUNT_ part of these names is absent from their strings, "BASE_FARE" and
	 * "FARE_ADDITION".
	 */
	public static final String TAG_CONVERTED_AMOUNT_BASE_FARE = "BASE_FARE";
	public static final String TAG_CONVERTED_AMOUNT_FARE_ADDITION = "FARE_ADDITION";
	public static final String TAG_LIST_AWARD_ACCOUNT = "LIST_AWARD_ACCOUNT";
	public static final String TAG_AWARD_ACCOUNT_COMPANY_CODE = "AWARD_ACCOUNT_COMPANY_CODE";
	/**
	 * "PROMOTION_CODE" is shared with TAG_PROMOTION_CODE, whereas TAG_AWARD_CODE keeps
	 * "AWARD_CODE".
	 */
	public static final String TAG_AWARD_PROMOTION_CODE = "PROMOTION_CODE";
	public static final String TAG_AWARD_CODE = "AWARD_CODE";
	public static final String TAG_NO_NAME_IN_PNR = "NO_NAME_IN_PNR";
	public static final String TAG_LIST_FARE_FLAG = "LIST_FARE_FLAG";
	public static final String TAG_ORIGINAL_PNR_TYPE = "ORIGINAL_PNR_TYPE";
	public static final String TAG_LIST_ORIGINAL_DATES = "LIST_ORIGINAL_DATES";
	public static final String TAG_FARE_WITH_INFANT = "FARE_WITH_INFANT";
	public static final String TAG_LIST_ELEMENT_UPDATE = "LIST_ELEMENT_UPDATE";
	public static final String TAG_PNR_INFO = "PNR_INFO";
	public static final String TAG_REVALIDATION_INDICATOR = "REVALIDATION_INDICATOR";
	/**
	 * "REC_LOC" is a separate key from TAG_RECORD_LOCATOR's "RECORD_LOCATOR".
	 */
	public static final String TAG_REC_LOC = "REC_LOC";
	public static final String TAG_LIST_DOCUMENT = "LIST_DOCUMENT";
	public static final String TAG_CRYPTIC_PRICING_COMMAND = "CRYPTIC_PRICING_COMMAND";
	public static final String TAG_SEGMENT_TATTOO = "SEGMENT_TATTOO";
	public static final String TAG_FLOWN_INDICATOR = "FLOWN_INDICATOR";
	/**
	 * The string shortens the name: ZAP_OFF becomes ZO and TICKET becomes TKT.
	 */
	public static final String TAG_ZAP_OFF_TKT_DESIGNATOR_OVERRIDE = "ZO_TKT_DESIGNATOR_OVERRIDE";
	public static final String TAG_LIST_VENDOR = "LIST_VENDOR";
	public static final String TAG_AIRLINE_CODE = "AIRLINE_CODE";
	public static final String TAG_IT_NUMBER = "IT_NUMBER";
	/**
	 * "TICKET_DESIGNATOR" is also TAG_TICKET_DESIGNATOR_INPUT's value.
	 */
	public static final String TAG_TICKET_DESIGNATOR = "TICKET_DESIGNATOR";
	public static final String TAG_LIST_PRICING_SOLUTION = "LIST_PRICING_SOLUTION";
	public static final String TAG_PRICING_SOLUTION_ID = "PRICING_SOLUTION_ID";
	public static final String TAG_LIST_SPLIT_CRITERIA = "LIST_SPLIT_CRITERIA";
	public static final String TAG_SPLIT_CRITERIA_ID = "SPLIT_CRITERIA_ID";
	/**
	 * "LIST_SEGMENT_ID", "LIST_SEGMENT_TATTOO" and TAG_LIST_SEGMENT's "LIST_SEGMENT" are three
	 * different keys.
	 */
	public static final String TAG_LIST_SEGMENT_ID = "LIST_SEGMENT_ID";
	public static final String TAG_LIST_SEGMENT_TATTOO = "LIST_SEGMENT_TATTOO";
	public static final String TAG_LIST_AVAILABLE_RBD = "LIST_AVAILABLE_RBD";
	public static final String TAG_LIST_BOUND_PRICE = "LIST_BOUND_PRICE";
	public static final String TAG_SELECTED_RECOMMENDATION = "SELECTED_RECOMMENDATION";
	public static final String TAG_LIST_FARE_BY_BOUND = "LIST_FARE_BY_BOUND";
	public static final String TAG_FARE_BY_BOUND = "FARE_BY_BOUND";
	public static final String TAG_USE_CABIN_INFO = "USE_CABIN_INFO";
	public static final String TAG_LIST_CABIN_INFO = "LIST_CABIN_INFO";
	public static final String TAG_CABIN_INFO_ID = "CABIN_INFO_ID";
	public static final String TAG_USE_DISCOUNT_CARD = "USE_DISCOUNT_CARD";
	public static final String TAG_APPLICABLE = "APPLICABLE";
	public static final String TAG_LIST_FARE_INDICATOR = "LIST_FARE_INDICATOR";
	public static final String TAG_FIRST_SEGMENT_ID = "FIRST_SEGMENT_ID";
	public static final String TAG_LEG_INDICATOR = "LEG_INDICATOR";
	public static final String TAG_LIST_REPRICING_SOLUTION = "LIST_REPRICING_SOLUTION";
	public static final String TAG_GLOBAL_FQ_PRICE_TO_REACH = "GLOBAL_FQ_PRICE_TO_REACH";
	/**
	 * A run of fields without the TAG_ prefix starts here; several share strings with prefixed
	 * names: RECOMMENDATION_ID with TAG_RECOMMENDATION_ID, LIST_BOUND with TAG_LIST_BOUND,
	 * SHORT_NAME with TAG_SHORT_NAME.
	 */
	public static final String RECOMMENDATION_ID = "RECOMMENDATION_ID";
	public static final String ELAPSED_FLYING_TIME = "ELAPSED_FLYING_TIME";
	public static final String LIST_BOUND = "LIST_BOUND";
	public static final String SHORT_NAME = "SHORT_NAME";
	/**
	 * TAG_COMMERCIAL_NAME also holds "BRAND_NAME", so that name yields this same key; the string
	 * "COMMERCIAL_NAME" belongs to TAG_SERVICE_LEVEL_COMMERCIAL_NAME instead.
	 */
	public static final String BRAND_NAME = "BRAND_NAME";
	/**
	 * "COLOR", "HIGHLIGHTING_COLOR", "COLOR_NAME" and "COLOR_CODE" are four separate keys.
	 */
	public static final String COLOR = "COLOR";
	public static final String HIGHLIGHTING_COLOR = "HIGHLIGHTING_COLOR";
	public static final String COLOR_NAME = "COLOR_NAME";
	public static final String COLOR_CODE = "COLOR_CODE";
	public static final String HIERARCHY = "HIERARCHY";
	public static final String CONDITIONS = "CONDITIONS";
	public static final String TAG_GLOBAL_INDICATOR_PRICING_OPTION = "GLOBAL_INDICATOR_PRICING_OPTION";
	public static final String TAG_FIRST_SEGMENT_DISPLAY_NUMBER = "FIRST_SEGMENT_DISPLAY_NUMBER";
	public static final String TAG_BOUND = "BOUND";
	public static final String TAG_OWC_DUAL_FLOW_SEQUENCE = "OWC_DUAL_FLOW_SEQUENCE";
	public static final String TAG_ENFORCE_SAME_AIRLINE = "ENFORCE_SAME_AIRLINE";
	public static final String TAG_TRIP_FARE_ID = "TRIP_FARE_ID";
	/**
	 * The name has LIST_ but the value is "EXTERNAL_ID", the same string as TAG_EXTERNAL_ID.
	 */
	public static final String TAG_LIST_EXTERNAL_ID = "EXTERNAL_ID";
	public static final String TAG_LIST_PROMOTION_CODE = "LIST_PROMOTION_CODE";
	public static final String TAG_PROMOTION_CODE_NUMBER = "PROMOTION_CODE_NUMBER";
	public static final String TAG_PROMOTION = "PROMOTION";
	public static final String TAG_PROMOTION_CODE = "PROMOTION_CODE";
	public static final String TAG_MILES_OPEN_CONNECTOR_STATUS = "MILES_OPEN_CONNECTOR_STATUS";
	
	public static final String TAG_ADDITIONAL_INFORMATION = "ADDITIONAL_INFORMATION";
	public static final String TAG_ALL_INCLUSIVE_ELIGIBILITY = "ALL_INCLUSIVE_ELIGIBILITY";
	/**
	 * The value stops at "ALL_INCLUSIVE", without the INDICATOR of the name.
	 */
	public static final String TAG_ALL_INCLUSIVE_INDICATOR = "ALL_INCLUSIVE";
	
	public static final String TAG_MILES_FEE_RETAINED = "MILES_FEE_RETAINED";
	public static final String TAG_TOTAL_MILES_RETAINED = "TOTAL_MILES_RETAINED";
	
	/* TorDR */
	public static final String TAG_CREATION_DATE = "CREATION_DATE";
	public static final String TAG_VALIDATING_CARRIER = "VALIDATING_CARRIER";
	/**
	 * The value lacks the ON_HOLD_ of the name, unlike "ON_HOLD_TIME_LIMIT" and
	 * "ON_HOLD_INFORMATION" next to it.
	 */
	public static final String TAG_ON_HOLD_IS_TRIP_ELIGIBLE = "IS_TRIP_ELIGIBLE";
	public static final String TAG_ON_HOLD_TIME_LIMIT = "ON_HOLD_TIME_LIMIT";
	public static final String TAG_ON_HOLD_INFORMATION = "ON_HOLD_INFORMATION";
	public static final String TAG_LIST_ON_HOLD_CITIES_TIME_LIMIT = "LIST_ON_HOLD_CITIES_TIME_LIMIT";

	
	public static final String TAG_SEGMENT_INDEX = "SEGMENT_INDEX";
	public static final String TAG_TIPNRQ = "TIPNRQ";

	/**
	 * The _INPUT suffix exists only in the Java name; the string equals TAG_TICKET_DESIGNATOR's.
	 */
	public static final String TAG_TICKET_DESIGNATOR_INPUT = "TICKET_DESIGNATOR";
	public static final String TAG_LIST_SPECIAL_PRICING_INDICATOR = "LIST_SPECIAL_PRICING_INDICATOR";
	public static final String TAG_PRICED_PAX_ONLY = "PRICED_PAX_ONLY";

	public static final String TAG_LIST_TRAVELLER_INFO = "LIST_TRAVELLER_INFO";
	public static final String TAG_DISCOUNT_INFO = "DISCOUNT_INFO";
	public static final String TAG_PTC_INFO = "PTC_INFO";

	// Cumulative Discount
	public static final String TAG_IS_CUMULATIVE_DISCOUNT = "IS_CUMULATIVE_DISCOUNT";
	public static final String TAG_PTC_IS_CUMULATIVE_DISCOUNT = "PTC_IS_CUMULATIVE_DISCOUNT";

	// PTC Management
	public static final String TAG_LIST_PTC = "LIST_PTC";
	/**
	 * "PTC_DISCOUNT" differs from "PTC_DISCOUNTED" and from "PTC_DISCOUNT_NAME".
	 */
	public static final String TAG_PTC_DISCOUNT = "PTC_DISCOUNT";
	public static final String TAG_PTC_DISCOUNT_NAME = "PTC_DISCOUNT_NAME";
	/**
	 * "IS_INFANT", "INFANT" and "HAS_INFANT" are three different keys.
	 */
	public static final String TAG_IS_INFANT = "IS_INFANT";

	public static final String TAG_FORCE_LOWEST_PRICING_SOLUTION = "FORCE_LOWEST_PRICING_SOLUTION";
	public static final String TAG_LIST_VALIDATING_CARRIER = "LIST_VALIDATING_CARRIER";
	public static final String TAG_LIST_AFFINITY_SEARCH_PARAMETER = "LIST_AFFINITY_SEARCH_PARAMETER";
	
	// Affinity Search Parameters
	public static final String TAG_AFFINITY_DISCREPANCY = "AFFINITY_DISCREPANCY";
	public static final String TAG_PRICE_DISCREPANCY = "PRICE_DISCREPANCY";
	public static final String TAG_DISCREPANCY_THRESHOLD = "DISCREPANCY_THRESHOLD";
	public static final String TAG_DISCREPANCY_VALUE = "DISCREPANCY_VALUE";
	public static final String TAG_AVAILABILITY_DISCREPANCY = "AVAILABILITY_DISCREPANCY";
	
	// Request Options
	public static final String TAG_TAXES_REQUIREMENTS = "TAXES_REQUIREMENTS";
	public static final String TAG_SURCHARGES_REQUIREMENTS = "SURCHARGES_REQUIREMENTS";
	public static final String TAG_REQUEST_OPTIONS = "REQUEST_OPTIONS";
	public static final String TAG_FARING_BY_FARECLASS_NEEDED = "FARING_BY_FARECLASS_NEEDED";
 //ElementPricing
	public static final String TAG_ADDITIONAL_SPLIT_INFORMATION = "ADDITIONAL_SPLIT_INFORMATION";
	public static final String TAG_IS_FULL_ROUND_TRIP = "IS_FULL_ROUND_TRIP";
	/**
	 * "MILES_COST" is shared with TAG_AWARD_MILES_COST.
	 */
	public static final String TAG_MILES_COST = "MILES_COST";
	public static final String TAG_INITIAL_AMOUNT = "INITIAL_AMOUNT";
	public static final String FLOW_SIGNATURE = "FLOW_SIGNATURE";
	//FS tags combined
	public static final String TAG_EXTERNAL_ID = "EXTERNAL_ID";
	public static final String TAG_LIST_AVAILABILITY = "LIST_AVAILABILITY";
	public static final String TAG_LIST_FLIGHT = "LIST_FLIGHT";
	public static final String TAG_SHORT_DESCRIPTION = "SHORT_DESCRIPTION";
	public static final String TAG_URI = "URI";
	public static final String TAG_OWC_STD_GROUP_CALENDARS = "OWC_STD_GROUP_CALENDARS";
	public static final String TAG_OWC_STD_GROUP_UPSELLS = "OWC_STD_GROUP_UPSELLS";
	public static final String TAG_LIST_PRICE_TO_REACH = "LIST_PRICE_TO_REACH";
	
	// Tags for Webservices
	public static final String TAG_FP_COMBINE_FF_ONLY_IN_SAME_CFF = "COMBINE_FF_ONLY_IN_SAME_CFF";
	
	// TarregatedIS
	
	public static final String TAG_TARGET_PARTNER_FLIGHTS = "TARGET_PARTNER_FLIGHTS";
	

	// FareCalendar
	
	public static final String TAG_PRICE_TO_REACH = "PRICE_TO_REACH";

	// For Info tag in Response
	public static final String TAG_DISPLAY_TYPE = "DISPLAY_TYPE";
	
	// Pricing Output --> Itinerary
	public static final String INITIAL_PRODUCT = "INITIAL_PRODUCT";
	public static final String TAG_RECORD_LOCATOR = "RECORD_LOCATOR";
	
	public static final String RESTRICTION_TYPE = "RESTRICTION_TYPE";
	/**
	 * Single-character "A", the last of the six one-letter strings here; nothing in this interface
	 * ties it to RESTRICTION_TYPE beyond being declared next to it.
	 */
	public static final String ALL_FARES = "A";
	
	public static final String TAG_COMMUNITY_SETTINGS = "COMMUNITY_SETTINGS";
	
	// For ModifyPNR
	public static final String TAG_B_LOCATION_CODE = "B_LOCATION_CODE";
	public static final String TAG_E_LOCATION_CODE = "E_LOCATION_CODE";
	
	public static final String TAG_TRIP_REASON = "TRIP_REASON";
	/**
	 * TRIP_REASON_CODE carries no TAG_ prefix, while TAG_TRIP_REASON does.
	 */
	public static final String TRIP_REASON_CODE = "TRIP_REASON_CODE";
	
	public static final String TAG_ACTIVE_GDS = "ACTIVE_GDS";
	
	public static final String TAG_AVAIL_CONNECTION_TYPE = "AVAIL_CONNECTION_TYPE";
	
	public static final String TAG_AIR_FRANCE_SUBSCRIBER = "AIR_FRANCE_SUBSCRIBER";
	
	// Pricing - output
	public static final String TAG_MINIMUM_MILES_COST = "MINIMUM_MILES_COST";

	// Mile pricing split
	
	public static final String TAG_NON_CONVERTED_AMOUNT = "NON_CONVERTED_AMOUNT";
	public static final String TAG_NON_CONVERTED_TAXES = "NON_CONVERTED_TAXES";
	
	public static final String TAG_MILES_AND_CASH_COST = "MILES_AND_CASH_COST";
	
	public static final String TAG_RESULTING_MILES = "RESULTING_MILES";
	
	/**
	 * Miles and cash amounts form parallel triples, AMOUNT_, TAX_ and TOTAL_AMOUNT_ followed by
	 * IN_MILES or IN_CASH; changing the suffix switches a lookup to the other triple.
	 */
	public static final String TAG_AMOUNT_IN_MILES = "AMOUNT_IN_MILES";
	public static final String TAG_TAX_IN_MILES = "TAX_IN_MILES";
	public static final String TAG_TOTAL_AMOUNT_IN_MILES = "TOTAL_AMOUNT_IN_MILES";
	
	public static final String TAG_CASH_COST = "CASH_COST";
	
	public static final String TAG_AMOUNT_IN_CASH = "AMOUNT_IN_CASH";
	public static final String TAG_TAX_IN_CASH = "TAX_IN_CASH";
	public static final String TAG_TOTAL_AMOUNT_IN_CASH = "TOTAL_AMOUNT_IN_CASH";
	
	/**
	 * "MILES_AMOUNT" differs from "AMOUNT_IN_MILES"; word order matters.
	 */
	public static final String TAG_MILES_AMOUNT = "MILES_AMOUNT";
	public static final String TAG_TOTAL_CASH_PAID = "TOTAL_CASH_PAID";
	
	// Booking - inputs
	public static final String TAG_FEE_STATE = "STATE";
	public static final String TAG_FEE_SUBTYPE = "SUBTYPE";
	
	// FeeInformations
	public static final String TAG_TRAVEL_SPONSOR = "TRAVEL_SPONSOR";
	
	// LoopTravels
	public static final String TAG_IS_TRAVELLING = "IS_TRAVELLING";
	
	// BookingCommunityProfile
	public static final String TAG_INHIBIT_PNR_CREATION = "INHIBIT_PNR_CREATION";
	
	// Reapprice AwardInfo
	public static final String TAG_AWARD_PROGRAM_AIRLINE = "AWARD_PROGRAM_AIRLINE";
	public static final String TAG_BLACKLISTED = "BLACKLISTED";
	public static final String TAG_TWO_PHASES_FQN = "TWO_PHASES_FQN";
	public static final String TAG_JOIN_DCX = "JOIN_DCX";
	
	// Pricing Child Infant
	
	public static final String TAG_LIST_PRICING_OPTIONS = "LIST_PRICING_OPTIONS";
	public static final String TAG_PRICING_OPTIONS_ID = "PRICING_OPTIONS_ID";
	
	public static final String TAG_CUSTOMER_IDENTIFIER = "CUSTOMER_IDENTIFIER";
	
	public static final String TAG_WITHHOLD_OPTIONS = "WITHHOLD_OPTIONS";
	public static final String TAG_EXEMPT_OPTIONS = "EXEMPT_OPTIONS";
	
	// Booking
	public static final String TAG_IS_PRICE_BY_INPUT = "IS_PRICE_BY_INPUT";
	// Fare finder tags
	public static final String TAG_TIER_LEVEL_DISCREPANCY = "TIER_LEVEL_LEVEL_DISCREPANCY";
	/**
	 * "AFFINITY_TIER_LEVEL", "FP_TIER_LEVEL" and TAG_TIER_LEVEL's "TIER_LEVEL" are three separate
	 * keys.
	 */
	public static final String TAG_AFFINITY_TIER_LEVEL = "AFFINITY_TIER_LEVEL";
	
	public static final String TAG_FP_TIER_LEVEL = "FP_TIER_LEVEL";
	
	public static final String TAG_SERVICE_LEVEL = "SERVICE_LEVEL";
	
	public static final String TAG_RESULTING_FARE_FAMILY = "RESULTING_FARE_FAMILY";
	//Service level details
	public static final String TAG_SERVICE_LEVEL_DICTIONARY = "SERVICE_LEVEL_DICTIONARY";	
	public static final String TAG_LIST_SERVICE_LEVEL = "LIST_SERVICE_LEVEL";
	public static final String TAG_SERVICE_LEVEL_SHORT_NAME = "SERVICE_LEVEL_SHORT_NAME";
	public static final String TAG_SERVICE_LEVEL_COMMERCIAL_NAME = "COMMERCIAL_NAME";
	public static final String TAG_SERVICE_LEVEL_DESCRIPTION = "DESCRIPTION";
	
	 // TOR Reapprice default tags
	public static final String TAG_IS_AWARD = "IS_AWARD";
	public static final String TAG_IS_UPGRADE = "IS_UPGRADE";
	
	// idc
	public static final String TAG_COUPON_ID = "COUPON_ID";
	
	// DF flow
	public static final String TAG_LIST_COUPON = "LIST_COUPON";
	// am8 freebag flow
	public static final String TAG_PANEL_TYPE = "PANEL_TYPE";
	public static final String TAG_LIST_PRICING_TYPE = "LIST_PRICING_TYPE";
	
	// SkyTeamId
	
	public static final String TAG_BOARD_POINT = "BOARD_POINT";
	public static final String TAG_OFF_POINT = "OFF_POINT";
	
	// For stop points
	public static final String TAG_LIST_LEG = "LIST_LEG";
	public static final String TAG_PRECEDING_TECHNICAL_STOP = "PRECEDING_TECHNICAL_STOP";
	
	// CO2 emissions
	public static final String TAG_LIST_CO2 = "LIST_CO2";
	public static final String TAG_CO2_VALUE = "CO2_VALUE";
	/**
	 * "CO2_UNIT" and the bare "UNIT" are different keys, and so are "CO2_VALUE" and
	 * "CO2_UNITARY_VALUE".
	 */
	public static final String TAG_CO2_UNIT = "CO2_UNIT";
	public static final String TAG_UNIT = "UNIT";
	public static final String TAG_CO2_UNITARY_VALUE = "CO2_UNITARY_VALUE";
	
	public static final String TAG_PRODUCT_TPTPC = "PRODUCT_TPTPC";
	
	public static final String TAG_FARING_VALIDATION_OPTIONS = "FARING_VALIDATION_OPTIONS";
	
	// Used for HCX request
	
	public static final String TAG_PRODUCT_TYPE = "PRODUCT_TYPE";
	public static final String TAG_PRODUCT_NAME_CODE = "PRODUCT_NAME_CODE";
	public static final String TAG_PRODUCT_NUMBER = "PRODUCT_NUMBER";
	public static final String TAG_PRODUCT_INFO = "PRODUCT_INFO";
	
	public static final String TAG_TRAVEL_INFO = "TRAVEL_INFO";
	
	// MM tags
	public static final String TAG_SEGMENT_OPTIONS = "SEGMENT_OPTIONS";
	public static final String TAG_COMPANION_MODE = "COMPANION_MODE";
	
	// Segment update if LPS6Pricing
	public static final String TAG_ELEMENT_REF = "ELEMENT_REF";
	public static final String TAG_ELEMENT_FLIGHT_DURATION = "ELEMENT_FLIGHT_DURATION";
	public static final String TAG_LIST_SEGMENT_UPDATE = "LIST_SEGMENT_UPDATE";
	public static final String TAG_CALCULATION = "CALCULATION";
	
	// Tag for input schema version - input into pricing tasks 
	public static final String TAG_XML_INPUT_SCHEMA_VERSION = "__XML_INPUT_SCHEMA_VERSION";
	
	// VS passthrough
	public static final String TAG_BILLET_PRIME = "BILLET_PRIME";
	public static final String TAG_ABONNE = "ABONNE";
	
	public static final String TAG_LIST_FORM_OF_PAYMENT_FEE_CONDITION = "LIST_FORM_OF_PAYMENT_FEE_CONDITION";
	public static final String TAG_FORM_OF_PAYMENT_TYPE = "FORM_OF_PAYMENT_TYPE";
	public static final String TAG_CREDIT_CARD_DETAILS = "CREDIT_CARD_DETAILS";
	public static final String TAG_BIN_NUMBER = "BIN_NUMBER";
	
	/**
	 * FROM_FLOW and BACKUP_TO_FULL_RULES have no TAG_ prefix; each string equals its name.
	 */
	public static final String FROM_FLOW = "FROM_FLOW";
	public static final String BACKUP_TO_FULL_RULES = "BACKUP_TO_FULL_RULES";
	
	// RT optimized REST support
	
	public static final String TAG_LIST_PTC_APPLIED = "LIST_PTC_APPLIED";

	/**
	 * LiftedResourcesSearch
	 */
	
	public static final String TAG_LIST_ORIGINATING_RECOMMENDATION = "LIST_ORIGINATING_RECOMMENDATION";
	/**
	 * "REFERENCE" and "FARE_REFERENCE" are separate keys.
	 */
	public static final String TAG_REFERENCE = "REFERENCE";
	public static final String TAG_FARE_REFERENCE = "FARE_REFERENCE";
	
	// byproduct
	public static final String TAG_FORM_OF_PAYMENT_FEES_ELIGIBLE = "FORM_OF_PAYMENT_FEES_ELIGIBLE";
	public static final String TAG_CONVERT_TO_MILES = "CONVERT_TO_MILES";
	public static final String TAG_LIST_CARRIER_AGREEMENT = "LIST_CARRIER_AGREEMENT";
	
	// FF higlht
	
	public static final String TAG_QUALIFIER = "QUALIFIER";
	
	// RQ Light to repricest FF/FT/BK
	public static final String TAG_LIST_PROMOTION_INFO = "LIST_PROMOTION_INFO";
	public static final String TAG_PROMOTION_FARES = "PROMOTION_FARES";
	
	// RQ Light to Displaykeywordslist
	public static final String TAG_CORPORATE = "CORPORATE";
	
	// edit Keywords
	public static final String TAG_MESSAGE = "MESSAGE";
	/**
	 * "TEXT" is also TAG_MSG_TEXT's value.
	 */
	public static final String TAG_TEXT = "TEXT";
	
	// FF Research
	public static final String TAG_LIST_REDEMPTION_OPTIONS = "LIST_REDEMPTION_OPTIONS";
	public static final String TAG_REDEMPTION_OPTION = "REDEMPTION_OPTION";
	public static final String TAG_MILEAGE_ACCRUAL = "MILEAGE_ACCRUAL";
	
	// Ancillaries
	
	public static final String TAG_FLIGHT_ID = "FLIGHT_ID";
	/**
	 * Distinct from TAG_LIST_TRAVELLER_SEGMENT_OPTIONS_ATC, whose string adds _ATC.
	 */
	public static final String TAG_LIST_TRAVELLER_SEGMENT_OPTIONS = "LIST_TRAVELLER_SEGMENT_OPTIONS";
	public static final String TAG_LIST_TRAVELLER_ID = "LIST_TRAVELLER_ID";
	
	public static final String TAG_LIST_AVAILABILITY_OPTIONS = "LIST_AVAILABILITY_OPTIONS";
	public static final String TAG_CHECK_AVAILABILITY = "CHECK_AVAILABILITY";
	
	public static final String TAG_PANEL = "PANEL";
	
	public static final String TAG_LOWEST_FARES = "LOWEST_FARES";
	public static final String TAG_HIGHEST_FARES = "HIGHEST_FARES";
	
	public static final String TAG_LIST_FARE_PROGRAM = "LIST_FARE_PROGRAM";
	/**
	 * The value is only "KEY"; the FARE_PROGRAM_ part exists only in the Java name.
	 */
	public static final String TAG_FARE_PROGRAM_KEY = "KEY";
	
	public static final String TAG_LIST_APPLICABLE_FARE_PROGRAM = "LIST_APPLICABLE_FARE_PROGRAM";
	
	
	
/**
 * These counts differ from the TOTAL_ prefixed keys further down, and "COUNT" alone is yet another
 * key.
 */
public static final String TAG_RECOMMENDATION_COUNT = "RECOMMENDATION_COUNT";
public static final String TAG_SOLUTION_COUNT = "SOLUTION_COUNT";
/**
 * "FARE_FAMILY_AMOUNT" is separate from "LIST_FARE_FAMILY_AMOUNT" and "LIST_FARE_FAMILY_COUNT".
 */
public static final String TAG_FARE_FAMILY_AMOUNT = "FARE_FAMILY_AMOUNT";
public static final String TAG_COUNT = "COUNT";
public static final String TAG_PANEL_INFO = "PANEL_INFO";
	
	public static final String TAG_STATISTICS = "STATISTICS";	
	public static final String TAG_SELECTED_FLIGHT = "SELECTED_FLIGHT";
	
	public static final String TAG_LOWEST_CONVERTED_MILES = "LOWEST_CONVERTED_MILES";
	public static final String TAG_HIGHEST_CONVERTED_MILES = "HIGHEST_CONVERTED_MILES";
	
	public static final String TAG_SELECTION = "SELECTION";

	
	/**
	 * TOTAL_ counterparts of RECOMMENDATION_COUNT and SOLUTION_COUNT; each is its own key.
	 */
	public static final String TAG_TOTAL_RECOMMENDATION_COUNT = "TOTAL_RECOMMENDATION_COUNT";
	public static final String TAG_TOTAL_SOLUTION_COUNT = "TOTAL_SOLUTION_COUNT";
	public static final String TAG_LIST_FARE_FAMILY_AMOUNT = "LIST_FARE_FAMILY_AMOUNT";
	public static final String TAG_LIST_FARE_FAMILY_COUNT = "LIST_FARE_FAMILY_COUNT";
	
	
	// Location Multi Airport Use Cases
	public static final String TAG_IS_B_MULTI_LOCATION = "IS_B_MULTI_LOCATION";
	public static final String TAG_IS_E_MULTI_LOCATION = "IS_E_MULTI_LOCATION";
	
	
	// FP Tier level
	public static final String TAG_TIER_LEVEL = "TIER_LEVEL";
	
	// Return of fully provider supported flight in search flights
	public static final String TAG_FULLY_PROVIDER_SUPPORTED = "FULLY_PROVIDER_SUPPORTED";
	
	// Dictionaries' Union
	
	public static final String TAG_TICKETLESS_ACCESS = "TICKETLESS_ACCESS";
	
	// Original PNR Information from Service call to Booking call
	
	public static final String TAG_LIST_ORIGINAL_FARE_HOST_COMMAND = "LIST_ORIGINAL_FARE_HOST_COMMAND";
	public static final String TAG_CLEAN_PTC_CONTEXT = "CLEAN_PTC_CONTEXT";
	
	/**
	 * Three-letter upper-case code "ADT"; CNN_PAX_TYPE holds "CNN" in the same form.
	 */
	public static final String TAG_CODE_ADT = "ADT";	
	public static final String TAG_REQUEST_PREVIOUS_PTC = "REQUEST_PREVIOUS_PTC";
	
	/**
	 * Plural "LIST_DISCOUNTS" is a different key from TAG_LIST_DISCOUNT's "LIST_DISCOUNT".
	 */
	public static final String TAG_LIST_DISCOUNTS = "LIST_DISCOUNTS";
	public static final String TAG_DISCOUNT_TYPE = "DISCOUNT_TYPE";
	
	public static final String TAG_FARE_RESPONSE_TYPE = "FARE_RESPONSE_TYPE";	
	
	public static final String TAG_PRICE_AMOUNT_OVERRRIDE_VALUE = "PRICE_AMOUNT_OVERRRIDE_VALUE";
	public static final String TAG_PRICE_AMOUNT_OVERRRIDE_CURRENCY = "TAG_PRICE_AMOUNT_OVERRRIDE_CURRENCY";
	
	// Tag for FF requested per traveller
	
	public static final String TAG_FREQUENT_FLYER_PRICING_OPTIONS = "FREQUENT_FLYER_PRICING_OPTIONS";	
	
	// Tags needed for NameUpdate
	
	public static final String TAG_IS_NAME_UPDATE = "IS_NAME_UPDATE";
	
	// Tags for Availability
	
	public static final String TAG_LIST_ASSOCIATED_SEGMENTS = "LIST_ASSOCIATED_SEGMENTS";
	public static final String TAG_ASSOCIATED_SEGMENTS = "ASSOCIATED_SEGMENTS";
	
	public static final String TAG_NUMBER_OF_LAST_SEATS = "NUMBER_OF_LAST_SEATS";
	
	// Pricing option ID
	
	public static final String TAG_FARE_COMMAND_OPTIONS_ID = "FARE_COMMAND_OPTIONS_ID";
	public static final String TAG_DISPLAY_LAST_SEATS = "DISPLAY_LAST_SEATS";
	
	// Calendar Search
	
	public static final String TAG_LIST_COMMERCIAL_FARE_FAMILY = "LIST_COMMERCIAL_FARE_FAMILY";
	
	// Criteria in Request
	
	public static final String TAG_LIST_CRITERIA = "LIST_CRITERIA";
	public static final String TAG_DATE_RANGE = "DATE_RANGE";
	/**
	 * The value is only "OFFSET"; the DATE_RANGE_ part is only in the Java name.
	 */
	public static final String TAG_DATE_RANGE_OFFSET = "OFFSET";
	
	// Traveltype
	
	public static final String QUALIFIER = "QUALIFIER";
	public static final String VALUE = "VALUE";
	
	// FareRequestList
	
	public static final String FARE_PUBLISHING_CARRIER = "FARE_PUBLISHING_CARRIER";
	/**
	 * Same string as TAG_FARE_CLASS.
	 */
	public static final String FARE_CLASS = "FARE_CLASS";
	
	// BookingCommunityProfile
	
	public static final String PRIME_BOOKING_CODE = "PRIME_BOOKING_CODE";
	
	// Dictionary search
	
	public static final String FARE_FAMILY_COMBINABILITY = "FARE_FAMILY_COMBINABILITY";
	/**
	 * Same string as TAG_FLIGHT_ID.
	 */
	public static final String FLIGHT_ID = "FLIGHT_ID";
	
	// Ranking in response
	
	public static final String TAG_RJS_RANK = "RJS_RANK";
	
	public static final String TAG_LIST_REQ_SEGMENTS_TO_CHANGE = "LIST_REQ_SEGMENTS_TO_CHANGE";
	public static final String TAG_SEGMENT_NUMBER = "SEGMENT_NUMBER";
	public static final String TAG_LIST_REQ_SEGMENT_SERVICE_LEVELS = "LIST_REQ_SEGMENT_SERVICE_LEVELS";
	public static final String TAG_RANKING = "RANKING";
	public static final String TAG_SERVICE_LEVEL_CHANGED = "SERVICE_LEVEL_CHANGED";
	/**
	 * "RECOMMENDATION_ID" is also RECOMMENDATION_ID's value; the INITIAL_ and PREVIOUS_ keys after
	 * it are separate.
	 */
	public static final String TAG_RECOMMENDATION_ID = "RECOMMENDATION_ID";
	public static final String TAG_INITIAL_RECOMMENDATION = "INITIAL_RECOMMENDATION";
	public static final String TAG_PREVIOUS_RECOMMENDATION = "PREVIOUS_RECOMMENDATION";
	
	/**
	 * Holds "BRAND_NAME", not "COMMERCIAL_NAME".
	 */
	public static final String TAG_COMMERCIAL_NAME = "BRAND_NAME";
	
	
	public static final String TAG_BOUND_CABIN = "BOUND_CABIN";
	
	/**
	 * Both date range names resolve to the shared "QUALIFIER" and "VALUE"; the DATE_RANGE_ part
	 * exists only in the names.
	 */
	public static final String TAG_DATE_RANGE_QUALIFIER = "QUALIFIER";
	public static final String TAG_DATE_RANGE_VALUE = "VALUE";
	
	// fp context dictionary
	public static final String FARE_FAMILY_DICTIONARY = "FARE_FAMILY_DICTIONARY";
	/**
	 * "FARE_FAMILY" is shared with TAG_FARE_FAMILY; "COMMERCIAL_FARE_FAMILY" differs from the
	 * LIST_ form held by three other names.
	 */
	public static final String FARE_FAMILY = "FARE_FAMILY";
	public static final String COMMERCIAL_FARE_FAMILY = "COMMERCIAL_FARE_FAMILY";
	
	// dictionary list
	public static final String LIST_FARE_FAMILY = "LIST_FARE_FAMILY";
	/**
	 * Same string as TAG_PRODUCT_TYPE.
	 */
	public static final String PRODUCT_TYPE = "PRODUCT_TYPE";
	
	// UDID
	
	public static final String LIST_QUALIFIER = "LIST_QUALIFIER";
	
	// Find Preferred Fares
	public static final String TAG_PREFERRED_FLIGHT = "PREFERRED_FLIGHT";
	public static final String TAG_FILTER = "FILTER";
	
	
	// MrrService
	
	public static final String TAG_LIST_TSM = "LIST_TSM";
	
	/**
	 * The final letter of each name is not in its value: the name ending in M holds "MCO" and the
	 * name ending in P holds "TSM", so to produce the string "TSM", use the P name.
	 */
	public static final String TAG_TSM_TYPE_TSM_M = "MCO";
	public static final String TAG_TSM_TYPE_TSM_P = "TSM";
	/**
	 * "ID" is a two-character key, distinct from every longer *_ID key.
	 */
	public static final String TAG_ID = "ID";
	
	// Calendar enhancements
	public static final String CNN_PAX_TYPE = "CNN";
	
	// Hybrid airline
	public static final String TAG_HYBRID_CARRIER_OPTION = "HYBRID_CARRIER_OPTION";
	public static final String TAG_HYBRID_FORCED_MODE = "HYBRID_FORCED_MODE";
	
	public static final String TAG_PRICING_OPTIONS = "PRICING_OPTIONS";
	public static final String TAG_FORCE_PRICING_TYPE = "FORCE_PRICING_TYPE";
	
	/**
	 * "CLASS_CABIN" is a separate key from "CABIN".
	 */
	public static final String TAG_CLASS_CABIN = "CLASS_CABIN";
	/**
	 * Singular "LOWEST_FARE" differs from TAG_LOWEST_FARES's plural "LOWEST_FARES".
	 */
	public static final String TAG_LOWEST_FARE = "LOWEST_FARE";
	
	// Flight configuration and equipment
	public static final String TAG_FLIGHT_CONFIGURATION = "FLIGHT_CONFIGURATION";
	public static final String TAG_AIRCRAFT_CONFIG_VERSION = "AIRCRAFT_CONFIG_VERSION";
	public static final String TAG_SALEABLE_CONFIG = "SALEABLE_CONFIG";
	
	public static final String TAG_UNMATCHED_INFANTS = "UNMATCHED_INFANTS";
	
	/**
	 * CLID_ appears only in the names of the list keys, "LIST_CLID" and "LIST_CARRIER_CODE";
	 * TAG_CLID_CARRIER_CODE holds "CARRIER_CODE", shared with TAG_CARRIER_CODE, while
	 * TAG_CLID_IDENTIFIER keeps "CLID_IDENTIFIER".
	 */
	public static final String TAG_CLID_LIST_CLID = "LIST_CLID";
	public static final String TAG_CLID_IDENTIFIER = "CLID_IDENTIFIER";
	public static final String TAG_CLID_LIST_CARRIER_CODE = "LIST_CARRIER_CODE";
	public static final String TAG_CLID_CARRIER_CODE = "CARRIER_CODE";
	
	/**
	 * "DICTIONARY" is separate from "FARE_FAMILY_DICTIONARY" and "SERVICE_LEVEL_DICTIONARY".
	 */
	public static final String TAG_DICTIONARY = "DICTIONARY";
	public static final String TAG_LIST_FARE_FAMILY_DESC_SEGMENT = "LIST_FARE_FAMILY_DESC_SEGMENT";
}
