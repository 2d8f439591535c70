package com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.RequestElement;

/**
 * Point of sale and point of ticketing overrides.
 */
public interface PointOfSalePointOfTicketingRequestElement extends RequestElement {
	/**
	 * Returns the point of sale, or null.
	 */
	public String getPOS();

	/**
	 * Returns the point of ticketing, or null.
	 */
	public String getPOT();
}
