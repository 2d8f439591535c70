/*
 * Holds the string codes, date and time patterns and numeric limits for the API access as
 * interface constants; members written without modifiers are still implicitly public static final,
 * as for any interface field.
 */
package com.dalrotia.ocg.standard.business.riogrande.api;

/**
 * Constants file for the Rio Grande Acccess
 * <br>
 *     
 */
public interface Constants {

	/**
	 * These cabin codes (F, B, E) differ from the APIv2 cabin codes further down (F, C, Y) for
	 * business and economy, so pick the set that matches the target format.
	 */
	public static final String CABIN_FIRST = "F";
	public static final String CABIN_BUSINESS = "B";
	public static final String CABIN_ECONOMY = "E";

	public static final String YES = "YES";
	public static final String NO = "NO";

	public static final String DISTANCE_UNIT_KM="K";
	public static final String DISTANCE_UNIT_MILES = "M";
	/**
	 * Multiply a distance in miles by this factor to get kilometres, for example 100 miles times
	 * 1.6093 gives 160.93 km.
	 */
	public static final double FROM_MILES_TO_KM = 1.6093;


	public static final String PAX_TYPE_ADULT = "ADT";
	/**
	 * Child and infant codes differ between sets: CH here versus CHD for the booking engine, and
	 * INF here versus IN for APIv2.
	 */
	public static final String PAX_TYPE_CHILD = "CH";

	public static final String PAX_TYPE_INFANT = "INF";
	public static final int NBR_MAX_PTC = 3;
	public static final int PTC_MAX_LENGTH = 6;
	public static final String BOOKING_ENGINE_TYPE_CHILD = "CHD";
	public static final String APIv2_ENGINE_TYPE_INFANT = "IN";

	public static final String APIv2_API_RESULT_WORKFLOW_NAME = "APIv2APIRESULTCONVERSION";
	public static final String APIv2_API_QUERY_WORKFLOW_NAME = "APIv2APIQUERYCONVERSION";

	public final static String UNIT_TYPE_PAX = "PX";
	public final static String UNIT_TYPE_RECOMM = "RC";
	public final static String UNIT_TYPE_FQ_TRACE = "CPT";

	/**
	 * Both this value and the next are "1" but belong to different fields, so compare against the
	 * named constant rather than the literal.
	 */
	public static final String FQ_TRACE_ON_VALUE = "1";
	public static final String INFANT_INDICATOR_CODE = "1";

	public static final String PREFERRED_CARRIER_QUALIFIER = "F";
	public static final String INCL_CARRIER_QUALIFIER = "M";
	public static final String EXCL_CARRIER_QUALIFIER = "X";
	public static final String TIME_QUALIFIER_ARRIVE_BY = "TA";
	public static final String TIME_QUALIFIER_DEP_FROM = "TD";
	public static final String DAY_QUALIFIER_PLUS = "P";
	/**
	 * M is also the value of INCL_CARRIER_QUALIFIER and INCL_IDENTIFIER, so a bare M only has
	 * meaning together with its field.
	 */
	public static final String DAY_QUALIFIER_MINUS = "M";
	public static final String DAY_QUALIFIER_COMBINED = "C";
	public static final int DAY_VALUE_COMBINED = 1;

	public final static String INCL_IDENTIFIER = "M";

	/** Airport/City qualifier city value.*/
	public final static String AIRPORT_CITY_QUALIFIER_CITY = "C";

	/** Airport/City qualifier airport value.*/
	public final static String AIRPORT_CITY_QUALIFIER_AIRPORT = "A";

	/**
	 * DATE_FORMAT yields eight digits with a four-digit year, while the APIv2 pattern yields six
	 * digits with a two-digit year.
	 */
	public final static String DATE_FORMAT = "ddMMyyyy";
	public final static String APIv2_DATE_FORMAT = "ddMMyy";
	int APIv2_ANYTIME_TIMEWINDOW = 12;
	public final static String TIME_FORMAT = "HHmm";

	public final static String APIv2_CABIN_FIRST = "F";
	public final static String APIv2_CABIN_BUSINESS = "C";
	public final static String APIv2_CABIN_ECONOMY = "Y";

	public static final String EFT = "EFT";
	public static final String SEG_REF_QUALIFIER = "S";

	public static final String YY = "YY";

	/**
	 * Under TIME_FORMAT HHmm the value 1200 reads as 12:00.
	 */
	public static final String APIv2_ANYTIME_TIME = "1200";
	int MAX_PREFERRED_AIRLINES_ALLOWED = 3;
	int MAX_EXCLUDE_AIRLINES_ALLOWED = 99;
	int MAX_INCLUDE_AIRLINES_ALLOWED = 99;
	int MAX_DEP_MULTI_CITY = 20;
	int MAX_ARR_MULTI_CITY = 20;

	int MAX_TIME_WINDOW = 12;
	String MAJORITY_CARRIER = "MCX";
	String RECOMMENDED_CABIN = "RC";
	String LTD = "LTD";
	int ROW_LTD_DESCRIPTION = 1;
	/**
	 * The MMM part prints the month as text, so the result depends on the locale of the formatter
	 * that applies this pattern.
	 */
	String LTD_DATE_FORMAT = "ddMMMyy";
	String MAJOR_CABIN = "MC";
	String APIv2_PREFERRED_FARES_INDICATOR = "P";
	String APIv2_TICKETING_FEE_IDENTIFIER = "T";
	String APIv2_FEE_ERROR_IDENTIFIER = "ERR";
	/**
	 * This pattern is APIv2_DATE_FORMAT followed by TIME_FORMAT, ten digits in all.
	 */
	public final static String APIv2_DATETIME_FORMAT = "ddMMyyHHmm";
	
	public static final String VALIDATING_CARRIER_QUALIFIER = "V";
	
	public static final String ITA_INCLUDE_WITHOUT_CHECK = "T";
	public static final String ITA_INCLUDE_WITH_CHECK = "V";
	public static final String ITA_EXCLUDE = "W";

}
