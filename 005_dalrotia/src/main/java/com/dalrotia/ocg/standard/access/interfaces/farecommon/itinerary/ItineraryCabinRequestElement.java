package com.dalrotia.ocg.standard.access.interfaces.farecommon.itinerary;

import com.dalrotia.ocg.objectmodel.air.AirCabin;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.RequestElement;

/**
 * Cabins here cover the whole itinerary.
 */
public interface ItineraryCabinRequestElement extends RequestElement {
	/**
	 * Returns the number of cabins for this itinerary.
	 */
	public int getNumberOfItineraryCabins();

	/**
	 * Returns the cabin of the itinerary.
	 */
	public AirCabin getItineraryCabin(int cabinIndex);
}
