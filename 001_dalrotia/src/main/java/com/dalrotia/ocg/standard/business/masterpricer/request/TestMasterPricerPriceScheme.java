package com.dalrotia.ocg.standard.business.masterpricer.request;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.helper.common.traveller.TravellerObjectHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TransportationPricingOption;
import com.dalrotia.ocg.standard.access.interfaces.masterpricer.MasterPricerRequest;
import com.dalrotia.ocg.standard.access.powered.fare.masterpricer.query.MasterPricerQueryBuilder;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.faredriven.validation.settings.FareDrivenPricingSettingsValidationFactory;
import com.dalrotia.ocg.standard.business.faredriven.validation.settings.FareDrivenPricingSettingsValidationFeatures;
import com.dalrotia.ocg.standard.business.masterpricer.context.MockFareDrivenCommandContext;
import com.dalrotia.ocg.standard.business.middleware.context.CommandContext;
import com.dalrotia.ocg.standard.business.middleware.context.MockValidationContext;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationFactoryInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingSettingsValidationErrorsImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingSettingsValidationFactory;
import com.dalrotia.ocg.standard.util.unittesting.XPathUtil;

import org.apache.commons.lang.math.RandomUtils;
import org.w3c.dom.Document;

/**
 * Unit test on the price scheme handling of the MasterPricer API query
 */
public class TestMasterPricerPriceScheme extends AbstractTestMasterPricerAPIRequest {

	// ////////////////////////////////////////////////////////////////////////
	// ///////// Setup objects
	// ////////////////////////////////////////////////////////////////////////
	/**
	 * DOM object created from the query built.
	 * 
	 * NB : this attribute is only defined for test purpose of the generated query
	 */
	private Document m_xmlQueryDomView;

	// ////////////////////////////////////////////////////////////////////////
	// ///////// Setup and tearDown
	// ////////////////////////////////////////////////////////////////////////
	/**
	 * Constructor of the class.
	 * 
	 * @param testname
	 *            The name of the test
	 */
	public TestMasterPricerPriceScheme(String testname) {
		// The JUnit 3 suite built from this class creates one instance per test method through
		// this String constructor, so it must stay public and keep this signature.
		super(testname);
	}

	/**
	 * Called after each test
	 * 
	 * @throws Exception
	 *             if any error during cleanup occurs!
	 */ 
	@Override
	protected void tearDown() throws Exception {
		super.tearDown();
		// The suite keeps every test instance alive until the whole run ends, so the parsed query
		// DOM is dropped here to free it between tests.
		m_xmlQueryDomView = null;
	}

	/**
	 * Initialize all data objects needed to create a MasterPricer API
	 */
	private void initializeTestDataObjects() {

		// Travellers are always one adult and one infant attached to that adult.
		Traveller[] travellers = createTravellersSet1();

		// nextInt(3) returns 0 to 2, so each run builds 1 to 3 requested elements; the count
		// differs between runs.
		int numberOfRequestedElements = RandomUtils.nextInt(3) + 1;

		// create the input
		RequestedTransportationElement[] requestedElements = MockAvailabilityObjectsBuilder
				.createRequestedElements(numberOfRequestedElements);

		// create the transport pricing option
		TransportationPricingOption pricingOption = MockAvailabilityObjectsBuilder
				.createRandomTransportationPricingOption();

		// create the availability pref
		MockAvailabilityObjectsBuilder.GlobalAvailabilityPreferenceAndRequestedElementSets globalAvailabilityPrefAndRequestedElementSets = MockAvailabilityObjectsBuilder
				.createAvailabilityOption(requestedElements);

		// init fields
		setupMembers(travellers, requestedElements,
				globalAvailabilityPrefAndRequestedElementSets.m_globalAvailPreference,
				globalAvailabilityPrefAndRequestedElementSets.m_requestedElementSets, 20, pricingOption);
	}

	/**
	 * Create a set of travelers 1 ADT, 1 INF
	 * 
	 * @return A set of travelers
	 */
	public static Traveller[] createTravellersSet1() {
		int numberOfTravellers = 2;
		Traveller[] requestedTravellers = new Traveller[numberOfTravellers];
		requestedTravellers[0] = TravellerObjectHelper.createTraveller("ADT");
		// The infant is linked to the traveller at index 0, so the adult must be created first.
		requestedTravellers[1] = TravellerObjectHelper.createAccompaniedTraveller("INF", requestedTravellers[0], 1);
		return requestedTravellers;
	}

	// ////////////////////////////////////////////////////////////////////////
	// ///////// TEST : MasterPricer price scheme API query building tests
	// ////////////////////////////////////////////////////////////////////////

	/**
	 * Test building Master Pricer query with price sheme
	 * 
	 * @throws Exception
	 *             if exceptions occurs during process
	 */
	public void testMasterPricerApiQueryBuildingWithPriceScheme() throws Exception {

		// Fresh random data is built for each test; this must run before m_productOption is read
		// below.
		initializeTestDataObjects();
		// add price sheme
		m_productOption.getPricingOption().setPriceSchemeReference("01234567");

		// create the API request
		MasterPricerRequest apiRequest = createMasterPricerAPIRequest(m_coreAvailityInput, m_productOption);

		// Generate the query
		String query = MasterPricerQueryBuilder.getInstanceOf().buildsXMLQuery(apiRequest, "PoweredLowestFare_Search");
		// create the DOM object to use with XPath
		m_xmlQueryDomView = XPathUtil.getDomDocument(query);

		// check ticketingPriceScheme
		checkPriceSchemeWithPriceSheme();

	}

	/**
	 * Test building Master Pricer query without price scheme
	 * 
	 * @throws Exception
	 *             if exceptions occurs during process
	 */
	public void testMasterPricerApiQueryBuildingWithoutPriceScheme() throws Exception {

		// No price scheme is set here, so the query is expected to carry no referenceNumber at
		// all.
		initializeTestDataObjects();

		// create the API request
		MasterPricerRequest apiRequest = createMasterPricerAPIRequest(m_coreAvailityInput, m_productOption);

		// Generate the query
		String query = MasterPricerQueryBuilder.getInstanceOf().buildsXMLQuery(apiRequest, "PoweredLowestFare_Search");
		// create the DOM object to use with XPath
		m_xmlQueryDomView = XPathUtil.getDomDocument(query);

		// check ticketingPriceScheme
		checkPriceSchemeWithoutPriceSheme();
	}

	// ////////////////////////////////////////////////////////////////////////
	// ///////// TEST : price scheme validation tests
	// ////////////////////////////////////////////////////////////////////////
	/**
	 * Test the validation of the price scheme
	 */
	public void testMasterPricerPriceSchemeValidation() {

		initializeTestDataObjects();

		// create API error list
		ErrorList errorList = new ErrorList();

		// create validation context
		ValidationContext context = new MockValidationContext(errorList);

		// create the factory
		PricingSettingsValidationFactory factory = FareDrivenPricingSettingsValidationFactory
				.getFareDrivenInstance();

		// Prepare Validation context
		MockSiteContext siteCtx = new MockSiteContext();
		// The validation features read site data from this mock; one currency row is loaded under
		// LANG_SITE_CURRENCY before the features are built from it.
		String[][] values = { { "EUR", "GB", "Euro" } };
		siteCtx.putDoubleStoreProcFromArray("LANG_SITE_CURRENCY", values);

		// The factory, features and error set must be pushed on the context before any validate
		// call below.
		context.pushContext((ValidationFactoryInterface) factory, new FareDrivenPricingSettingsValidationFeatures(siteCtx),
				PricingSettingsValidationErrorsImpl.getDefaultInstance());

		// get the validator
		EntityValidatorInterface validator = factory.getPricingOptionValidator();

		// get the fare preference
		PricingOption farePreference= m_productOption.getPricingOption(); 

		// valid scheme
		farePreference.setPriceSchemeReference("01234567");
		// An 8-digit scheme passes with no error added.
		assertTrue(validator.validate(farePreference, context));
		assertEquals(0, errorList.getElementCount());

		// short scheme
		farePreference.setPriceSchemeReference("012");
		// A 3-digit scheme also passes, so short values are accepted; the error list is still
		// empty, so no clear is needed yet.
		assertTrue(validator.validate(farePreference, context));
		assertEquals(0, errorList.getElementCount());

		// scheme too long
		farePreference.setPriceSchemeReference("0123456789");
		// Cleared before each failing case so the count of 1 reflects only this input. The counts
		// are read from errorList, so this relies on the context returning that same list.
		context.getErrorList().clear();
		// 10 digits are rejected while 8 pass, so the length limit lies at 8 or 9.
		assertEquals(false, validator.validate(farePreference, context));
		assertEquals(1, errorList.getElementCount());
		// A too-long scheme and one with letters both report error 10003 with sub-error 1700.
		assertNotNull(errorList.getError(10003));
		assertEquals(errorList.getError(10003).getSubError().getNumber(), 1700);

		// scheme with invalid characters
		farePreference.setPriceSchemeReference("012abc67");
		context.getErrorList().clear();
		// Letters are rejected even at the accepted length of 8, so only digits are allowed.
		assertEquals(false, validator.validate(farePreference, context));
		assertEquals(1, errorList.getElementCount());
		assertNotNull(errorList.getError(10003));
		assertEquals(errorList.getError(10003).getSubError().getNumber(), 1700);
	}

	// ////////////////////////////////////////////////////////////////////////
	// ///////// Test Helpers
	// ////////////////////////////////////////////////////////////////////////

	/**
	 * Create a MasterPricerAPIRequest object
	 * 
	 * @param journeyAndTravellerGroup
	 *            the journey and travellers of the request
	 * @param productOption
	 *            the product preferences of the request
	 * @return the created request
	 */
	static MasterPricerRequest createMasterPricerAPIRequest(CoreAvailabilityInput journeyAndTravellerGroup,
			ProductPreference productOption) throws FareInvalidConfigException {

		// create the mock command context
		CommandContext mockCommandContext = new MockFareDrivenCommandContext(journeyAndTravellerGroup);
		// The cast relies on MockFareDrivenCommandContext giving a MockSiteContext as parameter
		// context; any other type throws ClassCastException.
		MockSiteContext siteContext = (MockSiteContext) mockCommandContext.getParameterContext();
		// The traveller type list is loaded into the site context before the request is
		// constructed with that context.
		siteContext.putDoubleStoreProcFromArray("NO_SL_TRAVELLER_TYPE_LIST", buildTravellerTypeList());

		return new MasterPricerAPIRequestImpl(journeyAndTravellerGroup, productOption, mockCommandContext);

	}

	/**
	 * Check the ticketingPriceScheme element of a MasterPricer API query built
	 * with price scheme
	 */
	private void checkPriceSchemeWithPriceSheme() {

		// get the ticketingPriceScheme element
		String priceSchemeXpathPrefix = "/PoweredLowestFare_Search/fareOptions/ticketingPriceScheme";

		// check if a price scheme is defined
		assertEquals(1,
				XPathUtil.countXPathElementsInDomDocument(m_xmlQueryDomView, priceSchemeXpathPrefix + "/referenceNumber"));
		// other scheme elements must be absent
		assertEquals(0, XPathUtil.countXPathElementsInDomDocument(m_xmlQueryDomView, priceSchemeXpathPrefix + "/name"));
		// Only referenceNumber is written; name, status and description must never appear in the
		// ticketingPriceScheme element.
		assertEquals(0, XPathUtil.countXPathElementsInDomDocument(m_xmlQueryDomView, priceSchemeXpathPrefix + "/status"));
		assertEquals(0,
				XPathUtil.countXPathElementsInDomDocument(m_xmlQueryDomView, priceSchemeXpathPrefix + "/description"));

		// get the scheme value
		String priceScheme = XPathUtil.getXPathValueInDomDocument(m_xmlQueryDomView,  priceSchemeXpathPrefix + "/referenceNumber");
		// Compared as a string, so the leading zero of "01234567" must be kept as given.
		assertEquals(priceScheme, "01234567");

	}

	/**
	 * Check the ticketingPriceScheme element of a MasterPricer API query built
	 * without price scheme
	 */
	private void checkPriceSchemeWithoutPriceSheme() {

		// get the ticketingPriceScheme element
		String priceSchemeXpathPrefix = "/PoweredLowestFare_Search/fareOptions/ticketingPriceScheme";

		// check price scheme element
		assertEquals(0,
				XPathUtil.countXPathElementsInDomDocument(m_xmlQueryDomView, priceSchemeXpathPrefix + "/referenceNumber"));
		// other scheme elements must be absent
		assertEquals(0, XPathUtil.countXPathElementsInDomDocument(m_xmlQueryDomView, priceSchemeXpathPrefix + "/name"));
		// Without a scheme none of the four children may appear; the ticketingPriceScheme parent
		// itself is not checked.
		assertEquals(0, XPathUtil.countXPathElementsInDomDocument(m_xmlQueryDomView, priceSchemeXpathPrefix + "/status"));
		assertEquals(0,
				XPathUtil.countXPathElementsInDomDocument(m_xmlQueryDomView, priceSchemeXpathPrefix + "/description"));
	}
}
