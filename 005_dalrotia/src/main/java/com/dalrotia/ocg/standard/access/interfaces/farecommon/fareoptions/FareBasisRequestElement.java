package com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.RequestElement;

/**
 * Request element for the fare basis forced on the priced segments, with the dates it applies to.
 */
public interface FareBasisRequestElement extends RequestElement {

	/**
	 * What a date given with a forced fare basis stands for.
	 */
	enum FareBasisDateQualifier {
		/** The date of travel the fare basis is priced for. */
		TRAVEL_DATE,
		/** The ticketing date the fare basis is priced for. */
		TICKETING_DATE
	}
}
