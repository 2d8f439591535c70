package com.dalrotia.ocg.standard.business.fare.datacheck.decode;

import com.dalrotia.ocg.framework.datacheck.DataListCheck;
import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.util.log.Log;

/**
 * The LIST_TRIP_FARE contains several recommendations,
 * each provided with some pricing info.
 */
public class MultipleTripFareDecode extends DataMapCheck {

	/** Constructor**/
	public MultipleTripFareDecode() {
		Log.info(this, "MultipleTripFareDecode()");

		// Every LIST_TRIP_FARE element is decoded as a trip fare by one shared decoder instance.
		this.addCheck(
			new DataListCheck("LIST_TRIP_FARE", new TripFareDecode()));
	}

}
