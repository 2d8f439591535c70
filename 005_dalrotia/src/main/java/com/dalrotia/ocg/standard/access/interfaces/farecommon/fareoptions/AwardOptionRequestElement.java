package com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.RequestElement;

/**
 * Request element for award pricing: pricing with the miles published by a carrier.
 */
public interface AwardOptionRequestElement extends RequestElement {

	/**
	 * @return true to price with the fares published in miles
	 */
	boolean isPricingWithPublishedMiles();

	/**
	 * @return the carrier that publishes the award fares
	 */
	String getAwardPublishingCarrier();
}
