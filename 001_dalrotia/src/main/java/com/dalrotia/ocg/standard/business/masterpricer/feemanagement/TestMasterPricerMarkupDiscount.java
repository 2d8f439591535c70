package com.dalrotia.ocg.standard.business.masterpricer.feemanagement;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.air.AirProductClass;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareSegmentPricingInfo;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup;
import com.dalrotia.ocg.objectmodel.common.journey.availability.SingleAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.common.location.TerminalLocation;
import com.dalrotia.ocg.objectmodel.common.price.ApplicableFee;
import com.dalrotia.ocg.objectmodel.common.price.Price;
import com.dalrotia.ocg.objectmodel.common.price.PriceAmount;
import com.dalrotia.ocg.objectmodel.common.ticket.PNRTicketGroup;
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketFareSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.helper.common.CodeDescriptorFactory;
import com.dalrotia.ocg.objectmodel.helper.middleware.response.PanelHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.PanelTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.standard.business.farecommon.feemanagement.InvalidMarkupDiscountException;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenBusinessContext;
import com.dalrotia.ocg.standard.business.masterpricer.context.MasterPricerContext;
import com.dalrotia.ocg.standard.business.masterpricer.context.MasterPricerContextBuilder;
import com.dalrotia.ocg.standard.business.masterpricer.context.MockFareDrivenCommandContext;
import com.dalrotia.ocg.standard.business.masterpricer.filler.MasterPricerFillerUtil;
import com.dalrotia.ocg.standard.business.middleware.context.CommandContext;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.databasehandler.DatabaseFacade;
import com.dalrotia.ocg.util.databasehandler.mock.FakeDatabaseHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Test markup-discount application in a black-box style way
 * (e.g. data driven via an existing MP response).
 */
public class TestMasterPricerMarkupDiscount extends ExtendedTestCase {
	private SiteContext m_mockSiteContext;
	private CommandContext m_mockCommandCtx;
	MasterPricerContext m_businessMPContext;
	FareDrivenBusinessContext m_businessFDContext;
	MarkupDiscountDecoding m_markupDiscountDecodingForLocationObjects;

	/**
	 * Shared counter for AvailabilityElementInfo internal IDs. Every createProposedElementGroup
	 * call takes the next values from it, across all groups and recos. setUp resets it to 0, so
	 * expected IDs such as "0#1#2" hold whatever order the tests run in.
	 */
	private static int availElementInfoId;

	// ===================================================================================
	// Initialization & clean-up methods
	// ===================================================================================
	public TestMasterPricerMarkupDiscount(String testname) {
		super(testname);
	}

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		m_mockSiteContext = createMockContext();
		// we need a CoreAvailabilityInput
		CoreAvailabilityInput mockAvailabilityInput = createAvailabilityInput();
		// we need a CommandContext
		m_mockCommandCtx = new MockFareDrivenCommandContext(mockAvailabilityInput);
		// The builder reads m_mockSiteContext, so the site context must exist first. The decoding
		// object below takes its cache from m_mockCommandCtx, so that context must be built before
		// it as well.
		MasterPricerContextBuilder contextBuilder = new MasterPricerContextBuilder(m_mockSiteContext, null);
		m_businessFDContext = contextBuilder.createBusinessContext();
		// The cast needs the builder to return a MasterPricerContext. Both fields then hold the
		// same object, so passing either one to process is the same.
		m_businessMPContext = (MasterPricerContext) m_businessFDContext;
		// create the object for decoding the location objects
		m_markupDiscountDecodingForLocationObjects = new MarkupDiscountDecoding(m_mockCommandCtx.getDecodeCache());
		// fake database needed for MARKUPDISCOUNT
		initializeFakeDatabaseData();
		// The reset comes before any element is built. Without it, one test's IDs would continue
		// from the previous test, and testDetermineSingleAvailabilityId would no longer get
		// "0#1#2".
		availElementInfoId = 0;
	}

	@Override
	protected void tearDown() throws Exception {
		super.tearDown();
		m_mockSiteContext = null;
		m_mockCommandCtx = null;
		m_businessFDContext = null;
		m_businessMPContext = null;
		m_markupDiscountDecodingForLocationObjects = null;
	}

	/**
	 * Initialize the {@link FakeDatabaseHandler}. Only one
	 * {@link FakeDatabaseHandler} can be created. If it was already created, it
	 * is re-used.
	 */
	void initializeFakeDatabaseData() {
		FakeDatabaseHandler mockDataBaseHandler;
		// data-base handler
		if (DatabaseFacade.getDatabaseFacade() == null) {
			mockDataBaseHandler = new FakeDatabaseHandler(null);
			DatabaseFacade.setDatabaseFacade(mockDataBaseHandler);
		} else {
			mockDataBaseHandler = (FakeDatabaseHandler) DatabaseFacade.getDatabaseFacade();
		}
		// The first two values repeat the site code given to MockSiteContext and its
		// SITE_OFFICE_ID. The third repeats the code given to MarkupDiscountManager. Keep them in
		// step with createMockContext and the tests.
		String[] roundTripParamsApplication = new String[] { "XDEF", "TEST", "R", 
				"BCN#NCE#LON#LAX#SFO", "US#ES#UK#FR", "BOS#NCE#LON#NYC#PAR", "US#UK#FR",
				"#AA#AF#", "B#Y#E", "0" };
		mockDataBaseHandler.setResult("PSGetSiteMarkupDiscountRules", roundTripParamsApplication, new String[][] { 
				{ "R1", "NCE", "PAR", "AF", "E", "10", null, "EUR", "0", "" },
				{ "R2", "LON", "NCE", null, null, null, "5", "EUR", "0", "" } });
		// for external multi-destination recommendations only
		mockDataBaseHandler.setResult("PSGetSiteMarkupDiscountRules", new String[] { "XDEF", "TEST", "R", "LON",
				"GB", "NYC", "US", "#VS#AA#AF#AI#UA#CO##BA", "M", "0" }, new String[][] {
				{ "R1", "LON", "NYC", "BA", null, "10", null, "EUR", "0", "" } });
		// we also need airport information for the rules between airports
		// (such as */official/consolidated context)
		mockDataBaseHandler.setResult("PXGetAirLocationFromName", new String[] { "GB", "AMS" }, new String[][] { 
				{ "AMS", "Schiphol", "AMS", "Amsterdam", null, null, "NL", "Netherlands", "A" } });
		// Each airport lookup takes "GB", the second value given to MockSiteContext, and the
		// airport code. The row maps the airport to its city code, e.g. CDG to PAR.
		mockDataBaseHandler.setResult("PXGetAirLocationFromName", new String[] { "GB", "BOS" }, new String[][] { 
				{ "BOS", "Logan Int'l", "BOS", "Boston", "MA", "Massachusetts", "US", "USA", "A" } });
		mockDataBaseHandler.setResult("PXGetAirLocationFromName", new String[] { "GB", "CDG" }, new String[][] { 
				{ "CDG", "Charles De Gaulle", "PAR", "Paris", null, null, "FR", "France", "A" } });
		mockDataBaseHandler.setResult("PXGetAirLocationFromName", new String[] { "GB", "EWR" }, new String[][] { 
				{ "EWR", "Newark International", "NYC", "New York", "NJ", "New Jersey", "US", "USA", "A" } });
		mockDataBaseHandler.setResult("PXGetAirLocationFromName", new String[] { "GB", "FCO" }, new String[][] {
				{ "FCO", "Fiumicino", "ROM", "Rome", null, null, "IT", "Italy", "A" } });
		mockDataBaseHandler.setResult("PXGetAirLocationFromName", new String[] { "GB", "FRA" }, new String[][] {
				{ "FRA", "Frankfurt Int'l", "FRA", "Frankfurt", null, null, "DE", "Germany", "A" } });
		mockDataBaseHandler.setResult("PXGetAirLocationFromName", new String[] { "GB", "IAD" }, new String[][] {
				{ "IAD", "Dulles Int'l", "WAS", "Washington", "DC", "District of Columbia", "US", "USA", "A" } });
		mockDataBaseHandler.setResult("PXGetAirLocationFromName", new String[] { "GB", "JFK" }, new String[][] {
				{ "JFK", "John F Kennedy Int'l", "NYC", "New York", "NY", "New York", "US", "USA", "A" } });
		mockDataBaseHandler.setResult("PXGetAirLocationFromName", new String[] { "GB", "LHR" }, new String[][] {
				{ "LHR", "Heathrow", "LON", "London", null, null, "GB", "United Kingdom", "A" } });
		mockDataBaseHandler.setResult("PXGetAirLocationFromName", new String[] { "GB", "MXP" }, new String[][] {
				{ "MXP", "Malpensa", "MIL", "Milan", null, null, "IT", "Italy", "A" } });
		mockDataBaseHandler.setResult("PXGetAirLocationFromName", new String[] { "GB", "NCE" }, new String[][] {
				{ "NCE", "Cote D'Azur", "NCE", "Nice", null, null, "FR", "France", "A" } });
		// now the inter-airport fake data
		mockDataBaseHandler.setResult("PXGetAirLocationFromName", new String[] { "GB", "MUC" }, new String[][] {
				{ "MUC", "Franz Josef Strauss", "MUC", "Munich", null, null, "DE", "Germany", "A" } });
		mockDataBaseHandler.setResult("PXGetAirLocationFromName", new String[] { "GB", "BRU" }, new String[][] {
				{ "BRU", "Brussels National", "BRU", "Brussels", null, null, "BE", "Belgium", "A" } });
		mockDataBaseHandler.setResult("PXGetAirLocationFromName", new String[] { "GB", "CPH" }, new String[][] {
				{ "CPH", "Copenhagen", "CPH", "Copenhagen", null, null, "DK", "Denmark", "A" } });
		mockDataBaseHandler.setResult("PXGetAirLocationFromName", new String[] { "GB", "ZRH" }, new String[][] {
				{ "ZRH", "Zurich", "ZRH", "Zurich", null, null, "CH", "Switzerland", "A" } });

		// fake data for multi-destination
		String[] roundTripParamsMultidestination = new String[] { "XDEF", "TEST", "R", 
				"BCN#NCE#LON", "ES#UK#FR", "NCE#LON#PAR", "UK#FR",
				"#AF#", "B#Y#E", "0", "U#P" };
		// These 12-column rows hold the values asserted in testHideParameterPresent: "10", "EUR",
		// "0" and "TRUE" for R1, and "5", "1" and "FALSE" for R2. The 10-column rows registered
		// above have "0" where these have R2's "1".
		mockDataBaseHandler.setResult("PSGetSiteMarkupDiscountRules",
				roundTripParamsMultidestination, new String[][] {
						{ "R1", "NCE", "PAR", "AF", "E", "10", null, "EUR", "0", "", "P", "TRUE" },
						{ "R2", "LON", "NCE", null, null, null, "5", "EUR", "1", "", "U", "FALSE" } });

		// fake data for multi-destination
		roundTripParamsMultidestination = new String[] { "XDEF", "TEST", "R", 
				"LON#NCE#BCN", "FR#ES#UK", "PAR#LON#NCE", "FR#UK",
				"#AF#", "Y#E#B", "0", "U#P" };
		// The same rows again, for the same codes listed in a different order within each
		// '#'-separated value.
		mockDataBaseHandler.setResult("PSGetSiteMarkupDiscountRules",
				roundTripParamsMultidestination, new String[][] {
						{ "R1", "NCE", "PAR", "AF", "E", "10", null, "EUR", "0", "", "P", "TRUE" },
						{ "R2", "LON", "NCE", null, null, null, "5", "EUR", "1", "", "U", "FALSE" } });

		// The third value "M" matches the code given to the manager in
		// testMultiDestinationProcessing, while the round-trip sets use "R". R3 carries "15", "6",
		// "EUR", "0" and "TRUE", the values that test asserts. Its destination is the country US,
		// and the multi-destination journey ends at MIA, US.
		String[] multiDestParams = new String[] { "XDEF", "TEST", "M", "NCE", "FR", "MIA", "US", "#", "Y#E",
				"0", "P" };
		mockDataBaseHandler.setResult("PSGetSiteMarkupDiscountRules", multiDestParams,
				new String[][] { { "R3", "NCE", "US", null, "E", "15", "6", "EUR", "0", "", "P", "TRUE" } });
		
		// and we also need the airport information
		mockDataBaseHandler.setResult("PXGetAirLocationFromName", new String[] { "GB", "BOS" }, new String[][] { 
				{ "BOS", "Logan Int'l", "BOS", "Boston", "MA", "Massachusetts", "US", "USA", "A" } });
		mockDataBaseHandler.setResult("PXGetAirLocationFromName", new String[] { "GB", "LHR" }, new String[][] {
				{ "LHR", "Heathrow", "LON", "London", null, null, "GB", "United Kingdom", "A" } });
		mockDataBaseHandler.setResult("PXGetAirLocationFromName", new String[] { "GB", "IAD" }, new String[][] {
				{ "IAD", "Dulles Int'l", "WAS", "Washington", "DC", "District of Columbia", "US", "USA", "A" } });
		mockDataBaseHandler.setResult("PXGetAirLocationFromName", new String[] { "GB", "JFK" }, new String[][] {
				{ "JFK", "John F Kennedy Int'l", "NYC", "New York", "NY", "New York", "US", "USA", "A" } });
		mockDataBaseHandler.setResult("PXGetAirLocationFromName", new String[] { "GB", "CDG" }, new String[][] {
				{ "CDG", "Charles De Gaulle", "PAR", "Paris", null, null, "FR", "France", "A" } });
		mockDataBaseHandler.setResult("PXGetAirLocationFromName", new String[] { "GB", "FRA" }, new String[][] {
				{ "FRA", "Frankfurt Int'l", "FRA", "Frankfurt", null, null, "DE", "Germany", "A" } });
		mockDataBaseHandler.setResult("PXGetAirLocationFromName", new String[] { "GB", "AMS" }, new String[][] { 
				{ "AMS", "Schiphol", "AMS", "Amsterdam", null, null, "NL", "Netherlands", "A" } });
	}

	/**
	 * Create a mock site context, for which we are the root poa.
	 * 
	 * @return a mockSiteContext
	 */
	SiteContext createMockContext() {
		// "XDEF" and "GB" are also the first parameter values of the fake database lookups in
		// initializeFakeDatabaseData.
		MockSiteContext mockSiteContext = new MockSiteContext("XDEF", "GB");
		// specific set-up for this test : add parameters
		// from <passenger owner pointOfAccess="*" pointOfSale="*"
		// pointOfTicketing="*">
		mockSiteContext.putParameter("SITE_OFFICE_ID", "TEST");

		// from <gds code="*">
		mockSiteContext.putParameter("SITE_USE_SITE_FEE", Boolean.FALSE);
		mockSiteContext.putParameter("SITE_FEE_TYPE", new Integer(0));
		mockSiteContext.putParameter("SITE_FEE_PERCENTAGE", new Float(15f));
		mockSiteContext.putParameter("SITE_FEE_AMOUNT", new Float(20f));
		mockSiteContext.putParameter("SITE_FEE_CURRENCY", "GBP");
		mockSiteContext.putParameter("SITE_APPLIC_DISC_ON_FARE", new Integer(0));

		// from <siteConfiguration>
		mockSiteContext.putParameter("SITE_AWARD_FLOW", Boolean.FALSE);
		mockSiteContext.putParameter("SITE_USE_NEW_TICKET_ASS", Boolean.FALSE);

		// markup discount
		mockSiteContext.putParameter("SITE_ALLOW_MKP_DISCNT", Boolean.TRUE);
		// fare
		mockSiteContext.putParameter("SITE_USE_TKT_SERVICE_FEE", Boolean.FALSE); // any
		mockSiteContext.putParameter("SITE_MOD_TYPE_FILTER", "Y"); // any
		mockSiteContext.putParameter("SITE_CURRENCY_FORMAT_JAVA", "0.00"); // any
		mockSiteContext.putParameter("SITE_ALLOW_SERVICE_FEE", 1); // any
		mockSiteContext.putParameter("SITE_SERVICE_FEE_MODE", "TEST"); // any

		return mockSiteContext;
	}

	/**
	 * Create a mock site context, for which we are the root poa, and for which
	 * some rules are in the database.
	 * 
	 * @return a mockSiteContext
	 */
	SiteContext createMockContextWithGlobalRule() {
		MockSiteContext mockSiteContext = new MockSiteContext("XDEF", "GB");
		mockSiteContext.putParameter("SITE_OFFICE_ID", "TEST");
		mockSiteContext.putParameter("SITE_USE_SITE_FEE", Boolean.TRUE);
		mockSiteContext.putParameter("SITE_FEE_TYPE", new Integer(0));
		mockSiteContext.putParameter("SITE_FEE_PERCENTAGE", new Float(50f));
		mockSiteContext.putParameter("SITE_FEE_AMOUNT", new Float(25f));
		mockSiteContext.putParameter("SITE_FEE_CURRENCY", "EUR");
		mockSiteContext.putParameter("SITE_FEE_HIDDEN", Boolean.TRUE);
		mockSiteContext.putParameter("SITE_ALLOW_MKP_DISCNT", Boolean.TRUE);
		mockSiteContext.putParameter("SITE_CURRENCY_FORMAT_JAVA", "0.00");
		mockSiteContext.putParameter("SITE_APPLIC_DISC_ON_FARE", new Integer(0));
		mockSiteContext.putParameter("SITE_ALLOW_SERVICE_FEE", 0);
		mockSiteContext.putParameter("SITE_SERVICE_FEE_MODE", "TEST");
		return mockSiteContext;
	}

	// ===================================================================================
	// Application of markup-discount rule.
	// ===================================================================================

	/**
	 * Test markup-discount application, the starting point being an existing XML
	 * response coming from the master-pricer. This test seems to be very fragile
	 * with respect to future changes in this response ! If enough developer time is
	 * available, this test could be better written.
	 * 
	 * @throws Exception
	 */
	public void testMasterPricerMarkupDiscountApplicationFromXmlResponse() throws Exception {
		// 1st step : get a sample response from the master-pricer
		// (!!! this implies that this response follows the expected format !!!)
		String sampleApiXmlResponse = readContentFromPackageFile("sampleMasterPricerApiResponse.xml");
		// The response is read from a file in this package. The only checks are the count checks
		// in applyMarkupDiscountAndDoBasicChecks.
		Panel panel = MasterPricerFillerUtil.createUpdatedPanelFromXmlResponse(sampleApiXmlResponse,
				m_mockCommandCtx);

		// from the panel, create a ProviderAvailabilityOutput
		ProviderAvailabilityOutput availOutputRoot = createAvailabilityOutputRoot(panel);
		// then apply markup-discount feature
		applyMarkupDiscountAndDoBasicChecks(availOutputRoot);

		System.out
				.println("Markup-discount on fake data went on successfully; "
						+ "but some post-process checks needed here (e.g. check that the rules are applied correclty).");
	}

	/**
	 * Small test to check if we determine the correct
	 * {@link SingleAvailabilitySolution} Id for a given journey solution.
	 * 
	 * TODO Define in a better way the {@link ProposedElementGroup}.
	 * Here they contain per default only one {@link AvailabilityElementInfo}, what
	 * might not be representative for the test, since we rely only on the internal
	 * Id in {@link AvailabilityElementInfo#getInternalId()}
	 */
	public void testDetermineSingleAvailabilityId() {

		// "R" is also the third value of the round-trip rule parameters registered in
		// initializeFakeDatabaseData.
		MarkupDiscountManager manager = new MarkupDiscountManager(m_mockSiteContext, "R",
				CodeDescriptorFactory.getCodeDescriptor("EUR"));
		List listProposedElements = new ArrayList();
		// create Outbound
		ProposedElementGroup proposedElementGroup1 = createProposedElementGroup(new String[][][] { { { "AF",
				"NCE", "FR", "NCE", "PAR", "FR", "CDG" } } }, 0);
		listProposedElements.add(proposedElementGroup1);
		// create Outbound
		ProposedElementGroup proposedElementGroup2 = createProposedElementGroup(new String[][][] { { { "AF",
				"PAR", "FR", "CDG", "LON", "UK", "LHR" } } }, 0);
		listProposedElements.add(proposedElementGroup2);

		// create Return
		ProposedElementGroup proposedElementGroup3 = createProposedElementGroup(new String[][][] {
				{ { "BA", "LON", "UK", "LHR", "NYC", "US", "JFK" },
						{ "AA", "NYC", "US", "JFK", "MIA", "US", "MIA" } } }, 0);
		listProposedElements.add(proposedElementGroup3);

		SingleAvailabilitySolution journey = createJourney(listProposedElements);

		String res = manager.determineSingleAvailabilityId(journey);
		assertNotNull(res);
		assertFalse(res.isEmpty());
		// The three groups above get IDs 0, 1 and 2. createJourney(List) takes the first element
		// of each, so the expected value is those internal IDs joined with '#' in journey order.
		assertEquals("0#1#2", res);
	}

	/**
	 * Same as {@link #testMasterPricerMarkupDiscountApplicationFromXmlResponse()},
	 * except that the source for a test data set is a set of moke objects.
	 * @throws Exception
	 */
	public void testMasterPricerMarkupDiscountApplicationFromMockDayProposal() throws Exception {
		// create the fake reco response, which has the same structure than the
		// Master-Pricer response
		DayProposal mockDayProposal = createMockRoundTripDayProposal();
		ProviderAvailabilityOutput availOutputRoot = createAvailabilityOutputRoot(mockDayProposal);
		// then apply markup-discount feature
		applyMarkupDiscountAndDoBasicChecks(availOutputRoot);

		System.out.println("Markup-discount on fake data went on successfully; "
				+ "but some post-process checks needed here (e.g. check that "
				+ "the rules are applied correclty).");
	}
	
	/**
	 * Check that a response with many recommendations keeps its number of
	 * recommendations.
	 * @throws Exception
	 */
	public void testMasterPricerMarkupDiscountApplicationFromXmlResponse_TooManyRecos() throws Exception {
		// The helper asserts at most 250 recos before processing and the same count after.
		String sampleApiXmlResponse = readContentFromPackageFile("sampleMasterPricerApiResponseToManyRecos.xml");
		Panel panel = MasterPricerFillerUtil.createUpdatedPanelFromXmlResponse(sampleApiXmlResponse, m_mockCommandCtx);

		ProviderAvailabilityOutput availOutputRoot = createAvailabilityOutputRoot(panel);
		applyMarkupDiscountAndDoBasicChecks(availOutputRoot);
	}

	// ===================================================================================
	// Specific tests
	// ===================================================================================
	/**
	 * Test that the site-parameter for displaying fees is correctly taken into
	 * account.
	 */
	public void testHideParameterPresent() throws Exception {
		DayProposal mockDayProposal = createMockRoundTripDayProposal();
		// Both built recos must be present before processing; otherwise the band counts below lose
		// their meaning.
		assertEquals(2, mockDayProposal.getProposalsSize());

		// decode the information that are globally configured (like airportId)
		// on the MockSiteContext
		m_markupDiscountDecodingForLocationObjects.decode(m_mockSiteContext);

		// apply markup-discount
		MarkupDiscountManager manager = new MarkupDiscountManager(m_mockSiteContext, "R",
				CodeDescriptorFactory.getCodeDescriptor("EUR"));
		// The checks below read mockDayProposal, not the output root, so they only see the split
		// if the panel holds this same instance.
		manager.process(createAvailabilityOutputRoot(mockDayProposal), m_businessMPContext);

		// check if fees have been applied; notice the test conditions are here
		// rather strict, because I made the assumption of the exact number of
		// panels in the result
		boolean feeFound1 = false;
		boolean feeFound2 = false;
		int newRecoGroups1 = 0;
		int newRecoGroups2 = 0;
		Iterator recoGroupIterator = mockDayProposal.getProposalsIterator();
		while (recoGroupIterator.hasNext()) {
			FareDrivenAvailabilityProposal recoGroup = (FareDrivenAvailabilityProposal) recoGroupIterator
					.next();
			assertEquals(1, recoGroup.getPricingsSize());
			// Every reco, split or not, must keep exactly one pricing.
			PricingSolution pricingSolution = (PricingSolution) recoGroup.getPricingAt(0);
			CombiningAvailabilitySolution combiningAvailabilitySolution = (CombiningAvailabilitySolution) recoGroup.getSolution();
			int recoGroupId = pricingSolution.getInternalId();
			// Assume here the internal ID for the new recommendations
			if (recoGroupId > 1000 && recoGroupId < 2000) {
				newRecoGroups1++;
				if (pricingSolution.getPrice().getFeesSize() != 0) {
					PNRTicketGroup pnrTicketGroup = (PNRTicketGroup) pricingSolution
							.getPricingBreakdownAt(0);
					Ticket ticket = (Ticket) pnrTicketGroup.getTravellerPricingAt(0);
					ApplicableFee applicableFee = ticket.getApplicableFeeAt(0);
					// The mock builds one ticket group with one ticket, so the fee must be the
					// first applicable fee on ticket 0 of breakdown 0.
					assertEquals("R1", applicableFee.getAdditionalInfo().getRuleName());
					assertEquals("0", applicableFee.getType().getCode());
					// The amount is compared by its string form, so the expected text follows the
					// toString of the amount's type: 10 as a Float prints "10.0".
					assertEquals("10.0", "" + applicableFee.getValueAt(0).getAmount()
							.getBaseAmount());
					assertNull(applicableFee.getValueAt(0).getPercent());
					assertEquals("EUR", applicableFee.getValueAt(0).getAmount().getCurrency()
							.getCode());
					assertNotNull(applicableFee.getFeeToBeHidden());
					assertEquals(applicableFee.getFeeToBeHidden().booleanValue(), true);
					feeFound1 = true;
					// check the number of combination there are present after reco
					// split should be 1 after markup/discount application for R1
					int combinationSize = combiningAvailabilitySolution.getCombinationsSize();
					// recoGroup1 starts with 4 × 2 = 8 combinations, and the part carrying R1 must
					// keep exactly one of them.
					assertEquals(1, combinationSize);
				} else {
					// the number of combination there are still there for NO_RULE after the
					// split
					combiningAvailabilitySolution.getCombinationsSize();
				}
			}
			if (recoGroupId >= 2000 && recoGroupId < 3000) {
				newRecoGroups2++;
				if (pricingSolution.getPrice().getFeesSize() != 0) {
					PNRTicketGroup pnrTicketGroup = (PNRTicketGroup) pricingSolution
							.getPricingBreakdownAt(0);
					Ticket ticket = (Ticket) pnrTicketGroup.getTravellerPricingAt(0);
					ApplicableFee applicableFee = ticket.getApplicableFeeAt(0);
					assertEquals("R2", applicableFee.getAdditionalInfo().getRuleName());
					assertEquals("1", applicableFee.getType().getCode());
					assertNull(applicableFee.getValueAt(0).getAmount());
					assertNotNull(applicableFee.getValueAt(0).getPercent());
					assertEquals("5.0", "" + applicableFee.getValueAt(0).getPercent());
					assertNotNull(applicableFee.getFeeToBeHidden());
					assertEquals(applicableFee.getFeeToBeHidden().booleanValue(), false);
					feeFound2 = true;
					// check the number of combination there are present after reco split
					// should be 2 after the split for R2
					int combinationSize = combiningAvailabilitySolution.getCombinationsSize();
					// recoGroup2 has 2 outbound elements and 1 inbound, giving 2 × 1 = 2
					// combinations. Both must stay with the R2 part.
					assertEquals(2, combinationSize);
				}

			}
		}
		// A reco without fees skips every assertion inside the loop. These flags make sure each
		// rule's fee was actually checked at least once.
		if (feeFound1 == false) {
			fail("No recoGroup with R1 fee applied found");
		}
		if (feeFound2 == false) {
			fail("No recoGroup with R2 fee applied found");
		}
		assertEquals(2, newRecoGroups1);
		assertEquals(1, newRecoGroups2);
	}

	/**
	 * 
	 * This test applies markup-discount on a multi-destination recommendation
	 * and checks the applied R3 fee.
	 * 
	 */
	public void testMultiDestinationProcessing() throws Exception {
		// create the fake reco response, which has the same structure than the
		// Master-Pricer response
		DayProposal mockDayProposal = createMockMultidestinationDayProposal();
		// we should have 1 recommendation only
		assertEquals(1, mockDayProposal.getProposalsSize());

		// decode the information that are globally configured (like airportId)
		// on the MockSiteContext
		m_markupDiscountDecodingForLocationObjects.decode(m_mockSiteContext);
		// apply markup-discount
		MarkupDiscountManager manager = new MarkupDiscountManager(m_mockSiteContext, "M",
				CodeDescriptorFactory.getCodeDescriptor("EUR"));
		// m_businessFDContext is the same instance as m_businessMPContext, set in setUp.
		manager.process(createAvailabilityOutputRoot(mockDayProposal), m_businessFDContext);

		// check if fees have been applied; notice the test conditions are here
		// rather strict, because I made the assumption of the exact number of
		// panels in the result
		// We have still 1 recommendation, we have split only the solutions
		assertEquals(1, mockDayProposal.getProposalsSize());
		boolean feeFound = false;
		int newRecoGroups = 0;
		Iterator recoGroupIterator = mockDayProposal.getProposalsIterator();
		while (recoGroupIterator.hasNext()) {
			FareDrivenAvailabilityProposal recoGroup = (FareDrivenAvailabilityProposal) recoGroupIterator
					.next();
			assertEquals(1, recoGroup.getPricingsSize());
			PricingSolution pricingSolution = (PricingSolution) recoGroup.getPricingAt(0);
			CombiningAvailabilitySolution combiningAvailabilitySolution = (CombiningAvailabilitySolution) recoGroup.getSolution();

			int recoGroupId = pricingSolution.getInternalId();

			// Assume here the internal ID for the new recommendations
			if (recoGroupId > 1000 && recoGroupId < 2000) {
				newRecoGroups++;
				if (pricingSolution.getPrice().getFeesSize() != 0) {
					PNRTicketGroup pnrTicketGroup = (PNRTicketGroup) pricingSolution
							.getPricingBreakdownAt(0);
					Ticket ticket = (Ticket) pnrTicketGroup.getTravellerPricingAt(0);
					ApplicableFee applicableFee = ticket.getApplicableFeeAt(0);
					assertEquals("R3", applicableFee.getAdditionalInfo().getRuleName());
					assertEquals("0", applicableFee.getType().getCode());
					assertEquals("15.0", "" + applicableFee.getValueAt(0).getAmount()
							.getBaseAmount());
					assertEquals("EUR", applicableFee.getValueAt(0).getAmount().getCurrency()
							.getCode());
					assertNotNull(applicableFee.getValueAt(0).getPercent());
					assertEquals("6.0", "" + applicableFee.getValueAt(0).getPercent());
					assertNotNull(applicableFee.getFeeToBeHidden());
					assertEquals(applicableFee.getFeeToBeHidden().booleanValue(), true);
					feeFound = true;
					// check the number of combination there are present after reco
					// split should be 1 after markup/discount application for R3
					int combinationSize = combiningAvailabilitySolution.getCombinationsSize();
					assertEquals(1, combinationSize);
				}
			}
		}
		if (feeFound == false) {
			fail("No recoGroup with R3 fee applied found");
		}
		assertEquals(1, newRecoGroups);
	}

	// ===================================================================================
	// Utility methods (to create models)
	// ===================================================================================
	/**
	 * Create a mock CoreAvailabilityInput, which contains the necessary data for
	 * the test to run.
	 * 
	 * @return a mockAvailabilityInput
	 */
	static CoreAvailabilityInput createAvailabilityInput() {
		CoreAvailabilityInput mockAvailabilityInput = new CoreAvailabilityInput();
		Traveller traveller = new Traveller();
		traveller.setType(CodeDescriptorFactory.getCodeDescriptor("ADT"));
		mockAvailabilityInput.addTraveller(traveller);
		return mockAvailabilityInput;
	}

	/**
	 * Create a mocked round trip day proposal containing two recommendation
	 * groups.
	 * 
	 * @return a mockDayProposal
	 */
	static DayProposal createMockRoundTripDayProposal() {
		// Four outbound alternatives face two inbound ones; the last outbound alternative is a
		// two-segment NCE-PAR-LON element. buildFullyCombinableCombinations turns this into 8
		// combinations.
		ProposedElementGroup outboundProposedElementGroup1 = createProposedElementGroup(new String[][][] {
				{ { "AF", "NCE", "FR", "NCE", "PAR", "FR", "CDG" } },
				{ { "AF", "BCN", "ES", "BCN", "PAR", "FR", "CDG" } },
				{ { "BA", "LON", "UK", "LHR", "NCE", "FR", "NCE" } },
				{ { "AF", "NCE", "FR", "NCE", "PAR", "FR", "CDG" },
						{ "LH", "PAR", "FR", "CDG", "LON", "UK", "LHR" } } }, 0);

		ProposedElementGroup inboundProposedElementGroup1 = createProposedElementGroup(new String[][][] {
				{ { "AF", "PAR", "FR", "CDG", "NCE", "FR", "NCE" } },
				{ { "IB", "PAR", "FR", "CDG", "BCN", "ES", "BCN" } } }, 0);

		FareDrivenAvailabilityProposal recoGroup1 = createRecoGroupWithAvailInfo(
				outboundProposedElementGroup1, inboundProposedElementGroup1, 1100);
		// The same Price instance is set on the pricing solution, the ticket group and the ticket:
		// 700 base plus 50 taxes, in EUR.
		Price price1 = createPrice(700f, 50f, "EUR");
		// The single cabin "E" also appears in R1's row and in the "B#Y#E" rule parameter.
		// recoGroup2 uses "B".
		PNRTicketGroup pnrTicketGroup1 = createMockPNRTicketGroup(new String[] { "E" }, new String[] {
				"ADT", "ADT", "CHD" }, price1, new String[] { "RP" });
		((PricingSolution) recoGroup1.getPricingAt(0)).setPrice(price1);
		((PricingSolution) recoGroup1.getPricingAt(0)).addPricingBreakdown(pnrTicketGroup1);

		// Every element of recoGroup2 runs between LON and NCE, the pair named in R2's row, so no
		// combination falls outside it.
		ProposedElementGroup outboundProposedElementGroup2 = createProposedElementGroup(new String[][][] {
				{ { "AF", "LON", "UK", "LON", "NCE", "FR", "NCE" } },
				{ { "BA", "LON", "UK", "LON", "NCE", "FR", "NCE" } } }, 4);

		ProposedElementGroup inboundProposedElementGroup2 = createProposedElementGroup(new String[][][] { { {
				"AF", "NCE", "FR", "NCE", "LON", "UK", "LON" } } }, 3);

		FareDrivenAvailabilityProposal recoGroup2 = createRecoGroupWithAvailInfo(
				outboundProposedElementGroup2, inboundProposedElementGroup2, 2000);
		Price price2 = createPrice(700f, 50f, "EUR");
		PNRTicketGroup pnrTicketGroup2 = createMockPNRTicketGroup(new String[] { "B" }, new String[] {
				"ADT", "INF" }, price2, new String[] { "RV" });
		((PricingSolution) recoGroup2.getPricingAt(0)).setPrice(price2);
		((PricingSolution) recoGroup2.getPricingAt(0)).addPricingBreakdown(pnrTicketGroup2);

		return createDayProposalWithDates(new Date[] { new Date(2007, 3, 10), new Date(2007, 3, 20) },
				new FareDrivenAvailabilityProposal[] { recoGroup1, recoGroup2 });
	}

	/**
	 * Create a mocked {@link DayProposal}.
	 * 
	 * @param dates
	 *            the dates of the response (departure/return)
	 * @param recoGroups
	 *            the recommendation groups to put in
	 * @return a mockedDayProposal
	 */
	static DayProposal createDayProposalWithDates(Date[] dates, FareDrivenAvailabilityProposal[] recoGroups) {
		DayProposal dayProposal = new DayProposal();

		for (int dateIndex = 0; dateIndex < dates.length; dateIndex++) {
			dayProposal.addDate(dates[dateIndex]);
		}

		for (int recoGroupIndex = 0; recoGroupIndex < recoGroups.length; recoGroupIndex++) {
			dayProposal.addProposal(recoGroups[recoGroupIndex]);
		}

		return dayProposal;
	}

	/**
	 * The currency is left unset when currencyCode is null.
	 */
	private static Price createPrice(float baseAmount, float totalTax, String currencyCode) {
		PriceAmount amount = new PriceAmount();
		amount.setBaseAmount(new Float(baseAmount));
		amount.setTotalTaxes(new Float(totalTax));
		if (currencyCode != null) {
			CodeDescriptor currencyCD = CodeDescriptorFactory.getCodeDescriptor(currencyCode);
			amount.setCurrency(currencyCD);
		}
		Price price = new Price();
		price.setAmount(amount);
		return price;
	}

	private static FareDrivenAvailabilityProposal createRecoGroupWithAvailInfo(
			ProposedElementGroup outboundProposedElementGroup,
			ProposedElementGroup inboundProposedElementGroup, int recoId) {
		FareDrivenAvailabilityProposal recoGroup = new FareDrivenAvailabilityProposal();
		PricingSolution pricingSolution = new PricingSolution();
		recoGroup.addPricing(pricingSolution);
		pricingSolution.setInternalId(new Integer(recoId));

		// create and link the elements for the combinations
		CombiningAvailabilitySolution comboRestriction = buildFullyCombinableCombinations(
				outboundProposedElementGroup, inboundProposedElementGroup);
		recoGroup.setSolution(comboRestriction);
		return recoGroup;
	}

	/**
	 * Builds the full cross product of the two groups, outbound-major: 4 outbound and 2 inbound
	 * elements give 8 two-element journeys. Both groups are also added as elements, and the
	 * combinations are marked inclusive.
	 */
	static CombiningAvailabilitySolution buildFullyCombinableCombinations(
			ProposedElementGroup outboundProposedElementGroup, ProposedElementGroup inboundProposedElementGroup) {
		// create and link the elements for the combinations
		CombiningAvailabilitySolution comboList = new CombiningAvailabilitySolution();
		comboList.addElement(outboundProposedElementGroup);
		comboList.addElement(inboundProposedElementGroup);
		comboList.setAreCombinationsInclusive(true);
		// link elements to the comboList
		Iterator outboundIter = outboundProposedElementGroup.getProposedElementsIterator();
		while (outboundIter.hasNext()) {
			AvailabilityElementInfo outboundElement = (AvailabilityElementInfo) outboundIter.next();
			// The inbound iterator is created again for each outbound element, because an iterator
			// can be walked only once.
			Iterator inboundIter = inboundProposedElementGroup.getProposedElementsIterator();
			while (inboundIter.hasNext()) {
				AvailabilityElementInfo inboundElement = (AvailabilityElementInfo) inboundIter.next();
				SingleAvailabilitySolution journey = createJourney(new AvailabilityElementInfo[] {
						outboundElement, inboundElement });
				comboList.addCombination(journey);
			}
		}
		return comboList;
	}

	/**
	 * Create a journey from an {@link AvailabilityElementInfo} array. The journey
	 * contains all elements that were passed.
	 * 
	 * @param combinationElm
	 *            An array containing AvailabilityElementInfo.
	 * @return a SingleAvailabilitySolution;
	 */
	static SingleAvailabilitySolution createJourney(AvailabilityElementInfo[] combinationElm) {
		SingleAvailabilitySolution journey = new SingleAvailabilitySolution();
		for (int boundIndex = 0; boundIndex < combinationElm.length; boundIndex++) {
			journey.addElement(combinationElm[boundIndex]);
		}
		return journey;
	}

	/**
	 * Create a journey from a list of {@link ProposedElementGroup}. The journey
	 * contains the first element of each group.
	 * 
	 * @param propElementList
	 *            a list of ProposedElementGroup
	 * @return a SingleAvailabilitySolution
	 */
	static SingleAvailabilitySolution createJourney(List propElementList) {
		SingleAvailabilitySolution journey = new SingleAvailabilitySolution();
		Iterator elementIterator = propElementList.iterator();
		while (elementIterator.hasNext()) {
			ProposedElementGroup proposedElementGroup = (ProposedElementGroup) elementIterator.next();
			// only add the first
			journey.addElement(proposedElementGroup.getProposedElementAt(0));
		}
		return journey;
	}

	/**
	 * Create an element group that may have one or many
	 * {@link AvailabilityElementInfo}, each getting the next internal
	 * availability ID.
	 * 
	 * @return the element group
	 */
	private static ProposedElementGroup createProposedElementGroup(String[][][] segmentDetails, int offset) {
		ProposedElementGroup proposedElementGroup = new ProposedElementGroup();

		// One AvailabilityElementInfo is made per entry of the outer array, numbered from the
		// static counter. In createMockRoundTripDayProposal, after the reset, the first outbound
		// group gets IDs 0 to 3 and its inbound group 4 and 5. The second outbound group gets 6
		// and 7, and its inbound group 8.
		for (int j = 0; j < segmentDetails.length; j++) {
			String[][] j_info = segmentDetails[j];
			AvailabilityElementInfo proposedElement = createMockAvailabilityElementInfo(j_info,
					availElementInfoId++);
			proposedElementGroup.addProposedElement(proposedElement);
		}

		return proposedElementGroup;
	}

	/**
	 * Create a mockPNRTicketGroup.
	 * 
	 * @param cabins
	 * @param travellers
	 * @return a mockPNRTicketGroup
	 */
	static PNRTicketGroup createMockPNRTicketGroup(String[] cabins, String[] travellers, Price price,
			String[] fareTypes) {
		// One Ticket holds every traveller, plus one fare segment per cabin. The same Price
		// instance goes to the group and to the ticket, and the requested traveller type is always
		// ADT.
		PNRTicketGroup pnrTicketGroup = new PNRTicketGroup();
		pnrTicketGroup.setPrice(price);
		Ticket ticket = new Ticket();
		pnrTicketGroup.addTravellerPricing(ticket);
		ticket.setPricePerTraveller(price);

		for (int i = 0; i < cabins.length; i++) {
			TicketFareSegmentInfo ticketFareSegmentInfo = new TicketFareSegmentInfo();
			ticket.addFareSegmentInfo(ticketFareSegmentInfo);
			TicketSegmentInfo ticketSegmentInfo = new TicketSegmentInfo();
			ticketFareSegmentInfo.setSegmentInfo(ticketSegmentInfo);
			AirProductClass cabin = new AirProductClass();
			ticketSegmentInfo.setTargetedProductClass(cabin);
			CodeDescriptor cabinCD = new CodeDescriptor();
			cabinCD.setCode(cabins[i]);
			cabin.setCabin(cabinCD);
			AirFareSegmentPricingInfo airFareInfo = new AirFareSegmentPricingInfo();
			ticketFareSegmentInfo.setPricingInfo(airFareInfo);
			CodeDescriptor fareType = new CodeDescriptor();
			// Only fareTypes[0] is read, for every segment, so the array must hold at least one
			// value whenever cabins is not empty.
			fareType.setCode(fareTypes[0]);
			airFareInfo.setFareType(fareType);
		}

		for (int i = 0; i < travellers.length; i++) {
			Traveller traveller = new Traveller();
			CodeDescriptor travellerCD = new CodeDescriptor();
			travellerCD.setCode(travellers[i]);
			traveller.setType(travellerCD);
			ticket.addTraveller(traveller);
		}
		CodeDescriptor requestedTravellerType = new CodeDescriptor();
		requestedTravellerType.setCode("ADT");
		ticket.setRequestedTravellerType(requestedTravellerType);
		return pnrTicketGroup;
	}

	/**
	 * Create an {@link AvailabilityElementInfo} that contains one or more
	 * {@link TransportationSegment}, each built with
	 * {@link #createMockTerminalLocation(String, String, String)}.
	 * 
	 * @param locationInformation
	 *            a String matrix with for each line first the marketing supplier,
	 *            and after that the from-location and to-location for the segment.
	 *            For location, triplets with cityCode, countryCode, and
	 *            representative code are expected.
	 * @param id
	 *            the internal ID of the element
	 * @return the created availability element info
	 */
	static AvailabilityElementInfo createMockAvailabilityElementInfo(String[][] locationInformation, int id) {
		AvailabilityElementInfo proposedElement = new AvailabilityElementInfo();
		proposedElement.setInternalId(new Integer(id));

		// Each row must hold seven values: the marketing supplier, then city, country and location
		// code for the from side and for the to side. A shorter row throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < locationInformation.length; i++) {
			TransportationSegment segment = new TransportationSegment();
			segment.setMarketingSupplier(CodeDescriptorFactory.getCodeDescriptor(locationInformation[i][0]));
			segment.setFrom(createMockTerminalLocation(locationInformation[i][1], locationInformation[i][2],
					locationInformation[i][3]));
			segment.setTo(createMockTerminalLocation(locationInformation[i][4], locationInformation[i][5],
					locationInformation[i][6]));
			AvailabilitySegmentInfo segmentInfo = new AvailabilitySegmentInfo();
			segmentInfo.setSegment(segment);
			proposedElement.addSegment(segmentInfo);
		}

		return proposedElement;
	}

	/**
	 * Create a {@link TerminalLocation} containing a location and assuming a
	 * representative airport code for the owned location
	 * 
	 * @param cityCode
	 *            the city IATA-code
	 * @param countryCode
	 *            the country ISO-code
	 * @param locationCode
	 *            the airport of the location (where we depart/arrive)
	 * @return a newly created {@link TerminalLocation}
	 */
	static TerminalLocation createMockTerminalLocation(String cityCode, String countryCode,
			String locationCode) {
		Location location = new Location();
		location.setCity(CodeDescriptorFactory.getCodeDescriptor(cityCode));
		location.setCountry(CodeDescriptorFactory.getCodeDescriptor(countryCode));
		location.setLocation(CodeDescriptorFactory.getCodeDescriptor(locationCode));
		TerminalLocation terminalLocation = new TerminalLocation();
		terminalLocation.setLocation(location);
		return terminalLocation;
	}

	/**
	 * Create a {@link ProviderAvailabilityOutput} with a given single {@link Panel}.
	 * 
	 * @param aSinglePanel
	 *            the panel to add to the {@link ProviderAvailabilityOutput}; here we
	 *            do not check its correct format
	 * @return the created, initialized {@link ProviderAvailabilityOutput}
	 */
	static ProviderAvailabilityOutput createAvailabilityOutputRoot(Panel aSinglePanel) {
		ProviderAvailabilityOutput availabilityOutput = new ProviderAvailabilityOutput();
		availabilityOutput.addPanel(aSinglePanel);
		return availabilityOutput;
	}

	/**
	 * Create a {@link ProviderAvailabilityOutput} with a given single
	 * {@link DayProposal}. This will automatically create a single panel of type
	 * {@link PanelTypeEnum#DETAILED}, which is filled with the given
	 * {@link DayProposal}; there is not checked that the recommendations in the
	 * {@link DayProposal} are of this type.
	 * 
	 * @param aSingleDayProposal
	 *            the day proposal to add to the {@link ProviderAvailabilityOutput};
	 *            here we do not check its correct format
	 * @return the created, initialized {@link ProviderAvailabilityOutput}
	 */
	static ProviderAvailabilityOutput createAvailabilityOutputRoot(DayProposal aSingleDayProposal) {
		Panel aSinglePanel = PanelHelper.createPanel(PanelTypeEnum.DETAILED);
		// The day proposal becomes the only tab of the only panel, so getPanelAt(0) reaches all of
		// its recos.
		aSinglePanel.addTab(aSingleDayProposal);
		return createAvailabilityOutputRoot(aSinglePanel);
	}

	// ===================================================================================
	// Utility methods (to create models) - Multi-destination fake recommendations
	// ===================================================================================

	static DayProposal createMockMultidestinationDayProposal() {
		List listProposedElements = new ArrayList();
		// create Outbound
		ProposedElementGroup proposedElementGroup1 = createProposedElementGroup(new String[][][] { { { "AF",
				"NCE", "FR", "NCE", "PAR", "FR", "CDG" } } }, 0);
		listProposedElements.add(proposedElementGroup1);
		// create Outbound
		ProposedElementGroup proposedElementGroup2 = createProposedElementGroup(new String[][][] { { { "AF",
				"PAR", "FR", "CDG", "LON", "UK", "LHR" } } }, 0);
		listProposedElements.add(proposedElementGroup2);

		// create Return
		ProposedElementGroup proposedElementGroup3 = createProposedElementGroup(new String[][][] {
				{ { "BA", "LON", "UK", "LHR", "NYC", "US", "JFK" },
						{ "AA", "NYC", "US", "JFK", "MIA", "US", "MIA" } } }, 0);
		listProposedElements.add(proposedElementGroup3);

		FareDrivenAvailabilityProposal recoGroup1 = createRecoGroupWithAvailInfo(listProposedElements, 1000);
		Price price1 = createPrice(700f, 50f, "EUR");
		PNRTicketGroup pnrTicketGroup1 = createMockPNRTicketGroup(new String[] { "E" }, new String[] {
				"ADT", "ADT", "CHD" }, price1, new String[] { "RP" });
		((PricingSolution) recoGroup1.getPricingAt(0)).setPrice(price1);
		((PricingSolution) recoGroup1.getPricingAt(0)).addPricingBreakdown(pnrTicketGroup1);

		return createDayProposalWithDates(new Date[] { new Date(2007, 3, 10), new Date(2007, 3, 20) },
				new FareDrivenAvailabilityProposal[] { recoGroup1 });
	}

	/**
	 * 
	 * @param proposedElementList
	 *            the proposed element groups of the recommendation
	 * @param recoId
	 *            internal ID of recommendation
	 * @return fake
	 */
	private static FareDrivenAvailabilityProposal createRecoGroupWithAvailInfo(List proposedElementList, int recoId) {
		FareDrivenAvailabilityProposal recoGroup = new FareDrivenAvailabilityProposal();
		PricingSolution pricingSolution = new PricingSolution();
		recoGroup.addPricing(pricingSolution);
		pricingSolution.setInternalId(new Integer(recoId));

		// create and link the elements for the combinations
		CombiningAvailabilitySolution comboRestriction = new CombiningAvailabilitySolution();
		// pass the list of all proposed element into the combination restriction
		Iterator elementIterator = proposedElementList.iterator();
		while (elementIterator.hasNext()) {
			ProposedElementGroup proposedElementGroup = (ProposedElementGroup) elementIterator.next();
			comboRestriction.addElement(proposedElementGroup);
		}
		// create a Journey and add all propose elements return as main object
		SingleAvailabilitySolution journey = createJourney(proposedElementList);
		comboRestriction.addCombination(journey);
		recoGroup.setSolution(comboRestriction);
		return recoGroup;
	}

	/**
	 * This method does some basic checks related to the number of recos.
	 * 
	 * @param availOutputRoot
	 * @throws InvalidMarkupDiscountException
	 */
	protected final void applyMarkupDiscountAndDoBasicChecks(ProviderAvailabilityOutput availOutputRoot)
			throws InvalidMarkupDiscountException {

		// Only panel 0 is counted; the output roots built in this class hold exactly one panel.
		int numberOfRecosBeforeMarkupDiscount = PanelHelper.countNumberOfRecos(availOutputRoot
				.getPanelAt(0));

		// TODO This check might be to strict, since
		// a markup/discount rule could split a recommendation into additional recommendations
		assertTrue(numberOfRecosBeforeMarkupDiscount <= 250);
		
		// Location data configured on the site is decoded before each process call, as in the
		// specific tests.
		m_markupDiscountDecodingForLocationObjects.decode(m_mockSiteContext);

		// apply markup-discount
		MarkupDiscountManager manager = new MarkupDiscountManager(m_mockSiteContext, "R",
				CodeDescriptorFactory.getCodeDescriptor("EUR"));

		// A reco may be split during processing, yet the total count read below must equal the
		// count taken before.
		manager.process(availOutputRoot, m_businessMPContext);

		int numberOfRecosAfterMarkupDiscount = PanelHelper.countNumberOfRecos(availOutputRoot.getPanelAt(0));

		// check number of recommendations should not be changed after the markup/discount
		assertEquals(numberOfRecosBeforeMarkupDiscount, numberOfRecosAfterMarkupDiscount);
	}

	static PNRTicketGroup createMockPNRTicketGroup(String[] cabins, String[] travellers, Price price) {
		PNRTicketGroup pnrTicketGroup = new PNRTicketGroup();
		pnrTicketGroup.setPrice(price);
		Ticket ticket = new Ticket();
		pnrTicketGroup.addTravellerPricing(ticket);
		ticket.setPricePerTraveller(price);

		for (int i = 0; i < cabins.length; i++) {
			TicketFareSegmentInfo ticketFareSegmentInfo = new TicketFareSegmentInfo();
			ticket.addFareSegmentInfo(ticketFareSegmentInfo);
			TicketSegmentInfo ticketSegmentInfo = new TicketSegmentInfo();
			ticketFareSegmentInfo.setSegmentInfo(ticketSegmentInfo);
			AirProductClass cabin = new AirProductClass();
			ticketSegmentInfo.setTargetedProductClass(cabin);
			CodeDescriptor cabinCD = new CodeDescriptor();
			cabinCD.setCode(cabins[i]);
			cabin.setCabin(cabinCD);
			AirFareSegmentPricingInfo airFareInfo = new AirFareSegmentPricingInfo();
			ticketFareSegmentInfo.setPricingInfo(airFareInfo);
			CodeDescriptor fareTypeCD = new CodeDescriptor();
			fareTypeCD.setCode("RP");
			airFareInfo.setFareType(fareTypeCD);
		}

		for (int i = 0; i < travellers.length; i++) {
			Traveller traveller = new Traveller();
			CodeDescriptor travellerCD = new CodeDescriptor();
			travellerCD.setCode(travellers[i]);
			traveller.setType(travellerCD);
			ticket.addTraveller(traveller);
		}
		return pnrTicketGroup;
	}

	/**
	 * Small test to check the split of a recommendation group per rule key and
	 * the internal IDs of the resulting recommendations.
	 */
	public void testSplitRecommendationGroupKeyEntry() {
		List result = null;
		// split the recommendation group
		MockMarkupDiscountManager markDisManager = new MockMarkupDiscountManager(m_mockSiteContext, "R",
				CodeDescriptorFactory.getCodeDescriptor("EUR"));

		PricingSolution ps = new PricingSolution();
		ps.setInternalId(new Integer(1));
		Price p = new Price();
		ps.setPrice(p);
		FareDrivenAvailabilityProposal fdAp = new FareDrivenAvailabilityProposal();
		fdAp.addPricing(ps);

		// HashMap gives no key order, so the test does not fix which key ends up at index 0. It
		// asserts only the IDs 2 and 3 in list order.
		Map<String, CombiningAvailabilitySolution> map = new HashMap<String, CombiningAvailabilitySolution>();
		map.put("NO_RULE", new CombiningAvailabilitySolution());
		map.put("R1", new CombiningAvailabilitySolution());

		try {
			result = markDisManager.splitRecommendationGroup(fdAp, map);
		} catch (InvalidMarkupDiscountException e) {
			e.printStackTrace();
		}

		// If the split throws, the exception is only printed, result stays null, and this assert
		// fails the test.
		assertFalse(result == null);
		assertFalse(result.isEmpty());
		assertTrue(result.size() == 2);

		// check the reco internal ID
		FareDrivenAvailabilityProposal fdAP1 = (FareDrivenAvailabilityProposal) result.get(0);
		assertTrue(((PricingSolution) fdAP1.getPricingAt(0)).getInternalId().intValue() == 2);

		FareDrivenAvailabilityProposal fdAP2 = (FareDrivenAvailabilityProposal) result.get(1);
		assertTrue(((PricingSolution) fdAP2.getPricingAt(0)).getInternalId().intValue() == 3);
	}
}
