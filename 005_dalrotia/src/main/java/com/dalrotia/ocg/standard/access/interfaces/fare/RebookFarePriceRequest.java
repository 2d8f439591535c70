/*
 * Itinerary pricing request with a flag to ignore changes made after faring.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

public interface RebookFarePriceRequest extends PriceItineraryRequestInterface {
	public boolean ignoreChangeAfterFaring();
}
