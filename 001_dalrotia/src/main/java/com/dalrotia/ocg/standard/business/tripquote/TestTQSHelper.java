/*
 * Checks that TQSHelper.getDepartureDateDiff returns a negative minute count when the departure
 * comes before the requested time.
 */
package com.dalrotia.ocg.standard.business.tripquote;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class TestTQSHelper extends ExtendedTestCase implements Tags {

	public TestTQSHelper(String arg0) {
		super(arg0);
	}

	/**
	 * A departure at 11:55 is 5 minutes before the requested 12:00, across the hour boundary.
	 */
	public void testGetDepartureDateDiffInMinutes()
	{
		DataMap recommendation = new DataMap();
		// Carrier id 0 points the segment at the only carrier entry, which is added to the
		// dictionary below and holds the departure date.
		recommendation.addSubDataMap(LIST_ITINERARY).putSubDataMap(ELEMENT).addSubDataMap(LIST_SEGMENT).put(CARRIER_ID, Integer.valueOf(0));
		DataMap airSearchResult = new DataMap();
		airSearchResult.putSubDataMap(DICTIONARY).addSubDataMap(LIST_CARRIER).put(B_DATE, "Fri Jan 01 11:55:00 GMT 2010");

		// The requested time 201001011200L is read here as 12:00 on the same day as the departure
		// date string, so 11:55 gives -5.
		assertEquals(-5, TQSHelper.getDepartureDateDiff(recommendation, airSearchResult, 201001011200L));
	}
}
