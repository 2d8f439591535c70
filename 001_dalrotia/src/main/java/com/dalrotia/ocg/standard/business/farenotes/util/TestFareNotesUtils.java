/*
 * Checks FareNotesUtils.isRepriceWithPNR on request maps whose FLOW_SIGNATURE sub-map differs only
 * in BOOKING_TYPE. Value 1 must give true, while 0, 2 and a missing key must give false.
 */
package com.dalrotia.ocg.standard.business.farenotes.util;

import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class TestFareNotesUtils extends ExtendedTestCase
{
	public void testIsRepriceWithPNR()
	{
		DataMap requestDM = new DataMap();

		requestDM.put("FLOW_SIGNATURE", getFlowSignatureDm(0));
		assertEquals("FareNotesUtils.isRepriceWithPNR returned the wrong value", false, FareNotesUtils.isRepriceWithPNR(requestDM));
		requestDM.put("FLOW_SIGNATURE", getFlowSignatureDm(1));
		assertEquals("FareNotesUtils.isRepriceWithPNR returned the wrong value", true, FareNotesUtils.isRepriceWithPNR(requestDM));
		requestDM.put("FLOW_SIGNATURE", getFlowSignatureDm(2));
		assertEquals("FareNotesUtils.isRepriceWithPNR returned the wrong value", false, FareNotesUtils.isRepriceWithPNR(requestDM));	
		// A fresh map with booking type 0 replaces the previous one, so removing the key below
		// affects only this new map and leaves the absent-key case to test.
		requestDM.put("FLOW_SIGNATURE", getFlowSignatureDm(0));
		requestDM.getDataMap("FLOW_SIGNATURE").remove("BOOKING_TYPE");
		assertEquals("FareNotesUtils.isRepriceWithPNR returned the wrong value", false, FareNotesUtils.isRepriceWithPNR(requestDM));
	}

	/**
	 * The initial product is always schedule and the transaction is always faring, so each map
	 * differs only in the boxed booking type.
	 */
	private DataMap getFlowSignatureDm(final int bookingType)
	{

		DataMap flowSignatureDM = new DataMap();
		flowSignatureDM.put("BOOKING_TYPE", Integer.valueOf(bookingType));
		flowSignatureDM.put("INITIAL_PRODUCT", FlowSignature.INITIAL_PRODUCT_SCHEDULE);
		flowSignatureDM.put("TRANSACTION", FlowSignature.TRANSACTION_FARING);

		return flowSignatureDM;
	}
}
