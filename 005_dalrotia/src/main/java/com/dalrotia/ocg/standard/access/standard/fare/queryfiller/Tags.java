/*
 * Holds string constants for the reprice fillers: query IDs for the lowest-fare and booking-class
 * queries in two naming forms, keys for override and pricing option elements, and the segment
 * reference qualifier. Fields of an interface are implicitly public, static and final.
 */
package com.dalrotia.ocg.standard.access.standard.fare.queryfiller;

public interface Tags {

	//queriesID
	final static String REPRICE_WITH_LOWEST_FARE_APIv2 = "PoweredTicketChanger_RePricePNRWithLowestFare";
	/**
	 * The booking-class filler looks up its data under this tag when the flag is false, and under
	 * REPRICE_WITH_BOOKING_CLASS when the flag is true.
	 */
	final static String REPRICE_WITH_BOOKING_CLASS_APIv2 = "PoweredTicketChanger_RePricePNRWithBookingClass";
	final static String REPRICE_WITH_LOWEST = "Ticket_RepricePNRWithLowestFare";
	final static String REPRICE_WITH_BOOKING_CLASS = "Ticket_RepricePNRWithBookingClass";
	final static String ATTRIBUTE_DESCRIPTION = "attributeDescription";
	final static String ATTRIBUTE_DETAILS = "attributeDetails";
	final static String ATTRIBUTE_TYPE = "attributeType";
	final static String ORIGINAL_PRICING_OPTIONS_GROUP="originalPricingOptionsGroup";
	/**
	 * processPricingFareBase looks up the pricing options group under this key, spelled as given,
	 * and stores the fare bases in it.
	 */
	final static String REISSUEL_PRICING_OPTIONS_GROUP="reissuelPricingOptionsGroup";
	final static String OVERRIDE_INFORMATION="overrideInformation";
	final static String PRICING_FARE_BASE="pricingFareBase";
	/**
	 * This qualifier is paired with the 1-based fare basis index to form each segment reference.
	 */
	final static String REFERENCE_QUALIFIER_SEG_TYPE = "S";
		
}
