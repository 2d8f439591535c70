/*
 * Unit tests for TicketChangerFareCurrencyConversion. Each process test builds a fare DataMap from
 * path/value pairs with fillInDataMap. It stubs Converter.processCurrencyConversion to return a
 * hand-built rate map whose LIST_PRICE entry at index 1 carries the target currency. It then calls
 * process two or three times in a row, feeding each returned map into the next call. The
 * assertions fix the length and currency order of every price list under TRIP_FARE and
 * BOOKED_TRIP/TRIP_FARE after each round. Two smaller tests call indexOfCurrencyListToRemove on
 * lists of currency entries, and private helpers turn slash-separated paths with 1-based [n] list
 * indexes into nested maps and lists.
 */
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

@RunWith(PowerMockRunner.class)
@PrepareForTest({

	SiteContext.class,
	Converter.class,
	DataMap.class,

	FareUtil.class

})


public class TestTicketChangerFareCurrencyConversion {

	// Runs process twice on the same fare output, first to USD and then to EUR. The TRIP_FARE
	// price lists keep two entries in both rounds, SAR first and then the latest target. The
	// BOOKED_TRIP lists grow from two entries (USD, SAR) to three (USD, SAR, EUR). So the expected
	// results have the second call replace the converted entry of the current fare but append one
	// to the booked trip's fare.
	@Test
	public void testProcessStringDataMapSiteContext() throws RemoteException {
		//arrange

		SiteContext siteContext = new MockSiteContext();


		// The only collaborator of the conversion under test; it stands in for the rate lookup so
		// no real rate source is reached.
		Converter converterMock = (Converter)PowerMockito.mock(Converter.class);

		DataMap ejbOutput = new DataMap();


		// Created before the stub so the stub can hand back this very object; the rate entries are
		// filled in only after stubbing.
		DataMap exchangeRateMap = new DataMap();


		// The any() matchers accept every DataMap and SiteContext, so each call made inside
		// process gets this one map object. The entries added below, and the clear and refill
		// before the second round, are what process receives, as long as those edits land in this
		// object.
		PowerMockito.when(converterMock.processCurrencyConversion((DataMap) Mockito.any(), (SiteContext) Mockito.any()) ).thenReturn(exchangeRateMap); //exchange rate


		// Target currency for the first round; reassigned to EUR later so the same variable drives
		// both the rate data and the process argument.
		String curerncyTo = "USD";


		// LIST_PRICE gets two entries: index 0 stays an empty map and index 1 carries PRICE 2.0
		// plus a CURRENCY map with CODE and NAME set to the target. The assertions expect that
		// target code to appear as the second entry of each TRIP_FARE price list.
		exchangeRateMap = CollectionsUtils.putToSafeDM(exchangeRateMap, "LIST_PRICE", new DataList());
		CollectionsUtils.addToSafeDL(exchangeRateMap.getAsDataList("LIST_PRICE"), new DataMap() );
		CollectionsUtils.addToSafeDL(exchangeRateMap.getAsDataList("LIST_PRICE"), new DataMap() );
		CollectionsUtils.putToSafeDM(exchangeRateMap.getAsDataList("LIST_PRICE").getDataMapAt(1), "PRICE", 2.0);

		// The nested CURRENCY map must exist before CODE and NAME can be put into it by the next
		// two lines.
		CollectionsUtils.putToSafeDM(exchangeRateMap.getAsDataList("LIST_PRICE").getDataMapAt(1), "CURRENCY", new DataMap() );
		CollectionsUtils.putToSafeDM(exchangeRateMap.getAsDataList("LIST_PRICE").getDataMapAt(1).getDataMap("CURRENCY"), "CODE", curerncyTo );
		CollectionsUtils.putToSafeDM(exchangeRateMap.getAsDataList("LIST_PRICE").getDataMapAt(1).getDataMap("CURRENCY"), "NAME", curerncyTo );

		// fillInDataMap builds a tree whose root key is FareOutput from the static_amounts pairs;
		// only that subtree is handed to process, so the asserted paths start at TRIP_FARE and
		// BOOKED_TRIP.
		ejbOutput=fillInDataMap(ejbOutput, static_amounts).getDataMap("FareOutput");

		// A new conversion object wraps the mock; its returned map replaces ejbOutput, so the
		// second round works on the first round's result rather than the fixture.
		ejbOutput = (new TicketChangerFareCurrencyConversion(converterMock)).process(curerncyTo, ejbOutput, siteContext);


		// Current fare after the USD round: the traveller price list has two entries, SAR first
		// and the converted USD entry second.
		Assert.assertNotNull ( ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER/LIST_PRICE") );
		Assert.assertEquals(2, ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER/LIST_PRICE").size() );
		Assert.assertEquals("SAR", ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER/LIST_PRICE").getDataMapAt(0).getString("/CURRENCY/CODE") );
		Assert.assertEquals("USD", ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER/LIST_PRICE").getDataMapAt(1).getString("/CURRENCY/CODE") );

		// The traveller, traveller-type and trip price lists are expected to have the same
		// two-entry SAR-then-USD shape, so every price level of TRIP_FARE is converted.
		Assert.assertEquals(2, ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE").size() );
		Assert.assertEquals("SAR", ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE").getDataMapAt(0).getString("/CURRENCY/CODE") );
		Assert.assertEquals("USD", ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE").getDataMapAt(1).getString("/CURRENCY/CODE") );

		Assert.assertEquals(2, ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE").size() );
		Assert.assertEquals("SAR", ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE").getDataMapAt(0).getString("/CURRENCY/CODE") );
		Assert.assertEquals("USD", ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE").getDataMapAt(1).getString("/CURRENCY/CODE") );

		// Trip-level prices under TRIP_FARE follow the same SAR, USD order.
		Assert.assertEquals(2, ejbOutput.getDataList("/TRIP_FARE/LIST_TRIP_PRICE").size() );
		Assert.assertEquals("SAR", ejbOutput.getDataList("/TRIP_FARE/LIST_TRIP_PRICE").getDataMapAt(0).getString("/CURRENCY/CODE") );
		Assert.assertEquals("USD", ejbOutput.getDataList("/TRIP_FARE/LIST_TRIP_PRICE").getDataMapAt(1).getString("/CURRENCY/CODE") );;

		//booked trip

		Assert.assertNotNull ( ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE") );
		// Booked trip after the USD round: two entries with the order reversed, USD at index 0 and
		// SAR at index 1, at every price level checked below.
		Assert.assertEquals(2, ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE").size() );
		Assert.assertEquals("USD", ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE").getDataMapAt(0).getString("/CURRENCY/CODE") );
		Assert.assertEquals("SAR", ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE").getDataMapAt(1).getString("/CURRENCY/CODE") );

		Assert.assertEquals(2, ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE").size() );
		Assert.assertEquals("USD", ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE").getDataMapAt(0).getString("/CURRENCY/CODE") );
		Assert.assertEquals("SAR", ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE").getDataMapAt(1).getString("/CURRENCY/CODE") );

		Assert.assertEquals(2, ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE").size() );
		Assert.assertEquals("USD", ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE").getDataMapAt(0).getString("/CURRENCY/CODE") );
		Assert.assertEquals("SAR", ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE").getDataMapAt(1).getString("/CURRENCY/CODE") );

		Assert.assertEquals(2, ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE").size() );;
		Assert.assertEquals("USD", ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE").getDataMapAt(0).getString("/CURRENCY/CODE") );
		Assert.assertEquals("SAR", ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE").getDataMapAt(1).getString("/CURRENCY/CODE") );;

		//---------------------------------

		curerncyTo = "EUR";

		// clear empties the map object the stub returns, so the refill below switches the rate
		// data to EUR for the second call without stubbing again.
		exchangeRateMap.clear();

		// Rebuilt with the same shape as before: empty entry at index 0, PRICE 2.0 and the EUR
		// code and name at index 1.
		exchangeRateMap = CollectionsUtils.putToSafeDM(exchangeRateMap, "LIST_PRICE", new DataList());
		CollectionsUtils.addToSafeDL(exchangeRateMap.getAsDataList("LIST_PRICE"), new DataMap() );
		CollectionsUtils.addToSafeDL(exchangeRateMap.getAsDataList("LIST_PRICE"), new DataMap() );
		CollectionsUtils.putToSafeDM(exchangeRateMap.getAsDataList("LIST_PRICE").getDataMapAt(1), "PRICE", 2.0);

		CollectionsUtils.putToSafeDM(exchangeRateMap.getAsDataList("LIST_PRICE").getDataMapAt(1), "CURRENCY", new DataMap() );
		CollectionsUtils.putToSafeDM(exchangeRateMap.getAsDataList("LIST_PRICE").getDataMapAt(1).getDataMap("CURRENCY"), "CODE", curerncyTo );
		CollectionsUtils.putToSafeDM(exchangeRateMap.getAsDataList("LIST_PRICE").getDataMapAt(1).getDataMap("CURRENCY"), "NAME", curerncyTo );


		// Second round, run on the output of the first round with a new conversion object around
		// the same mock.
		ejbOutput = (new TicketChangerFareCurrencyConversion(converterMock)).process(curerncyTo, ejbOutput, siteContext);

		// Current fare after the EUR round: still two entries, with EUR now where USD was, so the
		// earlier converted entry is not kept alongside the new one.
		Assert.assertNotNull ( ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER/LIST_PRICE") );
		Assert.assertEquals(2, ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER/LIST_PRICE").size() );
		Assert.assertEquals("SAR", ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER/LIST_PRICE").getDataMapAt(0).getString("/CURRENCY/CODE") );
		Assert.assertEquals("EUR", ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER/LIST_PRICE").getDataMapAt(1).getString("/CURRENCY/CODE") );

		Assert.assertEquals(2, ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE").size() );
		Assert.assertEquals("SAR", ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE").getDataMapAt(0).getString("/CURRENCY/CODE") );
		Assert.assertEquals("EUR", ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE").getDataMapAt(1).getString("/CURRENCY/CODE") );

		Assert.assertEquals(2, ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE").size() );
		Assert.assertEquals("SAR", ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE").getDataMapAt(0).getString("/CURRENCY/CODE") );
		Assert.assertEquals("EUR", ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE").getDataMapAt(1).getString("/CURRENCY/CODE") );

		Assert.assertEquals(2, ejbOutput.getDataList("/TRIP_FARE/LIST_TRIP_PRICE").size() );
		Assert.assertEquals("SAR", ejbOutput.getDataList("/TRIP_FARE/LIST_TRIP_PRICE").getDataMapAt(0).getString("/CURRENCY/CODE") );
		Assert.assertEquals("EUR", ejbOutput.getDataList("/TRIP_FARE/LIST_TRIP_PRICE").getDataMapAt(1).getString("/CURRENCY/CODE") );

		//booked trip

		Assert.assertNotNull ( ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE") );
		// Booked trip after the EUR round: three entries, the earlier USD and SAR unchanged at
		// indexes 0 and 1 and EUR appended at index 2.
		Assert.assertEquals(3, ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE").size() );

		Assert.assertEquals("USD", ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE").getDataMapAt(0).getString("/CURRENCY/CODE")  );
		Assert.assertEquals("SAR", ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE").getDataMapAt(1).getString("/CURRENCY/CODE")  );
		Assert.assertEquals("EUR", ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE").getDataMapAt(2).getString("/CURRENCY/CODE")  );


		// The traveller, traveller-type and trip price levels of the booked trip all grow to the
		// same three-entry USD, SAR, EUR order.
		Assert.assertEquals(3, ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE").size() );
		Assert.assertEquals("USD", ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE").getDataMapAt(0).getString("/CURRENCY/CODE") );
		Assert.assertEquals("SAR", ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE").getDataMapAt(1).getString("/CURRENCY/CODE") );
		Assert.assertEquals("EUR", ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE").getDataMapAt(2).getString("/CURRENCY/CODE") );

		Assert.assertEquals(3, ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE").size() );
		Assert.assertEquals("USD", ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE").getDataMapAt(0).getString("/CURRENCY/CODE") );
		Assert.assertEquals("SAR", ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE").getDataMapAt(1).getString("/CURRENCY/CODE") );
		Assert.assertEquals("EUR", ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE").getDataMapAt(2).getString("/CURRENCY/CODE") );

		Assert.assertEquals(3, ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE").size() );
		Assert.assertEquals("USD", ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE").getDataMapAt(0).getString("/CURRENCY/CODE") );
		Assert.assertEquals("SAR", ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE").getDataMapAt(1).getString("/CURRENCY/CODE") );
		Assert.assertEquals("EUR", ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_TRIP_PRICE").getDataMapAt(2).getString("/CURRENCY/CODE") );

	}



	// Same two rounds (USD, then EUR) as the first test but built from the static_amounts11 pairs.
	// Here the BOOKED_TRIP lists stay at two entries in both rounds and read SAR then the target,
	// the same shape as TRIP_FARE. The expected results therefore have the booked trip's converted
	// entry replaced rather than appended for this input.
	@Test
	public void testProcessStringDataMapSiteContext_SameIssueReissue()
			throws RemoteException {

		// prepare required input variables
		SiteContext siteContext = new MockSiteContext();
		Converter converter = PowerMockito.mock(Converter.class);

		DataMap ejbOutput = new DataMap();
		// Returned by the stub below; like the first test, it is filled only after stubbing and
		// later cleared and refilled in place.
		DataMap exchangeRate = new DataMap();
		// define exchange rate value and currencies
		PowerMockito.when(converter.processCurrencyConversion((DataMap) Mockito.any(), (SiteContext) Mockito.any())).thenReturn(exchangeRate);

		String curerncyTo = "USD";

		// Rate data for the USD round: index 0 empty, index 1 with PRICE 2.0 and the USD code and
		// name.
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

		// Fill DataMap with input data
		ejbOutput = fillInDataMap(ejbOutput, static_amounts11).getDataMap(
				"FareOutput");

		// First round: convert the fixture to USD and keep the returned map for the second round.
		ejbOutput = new TicketChangerFareCurrencyConversion(converter).process(
				curerncyTo, ejbOutput, siteContext);

		// Current fare: every price level holds SAR then USD, the same result as in the first
		// test.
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
		// Booked trip: two entries, SAR first and USD second, the reverse of the USD-then-SAR
		// order the first test expects from its fixture.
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

		// The traveller and traveller-type price lists of the booked trip follow the same SAR, USD
		// order.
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

		// Trip-level prices of the booked trip follow the same SAR, USD order.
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
		// Empties the stubbed map in place and refills it for EUR, so the mock's next answer
		// carries the new target.
		exchangeRate.clear();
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

		// Second round, run on the USD result.
		ejbOutput = new TicketChangerFareCurrencyConversion(converter).process(
				curerncyTo, ejbOutput, siteContext);

		// Current fare after the EUR round: SAR kept at index 0 and EUR in place of USD at index
		// 1.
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
		// Booked trip after the EUR round: still two entries, SAR then EUR, unlike the three
		// entries the first test expects for its booked trip.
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

		// Each lower price level of the booked trip keeps the same two-entry SAR, EUR shape.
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

		// Trip-level prices of the booked trip likewise stay at two entries.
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

	// Extends the first test with a third round to MXN on the static_amounts pairs. TRIP_FARE
	// lists always hold SAR and the latest target. BOOKED_TRIP lists go from USD, SAR to USD, SAR,
	// EUR and then to USD, SAR, MXN. So after reaching three entries the third slot is expected to
	// be overwritten instead of the list growing to four.
	@Test
	public void testProcessStringDataMapSiteContext_3Conversions() throws RemoteException{
		SiteContext siteContext = new MockSiteContext();
		Converter converter = PowerMockito.mock(Converter.class);

		DataMap ejbOutput = new DataMap();
		// The single rate map the stub returns in all three rounds; each round clears and refills
		// it in place.
		DataMap exchangeRate1 = new DataMap();

		//Round 1 data and expected results
		PowerMockito.when(converter.processCurrencyConversion((DataMap) Mockito.any(), (SiteContext) Mockito.any()))
		.thenReturn(exchangeRate1);
		String curerncyTo = "USD";
		// Round 1 rate data: index 0 empty, index 1 with PRICE 2.0 and the USD code and name.
		exchangeRate1 = CollectionsUtils.putToSafeDM(exchangeRate1, "LIST_PRICE", new DataList());
		CollectionsUtils.addToSafeDL(exchangeRate1.getAsDataList("LIST_PRICE"), new DataMap());
		CollectionsUtils.addToSafeDL(exchangeRate1.getAsDataList("LIST_PRICE"), new DataMap());
		CollectionsUtils.putToSafeDM(exchangeRate1.getAsDataList("LIST_PRICE").getDataMapAt(1), "PRICE", 2.0);
		CollectionsUtils.putToSafeDM(exchangeRate1.getAsDataList("LIST_PRICE").getDataMapAt(1), "CURRENCY", new DataMap());
		CollectionsUtils.putToSafeDM(exchangeRate1.getAsDataList("LIST_PRICE").getDataMapAt(1).getDataMap("CURRENCY"), "CODE", curerncyTo);
		CollectionsUtils.putToSafeDM(exchangeRate1.getAsDataList("LIST_PRICE").getDataMapAt(1).getDataMap("CURRENCY"), "NAME", curerncyTo);

		// Builds the fixture and keeps only its FareOutput subtree as the input to process.
		ejbOutput = fillInDataMap(ejbOutput, static_amounts)
		.getDataMap("FareOutput");

		ejbOutput = new TicketChangerFareCurrencyConversion(converter)
				.process(curerncyTo, ejbOutput, siteContext);

		Assert.assertNotNull(ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER/LIST_PRICE"));
		// Expected sizes are long literals, so assertEquals(long, long) is chosen and the int size
		// is widened to compare.
		Assert.assertEquals(2L, ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER/LIST_PRICE").size());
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
		// Booked trip after round 1: two entries, USD then SAR, matching the first test.
		Assert.assertNotNull(ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE"));
		Assert.assertEquals(2L, ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE").size());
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

		// Round 2 rate data for EUR, written into the same stubbed object after clearing it.
		exchangeRate1.clear();
		exchangeRate1 = CollectionsUtils.putToSafeDM(exchangeRate1, "LIST_PRICE", new DataList());
		CollectionsUtils.addToSafeDL(exchangeRate1.getAsDataList("LIST_PRICE"), new DataMap());
		CollectionsUtils.addToSafeDL(exchangeRate1.getAsDataList("LIST_PRICE"), new DataMap());
		CollectionsUtils.putToSafeDM(exchangeRate1.getAsDataList("LIST_PRICE").getDataMapAt(1), "PRICE", 2.0);
		CollectionsUtils.putToSafeDM(exchangeRate1.getAsDataList("LIST_PRICE").getDataMapAt(1), "CURRENCY", new DataMap());
		CollectionsUtils.putToSafeDM(exchangeRate1.getAsDataList("LIST_PRICE").getDataMapAt(1).getDataMap("CURRENCY"), "CODE", curerncyTo);
		CollectionsUtils.putToSafeDM(exchangeRate1.getAsDataList("LIST_PRICE").getDataMapAt(1).getDataMap("CURRENCY"), "NAME", curerncyTo);

		// Round 2 runs on the round 1 output.
		ejbOutput = new TicketChangerFareCurrencyConversion(converter)
		.process(curerncyTo, ejbOutput, siteContext);

		Assert.assertNotNull(ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER/LIST_PRICE"));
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
		// Booked trip after round 2: EUR appended at index 2 behind the unchanged USD and SAR.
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

		// Round 3 rate data for MXN, again written into the same stubbed object.
		exchangeRate1.clear();
		exchangeRate1 = CollectionsUtils.putToSafeDM(exchangeRate1, "LIST_PRICE", new DataList());
		CollectionsUtils.addToSafeDL(exchangeRate1.getAsDataList("LIST_PRICE"), new DataMap());
		CollectionsUtils.addToSafeDL(exchangeRate1.getAsDataList("LIST_PRICE"), new DataMap());
		CollectionsUtils.putToSafeDM(exchangeRate1.getAsDataList("LIST_PRICE").getDataMapAt(1), "PRICE", 2.0);
		CollectionsUtils.putToSafeDM(exchangeRate1.getAsDataList("LIST_PRICE").getDataMapAt(1), "CURRENCY", new DataMap());
		CollectionsUtils.putToSafeDM(exchangeRate1.getAsDataList("LIST_PRICE").getDataMapAt(1).getDataMap("CURRENCY"), "CODE", curerncyTo);
		CollectionsUtils.putToSafeDM(exchangeRate1.getAsDataList("LIST_PRICE").getDataMapAt(1).getDataMap("CURRENCY"), "NAME", curerncyTo);

		// Round 3 runs on the round 2 output.
		ejbOutput = new TicketChangerFareCurrencyConversion(converter)
		.process(curerncyTo, ejbOutput, siteContext);

		// Current fare after round 3: still two entries, SAR then MXN.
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
		// Booked trip after round 3: still three entries; MXN sits at index 2 where EUR was, and
		// USD and SAR at indexes 0 and 1 are untouched.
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

	/**
	 * Test retrieving the index of the currency list in the DataList to remove.
	 */
	@Test
	public void testIndexOfCurrencyListToRemove() {

		// The currency code passed as the one to keep.
		final String currencyToKeep = "SAR";
		// Builds the list one entry at a time, each entry shaped as a map whose CURRENCY map holds
		// CODE; the first entry is USD.
		DataList listCurrencies = CollectionsUtils.addToSafeDL(null,
															   CollectionsUtils.putToSafeDM(null,
																							"CURRENCY",
										  CollectionsUtils.putToSafeDM(null, "CODE", "USD")));
		// Adding 4 currencies with code "SAR" to the DataList
		for (int i = 1; i < 5; i++) {
			// Four more entries, all with the kept code, giving a list of five.
			CollectionsUtils.addToSafeDL(listCurrencies,
										  CollectionsUtils.putToSafeDM(null, "CURRENCY",
								  CollectionsUtils.putToSafeDM(null, "CODE", "SAR")));
		}

		// The instance comes from getInstance rather than the constructor, so no Converter mock is
		// set up for this call.
		int index =
				((TicketChangerFareCurrencyConversion) TicketChangerFareCurrencyConversion.getInstance()).indexOfCurrencyListToRemove(currencyToKeep,
																		  listCurrencies);

		// With every entry after the leading USD one matching the kept code, the expected index is
		// 5, equal to the list size.
		Assert.assertEquals(5, index);
	}

	/**
	 * Test retrieving the index of the currency list in the DataList to remove when the listed currencies differ
	 * from the one to keep.
	 */
	@Test
	public void testIndexOfCurrencyListToRemove_Different() {

		// Same kept code as the previous test; only the codes of the later entries differ.
		final String currencyToKeep = "SAR";
		// First entry USD, shaped as a map whose CURRENCY map holds CODE.
		DataList listCurrencies = CollectionsUtils.addToSafeDL(null,
				CollectionsUtils.putToSafeDM(null,
						"CURRENCY",
						CollectionsUtils.putToSafeDM(null, "CODE", "USD")));
		// Adding 4 currencies with code "MXN" to the DataList
		for (int i = 1; i < 5; i++) {
			// Four more entries with MXN, so no entry matches the kept code.
			CollectionsUtils.addToSafeDL(listCurrencies,
					CollectionsUtils.putToSafeDM(null, "CURRENCY",
							CollectionsUtils.putToSafeDM(null, "CODE", "MXN")));

		}

		// Same call as the previous test, again through getInstance.
		int index =
				((TicketChangerFareCurrencyConversion) TicketChangerFareCurrencyConversion.getInstance()).indexOfCurrencyListToRemove(currencyToKeep,
				listCurrencies);

		// With no entry matching the kept code, the expected index is 1, the second entry of the
		// list.
		Assert.assertEquals(1, index);
	}

	/**
	 * Fill in DataMap with a set of amounts.
	 *
	 * @param ejbOutput
	 *            The dataMap to fill in.
	 * @param amounts
	 *            The amounts to set in ejbOutput.
	 *
	 * @return  dataMap
	 */
	private DataMap fillInDataMap(DataMap ejbOutput, Object[][] amounts) {

		// currentMap walks down from ejbOutput for each pair; currentList holds the list being
		// padded at a LIST_ segment.
		DataMap currentMap;
		DataList currentList;

		// Each pair is {path, value}: pair[0] is turned into a string and split into the parent
		// path and the last segment, which becomes the key for pair[1]. Example:
		// /FareOutput/TRIP_FARE/LIST_TRIP_PRICE[2]/AMOUNT gives the parent
		// /FareOutput/TRIP_FARE/LIST_TRIP_PRICE[2] and the tag AMOUNT.
		for (Object[] pair : amounts) {
			String parentPath = getParentPath(pair[0].toString());
			String tag = getValueTag(pair[0].toString());

			// Each pair restarts at the root, so pairs sharing a prefix reuse the maps and list
			// elements built by earlier pairs instead of duplicating them.
			currentMap = ejbOutput;
			// Navigate parent path and create structure
			String[] parts = parentPath.split("/");
			// The leading slash makes the first split part empty, and the length check skips it.
			for (String part : parts) {
				if (part != null && part.length() > 0) {
					// Segments starting with LIST_ are lists: LIST_TRIP_PRICE[2] yields the tag
					// LIST_TRIP_PRICE and the 1-based index 2, and a segment without brackets
					// yields index 1.
					if (part.startsWith("LIST_")) {
						String listTag = getTagFromListElementName(part);
						currentList = currentMap.getDataList(listTag);
						int targetIndex = getElementIndexFromListElementName(part);
						int lastIndex = currentList != null ? currentList.size() : 0;
						// Pads with empty maps until the list holds targetIndex entries. Existing
						// entries are kept, so a list of 3 with index 2 gets nothing added, while
						// a missing list with index 2 gets two new maps.
						for (int idx = lastIndex; idx < targetIndex; idx++) {
							currentList = CollectionsUtils.addToSafeDL(currentList, new DataMap());
						}
						// Writing the list back under its tag covers the case where the key was
						// absent and the list came from addToSafeDL rather than from currentMap.
						currentMap.put(listTag, currentList);
						// Converts the 1-based path index to the 0-based position: index 2
						// descends into element 1.
						currentMap = currentList.getDataMapAt(targetIndex - 1);
					} else {
						// Segments without the LIST_ prefix are nested maps, created on first use
						// and reused on later pairs.
						DataMap partMap = currentMap.getDataMap(part);
						if (partMap == null) {
							partMap = new DataMap();
							currentMap.put(part,  partMap);
						}
						currentMap = partMap;
					}
				}
			}
			// Set amount value.
			currentMap.put(tag, pair[1]);
		}

		// Returns the same map it was given, now holding the whole tree; the tests then take its
		// FareOutput subtree.
		return ejbOutput;
	}

	/**
	 * Retrieve the hierarchy value tag from the full hierarchy tag path.
	 *
	 * @param attributePath
	 *            The complete attribute path. Format /{[A_]anyDataMapTag}/{[LIST_]anyDataListTag[elementNumber]}...
	 *            Ex: /parentDataMapTag/listDataListTag[index]/childDataMapTag/finalAmount
	 * @return      valueTag
	 */
	private String getValueTag(String attributePath) {
		// Stays null when the path contains no '/'.
		String result = null;
		// Takes everything after the last '/': /A/LIST_B[2]/AMOUNT gives AMOUNT, and a path ending
		// in '/' gives an empty tag.
		int lastSeparator = attributePath.lastIndexOf('/');

		if (lastSeparator >= 0) {
			result = attributePath.substring(lastSeparator + 1);
		}
		return result;
	}

	/**
	 * Retrieve the hierarchy parent path from the full hierarchy tag path.
	 *
	 * @param attributePath
	 *            The complete attribute path. Format /{[A_]anyDataMapTag}/{[LIST_]anyDataListTag[elementNumber]}...
	 *            Ex: /parentDataMapTag/listDataListTag[index]/childDataMapTag/finalAmount
	 * @return      parentPath
	 */
	private String getParentPath(String attributePath) {
		// Starts as the whole path, which is what is returned when there is no '/' or the only one
		// is at position 0.
		String result = attributePath;
		int lastSeparator = attributePath.lastIndexOf('/');

		// Requires the last '/' beyond position 0: /A/B gives /A, but /AMOUNT stays /AMOUNT.
		// fillInDataMap would then create a map named AMOUNT and put the value under AMOUNT inside
		// it.
		if (lastSeparator > 0) {
			result = attributePath.substring(0, lastSeparator);
		}
		return result;
	}

	/**
	 * Get the position of the item from the DataList.
	 *
	 * @param name
	 *            the tag of the item.
	 * @return The position, 1 if no index is given, 0 if the name is null.
	 */
	private int getElementIndexFromListElementName(String name) {

		// Position of '[', or the name length when there is none; -1 only for a null name.
		int indexBeginPosition = (name != null) ? ((name.indexOf('[') >= 0) ? name.indexOf('[') : name.length()) : -1;
		// Position of ']', or the name length when there is none; -1 only for a null name.
		int indexEndPosition = (name != null) ? ((name.indexOf(']') >= 0) ? name.indexOf(']') : name.length()) : -1;
		int result = 0;

		// Both positions are -1 only for a null name, which leaves the result at 0.
		if (indexBeginPosition >= 0 && indexEndPosition >= 0) {

			// Parses only when at least one character sits between the brackets. LIST_X[3] has '['
			// at 6 and ']' at 8 and gives 3, while LIST_X and LIST_X[] both give 1. Non-numeric
			// text between the brackets makes Integer.valueOf throw NumberFormatException.
			if (indexEndPosition > indexBeginPosition + 1) {
				result = Integer.valueOf(name.substring(indexBeginPosition + 1, indexEndPosition));
			} else {
				result = 1;
			}
		}
		return result;
	}

	/**
	 * Get the tag of the DataList from the list element name.
	 *
	 * @param name
	 *            the tag of the item.
	 * @return the tag
	 */
	private String getTagFromListElementName(String name) {

		// Cuts the name at the first '[', or keeps its full length when there is none; -1 marks a
		// null name, which never reaches substring.
		int indexPosition = (name != null) ? ((name.indexOf('[') >= 0) ? name.indexOf('[') : name.length()) : -1;

		// LIST_X[3] gives LIST_X, a name without brackets comes back whole, and null gives null.
		return (name != null) ? name.substring(0, indexPosition) : null;
	}
}
