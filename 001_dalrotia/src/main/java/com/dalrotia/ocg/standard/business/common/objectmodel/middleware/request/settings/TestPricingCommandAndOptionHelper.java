/*
 * Unit tests for the static predicates of PricingCommandAndOptionHelper, each run against Mockito
 * mocks of PricingCommandAndOption and PricingOption. Most checks are driven by stubbing
 * getCommandId. The tests expect 3 to mark a confirmation, 4 an upsell, 0 and 2 an itinerary
 * pricing for booking class, and 5 a rebooking. Command 5 is expected to be neither a confirmation
 * nor an upsell. The fare family check instead stubs the pricing option to return a fare division
 * built by createFareFamily.
 */
package com.dalrotia.ocg.standard.business.common.objectmodel.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.ticket.FareDivision;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCommandAndOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingResponseTypeEnum;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.mockito.Mockito;

public class TestPricingCommandAndOptionHelper {
	
	PricingCommandAndOption mockPricingCommandAndOption;
	PricingOption mockPricingOption;
	
	/**
	 * Fresh mocks are created before each test, so stubbing done in one test cannot carry into the
	 * next.
	 */
	@Before	
	public void setUp(){
		mockPricingCommandAndOption = Mockito.mock(PricingCommandAndOption.class);
		mockPricingOption = Mockito.mock (PricingOption.class);		
	}
	

	/**
	 * Tests the isConfirmationRequest method.
	 */
	@Test
	
	public void testIsConfirmationRequest(){
		mockPricingOption = Mockito.mock (PricingOption.class);
		Mockito.when(mockPricingCommandAndOption.getCommandId()).thenReturn(3);
		Assert.assertTrue(PricingCommandAndOptionHelper.isConfirmationRequest(mockPricingCommandAndOption));
		
		Mockito.when(mockPricingCommandAndOption.getCommandId()).thenReturn(5);
		Assert.assertTrue(!PricingCommandAndOptionHelper.isConfirmationRequest(mockPricingCommandAndOption));

		// getCommandId still returns 5 from the stub above. These two cases therefore pair command
		// 5 with a pricing option of response type UPSELL_FARE, then NO_AUTOMATED_FARE_BASIS, and
		// neither may count as a confirmation.
		PricingResponseTypeEnum enumPricingResponse = PricingResponseTypeEnum.UPSELL_FARE;
		Mockito.when(mockPricingOption.getPricingResponseType()).thenReturn(enumPricingResponse);
		Mockito.when(mockPricingCommandAndOption.getPricingOption()).thenReturn(mockPricingOption);
		Assert.assertFalse(PricingCommandAndOptionHelper.isConfirmationRequest(mockPricingCommandAndOption));

		enumPricingResponse = PricingResponseTypeEnum.NO_AUTOMATED_FARE_BASIS;
		Mockito.when(mockPricingOption.getPricingResponseType()).thenReturn(enumPricingResponse);
		Mockito.when(mockPricingCommandAndOption.getPricingOption()).thenReturn(mockPricingOption);
		Assert.assertFalse(PricingCommandAndOptionHelper.isConfirmationRequest(mockPricingCommandAndOption));
	}

	
	/**
	 * Test for Upsell Pricing request
	 */
	@Test
	public void testIsUpsellPricingRequest(){
		mockPricingOption = Mockito.mock (PricingOption.class);
		Mockito.when(mockPricingCommandAndOption.getCommandId()).thenReturn(4);
		Assert.assertTrue(PricingCommandAndOptionHelper.isUpsellPricingRequest(mockPricingCommandAndOption));

		Mockito.when(mockPricingCommandAndOption.getCommandId()).thenReturn(5);
		Assert.assertTrue(!PricingCommandAndOptionHelper.isUpsellPricingRequest(mockPricingCommandAndOption));

	}
	

	/**
	 * Test for Itinerary Rebooking or Pricing request
	 */
	@Test
	public void testIsItineraryPricingForBookingClassRequest(){
		mockPricingOption = Mockito.mock (PricingOption.class);
		// Both 0 and 2 must be accepted, so more than one command id is expected to map to this
		// request type.
		Mockito.when(mockPricingCommandAndOption.getCommandId()).thenReturn(0);
		Assert.assertTrue(PricingCommandAndOptionHelper.isItineraryPricingForBookingClassRequest(mockPricingCommandAndOption));

		Mockito.when(mockPricingCommandAndOption.getCommandId()).thenReturn(2);
		Assert.assertTrue(PricingCommandAndOptionHelper.isItineraryPricingForBookingClassRequest(mockPricingCommandAndOption));

	}


	@Test
	/**
	 * Test for fare family search request
	 */
	public void testIsFareFamilyRequest(){
		mockPricingOption = Mockito.mock (PricingOption.class);
		// Both links from command-and-option to fare family are stubbed. getCommandId is left
		// unstubbed, so the mock answers 0 to it.
		Mockito.when(mockPricingCommandAndOption.getPricingOption()).thenReturn(mockPricingOption);
		Mockito.when(mockPricingOption.getFareFamily()).thenReturn(createFareFamily());
		Assert.assertTrue(PricingCommandAndOptionHelper.isFareFamilyRequest(mockPricingCommandAndOption));		
	}


	/**
	 * Test for Rebooking request
	 */
	@Test
	public void testIsFXRPricingRequest(){
		mockPricingOption = Mockito.mock (PricingOption.class);
		// Command id 5 is expected to mark a rebooking request.
		Mockito.when(mockPricingCommandAndOption.getCommandId()).thenReturn(5);
		Assert.assertTrue(PricingCommandAndOptionHelper.isRebookingRequest(mockPricingCommandAndOption));
	}

	/**
	 * this method creates and returns a dummy fare family object.
	 * @return fare family.
	 */
	private FareDivision createFareFamily()
	{
		// Only the identifier code, BASIC, is filled in; no other fare division fields are set.
		FareDivision fareDivision = new FareDivision();
		CodeDescriptor identifier = new CodeDescriptor();
		identifier.setCode("BASIC");
		fareDivision.setIdentifier(identifier);
		return fareDivision;
	}	

}
