/*
 * Checks how CheckMinimumConnectingTimeResponseImpl turns its outcome into a DataMap for a site
 * context. A response built with true must give TX_STATUS SUCCESS and no LIST_MSG key. A response
 * built with false, and given an ErrorList filled from a ConnectingTimeException, must give
 * TX_STATUS FAIL and a LIST_MSG list whose first entry has NUMBER 11110.
 */
package com.dalrotia.ocg.standard.business.fare.minimumconnectingtime;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.ConnectingTimeException;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class TestCheckMinimumConnectingTimeResponseImpl extends ExtendedTestCase {

	/**
	 * Passes the test name straight on to ExtendedTestCase.
	 */
	public TestCheckMinimumConnectingTimeResponseImpl(String arg0) {
		super(arg0);
	}

	public void testToDataMapSuccess() {
		final SiteContext siteContext = new MockSiteContext("XDEFXDEF", "GB");
		final CheckMinimumConnectingTimeResponseImpl checkResponse = new CheckMinimumConnectingTimeResponseImpl(true);

		DataMap response = checkResponse.toDataMap(siteContext);

		assertTrue("Result should be there", response.isThere("TX_STATUS"));
		String result = response.getString("TX_STATUS");
		assertTrue("Result should be SUCCESS", "SUCCESS".equals(result));

		// With no error list set, the LIST_MSG key must be absent from the map altogether.
		assertTrue("Error list should not be there", !response.isThere("LIST_MSG"));
	}

	public void testToDataMapFail() {
		final SiteContext siteContext = new MockSiteContext("XDEFXDEF", "GB");
		final ErrorList errorList = new ErrorList();
		final FareBaseException ffe = new ConnectingTimeException(FareMessages.NOT_ENOUGH_CONNECTING_TIME, 100, 120, 0);

		// Turns the exception into a user message inside errorList, and that list is where the
		// LIST_MSG entries checked below come from.
		ListMessageHandler.addUserMessageFromException(errorList, ffe);

		final CheckMinimumConnectingTimeResponseImpl checkResponse = new CheckMinimumConnectingTimeResponseImpl(false);
		// The error list is set before toDataMap is called, so the map built at that call can
		// include it.
		checkResponse.setErrorList(errorList);

		DataMap response = checkResponse.toDataMap(siteContext);

		assertTrue("Result should be there", response.isThere("TX_STATUS"));
		String result = response.getString("TX_STATUS");
		assertTrue("Result should be FAIL", "FAIL".equals(result));

		assertTrue("Error list should be there", response.isThere("LIST_MSG"));
		final DataList errors = response.getDataList("LIST_MSG");
		final DataMap minimumConnectingErrorDataMap = errors.getDataMapAt(0);
		// Only the first list entry is read, and its NUMBER must be 11110 for the
		// NOT_ENOUGH_CONNECTING_TIME message.
		Integer errorNumber = minimumConnectingErrorDataMap.getInteger("NUMBER");
		assertEquals("Expected error number is 11110", new Integer(11110), errorNumber);
	}

}
