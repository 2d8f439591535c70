package com.dalrotia.ocg.standard.business.familypricer;

/**
 * Interface that gives all Business tags used by OCG Family start library.
 */
public interface Tags extends com.dalrotia.ocg.standard.business.fare.Tags {

	// In flow tags definition
	/** Tag Error flow */
	public final static String TAG_ERROR_FLOW = "ERROR_FLOW";
	public final static String TAG_DISPLAY_PREVIOUS_DAY_LINK = "DISPLAY_PREVIOUS_DAY_LINK";
	public final static String TAG_DISPLAY_NEXT_DAY_LINK = "DISPLAY_NEXT_DAY_LINK";

	// Infulg tags definimtion

	/** Tag of the availability list */
	public static final String TAG_LIST_AVAILABILITY = "LIST_AVAILABILITY";

	/**
	 * These values are the keys read from and written to the response maps; changing one breaks
	 * every map built with the old string.
	 */
	public static final String TAG_LIST_FLIGHT = "LIST_FLIGHT";
	public static final String TAG_LIST_FARE_FAMILY = "LIST_FARE_FAMILY";
	public static final String TAG_PRICE_TO_REACH = "PRICE_TO_REACH";
	public static final String TAG_LIST_PRICE_TO_REACH = "LIST_PRICE_TO_REACH";
	public static final String TAG_LIST_REQUESTED_FARE_FAMILY = "LIST_REQUESTED_FARE_FAMILY";
	public static final String TAG_LIST_FLIGHT_NUMBER = "LIST_FLIGHT_NUMBER";
	/**
	 * The constant names are spelled as declared, but their values are INBOUND and OUTBOUND.
	 */
	public static final String TAG_INBOUD_AVAILABILITY = "INBOUND";
	public static final String TAG_OUTBOUD_AVAILABILITY = "OUTBOUND";
	public static final String TAG_MODIFIED_BOUND = "MODIFIED_BOUND";

}
