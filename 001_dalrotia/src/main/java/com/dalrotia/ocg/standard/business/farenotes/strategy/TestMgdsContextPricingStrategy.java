package com.dalrotia.ocg.standard.business.farenotes.strategy;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.powered.fare.common.util.mgds.MgdsTestCase;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.util.DataMapComparator;
import com.dalrotia.ocg.standard.business.farenotes.data.FareNotes;
import com.dalrotia.ocg.standard.business.farenotes.data.MgdsFareNotes;
import com.dalrotia.ocg.standard.business.farenotes.entity.FareID;
import com.dalrotia.ocg.util.api.SabreVerbHandler;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Test all methods of <code>MgdsContextPricingStrategy</code>.
 * 
 */
public class TestMgdsContextPricingStrategy extends MgdsTestCase {

	/**
	 * Each test assigns a new strategy, so no state carries over between tests.
	 */
	MgdsContextPricingStrategy m_contextPricing = null;
	
	MockSiteContext m_siteContext = null;
	
	/**
	 * Constructor of TestMgdsContextPricingStrategy.
	 */
	public TestMgdsContextPricingStrategy() {
		// Note: set this unit test to use PASS mode for SABRE.
		super("PASS_SABRE","G1VB"); //$NON-NLS-1$
	}
	/**
	 * Do Common set, used by all test methods.
	 * @see junit.framework.TestCase#setUp()
	 */
	protected void setUp() throws Exception {
		// The site context is built and given its GDS parameters before super.setUp(); m_backend
		// is used only after that call.
		m_siteContext =  new MockSiteContext();
		// "XX" is the same value the factory test uses to get MGDS strategies.
		m_siteContext.putParameter("SITE_GDS_USED", "XX");
		m_siteContext.putParameter("SITE_PASS_GDS", "1W");
		super.setUp();
		// Initialisation of site context for unit test
		m_backend.updateVerbHandlerConfigurationDataMapInContext(m_siteContext);
		// Add needed parameter
		m_siteContext.putParameter("SITE_CURRENCY_FORMAT_JAVA", "0.00");
	}

	/**
	 * PrepareConfiguration.
	 * @throws Exception
	 */
	public void testPrepareConfiguration() throws Exception {
		DataMap request = new DataMap();
		m_contextPricing = new MgdsContextPricingStrategy(request, m_siteContext);
		// The finally block closes the configuration even when an assertion fails.
		try {
			FareContext fareContext = m_contextPricing.prepareConfiguration();
			assertNotNull ("FareContext should not be null.", fareContext); //$NON-NLS-1$
			
			VerbHandler fareContextVH = fareContext.getVerbHandler();
			assertNotNull ("VerbHandler from fare Context should be set.", fareContextVH); //$NON-NLS-1$
			assertTrue ("SabreVerbHandler expected.", fareContextVH instanceof SabreVerbHandler); //$NON-NLS-1$
			
			FlowSignature flowSignature = m_contextPricing.getFlowSignature();
			assertNotNull ("Flow Signature should be set.", flowSignature); //$NON-NLS-1$
			
			// Verb Handler
			VerbHandler verbHandler = m_contextPricing.getVerbHandler();
			assertNotNull ("VerbHandler should be set.", verbHandler); //$NON-NLS-1$
			assertTrue ("SabreVerbHandler expected.", verbHandler instanceof SabreVerbHandler); //$NON-NLS-1$

			// Checks that the fare context and the strategy hold the same verb handler.
			assertEquals("The two verbhandler should be equals.", verbHandler, fareContextVH); //$NON-NLS-1$
		} finally {
			m_contextPricing.closeConfiguration();
		}
	}

	/**
	 * preparePricing.
	 * @throws Exception
	 */
	public void testPreparePricing() throws Exception {
		// Create context pricing.
		DataMap dmRequest = new DataMap();
		m_contextPricing = new MgdsContextPricingStrategy(dmRequest, m_siteContext);
		// With an empty request there is nothing to price, so fareNotes is expected to keep the
		// same hashCode across preparePricing.
		FareContext fareContext = m_contextPricing.prepareConfiguration();
		// Build fareNotes
		FareNotes fareNotes = new MgdsFareNotes(fareContext);
		// get fareNotes hashcode for comparison after pricing.
		int fareNotesHashCodeBefore = fareNotes.hashCode();
		// Execute preparePricing
		m_contextPricing.preparePricing(fareNotes);
		// Get hashCode after pricing
		int fareNotesHashCodeAfter = fareNotes.hashCode();
		// Check that the FareNotes has not been modify
		assertEquals("FareNotes should not be modify as no pricing to be done",fareNotesHashCodeBefore,fareNotesHashCodeAfter);
		
	}

	/**
	 * test price method.
	 * @throws FareBaseException
	 * @throws CommandException
	 */
	public void testPrice() throws FareBaseException, CommandException {
		// Create context pricing.
		DataMap dmRequest = new DataMap();
		m_contextPricing = new MgdsContextPricingStrategy(dmRequest, m_siteContext);
		// With an empty request there is nothing to price, and that still counts as success.
		boolean priceOk = m_contextPricing.price();
		assertTrue("No price to be done, so should  be returning true.", priceOk);
		
	}

	/**
	 * test updatePostContextPricing method.
	 * @throws Exception
	 */
	public void testUpdatePostContextPricing() throws Exception {
		// init expected DataMap request from unit test file.
		DataMap expectedDmRequest = initExpectedRequest();
		
		// build a MGDS simple DataMap request 
		DataMap dmRequest = initRequest();
		// Create context pricing.
		m_contextPricing = new MgdsContextPricingStrategy(dmRequest, m_siteContext);
		// prepareConfiguration must run first, because MgdsFareNotes is built from the fare
		// context it returns.
		FareContext fareContext = m_contextPricing.prepareConfiguration();
		// Build fareNotes
		FareNotes fareNotes = new MgdsFareNotes(fareContext);
		// A new MgdsFareNotes starts with no fare notes info; only updatePostContextPricing fills
		// LIST_FARE_INFO.
		DataMap dmFareNotesInfo = fareNotes.getFareNotesInfo();
		// Make sure there is no fare info in fareNotes.
		assertNull("LIST_FARE_INFO is not null", dmFareNotesInfo);
		
		// Execute updatePostContextPricing
		m_contextPricing.updatePostContextPricing(fareNotes);
		dmFareNotesInfo = fareNotes.getFareNotesInfo();
		// Check fareNotes.getFare Notes info
		assertNotNull("dmFareInfo is null", dmFareNotesInfo);
		DataList dlFareInfo = dmFareNotesInfo.getAsDataList("LIST_FARE_INFO");
		
		// compare result from updatePostContextPricing with expected result.
		Set<String> errorKeySet = new HashSet<String>();
		// Differing keys are collected into errorKeySet; comparing it with an empty set makes the
		// failure message list those keys.
		boolean isEquals = DataMapComparator.compare(expectedDmRequest.getAsDataList("LIST_FARE_INFO"), dlFareInfo, errorKeySet);
		assertEquals("Some pieces of information are missing (See xpath of first element)", new HashSet(), errorKeySet);
		assertTrue("The datalist is not the one expected", isEquals);
		
	}

	/**
	 * Test method getFareIDList
	 * @throws Exception
	 */
	public void testGetFareIDList() throws Exception {
		// build a MGDS simple DataMap request 
		DataMap dmRequest = initRequest();
		// Create context pricing.
		m_contextPricing = new MgdsContextPricingStrategy(dmRequest, m_siteContext);
		// getFareIDList is read only after updatePostContextPricing has run.
		FareContext fareContext = m_contextPricing.prepareConfiguration();
		// Build fareNotes
		FareNotes fareNotes = new MgdsFareNotes(fareContext);
		// Execute updatePostContextPricing
		m_contextPricing.updatePostContextPricing(fareNotes);
		// get farelist after updatePostContextPricing.
		List<FareID> fareIDlist = m_contextPricing.getFareIDList();
		assertNotNull("FareId mapping is null", fareIDlist);
		assertTrue("FareId mapping list is not empty", !fareIDlist.isEmpty());
		assertEquals("Only one fare ID", 1, fareIDlist.size());
		
		FareID fareID = fareIDlist.get(0);
		// The single fare of the one-way public penalty request has index 1 and one ADT passenger.
		assertEquals ("Only one fare ID with index 1", 1, fareID.getFareIDindex().intValue());
		assertEquals ("Only one fare ID with PTC ADT", 1, fareID.getNumberOfPassengerType());
		assertNotNull("Only one fare ID with PTC ADT", fareID.getPassengerTypeCDAt(0));
		assertEquals("Only one fare ID with PTC ADT", "ADT", fareID.getPassengerTypeCDAt(0).getCode());
	}

	/**
	 * Test CloseConfiguration.
	 * @throws Exception
	 */
	public void testCloseConfiguration() throws Exception {
		// Create context pricing.
		DataMap dmRequest = new DataMap();
		m_contextPricing = new MgdsContextPricingStrategy(dmRequest, m_siteContext);
		// After closeConfiguration the verb handler is expected to be null.
		m_contextPricing.prepareConfiguration();
		// Verify if the verb handler is set
		VerbHandler verbHandler = m_contextPricing.getVerbHandler();
		assertNotNull("verbHandler should not be null", verbHandler);
		// execute CloseConfiguration
		m_contextPricing.closeConfiguration();
		// Now check after close
		verbHandler = m_contextPricing.getVerbHandler();
		assertNull("verbHandler should be null now the configuration is closed.", verbHandler);
	}

	//----------------------------------
	// Private Methods
	//----------------------------------
	
	/**
	 * Get textual XML file and convert to DataMap Request for server call
	 * @return DataMap request for server call
	 * @throws Exception
	 */
	private DataMap initRequest() throws Exception {
		// Read content from test file
		String requestTextFile = readContentFromPackageFile("IN_MGDS_DataMap_Request_OW_Public_Penalty.xml");
		// Both XML files wrap the payload in a "request" entry, and only that entry is returned.
		DataMap dmTextFile = parseDataMapFromXmlString(requestTextFile);
		return dmTextFile.getDataMap("request");
	}
	
	/**
	 * Get textual XML file and convert to DataMap Request for validation
	 * @return DataMap request for validation
	 * @throws Exception
	 */
	private DataMap initExpectedRequest() throws Exception {
		// Read content from test file
		String requestTextFile = readContentFromPackageFile("OUT_MGDS_DataMap_Request_OW_Public_Penalty.xml");
		// The OUT file pairs with the IN file and holds the LIST_FARE_INFO expected after
		// updatePostContextPricing.
		DataMap dmTextFile = parseDataMapFromXmlString(requestTextFile);
		return dmTextFile.getDataMap("request");
	}
	
}
