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
 * PowerMockRunner is needed for PowerMockito.mock; the classes listed in PrepareForTest are the
 * ones its class loader prepares for mocking.
 */
@RunWith(PowerMockRunner.class)
@PrepareForTest({

	SiteContext.class,
	Converter.class,
	DataMap.class,

	FareUtil.class

})


public class TestTicketChangerFareCurrencyConversion {

	// Runs two conversions on the same output, USD then EUR, to check how the trip fare and
	// booked-trip price lists behave when converted again.
	@Test
	public void testProcessStringDataMapSiteContext() throws RemoteException {
		//arrange

		SiteContext siteContext = new MockSiteContext();


		Converter converterMock = (Converter)PowerMockito.mock(Converter.class);

		DataMap ejbOutput = new DataMap();


		DataMap exchangeRateMap = new DataMap();


		// The stub hands back this exact instance, so the rate entries below must be added to it,
		// and later changes must mutate it rather than replace it.
		PowerMockito.when(converterMock.processCurrencyConversion((DataMap) Mockito.any(), (SiteContext) Mockito.any()) ).thenReturn(exchangeRateMap); //exchange rate


		// The same code is also written into the stubbed rate entry below, so the argument and the
		// stub must change together, as they do for the EUR run.
		String curerncyTo = "USD";


		// LIST_PRICE gets two entries; only index 1 carries a price and a currency, and every
		// asserted target code matches the one set there.
		exchangeRateMap = CollectionsUtils.putToSafeDM(exchangeRateMap, "LIST_PRICE", new DataList());
		CollectionsUtils.addToSafeDL(exchangeRateMap.getAsDataList("LIST_PRICE"), new DataMap() );
		CollectionsUtils.addToSafeDL(exchangeRateMap.getAsDataList("LIST_PRICE"), new DataMap() );
		// Only list sizes and currency codes are asserted, so the 2.0 amount is never checked.
		CollectionsUtils.putToSafeDM(exchangeRateMap.getAsDataList("LIST_PRICE").getDataMapAt(1), "PRICE", 2.0);

		CollectionsUtils.putToSafeDM(exchangeRateMap.getAsDataList("LIST_PRICE").getDataMapAt(1), "CURRENCY", new DataMap() );
		CollectionsUtils.putToSafeDM(exchangeRateMap.getAsDataList("LIST_PRICE").getDataMapAt(1).getDataMap("CURRENCY"), "CODE", curerncyTo );
		CollectionsUtils.putToSafeDM(exchangeRateMap.getAsDataList("LIST_PRICE").getDataMapAt(1).getDataMap("CURRENCY"), "NAME", curerncyTo );

		// Only the FareOutput subtree of the filled fixture is converted; both the TRIP_FARE and
		// BOOKED_TRIP branches asserted below are read from it.
		ejbOutput=fillInDataMap(ejbOutput, static_amounts).getDataMap("FareOutput");

		// The converter is injected through the constructor so the stubbed rate is used; the any()
		// matchers make the stub answer whatever map and context are passed.
		ejbOutput = (new TicketChangerFareCurrencyConversion(converterMock)).process(curerncyTo, ejbOutput, siteContext);


		Assert.assertNotNull ( ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER/LIST_PRICE") );
		Assert.assertEquals(2, ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER/LIST_PRICE").size() );
		Assert.assertEquals("SAR", ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER/LIST_PRICE").getDataMapAt(0).getString("/CURRENCY/CODE") );
		Assert.assertEquals("USD", ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER/LIST_PRICE").getDataMapAt(1).getString("/CURRENCY/CODE") );

		Assert.assertEquals(2, ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE").size() );
		Assert.assertEquals("SAR", ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE").getDataMapAt(0).getString("/CURRENCY/CODE") );
		Assert.assertEquals("USD", ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_PRICE").getDataMapAt(1).getString("/CURRENCY/CODE") );

		Assert.assertEquals(2, ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE").size() );
		Assert.assertEquals("SAR", ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE").getDataMapAt(0).getString("/CURRENCY/CODE") );
		Assert.assertEquals("USD", ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER_TYPE_PRICE").getDataMapAt(1).getString("/CURRENCY/CODE") );

		Assert.assertEquals(2, ejbOutput.getDataList("/TRIP_FARE/LIST_TRIP_PRICE").size() );
		Assert.assertEquals("SAR", ejbOutput.getDataList("/TRIP_FARE/LIST_TRIP_PRICE").getDataMapAt(0).getString("/CURRENCY/CODE") );
		Assert.assertEquals("USD", ejbOutput.getDataList("/TRIP_FARE/LIST_TRIP_PRICE").getDataMapAt(1).getString("/CURRENCY/CODE") );;

		//booked trip

		Assert.assertNotNull ( ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE") );
		// Booked-trip lists are ordered the other way round from the trip fare lists, with USD at
		// index 0 and SAR at index 1.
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

		// Clearing keeps the instance bound to the stub; assigning a new DataMap here would leave
		// the mock still returning the USD entries.
		exchangeRateMap.clear();

		exchangeRateMap = CollectionsUtils.putToSafeDM(exchangeRateMap, "LIST_PRICE", new DataList());
		CollectionsUtils.addToSafeDL(exchangeRateMap.getAsDataList("LIST_PRICE"), new DataMap() );
		CollectionsUtils.addToSafeDL(exchangeRateMap.getAsDataList("LIST_PRICE"), new DataMap() );
		CollectionsUtils.putToSafeDM(exchangeRateMap.getAsDataList("LIST_PRICE").getDataMapAt(1), "PRICE", 2.0);

		CollectionsUtils.putToSafeDM(exchangeRateMap.getAsDataList("LIST_PRICE").getDataMapAt(1), "CURRENCY", new DataMap() );
		CollectionsUtils.putToSafeDM(exchangeRateMap.getAsDataList("LIST_PRICE").getDataMapAt(1).getDataMap("CURRENCY"), "CODE", curerncyTo );
		CollectionsUtils.putToSafeDM(exchangeRateMap.getAsDataList("LIST_PRICE").getDataMapAt(1).getDataMap("CURRENCY"), "NAME", curerncyTo );


		// The first result is fed back in, so this call starts from lists that already hold the
		// USD conversion.
		ejbOutput = (new TicketChangerFareCurrencyConversion(converterMock)).process(curerncyTo, ejbOutput, siteContext);

		Assert.assertNotNull ( ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER/LIST_PRICE") );
		Assert.assertEquals(2, ejbOutput.getDataList("/TRIP_FARE/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_TRAVELLER/LIST_PRICE").size() );
		// Trip fare lists stay at two entries across calls: index 0 keeps SAR and index 1 is
		// overwritten, USD becoming EUR.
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
		// Booked-trip lists grow by one entry per conversion and keep earlier targets: USD and SAR
		// after the first call, then EUR appended at index 2.
		Assert.assertEquals(3, ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE").size() );

		Assert.assertEquals("USD", ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE").getDataMapAt(0).getString("/CURRENCY/CODE")  );
		Assert.assertEquals("SAR", ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE").getDataMapAt(1).getString("/CURRENCY/CODE")  );
		Assert.assertEquals("EUR", ejbOutput.getDataList("/BOOKED_TRIP/TRIP_FARE/LIST_PNR/LIST_PNR_PRICE").getDataMapAt(2).getString("/CURRENCY/CODE")  );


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


}
