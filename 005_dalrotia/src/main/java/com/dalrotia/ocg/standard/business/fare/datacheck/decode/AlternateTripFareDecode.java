package com.dalrotia.ocg.standard.business.fare.datacheck.decode;

import com.dalrotia.ocg.framework.datacheck.DataListCheck;
import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.util.log.Log;

/**
 * This decoder decodes the trip prices and the Pnrs of an alternate trip fare.
 * 
 */
public class AlternateTripFareDecode extends DataMapCheck {

	/** Constructor **/
	public AlternateTripFareDecode() {
		Log.info(this, "AlternateTripFareDecode()");

		// Trip prices are registered before PNRs. Each element of LIST_TRIP_PRICE and LIST_PNR
		// goes through its own decoder.
		this.addCheck(
			new DataListCheck("LIST_TRIP_PRICE", new PriceDecode()));
		this.addCheck(
			new DataListCheck("LIST_PNR", new PnrDecode()));
	}
}
