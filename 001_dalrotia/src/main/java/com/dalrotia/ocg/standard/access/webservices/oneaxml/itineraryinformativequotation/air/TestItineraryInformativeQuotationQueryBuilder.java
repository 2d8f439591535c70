/*
 * Tests ItineraryInformativeQuotationQueryBuilder.buildAPIQuoteItineraryRequest with a mocked
 * request for one ADT traveller with miles-and-cash pricing and two discounts. setUp gives each
 * test a fresh mock, and the helper adds the stubs. The test then checks the frequent traveller
 * company, both discount codes and the MC option selection in the QuoteItinerary it gets back.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.itineraryinformativequotation.air;

import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.QuoteItinerary;
import com.dalrotia.jcp.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscountTypeEnum;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.PricingTypeRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.itineraryinformativequotation.air.ItineraryInformativeQuotationRequest;

import org.junit.Before;
import org.junit.Test;
import org.mockito.Mockito;

public class TestItineraryInformativeQuotationQueryBuilder extends ExtendedTestCase {

	ItineraryInformativeQuotationRequest mockBusinessRequest;
	
	QuoteItinerary accessRequestObject;
	
	final String CARRIER = "WN";
	
	final String PTC_DISC_FFP = "FFP";
	final String PTC_ADT = "ADT";
	
	/**
	 * Residence discount code; the country code below is expected to be appended to it.
	 */
	final String RES_DISC_RES = "RES";  
	final String RES_DISC_CNTRY = "AR";
	
	
	@Override
	@Before
	public void setUp() throws Exception {
		
		this.mockBusinessRequest = Mockito.mock(ItineraryInformativeQuotationRequest.class);
	}
	
	private void setUpMilesAndCashRequest() {
		
		Mockito.when(this.mockBusinessRequest.getAwardPublishingCarrier()).thenReturn(this.CARRIER);
		Mockito.when(this.mockBusinessRequest.getPricingType()).thenReturn(PricingTypeRequestElement.MILESANDCASH);
		
		Mockito.when(this.mockBusinessRequest.getDiscountCode(0, 0)).thenReturn(PTC_DISC_FFP);
		// Only index 1 gets a discount type below; getDiscountType(0, 0) falls back to Mockito's
		// null, and that discount's code is expected back unchanged.
		Mockito.when(this.mockBusinessRequest.getDiscountCode(0, 1)).thenReturn(RES_DISC_RES);
		
		// Marks the second discount as a residence discount, which the assertions tie to appending
		// the discount country.
		Mockito.when(this.mockBusinessRequest.getDiscountType(0, 1)).thenReturn(CustomerDiscountTypeEnum.RES_DISCOUNT);
		Mockito.when(this.mockBusinessRequest.getDiscountCountry()).thenReturn(RES_DISC_CNTRY);
		// A count of 2 covers the stubbed discount indices 0 and 1 for traveller 0.
		Mockito.when(this.mockBusinessRequest.getNumberOfDiscounts(0)).thenReturn(2);
		
		// A single traveller, so only passenger info index 0 is checked.
		Mockito.when(this.mockBusinessRequest.getNumberOfTravellers()).thenReturn(1);
		Mockito.when(this.mockBusinessRequest.getTravellerType(0)).thenReturn(PTC_ADT);
		
    }
	
	/**
	 * Test the creation of a Quote Itinerary request for Miles and Cash. The resulting XML 
	 * shall contain a frequent traveler record. The option selection detail 
	 * shall be MC.
	 */
	@Test
	public void testBuildAPIQuoteItineraryRequest() {
		// ------------------------------ Given
		this.setUpMilesAndCashRequest();
		
		// ------------------------------ When
		this.accessRequestObject = 
			ItineraryInformativeQuotationQueryBuilder.buildAPIQuoteItineraryRequest(this.mockBusinessRequest, null);

		// ------------------------------ Then
		assertEquals(this.CARRIER, this.accessRequestObject.getPassengerInfo(0).getFrequentFlyerInfo(0).getFrequentTravellerInfo().getFrequentTravellerDetails().getFrequentTravellerCompany());
		// The FFP discount has no type stub, so it is expected to pass through unchanged as FFP.
		assertEquals (this.PTC_DISC_FFP, this.accessRequestObject.getPassengerInfo(0).getPassenger(0).getFareInfo().getFareTypeGrouping().getDiscountCode(0));
		// Worked example: RES plus the country AR gives the expected second discount code RESAR.
		assertEquals (this.RES_DISC_RES + this.RES_DISC_CNTRY, this.accessRequestObject.getPassengerInfo(0).getPassenger(0).getFareInfo().getFareTypeGrouping().getDiscountCode(1));
		// With MILESANDCASH pricing, the first option selection detail is expected to be the code
		// MC.
		assertEquals ("MC", this.accessRequestObject.getOptionInfo(0).getSelectionDetail(0).getOption());		
	}
	
}
