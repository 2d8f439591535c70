package com.dalrotia.ocg.standard.business.fare.datacheck.decode;

import com.dalrotia.ocg.framework.datacheck.DataListCheck;
import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.util.log.Log;

/**
 * This decoder decode a Pnr.
 *
 */
public class PnrDecode extends DataMapCheck {

	/** Constructor **/
	public PnrDecode() {
		// Registers price decoding for each LIST_PNR_PRICE element, then ticket decoding for each
		// LIST_TRAVELLER_TYPE element.
		Log.info(this, "PnrDecode()");

		// Pnr prices
	    this.addCheck(new DataListCheck("LIST_PNR_PRICE", new PriceDecode()));

		// Tickets per traveller type
	    this.addCheck(new DataListCheck("LIST_TRAVELLER_TYPE", new TicketDecode()));
	}

}
