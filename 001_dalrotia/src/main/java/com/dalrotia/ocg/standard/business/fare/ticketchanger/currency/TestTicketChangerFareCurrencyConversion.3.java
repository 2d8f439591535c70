package com.dalrotia.ocg.standard.business.fare.ticketchanger.currency;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.converter.Converter;
import com.dalrotia.ocg.standard.business.fare.util.FareUtil;
import com.dalrotia.ocg.standard.util.common.CollectionsUtils;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.rmi.RemoteException;

import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.Mockito;
import org.powermock.api.mockito.PowerMockito;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit4.PowerMockRunner;

/**
 * PowerMockRunner is required for PowerMockito to mock Converter and the other classes prepared
 * below.
 */
@RunWith(PowerMockRunner.class)
@PrepareForTest({ SiteContext.class, Converter.class, DataMap.class, FareUtil.class })
public class TestTicketChangerFareCurrencyConversion {
	
	// Runs three conversions in a row on the same fare output (USD, then EUR, then MXN). Each
	// round checks where the converted price lands in the trip-fare lists and in the booked-trip
	// lists.
	@Test
	public void testProcessStringDataMapSiteContext_3Conversions() throws RemoteException{
		// A mock site context, so process runs without a real site setup.
		SiteContext siteContext = new MockSiteContext();
		// The converter is mocked so that no currency service is called. Its answer is fixed by
		// the stub below, whatever request it receives.
		Converter converter = PowerMockito.mock(Converter.class);
		
		DataMap ejbOutput = new DataMap();
		DataMap exchangeRate1 = new DataMap();
		
		//Round 1 data and expected results
		PowerMockito.when(converter.processCurrencyConversion((DataMap) Mockito.any(), (SiteContext) Mockito.any()))
		.thenReturn(exchangeRate1);
		// Target currency for round 1, reassigned before rounds 2 and 3. The same value is written
		// into the stubbed rate so that the asserted code matches the requested one.
		String curerncyTo = "USD";
		// The stubbed conversion result holds two price entries. Index 0 is left empty, and index
		// 1 carries the price and target currency. The currency assertions below read index 1 for
		// the new currency on the trip-fare lists.
		exchangeRate1 = CollectionsUtils.putToSafeDM(exchangeRate1, "LIST_PRICE", new DataList());
		CollectionsUtils.addToSafeDL(exchangeRate1.getAsDataList("LIST_PRICE"), new DataMap());
		CollectionsUtils.addToSafeDL(exchangeRate1.getAsDataList("LIST_PRICE"), new DataMap());
		// The price 2.0 is the same in every round, so the tests tell rounds apart only by
		// currency code, never by amount.
		CollectionsUtils.putToSafeDM(exchangeRate1.getAsDataList("LIST_PRICE").getDataMapAt(1), "PRICE", 2.0);
		CollectionsUtils.putToSafeDM(exchangeRate1.getAsDataList("LIST_PRICE").getDataMapAt(1), "CURRENCY", new DataMap());
		CollectionsUtils.putToSafeDM(exchangeRate1.getAsDataList("LIST_PRICE").getDataMapAt(1).getDataMap("CURRENCY"), "CODE", curerncyTo);
		// NAME is set to the same value as CODE; only CODE is asserted.
		CollectionsUtils.putToSafeDM(exchangeRate1.getAsDataList("LIST_PRICE").getDataMapAt(1).getDataMap("CURRENCY"), "NAME", curerncyTo);
		
		// Only the FareOutput sub-map of the fixture is handed to process, so all paths asserted
		// below are relative to it.
		ejbOutput = fillInDataMap(ejbOutput, static_amounts)
		.getDataMap("FareOutput");
		
		// process returns the updated map and the result is reassigned, so rounds 2 and 3 run on
		// the output of round 1. The size checks on the booked-trip lists depend on this chaining.
		ejbOutput = new TicketChangerFareCurrencyConversion(converter)
				.process(curerncyTo, ejbOutput, siteContext);
		
		Assert.assertNotNull(ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER/LIST_PRICE"));
		// assertEquals(long, long) is used, so the int returned by size() is widened to compare
		// against 2L.
		Assert.assertEquals(2L, ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER/LIST_PRICE").size());
		// SAR at index 0 is expected to come from the fixture built at line 46, since the stub
		// leaves index 0 empty.
		Assert.assertEquals("SAR", ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER/LIST_PRICE").getDataMapAt(0).getString("/CURRENCY/CODE"));
		Assert.assertEquals("USD", ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER/LIST_PRICE").getDataMapAt(1).getString("/CURRENCY/CODE"));
		Assert.assertEquals(2L, ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE").size());
		Assert.assertEquals("SAR", ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE").getDataMapAt(0).getString("/CURRENCY/CODE"));
		Assert.assertEquals("USD", ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE").getDataMapAt(1).getString("/CURRENCY/CODE"));
		Assert.assertEquals(2L, ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE").size());
		Assert.assertEquals("SAR", ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE").getDataMapAt(0).getString("/CURRENCY/CODE"));
		Assert.assertEquals("USD", ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE").getDataMapAt(1).getString("/CURRENCY/CODE"));
		Assert.assertEquals(2L, ejbOutput.getDataList("/TRIP_FARE/LIST_TRIP_PRICE").size());
		Assert.assertEquals("SAR", ejbOutput.getDataList("/TRIP_FARE/LIST_TRIP_PRICE").getDataMapAt(0).getString("/CURRENCY/CODE"));
		Assert.assertEquals("USD", ejbOutput.getDataList("/TRIP_FARE/LIST_TRIP_PRICE").getDataMapAt(1).getString("/CURRENCY/CODE"));
		Assert.assertNotNull(ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE"));
		Assert.assertEquals(2L, ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE").size());
		// In the booked-trip lists the order is reversed compared with the trip-fare lists: the
		// converted USD entry sits at index 0 and SAR at index 1.
		Assert.assertEquals("USD", ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE").getDataMapAt(0).getString("/CURRENCY/CODE"));
		Assert.assertEquals("SAR", ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE").getDataMapAt(1).getString("/CURRENCY/CODE"));
		Assert.assertEquals(2L, ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE").size());
		Assert.assertEquals("USD", ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE").getDataMapAt(0).getString("/CURRENCY/CODE"));
		Assert.assertEquals("SAR", ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE").getDataMapAt(1).getString("/CURRENCY/CODE"));
		Assert.assertEquals(2L, ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE").size());
		Assert.assertEquals("USD", ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE").getDataMapAt(0).getString("/CURRENCY/CODE"));
		Assert.assertEquals("SAR", ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE").getDataMapAt(1).getString("/CURRENCY/CODE"));
		Assert.assertEquals(2L, ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE").size());
		Assert.assertEquals("USD", ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE").getDataMapAt(0).getString("/CURRENCY/CODE"));
		Assert.assertEquals("SAR", ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE").getDataMapAt(1).getString("/CURRENCY/CODE"));
		
		//Round 2 data and expected results
		
		curerncyTo = "EUR";
		
		// The stub set up before round 1 keeps returning this same instance, so each round clears
		// and refills it in place; assigning a new DataMap to exchangeRate1 here would leave the
		// converter returning the previous round's rates.
		exchangeRate1.clear();
		exchangeRate1 = CollectionsUtils.putToSafeDM(exchangeRate1, "LIST_PRICE", new DataList());
		CollectionsUtils.addToSafeDL(exchangeRate1.getAsDataList("LIST_PRICE"), new DataMap());
		CollectionsUtils.addToSafeDL(exchangeRate1.getAsDataList("LIST_PRICE"), new DataMap());
		CollectionsUtils.putToSafeDM(exchangeRate1.getAsDataList("LIST_PRICE").getDataMapAt(1), "PRICE", 2.0);
		CollectionsUtils.putToSafeDM(exchangeRate1.getAsDataList("LIST_PRICE").getDataMapAt(1), "CURRENCY", new DataMap());
		CollectionsUtils.putToSafeDM(exchangeRate1.getAsDataList("LIST_PRICE").getDataMapAt(1).getDataMap("CURRENCY"), "CODE", curerncyTo);
		CollectionsUtils.putToSafeDM(exchangeRate1.getAsDataList("LIST_PRICE").getDataMapAt(1).getDataMap("CURRENCY"), "NAME", curerncyTo);
		
		// The same converter mock is passed to a new instance each round. Only the contents of
		// exchangeRate1 change between rounds.
		ejbOutput = new TicketChangerFareCurrencyConversion(converter)
		.process(curerncyTo, ejbOutput, siteContext);

		Assert.assertNotNull(ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER/LIST_PRICE"));
		// The trip-fare lists stay at 2 entries across rounds. The source SAR entry stays at index
		// 0 and index 1 is overwritten with the new target currency, never appended.
		Assert.assertEquals(2L, ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER/LIST_PRICE").size());
		Assert.assertEquals("SAR", ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER/LIST_PRICE").getDataMapAt(0).getString("/CURRENCY/CODE"));
		Assert.assertEquals("EUR", ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER/LIST_PRICE").getDataMapAt(1).getString("/CURRENCY/CODE"));
		Assert.assertEquals(2L, ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE").size());
		Assert.assertEquals("SAR", ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE").getDataMapAt(0).getString("/CURRENCY/CODE"));
		Assert.assertEquals("EUR", ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE").getDataMapAt(1).getString("/CURRENCY/CODE"));
		Assert.assertEquals(2L, ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE").size());
		Assert.assertEquals("SAR", ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE").getDataMapAt(0).getString("/CURRENCY/CODE"));
		Assert.assertEquals("EUR", ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE").getDataMapAt(1).getString("/CURRENCY/CODE"));
		Assert.assertEquals(2L, ejbOutput.getDataList("/TRIP_FARE/LIST_TRIP_PRICE").size());
		Assert.assertEquals("SAR", ejbOutput.getDataList("/TRIP_FARE/LIST_TRIP_PRICE").getDataMapAt(0).getString("/CURRENCY/CODE"));
		Assert.assertEquals("EUR", ejbOutput.getDataList("/TRIP_FARE/LIST_TRIP_PRICE").getDataMapAt(1).getString("/CURRENCY/CODE"));
		Assert.assertNotNull(ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE"));
		// The booked-trip lists grow from 2 to 3 on the second conversion: the USD entry from
		// round 1 and the original SAR entry stay in front, and EUR is appended at index 2.
		Assert.assertEquals(3L, ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE").size());
		Assert.assertEquals("USD", ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE").getDataMapAt(0).getString("/CURRENCY/CODE"));
		Assert.assertEquals("SAR", ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE").getDataMapAt(1).getString("/CURRENCY/CODE"));
		Assert.assertEquals("EUR", ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE").getDataMapAt(2).getString("/CURRENCY/CODE"));
		Assert.assertEquals(3L, ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE").size());
		Assert.assertEquals("USD", ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE").getDataMapAt(0).getString("/CURRENCY/CODE"));
		Assert.assertEquals("SAR", ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE").getDataMapAt(1).getString("/CURRENCY/CODE"));
		Assert.assertEquals("EUR", ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE").getDataMapAt(2).getString("/CURRENCY/CODE"));
		Assert.assertEquals(3L, ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE").size());
		Assert.assertEquals("USD", ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE").getDataMapAt(0).getString("/CURRENCY/CODE"));
		Assert.assertEquals("SAR", ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE").getDataMapAt(1).getString("/CURRENCY/CODE"));
		Assert.assertEquals("EUR", ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE").getDataMapAt(2).getString("/CURRENCY/CODE"));
		Assert.assertEquals(3L, ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE").size());
		Assert.assertEquals("USD", ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE").getDataMapAt(0).getString("/CURRENCY/CODE"));
		Assert.assertEquals("SAR", ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE").getDataMapAt(1).getString("/CURRENCY/CODE"));
		Assert.assertEquals("EUR", ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE").getDataMapAt(2).getString("/CURRENCY/CODE"));
		
		//Round 3 data and expected results
		curerncyTo = "MXN";
		
		// Same in-place refill as in round 2, now with MXN as the target currency.
		exchangeRate1.clear();
		exchangeRate1 = CollectionsUtils.putToSafeDM(exchangeRate1, "LIST_PRICE", new DataList());
		CollectionsUtils.addToSafeDL(exchangeRate1.getAsDataList("LIST_PRICE"), new DataMap());
		CollectionsUtils.addToSafeDL(exchangeRate1.getAsDataList("LIST_PRICE"), new DataMap());
		CollectionsUtils.putToSafeDM(exchangeRate1.getAsDataList("LIST_PRICE").getDataMapAt(1), "PRICE", 2.0);
		CollectionsUtils.putToSafeDM(exchangeRate1.getAsDataList("LIST_PRICE").getDataMapAt(1), "CURRENCY", new DataMap());
		CollectionsUtils.putToSafeDM(exchangeRate1.getAsDataList("LIST_PRICE").getDataMapAt(1).getDataMap("CURRENCY"), "CODE", curerncyTo);
		CollectionsUtils.putToSafeDM(exchangeRate1.getAsDataList("LIST_PRICE").getDataMapAt(1).getDataMap("CURRENCY"), "NAME", curerncyTo);
		
		ejbOutput = new TicketChangerFareCurrencyConversion(converter)
		.process(curerncyTo, ejbOutput, siteContext);
		
		Assert.assertNotNull(ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER/LIST_PRICE"));
		Assert.assertEquals(2L, ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER/LIST_PRICE").size());
		Assert.assertEquals("SAR", ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER/LIST_PRICE").getDataMapAt(0).getString("/CURRENCY/CODE"));
		Assert.assertEquals("MXN", ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER/LIST_PRICE").getDataMapAt(1).getString("/CURRENCY/CODE"));
		Assert.assertEquals(2L, ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE").size());
		Assert.assertEquals("SAR", ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE").getDataMapAt(0).getString("/CURRENCY/CODE"));
		Assert.assertEquals("MXN", ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE").getDataMapAt(1).getString("/CURRENCY/CODE"));
		Assert.assertEquals(2L, ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE").size());
		Assert.assertEquals("SAR", ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE").getDataMapAt(0).getString("/CURRENCY/CODE"));
		Assert.assertEquals("MXN", ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE").getDataMapAt(1).getString("/CURRENCY/CODE"));
		Assert.assertEquals(2L, ejbOutput.getDataList("/TRIP_FARE/LIST_TRIP_PRICE").size());
		Assert.assertEquals("SAR", ejbOutput.getDataList("/TRIP_FARE/LIST_TRIP_PRICE").getDataMapAt(0).getString("/CURRENCY/CODE"));
		Assert.assertEquals("MXN", ejbOutput.getDataList("/TRIP_FARE/LIST_TRIP_PRICE").getDataMapAt(1).getString("/CURRENCY/CODE"));
		Assert.assertNotNull(ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE"));
		// After the third conversion the booked-trip lists stay at 3 entries. MXN takes index 2 in
		// place of EUR, so only the latest conversion is kept there, while the USD entry at index
		// 0 survives every later round.
		Assert.assertEquals(3L, ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE").size());
		Assert.assertEquals("USD", ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE").getDataMapAt(0).getString("/CURRENCY/CODE"));
		Assert.assertEquals("SAR", ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE").getDataMapAt(1).getString("/CURRENCY/CODE"));
		Assert.assertEquals("MXN", ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE").getDataMapAt(2).getString("/CURRENCY/CODE"));
		Assert.assertEquals(3L, ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE").size());
		Assert.assertEquals("USD", ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE").getDataMapAt(0).getString("/CURRENCY/CODE"));
		Assert.assertEquals("SAR", ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE").getDataMapAt(1).getString("/CURRENCY/CODE"));
		Assert.assertEquals("MXN", ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE").getDataMapAt(2).getString("/CURRENCY/CODE"));
		Assert.assertEquals(3L, ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE").size());
		Assert.assertEquals("USD", ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE").getDataMapAt(0).getString("/CURRENCY/CODE"));
		Assert.assertEquals("SAR", ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE").getDataMapAt(1).getString("/CURRENCY/CODE"));
		Assert.assertEquals("MXN", ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE").getDataMapAt(2).getString("/CURRENCY/CODE"));
		Assert.assertEquals(3L, ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE").size());
		Assert.assertEquals("USD", ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE").getDataMapAt(0).getString("/CURRENCY/CODE"));
		Assert.assertEquals("SAR", ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE").getDataMapAt(1).getString("/CURRENCY/CODE"));
		Assert.assertEquals("MXN", ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE").getDataMapAt(2).getString("/CURRENCY/CODE"));
	}
}
