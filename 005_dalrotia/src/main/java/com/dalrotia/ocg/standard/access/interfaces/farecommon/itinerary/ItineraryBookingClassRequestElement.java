package com.dalrotia.ocg.standard.access.interfaces.farecommon.itinerary;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.RequestElement;

/**
 * Booking classes here cover the whole itinerary; per-segment classes use
 * RequestedSegmentBookingClassRequestElement.
 */
public interface ItineraryBookingClassRequestElement extends RequestElement {
	/**
	 * Returns the number of booking classes for this itinerary.
	 */
	public int getNumberOfItineraryBookingClasses();

	/**
	 * Returns the booking class of the itinerary
	 */
	public String getItineraryBookingClass(int bookingClassIndex);
}
