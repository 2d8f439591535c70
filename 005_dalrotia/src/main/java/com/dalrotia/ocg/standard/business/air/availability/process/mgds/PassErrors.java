/*
 * Translates PASS error code strings into numeric response codes. A static table is filled once
 * when the class loads and is only read afterwards. get1aRESCode looks codes up in that table and
 * falls back to 5101 for any code that is not mapped or whose lookup fails.
 */
package com.dalrotia.ocg.standard.business.air.availability.process.mgds;

import com.dalrotia.ocg.standard.business.air.availability.util.Parameters;

import java.util.Hashtable;

public class PassErrors implements Parameters {

	/**
	 * <pre>
	 * 
	 *  PASS Available Error Codes.
	 * 
	 * </pre>
	 */

	public static final String PASS_ERROR_CHECK_NUMBER_IN_PARTY = "XX0002";
	public static final String PASS_ERROR_INVALID_CLASS_OF_SERVICE = "XX0003";
	public static final String PASS_ERROR_INVALID_DATE_FORMAT = "XX0004";
	public static final String PASS_ERROR_INVALID_DEPARTURE_CODE = "XX0005";
	public static final String PASS_ERROR_INVALID_ARRIVAL_CODE = "XX0006";
	public static final String PASS_ERROR_INVALID_TIME_FORMAT = "XX0007";
	public static final String PASS_ERROR_INVALID_TIME_MODIFIER = "XX0008";
	public static final String PASS_ERROR_MAXIMUM_AIRLINE_PREFERENCE_EXCEEDED = "XX0009";
	public static final String PASS_ERROR_INVALID_AIRLINE_PREFERENCE = "XX0010";
	public static final String PASS_ERROR_INVALID_FLIGHT_NUMBER = "XX0011";
	public static final String PASS_ERROR_INVALID_CONNECTION_INDICATOR = "XX0012";
	public static final String PASS_ERROR_GENERAL_SYSTEM_PASS_ERROR = "XX0013";
	public static final String PASS_ERROR_INVALID_CITY_PAIR_DATA = "XX0014";
	public static final String PASS_ERROR_INVALID_AIRLINE_CODE = "XX0015";
	public static final String PASS_ERROR_SPECIFIC_AVAILABILITY_FOR_AIRLINE_NOT_FOUND = "XX0016";
	public static final String PASS_ERROR_DATE_OUTSIDE_RANGE = "XX0017";
	public static final String PASS_ERROR_SPECIFIC_FLIGHT_NOT_FOUND = "XX0018";
	public static final String PASS_ERROR_LEGS_ARE_NOT_CONTINUOS = "XX0019";
	public static final String PASS_ERROR_AIRLINE_NOT_AVAILABLE = "XX0020";
	public static final String PASS_ERROR_FLIGHT_NOT_OPERATING = "XX0021";
	public static final String PASS_ERROR_INVALID_HOURS_BEFORE_IN_TIME_WINDOW = "XX0022";
	public static final String PASS_ERROR_INVALID_HOURS_AFTER_IN_TIME_WINDOW = "XX0023";
	public static final String PASS_ERROR_INVALID_JOURNEY_TOTAL_HOURS = "XX0024";
	public static final String PASS_ERROR_INVALID_INPUT_DATA = "XX0058";

	/**
	 * A raw table keyed by code string with Integer values. Only five codes are entered, so every
	 * other constant above resolves to the fallback.
	 */
	private static Hashtable errorHashtable = new Hashtable();

	static {

		// The three airline-related codes all map to the same value, 5106.
		errorHashtable.put(PASS_ERROR_INVALID_AIRLINE_CODE,
				new Integer(5106));

		errorHashtable.put(PASS_ERROR_INVALID_AIRLINE_PREFERENCE,
				new Integer(5106));

		errorHashtable.put(PASS_ERROR_AIRLINE_NOT_AVAILABLE,
				new Integer(5106));
		
		// Departure and arrival code errors share 5107.
		errorHashtable.put(PASS_ERROR_INVALID_DEPARTURE_CODE,
				new Integer(5107));

		errorHashtable.put(PASS_ERROR_INVALID_ARRIVAL_CODE,
				new Integer(5107));
	}

	/**
	 * Example: "XX0015" returns 5106, while "XX0002" is not in the table and returns 5101.
	 */
	public static int get1aRESCode(String passCode) {
		try {

			// A null passCode makes Hashtable.containsKey throw a NullPointerException, which the
			// catch below turns into 5101.
			if (!errorHashtable.containsKey(passCode))
				return 5101;
			return ((Integer) errorHashtable.get(passCode)).intValue();
		} catch (Exception exc) {
			// This also absorbs a ClassCastException, so the method never throws.
			return 5101;
		}
	}
}
