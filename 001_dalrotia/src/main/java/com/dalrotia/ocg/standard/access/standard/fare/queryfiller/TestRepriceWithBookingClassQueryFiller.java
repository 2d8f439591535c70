/*
 * Tests RepriceWithBookingClassQueryFiller against Mockito-mocked requests. The override tests
 * feed flags into processOverrideInformation or processSpecificOverrideInformation and read back
 * the attributeType codes in the attributeDetails list of OverrideInformation. The frequent-flyer
 * and instant-repricing tests fill a RepriceWithBookingClassQuery and read values by XPath under
 * PoweredTicketChanger_RePricePNRWithBookingClass. Each test creates its own filler, query and
 * mock, so no state is shared and test order does not matter.
 */
package com.dalrotia.ocg.standard.access.standard.fare.queryfiller;

import com.dalrotia.ocg.standard.access.interfaces.fare.RepriceItineraryRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.RepriceWithBookingClassRequestInterface;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.OverrideInformation;
import com.dalrotia.ocg.standard.access.powered.fare.reprice.query.RepriceQuery;
import com.dalrotia.ocg.standard.access.powered.fare.reprice.query.RepriceWithBookingClassQuery;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.request.RepriceWithBookingClassRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import org.junit.Test;

public class TestRepriceWithBookingClassQueryFiller {

	/**
	 * With zero fare bases, the specific override step must return true. Only getNumberOfFareBasis
	 * is stubbed, so every other getter on the mock answers Mockito's default of false, 0 or null.
	 */
	@Test
	public void testProcessSpecificOverrideInformationNoFareBasis() {

		RepriceWithBookingClassQueryFiller queryFiller = new RepriceWithBookingClassQueryFiller();
		OverrideInformation overrideInfo = new OverrideInformation();
		RepriceWithBookingClassRequestInterface request = mock(RepriceWithBookingClassRequestInterface.class);
		// Setup sample response
		when(request.getNumberOfFareBasis()).thenReturn(0);

		// Call actual method
		assertTrue(queryFiller.processSpecificOverrideInformation(request, overrideInfo));

	}


	@Test
	public void testProcessSpecificOverrideInformationFareBasis() {

		RepriceWithBookingClassQueryFiller queryFiller = new RepriceWithBookingClassQueryFiller();
		OverrideInformation overrideInfo = new OverrideInformation();
		RepriceWithBookingClassRequestInterface request = mock(RepriceWithBookingClassRequestInterface.class);
		// Setup sample response
		when(request.getNumberOfFareBasis()).thenReturn(2);
		// Two fare bases plus overridden fare rules must make the method return false and place an
		// FBA attribute as the first attributeDetails entry of overrideInfo.
		when(request.isOverrideFareRules()).thenReturn(true);

		// Call actual method
		assertFalse(queryFiller.processSpecificOverrideInformation(request, overrideInfo));

		// Check result
		assertEquals("FBA", overrideInfo.getDataList("attributeDetails").getDataMapAt(0).getString("attributeType"));

		// Verify that the request was queried
		verify(request).getNumberOfFareBasis();
		// A plain verify expects exactly one call to each getter, so reading either value twice
		// inside the filler would fail this test.
		verify(request).isOverrideFareRules();

	}

	@Test
	public void testProcessFrequentFlyerInformation() {

		// Setup objects
		RepriceWithBookingClassQueryFiller queryFiller = new RepriceWithBookingClassQueryFiller();
		// The query is held as RepriceQuery, so it is cast back for the call, and the returned
		// query replaces the local reference before the read below.
		RepriceQuery query = RepriceWithBookingClassQuery.newRepriceWithBookingClassQuery();
		RepriceWithBookingClassRequestInterface request = mock(RepriceWithBookingClassRequestInterface.class);
		// Setup sample response
		when(request.getNumberOfFareBasis()).thenReturn(2);
		// The carrier code set here must reappear under frequentTravellerDetails/carrier. The
		// XPath below must match the element names the filler writes, character for character, or
		// the read finds nothing.
		when(request.getMilesPublishingCarrier()).thenReturn("WN");
		when(request.isMileageAccrual()).thenReturn(true);

		// Call actual method
		query = queryFiller.processFrequentFlyerInformation(request, (RepriceWithBookingClassQuery) query);

		// Check result
		String airline = query.getDataMap().getStringByXPath("PoweredTicketChanger_RePricePNRWithBookingClass/frequentFlyerInformationGroup/flequentFlyerdetails/frequentTravellerDetails/carrier");
		assertEquals("WN", airline);

	}

	/**
	 * With every option flag false and corporate fare type 0, the filler must fall back to exactly
	 * one attributeDetails entry carrying NOP.
	 */
	@Test
	public void testProcessOverrideInformation_noOptions() {

		// Setup
		RepriceWithBookingClassQueryFiller queryFiller = new RepriceWithBookingClassQueryFiller();
		// The concrete request class is mocked rather than the interface. Its non-final methods
		// then answer stubs or defaults instead of running their own bodies.
		RepriceWithBookingClassRequest  request = mock(RepriceWithBookingClassRequest.class);
		// Setup request
		when(request.isAward()).thenReturn(false);
		when(request.isUpgrade()).thenReturn(false);
		when(request.isUnifare()).thenReturn(false);
		when(request.isNegotiatedFares()).thenReturn(false);
		when(request.isPublishedFares()).thenReturn(false);
		when(request.getTypeOfCorporateFare()).thenReturn(0);
		// A null corporate number for index 0 matches the mock default, but stubbing it makes the
		// no-corporate case explicit.
		when(request.getCorporateNumber(0)).thenReturn(null);
		when(request.priceOnlyPassengerTypeCode()).thenReturn(false);
		when(request.isMileageAccrual()).thenReturn(false);
		// The casts only choose the interface through which these methods are stubbed. The
		// stubbing still applies to the same mock object.
		when(((RepriceItineraryRequestInterface) request).isRVDoption()).thenReturn(false);
		when(((RepriceItineraryRequestInterface) request).isNoSplitRequested()).thenReturn(false);

		// Do the call to crete the query
		OverrideInformation overrideInfo = queryFiller.processOverrideInformation(request);

		// Verify that general attribute was applied
		assertNotNull(overrideInfo);
		// Each assertion walks attributeDetails and then its first data map. A missing list or key
		// fails at isThere before the code comparison is reached.
		assertTrue(overrideInfo.isThere("attributeDetails"));
		assertEquals("Should be only one element", 1L, overrideInfo.getAsDataList("attributeDetails").getElementCount());
		assertTrue(overrideInfo.getAsDataList("attributeDetails").getDataMapAt(0).isThere("attributeType"));
		assertEquals("NOP", overrideInfo.getAsDataList("attributeDetails").getDataMapAt(0).getString("attributeType"));

	}

	/**
	 * Here only isUpgrade is true and isAward is false. The expected list holds a single UPG
	 * entry, so NOP must not be added alongside it.
	 */
	@Test
	public void testProcessOverrideInformation_UPG_Award_noOtherOptions() {

		// Setup
		RepriceWithBookingClassQueryFiller queryFiller = new RepriceWithBookingClassQueryFiller();
		RepriceWithBookingClassRequest  request = mock(RepriceWithBookingClassRequest.class);
		// Setup request
		when(request.isAward()).thenReturn(false);
		when(request.isUpgrade()).thenReturn(true);
		when(request.isUnifare()).thenReturn(false);
		when(request.isNegotiatedFares()).thenReturn(false);
		when(request.isPublishedFares()).thenReturn(false);
		when(request.getTypeOfCorporateFare()).thenReturn(0);
		when(request.getCorporateNumber(0)).thenReturn(null);
		when(request.priceOnlyPassengerTypeCode()).thenReturn(false);
		when(request.isMileageAccrual()).thenReturn(false);
		when(((RepriceItineraryRequestInterface) request).isRVDoption()).thenReturn(false);
		when(((RepriceItineraryRequestInterface) request).isNoSplitRequested()).thenReturn(false);

		// Do the call to crete the query
		OverrideInformation overrideInfo = queryFiller.processOverrideInformation(request);

		// Verify that general attribute was applied
		assertNotNull(overrideInfo);
		assertTrue(overrideInfo.isThere("attributeDetails"));
		assertEquals("Should be only one element", 1L, overrideInfo.getAsDataList("attributeDetails").getElementCount());
		assertTrue(overrideInfo.getAsDataList("attributeDetails").getDataMapAt(0).isThere("attributeType"));
		assertEquals("UPG", overrideInfo.getAsDataList("attributeDetails").getDataMapAt(0).getString("attributeType"));

	}

	/**
	 * All flags are false, the same input as the no-options test, so the expected result is again
	 * a single NOP entry.
	 */
	@Test
	public void testProcessOverrideInformation_UPG_Revenue_noOtherOptions() {
		// Setup
		RepriceWithBookingClassQueryFiller queryFiller = new RepriceWithBookingClassQueryFiller();
		RepriceWithBookingClassRequest  request = mock(RepriceWithBookingClassRequest.class);
		// Setup request
		when(request.isAward()).thenReturn(false);
		when(request.isUpgrade()).thenReturn(false);
		when(request.isUnifare()).thenReturn(false);
		when(request.isNegotiatedFares()).thenReturn(false);
		when(request.isPublishedFares()).thenReturn(false);
		when(request.getTypeOfCorporateFare()).thenReturn(0);
		when(request.getCorporateNumber(0)).thenReturn(null);
		when(request.priceOnlyPassengerTypeCode()).thenReturn(false);
		when(request.isMileageAccrual()).thenReturn(false);
		when(((RepriceItineraryRequestInterface) request).isRVDoption()).thenReturn(false);
		when(((RepriceItineraryRequestInterface) request).isNoSplitRequested()).thenReturn(false);

		// Do the call to crete the query
		OverrideInformation overrideInfo = queryFiller.processOverrideInformation(request);

		// Verify that general attribute was applied
		assertNotNull(overrideInfo);
		assertTrue(overrideInfo.isThere("attributeDetails"));
		assertEquals("Should be only one element", 1L, overrideInfo.getAsDataList("attributeDetails").getElementCount());
		assertTrue(overrideInfo.getAsDataList("attributeDetails").getDataMapAt(0).isThere("attributeType"));
		assertEquals("NOP", overrideInfo.getAsDataList("attributeDetails").getDataMapAt(0).getString("attributeType"));

	}

	/**
	 * Upgrade plus unifare must give two entries in a fixed order. RU sits at index 0 and UPG at
	 * index 1, so UPG has to be appended after the unifare code.
	 */
	@Test
	public void testProcessOverrideInformation_UPG_withOneOtherOption() {
		// Setup
		RepriceWithBookingClassQueryFiller queryFiller = new RepriceWithBookingClassQueryFiller();
		RepriceWithBookingClassRequest  request = mock(RepriceWithBookingClassRequest.class);
		// Setup request
		when(request.isAward()).thenReturn(false);
		when(request.isUpgrade()).thenReturn(true);
		when(request.isUnifare()).thenReturn(true);
		when(request.isNegotiatedFares()).thenReturn(false);
		when(request.isPublishedFares()).thenReturn(false);
		when(request.getTypeOfCorporateFare()).thenReturn(0);
		when(request.getCorporateNumber(0)).thenReturn(null);
		when(request.priceOnlyPassengerTypeCode()).thenReturn(false);
		when(request.isMileageAccrual()).thenReturn(false);
		when(((RepriceItineraryRequestInterface) request).isRVDoption()).thenReturn(false);
		when(((RepriceItineraryRequestInterface) request).isNoSplitRequested()).thenReturn(false);

		// Do the call to crete the query
		OverrideInformation overrideInfo = queryFiller.processOverrideInformation(request);

		// Verify that general attribute was applied
		assertNotNull(overrideInfo);
		assertTrue(overrideInfo.isThere("attributeDetails"));
		assertEquals("Should be only two elements", 2L, overrideInfo.getAsDataList("attributeDetails").getElementCount());
		assertTrue(overrideInfo.getAsDataList("attributeDetails").getDataMapAt(0).isThere("attributeType"));
		assertEquals("RU", overrideInfo.getAsDataList("attributeDetails").getDataMapAt(0).getString("attributeType"));
		assertTrue(overrideInfo.getAsDataList("attributeDetails").getDataMapAt(1).isThere("attributeType"));
		assertEquals("UPG", overrideInfo.getAsDataList("attributeDetails").getDataMapAt(1).getString("attributeType"));

	}

	// --------------------------------------------------------------------
	// Instant Repricing tests 
	// -------------------------------------------------------------------
	@Test
	 public void testProcessInstantPricingOptionPoints()
	  {
	    // Setup objects
		RepriceWithBookingClassQueryFiller queryFiller = new RepriceWithBookingClassQueryFiller();
		RepriceWithBookingClassQuery query = RepriceWithBookingClassQuery.newRepriceWithBookingClassQuery();
	    RepriceWithBookingClassRequestInterface request = mock( RepriceWithBookingClassRequestInterface.class );	
	    // Setup sample response
	    when( request.getPricingType() ).thenReturn(2);
	    when( request.getManualOverrideFareAmount()).thenReturn(Float.valueOf("2000"));
	    	      
	     // Call actual method
	    queryFiller.processInstantRepricingOptions(request, query);
	    
	    // Check result
	    assertNotNull(query);
	    // Checking the root map first tells a missing root apart from a wrong amount.
	    assertNotNull(query.getDataMap("PoweredTicketChanger_RePricePNRWithBookingClass"));
	    // The amount must read back as the text "2000", not as Float's own "2000.0".
	    assertEquals("2000", query.getDataMap().getStringByXPath("PoweredTicketChanger_RePricePNRWithBookingClass/instantRePricingOption/monetaryDetails/amount" ));
	   
	}
	
	@Test
	 public void testProcessInstantPricingOptionCurrencyAmount()
	  {
	    // Setup objects
		RepriceWithBookingClassQueryFiller queryFiller = new RepriceWithBookingClassQueryFiller();
		RepriceWithBookingClassQuery query = RepriceWithBookingClassQuery.newRepriceWithBookingClassQuery();
	    RepriceWithBookingClassRequestInterface request = mock( RepriceWithBookingClassRequestInterface.class );	
	    // Setup sample response
	    when( request.getPricingType()).thenReturn(null);
	    when( request.getManualOverrideFareAmount()).thenReturn(Float.valueOf("2000"));
	    when( request.getManualOverrideCurrency()).thenReturn(String.valueOf("USD"));
	    
	      
	     // Call actual method
	    queryFiller.processInstantRepricingOptions(request, query);
	    
	    // Check result
	    assertNotNull(query);
	    assertNotNull(query.getDataMap("PoweredTicketChanger_RePricePNRWithBookingClass"));
	    assertEquals("2000", query.getDataMap().getStringByXPath("PoweredTicketChanger_RePricePNRWithBookingClass/instantRePricingOption/monetaryDetails/amount" ));
	    assertEquals("USD", query.getDataMap().getStringByXPath("PoweredTicketChanger_RePricePNRWithBookingClass/instantRePricingOption/monetaryDetails/currency" ));
	    assertEquals("IPP", query.getDataMap().getStringByXPath("PoweredTicketChanger_RePricePNRWithBookingClass/instantRePricingOption/monetaryDetails/typeQualifier" ));
	}
	
	/**
	 * Only isAward and isMilesAndCash are stubbed, so every other flag answers false. MC is
	 * checked only for presence through isThisAttributeContained, not for its position or the
	 * entry count.
	 */
	@Test
	public void testProcessOverrideInformation_MilesAndCash() {
		// Setup
		RepriceWithBookingClassQueryFiller queryFiller = new RepriceWithBookingClassQueryFiller();
		RepriceWithBookingClassRequest  request = mock(RepriceWithBookingClassRequest.class);
		// Setup request
		when(request.isAward()).thenReturn(false);
		when(request.isMilesAndCash()).thenReturn(true);

		// Do the call to crete the query
		OverrideInformation overrideInfo = queryFiller.processOverrideInformation(request);

		// Verify that general attribute was applied
		assertNotNull(overrideInfo);
		assertTrue(overrideInfo.isThisAttributeContained("MC"));

	}
	
	/**
	 * A promotional certificate must add PRO somewhere in the attribute list. Other attributes may
	 * also be present.
	 */
	@Test
	public void testProcessOverrideInformation_PromotionalCertificate() {
		// Setup
		RepriceWithBookingClassQueryFiller queryFiller = new RepriceWithBookingClassQueryFiller();
		RepriceWithBookingClassRequest  request = mock(RepriceWithBookingClassRequest.class);
		// Setup request
		when(request.isAward()).thenReturn(false);
		when(request.isPromotionalCertificate()).thenReturn(true);

		// Do the call to crete the query
		OverrideInformation overrideInfo = queryFiller.processOverrideInformation(request);

		// Verify that general attribute was applied
		assertNotNull(overrideInfo);
		assertTrue(overrideInfo.isThisAttributeContained("PRO"));
	}
	
	/**
	 * A transitional certificate must add TRS. As in the tests above, only its presence is
	 * checked, not its position or the entry count.
	 */
	@Test
	public void testProcessOverrideInformation_TransitionalCertificate() {
		// Setup
		RepriceWithBookingClassQueryFiller queryFiller = new RepriceWithBookingClassQueryFiller();
		RepriceWithBookingClassRequest  request = mock(RepriceWithBookingClassRequest.class);
		// Setup request
		when(request.isAward()).thenReturn(false);
		when(request.isTransitionalCertificate()).thenReturn(true);

		// Do the call to crete the query
		OverrideInformation overrideInfo = queryFiller.processOverrideInformation(request);

		// Verify that general attribute was applied
		assertNotNull(overrideInfo);
		assertTrue(overrideInfo.isThisAttributeContained("TRS"));
	}
}
