package com.dalrotia.ocg.standard.business.fare.datacheck.decode;

import com.dalrotia.ocg.framework.datacheck.DataListCheck;
import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.util.log.Log;

/**
 * This decoder decodes the travellers and itineraries of a direct fare.
 *
 */
public class DirectFareDecode extends DataMapCheck {

	/** Constructor **/
	public DirectFareDecode() {
		Log.info(this, "DirectareDecode()");

		// Travellers are registered before itineraries. Each list element is decoded on its own.
		this.addCheck(new DataListCheck("LIST_TRAVELLER", new TravellerDecode()));
		this.addCheck(new DataListCheck("LIST_ITINERARY", new ItineraryDecode()));
	}

}
