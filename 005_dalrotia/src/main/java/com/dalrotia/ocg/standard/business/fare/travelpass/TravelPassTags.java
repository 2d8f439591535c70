/*
 * Key strings the travel-pass faring process uses to find its option map in the request, and the
 * per-segment product entries and per-traveller account entries inside it.
 */
package com.dalrotia.ocg.standard.business.fare.travelpass;

public interface TravelPassTags {


	/* TPTPC options EI Definition  ------------*/
	public static final String TAG_TPTPC_OPTION = "TPTPC_OPTION";
	/**
	 * Entries in this list are matched to itinerary segments by position, not by id, so their
	 * order must follow the itinerary's segment order.
	 */
	public static final String TAG_LIST_SEGMENT_ACCOUNT_ASSOCIATION = "LIST_SEGMENT_ACCOUNT_ASSOCIATION";
	public static final String TAG_LIST_USER_ACCOUNT_ASSOCIATION = "LIST_USER_ACCOUNT_ASSOCIATION";
	public static final String TAG_REC_LOC = "REC_LOC";
	public static final String TAG_ACCOUNT_ID = "ACCOUNT_ID";
	public static final String TAG_PRODUCT_TYPE = "PRODUCT_TYPE";
	public static final String TAG_PRODUCT_NAME = "PRODUCT_NAME";
	public static final String TAG_TRAVEL_INFO = "TRAVEL_INFO";
	public static final String TAG_TRAVELLER_ID = "TRAVELLER_ID";
	public static final String TAG_SEGMENT_ID = "SEGMENT_ID";
}
