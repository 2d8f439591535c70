/*
 * Checks that PriceItineraryTripResponse passes values through from the PriceItineraryResponse it
 * wraps. Each test stubs the Mockito mock at specific indexes, builds the wrapper around it and
 * asserts what the wrapper returns for the matching index arguments. The departure date tests also
 * check how a date string and a time string are combined into a Date.
 */
package com.dalrotia.ocg.standard.business.farecommon.access;

import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryResponse;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Assert;
import org.junit.Test;
import org.mockito.Mockito;

public class TestPriceItineraryTripResponse {

    @Test
    public void testGetPassengerMileageAccrualAmount() {
        final PriceItineraryResponse response = Mockito.mock(PriceItineraryResponse.class);
        final PriceItineraryTripResponse tripResponse = new PriceItineraryTripResponse(response);
        
        // The wrapper takes two indexes but is expected to read the accrual amount through the
        // single-index call on the response, so 3000 stubbed at index 0 comes back for (0, 0).
        Mockito.doReturn(new Integer(3000)).when(response).getPassengerMileageAccrualAmount(0);
        
        Assert.assertEquals(new Integer(3000), new Integer (tripResponse.getPassengerMileageAccrualAmount(0, 0)));

    }
    
    @Test
    public void TestGetDepartureDateCryptic(){
        final PriceItineraryResponse response = Mockito.mock(PriceItineraryResponse.class);
        Mockito.when(response.getDepartureTime(0, 0)).thenReturn("1800");
        // "13JAN" has no year, so the expected value is 13 January at 18:00 of the current year.
        // It moves to the next year when that moment has already passed, for example if the test
        // runs in March.
        Mockito.when(response.getDepartureDate(0, 0)).thenReturn("13JAN");
        // The GregorianCalendar constructor zeroes seconds and milliseconds, which lets the Date
        // equality below compare exact instants.
        final Calendar departureCal = new GregorianCalendar(Calendar.getInstance().get(Calendar.YEAR),
                Calendar.JANUARY, 13, 18, 00);
        if (departureCal.before(Calendar.getInstance())){
            departureCal.add(Calendar.YEAR, 1);
        }

        final Date departureDate = departureCal.getTime();
        
        final PriceItineraryTripResponse tripResponse = new PriceItineraryTripResponse(response);
        Assert.assertEquals(departureDate, tripResponse.getDepartureDate(0, 0, 0));
        
    }
    @Test
    public void TestGetDepartureDateStructured(){
        final PriceItineraryResponse response = Mockito.mock(PriceItineraryResponse.class);
        Mockito.when(response.getDepartureTime(0, 0)).thenReturn("1800");
        // "130313" carries its own year and is expected to read as day 13, month 03, year 2013. In
        // the calendar below this is month index 2, March.
        Mockito.when(response.getDepartureDate(0, 0)).thenReturn("130313");
        final Calendar departureCal = new GregorianCalendar(2013, 2, 13, 18, 00);

        final Date departureDate = departureCal.getTime();
        
        final PriceItineraryTripResponse tripResponse = new PriceItineraryTripResponse(response);
        Assert.assertEquals(departureDate, tripResponse.getDepartureDate(0, 0, 0));
        
    }
    @Test
    public void testGetPassengerNonDiscountedBaseFareAmount() {
        final PriceItineraryResponse response = Mockito.mock(PriceItineraryResponse.class);
        final PriceItineraryTripResponse tripResponse = new PriceItineraryTripResponse(response);
        
        // The passenger index 0 maps onto the response's single index; the second argument, also
        // 0, is not part of the stubbed call.
        Mockito.doReturn(new BigDecimal("1002.80")).when(response).getNonDiscountedBaseFareAmount(0);
        
        Assert.assertEquals(new BigDecimal("1002.80"), tripResponse.getPassengerNonDiscountedBaseFareAmount(0, 0));

    }
    
    @Test
    public void testGetPassengerPTCNonDiscountedAmount() {
        final PriceItineraryResponse response = Mockito.mock(PriceItineraryResponse.class);
        final PriceItineraryTripResponse tripResponse = new PriceItineraryTripResponse(response);
        
        Mockito.doReturn(new BigDecimal("1002.80")).when(response).getPTCNonDiscountedAmount(0);
        
        Assert.assertEquals(new BigDecimal("1002.80"), tripResponse.getPassengerPTCNonDiscountedAmount(0, 0));
    }

    @Test
    public void testGetFareComponentFareBasis() {
        final PriceItineraryResponse response = Mockito.mock(PriceItineraryResponse.class);
        final PriceItineraryTripResponse tripResponse = new PriceItineraryTripResponse(response);
        
        Mockito.doReturn("MIWK").when(response).getFareComponentFareBasis(0, 0);
        
        Assert.assertEquals("MIWK", tripResponse.getFareComponentFareBasis(0, 0));
    }

    @Test
    public void testGetFareComponentTicketDesignator() {
        final PriceItineraryResponse response = Mockito.mock(PriceItineraryResponse.class);
        final PriceItineraryTripResponse tripResponse = new PriceItineraryTripResponse(response);
        
        // Indexes (0, 1) are stubbed and queried in the same order, so the wrapper is expected to
        // keep the argument order when it delegates.
        Mockito.doReturn("IN90").when(response).getFareComponentTicketDesignator(0, 1);
        
        Assert.assertEquals("IN90", tripResponse.getFareComponentTicketDesignator(0, 1));

    }
}
