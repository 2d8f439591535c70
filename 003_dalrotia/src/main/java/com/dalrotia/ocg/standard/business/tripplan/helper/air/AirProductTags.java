/*
 * Key names for air product data: pricing solutions, cancel time limits, itinerary, segments, trip
 * prices and fare families. It builds on AirProductSingleFareTags, so any implementer also
 * inherits those constants.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.air;

public interface AirProductTags extends AirProductSingleFareTags {

	String LIST_PRICING_SOLUTION = "LIST_PRICING_SOLUTION";
    String LIST_CANCEL_TIME_LIMIT = "LIST_CANCEL_TIME_LIMIT";
    String LIST_CANCEL_WARN_TIME_LIMIT = "LIST_CANCEL_WARN_TIME_LIMIT";
	String COMPANY = "COMPANY";

	String DESCRIPTION = "DESCRIPTION";
	/**
	 * B_LOCATION, E_LOCATION and LIST_CABIN share names with AirSegmentTags; a class implementing
	 * both interfaces must qualify them, because Java rejects the bare name as ambiguous.
	 */
	String B_LOCATION = "B_LOCATION";
	String E_LOCATION = "E_LOCATION";
	String B_DATE = "B_DATE";
	String E_DATE = "E_DATE";

	String LIST_ITINERARY = "LIST_ITINERARY";
	String ELEMENT = "ELEMENT";
	String LIST_SEGMENT = "LIST_SEGMENT";
	// Used for getting class in tripplan's Air elements and copied to generated fare
	String LIST_CABIN = "LIST_CABIN";
	String LIST_RBD = "LIST_RBD";
	String STATUS = "STATUS";
	
	String AVAILABILITY_STATUS = "AVAILABILITY_STATUS";
	String AIR = "AIR";
	String IS_AIR_TICKETED = "IS_AIR_TICKETED";
	String IS_AIR_MODIFIED = "IS_AIR_MODIFIED";
	String TRIP_FARE = "TRIP_FARE";
	String LIST_TRIP_PRICE = "LIST_TRIP_PRICE";
	String ELEMENT_ITEM_ID = "ITEM_ID";
    String FARE_FAMILY_DICTIONARY = "FARE_FAMILY_DICTIONARY";
	
	// non-site-configurable fare family
	String LIST_FARE_FAMILY = "LIST_FARE_FAMILY";

	// site-configurable fare family
	String COMMERCIAL_FARE_FAMILY = "COMMERCIAL_FARE_FAMILY";
}
