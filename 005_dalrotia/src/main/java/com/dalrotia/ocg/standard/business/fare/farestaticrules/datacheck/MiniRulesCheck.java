/*
 * Validates a mini-rules by fare class request by registering one mandatory FormatDataCheck per
 * required field with the DataMapCheck base class. Each check reports a missing or blank value
 * with the no-tag error, and a wrong length or character set with the bad-format error. The two
 * date fields are read as Date objects and only their presence is checked, so the length of twelve
 * given for them has no effect.
 */
package com.dalrotia.ocg.standard.business.fare.farestaticrules.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.standard.business.fare.datacheck.DatacheckErrors;
import com.dalrotia.ocg.standard.business.fare.farestaticrules.Tags;

public class MiniRulesCheck extends DataMapCheck 
{
	/**
	 * Each length is passed as both minimum and maximum for most fields, so those values must
	 * match it exactly. Every value here is above zero, so FormatDataCheck enforces the bounds on
	 * each string field.
	 */
	private static final int LENGTH_1	= 1;
	private static final int LENGTH_2	= 2;
	private static final int LENGTH_3	= 3;
	private static final int LENGTH_8	= 8;
	private static final int LENGTH_12	= 12;

	/**
	 * Both error ids are shared by all fields, so the resulting message tells the kind of fault
	 * but not which field had it.
	 */
	private static final int ERROR_NO_TAG	= DatacheckErrors.ERROR_MINIRULES_BY_FARECLASS_NO_TAG;
	private static final int ERROR_BAD_TAG	= DatacheckErrors.ERROR_MINIRULES_BY_FARECLASS_TAG_BAD_FORMAT;
	
	public MiniRulesCheck()
	{
		super(); 

		// Language
		addCheck(new FormatDataCheck(Tags.TAG_LANGUAGE_CODE, FormatDataCheck.TYPE_CHAR, LENGTH_2, LENGTH_2, ERROR_NO_TAG, ERROR_BAD_TAG));

		// Rule Community	
		addCheck(new FormatDataCheck(Tags.TAG_RULE_COMMUNITY, FormatDataCheck.NO_FORMAT, LENGTH_8, LENGTH_8, ERROR_NO_TAG, ERROR_BAD_TAG));

		// Carrier code
		addCheck(new FormatDataCheck(Tags.TAG_CARRIER_CODE, FormatDataCheck.TYPE_ALPHANUM, LENGTH_2, LENGTH_2, ERROR_NO_TAG, ERROR_BAD_TAG));

		// Fare Basis
		addCheck(new FormatDataCheck(Tags.TAG_FARE_BASIS, FormatDataCheck.TYPE_ALPHANUM, LENGTH_1, LENGTH_8, ERROR_NO_TAG, ERROR_BAD_TAG));

		// Travel Date
		addCheck(new FormatDataCheck(Tags.TAG_TRAVEL_DATE, FormatDataCheck.TYPE_DATE, LENGTH_12, LENGTH_12, ERROR_NO_TAG, ERROR_BAD_TAG));

		// Booking Date
		addCheck(new FormatDataCheck(Tags.TAG_BOOKING_DATE, FormatDataCheck.TYPE_DATE, LENGTH_12, LENGTH_12, ERROR_NO_TAG, ERROR_BAD_TAG));

		// B_location_airport
		addCheck(new FormatDataCheck(Tags.TAG_B_LOCATION_AIRPORT, FormatDataCheck.TYPE_CHAR, LENGTH_3, LENGTH_3, ERROR_NO_TAG, ERROR_BAD_TAG));

		// B_location_city
		addCheck(new FormatDataCheck(Tags.TAG_B_LOCATION_CITY, FormatDataCheck.TYPE_CHAR, LENGTH_3, LENGTH_3, ERROR_NO_TAG, ERROR_BAD_TAG));

		// B_location_country
		addCheck(new FormatDataCheck(Tags.TAG_B_LOCATION_COUNTRY, FormatDataCheck.TYPE_CHAR, LENGTH_2, LENGTH_2, ERROR_NO_TAG, ERROR_BAD_TAG));

		// E_location_airport
		addCheck(new FormatDataCheck(Tags.TAG_E_LOCATION_AIRPORT, FormatDataCheck.TYPE_CHAR, LENGTH_3, LENGTH_3, ERROR_NO_TAG, ERROR_BAD_TAG));

		// E_location_city
		addCheck(new FormatDataCheck(Tags.TAG_E_LOCATION_CITY, FormatDataCheck.TYPE_CHAR, LENGTH_3, LENGTH_3, ERROR_NO_TAG, ERROR_BAD_TAG));

		// E_location_country
		addCheck(new FormatDataCheck(Tags.TAG_E_LOCATION_COUNTRY, FormatDataCheck.TYPE_CHAR, LENGTH_2, LENGTH_2, ERROR_NO_TAG, ERROR_BAD_TAG));
	}
}
