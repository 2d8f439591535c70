/*
 * Defines the numeric codes that the affinity search and related services report for errors and
 * warnings, grouped by the request area each code concerns. Every constant is a boxed Integer
 * field of an interface, so it is implicitly public, static and final, and a class can read it by
 * qualified name or implement the interface to use the names directly. Each group takes its own
 * band of numbers, and the bands mostly rise in declaration order. Every value here appears only
 * once across the interface.
 */
package com.dalrotia.ocg.standard.business.affinity;

/**
 * Encapsulates the codes for the returned errors.
 */
public interface AffinityMessages {

	// errors related to affinity setup
	public static final Integer ERROR_AFFINITY_SETUP_INVALID_THEMES = 7144;
	/**
	 * Like every field here this is an Integer, not an int. Values such as 7145 lie outside the
	 * range Integer.valueOf must cache, so a code that arrives from elsewhere should be compared
	 * with equals or after unboxing, not with ==.
	 */
	public static final Integer ERROR_AFFINITY_SETUP_EXCEPTION = 7145;
	
	/**
	 * This extends the setup run to 7144 through 7146, leaving 7147 to 7149 unassigned before the
	 * search exception code.
	 */
	public static final Integer ERROR_MAX_CPU_REACHED	= 7146;

	/**
	 * Numbers 7151 to 7155 are unassigned, so the origin group starts at 7156.
	 */
	public static final Integer ERROR_AFFINITY_SEARCH_EXCEPTION = 7150;

	// errors related to origin locations list
	public static final Integer ERROR_ORIGIN_LOCATION_LIST_EMPTY = 7156;
	public static final Integer ERROR_ORIGIN_LOCATION_LIST_ERROR = 7157;
	/**
	 * The full list and the restricted list each have their own decoding code, 7158 and 7159, so
	 * the two cases give different numbers.
	 */
	public static final Integer ERROR_ORIGIN_LOCATION_LIST_DECODING = 7158;
	public static final Integer ERROR_ORIGIN_RESTRICTED_LOCATION_LIST_DECODING = 7159;
	public static final Integer ERROR_ORIGIN_LOCATION_LIST_EMPTY_AFTER_PROCESSING = 7160;
	/**
	 * As in most groups below, the catch-all exception code comes last, after the specific
	 * failures.
	 */
	public static final Integer ERROR_ORIGIN_EXCEPTION_DURING_ORIGIN_LOCATION_LIST_VALIDATION = 7161;

	// errors related to destination locations list
	public static final Integer ERROR_DESTINATION_LOCATION_LIST_EMPTY = 7162;
	/**
	 * The destination codes 7162 to 7167 match the origin codes one to one at an offset of six.
	 * For example, origin decoding 7158 plus 6 gives destination decoding 7164.
	 */
	public static final Integer ERROR_DESTINATION_LOCATION_LIST_ERROR = 7163;
	public static final Integer ERROR_DESTINATION_LOCATION_LIST_DECODING = 7164;
	public static final Integer ERROR_DESTINATION_RESTRICTED_LOCATION_LIST_DECODING= 7165;
	public static final Integer ERROR_DESTINATION_LOCATION_LIST_EMPTY_AFTER_PROCESSING = 7166;
	public static final Integer ERROR_DESTINATION_EXCEPTION_DURING_DESTINATION_LOCATION_LIST_VALIDATION = 7167;
	
	// errors related to themes
	public static final Integer ERROR_THEME_INVALID_THEME_CODE = 7170;
	/**
	 * The theme group runs 7170 to 7173, leaving 7168 and 7169 unassigned after the destination
	 * block.
	 */
	public static final Integer ERROR_THEME_INACTIVE_THEME = 7171;
	public static final Integer ERROR_THEME_ERROR_SOLVING_THEME = 7172;
	public static final Integer ERROR_THEME_EXCEPTION = 7173;
	
	// errors related to trip type 
	public static final Integer ERROR_TRIP_TYPE_MISSING = 7174;
	public static final Integer ERROR_TRIP_TYPE_BAD_TRIP_TYPE = 7175;
	/**
	 * This sits between the bad-value code and the exception code, so the trip type group covers
	 * 7174 to 7177 with no gaps.
	 */
	public static final Integer ERROR_TRIP_TYPE_NOT_AUTHORISED = 7176;
	public static final Integer ERROR_TRIP_TYPE_EXCEPTION = 7177;
	
	// errors related to pricing type
	public static final Integer ERROR_PRICING_TYPE_MISSING = 7178;
	public static final Integer ERROR_PRICING_TYPE_INVALID = 7179;
	public static final Integer ERROR_PRICING_TYPE_EXCEPTION = 7180;
	
	// errors related to date granularity
	public static final Integer ERROR_DATE_GRANULARITY_MISSING = 7181;
	public static final Integer ERROR_DATE_GRANULARITY_INVALID = 7182;
	/**
	 * This third date granularity code comes before the group's exception code at 7184.
	 */
	public static final Integer ERROR_DATE_GRANULARITY_LOWEST_PRICE_SELECTION_INVALID = 7183;
	public static final Integer ERROR_DATE_GRANULARITY_EXCEPTION = 7184;
	
	// errors related to grouping type
	public static final Integer ERROR_GROUPING_TYPE_MISSING = 7185;
	public static final Integer ERROR_GROUPING_TYPE_INVALID = 7186;
	public static final Integer ERROR_GROUPING_TYPE_EXCEPTION = 7187;

	// errors related to user currency
	public static final Integer ERROR_USER_CURRENCY_INVALID = 7188;
	public static final Integer ERROR_USER_CURRENCY_EXCEPTION = 7189;
	
	// errors related to budget
	public static final Integer ERROR_BUDGET_MISSING = 7190;
	public static final Integer ERROR_BUDGET_INVALID_MAXIMUM_PRICE = 7191;
	public static final Integer ERROR_BUDGET_INVALID_CURRENCY = 7192;
	public static final Integer ERROR_BUDGET_EXCEPTION = 7193;
			
	// errors related to FareFamily
	public static final Integer ERROR_FAREFAMILY_INVALID = 7194;
	public static final Integer ERROR_FAREFAMILY_EXCEPTION = 7195;
	
	// errors related to outbound departure date
	public static final Integer ERROR_DATE_OUTBOUND_AFTER_INBOUND = 7196;
	public static final Integer ERROR_DATE_OUTBOUND_MISSING = 7197;
	/**
	 * The outbound date group runs 7196 to 7199. The invalid-format code here pairs with the
	 * inbound one at 7208.
	 */
	public static final Integer ERROR_DATE_OUTBOUND_INVALID_FORMAT = 7198;
	public static final Integer ERROR_DATE_OUTBOUND_INVALID_WEEKDAYS = 7199;
	
	// errors related to date Min/Max Outbound/Inbound
	public static final Integer ERROR_DATE_OUTBOUND_MAX_OUTBOUND_DATE_AFTER_MAX_AVAIL_DATE = 7200;
	/**
	 * The outbound min/max codes 7200 to 7202 map to the inbound codes 7210 to 7212 by adding ten.
	 * For example, the date-shifting error 7202 becomes 7212.
	 */
	public static final Integer ERROR_DATE_OUTBOUND_MIN_OUTBOUND_DATE_BEFORE_MIN_AVAIL_DATE = 7201;
	public static final Integer ERROR_DATE_OUTBOUND_ERROR_WHILE_DATE_SHIFTING = 7202;
	/**
	 * The shifting-required and site-parameter codes carry no outbound prefix, though they are
	 * numbered inside the outbound min/max run.
	 */
	public static final Integer ERROR_DATE_SHIFTING_REQUIRED_BUT_DISABLED = 7203;
	public static final Integer ERROR_DATE_ERROR_RETRIEVING_SITE_PARAMETERS = 7204;
	public static final Integer ERROR_DATE_EXCEPTION_DURING_DATE_VALIDATION = 7205;

	/**
	 * 7206 stands apart from the groups around it, between the general date exception 7205 and the
	 * inbound block at 7207.
	 */
	public static final Integer ERROR_DATE_EXCEPTION_WRONG_DATE_FORMAT = 7206;
	
	// errors related to inbound departure date
	public static final Integer ERROR_DATE_INBOUND_BEFORE_OUTBOUND = 7207;
	public static final Integer ERROR_DATE_INBOUND_INVALID_FORMAT = 7208;
	public static final Integer ERROR_DATE_INBOUND_INVALID_WEEKDAYS = 7209;
	
	// errors related to date Min/Max Inbound
	public static final Integer ERROR_DATE_INBOUND_MAX_INBOUND_DATE_AFTER_MAX_AVAIL_DATE = 7210;
	public static final Integer ERROR_DATE_INBOUND_MIN_INBOUND_DATE_BEFORE_MIN_AVAIL_DATE = 7211;
	public static final Integer ERROR_DATE_INBOUND_ERROR_WHILE_DATE_SHIFTING = 7212;
	
	// errors related to date Min/Max TripDuration and Max Date Slider
	public static final Integer ERROR_TRIP_DURATION_MIN_TRIP_DUR_BEFORE_MIN_PERMITTED_TRIP_DUR = 7213;
	public static final Integer ERROR_TRIP_DURATION_MAX_TRIP_DUR_AFTER_MAX_PERMITTED_TRIP_DUR = 7214;
	/**
	 * The trip duration group covers 7213 to 7216. This code combines the maximum outbound date
	 * with the maximum trip duration.
	 */
	public static final Integer ERROR_TRIP_DURATION_MAX_OUTBOUND_DATE_PLUS_MAX_TRIP_DUR_AFTER_MAX_AVAIL_DATE = 7215;
	public static final Integer ERROR_TRIP_DURATION_EXCEPTION_DURING_TRIP_DURATION_VALIDATION = 7216;
	
	
	// Date related warning
	public static final Integer WARNING_DATE_SHIFTING_APPLIED = 7217; 
	
	// Miscellaneous error 
	public static final Integer ERROR_BOUND_ID_INVALID = 7218;
	/**
	 * The miscellaneous codes are consecutive from 7218 to 7230. Numbers 7231 to 7249 are
	 * unassigned before the price discrepancy warning.
	 */
	public static final Integer ERROR_FARE_FAMILY_SEARCH_NOT_ALLOWED = 7219;
	public static final Integer ERROR_DATE_INBOUND_AND_TRIP_DURATION = 7220;
	public static final Integer ERROR_MINIMUM_BUDGET_HIGHER_THAN_MAXIMUM = 7221;
	public static final Integer ERROR_MILES_BUDGET_NOT_INTEGER = 7222;
	public static final Integer ERROR_INVALID_PRICE_QUALIFIER = 7223;
	public static final Integer ERROR_INVALID_AWARD_CODE_LEVEL = 7224;
	public static final Integer ERROR_INVALID_AMOUNT_OPTIONS = 7225;
	public static final Integer ERROR_INVALID_AMOUNT_LENGTH = 7226;
	/**
	 * The CFF codes 7227 to 7230 form a small run inside the miscellaneous block.
	 */
	public static final Integer ERROR_INVALID_CFF_LENGTH = 7227;
	public static final Integer ERROR_INVALID_TOO_MANY_CFF = 7228;
	public static final Integer ERROR_INVALID_CFF_EXCEPTION = 7229;
	public static final Integer ERROR_INVALID_CFF_REQ_IN_FARECACHE = 7230;
	
	// warning for price discrepancy
	public static final Integer WARNING_PRICE_DISCREPANCY_EXCEEDING_THRESHOLD = 7250;
	// error for missing parameters
	public static final Integer ERROR_MANDATORY_AFFINITY_SEARCH_PARAMETERS_MISSING = 7251;
	
	// warning on fees
	public static final Integer WARNING_FEES_NOT_APPLIED = 7252;
	/**
	 * The fee warnings are consecutive from 7252 to 7255.
	 */
	public static final Integer WARNING_FEES_MISSING_IN_AFFINITY = 7253;
	public static final Integer WARNING_FEES_AMOUNT_DISCREPANCY = 7254;
	public static final Integer WARNING_FEES_MISSING_AFTER_AFFINITY = 7255;
	
	/**
	 * After 7256 the numbers jump to 7260, leaving 7257 to 7259 unassigned.
	 */
	public static final Integer WARNING_TIER_LEVEL_DISCREPANCY = 7256;
	public static final Integer WARNING_TOO_MANY_RESULTS = 7260;
	
	/**
	 * 7264 has no neighbours; 7261 to 7263 and 7265 to 7269 are unassigned.
	 */
	public static final Integer ERROR_NO_CURRENCY_FOR_AFFINITY = 7264;
	
	// warning when some results have a lower confidence than the search TTL
	public static final Integer WARNING_SOME_AFFINITY_SEARCH_RESULTS_BEFORE_TTL_CONFIDENCE = 7270;
	
	
	// error when no result matches the current search criteria
	public static final Integer ERROR_NO_RESULT_MATCHES_AFFINITY_SEARCH_DATA = 7280;
	/**
	 * This takes the number right after the no-result code 7280.
	 */
	public static final Integer ERROR_INVALID_PRICING_TYPE_RULE_CONFIG = 7281;
	
	// MSP Error codes 
	public static final Integer UNKNOWN_MSP_ERROR												= 7300;
	/**
	 * The MSP codes form one unbroken run from 7300 to 7325. 7300 is kept for an unknown MSP
	 * error, and the specific codes start at 7301.
	 */
	public static final Integer ERROR_MSP_UNKNOWN_MESSAGE_VERSION 								= 7301;
	public static final Integer ERROR_MSP_CHECK_FORMAT 											= 7302;
	public static final Integer ERROR_MSP_TOO_MANY_ORIGINS 										= 7303;
	public static final Integer ERROR_MSP_TOO_MANY_DESTINATIONS 								= 7304;
	public static final Integer ERROR_MSP_INVALID_DATE 											= 7305;
	public static final Integer ERROR_MSP_INVALID_DEPARTURE_DATES_RANGE 						= 7306;
	public static final Integer ERROR_MSP_INVALID_DEPARTURE_DAYS_RANGE 							= 7307;
	public static final Integer ERROR_MSP_INVALID_AMOUNT 										= 7308;
	public static final Integer ERROR_MSP_INVALID_TIER_LEVEL_CODE 								= 7309;
	public static final Integer ERROR_MSP_TOO_MANY_OFFICE_ID 									= 7310;
	public static final Integer ERROR_MSP_INVALID_ORIGIN 										= 7311;
	public static final Integer ERROR_MSP_INVALID_AGGREGATION_OPTION 							= 7312;
	public static final Integer ERROR_MSP_INVALID_OWC_VALUE 									= 7313;
	public static final Integer ERROR_MSP_AGGREGATION_NOT_ALLOWED 								= 7314;
	public static final Integer ERROR_MSP_MISSING_FREQUENT_TRAVELLER_INFO 						= 7315;
	public static final Integer ERROR_MSP_NO_RESULT_FOUND 										= 7316;
	public static final Integer ERROR_MSP_BAD_CURRENCY 											= 7317;
	public static final Integer ERROR_MSP_INVALID_AMOUNT_RANGE 									= 7318;
	public static final Integer ERROR_MSP_INVALID_DAYS_OF_WEEK 									= 7319;
	public static final Integer ERROR_MSP_INVALID_STAY_DURATION 								= 7320;
	public static final Integer ERROR_MSP_TECHNICAL_ERROR 										= 7321;
	public static final Integer ERROR_MSP_MAX_RESPONSE_SIZE_REACHED 							= 7322;
	public static final Integer ERROR_MSP_INVALID_MARKET_DATASET 								= 7323;
	public static final Integer ERROR_MSP_OFFICE_VALIDATION 									= 7324;
	/**
	 * This is the last MSP error code. The MSP warning takes the next number, 7326.
	 */
	public static final Integer ERROR_MSP_COUNTRY_VALIDATION 									= 7325;
	//MSP Warning codes
	public static final Integer WARNING_MSP_TOO_MANY_RESULTS 									= 7326;

	// Concurrent Error codes
	public static final Integer ERROR_CONCURRENT_TIME_OUT 										= 7401;
	/**
	 * The concurrent codes start at 7401, so 7400 is unassigned.
	 */
	public static final Integer ERROR_CONCURRENT_FATAL 											= 7402;
	public static final Integer ERROR_CONCURRENT_LOAD_OVERFLOW 									= 7403;
	public static final Integer ERROR_CONCURRENT_NO_QUERY 										= 7404;

	/**
	 * Declared after the concurrent block, this takes 7500 rather than a number near the earlier
	 * tier level warning at 7256.
	 */
	public static final Integer WARNING_TIER_LEVEL_DISCREPANCY_SITE_PROFILE 	= 7500;
	
	/**
	 * Declaration order and numeric order differ here: 7332 falls just after the MSP band, yet it
	 * is declared beside 7601. Before adding a code, check the whole interface for the value, not
	 * only the nearby lines.
	 */
	public static final Integer WARNING_WRONG_INPUT_WEATHER_SEARCH 		= 7332;
	/**
	 * 7601 is the highest code in the interface.
	 */
	public static final Integer ERROR_WEATHER_DATA_PROCESSING 				= 7601;

}
