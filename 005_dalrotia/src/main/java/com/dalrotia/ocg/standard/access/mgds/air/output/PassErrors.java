package com.dalrotia.ocg.standard.access.mgds.air.output;

import java.util.Hashtable;

/**
 * Generic PASS Errors set in MGDS API BEs.
 *
 */
public class PassErrors {

	/**
	 * 1A error code for a generic PASS error.
	 */
	private static final int E_GENERIC_PASS_ERROR = 5101;

	/**
	 * PASS Error when the number in party is invalid.
	 */
	public static final String PASS_ERROR_CHECK_NUMBER_IN_PARTY = "XX0002";

	/**
	 * PASS Error when invalid Class Of Service in request.
	 */
	public static final String PASS_ERROR_INVALID_CLASS_OF_SERVICE = "XX0003";

	/**
	 * PASS Error when invalid date format in request.
	 */
	public static final String PASS_ERROR_INVALID_DATE_FORMAT = "XX0004";

	/**
	 * PASS Error when invalid Departure Location Code in request.
	 */
	public static final String PASS_ERROR_INVALID_DEPARTURE_CODE = "XX0005";

	/**
	 * PASS Error when invalid Arrival Location Code in request.
	 */
	public static final String PASS_ERROR_INVALID_ARRIVAL_CODE = "XX0006";

	/**
	 * PASS Error when invalid Time format in request.
	 */
	public static final String PASS_ERROR_INVALID_TIME_FORMAT = "XX0007";

	/**
	 * PASS Error when invalid Time Modifier in request.
	 */
	public static final String PASS_ERROR_INVALID_TIME_MODIFIER = "XX0008";

	/**
	 * PASS Error when Maximum Airline Preference Exceeded in request.
	 */
	public static final String PASS_ERROR_MAXIMUM_AIRLINE_PREFERENCE_EXCEEDED = "XX0009";

	/**
	 * PASS Error when Invalid Airline Preference (Airline[Include]) in request.
	 */
	public static final String PASS_ERROR_INVALID_AIRLINE_PREFERENCE = "XX0010";

	/**
	 * PASS Error when specified Invalid Flight Number in request.
	 */
	public static final String PASS_ERROR_INVALID_FLIGHT_NUMBER = "XX0011";

	/**
	 * PASS Error when Invalid Connection Indicator in request.
	 */
	public static final String PASS_ERROR_INVALID_CONNECTION_INDICATOR = "XX0012";

	/**
	 * PASS Error when General System or PASS Error.
	 */
	public static final String PASS_ERROR_GENERAL_SYSTEM_PASS_ERROR = "XX0013";

	/**
	 * PASS Error when Invalid City Pair Data.
	 */
	public static final String PASS_ERROR_INVALID_CITY_PAIR_DATA = "XX0014";

	/**
	 * PASS Error when Invalid Airline code.
	 */
	public static final String PASS_ERROR_INVALID_AIRLINE_CODE = "XX0015";

	/**
	 * PASS Error when Specific availability for the airline not found.
	 */
	public static final String PASS_ERROR_SPECIFIC_AVAILABILITY_FOR_AIRLINE_NOT_FOUND = "XX0016";

	/**
	 * PASS Error when the specified date is outside the range.
	 */
	public static final String PASS_ERROR_DATE_OUTSIDE_RANGE = "XX0017";

	/**
	 * PASS Error when specific flight not found.
	 */
	public static final String PASS_ERROR_SPECIFIC_FLIGHT_NOT_FOUND = "XX0018";

	/**
	 * PASS Error when legs are not continuous.
	 */
	public static final String PASS_ERROR_LEGS_ARE_NOT_CONTINUOS = "XX0019";

	/**
	 * PASS Error when airline not available.
	 */
	public static final String PASS_ERROR_AIRLINE_NOT_AVAILABLE = "XX0020";

	/**
	 * PASS Error when flight not operating.
	 */
	public static final String PASS_ERROR_FLIGHT_NOT_OPERATING = "XX0021";

	/**
	 * PASS Error when invalid hours before in time window.
	 */
	public static final String PASS_ERROR_INVALID_HOURS_BEFORE_IN_TIME_WINDOW = "XX0022";

	/**
	 * PASS Error when invalid hours after in time window.
	 */
	public static final String PASS_ERROR_INVALID_HOURS_AFTER_IN_TIME_WINDOW = "XX0023";

	/**
	 * PASS Error when invalid journey total hours.
	 */
	public static final String PASS_ERROR_INVALID_JOURNEY_TOTAL_HOURS = "XX0024";

	/**
	 * PASS Error when error in input data.
	 */
	public static final String PASS_ERROR_INVALID_INPUT_DATA = "XX0058";

	/**
	 * PASS Error when no direct flight.
	 */
	public static final String PASS_ERROR_NO_DIRECT_FLIGHT = "XX0100";

	/**
	 * Maps PASS error codes to 1A response codes.
	 */
	private static Hashtable passEmptyHT = new Hashtable();

	/**
	 * Fills the PASS error hashtable.
	 */
	static {
		// Airline errors
		passEmptyHT.put(PASS_ERROR_INVALID_AIRLINE_CODE, 5106);
		// Several PASS codes share one 1A code: all three airline errors map to 5106. Codes not
		// listed here, such as the date and time format errors, fall back to 5101.
		passEmptyHT.put(PASS_ERROR_INVALID_AIRLINE_PREFERENCE, 5106);
		passEmptyHT.put(PASS_ERROR_AIRLINE_NOT_AVAILABLE, 5106);

		// Location code errors
		passEmptyHT.put(PASS_ERROR_INVALID_DEPARTURE_CODE, 5107);
		// Both location code errors map to 5107, so the caller cannot tell departure from arrival
		// by the 1A code alone.
		passEmptyHT.put(PASS_ERROR_INVALID_ARRIVAL_CODE, 5107);

		// No direct flight
		passEmptyHT.put(PASS_ERROR_NO_DIRECT_FLIGHT, 5111);
	}

	/**
	 * Translates a PASS error code to a 1A response code.
	 *
	 * @param passErrorCode
	 *            PASS error code.
	 * @return 1A Error (mapped for this code or the generic PASS error)
	 */
	public static int get1aRESCode(String passErrorCode) {
		// The table is filled once in the static initializer and never changed afterwards, so this
		// method only reads it.
		try {
			// A null code makes Hashtable.containsKey throw NullPointerException. The catch turns
			// that into 5101, so null input gives the generic error.
			return ((passEmptyHT.containsKey(passErrorCode)) ? ((Integer) passEmptyHT
					.get(passErrorCode)) : E_GENERIC_PASS_ERROR);
		} catch (Exception e) {
			return E_GENERIC_PASS_ERROR;
		}
	}

}
