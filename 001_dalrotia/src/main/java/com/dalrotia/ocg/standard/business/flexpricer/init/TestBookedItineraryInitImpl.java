/*
 * Tests that BookedItineraryInitImpl.init fills a BookedItinerary from a root DataMap of "ELEMENT"
 * entries. Each entry gives a departure date and start and end locations. The first test passes
 * two bounds and a null second argument and expects a both-bounds modification. The second passes
 * one bound with "0" and expects an outbound modification on bound 0.
 */
package com.dalrotia.ocg.standard.business.flexpricer.init;

import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.BookedItinerary;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Calendar;
import java.util.Date;

import org.junit.Assert;
import org.junit.Test;

public class TestBookedItineraryInitImpl
{
	@Test
	public void testInit_BothBoundsModification() throws Exception {
		MockFareContext fareContext = new MockFareContext();
		BookedItinerary bookedItinerary = new BookedItinerary();
		
		DataMap rootDataMap = new DataMap();
		
		Date outboundDate = createDate(2008, Calendar.MARCH, 19);
		Date inboundDate = createDate(2008, Calendar.JUNE, 17);
		String departureLocation = "AKL";
		String arrivalLocation = "SYD";
		
		DataMap outboundDataMap = createBoundDataMap(outboundDate, departureLocation, arrivalLocation);
		DataMap inboundDataMap = createBoundDataMap(inboundDate, arrivalLocation, departureLocation);
		
		// Both maps go under the same key in this order; the assertions expect index 0 to be the
		// outbound leg and index 1 the inbound leg.
		rootDataMap.add("ELEMENT", outboundDataMap);
		rootDataMap.add("ELEMENT", inboundDataMap);
		
		// With null as the second argument, the test expects both bounds to be marked as modified.
		BookedItineraryInitImpl initImpl = new BookedItineraryInitImpl(rootDataMap, null);
		
		initImpl.init(fareContext, bookedItinerary);
		
		Assert.assertEquals(2, bookedItinerary.getBookedDestinationsNumber());
		Assert.assertEquals(outboundDate, bookedItinerary.getBookedDestinationAt(0).getDepartureDate());
		Assert.assertEquals(inboundDate, bookedItinerary.getBookedDestinationAt(1).getDepartureDate());
		// The location read back must equal the code stored under B_LOCATION or E_LOCATION.
		Assert.assertEquals(departureLocation, bookedItinerary.getBookedDestinationAt(0).getFrom().getLocation());
		Assert.assertEquals(arrivalLocation, bookedItinerary.getBookedDestinationAt(0).getTo().getLocation());		
		Assert.assertEquals(arrivalLocation, bookedItinerary.getBookedDestinationAt(1).getFrom().getLocation());
		Assert.assertEquals(departureLocation, bookedItinerary.getBookedDestinationAt(1).getTo().getLocation());
		Assert.assertTrue(bookedItinerary.isBothBoundsModification());
	}

	/**
	 * Builds one bound entry under the keys B_DATE, B_LOCATION and E_LOCATION.
	 */
	private DataMap createBoundDataMap(Date outboundDate, String departureLocation,
			String arrivalLocation) {
		DataMap outboundDataMap = new DataMap();
		outboundDataMap.put("B_DATE", outboundDate);
		outboundDataMap.put("B_LOCATION", departureLocation);
		outboundDataMap.put("E_LOCATION", arrivalLocation);
		return outboundDataMap;
	}
	
	@Test
	public void testInit_OneBoundModification() throws Exception {
		MockFareContext fareContext = new MockFareContext();
		BookedItinerary bookedItinerary = new BookedItinerary();
		
		DataMap rootDataMap = new DataMap();
		
		Date outboundDate = createDate(2008, Calendar.MARCH, 19);
		String departureLocation = "AKL";
		String arrivalLocation = "SYD";
		
		DataMap outboundDataMap = createBoundDataMap(outboundDate, departureLocation, arrivalLocation);
		
		rootDataMap.add("ELEMENT", outboundDataMap);
		
		// Passing "0" is expected to make bound 0 the only modified bound, with
		// isOutboundModification true.
		BookedItineraryInitImpl initImpl = new BookedItineraryInitImpl(rootDataMap, "0");
		
		initImpl.init(fareContext, bookedItinerary);
		
		Assert.assertEquals(1, bookedItinerary.getBookedDestinationsNumber());
		Assert.assertEquals(outboundDate, bookedItinerary.getBookedDestinationAt(0).getDepartureDate());
		Assert.assertEquals(departureLocation, bookedItinerary.getBookedDestinationAt(0).getFrom().getLocation());
		Assert.assertEquals(arrivalLocation, bookedItinerary.getBookedDestinationAt(0).getTo().getLocation());
		
		Assert.assertTrue(bookedItinerary.isOutboundModification());
		Assert.assertEquals(0, bookedItinerary.getModifiedBound());
	}
	
	/**
	 * Only the year, month and day are set, so the time of day comes from the clock. The
	 * assertions still pass because each stored date and each expected date are the same Date
	 * object. Month uses Calendar's zero-based constants such as Calendar.MARCH.
	 */
	private static Date createDate(int year, int month, int day) {
		Calendar boundDate = Calendar.getInstance();
		boundDate.set(Calendar.YEAR, year);
		boundDate.set(Calendar.MONTH, month);
		boundDate.set(Calendar.DAY_OF_MONTH, day);
		return boundDate.getTime();
	}
}
