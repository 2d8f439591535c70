/*
 * Declares string constants, each an uppercase key, plus two small groups of int codes, adding
 * them to the constants inherited from the fare package's Tags interface. Nothing here holds state
 * or runs code; any class that implements or names this interface reads the values by simple name.
 * Java names and string values mostly match, but some differ by a prefix or suffix, and in a few
 * places two names carry the same string.
 */
package com.dalrotia.ocg.standard.business.flexpricer;

/**
 * Because this interface extends the fare Tags interface, a constant added here with the same name
 * as an inherited one hides the inherited one for code that refers to it through this interface,
 * while the two string values stay independent.
 */
public interface Tags extends com.dalrotia.ocg.standard.business.fare.Tags
{
	public static  final String TAG_TRIP_DURATION_RANGE = "TRIP_DURATION_RANGE"; 
	public static  final String TAG_LIST_LIGHT_FARE_FAMILY = "LIST_LIGHT_FARE_FAMILY"; 
	
	public static  final String TAG_LIST_CFF_SET = "LIST_CFF_SET"; 
	/**
	 * The value is just CODE, the same string as TAG_DISCOUNT_CODE further down, so these two
	 * names are interchangeable wherever the string is compared and cannot be told apart by value.
	 */
	public static  final String TAG_COMMERCIAL_FARE_FAMILY_CODE = "CODE"; 

	public static final String TAG_EARLIEST_DATE = "EARLIEST_DATE"; 
	public static final String TAG_LATEST_DATE = "LATEST_DATE"; 

	
	/**
	 * TAG_B_DATE and B_DATE below hold the same string, so either name reaches the same key;
	 * changing one value without the other would split code that now agrees.
	 */
	public static final String TAG_B_DATE = "B_DATE"; 
	public static final String TAG_NEW_B_DATE = "NEW_B_DATE"; 
	public static final String TAG_NEW_DATE_RANGE_QUALIFIER =  "NEW_DATE_RANGE_QUALIFIER";
	public static final String TAG_NEW_DATE_RANGE_VALUE =  "NEW_DATE_RANGE_VALUE";
	
	public static  final String TAG_TRIP_DURATION = "TRIP_DURATION";
	public static  final String TAG_PRICING_TYPE = "PRICING_TYPE";
	public static final String B_DATE = "B_DATE"; 
	public static final String TAG_B_ORIGINAL_DATE = "B_ORIGINAL_DATE"; 
	public static final String B_ANY_TIME = "B_ANY_TIME";
	public static final String E_DATE = "E_DATE";	
	public static final String TAG_IS_LOADED_FROM_CACHE = "IS_LOADED_FROM_CACHE";	
	public static final String TAG_PANEL_LOAD_ORIGIN = "PANEL_LOAD_ORIGIN";
	public static final String TAG_OUTPUT_STRUCTURE = "OUTPUT_STRUCTURE";
	public static final String TAG_LIST_JOURNEY = "LIST_JOURNEY";
	public static final String TAG_PBI_NO_ERT_OUTPUT = "PBI_NO_ERT_OUTPUT";
	public static final String TAG_OJ_SERVICE_LEVEL = "OJ_SERVICE_LEVEL";

	public static final String REFRESH = "REFRESH"; 
	/**
	 * Both site date names drop the SITE_ prefix that their values carry, so a text search for the
	 * value will not find these Java names, and the reverse.
	 */
	public static final String EXP_TBM_MIN_DATE = "SITE_EXP_TBM_MIN_DATE";
	public static final String ETIX_MIN_DATE = "SITE_ETIX_MIN_DATE";
	public static final String LIST_TRAVELLER = "LIST_TRAVELLER";
	public static final String TRAVELLER_TYPE = "TRAVELLER_TYPE";
	public static final String HAS_INFANT = "HAS_INFANT";
	public static final String FAMILY_FARE = "FAMILY_FARE";	

	public static final String LIST_DESTINATION = "LIST_DESTINATION";
	public static final String B_LOCATION = "B_LOCATION";	
	public static final String B_LOCATION_TYPE = "B_LOCATION_TYPE";
	public static final String E_LOCATION = "E_LOCATION";
	public static final String E_LOCATION_TYPE = "E_LOCATION_TYPE";

	public static final String LIST_INCLUDE_CONNECTION = "LIST_INCLUDE_CONNECTION";
	public static final String INCLUDE_LOCATION = "INCLUDE_LOCATION";	

	public static final String DATE_RANGE = "DATE_RANGE"; 
	public static final String TAG_LIST_ELEMENT_UPDATE = "LIST_ELEMENT_UPDATE";

	public static final String TIME_WINDOW = "TIME_WINDOW";
	public static final String B_TIME_WINDOW = "B_TIME_WINDOW";

	public static final String TIME_AT_DESTINATION = "TIME_AT_DESTINATION";
	public static final String FARE_TYPE = "FARE_TYPE";
	/**
	 * The fare type codes run 0 to 4 and are separate values, not bit flags: combining published
	 * (0) and nego (1) with OR gives 1, which is nego, not the combined code 3; likewise published
	 * with unifare gives 2, not 4.
	 */
	public static final int FARE_TYPE_PUBLISHED_FARE = 0;
	public static final int FARE_TYPE_NEGO_FARE = 1;
	public static final int FARE_TYPE_UNI_FARE = 2;
	public static final int FARE_TYPE_PUBLISHED_AND_NEGO_FARE = 3;
	public static final int FARE_TYPE_PUBLISHED_AND_UNI_FARE = 4;
	
	public static final String CORPORATE_NUMBER = "CORPORATE_NUMBER";
	
	public static final String FARE_PUBLISHED 			= "FARE_PUBLISHED"; 
	public static final String FARE_UNIFARE 			= "FARE_UNIFARE";
	public static final String FARE_NEGO 				= "FARE_NEGO"; 
	public static final String FARE_CORP_UNIFARE		= "FARE_CORP_UNIFARE";
	public static final String FARE_CORP_NEGO			= "FARE_CORP_NEGO";

	public static final String CURRENCY_CONVERSION = "CURRENCY_CONVERSION";
	public static final String LIST_COMMERCIAL_FARE_FAMILY = "LIST_COMMERCIAL_FARE_FAMILY";
	public static final String COMPANY_ID = "COMPANY_ID";
	public static final String DIRECT_NON_STOP = "DIRECT_NON_STOP";
	public static final String FARE_OPTIONS = "FARE_OPTIONS";
	public static final String LIST_EXCLUDED_AIRLINES = "LIST_EXCLUDED_AIRLINES";
	public static final String LIST_INCLUDED_AIRLINES = "LIST_INCLUDED_AIRLINES";
	public static final String POINT_OF_SALE = "POINT_OF_SALE";
	public static final String POINT_OF_TICKETING = "POINT_OF_TICKETING";
	public static final String PREF_CARRIER = "PREF_CARRIER";
	public static final String PRICE_TO_BEAT = "PRICE_TO_BEAT";
	public static final String TICKETING_DATE = "TICKETING_DATE";
	public static final String WITHOLD_SURCHARGE = "WITHOLD_SURCHARGE";
	public static final String WITHOLD_TAXES = "WITHOLD_TAXES";
	public static final String NUM_REQUESTED_RECO = "NUM_REQUESTED_RECO";
	public static final String LIST_PROPOSED_BOUND = "LIST_PROPOSED_BOUND";
	public static final String LIST_FLIGHT = "LIST_FLIGHT";
	public static final String LIST_FLIGHT_ID = "LIST_FLIGHT_ID";
	public static final String LIST_RECOMMENDATION = "LIST_RECOMMENDATION";
	public static final String LIST_RECOMMENDATION_ID = "LIST_RECOMMENDATION_ID";
	public static final String BOUND_ID = "BOUND_ID";
	public static final String LIST_EXCLUDED = "LIST_EXCLUDED";
	/**
	 * The two flight names omit the _ID suffix that their values end with, so INBOUND_FLIGHT is
	 * the string INBOUND_FLIGHT_ID.
	 */
	public static final String INBOUND_FLIGHT = "INBOUND_FLIGHT_ID";
	public static final String OUTBOUND_FLIGHT = "OUTBOUND_FLIGHT_ID";
	public static final String FARE_CONTEXT = "FARE_CONTEXT";
	public static final String DISPLAY_NO = "DISPLAY_NO";
	public static final String ITEM_ID = "ITEM_ID";
	public static final String SEGMENT_ID = "SEGMENT_ID";
	public static final String DISPLAY_TYPE = "DISPLAY_TYPE";
	
	public static final String LIST_CORPORATE_NUMBER = "LIST_CORPORATE_NUMBER";
	public static final String TYPE_OF_FARE = "TYPE_OF_FARE";
	public static final String TYPE_OF_CORPORATE_FARE = "TYPE_OF_CORPORATE_FARE";
	
	/**
	 * These corporate codes reuse the numbers 0 to 2 of the fare type codes above: 1 and 2 name
	 * nego and unifare in both groups, but 0 means none here and published there, so a bare int
	 * only has a meaning once its group is known.
	 */
	public static final int TYPE_OF_CORPORATE_FARE_NONE = 0;
	public static final int TYPE_OF_CORPORATE_FARE_NEGO = 1;
	public static final int TYPE_OF_CORPORATE_FARE_UNIFARE = 2;

	public static final String LIST_PANEL = "LIST_PANEL";
	public static final String LIST_BOUND = "LIST_BOUND";
	public static final String LIST_TAB = "LIST_TAB";
	public static final String SORT_DATA = "SORT_DATA";
	/**
	 * The three sort criteria values drop the SORT_ prefix of their names, so the actual strings
	 * are REQUESTED_CRITERIA, SITE_CRITERIA and APPLIED_CRITERIA.
	 */
	public static final String SORT_REQUESTED_CRITERIA = "REQUESTED_CRITERIA";
	public static final String SORT_SITE_CRITERIA = "SITE_CRITERIA";
	public static final String SORT_APPLIED_CRITERIA = "APPLIED_CRITERIA";
	public static final String CABIN = "CABIN";
	public static final String TAG_BOOKED_ITINERARY = "BOOKED_ITINERARY";

	/**
	 * The TAG_DYNAMIC_MSG_ part of these names is absent from the values; MAX_DATES, MAX_RANGE and
	 * the three MAX_DATE_RANGE strings are the actual strings.
	 */
	public static final String TAG_DYNAMIC_MSG_MAX_DATES = "MAX_DATES";
	public static final String TAG_DYNAMIC_MSG_MAX_RANGE = "MAX_RANGE";
	public static final String TAG_DYNAMIC_MSG_MAX_DATE_RANGE_BEFORE = "MAX_DATE_RANGE_BEFORE";
	public static final String TAG_DYNAMIC_MSG_MAX_DATE_RANGE_AFTER  = "MAX_DATE_RANGE_AFTER";
	public static final String TAG_DYNAMIC_MSG_MAX_DATE_RANGE_TOTAL  = "MAX_DATE_RANGE_TOTAL";

	public static final String TAG_LSA_DEBUG_INFO = "LSA_DEBUG_INFO";
	public static final String TAG_LSA_RBD = "RBD";
	public static final String TAG_FIRST_FLIGHT_NUMBER = "FIRST_FLIGHT_NUMBER";
	public static final String TAG_APPLIED_LAST_SEAT_RULE = "APPLIED_LAST_SEAT_RULE";
	/**
	 * TAG_YES and the three NO_ values are four distinct strings, so telling them apart needs a
	 * comparison on the whole value; a test for YES alone treats all three NO_ variants the same.
	 */
	public static final String TAG_YES = "YES";
	public static final String TAG_NO_OVER_THRESHOLD = "NO_OVER_THRESHOLD";
	public static final String TAG_NO_FORCE_NO = "NO_FORCE_NO";
	public static final String TAG_NO_NO_RULE = "NO_NO_RULE";
	
	public static final String TAG_LH_EVENT = "LH_EVENT";
	public static final String TAG_EVENT_FAMILY = "EVENT_FAMILY";
	public static final String TAG_EVENT_CODE = "EVENT_CODE";
	
	public static final String TAG_REQUESTED_CABIN = "REQUESTED_CABIN";
	public static final String TAG_IS_ROUND_TRIP = "IS_ROUND_TRIP";
	public static final String TAG_IS_INBOUND = "IS_INBOUND";
	public static final String TAG_INBOUND_DATE = "INBOUND_DATE";
	public static final String TAG_IS_OUTBOUND = "IS_OUTBOUND";
	public static final String TAG_OUTBOUND_DATE = "OUTBOUND_DATE";
	public static final String TAG_INBOUND_OUTBOUND_DAY_DIFF = "INBOUND_OUTBOUND_DAY_DIFF";
	public static final String TAG_INITIAL_AMOUNT = "INITIAL_AMOUNT";
	public static final String TAG_LIST_STATUS = "LIST_STATUS";
	public static final String TAG_LIST_EMPTY_TAB = "LIST_EMPTY_TAB";
	public static final String TAG_LIST_DATE = "LIST_DATE";
	public static final String TAG_LIST_REASON = "LIST_REASON";
	public static final String TAG_DATE = "DATE";
	public static final String TAG_LIST_ORIGINATING_RECOMMENDATION = "LIST_ORIGINATING_RECOMMENDATION";
	
	/**
	 * The value shares no prefix with the name: it is AWARD_USR_BALANCE_INSUFFICIENT, so a search
	 * on either text finds only one side.
	 */
	public static final String TAG_INSUFFICIENT_USER_MILES_BALANCE = "AWARD_USR_BALANCE_INSUFFICIENT";

	public static final String TAG_IS_WAITLISTED = "IS_WAITLISTED";
	public static final String TAG_WAITLIST_RATIO = "WAITLIST_RATIO";
	
	public static final String TAG_PROMOTION_CODE_MAPPING = "PROMOTION_CODE_MAPPING";
	public static final String TAG_PROMOTION_CODE = "PROMOTION_CODE";
	public static final String TAG_CORPORATE_CODE = "CORPORATE_CODE";
	public static final String TAG_LIST_PROMOTION_INFO = "LIST_PROMOTION_INFO";
	public static final String TAG_PROMOTION_FARES = "PROMOTION_FARES";
	public static final String TAG_PROMOTION = "PROMOTION";
	public static final String TAG_CORPORATE = "CORPORATE";
	
	public static final String TAG_MESSAGE = "MESSAGE";
	public static final String TAG_TEXT = "TEXT";
	public static final String TAG_TYPE = "TYPE";

	public static final String WEB_ONLY = "WEB_ONLY";

	/**
	 * The value is LIST_DISCOUNT without the _CODE of the name, and the code tag right after
	 * repeats the plain CODE string also used for commercial fare family codes.
	 */
	public static final String TAG_LIST_DISCOUNT_CODE = "LIST_DISCOUNT";
	public static final String TAG_DISCOUNT_CODE = "CODE";
	public static final String TAG_FARE_QUALIFIER = "QUALIFIER";

	public static final String TAG_LIST_AVAILABILITY_RANGE = "LIST_AVAILABILITY_RANGE";
	public static final String TAG_MIN_AVAIL_DATE = "MIN_AVAIL_DATE";
	public static final String TAG_MAX_AVAIL_DATE = "MAX_AVAIL_DATE";
	
	public static final String TAG_AVAILABILITY_RULES = "AVAILABILITY_RULES";
	public static final String TAG_LIST_CERTIFICATE = "LIST_CERTIFICATE";
	public static final String TAG_TICKET_NUMBER = "TICKET_NUMBER";
	public static final String TAG_CERTIFICATE_CODE = "CERTIFICATE_CODE";

	public static final String TAG_MERGE_RULES = "MERGE_RULES";
	
	public static final String TAG_ABSOLUTE_RANGE = "ABSOLUTE_RANGE";
	public static final String TAG_LIST_ANY_RANGE = "LIST_ANY_RANGE";
	public static final String TAG_LIST_BLACKLIST_RANGE = "LIST_BLACKLIST_RANGE";
	public static final String TAG_LIST_RBD = "LIST_RBD";
	public static final String TAG_NUMBER = "NUMBER";

	/**
	 * MIN and MAX are paired with separate MIN_INCLUSIVE and MAX_INCLUSIVE keys rather than a
	 * single combined key, giving four distinct strings.
	 */
	public static final String TAG_MIN = "MIN";
	public static final String TAG_MAX = "MAX";
	public static final String TAG_MIN_INCLUSIVE = "MIN_INCLUSIVE";
	public static final String TAG_MAX_INCLUSIVE = "MAX_INCLUSIVE";
	
	public static final String TAG_FARE_COMPONENT = "FARE_COMPONENT";
	
	public static final String TAG_ALLOW_MULTI_PTC = "ALLOW_MULTI_PTC";

	/**
	 * Like LIST_PANEL and other unprefixed names, this key has no TAG_ prefix; the prefix only
	 * appears in Java names and never in a value, so both naming styles yield plain uppercase
	 * strings.
	 */
	public static final String LIST_PRICING_OPTIONS = "LIST_PRICING_OPTIONS";
}
