/*
 * Checks that the booking confirmation converter takes its preferred currency from the fare
 * options of a trip list. The test sets a conversion currency on a fresh trip list and expects
 * that same code back.
 */
package com.dalrotia.ocg.standard.business.fare.ticketchanger.currency;

import com.dalrotia.ocg.standard.business.farecommon.currency.CurrencyConverterInterface;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import org.junit.Before;
import org.junit.Test;

public class TestBookingConfirmationConverter extends ExtendedTestCase {
	
	private static final String AED_CODE = "AED";
	
	private CurrencyConverterInterface m_BookingConfirmationConverter;
	@Override
	@Before
    public void setUp() {
		 
		// The converter comes from its static accessor rather than a constructor, and is held
		// through the converter interface.
		m_BookingConfirmationConverter = BookingConfirmationConverter.getInstance();
		
    }

	@Test
	public void testGetPreferredCurrencyCode() {
		TripList tripList = new TripList();
		FareOptions fareOptions = new FareOptions();
		fareOptions.setFareConversionCurrency(AED_CODE);
		tripList.setFareOptions(fareOptions);
		// The first argument is null, so the trip list's fare options alone must supply the AED
		// result.
		String prefCurrency = m_BookingConfirmationConverter.getPreferredCurrencyCode(null, tripList);
		assertEquals(prefCurrency, AED_CODE);
	}
	
	

}
