/*
 * Exercises TicketReferenceCommandImpl: setUp gives each test a fresh command and a null verb
 * handler, and each test that needs a request replaces m_ticketReferenceRequest with a
 * CommonTicketReferenceRequestImpl built from a ticket number and a company id. That request is
 * passed to buildRequest, checkAllMandatoryTags or buildTicketReference, and the resulting DataMap
 * is checked by path. testBuiltDataMap holds the checks on the manualFareDocument subtree that
 * both buildTicketReference tests share, and checkTag holds the expect-an-exception pattern for
 * rejected requests.
 */
package com.dalrotia.ocg.standard.access.powered.fare.ticketreference;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.interfaces.fare.TicketReferenceRequest;
import com.dalrotia.ocg.standard.business.fare.request.TicketReferenceRequestImpl;
import com.dalrotia.ocg.standard.business.farecommon.extern.request.CommonTicketReferenceRequestImpl;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.api.APIv2VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class TestTicketReferenceCommandImpl extends ExtendedTestCase
{

	TicketReferenceCommandImpl m_ticketReferenceCommandImpl;
	TicketReferenceRequest m_ticketReferenceRequest;
	/**
	 * Left null by setUp, so buildRequest is only exercised here without a verb handler.
	 */
	APIv2VerbHandler m_apiv2VerbHandler;
	
	
	public TestTicketReferenceCommandImpl(String arg0)
	{
		super(arg0);
	}
	
	protected void setUp() throws Exception
	{
		super.setUp();
		
		m_ticketReferenceCommandImpl = new TicketReferenceCommandImpl();
		
		// Placeholder only; each test that uses a request assigns its own before calling the
		// command.
		m_ticketReferenceRequest = new TicketReferenceRequestImpl(null);
		
		m_apiv2VerbHandler = null;
	}
	
	public void testBuildRequest(){
		
		// A ten-character ticket number with a three-character company id, the same shape the
		// mandatory-tag test accepts as valid.
		m_ticketReferenceRequest = new CommonTicketReferenceRequestImpl( new String("1234567890"), new String("123"));
		
		String elementSearched = null;
		try{
			
			DataMap dmRequest = m_ticketReferenceCommandImpl.buildRequest( m_ticketReferenceRequest, m_apiv2VerbHandler);
			
			assertNotNull(dmRequest);
			// elementSearched is updated before each assertion so that a failure message names the
			// value that was being checked.
			elementSearched = "FHE";
			// The segment name must be FHE, the value getInformationType returns; ticket number
			// and company id are then expected back unchanged under manualFareDocument/document.
			assertEquals( "Searching for FHE command in datamap fails.", dmRequest.getString( "/PoweredPNR_AddMultiElements/dataElementsMaster/dataElementsIndiv/elementManagementData/segmentName"), elementSearched);
			elementSearched = "1234567890";
			assertEquals( "Searching for FHE command in datamap fails.", dmRequest.getString( "/PoweredPNR_AddMultiElements/dataElementsMaster/dataElementsIndiv/manualFareDocument/document/ticketNumber"), elementSearched);
			elementSearched = "123";
			assertEquals( "Searching for FHE command in datamap fails.", dmRequest.getString( "/PoweredPNR_AddMultiElements/dataElementsMaster/dataElementsIndiv/manualFareDocument/document/companyId"), elementSearched);
		}catch (FunctionalException e) {
			fail("Exception has occured when searching '"+ elementSearched + "': " + e.getMessage());
		}catch (NullPointerException npe) {
				fail("NullPointer: a path in the datamap was not found when looking for '"+ elementSearched + "' : " + npe.getMessage());
		}
	}
	
	public void testGetInformationType()
	{
		assertEquals("Verifying that FHE command is sent back.", m_ticketReferenceCommandImpl.getInformationType(), "FHE" );
		
	}
	
	public void testCheckAllMandatoryTags()
	{
		// Each checkTag call must end in a FunctionalException: both fields null, either one null,
		// a four-character company id, and a seven-character ticket number with that same company
		// id.
		m_ticketReferenceRequest = new CommonTicketReferenceRequestImpl(null, null);
		checkTag("'all'");
		m_ticketReferenceRequest = new CommonTicketReferenceRequestImpl(new String("1234567890"), null);
		checkTag("'companyId'");
		m_ticketReferenceRequest = new CommonTicketReferenceRequestImpl(null, new String("123"));
		checkTag("'ticketNumber'");
		m_ticketReferenceRequest = new CommonTicketReferenceRequestImpl(new String("1234567890"), new String("1234"));
		checkTag("'invalid companyNumber'");
		m_ticketReferenceRequest = new CommonTicketReferenceRequestImpl(new String("4567890"), new String("1234"));
		checkTag("'invalid ticketNumber'");
		try
		{
			// A ten-character ticket number with a three-character company id is the combination
			// expected to pass with no exception.
			m_ticketReferenceRequest = new CommonTicketReferenceRequestImpl(new String("2345678901"), new String("234"));
			m_ticketReferenceCommandImpl.checkAllMandatoryTags(m_ticketReferenceRequest);
			assertTrue(true);
		}
		catch (FunctionalException fe)
		{
			fail("All the mandatory fiel are present and valid. No exception sould be thrown.");
		}
	}
	
	public void testBuildTicketReferenceWithAllInfo()
	{
		m_ticketReferenceRequest = new CommonTicketReferenceRequestImpl(new String("2345678901"), new String("234"));
		// With a passenger type set, testBuiltDataMap also requires passengerType PAX under
		// manualFareDocument.
		m_ticketReferenceRequest.setPassengerType("PAX");
		DataMap dmTicketReferenceApiInput = new DataMap();
		m_ticketReferenceCommandImpl.buildTicketReference(dmTicketReferenceApiInput, m_ticketReferenceRequest);
		testBuiltDataMap(dmTicketReferenceApiInput, "2345678901", "234", "PAX", "2");

	}
	
	public void testBuildTicketReferenceWithMinimumInfo()
	{
		m_ticketReferenceRequest = new CommonTicketReferenceRequestImpl( new String("2345678901"), new String("234"));
		DataMap dmTicketReferenceApiInput = new DataMap();
		m_ticketReferenceCommandImpl.buildTicketReference(dmTicketReferenceApiInput, m_ticketReferenceRequest);
		// A null ptc skips the passengerType check, so only companyId and ticketNumber are
		// verified.
		testBuiltDataMap(dmTicketReferenceApiInput, "2345678901", "234", null, null);

	}
	
	/**
	 * Checks the subtree buildTicketReference writes into the given map: manualFareDocument must
	 * exist, its document child must carry companyId and ticketNumber equal to the inputs, and
	 * passengerType is checked only when ptc is non-null.
	 */
	private void testBuiltDataMap(DataMap dmDataElementsIndiv, String ticketNumber, String ticketAirlineNumber, String ptc, String paxAssociation)
	{
		assertNotNull(dmDataElementsIndiv);
		assertTrue(dmDataElementsIndiv.isThere("manualFareDocument"));
		DataMap dmManualFare = dmDataElementsIndiv.getDataMap("manualFareDocument");
		
		if(ptc != null)
		{
			// Any non-null ptc other than INF is expected to come out as PAX; for example ptc CHD
			// would still require PAX.
			String requestedPTC = "PAX";
			if("INF".equals(ptc))
			{
				requestedPTC = "INF";
			}
			String passengerType = dmManualFare.getString("passengerType");
			assertNotNull(passengerType);
			assertEquals(requestedPTC, passengerType);
		}
		DataMap dmDocument = dmManualFare.getDataMap("document");
		assertNotNull(dmDocument);
		
		assertTrue(dmDocument.isThere("companyId"));
		assertEquals(ticketAirlineNumber, dmDocument.getString("companyId"));
		assertTrue(dmDocument.isThere("ticketNumber"));
		assertEquals(ticketNumber, dmDocument.getString("ticketNumber"));
	}
	
	/**
	 * Passes only when checkAllMandatoryTags rejects the current request; tag serves only to label
	 * the failure message.
	 */
	private void checkTag(String tag)
	{
		try
		{
			m_ticketReferenceCommandImpl.checkAllMandatoryTags(m_ticketReferenceRequest);
			fail("The check all mandatory tags misses " + tag);
		}
		catch (FunctionalException fe)
		{
			assertTrue(true);
		}
	}

}
