/*
 * String constants used as keys and coded values for ticket data taken from a PNR. They name
 * tickets, fares, taxes, fees, segments and passengers, and give short codes for comparison signs,
 * tax states, issue kind and add or remove actions. Nothing here runs; other code reads and writes
 * entries under these names, so changing a value changes which entries match.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.pnr;

public interface PNRTicketTags {
	public static final String LIST_TICKET = "LIST_TICKET";
	public static final String ACTION = "ACTION";
	public static final String LINE = "LINE";
	public static final String AMOUNT = "AMOUNT";
	public static final String CURRENCY = "CURRENCY";
	public static final String INDICATOR = "INDICATOR";
	/**
	 * The constant name and its value differ: the value is TICKET, so comparisons go through the
	 * value, not the name.
	 */
	public static final String TYPE_TICKET = "TICKET";
	/**
	 * ORIGINAL_TST and REBOOKED_TST hold values ending in _TICKET rather than _TST, and data
	 * stored under them uses those longer strings.
	 */
	public static final String ORIGINAL_TST = "ORIGINAL_TICKET";
	public static final String REBOOKED_TST = "REBOOKED_TICKET";
	public static final String FARE_TOTAL = "FARE_TOTAL";
	public static final String FARE_CURRENCY_CODE = "FARE_CURRENCY_CODE";
	public static final String SEGMENT_NUMBERS = "SEGMENT_NUMBERS";
	public static final String TST_NUMBER = "TST_NUMBER";
	public static final String STATUS = "STATUS";
	public static final String PAX_NUMBER = "PAX_NUMBER";
	public static final String FIRST_NAME = "FIRST_NAME";
	public static final String LAST_NAME = "LAST_NAME";
	public static final String FORM_OF_PAYMENT = "FORM_OF_PAYMENT";
	public static final String GENERAL_DATA = "GENERAL_DATA";
	public static final String ORIGIN = "ORIGIN";
	public static final String DESTINATION = "DESTINATION";
	public static final String INTERNATIONAL_SALE_INDICATOR = "INTERNATIONAL_SALE_INDICATOR";
	public static final String MANUAL_AUTOMATIC_FLAG = "MANUAL_AUTOMATIC_FLAG";
	public static final String LAST_TKT_DATE = "LAST_TKT_DATE";
	public static final String FCMI = "FCMI";
	public static final String FARE_CALCULATION = "FARE_CALCULATION";
	public static final String FARE_DATA = "FARE_DATA";
	public static final String PRIMARY_CODE = "PRIMARY_CODE";
	public static final String NVA = "NVA";
	public static final String NVB = "NVB";
	public static final String FARE_BASIS = "FARE_BASIS";
	public static final String FARE_CLASS = "FARE_CLASS";
	public static final String FARE_BREAK_POINT = "FARE_BREAK_POINT";
	public static final String PNR_DATA = "PNR_DATA";
	public static final String PASSENGERS = "PASSENGERS";
	public static final String TYPE = "TYPE";
	/**
	 * Passenger type values, exactly INF and PAX, kept beside the TYPE key and compared as
	 * written.
	 */
	public static final String PASSENGER_TYPE_INF = "INF";
	public static final String PASSENGER_TYPE_PAX = "PAX";
	public static final String NUMBER = "NUMBER";
	public static final String ENDORSEMENT = "ENDORSEMENT";
	public static final String RESTRICTIONS = "RESTRICTIONS";
	public static final String COMMISSION = "COMMISSION";
	public static final String VALIDATING_CARRIER = "VALIDATING_CARRIER";
	public static final String LIST_SEGMENT = "LIST_SEGMENT";
	public static final String SEGMENT_ID = "SEGMENT_ID";
	public static final String BAGGAGE_ALLOWANCE = "BAGGAGE_ALLOWANCE";
	public static final String AIRLINE_CODE = "AIRLINE_CODE";
	public static final String BOOKING_CLASS = "BOOKING_CLASS";
	public static final String FLIGHT_NUMBER = "FLIGHT_NUMBER";
	public static final String STATUS_CODE = "STATUS_CODE";
	public static final String ORIGIN_AIRPORT_CODE = "ORIGIN_AIRPORT_CODE";
	public static final String DEPARTURE_TIME = "DEPARTURE_TIME";
	public static final String DEPARTURE_DATE = "DEPARTURE_DATE";
	public static final String BASE_CURRENCY_CODE = "BASE_CURRENCY_CODE";
	public static final String BASE_FARE = "BASE_FARE";
	public static final String TOTAL_AMOUNT = "TOTAL_AMOUNT";
	public static final String ISSUE_IDENTIFIER = "ISSUE_IDENTIFIER";
	public static final String SERVICE_FEE = "SERVICE_FEE";
	public static final String NON_REFUNDABLE_FEE_AMOUNT = "NON_REFUNDABLE_FEE_AMOUNT";
	public static final String ADDITIONAL_FEE = "ADDITIONAL_FEE";
	public static final String LIST_FEE = "LIST_FEE";
	public static final String EQUIV_AMOUNT = "EQUIV_AMOUNT";
	public static final String EQUIV_CURRENCY = "EQUIV_CURRENCY";
	public static final String RATE_OF_EXCHANGE = "RATE_OF_EXCHANGE";
	public static final String LIST_TAX = "LIST_TAX";
	public static final String NATURE_CODE = "NATURE_CODE";
	public static final String CURRENCY_CODE = "CURRENCY_CODE";
	public static final String TAX_AMOUNT = "TAX_AMOUNT";
	public static final String DIFF_AMOUNT = "DIFF_AMOUNT";
	public static final String KEY_FAREDATA = "KEY_FAREDATA";
	public static final String TAX_CODE = "TAX_CODE";
	public static final String TAX_INDICATOR = "TAX_INDICATOR";
	public static final String GST_TAX_AMOUNT = "GST_TAX_AMOUNT";
	public static final String OTHER_TAX_AMOUNT = "OTHER_TAX_AMOUNT";
	public static final String REFUNDABLE_BF_AMOUNT = "REFUNDABLE_BF_AMOUNT";
	public static final String REFUNDABLE_TAX_AMOUNT = "REFUNDABLE_TAX_AMOUNT";
	/**
	 * Holds the same string as INDICATOR, so if both are used as keys in one map they address a
	 * single entry, and setting one replaces the other.
	 */
	public static final String FARECALC_STOP_INDICATOR = "INDICATOR";

	/**
	 * These are single-character strings, not chars, named for greater, lower and same results, so
	 * they must be compared with equals.
	 */
	public static final String GREATER = "+";
	public static final String LOWER = "-";
	public static final String SAME = "=";

	/**
	 * One-letter codes named for tax states; each letter differs within this group, so a value
	 * matches exactly one of the four names.
	 */
	public static final String TAX_TO_PAY = "X";
	public static final String TAX_PAID = "O";
	public static final String TAX_CREDIT = "Q";
	public static final String TAX_PAID_WITH_CREDIT = "G";

	/**
	 * RE_ISSUE_IDENTIFIER and ACTION_REMOVE below both equal R, so a bare R can only be read
	 * correctly when it is known whether it came from an issue identifier or an action field.
	 */
	public static final String RE_ISSUE_IDENTIFIER = "R";
	public static final String FIRST_ISSUE_IDENTIFIER = "F";

	public static final String ACTION_ADD = "A";
	public static final String ACTION_REMOVE = "R";
	
	/**
	 * The only int constant here; nothing in this interface derives the value 5, so it can only be
	 * changed together with the code that compares against it.
	 */
	public static final int OPTION_DIFFERENCE_PAY_BACK = 5;
	
	/**
	 * TICKET_ID and TICKET_TATTOO are separate strings, so a lookup under one never finds data
	 * stored under the other.
	 */
	public static final String TICKET_ID = "TICKET_ID";
	public static final String TICKET_TATTOO = "TICKET_TATTOO";
	public static final String CORRELATION_ID = "CORRELATION_ID";
	public static final String REISSUE_AMOUNTS = "REISSUE_AMOUNTS";
}
