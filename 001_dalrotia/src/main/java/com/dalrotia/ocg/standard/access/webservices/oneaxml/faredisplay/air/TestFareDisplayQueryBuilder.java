/*
 * Tests FareDisplayQueryBuilder.buildAPIFareDisplayRequest by feeding it Mockito-mocked
 * FareDisplayRequest and FareDisplayProviderFeatures objects and inspecting the
 * DisplayFaresForCityPair it returns. setUp creates fresh mocks before every test, and the
 * provider features always report that YY fares are not returned. The miles-and-cash test stubs
 * the shared request mock through a helper. The two date-qualifier tests stub a local mock
 * instead, so they differ only in the dates they supply.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.faredisplay.air;

import com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.query.DisplayFaresForCityPair;
import com.dalrotia.jcp.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.AirFareRequestTypeEnum;
import com.dalrotia.ocg.standard.access.common.helpers.fare.AmadeusFareRequestTypeMapper;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.PricingTypeRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.FareDisplayProviderFeatures;
import com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.FareDisplayRequest;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.mockito.Mockito;

public class TestFareDisplayQueryBuilder extends ExtendedTestCase {

	/**
	 * Recreated in setUp before each test, so stubs added by one test never carry into another.
	 */
	FareDisplayRequest mockBusinessRequest;

	/**
	 * Holds the builder output of the running test; each test overwrites it before asserting on
	 * it.
	 */
	DisplayFaresForCityPair accessRequestObject;
	
	FareDisplayProviderFeatures mockFareDisplayProviderFeatures;

	/**
	 * Returned as the award publishing carrier and expected back as the frequent traveller
	 * carrier, so one constant ties the stub to the assertion.
	 */
	final String CARRIER = "WN";

	@Override
	@Before
	public void setUp() throws Exception {

		this.mockBusinessRequest = Mockito.mock(FareDisplayRequest.class);
		this.mockFareDisplayProviderFeatures = Mockito.mock(FareDisplayProviderFeatures.class);
		// Shared by all tests, including those that stub a local request mock, because the field
		// passed to the builder is never replaced.
		Mockito.when(this.mockFareDisplayProviderFeatures.isYYFaresReturned()).thenReturn(false);
	}

	/**
	 * Stubs the field mock, so it must run after setUp has created that mock and before the
	 * builder is called.
	 */
	private void setUpMilesAndCashRequest() {
		Mockito.when(
				this.mockBusinessRequest.getAwardPublishingCarrier())
				.thenReturn(this.CARRIER);

		Mockito.when(this.mockBusinessRequest.getPricingType()).thenReturn(
				PricingTypeRequestElement.MILESANDCASH);

		// Paired with a count of 1 below, so index 0 is the only fare request type the request
		// describes.
		Mockito.when(this.mockBusinessRequest.getFareRequestType(0))
				.thenReturn(AirFareRequestTypeEnum.FFP);

		Mockito.when(this.mockBusinessRequest.getNumberOfFareRequestTypes())
				.thenReturn(1);
	}

	/**
	 * Test the creation of a fare display request for Miles and Cash. The
	 * resulting XML shall contain a frequent traveler record. Pricing Ticket
	 * record's indicator detail record shall be MC.
	 */
	@Test
	public void testBuildAPIFareDisplayRequest() {
		// ------------------------------
		// Given
		setUpMilesAndCashRequest();

		// ------------------------------
		// When
		this.accessRequestObject = FareDisplayQueryBuilder
				.buildAPIFareDisplayRequest(this.mockBusinessRequest, this.mockFareDisplayProviderFeatures);

		// ------------------------------
		// Then
		assertEquals(
				this.CARRIER,
				this.accessRequestObject.getFrequentFlyerInfo()
						.getFrequentTravellerDetail(0).getCarrier());

		// With MILESANDCASH pricing, the first price ticket indicator is expected to be the code
		// MC.
		assertEquals("MC", this.accessRequestObject.getPricingTickInfo()
				.getPriceTicketDetails().getIndicator(0));

		// The expected fare type comes from the same mapper rather than a literal, so the test
		// follows whatever code the mapper gives for FFP.
		assertEquals(AmadeusFareRequestTypeMapper
				.getFareRequestTypeFromEnum(AirFareRequestTypeEnum.FFP),
				this.accessRequestObject.getFlightQualification(0)
						.getFareCategories().getFareType1());
	}
	
	 @Test
	    public void testDateQualifierNotSetWhenTicketingDate() {
		 
		 //Given: a local mock instead of the class field
		 FareDisplayRequest mockBusinessRequest = Mockito.mock(FareDisplayRequest.class);		 	 
	     // Methods left unstubbed return Mockito defaults, null for dates, so this request has a
	     // segment date and a ticketing date but no return date.
	     Mockito.when(mockBusinessRequest.getRequestedSegmentDate(0)).thenReturn(Calendar.getInstance().getTime());	     		 
	     // With a ticketing date and only one segment date, the first date-and-time detail must
	     // have no qualifier.
	     Mockito.when(mockBusinessRequest.getTicketingDate()).thenReturn(Calendar.getInstance().getTime());		 
	     
	     //When
	     this.accessRequestObject = FareDisplayQueryBuilder
		    .buildAPIFareDisplayRequest(mockBusinessRequest, this.mockFareDisplayProviderFeatures);
		 //Then	      
	     assertNull(this.accessRequestObject.getTripDescription(0)
	                .getDateFlightMovement().getDateAndTimeDetail(0).getQualifier());
		    
	    }
	 
	 @Test
	    public void testDateQualifierSetWhenTicketingDateAndStartAndEndDates() {

		 //Given: a local mock instead of the class field
		 FareDisplayRequest mockBusinessRequest = Mockito.mock(FareDisplayRequest.class);		 	 
	     Mockito.when(mockBusinessRequest.getRequestedSegmentDate(0)).thenReturn(Calendar.getInstance().getTime());	
	     // The return date is the only stub not in the previous test, and with it the qualifier is
	     // expected to be set.
	     Mockito.when(mockBusinessRequest.getReturnDate()).thenReturn(Calendar.getInstance().getTime());	    		 
	     Mockito.when(mockBusinessRequest.getTicketingDate()).thenReturn(Calendar.getInstance().getTime());		 
	     
	     //When
	     this.accessRequestObject = FareDisplayQueryBuilder
		    .buildAPIFareDisplayRequest(mockBusinessRequest, this.mockFareDisplayProviderFeatures);
		 //Then	      
	     assertNotNull(this.accessRequestObject.getTripDescription(0)
	                .getDateFlightMovement().getDateAndTimeDetail(0).getQualifier());
		    
	    }
	    
	
}
