package com.dalrotia.ocg.standard.business.multiplefares.concurrent;

import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;

import org.junit.Test;

public class TestMultipleFaresRequest
{
	/**
	 * Without faring data no request can be built, and the failure reaches the caller instead of
	 * leaving it a query whose requests are missing.
	 */
	@Test(expected = NullPointerException.class)
	public void testAQueryWithoutFaringDataIsNotBuilt() throws Exception
	{
		new MultipleFaresRequest(null, null, null, new TravellerGroup(), null, new Itinerary(), new TripList(), null, false, null);
	}
}
