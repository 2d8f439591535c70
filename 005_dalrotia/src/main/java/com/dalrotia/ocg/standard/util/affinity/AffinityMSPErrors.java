/*
 * Defines this Affinity MSP module's error numbers as shared Integer constants and sorts each
 * number into a functional or a technical error. The class cannot be instantiated. Callers read
 * the constants directly and pass an error number to isFunctionalException to learn its kind. Only
 * API_TECHNICAL_ERROR counts as technical, so any other number, including one not declared here,
 * is reported as functional.
 */
package com.dalrotia.ocg.standard.util.affinity;

/**
 * Affinity MSP OCG specific error numbers.
 */
public class AffinityMSPErrors {

	/**
	 * Constructor.
	 */
	private AffinityMSPErrors() {
		
	}
	
	/**
	 * These are boxed Integer values, so every comparison against them must use equals rather than
	 * ==, as isFunctionalException does.
	 */
	public static final Integer API_UNKNOWN_MESSAGE_VERSION = 916;	
	
	/**
	 * The numbers from 1000 to 1043 follow one another without gaps, so a new error needs a number
	 * not already used in this block or by the constants below.
	 */
	public static final Integer API_CHECK_FORMAT = 1000;
	public static final Integer API_TOO_MANY_ORIGINS = 1001;
	public static final Integer API_TOO_MANY_DESTINATIONS = 1002;
	public static final Integer API_INVALID_DATE = 1003;
	public static final Integer API_INVALID_DEPARTURE_DATES_RANGE = 1004;
	public static final Integer API_INVALID_DEPARTURE_DAYS_RANGE = 1005;	
	public static final Integer API_INVALID_AMOUNT = 1006;
	public static final Integer API_INVALID_TIER_LEVEL_CODE = 1007;
	public static final Integer API_TOO_MANY_OFFICE_IDS = 1008;
	public static final Integer API_INVALID_ORIGIN = 1009;
	public static final Integer API_INVALID_AGGREGATION_OPTION = 1010;
	public static final Integer API_INVALID_OWC_VALUE = 1011;
	public static final Integer API_AGGREGATION_NOT_ALLOWED = 1012;
	public static final Integer API_MISSING_FREQUENT_TRAVELLER_INFO = 1013;
	public static final Integer API_NO_RESULT_FOUND = 1014;
	public static final Integer API_BAD_CURRENCY = 1015;
	public static final Integer API_INVALID_AMOUNT_RANGE = 1016;
	public static final Integer API_INVALID_DAYS_OF_WEEK = 1017;
	public static final Integer API_MISSING_AGGREGATE_OPTION = 1018;
	public static final Integer API_NO_PRICE_RESULT_FOR_ORIGIN = 1019;
	public static final Integer API_MAX_RESPONSE_SIZE_REACHED = 1020;
	public static final Integer API_NO_RESULT_FOR_DESTINATION = 1021;
	public static final Integer API_NO_RESULT_FOR_CURRENCY = 1022;
	public static final Integer API_NO_RESULT_FOR_DEPARTURE_DAY = 1023;
	public static final Integer API_NO_RESULT_FOR_OFFICE_ID = 1024;
	public static final Integer API_NO_RESULT_FOR_ONEWAY_COMBINABLE = 1025;
	public static final Integer API_NO_RESULT_FOR_TIER_LEVEL = 1026;
	public static final Integer API_BAD_AGGREGATION_COMBINATION = 1027;
	public static final Integer API_STAY_DURATION_RANGE_FOR_ONEWAY_COMBINABLE = 1028;
	public static final Integer API_SEARCH_OFFICE_NOT_AUTHORIZED = 1029;
	public static final Integer API_CURRENCY_OPTION_NOT_ALLOWED = 1030;
	public static final Integer API_STAY_DURATION_MANDATORY = 1031;
	public static final Integer API_INVALID_STAY_DURATION = 1032;
	public static final Integer API_MISSING_OFFICE = 1033;
	public static final Integer API_COUNTRY_CITY_COEXIST = 1034; 
	public static final Integer API_COUNTRY_CODE_MISSING = 1035; 
	public static final Integer API_INVALID_MARKET_DATASET = 1036; 
	public static final Integer API_TOO_MANY_COUNTRIES = 1037;
	public static final Integer API_NO_PRICE_RESULT_FOR_BUDGET_OR_DATES = 1038;
	public static final Integer API_NO_PRICE_RESULT_FOR_PTC = 1039;
	public static final Integer API_NO_PRICE_RESULT_FOR_MARKET = 1040;
	public static final Integer API_TOO_MANY_RESPONSES = 1041;
	public static final Integer API_NO_PRICE_RESULT_FOR_COUNTRY = 1042;
	public static final Integer API_INVALID_COUNTRY_CODE = 1043;
	
	/**
	 * This number lies outside the 1000 to 1043 block, but isFunctionalException still treats it
	 * as functional.
	 */
	public static final Integer API_NO_PRICE_RESULT_FOR_CFF = 1069;
	/**
	 * This is the only number isFunctionalException treats as technical, so changing its value
	 * changes which errors callers see as technical.
	 */
	public static final Integer API_TECHNICAL_ERROR = 118;
	
	/**
	 * Indicates whether the error is functional.
	 * @param errorNumber error number
	 * @return true for functional errors, false for technical errors
	 */
	public static boolean isFunctionalException(Integer errorNumber) {
        // The result defaults to functional, so a null error number also yields true, because
        // equals on this non-null constant returns false for null.
        boolean result = true;
        // For example, 118 gives false, while 1014 or 916 gives true.
        if (AffinityMSPErrors.API_TECHNICAL_ERROR.equals(errorNumber)) {
            result = false;
        }
        return result;
    }	
}
