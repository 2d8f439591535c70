package com.dalrotia.ocg.standard.business.tripplan.helper.webfare;

import com.dalrotia.ocg.standard.business.tripplan.helper.common.IAbstractItineraryHelper;

/**
 *	WebFareElement helper interface
 */
public interface IWebFareElementHelper extends IAbstractItineraryHelper {
	/**
	 * Returns the same element type as getListSegmentHelper. Implementations must provide both
	 * methods.
	 */
	public IWebFareSegmentHelper[] getIListSegmentHelper();

	/**
	 * Gets the list of segments of this traveller fare item
	 */
	public IWebFareSegmentHelper[] getListSegmentHelper();

}
