/*
 * Checks that PnrInfoPnrRetrieveRequestFiller.updateFromResponse turns the frequent flyer
 * redemption data of a retrieve response into award accounts on a PnrInfo. setUp, run before each
 * test, mocks a response with three redemption elements, each with an account number, a tier level
 * and a list of segment tattoos, plus a fare context returning a fixed flow signature. The test
 * expects one award account per pair of element and tattoo, in element order.
 */
package com.dalrotia.ocg.standard.business.fare.filler;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.interfaces.fare.RetrieveResponse;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrAwardAccount;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.mockito.Mockito;

public class TestPnrInfoPnrRetrieveRequestFiller 
{
	/**
	 * These fields are rebuilt by setUp before every test, so no mock or entity is shared between
	 * tests.
	 */
	private RetrieveResponse 					m_retrieveResponse;
	private FareContext 						m_fareContext;
	private PnrInfoPnrRetrieveRequestFiller 	m_pnrInfoPnrRetrieveRequestFiller;
	private PnrInfo 							m_entity;
	
	/**
	 * Setup.
	 */
	@Before
	public void setUp() throws FunctionalException
	{
		m_retrieveResponse = Mockito.mock(RetrieveResponse.class);
		m_fareContext = Mockito.mock(FareContext.class);
		
		// A rebooking on the schedule product with the published-miles award feature; the
		// assertions below are made under this flow only.
		final FlowSignature flowSignature = new FlowSignature();
		flowSignature.setInitialProduct(FlowSignature.INITIAL_PRODUCT_SCHEDULE);
		flowSignature.setBookingType(FlowSignature.BOOKING_TYPE_REBOOKING);
		flowSignature.addFeature(FlowSignature.FEATURE_AWARD_WITH_PUBLISHED_MILES);
		
		Mockito.when(m_fareContext.getFlowSignature()).thenReturn(flowSignature);
		
		// Created directly with its constructor.
		m_pnrInfoPnrRetrieveRequestFiller = new PnrInfoPnrRetrieveRequestFiller();
		m_entity = new PnrInfo();
		
		// This is the Mockito part.
		Mockito.when(m_retrieveResponse.getNumberOfFrequentFlyerElements()).thenReturn(Integer.valueOf(3));
		Mockito.when(m_retrieveResponse.getRedemptionFrequentFlyerNumberAt(0)).thenReturn("00000000");
		Mockito.when(m_retrieveResponse.getRedemptionFrequentFlyerNumberAt(1)).thenReturn("11111111");
		Mockito.when(m_retrieveResponse.getRedemptionFrequentFlyerNumberAt(2)).thenReturn("22222222");
		// Tattoo list sizes 2, 2 and 1 give the total of 5 award accounts the test expects.
		final List<String> segmentTattoo0 = new ArrayList<String>();
		final List<String> segmentTattoo1 = new ArrayList<String>();
		final List<String> segmentTattoo2 = new ArrayList<String>();
		segmentTattoo0.add("0");
		segmentTattoo0.add("00");
		segmentTattoo1.add("1");
		segmentTattoo1.add("11");
		segmentTattoo2.add("2");
		// Each index returns its own list, so the filler must pair every tattoo with the account
		// number and tier at that same index.
		Mockito.when(m_retrieveResponse.getRedemptionSegmentTattooAssociated(0)).thenReturn(segmentTattoo0);
		Mockito.when(m_retrieveResponse.getRedemptionSegmentTattooAssociated(1)).thenReturn(segmentTattoo1);
		Mockito.when(m_retrieveResponse.getRedemptionSegmentTattooAssociated(2)).thenReturn(segmentTattoo2);
		Mockito.when(m_retrieveResponse.getRedemptionTierLevelAt(0)).thenReturn("GOLD");
		Mockito.when(m_retrieveResponse.getRedemptionTierLevelAt(1)).thenReturn("SILVER");
		Mockito.when(m_retrieveResponse.getRedemptionTierLevelAt(2)).thenReturn("BRONZE");		
	}

	/**
	 * Worked trace: element 0 yields accounts 0 and 1 ("00000000", GOLD, tattoos "0" and "00"),
	 * element 1 yields accounts 2 and 3 ("11111111", SILVER, "1" and "11"), and element 2 yields
	 * account 4 ("22222222", BRONZE, "2").
	 */
	@Test
	public void testUpdateFromResponse() throws FareBaseException
	{
        m_pnrInfoPnrRetrieveRequestFiller.updateFromResponse(m_fareContext, m_retrieveResponse, m_entity);
		
		// 2 + 2 + 1 tattoos make 5 accounts; a filler creating one account per element would give
		// 3.
		Assert.assertEquals(5, m_entity.getListPnrAwardAccounts().size());
		Assert.assertEquals("GOLD", m_entity.getListPnrAwardAccounts().get(0).getAwardAccount().getTierLevel()
				.getName());
		Assert.assertEquals("GOLD", m_entity.getListPnrAwardAccounts().get(1).getAwardAccount().getTierLevel()
				.getName());
		Assert.assertEquals("SILVER", m_entity.getListPnrAwardAccounts().get(2).getAwardAccount().getTierLevel()
				.getName());
		Assert.assertEquals("SILVER", m_entity.getListPnrAwardAccounts().get(3).getAwardAccount().getTierLevel()
				.getName());
		Assert.assertEquals("BRONZE", m_entity.getListPnrAwardAccounts().get(4).getAwardAccount().getTierLevel()
				.getName());
		Assert.assertEquals("00000000", m_entity.getListPnrAwardAccounts().get(0).getAwardAccount()
				.getAccountNumber());
		Assert.assertEquals("00000000", m_entity.getListPnrAwardAccounts().get(1).getAwardAccount()
				.getAccountNumber());
		Assert.assertEquals("11111111", m_entity.getListPnrAwardAccounts().get(2).getAwardAccount()
				.getAccountNumber());
		Assert.assertEquals("11111111", m_entity.getListPnrAwardAccounts().get(3).getAwardAccount()
				.getAccountNumber());
		Assert.assertEquals("22222222", m_entity.getListPnrAwardAccounts().get(4).getAwardAccount()
				.getAccountNumber());
		// The tattoo checks also fix the order: tattoos of one element stay together and keep
		// their list order.
		Assert.assertEquals("0", m_entity.getListPnrAwardAccounts().get(0).getSegment().getTattooNumber());
		Assert.assertEquals("00", m_entity.getListPnrAwardAccounts().get(1).getSegment().getTattooNumber());
		Assert.assertEquals("1", m_entity.getListPnrAwardAccounts().get(2).getSegment().getTattooNumber());
		Assert.assertEquals("11", m_entity.getListPnrAwardAccounts().get(3).getSegment().getTattooNumber());
		Assert.assertEquals("2", m_entity.getListPnrAwardAccounts().get(4).getSegment().getTattooNumber());
	}
}
