/*
 * Holds the tag names of the BlueBiz message format as string constants, so every piece of code
 * that uses a tag can refer to one shared spelling.
 */
package com.dalrotia.ocg.standard.access.webservices.bluebiz.util;

/**
 * Java makes every field of an interface implicitly public, static and final, and any class that
 * implements the interface can use these names without qualifying them.
 */
public interface Tags {
	
	/**
	 * This is the name of the root tag; it includes a version suffix.
	 */
	public static final String TAG_BLUEBIZ_ROOT = "BlueBiz_1_0";
	
	/**
	 * Error is kept separate from the data tags below it.
	 */
	public static final String TAG_ERROR = "Error";
	
	
	public static final String TAG_AGENT_ID = "AgentID";
	
	public static final String TAG_NUMBER = "Number";
	
	public static final String TAG_FLIGHTS = "Flights";
	
	public static final String TAG_FLIGHT = "Flight";
	
	public static final String TAG_TOTAL_CREDITS = "TotalCredits";

	public static final String TAG_SEGMENTS = "Segments";
	
	public static final String TAG_SEGMENT = "Segment";
	
	public static final String TAG_AIRLINE = "Airline";
	
	public static final String TAG_START_CITY = "StartCity";
	
	public static final String TAG_END_CITY = "EndCity";
	
	public static final String TAG_BOOKING_CLASS = "BookingClass";
	
	public static final String TAG_DATE = "Date";
	
	/**
	 * The constant name and the tag text differ in word order and casing, and only the string
	 * value counts when a tag is matched.
	 */
	public static final String TAG_OUT_IN_BOUND = "OutInbound";

	public static final String TAG_PAXTYPES = "PaxTypes";
	
	public static final String TAG_PAXTYPE = "PaxType";
	
	public static final String TAG_TYPE_NAME = "TypeName";

	public static final String TAG_UCC_NUMBER = "UCCNumber";
	
	public static final String TAG_BASE_FARE = "BaseFare";
	
	public static final String TAG_TOTAL_FARE = "TotalFare";

	public static final String TAG_FARE_TYPE = "FareType";

	public static final String TAG_TAX = "Tax";
	
	public static final String TAG_CREDITS = "Credits";
	
	public static final String TAG_POINT_OF_SALE = "PointOfSale" ;

	public static final String TAG_CURRENCY = "Currency";
	
	public static final String TAG_COUNTRY = "Country";
	
	
	
	
}
