package com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.RequestElement;

/**
 * A single flag telling pricing whether YY fares are requested.
 */
public interface YYCommonFareRequestElement extends RequestElement {

	/**
	 * Returns true if an affinity request of YY fares is required through
	 * Pricing segment request
	 */
	public boolean isYYFareRequested();
}
