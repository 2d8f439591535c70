/*
 * Checks RepricingItineraryTripResponse, which wraps a RepriceItineraryResponse and a site
 * context. The old total fare is expected to be assembled from old base fare and tax amounts,
 * depending on whether their currencies match. Fee, tax code and reusable or refundable amounts
 * are expected to be passed through. Several fare fields have no repricing source and are expected
 * to be null. Each test stubs only the calls it needs on a Mockito mock and passes an empty
 * MockSiteContext.
 */
package com.dalrotia.ocg.standard.business.farecommon.access;

import com.dalrotia.jcp.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.access.interfaces.fare.RepriceItineraryResponse;

import java.math.BigDecimal;

import org.junit.Test;
import org.mockito.Mockito;

/**
 * Test for Reprice trip itinerary response
 * 
 *
 */
public class TestRepricingItineraryTripResponse extends ExtendedTestCase {

    @Test
    public void testGetPassengerOldTotalFareAmountSameCurrency() {

        final RepriceItineraryResponse response = Mockito.mock(RepriceItineraryResponse.class);
        // Base 100 and tax 50 share the currency BRL, so the expected old total is their sum of
        // 150. The stubbed old total amount of 200 is not used in this case.
        Mockito.when(response.getOldBaseFareAmount(0, 0)).thenReturn(new Double(100));
        Mockito.when(response.getOldTaxAmount(0, 0)).thenReturn(new Double(50));
        Mockito.when(response.getOldBaseFareCurrency(0, 0)).thenReturn("BRL");
        Mockito.when(response.getOldTaxCurrency(0, 0)).thenReturn("BRL");
        Mockito.when(response.getOldTotalAmount(0)).thenReturn(new Double(200));

        final RepricingItineraryTripResponse businessResponse = new RepricingItineraryTripResponse(
                new MockSiteContext(), response);

        assertEquals(new Double(150), new Double(businessResponse.getPassengerOldTotalFareAmount(0)));
        
        // The non-discounted amounts, fare basis and ticket designator are expected to be null for
        // a repricing response, whatever indexes are given.
        assertNull(businessResponse.getPassengerNonDiscountedBaseFareAmount(0, 0));
        assertNull(businessResponse.getPassengerPTCNonDiscountedAmount(0, 0));
        assertNull(businessResponse.getFareComponentFareBasis(0, 0));
        assertNull(businessResponse.getFareComponentTicketDesignator(0, 0));

    }

    @Test
    public void testGetPassengerOldTotalFareAmountDifferentCurrencies() {
        final RepriceItineraryResponse response = Mockito.mock(RepriceItineraryResponse.class);
        Mockito.when(response.getOldBaseFareAmount(0, 0)).thenReturn(new Double(100));
        Mockito.when(response.getOldTaxAmount(0, 0)).thenReturn(new Double(50));
        Mockito.when(response.getOldBaseFareCurrency(0, 0)).thenReturn("BRL");
        // The tax currency (USD) differs from the base fare currency (BRL). Adding 100 and 50
        // would mix currencies, so the expected result falls back to the stubbed old total of 200.
        Mockito.when(response.getOldTaxCurrency(0, 0)).thenReturn("USD");
        Mockito.when(response.getOldTotalAmount(0)).thenReturn(new Double(200));

        final RepricingItineraryTripResponse businessResponse = new RepricingItineraryTripResponse(
                new MockSiteContext(), response);

        assertEquals(new Double(200), new Double(businessResponse.getPassengerOldTotalFareAmount(0)));
        assertNull(businessResponse.getPassengerNonDiscountedBaseFareAmount(0, 0));
        assertNull(businessResponse.getPassengerPTCNonDiscountedAmount(0, 0));
        assertNull(businessResponse.getFareComponentFareBasis(0, 0));
        assertNull(businessResponse.getFareComponentTicketDesignator(0, 0));

    }

    @Test
    public void testGetPassengerMileageAccrualAmount() {
        final RepriceItineraryResponse response = Mockito.mock(RepriceItineraryResponse.class);
        Mockito.when(response.getPassengerMileageAccrualAmount(0)).thenReturn(new Integer(1000));
        final RepricingItineraryTripResponse businessResponse = new RepricingItineraryTripResponse(new MockSiteContext(), response);
        // The two-index getter is expected to delegate to the response's passenger-only accrual
        // call, returning 1000 for (0, 0).
        assertEquals(new Integer(1000), businessResponse.getPassengerMileageAccrualAmount(0, 0));
    }
    
	@Test
	public void testGetPassengerNoShowFeeAmount() {
		final RepriceItineraryResponse response = Mockito.mock(RepriceItineraryResponse.class);
		Mockito.when(response.getNoShowFeeAmount(0, 0)).thenReturn(new Double(200));
		// The no-show tax code is looked up by passenger index only, while the fee amount takes
		// two indexes.
		Mockito.when(response.getNoShowTaxCode(0)).thenReturn("NS");
		final RepricingItineraryTripResponse businessResponse = new RepricingItineraryTripResponse(new MockSiteContext(), response);
		assertEquals("NS", businessResponse.getPassengerNoShowTaxCode(0));
		assertEquals(new Double(200), Double.valueOf(businessResponse.getPassengerNoShowFeeAmount(0, 0)));
	}
	
	@Test
	public void testGetPassengerRebookFeeAmount() {
		final RepriceItineraryResponse response = Mockito.mock(RepriceItineraryResponse.class);
		// The rebook fee is backed by the response's penalty amount and penalty tax code, here 50
		// and "OD".
		Mockito.when(response.getPenaltyAmount(0, 0)).thenReturn(new Double(50));
		Mockito.when(response.getPenaltyTaxCode(0)).thenReturn("OD");
		final RepricingItineraryTripResponse businessResponse = new RepricingItineraryTripResponse(new MockSiteContext(), response);
		assertEquals("OD", businessResponse.getPassengerRebookFeeTaxCode(0));
		assertEquals(new Double(50), Double.valueOf(businessResponse.getPassengerRebookFeeAmount(0, 0)));
	}
	
	@Test
	public void testGetPassengerReuRefAmount() {
		final RepriceItineraryResponse response = Mockito.mock(RepriceItineraryResponse.class);
		// The response supplies BigDecimal values, and the wrapper's results are compared as
		// Double values of 100 and 150.
		Mockito.when(response.getPassengerReusableAmount(0)).thenReturn(new BigDecimal(100));
		Mockito.when(response.getPassengerRefundableAmount(0)).thenReturn(new BigDecimal(150));
		final RepricingItineraryTripResponse businessResponse = new RepricingItineraryTripResponse(new MockSiteContext(), response);
		assertEquals(new Double(100), Double.valueOf(businessResponse.getPassengerReusableAmount(0, 0)));
		assertEquals(new Double(150), Double.valueOf(businessResponse.getPassengerRefundableAmount(0, 0)));
	}

}
