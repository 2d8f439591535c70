package com.dalrotia.ocg.standard.business.fare.datacheck.decode;

import com.dalrotia.ocg.framework.datacheck.DataListCheck;
import com.dalrotia.ocg.util.log.Log;

/**
 * Decodes a recommendation: the trip fare and its itineraries.
 */
public class RecommendationDecode extends TripFareDecode {
	/**
	 * Constructor
	 */
	public RecommendationDecode() {
		Log.info(this, "RecommendationDecode()");
				
		// The super constructor runs first, so the inherited trip fare checks come before this
		// itinerary decoding.
		this.addCheck(
			new DataListCheck("LIST_ITINERARY", new ItineraryDecode()));
	}
}
