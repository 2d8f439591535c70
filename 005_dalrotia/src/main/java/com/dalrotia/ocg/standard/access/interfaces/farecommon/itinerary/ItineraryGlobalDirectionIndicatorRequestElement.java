package com.dalrotia.ocg.standard.access.interfaces.farecommon.itinerary;

import com.dalrotia.ocg.objectmodel.common.journey.GlobalDirectionIndicatorEnum;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.RequestElement;

/**
 * Global direction indicator of the whole itinerary.
 */
public interface ItineraryGlobalDirectionIndicatorRequestElement extends RequestElement {
	/**
	 * Returns the global direction indicator of the itinerary, or null.
	 */
	public GlobalDirectionIndicatorEnum getItineraryGlobalDirectionIndicator();
}
