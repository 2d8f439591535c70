package com.dalrotia.ocg.standard.access.interfaces.farecommon.itinerary;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.RequestElement;

/**
 * Carriers here cover the whole itinerary; carrierIndex is bounded by
 * getNumberOfItineraryIncludedCarriers.
 */
public interface ItineraryIncludedCarrierRequestElement extends RequestElement {

	/**
	 * Returns the number of carriers to be used for pricing the itinerary.
	 */
	public int getNumberOfItineraryIncludedCarriers();

	/**
	 * Returns the carrier with the given index
	 */
	public String getItineraryIncludedCarrier(int carrierIndex);
}
