/*
 * Unit tests that run AmountPriceRequestFiller.updateFromResponseImpl against a Mockito-mocked
 * PriceItineraryTripResponse and a real Amount, then read the copied values back. Each test stubs
 * the per-recommendation, per-traveller amount getters at indexes (0, 0) and calls the filler
 * once. It then asserts either the miles fields of the Amount or the results of the filler's own
 * non-discounted amount getters.
 */
package com.dalrotia.ocg.standard.business.fare.filler;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.informativepricing.output.InformativePricingResponseImpl;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.access.PriceItineraryTripResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;

import java.math.BigDecimal;

import junit.framework.Assert;

import org.junit.Test;

/**
 * Unit tests for {@link AmountPriceRequestFiller} class
 * 
 */
public class TestAmountPriceRequestFiller {

    /**
     * tests the miles and cash amounts in {@link AmountPriceRequestFiller#updateFromResponseImpl(com.dalrotia.ocg.standard.business.fare.FareContext, PriceItineraryTripResponse, Amount)} method
     * 
     * @throws Exception
     *             in case of failure
     */
    @Test
    @SuppressWarnings("deprecation")
    public void testUpdateFromResponseImpl_MilesAndCash() throws Exception {
        final AmountPriceRequestFiller filler = AmountPriceRequestFiller.getInstanceOf();

        // Only the response is stubbed. The Amount is a real object so the values written into it
        // can be asserted, while the context and pricing-response mocks return Mockito defaults
        // for anything not stubbed.
        final PriceItineraryTripResponse response = mock(PriceItineraryTripResponse.class);
        final Amount amount = new Amount();
        final FareContext fareContext = mock(FareContext.class);
        final InformativePricingResponseImpl priceItinResponse = mock(InformativePricingResponseImpl.class);

        // Both current indexes are pinned to 0 so that the amount stubs, keyed on (0, 0), are the
        // ones matched.
        when(response.getCurrentRecommendationIndex()).thenReturn(0);
        when(response.getCurrentTravellerIndex()).thenReturn(0);
        when(response.getConvertedCashAmount(0, 0)).thenReturn(19484);
        when(response.getNonConvertedTotalAmount(0, 0)).thenReturn(new BigDecimal("20.4"));
        when(response.getNonConvertedTaxesAmount(0, 0)).thenReturn(new BigDecimal("20.2"));

        when(response.getPriceItineraryResponse()).thenReturn(priceItinResponse);

        filler.updateFromResponseImpl(fareContext, response, amount);

        // The converted cash value 19484 must arrive unchanged as the miles quantity. The
        // BigDecimal amounts are compared as doubles within 0.01, so 20.4 and 20.2 match.
        Assert.assertEquals(19484, amount.getMiles().getConvertedCashMiles().getQuantity());
        Assert.assertEquals(20.4, amount.getMiles().getNonConvertedCashAmount(), 0.01d);
        Assert.assertEquals(20.2, amount.getMiles().getNonConvertedTaxesAmount(), 0.01d);
    }

    /**
     * tests the non discounted fares in {@link AmountPriceRequestFiller#updateFromResponseImpl(com.dalrotia.ocg.standard.business.fare.FareContext, PriceItineraryTripResponse, Amount)} method
     * 
     * @throws Exception
     *             in case of failure
     */
    @Test
    public void testUpdateFromResponseImpl_NonDiscountedFares() throws Exception {
        final AmountPriceRequestFiller filler = AmountPriceRequestFiller.getInstanceOf();

        final PriceItineraryTripResponse response = mock(PriceItineraryTripResponse.class);
        final Amount amount = new Amount();
        final FareContext fareContext = mock(FareContext.class);
        final InformativePricingResponseImpl priceItinResponse = mock(InformativePricingResponseImpl.class);

        // Indexes are not stubbed here, but an unstubbed Mockito getter answers 0 for a numeric
        // return, so the (0, 0) stubs still match. The converted cash amount is explicitly null in
        // this case.
        when(response.getConvertedCashAmount(0, 0)).thenReturn(null);

        when(response.getPassengerNonDiscountedBaseFareAmount(0, 0)).thenReturn(new BigDecimal("150.65"));
        when(response.getPassengerPTCNonDiscountedAmount(0, 0)).thenReturn(new BigDecimal("250.65"));
        when(response.getPriceItineraryResponse()).thenReturn(priceItinResponse);

        filler.updateFromResponseImpl(fareContext, response, amount);

        response.setCurrentRecommendationIndex(0);
        response.setCurrentTravellerIndex(0);
        // Comparing toString results checks the scale as well as the value: BigDecimal("250.65")
        // prints as "250.65", and a rescaled or rounded value would print differently.
        Assert.assertEquals("250.65", filler.getTravellerPTCNonDiscountedAmount(response).toString());
        Assert.assertEquals("150.65", filler.getTravellerNonDiscountedBaseFareAmount(response).toString());
    }

}
