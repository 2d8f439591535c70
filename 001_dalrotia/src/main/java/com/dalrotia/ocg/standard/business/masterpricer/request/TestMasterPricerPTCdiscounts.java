/*
 * JUnit tests check how passenger-type (PTC) discounts go from a traveller list and a
 * PricingCustomerOption into a MasterPricer request and its generated XML query, and how the
 * fare-driven validators accept or reject them. Three fixture sets build travellers and discount
 * groupings. Each initializeTestDataObjectsSet method hands its set, with random requested
 * elements, to the inherited setupMembers; the tests then read m_coreAvailityInput and
 * m_productOption. Query tests turn that state into a request through
 * createMasterPricerAPIRequest, build the XML with MasterPricerQueryBuilder, parse it into
 * m_xmlQueryDomView and count XPath matches. Validation tests push a factory, features and an
 * error set onto a mock ValidationContext, run a validator and inspect the resulting ErrorList.
 */
package com.dalrotia.ocg.standard.business.masterpricer.request;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.helper.common.traveller.TravellerObjectHelper;
import com.dalrotia.ocg.objectmodel.helper.middleware.request.settings.ProductPreferenceHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.RateRestrictionEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscount;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscountTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGrouping;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGroupingPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TransportationPricingOption;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.interfaces.masterpricer.MasterPricerRequest;
import com.dalrotia.ocg.standard.access.powered.fare.masterpricer.query.MasterPricerQueryBuilder;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.util.ErrorDescContainer;
import com.dalrotia.ocg.standard.business.farecommon.util.ErrorsHashMap;
import com.dalrotia.ocg.standard.business.faredriven.validation.FareDrivenPassengerTypeDiscountValidator;
import com.dalrotia.ocg.standard.business.faredriven.validation.FareDrivenTravellerValidationFeatures;
import com.dalrotia.ocg.standard.business.faredriven.validation.MockValidationFeatures;
import com.dalrotia.ocg.standard.business.faredriven.validation.settings.FareDrivenPricingSettingsValidationFactory;
import com.dalrotia.ocg.standard.business.masterpricer.context.MockFareDrivenCommandContext;
import com.dalrotia.ocg.standard.business.masterpricer.validation.MasterPricerJourneyValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.context.CommandContext;
import com.dalrotia.ocg.standard.business.middleware.context.MockValidationContext;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.availability.AvailabilityValidationFeaturesImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.JourneyValidationErrorsImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingCustomerOptionFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.traveller.TravellerValidationErrorsImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.traveller.TravellerValidationFeatures;
import com.dalrotia.ocg.standard.util.unittesting.XPathUtil;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.lang.math.RandomUtils;
import org.junit.runner.RunWith;
import org.powermock.api.easymock.PowerMock;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit4.PowerMockRunner;
import org.w3c.dom.Document;

/**
 * Tests for the PTC discounts handling of the MasterPricer request.
 * <p>
 * 
 */
@RunWith(PowerMockRunner.class)//needed for PowerMock
@PrepareForTest({FareDrivenTravellerValidationFeatures.class})

public class TestMasterPricerPTCdiscounts extends AbstractTestMasterPricerAPIRequest {

    // Parsed form of the XML query built by the current test; the XPath counts run against it, and
    // tearDown resets it to null so no document carries over into the next test.
    private Document m_xmlQueryDomView = null;

    /**
     * Test Constructor.
     * <p>
     * 
     * @param p_strTestName String TestName
     */
    public TestMasterPricerPTCdiscounts(String p_strTestName) {
        super(p_strTestName);
    }

    /**
     * Called at the end of each unit test
     */
    @Override
    protected void tearDown() throws Exception {
        super.tearDown();
        m_xmlQueryDomView = null;
    }

    // Builds fixture set 1, five travellers with WEB and ITX discounts, and hands it to
    // setupMembers. The tests read m_coreAvailityInput and m_productOption right after, so this
    // must run before any request or validation is built.
    private void initializeTestDataObjectsSet1() {

        Traveller[] travellers = createTravellersSet1();

        // RandomUtils.nextInt(3) yields 0, 1 or 2, so the fixture has one to three requested
        // elements; with a random count, no assertion in this class may depend on how many
        // elements there are.
        int numberOfRequestedElements = (RandomUtils.nextInt(3) + 1);
        RequestedTransportationElement[] requestedElements =
            MockAvailabilityObjectsBuilder.createRequestedElements(numberOfRequestedElements);
        TransportationPricingOption pricingOption =
            MockAvailabilityObjectsBuilder.createRandomTransportationPricingOption();

        // Attaching the customer option here means the discounts are already on the pricing option
        // that setupMembers receives.
        PricingCustomerOption customerTypeOption = createPricingCustomerTypeOptionSet1(travellers);
        pricingOption.setPricingCustomerOption(customerTypeOption);

        // The global preference and the element sets both come from this one call on the same
        // array that setupMembers also receives.
        MockAvailabilityObjectsBuilder.GlobalAvailabilityPreferenceAndRequestedElementSets globalAvailabilityPreferenceAndRequestedElementSets =
            MockAvailabilityObjectsBuilder.createAvailabilityOption(requestedElements);
        this.setupMembers(travellers, requestedElements,
            globalAvailabilityPreferenceAndRequestedElementSets.m_globalAvailPreference,
            globalAvailabilityPreferenceAndRequestedElementSets.m_requestedElementSets, 20, pricingOption);
    }

    /**
     * Creates the pricing customer option for the first set of travellers
     * @param travellers the travellers to use
     * @return the pricing customer option to use
     */
    public static PricingCustomerOption createPricingCustomerTypeOptionSet1(Traveller[] travellers) {
        // Cumulative discounts are switched on, and the validation tests depend on this flag: the
        // set-2 and set-3 fixtures fail validation with it on and pass once a test turns it off.
        PricingCustomerOption customerTypeOption = new PricingCustomerOption();
        customerTypeOption.setIsCumulativeDiscount(new Boolean(true));

        // WEB covers the first adult, the infant and the child (indices 0, 1 and 4), ITX below
        // covers only indices 0 and 1, and the adults at indices 2 and 3 get no discount. Index 4
        // is read, so the array must hold at least five travellers, as createTravellersSet1
        // provides.
        CustomerDiscount typeDiscount1 = new CustomerDiscount();
        customerTypeOption.addCustomerDiscount(typeDiscount1);
        typeDiscount1.setCode(new CodeDescriptor());
        typeDiscount1.getCode().setCode("WEB");
        typeDiscount1.addCustomer(travellers[0]);
        typeDiscount1.addCustomer(travellers[1]);
        typeDiscount1.addCustomer(travellers[4]);

        CustomerDiscount typeDiscount2 = new CustomerDiscount();
        customerTypeOption.addCustomerDiscount(typeDiscount2);
        typeDiscount2.setCode(new CodeDescriptor());
        typeDiscount2.getCode().setCode("ITX");
        typeDiscount2.addCustomer(travellers[0]);
        typeDiscount2.addCustomer(travellers[1]);
        return customerTypeOption;
    }

    /**
     * Creates the first set of travellers for unit tests
     * @return the traveller list
     */
    public static Traveller[] createTravellersSet1() {
        // Three ADT, one INF and one CHD; testMasterPricerApiQueryBuilding expects exactly these
        // counts in the built query, with the child appearing as CH.
        int numberOfTravellers = 5;
        Traveller[] requestedTravellers = new Traveller[numberOfTravellers];

        requestedTravellers[0] = TravellerObjectHelper.createTraveller("ADT");
        // The infant is tied to the first adult through createAccompaniedTraveller; the query test
        // checks that exactly one traveller carries an infantIndicator.
        requestedTravellers[1] = TravellerObjectHelper.createAccompaniedTraveller("INF", requestedTravellers[0], 1);
        requestedTravellers[2] = TravellerObjectHelper.createTraveller("ADT");
        requestedTravellers[3] = TravellerObjectHelper.createTraveller("ADT");
        requestedTravellers[4] = TravellerObjectHelper.createTraveller("CHD");
        return requestedTravellers;
    }

    // Builds fixture set 2, seven travellers split over three discounts. It is used where
    // cumulative PTC validation is expected to fail, and again for the discount code format
    // checks.
    private void initializeTestDataObjectsSet2() {

        Traveller[] travellers = createTravellersSet2();

        int numberOfRequestedElements = (RandomUtils.nextInt(3) + 1);
        RequestedTransportationElement[] requestedElements =
            MockAvailabilityObjectsBuilder.createRequestedElements(numberOfRequestedElements);
        TransportationPricingOption pricingOption =
            MockAvailabilityObjectsBuilder.createRandomTransportationPricingOption();

        PricingCustomerOption customerTypeOption = createPricingCustomerTypeOptionSet2(travellers);
        pricingOption.setPricingCustomerOption(customerTypeOption);

        MockAvailabilityObjectsBuilder.GlobalAvailabilityPreferenceAndRequestedElementSets globalAvailabilityPreferenceAndRequestedElementSets =
            MockAvailabilityObjectsBuilder.createAvailabilityOption(requestedElements);
        this.setupMembers(travellers, requestedElements,
            globalAvailabilityPreferenceAndRequestedElementSets.m_globalAvailPreference,
            globalAvailabilityPreferenceAndRequestedElementSets.m_requestedElementSets, 20, pricingOption);
    }

    /**
     * Creates the second set of travellers for unit tests
     * @return the traveller list
     */
    public static Traveller[] createTravellersSet2() {
        // Four ADT and three CHD; createPricingCustomerTypeOptionSet2 reads every index from 0 to
        // 6, so all seven entries must be filled.
        int numberOfTravellers = 7;
        Traveller[] requestedTravellers = new Traveller[numberOfTravellers];

        requestedTravellers[0] = TravellerObjectHelper.createTraveller("ADT");
        requestedTravellers[1] = TravellerObjectHelper.createTraveller("ADT");
        requestedTravellers[2] = TravellerObjectHelper.createTraveller("ADT");
        requestedTravellers[3] = TravellerObjectHelper.createTraveller("ADT");
        requestedTravellers[4] = TravellerObjectHelper.createTraveller("CHD");
        requestedTravellers[5] = TravellerObjectHelper.createTraveller("CHD");
        requestedTravellers[6] = TravellerObjectHelper.createTraveller("CHD");

        return requestedTravellers;
    }

    /**
     * Creates the pricing customer option for the second set of travellers
     * @param travellers the travellers to use
     * @return the pricing customer option to use
     */
    public static PricingCustomerOption createPricingCustomerTypeOptionSet2(Traveller[] travellers) {
        PricingCustomerOption customerTypeOption = new PricingCustomerOption();
        customerTypeOption.setIsCumulativeDiscount(new Boolean(true));

        // Each of the three discounts pairs one adult with one child: WEB takes indices 0 and 4,
        // ITX takes 2 and 6, INN takes 1 and 5, and the adult at index 3 has none. With cumulative
        // discounts on, testMasterPricerPTCValidationTooManyPTCGroups expects this input to fail
        // with error 10003 and sub-error 8022.
        CustomerDiscount typeDiscount1 = new CustomerDiscount();
        customerTypeOption.addCustomerDiscount(typeDiscount1);
        typeDiscount1.setCode(new CodeDescriptor());
        typeDiscount1.getCode().setCode("WEB");
        typeDiscount1.addCustomer(travellers[0]);
        typeDiscount1.addCustomer(travellers[4]);

        CustomerDiscount typeDiscount2 = new CustomerDiscount();
        customerTypeOption.addCustomerDiscount(typeDiscount2);
        typeDiscount2.setCode(new CodeDescriptor());
        typeDiscount2.getCode().setCode("ITX");
        typeDiscount2.addCustomer(travellers[2]);
        typeDiscount2.addCustomer(travellers[6]);

        CustomerDiscount typeDiscount3 = new CustomerDiscount();
        customerTypeOption.addCustomerDiscount(typeDiscount3);
        typeDiscount3.setCode(new CodeDescriptor());
        typeDiscount3.getCode().setCode("INN");
        typeDiscount3.addCustomer(travellers[1]);
        typeDiscount3.addCustomer(travellers[5]);

        return customerTypeOption;
    }

    // Builds fixture set 3, a single adult who holds three discounts at once.
    private void initializeTestDataObjectsSet3() {

        Traveller[] travellers = createTravellersSet3();

        int numberOfRequestedElements = (RandomUtils.nextInt(3) + 1);
        RequestedTransportationElement[] requestedElements =
            MockAvailabilityObjectsBuilder.createRequestedElements(numberOfRequestedElements);
        TransportationPricingOption pricingOption =
            MockAvailabilityObjectsBuilder.createRandomTransportationPricingOption();

        PricingCustomerOption customerTypeOption = createPricingCustomerTypeOptionSet3(travellers);
        pricingOption.setPricingCustomerOption(customerTypeOption);

        MockAvailabilityObjectsBuilder.GlobalAvailabilityPreferenceAndRequestedElementSets globalAvailabilityPreferenceAndRequestedElementSets =
            MockAvailabilityObjectsBuilder.createAvailabilityOption(requestedElements);
        this.setupMembers(travellers, requestedElements,
            globalAvailabilityPreferenceAndRequestedElementSets.m_globalAvailPreference,
            globalAvailabilityPreferenceAndRequestedElementSets.m_requestedElementSets, 20, pricingOption);
    }

    /**
     * Creates the third set of travellers for unit tests
     * @return the traveller list
     */
    public static Traveller[] createTravellersSet3() {
        // One ADT traveller, so every discount in set 3 lands on the same person.
        int numberOfTravellers = 1;
        Traveller[] requestedTravellers = new Traveller[numberOfTravellers];

        requestedTravellers[0] = TravellerObjectHelper.createTraveller("ADT");

        return requestedTravellers;
    }

    /**
     * Creates the pricing customer option for the third set of travellers
     * @param travellers the travellers to use
     * @return the pricing customer option to use
     */
    public static PricingCustomerOption createPricingCustomerTypeOptionSet3(Traveller[] travellers) {
        PricingCustomerOption customerTypeOption = new PricingCustomerOption();
        customerTypeOption.setIsCumulativeDiscount(new Boolean(true));

        // WEB, ITX and INN all go to traveller 0, so that one traveller carries three cumulative
        // codes; testMasterPricerPTCValidationPTCGroupTooBig expects the validator to reject this.
        CustomerDiscount typeDiscount1 = new CustomerDiscount();
        customerTypeOption.addCustomerDiscount(typeDiscount1);
        typeDiscount1.setCode(new CodeDescriptor());
        typeDiscount1.getCode().setCode("WEB");
        typeDiscount1.addCustomer(travellers[0]);

        CustomerDiscount typeDiscount2 = new CustomerDiscount();
        customerTypeOption.addCustomerDiscount(typeDiscount2);
        typeDiscount2.setCode(new CodeDescriptor());
        typeDiscount2.getCode().setCode("ITX");
        typeDiscount2.addCustomer(travellers[0]);

        CustomerDiscount typeDiscount3 = new CustomerDiscount();
        customerTypeOption.addCustomerDiscount(typeDiscount3);
        typeDiscount3.setCode(new CodeDescriptor());
        typeDiscount3.getCode().setCode("INN");
        typeDiscount3.addCustomer(travellers[0]);

        return customerTypeOption;
    }

    /**
     * Tests the powered pricer API request query builder.
     * <p>
     *
     * @throws Exception an Exception if some error  occurs
     */
    @SuppressWarnings("deprecation")
    public void testMasterPricerApiQueryBuilding() throws Exception {

        // Fixture set 1 gives five travellers; WEB lists three of them and ITX lists two.
        this.initializeTestDataObjectsSet1();
        MasterPricerRequest apiRequest = createMasterPricerAPIRequest(m_coreAvailityInput, m_productOption);
        // The query is built under the name PoweredLowestFare_Search, which is also the root that
        // every XPath below addresses.
        String query = MasterPricerQueryBuilder.getInstanceOf().buildsXMLQuery(apiRequest,
                                    "PoweredLowestFare_Search");
        m_xmlQueryDomView = XPathUtil.getDomDocument(query);
        m_xmlQueryDomView.toString();

        String paxReferenceXpathPrefix = "/PoweredLowestFare_Search/paxReference";

        // Every traveller must appear under some paxReference, so the traveller count across all
        // paxReference elements has to equal the input size, five here.
        assertEquals(m_coreAvailityInput.getTravellersSize(), XPathUtil.countXPathElementsInDomDocument(
            m_xmlQueryDomView, paxReferenceXpathPrefix + "/traveller"));

        // An XPath predicate [ptc='X'] matches a paxReference if any of its ptc children equals X.
        // A group that carries several codes is therefore counted under each code it holds, and
        // the per-code totals below can add up to more than five.
        assertEquals(3, XPathUtil.countXPathElementsInDomDocument(
            m_xmlQueryDomView, paxReferenceXpathPrefix
                + "[ptc='" + "ADT" + "']"
                + "/traveller"));

        assertEquals(1, XPathUtil.countXPathElementsInDomDocument(
            m_xmlQueryDomView, paxReferenceXpathPrefix
                + "[ptc='" + "INF" + "']"
            + "/traveller"));

        // The CHD traveller is expected under the code CH in the query, not CHD.
        assertEquals(1, XPathUtil.countXPathElementsInDomDocument(
            m_xmlQueryDomView, paxReferenceXpathPrefix
                + "[ptc='" + "CH" + "']"
            + "/traveller"));

        assertEquals(5, XPathUtil.countXPathElementsInDomDocument(
            m_xmlQueryDomView, paxReferenceXpathPrefix
                + "[ptc='" + "WEB" + "']"
            + "/traveller"));

        assertEquals(4, XPathUtil.countXPathElementsInDomDocument(
            m_xmlQueryDomView, paxReferenceXpathPrefix
                + "[ptc='" + "ITX" + "']"
            + "/traveller"));

        // Exactly one traveller under the INF group is expected to carry an infantIndicator.
        assertEquals(1, XPathUtil.countXPathElementsInDomDocument(
            m_xmlQueryDomView, paxReferenceXpathPrefix
                + "[ptc='" + "INF" + "']"
            + "/traveller"
            + "/infantIndicator"));
    }

    /**
     * Tests the PTC DIscount validation where valid travellers and PTC discount are input
     * <p>
     * @throws Exception an Exception if some error  occurs
     */
    @SuppressWarnings("deprecation")
    public void testMasterPricerPTCValidationOK() throws Exception {


        // Fixture set 1 is expected to pass the PTC discount check and leave the error list empty.
        initializeTestDataObjectsSet1();

        //Validates the traveller group
        AvailabilityInput availabilityInput = new AvailabilityInput();
        // The validator takes an AvailabilityInput, so the common part and the product preference
        // from setupMembers are wrapped together here.
        availabilityInput.setCommon(m_coreAvailityInput);
        availabilityInput.addRequest(m_productOption);

        // The mock validation context writes its errors into this list, which the assertions then
        // count and look up.
        ErrorList errorList = new ErrorList();

        ValidationContext validationContext = new MockValidationContext(errorList);
        // isPtcListToBeTruncated is forced to return false twice: once by this anonymous override
        // and once by the PowerMock stub below on the class itself. That stub needs the
        // PowerMockRunner and the PrepareForTest annotation on the test class.
        TravellerValidationFeatures travellerFeatures = new FareDrivenTravellerValidationFeatures(null) {
            public boolean isPtcListToBeTruncated() {
                return false;
            }
        };
        PowerMock.stub(PowerMock.method(FareDrivenTravellerValidationFeatures.class, "isPtcListToBeTruncated",
                new Class[0])).toReturn(false);

        ValidationFeaturesInterface valFeat = new AvailabilityValidationFeaturesImpl(null, travellerFeatures);

        // The context receives the MasterPricer journey factory, the features above and the
        // default journey error set before validate runs; every later rerun pushes them again onto
        // a fresh context.
        validationContext.pushContext(MasterPricerJourneyValidationFactory.getMasterPricerInstance(),
                valFeat, JourneyValidationErrorsImpl.getDefaultInstance());

        //Checks the cumulative Discount settings
        FareDrivenPassengerTypeDiscountValidator validator = FareDrivenPassengerTypeDiscountValidator.getInstanceOf();
        // On rejection the validator returns false and records the reason in errorList, so the
        // tests assert both the flag and the error count.
        boolean ptcValidated = validator.validate(availabilityInput, validationContext);

        assertTrue(ptcValidated);
        assertEquals(0, errorList.getElementCount());
    }

    /**
     * Tests the PTC DIscount validation where too many discount purprential groups are input
     * <p>
     * @throws Exception an Exception if some error  occurs
     */
    @SuppressWarnings("deprecation")
    public void testMasterPricerPTCValidationTooManyPTCGroups() throws Exception {

        // Fixture set 2, with cumulative discounts on, is expected to be rejected with exactly one
        // error.
        initializeTestDataObjectsSet2();
        //Validates the traveller group
        AvailabilityInput availabilityInput = new AvailabilityInput();
        availabilityInput.setCommon(m_coreAvailityInput);
        availabilityInput.addRequest(m_productOption);

        ErrorList errorList = new ErrorList();

        ValidationContext validationContext = new MockValidationContext(errorList);
        TravellerValidationFeatures travellerFeatures = new FareDrivenTravellerValidationFeatures(null) {
            public boolean isPtcListToBeTruncated() {
                return false;
            }
        };
        PowerMock.stub(PowerMock.method(FareDrivenTravellerValidationFeatures.class, "isPtcListToBeTruncated",
                new Class[0])).toReturn(false);
        ValidationFeaturesInterface valFeat = new AvailabilityValidationFeaturesImpl(null, travellerFeatures);

        validationContext.pushContext(MasterPricerJourneyValidationFactory.getMasterPricerInstance(),
                valFeat, JourneyValidationErrorsImpl.getDefaultInstance());

        //Checks the cumulative Discount settings
        FareDrivenPassengerTypeDiscountValidator validator = FareDrivenPassengerTypeDiscountValidator.getInstanceOf();
        boolean ptcValidated = validator.validate(availabilityInput, validationContext);

        assertTrue(!ptcValidated);
        assertEquals(1, errorList.getElementCount());
        // The top-level error is looked up by its id 10003, and its sub-error number must be 8022;
        // the set-3 test expects the same pair.
        assertNotNull(errorList.getError(10003));
        assertEquals(errorList.getError(
            10003).getSubError().getNumber(),
            8022);


        // Turns cumulative discounts off on the same fixture; the identical input is then expected
        // to pass.
        m_productOption.getPricingOption().getPricingCustomerOption().setIsCumulativeDiscount(new Boolean(false));
        // A fresh error list is needed because the earlier list still holds the first error, and
        // reusing it would break the zero-count assertion.
        errorList = new ErrorList();
        validationContext = new MockValidationContext(errorList);
        // The new context starts empty, so the factory, features and error set must be pushed
        // again before validating.
        validationContext.pushContext(MasterPricerJourneyValidationFactory.getMasterPricerInstance(),
                valFeat, JourneyValidationErrorsImpl.getDefaultInstance());
        ptcValidated = validator.validate(availabilityInput, validationContext);
        assertTrue(ptcValidated);
        assertEquals(0, errorList.getElementCount());

    }

    /**
     * Tests the PTC discount code format validation
     * <p>
     * @throws Exception an Exception if some error  occurs
     */
    @SuppressWarnings("deprecation")
    public void testMasterPricerPTCValidationDiscountCodeFormat() throws Exception {
        // Set 2 is used here only for its pricing customer option; the test changes one discount's
        // code in place and revalidates after each change.
        initializeTestDataObjectsSet2();
        PricingCustomerOptionFactory factory = FareDrivenPricingSettingsValidationFactory.getFareDrivenInstance().getPricingCustomerOptionFactory();

        // This first context is used only for the valid-code check; each invalid-code check builds
        // its own through checkPTCFormatError.
        ValidationContext validationContext = buildValidationContext(factory);

        // Takes the first discount the iterator returns and gives it type PTC, so that this
        // discount's code is the one whose format is checked.
        CustomerDiscount discount = (CustomerDiscount) m_productOption.getPricingOption().getPricingCustomerOption().getCustomerDiscountsIterator().next();
        discount.setType(CustomerDiscountTypeEnum.PTC);

        //Validates the pricing customer option with a valid discount code
        assertTrue(factory.getPricingCustomerOptionValidator().validate(m_productOption.getPricingOption().getPricingCustomerOption(),
                validationContext));

        //Validates the pricing customer option with a invalid discount code (too short)
        discount.getCode().setCode("B");
        // The discount object is changed in place, so each check runs on the whole option with
        // only this one code altered.
        checkPTCFormatError();

        //Validates the pricing customer option with a invalid discount code (too long)
        discount.getCode().setCode("BLABLABLA");
        checkPTCFormatError();

        //Validates the pricing customer option with a invalid discount code (not matching the pattern)
        discount.getCode().setCode("D2F");
        checkPTCFormatError();

        //Validates the pricing customer option with a invalid discount NETWORK discount code
        discount.getCode().setCode("DOD*CH");
        checkPTCFormatError();

    }


    // Wraps the given pricing customer option factory, mock features and the default traveller
    // error set in a new mock context. A new context per call keeps the errors of one check out of
    // the count for the next.
    private ValidationContext buildValidationContext(PricingCustomerOptionFactory factory) {
        ValidationContext validationContext = new MockValidationContext();
        ValidationFeaturesInterface features = new MockValidationFeatures();
        validationContext.pushContext(factory, features, TravellerValidationErrorsImpl.getDefaultInstance());
        return validationContext;
    }


    // Validates the current option on its own fresh context and expects exactly one error, the
    // invalid-PTC-discount one. The expected error id is not hard-coded: it comes from the user
    // error code in the descriptor that ErrorsHashMap holds for
    // FareMessages.ERROR_INVALID_DISCOUNT_PTC. The sub-error number must equal that message
    // constant itself.
    private void checkPTCFormatError() {
        PricingCustomerOptionFactory factory = FareDrivenPricingSettingsValidationFactory.getFareDrivenInstance().getPricingCustomerOptionFactory();
        ValidationContext validationContext = buildValidationContext(factory);
        boolean ptcValidated = factory.getPricingCustomerOptionValidator().validate(m_productOption.getPricingOption().getPricingCustomerOption(),
                validationContext);
        assertFalse(ptcValidated);
        assertEquals(1, validationContext.getErrorList().getElementCount());
        ErrorDescContainer errorDescr =
                ErrorsHashMap.getErrorDescriptor(FareMessages.ERROR_INVALID_DISCOUNT_PTC);

        // The fully qualified name is required because a bare Error would resolve to
        // java.lang.Error, not to the middleware error type.
        com.dalrotia.ocg.standard.business.middleware.error.Error expectedError =
                new com.dalrotia.ocg.standard.business.middleware.error.Error(errorDescr.getUserErrorCode().intValue());
        assertNotNull(validationContext.getErrorList().getError(expectedError.getErrorId()));
        assertEquals(FareMessages.ERROR_INVALID_DISCOUNT_PTC.intValue(), validationContext.getErrorList().
                getError(expectedError.getErrorId()).getSubError().getNumber());
    }


    /**
     * Tests the PTC DIscount validation where too many PTC group is input
     * <p>
     * @throws Exception an Exception if some error  occurs
     */
    @SuppressWarnings("deprecation")
    public void testMasterPricerPTCValidationPTCGroupTooBig() throws Exception {

        // Fixture set 3 puts three cumulative discounts on one adult. The expected outcome mirrors
        // set 2: rejection with error 10003 and sub-error 8022, then success once cumulative
        // discounts are off.
        initializeTestDataObjectsSet3();
        //Validates the traveller group
        AvailabilityInput availabilityInput = new AvailabilityInput();
        availabilityInput.setCommon(m_coreAvailityInput);
        availabilityInput.addRequest(m_productOption);

        ErrorList errorList = new ErrorList();

        ValidationContext validationContext = new MockValidationContext(errorList);
        TravellerValidationFeatures travellerFeatures = new FareDrivenTravellerValidationFeatures(null) {
            public boolean isPtcListToBeTruncated() {
                return false;
            }
        };
        PowerMock.stub(PowerMock.method(FareDrivenTravellerValidationFeatures.class, "isPtcListToBeTruncated",
                new Class[0])).toReturn(false);
        ValidationFeaturesInterface valFeat = new AvailabilityValidationFeaturesImpl(null, travellerFeatures);

        validationContext.pushContext(MasterPricerJourneyValidationFactory.getMasterPricerInstance(),
                valFeat, JourneyValidationErrorsImpl.getDefaultInstance());


        //Checks the cumulative Discount settings
        FareDrivenPassengerTypeDiscountValidator validator = FareDrivenPassengerTypeDiscountValidator.getInstanceOf();
        boolean ptcValidated = validator.validate(availabilityInput, validationContext);

        assertTrue(!ptcValidated);
        assertEquals(1, errorList.getElementCount());
        assertNotNull(errorList.getError(10003));
        assertEquals(
            errorList.getError(
                        10003).getSubError().getNumber(),
            8022);

        // Same rerun as in the set-2 test: cumulative off, a new error list and context, and the
        // factory pushed again before validating.
        m_productOption.getPricingOption().getPricingCustomerOption().setIsCumulativeDiscount(new Boolean(false));
        errorList = new ErrorList();
        validationContext = new MockValidationContext(errorList);
        validationContext.pushContext(MasterPricerJourneyValidationFactory.getMasterPricerInstance(),
                valFeat, JourneyValidationErrorsImpl.getDefaultInstance());
        ptcValidated = validator.validate(availabilityInput, validationContext);
        assertTrue(ptcValidated);
        assertEquals(0, errorList.getElementCount());
    }


    /**
     * Tests that each adult is assigned its PTC discounts, and that infants are associated to
     * discounts only if RateRestrictionEnum.FORCE_PTC is not set
     * @throws Exception an Exception if some error  occurs (should not occur)
     */
    @SuppressWarnings("deprecation")
    public void testPTCDiscountsWithForcePTCOption() throws Exception {

        // Runs the scenario without FORCE_PTC first and then with it. Each run rebuilds its own
        // travellers and calls setupMembers again, so nothing from the first run feeds the second.
        doForcePTCTest(false);
        doForcePTCTest(true);
    }


    /**
     * Tests that referenced travellers are properly computed when ForcePTCOption is set
     * @throws FareInvalidConfigException
     *@throws TechnicalException
     *@throws Exception
     */
    public void testForcePTCOptionFareGroupII() throws FareInvalidConfigException, TechnicalException, Exception {

        // A single ADT traveller with one requested element checks that FORCE_PTC, set through a
        // fare-selection grouping, reaches the TravelBoardSearch query.
        Traveller[] travellers   = new Traveller[1];
        travellers[0] = TravellerObjectHelper.createTraveller("ADT");

        RequestedTransportationElement[] requestedElements =
            MockAvailabilityObjectsBuilder.createRequestedElements(1);
        MockAvailabilityObjectsBuilder.GlobalAvailabilityPreferenceAndRequestedElementSets globalAvailabilityPreferenceAndRequestedElementSets =
            MockAvailabilityObjectsBuilder.createAvailabilityOption(requestedElements);

        PricingOption pricingOption =
            MockAvailabilityObjectsBuilder.createRandomPricingOption();

        PricingCustomerOption pricingCustomerOption = new PricingCustomerOption();
        pricingCustomerOption.setIsCumulativeDiscount(Boolean.TRUE);
        Set<String> discountSet = new TreeSet<String>();
        String pTCDiscount = "RPFM";
        discountSet.add(pTCDiscount);

        CustomerDiscount customerDiscount = new CustomerDiscount();
        customerDiscount.setCode(new CodeDescriptor());
        customerDiscount.getCode().setCode(pTCDiscount);
        customerDiscount.addCustomer(travellers[0]);
        pricingCustomerOption.addCustomerDiscount(customerDiscount);
        // m_coreAvailityInput from this call is used below, while m_productOption is replaced
        // further down by one built around a grouping preference.
        setupMembers(travellers, requestedElements,
            globalAvailabilityPreferenceAndRequestedElementSets.m_globalAvailPreference,
            globalAvailabilityPreferenceAndRequestedElementSets.m_requestedElementSets, 20, pricingOption);

        // The grouping preference gets a clone of the pricing option's fare selection, and
        // FORCE_PTC is added to that clone rather than directly to the pricing option's own fare
        // selection.
        FareSelectionGroupingPreference fSelectionGroupingPref = new FareSelectionGroupingPreference();
        fSelectionGroupingPref.setFareSelection ((FareSelection) pricingOption.getFareSelection().clone());
        fSelectionGroupingPref.getFareSelection().addRateRestriction(RateRestrictionEnum.FORCE_PTC);


        // The grouping itself holds the pricing option's original fare selection object, not the
        // clone.
        FareSelectionGrouping fSelectionGrouping = new FareSelectionGrouping();
        fSelectionGrouping.addFareSelection(pricingOption.getFareSelection());

        fSelectionGroupingPref.addFareSelectionGrouping (fSelectionGrouping);

        // The product preference is rebuilt with the grouping preference as its last argument. The
        // cast at the grouping lookup below assumes getPricingOption now returns a
        // FareSelectionGroupingPreference, and throws ClassCastException otherwise.
        m_productOption =
            ProductPreferenceHelper.createProductPreference(
                null, ProductTypeEnum.STANDARD_AIR, null, false, new Integer(10),
                globalAvailabilityPreferenceAndRequestedElementSets.m_globalAvailPreference,
                globalAvailabilityPreferenceAndRequestedElementSets.m_requestedElementSets,
                null, fSelectionGroupingPref);

        // As in createMasterPricerAPIRequest, the mock site context is given the
        // NO_SL_TRAVELLER_TYPE_LIST entry before the request is built.
        CommandContext mockCommandContext = new MockFareDrivenCommandContext(m_coreAvailityInput);

        MockSiteContext siteContext = (MockSiteContext) mockCommandContext.getParameterContext();
        siteContext.putDoubleStoreProcFromArray("NO_SL_TRAVELLER_TYPE_LIST",
                                                buildTravellerTypeList());


        // Build an API Request.
        FareSelectionGrouping fareSelection[] = new FareSelectionGrouping[1];
        // Only grouping 0 is passed, which is the single grouping added above.
        fareSelection[0] = ((FareSelectionGroupingPreference) m_productOption.getPricingOption()).getFareSelectionGroupingAt(0);

        // The request is built directly here because it needs the grouping array, which
        // createMasterPricerAPIRequest does not take.
        MyFareSearchRequestImpl impl = new MyFareSearchRequestImpl(m_coreAvailityInput,
                                                                   m_productOption,
                                                                   fareSelection,
                                                                   mockCommandContext);

        // This query uses the Fare_MasterPricerTravelBoardSearch name, and the XPaths below start
        // at that root.
        String query = MasterPricerQueryBuilder.getInstanceOf().
        buildsXMLQuery(impl, "Fare_MasterPricerTravelBoardSearch");
        m_xmlQueryDomView = XPathUtil.getDomDocument(query);

        // FORCE_PTC is expected as exactly one pricingTicketing entry with priceType PTC; the next
        // assertion checks that it does not also appear as an otherCriteria value under the family
        // criteria.
        assertEquals(1, XPathUtil.countXPathElementsInDomDocument(m_xmlQueryDomView,

            "/Fare_MasterPricerTravelBoardSearch/fareOptions/pricingTickInfo/pricingTicketing[priceType='PTC']"));


            assertEquals(0, XPathUtil.countXPathElementsInDomDocument(m_xmlQueryDomView,

                    "/Fare_MasterPricerTravelBoardSearch/fareFamilies/familyCriteria/otherCriteria[value ='PTC']"));

    }



    // Builds four travellers with ids 1 to 4: two ADT, one CHD and an INF who accompanies the
    // first adult. Every one of them gets both PFA and WEB, and FORCE_PTC is added on request. The
    // method then checks the discount codes of each traveller and the grouping in the built query.
    private void doForcePTCTest(boolean isForcePTC) throws FareInvalidConfigException, TechnicalException, Exception {
        Traveller[] travellers   = new Traveller[4];

        final int INF_INDEX = 3;

        travellers[0] = TravellerObjectHelper.createTraveller("ADT");
        travellers[0].setId(new Integer(1));
        travellers[1] = TravellerObjectHelper.createTraveller("ADT");
        travellers[1].setId(new Integer(2));
        travellers[2] = TravellerObjectHelper.createTraveller("CHD");
        travellers[2].setId(new Integer(3));
        travellers[INF_INDEX] = TravellerObjectHelper.createAccompaniedTraveller("INF", travellers[0], 1);
        travellers[INF_INDEX].setId(new Integer(4));

        int numberOfRequestedElements = (RandomUtils.nextInt(3) + 1);
        RequestedTransportationElement[] requestedElements =
            MockAvailabilityObjectsBuilder.createRequestedElements(numberOfRequestedElements);
        MockAvailabilityObjectsBuilder.GlobalAvailabilityPreferenceAndRequestedElementSets globalAvailabilityPreferenceAndRequestedElementSets =
            MockAvailabilityObjectsBuilder.createAvailabilityOption(requestedElements);

        PricingOption pricingOption = MockAvailabilityObjectsBuilder.createRandomPricingOption();

        PricingCustomerOption pricingCustomerOption = new PricingCustomerOption();
        pricingCustomerOption.setIsCumulativeDiscount(Boolean.TRUE);
        // A TreeSet keeps the codes sorted, so the discounts are created in the order PFA then
        // WEB. The same set later serves as the list of codes allowed in the output.
        Set discountSet = new TreeSet();
        String firstPTCDiscount = "PFA";
        String secondPTCDiscount = "WEB";
        discountSet.add(firstPTCDiscount);
        discountSet.add(secondPTCDiscount);

        Iterator discountIterator = discountSet.iterator();
        while (discountIterator.hasNext()) {
            CustomerDiscount customerDiscount = new CustomerDiscount();
            customerDiscount.setCode(new CodeDescriptor());
            customerDiscount.getCode().setCode ((String)discountIterator.next());
            // Every traveller, the infant included, is added to each discount.
            for (int travellerIndex = 0; travellerIndex < travellers.length; travellerIndex++) {
                customerDiscount.addCustomer(travellers[travellerIndex]);
            }
            pricingCustomerOption.addCustomerDiscount(customerDiscount);
        }
        pricingOption.setPricingCustomerOption(pricingCustomerOption);
        setupMembers(travellers, requestedElements,
            globalAvailabilityPreferenceAndRequestedElementSets.m_globalAvailPreference,
            globalAvailabilityPreferenceAndRequestedElementSets.m_requestedElementSets, 20, pricingOption);

        // FORCE_PTC is added only after setupMembers has built m_productOption, so it goes onto
        // the preference that the request is created from.
        if (isForcePTC) {
            m_productOption.getPricingOption().getFareSelection().addRateRestriction(RateRestrictionEnum.FORCE_PTC);
        }

        MasterPricerRequest mpApiRequest = createMasterPricerAPIRequest(m_coreAvailityInput, m_productOption);
        int numberOfTravellers = mpApiRequest.getNumberOfTravellers();
        // The infant counts as a traveller of its own: four travellers in, four expected from the
        // request.
        assertEquals (travellers.length, numberOfTravellers);


        // Expected codes per traveller: with FORCE_PTC only the two discounts, 2 + 0 = 2; without
        // it, one passenger-type code is added, 2 + 1 = 3. The value is fixed here, before the set
        // grows below.
        int numberOfPTCDiscountsExpected = discountSet.size() + (isForcePTC ? 0 : 1);

        for (int travellerIndex = 0; travellerIndex < numberOfTravellers; travellerIndex++) {
            boolean allDiscountsFound = true;
            // The third argument is true only at INF_INDEX, so only the infant's codes are
            // normalized as an infant's.
            String [] discountCodes =mpApiRequest.getNormalizedDiscountCodes(travellerIndex, "PTC", (travellerIndex == INF_INDEX));

            //check that only the supposed discounts for the current travellers ar built
            assertEquals(numberOfPTCDiscountsExpected, discountCodes.length);
            if (!isForcePTC) {
                // Without FORCE_PTC, the codes ADT, CH and INF also become allowed. These adds
                // come after the expected count was taken, and repeating them for later travellers
                // leaves the set unchanged. Moving them above the count would raise it to 6.
                discountSet.add("ADT");
                discountSet.add("CH");
                discountSet.add("INF");
            }
            //Check that the accepted discounts are present in the set of PTC discounts
            for (int discountCodeIndex = 0; discountCodeIndex < discountCodes.length; discountCodeIndex++) {
                // Any code outside the allowed set fails that traveller; with FORCE_PTC only PFA
                // and WEB are allowed.
                if (!discountSet.contains(discountCodes[discountCodeIndex])) {
                    allDiscountsFound = false;
                    break;
                }
            }
            assertTrue(allDiscountsFound);
        }

        //Checks that the powered query is correctly built
        String query = MasterPricerQueryBuilder.getInstanceOf().
        buildsXMLQuery(mpApiRequest, "PoweredLowestFare_Search");

        // Parsed once per run; the FORCE_PTC flag then decides which grouping of paxReference
        // elements is expected.
        m_xmlQueryDomView = XPathUtil.getDomDocument(query);
        // The predicate ptc='PFA' and ptc='WEB' requires both codes on the same paxReference. The
        // positions [1] and [2] fix that the group holding the adults and the child comes before
        // the infant's group.
        if (isForcePTC) {
            //Asserts that the discounts are concatenated in 'paxReference' elements ...
            assertEquals(2, XPathUtil.countXPathElementsInDomDocument(m_xmlQueryDomView,
                    "/PoweredLowestFare_Search/paxReference"
                    + "[ptc='" + firstPTCDiscount + "' and ptc='" + secondPTCDiscount + "']"));

            //...Including three 'traveller' (ADT and CHD) ...
            assertEquals(3, XPathUtil.countXPathElementsInDomDocument(m_xmlQueryDomView,
                    "/PoweredLowestFare_Search/paxReference"
                    + "[1]"
                    + "[ptc='" + firstPTCDiscount + "' and ptc='" + secondPTCDiscount + "']"
                    + "/traveller"));

            //...and only one infant
            assertEquals(1, XPathUtil.countXPathElementsInDomDocument(m_xmlQueryDomView,
                    "/PoweredLowestFare_Search/paxReference"
                    + "[2]"
                    + "[ptc='" + firstPTCDiscount + "' and ptc='" + secondPTCDiscount + "']"
                    + "/traveller" + "/infantIndicator"));
        } else {
            //Asserts that adults and infant discounts are kept separated
            assertEquals(1, XPathUtil.countXPathElementsInDomDocument(m_xmlQueryDomView,
                    "/PoweredLowestFare_Search/paxReference"
                    + "[ptc='" + "ADT" + "' and ptc='" + firstPTCDiscount + "' and ptc='" + secondPTCDiscount + "']"));

            // Without FORCE_PTC the groups split by passenger type, and each also carries PFA and
            // WEB: the ADT group holds the two adults, the CH group holds the child, and the INF
            // group holds the infant with its indicator.
            assertEquals(2, XPathUtil.countXPathElementsInDomDocument(m_xmlQueryDomView,
                    "/PoweredLowestFare_Search/paxReference"
                    + "[ptc='" + "ADT" + "' and ptc='" + firstPTCDiscount + "' and ptc='" + secondPTCDiscount + "']"
                    + "/traveller"));

            assertEquals(1, XPathUtil.countXPathElementsInDomDocument(m_xmlQueryDomView,
                    "/PoweredLowestFare_Search/paxReference"
                    + "[ptc='" + "CH" + "' and ptc='" + firstPTCDiscount + "' and ptc='" + secondPTCDiscount + "']"));

            assertEquals(1, XPathUtil.countXPathElementsInDomDocument(m_xmlQueryDomView,
                    "/PoweredLowestFare_Search/paxReference"
                    + "[ptc='" + "INF" + "' and ptc='" + firstPTCDiscount + "' and ptc='" + secondPTCDiscount + "']"));

            assertEquals(1, XPathUtil.countXPathElementsInDomDocument(m_xmlQueryDomView,
                    "/PoweredLowestFare_Search/paxReference"
                    + "[ptc='" + "INF" + "' and ptc='" + firstPTCDiscount + "' and ptc='" + secondPTCDiscount + "']"
                    + "/traveller" + "/infantIndicator"));
        }
    }



    /**
     * Creates the MasterPricer API Request that will be used later on to format the powered query
     *
     *
     * @param journeyAndTravellerGroup
     * @param productOption
     * @return the MasterPricer API Request built
     * @throws FareInvalidConfigException
     */
    static MasterPricerRequest createMasterPricerAPIRequest(
        CoreAvailabilityInput journeyAndTravellerGroup,
                    ProductPreference productOption) throws FareInvalidConfigException {


        // Build an API Request.
        CommandContext mockCommandContext = new MockFareDrivenCommandContext(journeyAndTravellerGroup);

        // The parameter context is cast to MockSiteContext and throws ClassCastException if it is
        // any other type. The traveller type list is stored under NO_SL_TRAVELLER_TYPE_LIST before
        // the request is constructed.
        MockSiteContext siteContext = (MockSiteContext) mockCommandContext.getParameterContext();
        siteContext.putDoubleStoreProcFromArray("NO_SL_TRAVELLER_TYPE_LIST",
                                                buildTravellerTypeList());

        // The same command context, holding the site context set up above, is handed to the
        // request together with the core input and product preference.
        return new MasterPricerAPIRequestImpl(journeyAndTravellerGroup, productOption, mockCommandContext);

    }

}
