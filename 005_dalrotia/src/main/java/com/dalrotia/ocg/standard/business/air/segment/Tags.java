package com.dalrotia.ocg.standard.business.air.segment;

/**
 * <b>Air Availability standalone interface</b><br>
 * purpose : This interface list all the input and output tags that can be used
 * at the Air Availability standalone interface
 * 
 */
public interface Tags extends com.dalrotia.ocg.standard.business.fare.Tags {
    /** Use Number Of Travellers field. */
    String TAG_USE_NUMBER_OF_TRAVELLERS = "USE_NUMBER_OF_TRAVELLERS";
    /** Maximum Move Down Count field. */
    String TAG_MAXIMUM_MOVE_DOWN_COUNT  = "MAXIMUM_MOVE_DOWN_COUNT";
    /** The tag used to request waitlist available flights. */
    String TAG_ALLOW_WAITLIST           = "ALLOW_WAITLIST";

    String TAG_SEGMENT_IDENTIFIER = "SEGMENT_IDENTIFIER";
    String TAG_LIST_SEGMENT_IDENTIFIER = "LIST_SEGMENT_IDENTIFIER";
    /**
     * Marriage groups read by the input adapter. Each group is sent as a single destination.
     */
    String TAG_LIST_MARRIAGE = "LIST_MARRIAGE";

    String TAG_LIST_SEARCH_DATE = "LIST_SEARCH_DATE";

    /**
     * Entries here may carry ALLOW_WAITLIST. When it is true, USE_NUMBER_OF_TRAVELLERS is left out
     * of the adapted request.
     */
    String TAG_LIST_AVAILABILITY_OPTIONS = "LIST_AVAILABILITY_OPTIONS";

	String TAG_ALLOW_MARRIAGE_BREAK = "ALLOW_MARRIAGE_BREAK";
	
	String TAG_FLIGHT_FOUND = "FLIGHT_FOUND";
	
	// Don't allow exclusion of any route 
	String TAG_ALLOW_EXCLUDED_ROUTE = "ALLOW_EXCLUDED_ROUTE";
}
