/*
 * Names the keys of ticket segment data and the code values some keys take, such as segment
 * status, connection type and baggage units.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.pnr;

public interface PNRTicketSegmentTags
{
	public final String SEGMENT_ID = "SEGMENT_ID";
	public final String BAGGAGE_ALLOWANCE = "BAGGAGE_ALLOWANCE";
	public final String FARE_BASIS = "FARE_BASIS";
	public final String NVA = "NVA";
	public final String NVB = "NVB";
	/**
	 * TATOO_NUMBER holds the string NUMBER, so the constant name and its key differ.
	 */
	public final String TATOO_NUMBER = "NUMBER";
	public final String FARE_FAMILY = "FARE_FAMILY";
	public final String PRIMARY_CODE = "PRIMARY_CODE";
	public final String AMOUNT = "AMOUNT";
	public final String CURRENCY = "CURRENCY";
	public final String FARE_BREAK_POINT = "FARE_BREAK_POINT";
	public final String CHECKED = "CHECKED";
	public final String INDICATOR = "INDICATOR";
	public final String RATE_OF_EXCHANGE = "RATE_OF_EXCHANGE";
	public final String DISCOUNT_INDICATOR = "DISCOUNT_INDICATOR";
	public final String CLASS_OF_SERVICE = "CLASS_OF_SERVICE";
	public final String B_DATE = "B_DATE";
	public final String E_DATE = "E_DATE";
	public final String B_LOCATION = "B_LOCATION";
	public final String E_LOCATION = "E_LOCATION";
	public final String ROUTING = "ROUTING";
	public final String CONNECTION_TYPE = "CONNECTION_TYPE";
	public final String TICKETING_STATUS = "TICKETING_STATUS";
	public final String SEQUENCE_NUMBER = "SEQUENCE_NUMBER";

	/**
	 * VALUE_CANCELED and VALUE_NO are the same string NO, so a check against one also matches the
	 * other.
	 */
	public final String VALUE_CONFIRMED = "OK";

	public final String VALUE_ON_REQUEST = "RQ";

	public final String VALUE_CANCELED = "NO";

	public final String VALUE_SEAT_AVAILABLE = "SA";

	public final String VALUE_NO_SEAT_INFANT = "NS";

	public final String VALUE_ARNK = "ARNK";

	public final String VALUE_OPEN = "OPEN";

	/**
	 * Connection values are single letters, X or O, compared as whole strings.
	 */
	public final String VALUE_POINT_OF_CONNECTION = "X";

	public final String VALUE_NO_CONNECTION = "O";

	public final String VALUE_NO = "NO";

	/**
	 * PC is two letters while K and L are one, so compare whole strings rather than first
	 * characters.
	 */
	public final String VALUE_PIECES = "PC";

	public final String VALUE_KILOGRAMS = "K";

	public final String VALUE_POUNDS = "L";

	/**
	 * PNR_SEGMENT_ID is a separate key from SEGMENT_ID; CODE and NAME are generic strings that
	 * InsuranceBookingTags also uses for its code and name entries.
	 */
	public final String PNR_SEGMENT_ID = "PNR_SEGMENT_ID";
	public final String COUPON_STATUS = "COUPON_STATUS";
	public final String FLIGHT_NUMBER = "FLIGHT_NUMBER";
	public final String AIRLINE = "AIRLINE";
	public final String CODE = "CODE";
	public final String NAME = "NAME";

}
