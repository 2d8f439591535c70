/*
 * Test base that builds random master pricer test inputs, turns them into an API request of a
 * chosen flavour, and renders that request as an XML query string plus a DOM view for XPath
 * checks. Each initializeTestDataObjects* variant builds travellers, requested elements,
 * availability preferences and a random pricing option, then hands them to setupMembers, which
 * fills the inherited m_coreAvailityInput and m_productOption. One of these initializers must run
 * before either buildApiXmlRequestAndCreateDomView overload, because both read those two fields.
 * The flavour-aware path picks the request class from the flavour string and then picks the query
 * builder and verb from the request's runtime type.
 */
package com.dalrotia.ocg.standard.business.masterpricer.request;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.helper.common.traveller.TravellerObjectHelper;
import com.dalrotia.ocg.objectmodel.middleware.CorporateRecognition;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.BiasingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.interfaces.masterpricer.MasterPricerRequest;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.FareDrivenQueryBuilder;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.PoweredFareQueryBuilder;
import com.dalrotia.ocg.standard.access.powered.fare.masterpricer.query.MasterPricerQueryBuilder;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenCommandContext;
import com.dalrotia.ocg.standard.business.masterpricer.context.MockFareDrivenCommandContext;
import com.dalrotia.ocg.standard.business.starpricer.request.StarPricerRequestImpl;
import com.dalrotia.ocg.standard.util.unittesting.XPathUtil;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.lang.math.RandomUtils;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Abstract test to build MasterPricing APIRequest query 
 * @see AbstractTestMasterPricerAPIRequest
 */
public abstract class AbstractTestBaseMasterPricerAPIRequest extends AbstractTestMasterPricerAPIRequest {

    /**
     * Creates the given number of adult travellers.
     */
    static Traveller[] createTravellerArray(int numberOfTravellers) {
	// A count of zero gives an empty array and a negative count throws NegativeArraySizeException;
	// every slot gets its own new "ADT" traveller.
	Traveller[] travellers = new Traveller[numberOfTravellers];
	for (int t = 0; t < numberOfTravellers; t++) {
	    travellers[t] = TravellerObjectHelper.createTraveller("ADT");
	}
	return travellers;
    }

    /**
     * Creates a master pricer API request on a mock command context built from the given site context.
     */
    protected static MasterPricerRequest createMasterPricerAPIRequest(CoreAvailabilityInput journeyAndTravellerGroup,
	    ProductPreference productOption, MockSiteContext siteContext) throws FareInvalidConfigException {
	// Unlike the flavour-based overload below, this one does not register the traveller type table
	// in the site context before building the request.
	FareDrivenCommandContext commandContext = new MockFareDrivenCommandContext(siteContext,
		journeyAndTravellerGroup);
	return new MasterPricerAPIRequestImpl(journeyAndTravellerGroup, productOption, commandContext);
    }

    /**
     * Creates the API request matching the given master pricer flavour, or null for an unknown flavour.
     */
    static MasterPricerRequest createMasterPricerAPIRequest(String mpFlavour,
	    CoreAvailabilityInput journeyAndTravellerGroup, ProductPreference productOption,
	    MockSiteContext siteContext) throws FareInvalidConfigException {
	MasterPricerRequest request = null;
	FareDrivenCommandContext commandContext = new MockFareDrivenCommandContext(siteContext,
		journeyAndTravellerGroup);
	// The traveller type table is stored in the caller's site context under
	// NO_SL_TRAVELLER_TYPE_LIST before any request is constructed, whatever the flavour, and even
	// when the flavour turns out to be unknown.
	siteContext.putDoubleStoreProcFromArray(NO_SL_TRAVELLER_TYPE_LIST, buildTravellerTypeList());
	if (STANDARD_MASTERPRICER.equals(mpFlavour)) {
	    request = new MasterPricerAPIRequestImpl(journeyAndTravellerGroup, productOption, commandContext);
	} else if (!MASTERPRICER_TRAVELBOARD.equals(mpFlavour) && !MASTERPRICER_CALENDAR.equals(mpFlavour)) {
	    if (MASTERPRICER_EXPERT.equals(mpFlavour)) {
		request = new StarPricerRequestImpl(journeyAndTravellerGroup, productOption, null, commandContext);
	    }
	} else {
	    request = new MyFareSearchRequestImpl(journeyAndTravellerGroup, productOption, null, commandContext);
	}
	return request;
    }


	@Deprecated 
	protected static final String YY = "YY";
	
	/** Set here suffix from DB of the expected availability engine */
		
	protected static final String STANDARD_MASTERPRICER = "STANDARD_MASTERPRICER";

	/**
	 * Travelboard and calendar both produce a MyFareSearchRequestImpl; they differ only in the
	 * verb picked when the query is built.
	 */
	protected static final String MASTERPRICER_TRAVELBOARD = "MASTERPRICER_TRAVELBOARD";
	
	protected static final String MASTERPRICER_EXPERT = "MASTERPRICER_EXPERT";
	
	protected static final String MASTERPRICER_CALENDAR = "MASTERPRICER_CALENDAR";	
	

    /** String representation of the master pricer xml query */
    protected String m_xmlQueryString;
    /** DOM View of the master pricer xml query */
    protected Document m_xmlQueryDomView;

    public AbstractTestBaseMasterPricerAPIRequest(String testname) {
	super(testname);
    }

    
    /**
     * Unlike the other initializers, the single traveller comes from TravellerObjectHelper rather
     * than MockAvailabilityObjectsBuilder.
     */
    protected void initializeTestDataObjectsMonoPax() {
    	
    		Traveller[] travellers = createTravellerArray(1);	// just one ADT pax
    		
		// nextInt(3) returns 0, 1 or 2, so between one and three requested elements are built.
		int numberOfRequestedElements = RandomUtils.nextInt(3) + 1;
		RequestedTransportationElement[] requestedElements = MockAvailabilityObjectsBuilder
			.createRequestedElements(numberOfRequestedElements);
	
		MockAvailabilityObjectsBuilder.GlobalAvailabilityPreferenceAndRequestedElementSets availPrefAndRequestedElementSet = MockAvailabilityObjectsBuilder
			.createAvailabilityOption(requestedElements);
	
		PricingOption pricingOption = MockAvailabilityObjectsBuilder.createRandomPricingOption();
	
		// 20 is passed as the maximum number of recommendations in the product preference.
		setupMembers(travellers, requestedElements,
			availPrefAndRequestedElementSet.m_globalAvailPreference,
			availPrefAndRequestedElementSet.m_requestedElementSets, 20, pricingOption);
	    }
    
    protected void initializeTestDataObjects() {
	// nextInt(9) returns 0 to 8, so the passenger count ranges from 1 to 9.
	int numberOfTravellers = RandomUtils.nextInt(9) + 1;
	Traveller[] travellers = MockAvailabilityObjectsBuilder
		.createTravellers(numberOfTravellers);

	int numberOfRequestedElements = RandomUtils.nextInt(3) + 1;
	RequestedTransportationElement[] requestedElements = MockAvailabilityObjectsBuilder
		.createRequestedElements(numberOfRequestedElements);

	MockAvailabilityObjectsBuilder.GlobalAvailabilityPreferenceAndRequestedElementSets availPrefAndRequestedElementSet = MockAvailabilityObjectsBuilder
		.createAvailabilityOption(requestedElements);

	PricingOption pricingOption = MockAvailabilityObjectsBuilder.createRandomPricingOption();

	setupMembers(travellers, requestedElements,
		availPrefAndRequestedElementSet.m_globalAvailPreference,
		availPrefAndRequestedElementSet.m_requestedElementSets, 20, pricingOption);
    }

    protected void initializeTestDataObjects2() {
	// Exactly two adult travellers, so the cumulative discount below always applies to more than
	// one passenger.
	Traveller[] travellers = createTravellerArray( 2);

	int numberOfRequestedElements = RandomUtils.nextInt(3) + 1;
	RequestedTransportationElement[] requestedElements = MockAvailabilityObjectsBuilder
		.createRequestedElements(numberOfRequestedElements);

	MockAvailabilityObjectsBuilder.GlobalAvailabilityPreferenceAndRequestedElementSets availPrefAndRequestedElementSet = MockAvailabilityObjectsBuilder
		.createAvailabilityOption(requestedElements);

	PricingOption pricingOption = MockAvailabilityObjectsBuilder.createRandomPricingOption();

	// The customer option with cumulative discount set is the only difference from the random
	// pricing option used by the other initializers.
	PricingCustomerOption customerTypeOption = new PricingCustomerOption();
	customerTypeOption.setIsCumulativeDiscount(new Boolean(true));
	pricingOption.setPricingCustomerOption(customerTypeOption);

	setupMembers(travellers, requestedElements,
		availPrefAndRequestedElementSet.m_globalAvailPreference,
		availPrefAndRequestedElementSet.m_requestedElementSets, 20, pricingOption);
    }
    
    /**
     * Method used to prepare a preference with different Included, preferred, excuded array transporter.
     * Used for ALL PAX_TYPES cases in our test cases.
     */
    protected void initializeTestDataObjects(String[][] includedSuppliers ,	String[][] preferredSuppliers ,	String[][]excludedSuppliers,
    		int numberOfRequestedElements) {

    	// The traveller count is still random (1 to 9), but the number of requested elements is
    	// fixed by the caller.
    	int numberOfTravellers = RandomUtils.nextInt(9) + 1;
	
		Traveller[] travellers = MockAvailabilityObjectsBuilder.createTravellers(numberOfTravellers);
		RequestedTransportationElement[] requestedElements = MockAvailabilityObjectsBuilder.createRequestedElements(numberOfRequestedElements);
		// The three supplier grids are passed straight to the builder together with the requested
		// elements.
		MockAvailabilityObjectsBuilder.GlobalAvailabilityPreferenceAndRequestedElementSets availPrefAndRequestedElementSet = 
        		MockAvailabilityObjectsBuilder.createAvailabilityOption(requestedElements, includedSuppliers, preferredSuppliers, excludedSuppliers);
	
		PricingOption pricingOption = MockAvailabilityObjectsBuilder.createRandomPricingOption();
	
		setupMembers(travellers, requestedElements, 
				availPrefAndRequestedElementSet.m_globalAvailPreference,
				availPrefAndRequestedElementSet.m_requestedElementSets, 20, pricingOption);
    }
    
    
    
    /**
     * Method used to prepare a preference with different Included, preferred, excuded array transporter,
     * without random availability preferences.
     * Used for ALL PAX_TYPES cases in our test cases.
     */
    protected void initializeTestDataObjectsWithNoRandomPref(String[][] includedSuppliers, String[][] preferredSuppliers,
    		String[][]excludedSuppliers,	int numberOfRequestedElements) {
    	
		int numberOfTravellers = RandomUtils.nextInt(9) + 1;
	
		Traveller[] travellers = MockAvailabilityObjectsBuilder.createTravellers( numberOfTravellers);
		RequestedTransportationElement[] requestedElements = MockAvailabilityObjectsBuilder.createRequestedElements( numberOfRequestedElements);
		// Only this builder call differs from initializeTestDataObjects(String[][], String[][],
		// String[][], int); the traveller count and pricing option are still random.
		MockAvailabilityObjectsBuilder.GlobalAvailabilityPreferenceAndRequestedElementSets availPrefAndRequestedElementSet = 
        		MockAvailabilityObjectsBuilder.createAvailabilityOptionWithoutRandom(requestedElements, includedSuppliers, preferredSuppliers, excludedSuppliers);
    	
    	PricingOption pricingOption = MockAvailabilityObjectsBuilder.createRandomPricingOption();
    	
    	setupMembers(travellers, requestedElements, 
    			availPrefAndRequestedElementSet.m_globalAvailPreference,
    			availPrefAndRequestedElementSet.m_requestedElementSets, 20, pricingOption);
        }
    
    protected void initializeTestDataObjects3() {
	int numberOfTravellers = RandomUtils.nextInt(9) + 1;
	Traveller[] travellers = MockAvailabilityObjectsBuilder
		.createTravellers(numberOfTravellers);

	int numberOfRequestedElements = RandomUtils.nextInt(3) + 1;
	RequestedTransportationElement[] requestedElements = MockAvailabilityObjectsBuilder
		.createRequestedElements(numberOfRequestedElements);

	MockAvailabilityObjectsBuilder.GlobalAvailabilityPreferenceAndRequestedElementSets availPrefAndRequestedElementSet = MockAvailabilityObjectsBuilder
		.createAvailabilityOption(requestedElements);

	PricingOption pricingOption = MockAvailabilityObjectsBuilder.createRandomPricingOption();

	//for testing corporate identifiers with biasing option
	BiasingOption biasingOption = new BiasingOption();
	// The biasing option is attached to the pricing option first and only then filled with
	// corporate identifiers.
	pricingOption.setBiasingOption(biasingOption);
	// initialize corporateRecogIdentfier;
	this.initializeCLIDs(biasingOption);
	
	setupMembers(travellers, requestedElements,
		availPrefAndRequestedElementSet.m_globalAvailPreference,
		availPrefAndRequestedElementSet.m_requestedElementSets, 20, pricingOption);
    }
    

    /**
     * Adds four corporate recognition entries, each with two carrier codes and a ten-digit
     * identifier. The third and fourth entries hold the same two carriers in opposite order.
     */
    private void initializeCLIDs(BiasingOption biasingOption) {
	// first corpIdentifier
	CorporateRecognition corporateRecogIdentifier = new CorporateRecognition();
	corporateRecogIdentifier.addCarrierCode("LH");
	corporateRecogIdentifier.addCarrierCode("DL");
	corporateRecogIdentifier.setCorporateRecogId("1111111111");
	biasingOption.addCorporateRecogIdentifier(corporateRecogIdentifier);

	// second corpIdentifier
	CorporateRecognition corporateRecogIdentifier2 = new CorporateRecognition();
	corporateRecogIdentifier2.addCarrierCode("AI");
	corporateRecogIdentifier2.addCarrierCode("9W");
	corporateRecogIdentifier2.setCorporateRecogId("2222222222");
	biasingOption.addCorporateRecogIdentifier(corporateRecogIdentifier2);
	
	
	// third corpIdentifier
	CorporateRecognition corporateRecogIdentifier3 = new CorporateRecognition();
	corporateRecogIdentifier3.addCarrierCode("LH");
	corporateRecogIdentifier3.addCarrierCode("9W");
	corporateRecogIdentifier3.setCorporateRecogId("3333333333");
	biasingOption.addCorporateRecogIdentifier(corporateRecogIdentifier3);
	
	// fourth corpIdentifier
	CorporateRecognition corporateRecogIdentifier4 = new CorporateRecognition();
	corporateRecogIdentifier4.addCarrierCode("9W");
	corporateRecogIdentifier4.addCarrierCode("LH");
	corporateRecogIdentifier4.setCorporateRecogId("4444444444");
	biasingOption.addCorporateRecogIdentifier(corporateRecogIdentifier4);
    }
    
    /**
     * This method is used to build xml API request and generate dom view request for master pricer,
     * filling m_xmlQueryString and m_xmlQueryDomView
     */
    protected void buildApiXmlRequestAndCreateDomView() throws FareInvalidConfigException, TechnicalException, SAXParseException, SAXException, IOException, ParserConfigurationException {
    	MasterPricerRequest apiRequest = null;
		// Uses the superclass overload, which builds its own mock command context and registers
		// the traveller type table, so no site context is needed here.
		apiRequest = createMasterPricerAPIRequest(m_coreAvailityInput, m_productOption);
		// The standard builder and "PoweredLowestFare_Search" verb are used regardless of how the
		// inputs were initialized.
		m_xmlQueryString = MasterPricerQueryBuilder.getInstanceOf().buildsXMLQuery(apiRequest, "PoweredLowestFare_Search"); 
        m_xmlQueryDomView = XPathUtil.getDomDocument(m_xmlQueryString);
    }
    
	/**
	 * This method is used to build xml API request and generate dom view request for the given master pricer flavour
	 */
	protected void buildApiXmlRequestAndCreateDomView(String mpFlavour, MockSiteContext siteContext) throws FareInvalidConfigException, TechnicalException, SAXParseException, SAXException, IOException, ParserConfigurationException {
		MasterPricerRequest apiRequest = null;

		// mpFlavour is expected to be one of the four flavour constants; otherwise no request,
		// builder or verb is chosen before the query is built.
		apiRequest = createMasterPricerAPIRequest(mpFlavour, m_coreAvailityInput, m_productOption, siteContext);
		PoweredFareQueryBuilder queryBuilder = null;
		String verb = null;
		// Expert requests go through the fare driven builder with the MPE search verb.
		if (apiRequest instanceof StarPricerRequestImpl) {
			queryBuilder = FareDrivenQueryBuilder.getInstanceOf();
			verb = "PoweredLowestFareMPE_Search";
		}
		else
		if (apiRequest instanceof MyFareSearchRequestImpl) {
			queryBuilder = FareDrivenQueryBuilder.getInstanceOf();

			// The verb depends on the flavour string rather than the request type, because both
			// flavours share MyFareSearchRequestImpl.
			if (MASTERPRICER_TRAVELBOARD.equals(mpFlavour))
				verb = "PoweredLowestFare_TravelBoardSearch";
			else
			if (MASTERPRICER_CALENDAR.equals(mpFlavour)) 
				verb = "PoweredLowestFareCal_Search";
		}
		else
		if (apiRequest instanceof MasterPricerAPIRequestImpl)
		{
			queryBuilder = MasterPricerQueryBuilder.getInstanceOf();
			verb = "PoweredLowestFare_Search";
		}
		// The DOM is parsed from the string just built, so both fields always describe the same
		// query.
		m_xmlQueryString = queryBuilder.buildsXMLQuery(apiRequest, verb);
		m_xmlQueryDomView = XPathUtil.getDomDocument(m_xmlQueryString);
		
	} 
}
