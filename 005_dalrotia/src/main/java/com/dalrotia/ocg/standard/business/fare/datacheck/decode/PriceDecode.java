package com.dalrotia.ocg.standard.business.fare.datacheck.decode;

import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.util.log.Log;

/**
 * This decoder decodes a price structure
 *
 */
public class PriceDecode extends DataMapCheck {

	/** Constructor **/
	public PriceDecode() {
		// The currency name is the only field a price decode fills in.
		Log.info(this, "PriceDecode()");

		// Currency     
	    this.addCheck(new CurrencyDecode());
	}
}
