package com.dalrotia.ocg.standard.business.multiplefares.concurrent;

import com.dalrotia.ocg.standard.business.farecommon.entity.PriceInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;

import org.junit.Assert;
import org.junit.Test;

public class TestConcurrentCall
{
	/**
	 * The trips of a successful response go into the trip list, and so does its price info when
	 * the list has none yet.
	 */
	@Test
	public void testUpdateTripListTakesThePriceInfoOfAResponse() throws Exception
	{
		MultipleFaresResponse faresResponse = new MultipleFaresResponse();
		faresResponse.addTrip(new Trip());
		PriceInfo priceInfo = new PriceInfo();
		faresResponse.addPriceInfo(priceInfo);
		MultipleFaresConcurrentResponse response = new MultipleFaresConcurrentResponse();
		response.setResponse(faresResponse);
		ConcurrentCall concurrentCall = new ConcurrentCall();
		concurrentCall.m_responses.add(response);
		TripList tripList = new TripList();

		concurrentCall.updateTripList(tripList);

		Assert.assertEquals(1, tripList.getNumberOfTrips());
		Assert.assertTrue(tripList.hasPriceInfo());
		Assert.assertSame(priceInfo, tripList.getPriceInfoAt(0));
	}
}
