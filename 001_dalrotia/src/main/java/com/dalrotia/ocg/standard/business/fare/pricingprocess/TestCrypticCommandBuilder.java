/*
 * Drives CrypticCommandBuilder with a Mockito ItineraryPricingRequester whose getters return fixed
 * passenger, corporate-number, restriction, POS/POT, currency and published-miles values. It then
 * builds a command for "TIPNRQ" with API fare type "C" and a fare-basis option. The test passes as
 * long as building throws no exception; the returned string is not checked.
 */
package com.dalrotia.ocg.standard.business.fare.pricingprocess;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import org.mockito.Mockito;

public class TestCrypticCommandBuilder extends ExtendedTestCase {

    public void testGetCrypticCommand() {

        ItineraryPricingRequester request = Mockito.mock(ItineraryPricingRequester.class);

        Mockito.when(request.getAwardPublishingCarrier()).thenReturn("CX");

        Mockito.when(request.getHostCommandListPassengerTypesAndDiscountData()).thenReturn("ADT ADT-INF CHD");
        // Two corporate numbers are stubbed, so only indexes 0 and 1 have values and any other
        // index returns Mockito's null default.
        Mockito.when(request.getNumberOfCorporateNumber()).thenReturn(Integer.valueOf(2));
        Mockito.when(request.getCorporateNumber(0)).thenReturn("101010");
        Mockito.when(request.getCorporateNumber(1)).thenReturn("101012");

        Mockito.when(request.getNumberOfRestrictions()).thenReturn(Integer.valueOf(1));
        Mockito.when(request.getRestriction(0)).thenReturn("*NR");

        Mockito.when(request.getPOS()).thenReturn("HKG");
        Mockito.when(request.getPOT()).thenReturn("HKG");
        Mockito.when(request.priceOnlyPassengerTypeCode()).thenReturn(Boolean.valueOf(true));
        // The ticket type code, and the currency selection code below, are stubbed as null so the
        // builder sees them as absent.
        Mockito.when(request.getTicketTypeCode()).thenReturn(null);

        Mockito.when(request.getCurrencyConversionCode()).thenReturn("USD");
        Mockito.when(request.getCurrencySelectionCode()).thenReturn(null);

        Mockito.when(request.isPricingWithPublishedMiles()).thenReturn(Boolean.valueOf(true));

        Mockito.when(request.isPricingWithPublishedMiles()).thenReturn(Boolean.valueOf(true));
        CrypticCommandBuilder builder = new CrypticCommandBuilder(request, false);
        builder.setApiFareType("C");
        builder.setFaringByFareBasisCrypticCommandOption("/A2-YRT/A3-YRT");
        builder.getCrypticCommand("TIPNRQ");
        
    }
}
