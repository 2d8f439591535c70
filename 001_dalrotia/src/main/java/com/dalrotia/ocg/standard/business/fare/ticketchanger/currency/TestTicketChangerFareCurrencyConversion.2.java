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
 * PowerMockRunner with these prepared classes is what lets PowerMockito mock Converter below;
 * without the runner and preparation, the mocking step on line 33 cannot rely on PowerMock.
 */
@RunWith(PowerMockRunner.class)
@PrepareForTest(value = { SiteContext.class, Converter.class,
		DataMap.class, FareUtil.class })
public class TestTicketChangerFareCurrencyConversion {

	@Test
	public void testProcessStringDataMapSiteContext_SameIssueReissue()
			throws RemoteException {

		// prepare required input variables
		SiteContext siteContext = new MockSiteContext();
		// The converter is mocked, so the conversion result is exactly the exchangeRate content
		// built below, whatever currency code is requested.
		Converter converter = PowerMockito.mock(Converter.class);

		DataMap ejbOutput = new DataMap();
		// thenReturn keeps the object referenced at stubbing time. The entries added below reach
		// the converter's result only while putToSafeDM keeps returning this same map.
		DataMap exchangeRate = new DataMap();
		// define exchange rate value and currencies
		PowerMockito.when(converter.processCurrencyConversion((DataMap) Mockito.any(), (SiteContext) Mockito.any())).thenReturn(exchangeRate);

		String curerncyTo = "USD";

		// The converter result mirrors a price list with two entries. Index 0 stays an empty map,
		// and index 1 carries the converted price 2.0 in the target currency.
		exchangeRate = CollectionsUtils.putToSafeDM(exchangeRate, "LIST_PRICE",
				new DataList());
		// Both entries must exist before index 1 is filled, since getDataMapAt(1) is read
		// directly.
		CollectionsUtils.addToSafeDL(exchangeRate.getAsDataList("LIST_PRICE"), new DataMap());
		CollectionsUtils.addToSafeDL(exchangeRate.getAsDataList("LIST_PRICE"), new DataMap());
		CollectionsUtils.putToSafeDM(
				exchangeRate.getAsDataList("LIST_PRICE").getDataMapAt(1),
				"PRICE", 2.0);
		// CURRENCY is a nested map, so the assertions read the code through the "/CURRENCY/CODE"
		// path.
		CollectionsUtils.putToSafeDM(
				exchangeRate.getAsDataList("LIST_PRICE").getDataMapAt(1),
				"CURRENCY", new DataMap());
		CollectionsUtils.putToSafeDM(exchangeRate.getAsDataList("LIST_PRICE")
				.getDataMapAt(1).getDataMap("CURRENCY"), "CODE", curerncyTo);
		CollectionsUtils.putToSafeDM(exchangeRate.getAsDataList("LIST_PRICE")
				.getDataMapAt(1).getDataMap("CURRENCY"), "NAME", curerncyTo);

		// Fill DataMap with input data
		ejbOutput = fillInDataMap(ejbOutput, static_amounts11).getDataMap(
				"FareOutput");

		// Every price list asserted below must end with two entries: the original SAR price at
		// index 0 and the target currency at index 1. This holds at traveller, traveller type, PNR
		// and trip level.
		ejbOutput = new TicketChangerFareCurrencyConversion(converter).process(
				curerncyTo, ejbOutput, siteContext);

		// Current-trip lists under /TRIP_FARE come first; the same rule is then checked under
		// /BOOKED_TRIP.
		Assert.assertNotNull(ejbOutput
				.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER/LIST_PRICE"));
		Assert.assertEquals(
				2,
				ejbOutput
						.getDataList(
								"/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER/LIST_PRICE")
						.size());
		Assert.assertEquals(
				"SAR",
				ejbOutput
						.getDataList(
								"/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER/LIST_PRICE")
						.getDataMapAt(0).getString("/CURRENCY/CODE"));
		Assert.assertEquals(
				"USD",
				ejbOutput
						.getDataList(
								"/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER/LIST_PRICE")
						.getDataMapAt(1).getString("/CURRENCY/CODE"));

		Assert.assertEquals(
				2,
				ejbOutput
						.getDataList(
								"/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE")
						.size());
		Assert.assertEquals(
				"SAR",
				ejbOutput
						.getDataList(
								"/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE")
						.getDataMapAt(0).getString("/CURRENCY/CODE"));
		Assert.assertEquals(
				"USD",
				ejbOutput
						.getDataList(
								"/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE")
						.getDataMapAt(1).getString("/CURRENCY/CODE"));

		Assert.assertEquals(
				2,
				ejbOutput
						.getDataList(
								"/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE")
						.size());
		Assert.assertEquals(
				"SAR",
				ejbOutput
						.getDataList(
								"/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE")
						.getDataMapAt(0).getString("/CURRENCY/CODE"));
		Assert.assertEquals(
				"USD",
				ejbOutput
						.getDataList(
								"/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE")
						.getDataMapAt(1).getString("/CURRENCY/CODE"));

		Assert.assertEquals(2,
				ejbOutput.getDataList("/TRIP_FARE/LIST_TRIP_PRICE").size());
		Assert.assertEquals(
				"SAR",
				ejbOutput.getDataList("/TRIP_FARE/LIST_TRIP_PRICE")
						.getDataMapAt(0).getString("/CURRENCY/CODE"));
		Assert.assertEquals(
				"USD",
				ejbOutput.getDataList("/TRIP_FARE/LIST_TRIP_PRICE")
						.getDataMapAt(1).getString("/CURRENCY/CODE"));

		// second input from book trip
		Assert.assertNotNull(ejbOutput
				.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE"));
		// The booked trip is converted in the same call, with the same two-entry result as the
		// current trip.
		Assert.assertEquals(
				2,
				ejbOutput.getDataList(
						"/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE")
						.size());
		Assert.assertEquals(
				"SAR",
				ejbOutput
						.getDataList(
								"/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE")
						.getDataMapAt(0).getString("/CURRENCY/CODE"));
		Assert.assertEquals(
				"USD",
				ejbOutput
						.getDataList(
								"/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE")
						.getDataMapAt(1).getString("/CURRENCY/CODE"));

		Assert.assertEquals(
				2,
				ejbOutput
						.getDataList(
								"/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE")
						.size());
		Assert.assertEquals(
				"SAR",
				ejbOutput
						.getDataList(
								"/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE")
						.getDataMapAt(0).getString("/CURRENCY/CODE"));
		Assert.assertEquals(
				"USD",
				ejbOutput
						.getDataList(
								"/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE")
						.getDataMapAt(1).getString("/CURRENCY/CODE"));

		Assert.assertEquals(
				2,
				ejbOutput
						.getDataList(
								"/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE")
						.size());
		Assert.assertEquals(
				"SAR",
				ejbOutput
						.getDataList(
								"/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE")
						.getDataMapAt(0).getString("/CURRENCY/CODE"));
		Assert.assertEquals(
				"USD",
				ejbOutput
						.getDataList(
								"/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE")
						.getDataMapAt(1).getString("/CURRENCY/CODE"));

		Assert.assertEquals(2, ejbOutput.getDataList(
				"/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE").size());
		Assert.assertEquals(
				"SAR",
				ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE")
						.getDataMapAt(0).getString("/CURRENCY/CODE"));
		Assert.assertEquals(
				"USD",
				ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE")
						.getDataMapAt(1).getString("/CURRENCY/CODE"));

		// test again with Currency Code = EUR
		curerncyTo = "EUR";
		// The stub still returns this instance, so it is cleared and refilled rather than
		// replaced. A new DataMap assigned here would not be seen by the converter mock.
		exchangeRate.clear();
		// Same layout as the first pass, with index 1 now carrying EUR.
		exchangeRate = CollectionsUtils.putToSafeDM(exchangeRate, "LIST_PRICE",
				new DataList());
		CollectionsUtils.addToSafeDL(exchangeRate.getAsDataList("LIST_PRICE"), new DataMap());
		CollectionsUtils.addToSafeDL(exchangeRate.getAsDataList("LIST_PRICE"), new DataMap());
		CollectionsUtils.putToSafeDM(
				exchangeRate.getAsDataList("LIST_PRICE").getDataMapAt(1),
				"PRICE", 2.0);
		CollectionsUtils.putToSafeDM(
				exchangeRate.getAsDataList("LIST_PRICE").getDataMapAt(1),
				"CURRENCY", new DataMap());
		CollectionsUtils.putToSafeDM(exchangeRate.getAsDataList("LIST_PRICE")
				.getDataMapAt(1).getDataMap("CURRENCY"), "CODE", curerncyTo);
		CollectionsUtils.putToSafeDM(exchangeRate.getAsDataList("LIST_PRICE")
				.getDataMapAt(1).getDataMap("CURRENCY"), "NAME", curerncyTo);

		// The input is the output of the first pass, which already holds a USD entry at index 1.
		// The sizes asserted below stay at 2, so a second conversion must replace that entry
		// rather than append a third. Index 0 must still be SAR, so the original price is never
		// overwritten by a repeated conversion.
		ejbOutput = new TicketChangerFareCurrencyConversion(converter).process(
				curerncyTo, ejbOutput, siteContext);

		Assert.assertNotNull(ejbOutput
				.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER/LIST_PRICE"));
		Assert.assertEquals(
				2,
				ejbOutput
						.getDataList(
								"/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER/LIST_PRICE")
						.size());
		Assert.assertEquals(
				"SAR",
				ejbOutput
						.getDataList(
								"/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER/LIST_PRICE")
						.getDataMapAt(0).getString("/CURRENCY/CODE"));
		Assert.assertEquals(
				"EUR",
				ejbOutput
						.getDataList(
								"/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER/LIST_PRICE")
						.getDataMapAt(1).getString("/CURRENCY/CODE"));

		Assert.assertEquals(
				2,
				ejbOutput
						.getDataList(
								"/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE")
						.size());
		Assert.assertEquals(
				"SAR",
				ejbOutput
						.getDataList(
								"/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE")
						.getDataMapAt(0).getString("/CURRENCY/CODE"));
		Assert.assertEquals(
				"EUR",
				ejbOutput
						.getDataList(
								"/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE")
						.getDataMapAt(1).getString("/CURRENCY/CODE"));

		Assert.assertEquals(
				2,
				ejbOutput
						.getDataList(
								"/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE")
						.size());
		Assert.assertEquals(
				"SAR",
				ejbOutput
						.getDataList(
								"/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE")
						.getDataMapAt(0).getString("/CURRENCY/CODE"));
		Assert.assertEquals(
				"EUR",
				ejbOutput
						.getDataList(
								"/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE")
						.getDataMapAt(1).getString("/CURRENCY/CODE"));

		Assert.assertEquals(2,
				ejbOutput.getDataList("/TRIP_FARE/LIST_TRIP_PRICE").size());
		Assert.assertEquals(
				"SAR",
				ejbOutput.getDataList("/TRIP_FARE/LIST_TRIP_PRICE")
						.getDataMapAt(0).getString("/CURRENCY/CODE"));
		Assert.assertEquals(
				"EUR",
				ejbOutput.getDataList("/TRIP_FARE/LIST_TRIP_PRICE")
						.getDataMapAt(1).getString("/CURRENCY/CODE"));

		// second input from book trip
		Assert.assertNotNull(ejbOutput
				.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE"));
		// The booked trip follows the same replace-not-append rule on the second pass: two
		// entries, SAR first, EUR second.
		Assert.assertEquals(
				2,
				ejbOutput.getDataList(
						"/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE")
						.size());
		Assert.assertEquals(
				"SAR",
				ejbOutput
						.getDataList(
								"/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE")
						.getDataMapAt(0).getString("/CURRENCY/CODE"));
		Assert.assertEquals(
				"EUR",
				ejbOutput
						.getDataList(
								"/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE")
						.getDataMapAt(1).getString("/CURRENCY/CODE"));

		Assert.assertEquals(
				2,
				ejbOutput
						.getDataList(
								"/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE")
						.size());
		Assert.assertEquals(
				"SAR",
				ejbOutput
						.getDataList(
								"/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE")
						.getDataMapAt(0).getString("/CURRENCY/CODE"));
		Assert.assertEquals(
				"EUR",
				ejbOutput
						.getDataList(
								"/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE")
						.getDataMapAt(1).getString("/CURRENCY/CODE"));

		Assert.assertEquals(
				2,
				ejbOutput
						.getDataList(
								"/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE")
						.size());
		Assert.assertEquals(
				"SAR",
				ejbOutput
						.getDataList(
								"/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE")
						.getDataMapAt(0).getString("/CURRENCY/CODE"));
		Assert.assertEquals(
				"EUR",
				ejbOutput
						.getDataList(
								"/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE")
						.getDataMapAt(1).getString("/CURRENCY/CODE"));

		Assert.assertEquals(2, ejbOutput.getDataList(
				"/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE").size());
		Assert.assertEquals(
				"SAR",
				ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE")
						.getDataMapAt(0).getString("/CURRENCY/CODE"));
		Assert.assertEquals(
				"EUR",
				ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE")
						.getDataMapAt(1).getString("/CURRENCY/CODE"));
	}

}
