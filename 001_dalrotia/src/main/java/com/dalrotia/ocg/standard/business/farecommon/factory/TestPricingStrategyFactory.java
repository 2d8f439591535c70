/*
 * Pins down which PricingStrategyInterface implementation
 * PricingStrategyFactory.getPricingStrategy returns for many combinations of flow, site parameters
 * and request options. It also pins down which combinations make that call throw a
 * FareFunctionalException carrying the incompatible-strategy error id. setUp registers one site
 * context and one Settings object on a mock fare context, and builds a trip list whose traveller
 * group holds a single NonInfant. Most tests then build their own FlowSignature, put site
 * parameters, call standardInit, adjust options on the shared mocks, ask a new factory for a
 * strategy and assert its class with instanceof. Many tests come in pairs that differ in one
 * input, so the expected classes show which input drives the choice.
 */
package com.dalrotia.ocg.standard.business.farecommon.factory;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscount;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscountTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.DiscountCustomerSegmentOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareProgram;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerSegmentOption;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.business.fare.command.price.strategy.NonIntegratedInformativePricingStrategy;
import com.dalrotia.ocg.standard.business.fare.command.price.strategy.TYModeInformativePricingStrategy;
import com.dalrotia.ocg.standard.business.fare.command.price.strategy.TicketChangerFromPnrInformativePricingStrategy;
import com.dalrotia.ocg.standard.business.fare.command.price.strategy.TicketChangerStandAloneInformativePricingStrategy;
import com.dalrotia.ocg.standard.business.fare.command.price.strategy.TicketChangerUpgradePricingStrategy;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.MockFareCommandsAndOptions;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.command.price.strategy.PricingStrategyInterface;
import com.dalrotia.ocg.standard.business.farecommon.entity.ApplicableFee;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.CreditCardFeeCondition;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravelSponsorInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.pnrpricing.command.price.strategy.BackendRepriceAndBookStrategy;
import com.dalrotia.ocg.standard.business.pnrpricing.command.price.strategy.PnrItineraryAndBookPricingStrategy;
import com.dalrotia.ocg.standard.business.pnrpricing.command.price.strategy.PnrPricingStrategy;
import com.dalrotia.ocg.standard.business.pnrpricing.command.price.strategy.TicketChangerPricingStrategy;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * This class implements the junit test for the standard PricingStrategyFactory
 * class.
 * 
 */
public class TestPricingStrategyFactory {

  // Mock objects used by tests

  private MockSiteContext m_mockSiteContext = null;
  /**
   * Fare context passed as the first argument of every getPricingStrategy call. setUp gives it the
   * site context and the Settings below, and the tests never pass those two objects to the factory
   * directly.
   */
  private MockFareContext m_mockFareContext = null;

  /**
   * Initialized in each test by standardInit once its site parameters are in place. A few tests
   * then set extra flags on it after that call, namely the creation-flow-for-rebook flag and the
   * ATC upgrade flag.
   */
  private Settings m_mockSettings = null;

  /**
   * Trip list handed to the factory. Tests attach a requested itinerary, applicable fees, the
   * Saturne indicator or fare options to it to steer the choice of strategy.
   */
  private TripList m_mockTripList = null;
  /**
   * Assigned in every test rather than in setUp, because transaction, initial product and booking
   * type are the main inputs the cases vary. The same instance goes to both standardInit and the
   * factory.
   */
  private FlowSignature m_mockFlowSignature = null;

  /**
   * Commands and options object passed to the factory. Tests toggle best buy, fare classes,
   * validating carrier, tax exemption, global indicator, hybrid carrier and provider support on
   * it, and some add fee conditions or fare programs through its FareOptions.
   */
  private MockFareCommandsAndOptions m_mockFareCommandsAndOptions = null;

  /**
   * Kept as a field so tests can add sponsor info or a family fare request after setUp has already
   * linked the group into the trip list.
   */
  private TravellerGroup m_mockTravellerGroup = null;
  /**
   * The single traveller of the group. Typed as Traveller though built as a NonInfant, and reached
   * later by testResidentDiscount.
   */
  private Traveller m_mockTraveller = null;

  /**
   * Initializes the mock objects
   * 
   */
  @Before
  public void setUp() throws Exception {

    // JUnit runs setUp before each test method, so every object is created anew here. Site
    // parameters, Settings flags and options put by one test therefore never leak into the next.
    m_mockSiteContext = new MockSiteContext();
    m_mockFareContext = new MockFareContext();
    m_mockSettings = new Settings();

    // The site context and Settings are registered before any test configures them. Tests change
    // these same instances afterwards and pass only the fare context, so the expected results
    // assume the fare context exposes the objects handed to it here.
    m_mockFareContext.setSiteContext(m_mockSiteContext);
    m_mockFareContext.setSettings(m_mockSettings);

    m_mockFareCommandsAndOptions = new MockFareCommandsAndOptions();

    m_mockTravellerGroup = new TravellerGroup();
    // A NonInfant is the only traveller. No test adds a second one, so every case prices a
    // one-passenger group.
    m_mockTraveller = new NonInfant();

    m_mockTravellerGroup.add(m_mockTraveller);

    m_mockTripList = new TripList();
    // Linking the group here lets later changes to the group or its traveller reach the factory
    // through the trip list. The subscriber, family fare and resident discount tests depend on
    // this.
    m_mockTripList.setTravellerGroup(m_mockTravellerGroup);

  }

  /**
   * ATC Faring
   */
  @Test
  public void testATCFaring() throws FareFunctionalException {

    // ATC Faring
    m_mockFlowSignature = new FlowSignature(FlowSignature.TRANSACTION_FARING, FlowSignature.INITIAL_PRODUCT_SCHEDULE,
        FlowSignature.BOOKING_TYPE_REBOOKING, new DataList());
    // Schedule product with rebooking booking type and non-integrated pricing on. With the fifth
    // argument false the test expects the ticket-changer-from-PNR informative strategy.
    // testATCPricing is identical except that the argument is true, and it expects
    // TicketChangerPricingStrategy.
    m_mockSiteContext.putParameter("SITE_FAR_NON_INTGR_PRICIN", Boolean.TRUE);
    // standardInit runs after the site parameters are put, so they are already present when
    // Settings is initialized from the site context. Every test passes the same -1 as first
    // argument.
    m_mockSettings.standardInit(-1, m_mockFlowSignature, m_mockSiteContext);

    PricingStrategyFactory pricingStrategyFactory = new PricingStrategyFactory();

    // The arguments after the commands object are, in order: a boolean that some tests name
    // isPnrPricing, a traveller list that is null everywhere except the ATC upgrade test, and a
    // last boolean that only the two partial pricing tests set to true.
    PricingStrategyInterface pricingStrategy = pricingStrategyFactory.getPricingStrategy(m_mockFareContext,
        m_mockTripList, m_mockFlowSignature, m_mockFareCommandsAndOptions, false, null, false);

    checkTicketChangerInformativePricingStrategy(pricingStrategy);

  }

  /**
   * ATC pricing
   */
  @Test
  public void testATCPricing() throws FareFunctionalException {

    // ATC pricing
    m_mockFlowSignature = new FlowSignature(FlowSignature.TRANSACTION_FARING, FlowSignature.INITIAL_PRODUCT_SCHEDULE,
        FlowSignature.BOOKING_TYPE_REBOOKING, new DataList());
    m_mockSiteContext.putParameter("SITE_FAR_NON_INTGR_PRICIN", Boolean.TRUE);
    m_mockSettings.standardInit(-1, m_mockFlowSignature, m_mockSiteContext);

    PricingStrategyFactory pricingStrategyFactory = new PricingStrategyFactory();

    PricingStrategyInterface pricingStrategy = pricingStrategyFactory.getPricingStrategy(m_mockFareContext,
        m_mockTripList, m_mockFlowSignature, m_mockFareCommandsAndOptions, true, null, false);

    // Rebooking with the fifth argument true gives the ticket changer pricing strategy.
    // testPnrPricing_TIPNRQ_Enabled uses booking type BOOKING with the same argument and gets the
    // plain PnrPricingStrategy.
    checkTicketChangerPricingStrategy(pricingStrategy);

  }

  /**
   * Faring in creation flow for rebook (full repricing), migration phase 0
   */
  @Test
  public void testFaring_creationForRebook_Phase0() throws FareFunctionalException {

    // FlexPricer product with booking type BOOKING. What marks this case as a creation flow for
    // rebook is the Settings flag set after standardInit, not anything in the flow signature.
    m_mockFlowSignature = new FlowSignature(FlowSignature.TRANSACTION_FARING, FlowSignature.INITIAL_PRODUCT_FLEXPRICER,
        FlowSignature.BOOKING_TYPE_BOOKING, new DataList());
    m_mockSiteContext.putParameter("SITE_FAR_NON_INTGR_PRICIN", Boolean.TRUE);
    // SITE_FAR_TIPNRQ_PHASE is put as an Integer. In the paired phase tests, phase 0 expects
    // TYModeInformativePricingStrategy and phase 1 expects
    // NonIntegratedInformativePricingStrategy.
    m_mockSiteContext.putParameter("SITE_FAR_TIPNRQ_PHASE", 0);
    m_mockSettings.standardInit(-1, m_mockFlowSignature, m_mockSiteContext);
    // The flag is set on Settings after standardInit has run. With it, phase 0 expects the TY mode
    // informative strategy and the next test, at phase 1, expects the non-integrated one, the same
    // split as the plain rebook tests.
    m_mockSettings.setCreationFlowForRebook(true);

    PricingStrategyFactory pricingStrategyFactory = new PricingStrategyFactory();

    PricingStrategyInterface pricingStrategy = pricingStrategyFactory.getPricingStrategy(m_mockFareContext,
        m_mockTripList, m_mockFlowSignature, m_mockFareCommandsAndOptions, false, null, false);

    // No FlexPricer pricing in creation flow
    checkTYModeInformativeStrategy(pricingStrategy);
  }

  /**
   * Faring in creation flow for rebook (full repricing), migration phase 1
   */
  @Test
  public void testFaring_creationForRebook_Phase1() throws FareFunctionalException {

    m_mockFlowSignature = new FlowSignature(FlowSignature.TRANSACTION_FARING, FlowSignature.INITIAL_PRODUCT_FLEXPRICER,
        FlowSignature.BOOKING_TYPE_BOOKING, new DataList());
    m_mockSiteContext.putParameter("SITE_FAR_NON_INTGR_PRICIN", Boolean.TRUE);
    m_mockSiteContext.putParameter("SITE_FAR_TIPNRQ_PHASE", 1);
    m_mockSettings.standardInit(-1, m_mockFlowSignature, m_mockSiteContext);
    m_mockSettings.setCreationFlowForRebook(true);

    PricingStrategyFactory pricingStrategyFactory = new PricingStrategyFactory();

    PricingStrategyInterface pricingStrategy = pricingStrategyFactory.getPricingStrategy(m_mockFareContext,
        m_mockTripList, m_mockFlowSignature, m_mockFareCommandsAndOptions, false, null, false);

    // No FlexPricer pricing in creation flow
    checkNonIntegratedInformativeStrategy(pricingStrategy);
  }

  /**
   * Faring in rebooking flow(full repricing), migration phase 0
   */
  @Test
  public void testFaring_rebook_Phase0() throws FareFunctionalException {

    // FlexPricer product with rebooking booking type. The schedule-driven ATC tests expect ticket
    // changer strategies, but this pair expects an informative strategy chosen by phase.
    m_mockFlowSignature = new FlowSignature(FlowSignature.TRANSACTION_FARING, FlowSignature.INITIAL_PRODUCT_FLEXPRICER,
        FlowSignature.BOOKING_TYPE_REBOOKING, new DataList());
    m_mockSiteContext.putParameter("SITE_FAR_NON_INTGR_PRICIN", Boolean.TRUE);
    // SITE_FP_POJO_ACTIVE is put as a String, unlike the Boolean and Integer values used for the
    // other parameters. Only the two rebook tests set it.
    m_mockSiteContext.putParameter("SITE_FP_POJO_ACTIVE", "0");
    m_mockSiteContext.putParameter("SITE_FAR_TIPNRQ_PHASE", 0);
    m_mockSettings.standardInit(-1, m_mockFlowSignature, m_mockSiteContext);

    PricingStrategyFactory pricingStrategyFactory = new PricingStrategyFactory();
    PricingStrategyInterface pricingStrategy = pricingStrategyFactory.getPricingStrategy(m_mockFareContext,
        m_mockTripList, m_mockFlowSignature, m_mockFareCommandsAndOptions, false, null, false);

    // No FlexPricer pricing in rebooking flow
    checkTYModeInformativeStrategy(pricingStrategy);
  }

  /**
   * Faring in rebooking flow(full repricing), migration phase 1
   */
  @Test
  public void testFaring_rebook_Phase1() throws FareFunctionalException {

    m_mockFlowSignature = new FlowSignature(FlowSignature.TRANSACTION_FARING, FlowSignature.INITIAL_PRODUCT_FLEXPRICER,
        FlowSignature.BOOKING_TYPE_REBOOKING, new DataList());
    m_mockSiteContext.putParameter("SITE_FAR_NON_INTGR_PRICIN", Boolean.TRUE);
    m_mockSiteContext.putParameter("SITE_FP_POJO_ACTIVE", "0");
    m_mockSiteContext.putParameter("SITE_FAR_TIPNRQ_PHASE", 1);
    m_mockSettings.standardInit(-1, m_mockFlowSignature, m_mockSiteContext);

    PricingStrategyFactory pricingStrategyFactory = new PricingStrategyFactory();
    PricingStrategyInterface pricingStrategy = pricingStrategyFactory.getPricingStrategy(m_mockFareContext,
        m_mockTripList, m_mockFlowSignature, m_mockFareCommandsAndOptions, false, null, false);

    checkNonIntegratedInformativeStrategy(pricingStrategy);
  }

  /**
   * Full repricing in schedule driven flow, non integrated pricing disabled.
   */
  @Test
  public void testScheduleDrivenFaring_TIPNRQ_Disabled() throws FareFunctionalException {

    m_mockFlowSignature = new FlowSignature(FlowSignature.TRANSACTION_FARING, FlowSignature.INITIAL_PRODUCT_SCHEDULE,
        FlowSignature.BOOKING_TYPE_BOOKING, new DataList());
    // Non-integrated pricing turned off. testScheduleDrivenFaring_TIPNRQ_Enabled is identical
    // except for Boolean.TRUE here, and its expected strategy is non-integrated instead of TY mode
    // informative.
    m_mockSiteContext.putParameter("SITE_FAR_NON_INTGR_PRICIN", Boolean.FALSE);
    m_mockSiteContext.putParameter("SITE_FAR_TIPNRQ_PHASE", 0);
    m_mockSettings.standardInit(-1, m_mockFlowSignature, m_mockSiteContext);

    PricingStrategyFactory pricingStrategyFactory = new PricingStrategyFactory();
    PricingStrategyInterface pricingStrategy = pricingStrategyFactory.getPricingStrategy(m_mockFareContext,
        m_mockTripList, m_mockFlowSignature, m_mockFareCommandsAndOptions, false, null, false);

    // Informative only pricing for schedule driven transactions
    checkTYModeInformativeStrategy(pricingStrategy);
  }

  /**
   * Full repricing in schedule driven flow, non integrated pricing enabled.
   */
  @Test
  public void testScheduleDrivenFaring_TIPNRQ_Enabled() throws FareFunctionalException {
    m_mockFlowSignature = new FlowSignature(FlowSignature.TRANSACTION_FARING, FlowSignature.INITIAL_PRODUCT_SCHEDULE,
        FlowSignature.BOOKING_TYPE_BOOKING, new DataList());
    m_mockSiteContext.putParameter("SITE_FAR_NON_INTGR_PRICIN", Boolean.TRUE);
    m_mockSiteContext.putParameter("SITE_FAR_TIPNRQ_PHASE", 0);
    m_mockSettings.standardInit(-1, m_mockFlowSignature, m_mockSiteContext);

    PricingStrategyFactory pricingStrategyFactory = new PricingStrategyFactory();

    PricingStrategyInterface pricingStrategy = pricingStrategyFactory.getPricingStrategy(m_mockFareContext,
        m_mockTripList, m_mockFlowSignature, m_mockFareCommandsAndOptions, false, null, false);

    // Schedule product, booking type BOOKING, phase 0 and no extra options give the non-integrated
    // informative strategy. The phase 0 option tests below move away from this baseline.
    checkNonIntegratedInformativeStrategy(pricingStrategy);
  }

  /**
   * Full repricing in PNR flow : Residual faring
   */
  @Test
  public void testPnrPricing_TIPNRQ_Enabled() throws FareFunctionalException {

    // Same flow signature as the schedule faring tests, but the fifth argument is true. The test
    // expects PnrPricingStrategy even though non-integrated pricing is on and no phase is put.
    m_mockFlowSignature = new FlowSignature(FlowSignature.TRANSACTION_FARING, FlowSignature.INITIAL_PRODUCT_SCHEDULE,
        FlowSignature.BOOKING_TYPE_BOOKING, new DataList());
    m_mockSiteContext.putParameter("SITE_FAR_NON_INTGR_PRICIN", Boolean.TRUE);
    m_mockSettings.standardInit(-1, m_mockFlowSignature, m_mockSiteContext);

    PricingStrategyFactory pricingStrategyFactory = new PricingStrategyFactory();

    PricingStrategyInterface pricingStrategy = pricingStrategyFactory.getPricingStrategy(m_mockFareContext,
        m_mockTripList, m_mockFlowSignature, m_mockFareCommandsAndOptions, true, null, false);

    checkPnrPricingStrategy(pricingStrategy);
  }

  /**
   * Partial pricing with full TPCBRQ enabled
   */
  @Test
  public void testPartialPricing_TPCBRQ_Enabled() throws FareFunctionalException {

    // Commit transaction with both booleans true. The two partial pricing tests differ only in
    // SITE_PNR_PRIC_FULL_TPCBRQ, which moves the result from PnrPricingStrategy to
    // PnrItineraryAndBookPricingStrategy.
    m_mockFlowSignature = new FlowSignature(FlowSignature.TRANSACTION_COMMIT, FlowSignature.INITIAL_PRODUCT_SCHEDULE,
        FlowSignature.BOOKING_TYPE_BOOKING, new DataList());

    m_mockSiteContext.putParameter("SITE_PNR_PRIC_FULL_TPCBRQ", Boolean.TRUE);
    m_mockSettings.standardInit(-1, m_mockFlowSignature, m_mockSiteContext);

    PricingStrategyFactory pricingStrategyFactory = new PricingStrategyFactory();

    PricingStrategyInterface pricingStrategy = pricingStrategyFactory.getPricingStrategy(m_mockFareContext,
        m_mockTripList, m_mockFlowSignature, m_mockFareCommandsAndOptions, true, null, true);

    // TPCBRQ is used
    checkPnrItineraryAndBookPricingStrategy(pricingStrategy);
  }

  /**
   * Partial pricing
   */
  @Test
  public void testPartialPricing() throws FareFunctionalException {

    m_mockFlowSignature = new FlowSignature(FlowSignature.TRANSACTION_COMMIT, FlowSignature.INITIAL_PRODUCT_SCHEDULE,
        FlowSignature.BOOKING_TYPE_BOOKING, new DataList());

    // No site parameter is put before standardInit, so this case shows the result under the
    // MockSiteContext defaults.
    m_mockSettings.standardInit(-1, m_mockFlowSignature, m_mockSiteContext);

    PricingStrategyFactory pricingStrategyFactory = new PricingStrategyFactory();

    PricingStrategyInterface pricingStrategy = pricingStrategyFactory.getPricingStrategy(m_mockFareContext,
        m_mockTripList, m_mockFlowSignature, m_mockFareCommandsAndOptions, true, null, true);

    checkPnrPricingStrategy(pricingStrategy);
  }

  /**
   * PNR pricing with TPCBRQ
   */
  @Test
  public void testPnrItineraryAndBookPricingStrategyCreation() throws FareFunctionalException {

    // FlexPricer product at commit with SITE_PNR_PRIC_WITH_TPCBRQ on and the miles publishing
    // parameters set. The last boolean is false here, unlike in the partial pricing tests, yet the
    // itinerary-and-book strategy is still expected.
    m_mockFlowSignature = new FlowSignature(FlowSignature.TRANSACTION_COMMIT, FlowSignature.INITIAL_PRODUCT_FLEXPRICER,
        FlowSignature.BOOKING_TYPE_BOOKING, new DataList());
    m_mockSiteContext.putParameter("SITE_PNR_PRIC_WITH_TPCBRQ", Boolean.TRUE);
    m_mockSiteContext.putParameter("SITE_PRICIN_PUBLISH_MILES", Boolean.TRUE);
    // SITE_PUBLISH_MILES_AIRLIN takes a carrier code string. The assertion below checks only the
    // class of the returned strategy, not anything derived from this value.
    m_mockSiteContext.putParameter("SITE_PUBLISH_MILES_AIRLIN", "CX");
    m_mockSettings.standardInit(-1, m_mockFlowSignature, m_mockSiteContext);

    PricingStrategyFactory pricingStrategyFactory = new PricingStrategyFactory();

    PricingStrategyInterface pricingStrategy = pricingStrategyFactory.getPricingStrategy(m_mockFareContext,
        m_mockTripList, m_mockFlowSignature, m_mockFareCommandsAndOptions, true, null, false);

    // Asserts the class inline instead of through checkPnrItineraryAndBookPricingStrategy. Both
    // forms use instanceof, so a subclass would pass as well.
    Assert.assertTrue(pricingStrategy instanceof PnrItineraryAndBookPricingStrategy);

  }

  /**
   * Basic Fare Display
   */
  @Test
  public void testFXX() throws FareFunctionalException {
    m_mockFlowSignature = new FlowSignature(FlowSignature.TRANSACTION_FARING, FlowSignature.INITIAL_PRODUCT_SCHEDULE,
        FlowSignature.BOOKING_TYPE_BOOKING, new DataList());

    m_mockSiteContext.putParameter("SITE_FAR_NON_INTGR_PRICIN", Boolean.TRUE);
    m_mockSiteContext.putParameter("SITE_FAR_TIPNRQ_PHASE", 0);
    m_mockSettings.standardInit(-1, m_mockFlowSignature, m_mockSiteContext);

    // Best buy is explicitly off. testFXA repeats this setup with best buy on and expects TY mode
    // informative instead of non-integrated informative.
    m_mockFareCommandsAndOptions.setBestBuy(false);

    PricingStrategyFactory pricingStrategyFactory = new PricingStrategyFactory();

    PricingStrategyInterface pricingStrategy = pricingStrategyFactory.getPricingStrategy(m_mockFareContext,
        m_mockTripList, m_mockFlowSignature, m_mockFareCommandsAndOptions, false, null, false);

    checkNonIntegratedInformativeStrategy(pricingStrategy);
  }

  /**
   * Best Buy Informative Pricing
   */
  @Test
  public void testFXA() throws FareFunctionalException {
    m_mockFlowSignature = new FlowSignature(FlowSignature.TRANSACTION_FARING, FlowSignature.INITIAL_PRODUCT_SCHEDULE,
        FlowSignature.BOOKING_TYPE_BOOKING, new DataList());

    m_mockSiteContext.putParameter("SITE_FAR_NON_INTGR_PRICIN", Boolean.TRUE);
    m_mockSiteContext.putParameter("SITE_FAR_TIPNRQ_PHASE", 0);
    m_mockSettings.standardInit(-1, m_mockFlowSignature, m_mockSiteContext);

    // Turning best buy on at phase 0 moves the expected result to the TY mode informative
    // strategy. testUseTIBNRQForInformativeBestPricing adds one more site parameter and moves it
    // back.
    m_mockFareCommandsAndOptions.setBestBuy(true);

    PricingStrategyFactory pricingStrategyFactory = new PricingStrategyFactory();

    PricingStrategyInterface pricingStrategy = pricingStrategyFactory.getPricingStrategy(m_mockFareContext,
        m_mockTripList, m_mockFlowSignature, m_mockFareCommandsAndOptions, false, null, false);

    checkTYModeInformativeStrategy(pricingStrategy);
  }

  /**
   * Single Fare Class Informative Pricing
   */
  @Test
  public void testPriceByFareClass_Phase0() throws FareFunctionalException {
    m_mockFlowSignature = new FlowSignature(FlowSignature.TRANSACTION_FARING, FlowSignature.INITIAL_PRODUCT_FLEXPRICER,
        FlowSignature.BOOKING_TYPE_BOOKING, new DataList());

    m_mockSiteContext.putParameter("SITE_FAR_NON_INTGR_PRICIN", Boolean.TRUE);
    m_mockSiteContext.putParameter("SITE_FAR_TIPNRQ_PHASE", 0);
    m_mockSettings.standardInit(-1, m_mockFlowSignature, m_mockSiteContext);

    // A single requested fare class is enough to change the choice. Phase 0 here uses the
    // FlexPricer product while phase 1 uses the schedule product, so the pair differs in more than
    // the phase value.
    List<String> listFareClasses = new ArrayList<String>();
    listFareClasses.add("YFOO");
    m_mockFareCommandsAndOptions.setListFareClass(listFareClasses);

    PricingStrategyFactory pricingStrategyFactory = new PricingStrategyFactory();

    PricingStrategyInterface pricingStrategy = pricingStrategyFactory.getPricingStrategy(m_mockFareContext,
        m_mockTripList, m_mockFlowSignature, m_mockFareCommandsAndOptions, false, null, false);

    checkTYModeInformativeStrategy(pricingStrategy);
  }

  /**
   * Single Fare Class Informative Pricing
   */
  @Test
  public void testPriceByFareClass_Phase1() throws FareFunctionalException {
    m_mockFlowSignature = new FlowSignature(FlowSignature.TRANSACTION_FARING, FlowSignature.INITIAL_PRODUCT_SCHEDULE,
        FlowSignature.BOOKING_TYPE_BOOKING, new DataList());

    m_mockSiteContext.putParameter("SITE_FAR_NON_INTGR_PRICIN", Boolean.TRUE);
    m_mockSiteContext.putParameter("SITE_FAR_TIPNRQ_PHASE", 1);
    m_mockSettings.standardInit(-1, m_mockFlowSignature, m_mockSiteContext);

    List<String> listFareClasses = new ArrayList<String>();
    listFareClasses.add("YFOO");
    m_mockFareCommandsAndOptions.setListFareClass(listFareClasses);

    PricingStrategyFactory pricingStrategyFactory = new PricingStrategyFactory();

    PricingStrategyInterface pricingStrategy = pricingStrategyFactory.getPricingStrategy(m_mockFareContext,
        m_mockTripList, m_mockFlowSignature, m_mockFareCommandsAndOptions, false, null, false);

    checkNonIntegratedInformativeStrategy(pricingStrategy);
  }

  /**
   * Supply Fare
   */
  @Test
  public void testSupplyFareCalc_Phase0() throws FareFunctionalException {
    m_mockFlowSignature = new FlowSignature(FlowSignature.TRANSACTION_FARING, FlowSignature.INITIAL_PRODUCT_SCHEDULE,
        FlowSignature.BOOKING_TYPE_BOOKING, new DataList());

    m_mockSiteContext.putParameter("SITE_FAR_NON_INTGR_PRICIN", Boolean.TRUE);
    // SITE_SUPPLY_FARE_CALC is on and best buy is off. At phase 0 this expects TY mode
    // informative, whereas testFXX, the same setup without this parameter, expects non-integrated.
    m_mockSiteContext.putParameter("SITE_SUPPLY_FARE_CALC", Boolean.TRUE);
    m_mockSiteContext.putParameter("SITE_FAR_TIPNRQ_PHASE", 0);
    m_mockSettings.standardInit(-1, m_mockFlowSignature, m_mockSiteContext);

    m_mockFareCommandsAndOptions.setBestBuy(false);

    PricingStrategyFactory pricingStrategyFactory = new PricingStrategyFactory();

    PricingStrategyInterface pricingStrategy = pricingStrategyFactory.getPricingStrategy(m_mockFareContext,
        m_mockTripList, m_mockFlowSignature, m_mockFareCommandsAndOptions, false, null, false);

    checkTYModeInformativeStrategy(pricingStrategy);
  }

  /**
   * Supply Fare
   */
  @Test
  public void testSupplyFareCalc_Phase1() throws FareFunctionalException {
    m_mockFlowSignature = new FlowSignature(FlowSignature.TRANSACTION_FARING, FlowSignature.INITIAL_PRODUCT_SCHEDULE,
        FlowSignature.BOOKING_TYPE_BOOKING, new DataList());

    m_mockSiteContext.putParameter("SITE_FAR_NON_INTGR_PRICIN", Boolean.TRUE);
    m_mockSiteContext.putParameter("SITE_SUPPLY_FARE_CALC", Boolean.TRUE);
    m_mockSiteContext.putParameter("SITE_FAR_TIPNRQ_PHASE", 1);
    m_mockSettings.standardInit(-1, m_mockFlowSignature, m_mockSiteContext);

    m_mockFareCommandsAndOptions.setBestBuy(false);

    PricingStrategyFactory pricingStrategyFactory = new PricingStrategyFactory();

    PricingStrategyInterface pricingStrategy = pricingStrategyFactory.getPricingStrategy(m_mockFareContext,
        m_mockTripList, m_mockFlowSignature, m_mockFareCommandsAndOptions, false, null, false);

    checkNonIntegratedInformativeStrategy(pricingStrategy);
  }

  /**
   * Supply Raw Fare
   */
  @Test
  public void testSupplyRawFareCalc() throws FareFunctionalException {
    m_mockFlowSignature = new FlowSignature(FlowSignature.TRANSACTION_FARING, FlowSignature.INITIAL_PRODUCT_SCHEDULE,
        FlowSignature.BOOKING_TYPE_BOOKING, new DataList());

    m_mockSiteContext.putParameter("SITE_FAR_NON_INTGR_PRICIN", Boolean.TRUE);
    // Raw fare calc is tested only at phase 0, where it leads to TY mode informative like the
    // non-raw supply fare variant.
    m_mockSiteContext.putParameter("SITE_SUPPLY_RAW_FARE_CALC", Boolean.TRUE);
    m_mockSiteContext.putParameter("SITE_FAR_TIPNRQ_PHASE", 0);
    m_mockSettings.standardInit(-1, m_mockFlowSignature, m_mockSiteContext);

    m_mockFareCommandsAndOptions.setBestBuy(false);

    PricingStrategyFactory pricingStrategyFactory = new PricingStrategyFactory();

    PricingStrategyInterface pricingStrategy = pricingStrategyFactory.getPricingStrategy(m_mockFareContext,
        m_mockTripList, m_mockFlowSignature, m_mockFareCommandsAndOptions, false, null, false);

    checkTYModeInformativeStrategy(pricingStrategy);
  }

  /**
   * Fare notes
   */
  @Test
  public void testFareNotes_Phase0() throws FareFunctionalException {
    // Phase 0 fare notes use a faring transaction marked with the fare-condition feature and a
    // null last constructor argument. Phase 1 uses the dedicated fare notes transaction instead,
    // so the pair differs in flow signature as well as phase.
    m_mockFlowSignature = new FlowSignature(FlowSignature.TRANSACTION_FARING, FlowSignature.INITIAL_PRODUCT_SCHEDULE,
        FlowSignature.BOOKING_TYPE_BOOKING, null);
    m_mockFlowSignature.addFeature(FlowSignature.FEATURE_FARING_FOR_FARE_CONDITION);

    m_mockSiteContext.putParameter("SITE_FAR_NON_INTGR_PRICIN", Boolean.TRUE);
    m_mockSiteContext.putParameter("SITE_FAR_TIPNRQ_PHASE", 0);
    m_mockSettings.standardInit(-1, m_mockFlowSignature, m_mockSiteContext);
    PricingStrategyFactory pricingStrategyFactory = new PricingStrategyFactory();

    PricingStrategyInterface pricingStrategy = pricingStrategyFactory.getPricingStrategy(m_mockFareContext,
        m_mockTripList, m_mockFlowSignature, m_mockFareCommandsAndOptions, false, null, false);

    checkTYModeInformativeStrategy(pricingStrategy);
  }

  /**
   * Fare notes
   */
  @Test
  public void testFareNotes_Phase1() throws FareFunctionalException {
    m_mockFlowSignature = new FlowSignature(FlowSignature.TRANSACTION_FARENOTES, FlowSignature.INITIAL_PRODUCT_SCHEDULE,
        FlowSignature.BOOKING_TYPE_BOOKING, new DataList());

    m_mockSiteContext.putParameter("SITE_FAR_NON_INTGR_PRICIN", Boolean.TRUE);
    m_mockSiteContext.putParameter("SITE_FAR_TIPNRQ_PHASE", 1);
    m_mockSettings.standardInit(-1, m_mockFlowSignature, m_mockSiteContext);
    PricingStrategyFactory pricingStrategyFactory = new PricingStrategyFactory();

    PricingStrategyInterface pricingStrategy = pricingStrategyFactory.getPricingStrategy(m_mockFareContext,
        m_mockTripList, m_mockFlowSignature, m_mockFareCommandsAndOptions, false, null, false);

    checkNonIntegratedInformativeStrategy(pricingStrategy);
  }

  /**
   * Validating carrier Informative Pricing
   */
  @Test
  public void testValidatingCarrier_Phase0() throws FareFunctionalException {
    m_mockFlowSignature = new FlowSignature(FlowSignature.TRANSACTION_FARING, FlowSignature.INITIAL_PRODUCT_SCHEDULE,
        FlowSignature.BOOKING_TYPE_BOOKING, new DataList());

    m_mockSiteContext.putParameter("SITE_FAR_NON_INTGR_PRICIN", Boolean.TRUE);
    m_mockSiteContext.putParameter("SITE_FAR_TIPNRQ_PHASE", 0);
    m_mockSettings.standardInit(-1, m_mockFlowSignature, m_mockSiteContext);

    // The validating carrier is a two-letter code string on the commands object. At phase 0 it
    // leads to TY mode informative, and at phase 1 to non-integrated.
    m_mockFareCommandsAndOptions.setValidatingCarrier("AF");

    PricingStrategyFactory pricingStrategyFactory = new PricingStrategyFactory();

    PricingStrategyInterface pricingStrategy = pricingStrategyFactory.getPricingStrategy(m_mockFareContext,
        m_mockTripList, m_mockFlowSignature, m_mockFareCommandsAndOptions, false, null, false);

    checkTYModeInformativeStrategy(pricingStrategy);
  }

  /**
   * Validating carrier Informative Pricing
   */
  @Test
  public void testValidatingCarrier_Phase1() throws FareFunctionalException {
    m_mockFlowSignature = new FlowSignature(FlowSignature.TRANSACTION_FARING, FlowSignature.INITIAL_PRODUCT_SCHEDULE,
        FlowSignature.BOOKING_TYPE_BOOKING, new DataList());

    m_mockSiteContext.putParameter("SITE_FAR_NON_INTGR_PRICIN", Boolean.TRUE);
    m_mockSiteContext.putParameter("SITE_FAR_TIPNRQ_PHASE", 1);
    m_mockSettings.standardInit(-1, m_mockFlowSignature, m_mockSiteContext);

    m_mockFareCommandsAndOptions.setValidatingCarrier("AF");

    PricingStrategyFactory pricingStrategyFactory = new PricingStrategyFactory();

    PricingStrategyInterface pricingStrategy = pricingStrategyFactory.getPricingStrategy(m_mockFareContext,
        m_mockTripList, m_mockFlowSignature, m_mockFareCommandsAndOptions, false, null, false);

    checkNonIntegratedInformativeStrategy(pricingStrategy);
  }

  /**
   * Pricing with global indicator
   */
  @Test
  public void testPricingWithGlobalIndicator_Phase0() throws FareFunctionalException {
    m_mockFlowSignature = new FlowSignature(FlowSignature.TRANSACTION_FARING, FlowSignature.INITIAL_PRODUCT_SCHEDULE,
        FlowSignature.BOOKING_TYPE_BOOKING, new DataList());

    m_mockSiteContext.putParameter("SITE_FAR_NON_INTGR_PRICIN", Boolean.TRUE);
    m_mockSiteContext.putParameter("SITE_FAR_TIPNRQ_PHASE", 0);
    m_mockSettings.standardInit(-1, m_mockFlowSignature, m_mockSiteContext);
    // The global indicator is a commands option, not a Settings value, so setting it after
    // standardInit still reaches the factory through the fourth argument.
    m_mockFareCommandsAndOptions.setPricingWithGlobalIndicator(true);
    PricingStrategyFactory pricingStrategyFactory = new PricingStrategyFactory();

    PricingStrategyInterface pricingStrategy = pricingStrategyFactory.getPricingStrategy(m_mockFareContext,
        m_mockTripList, m_mockFlowSignature, m_mockFareCommandsAndOptions, false, null, false);

    checkTYModeInformativeStrategy(pricingStrategy);
  }

  /**
   * Pricing with global indicator
   */
  @Test
  public void testPricingWithGlobalIndicator_Phase1() throws FareFunctionalException {
    m_mockFlowSignature = new FlowSignature(FlowSignature.TRANSACTION_FARING, FlowSignature.INITIAL_PRODUCT_SCHEDULE,
        FlowSignature.BOOKING_TYPE_BOOKING, new DataList());

    m_mockSiteContext.putParameter("SITE_FAR_NON_INTGR_PRICIN", Boolean.TRUE);
    m_mockSiteContext.putParameter("SITE_FAR_TIPNRQ_PHASE", 1);
    m_mockSettings.standardInit(-1, m_mockFlowSignature, m_mockSiteContext);
    m_mockFareCommandsAndOptions.setPricingWithGlobalIndicator(true);
    PricingStrategyFactory pricingStrategyFactory = new PricingStrategyFactory();

    PricingStrategyInterface pricingStrategy = pricingStrategyFactory.getPricingStrategy(m_mockFareContext,
        m_mockTripList, m_mockFlowSignature, m_mockFareCommandsAndOptions, false, null, false);

    checkNonIntegratedInformativeStrategy(pricingStrategy);
  }

  /**
   * Withheld tax exemption
   */
  @Test
  public void testWitholdTax() throws FareFunctionalException {
    m_mockFlowSignature = new FlowSignature(FlowSignature.TRANSACTION_FARING, FlowSignature.INITIAL_PRODUCT_SCHEDULE,
        FlowSignature.BOOKING_TYPE_BOOKING, new DataList());

    m_mockSiteContext.putParameter("SITE_FAR_NON_INTGR_PRICIN", Boolean.TRUE);
    m_mockSiteContext.putParameter("SITE_FAR_TIPNRQ_PHASE", 0);
    m_mockSettings.standardInit(-1, m_mockFlowSignature, m_mockSiteContext);

    // Three tax exemption cases at phase 0 separate the rules. Withholding with one code, as here,
    // expects TY mode informative. Withholding with an empty code list expects non-integrated, and
    // a code without withholding also expects non-integrated.
    List<String> taxesToExempt = new ArrayList<String>();
    taxesToExempt.add("YQ");
    m_mockFareCommandsAndOptions.setTaxExemptionCodeList(taxesToExempt);
    m_mockFareCommandsAndOptions.setWithholdTaxExemption(true);

    PricingStrategyFactory pricingStrategyFactory = new PricingStrategyFactory();

    PricingStrategyInterface pricingStrategy = pricingStrategyFactory.getPricingStrategy(m_mockFareContext,
        m_mockTripList, m_mockFlowSignature, m_mockFareCommandsAndOptions, false, null, false);

    checkTYModeInformativeStrategy(pricingStrategy);
  }

  /**
   * Withheld tax exemption without any tax code
   */
  @Test
  public void testWitholdTax_NoTaxSet() throws FareFunctionalException {
    m_mockFlowSignature = new FlowSignature(FlowSignature.TRANSACTION_FARING, FlowSignature.INITIAL_PRODUCT_SCHEDULE,
        FlowSignature.BOOKING_TYPE_BOOKING, new DataList());

    m_mockSiteContext.putParameter("SITE_FAR_NON_INTGR_PRICIN", Boolean.TRUE);
    m_mockSiteContext.putParameter("SITE_FAR_TIPNRQ_PHASE", 0);
    m_mockSettings.standardInit(-1, m_mockFlowSignature, m_mockSiteContext);

    // An empty list, not null, is set. With no code to withhold, the expected strategy is the
    // non-integrated baseline rather than TY mode informative.
    List<String> taxesToExempt = new ArrayList<String>();

    m_mockFareCommandsAndOptions.setTaxExemptionCodeList(taxesToExempt);
    m_mockFareCommandsAndOptions.setWithholdTaxExemption(true);

    PricingStrategyFactory pricingStrategyFactory = new PricingStrategyFactory();

    PricingStrategyInterface pricingStrategy = pricingStrategyFactory.getPricingStrategy(m_mockFareContext,
        m_mockTripList, m_mockFlowSignature, m_mockFareCommandsAndOptions, false, null, false);

    checkNonIntegratedInformativeStrategy(pricingStrategy);
  }

  /**
   * Standard tax exemption
   */
  @Test
  public void testStandardTaxExemption() throws FareFunctionalException {
    m_mockFlowSignature = new FlowSignature(FlowSignature.TRANSACTION_FARING, FlowSignature.INITIAL_PRODUCT_SCHEDULE,
        FlowSignature.BOOKING_TYPE_BOOKING, new DataList());

    m_mockSiteContext.putParameter("SITE_FAR_NON_INTGR_PRICIN", Boolean.TRUE);
    m_mockSiteContext.putParameter("SITE_FAR_TIPNRQ_PHASE", 0);
    m_mockSettings.standardInit(-1, m_mockFlowSignature, m_mockSiteContext);

    List<String> taxesToExempt = new ArrayList<String>();
    taxesToExempt.add("YQ");
    m_mockFareCommandsAndOptions.setTaxExemptionCodeList(taxesToExempt);
    m_mockFareCommandsAndOptions.setWithholdTaxExemption(false);

    PricingStrategyFactory pricingStrategyFactory = new PricingStrategyFactory();

    PricingStrategyInterface pricingStrategy = pricingStrategyFactory.getPricingStrategy(m_mockFareContext,
        m_mockTripList, m_mockFlowSignature, m_mockFareCommandsAndOptions, false, null, false);

    checkNonIntegratedInformativeStrategy(pricingStrategy);
  }

  /**
   * Saturne discount
   */
  @Test
  public void testSaturneDiscount() throws FareFunctionalException {
    m_mockFlowSignature = new FlowSignature(FlowSignature.TRANSACTION_FARING, FlowSignature.INITIAL_PRODUCT_SCHEDULE,
        FlowSignature.BOOKING_TYPE_BOOKING, new DataList());

    m_mockSiteContext.putParameter("SITE_FAR_NON_INTGR_PRICIN", Boolean.TRUE);
    m_mockSiteContext.putParameter("SITE_FAR_TIPNRQ_PHASE", 0);
    m_mockSettings.standardInit(-1, m_mockFlowSignature, m_mockSiteContext);
    // The Saturne indicator sits on the trip list rather than on the commands object. With it set,
    // phase 0 faring expects TY mode informative.
    m_mockTripList.setSaturneRequestIndicator(true);

    PricingStrategyFactory pricingStrategyFactory = new PricingStrategyFactory();

    PricingStrategyInterface pricingStrategy = pricingStrategyFactory.getPricingStrategy(m_mockFareContext,
        m_mockTripList, m_mockFlowSignature, m_mockFareCommandsAndOptions, false, null, false);

    checkTYModeInformativeStrategy(pricingStrategy);
  }

  /**
   * Resident discount
   */
  @Test
  public void testResidentDiscount() throws FareBaseException {
    m_mockFlowSignature = new FlowSignature(FlowSignature.TRANSACTION_FARING, FlowSignature.INITIAL_PRODUCT_SCHEDULE,
        FlowSignature.BOOKING_TYPE_BOOKING, new DataList());

    m_mockSiteContext.putParameter("SITE_FAR_NON_INTGR_PRICIN", Boolean.TRUE);
    m_mockSiteContext.putParameter("SITE_FAR_TIPNRQ_PHASE", 0);
    m_mockSettings.standardInit(-1, m_mockFlowSignature, m_mockSiteContext);

    // An empty DataMap is enough to register a resident discount on the traveller. Unlike the
    // other traveller and group options tested at phase 0, this one expects the non-integrated
    // strategy.
    m_mockTraveller.setResidentDiscount(new DataMap());

    PricingStrategyFactory pricingStrategyFactory = new PricingStrategyFactory();

    PricingStrategyInterface pricingStrategy = pricingStrategyFactory.getPricingStrategy(m_mockFareContext,
        m_mockTripList, m_mockFlowSignature, m_mockFareCommandsAndOptions, false, null, false);

    checkNonIntegratedInformativeStrategy(pricingStrategy);
  }

  /**
   * Subscriber fare
   */
  @Test
  public void testAFSuscriberFare() throws FareFunctionalException {
    m_mockFlowSignature = new FlowSignature(FlowSignature.TRANSACTION_FARING, FlowSignature.INITIAL_PRODUCT_SCHEDULE,
        FlowSignature.BOOKING_TYPE_BOOKING, new DataList());

    m_mockSiteContext.putParameter("SITE_FAR_NON_INTGR_PRICIN", Boolean.TRUE);
    // The subscriber case needs both this site parameter and sponsor info of type "ABONNE" on the
    // traveller group. Together they lead to TY mode informative at phase 0.
    m_mockSiteContext.putParameter("SITE_BOOL_ABONNES_SITE", Boolean.TRUE);
    m_mockSiteContext.putParameter("SITE_FAR_TIPNRQ_PHASE", 0);
    m_mockSettings.standardInit(-1, m_mockFlowSignature, m_mockSiteContext);

    TravelSponsorInfo travelSponsorInfo = new TravelSponsorInfo();
    travelSponsorInfo.setSponsorInfoType("ABONNE");
    m_mockTravellerGroup.setTravelSponsorInfo(travelSponsorInfo);

    PricingStrategyFactory pricingStrategyFactory = new PricingStrategyFactory();

    PricingStrategyInterface pricingStrategy = pricingStrategyFactory.getPricingStrategy(m_mockFareContext,
        m_mockTripList, m_mockFlowSignature, m_mockFareCommandsAndOptions, false, null, false);

    checkTYModeInformativeStrategy(pricingStrategy);
  }

  /**
   * Billet prime site
   */
  @Test
  public void testBilletPrimeSite() throws FareFunctionalException {
    m_mockFlowSignature = new FlowSignature(FlowSignature.TRANSACTION_FARING, FlowSignature.INITIAL_PRODUCT_SCHEDULE,
        FlowSignature.BOOKING_TYPE_BOOKING, new DataList());

    m_mockSiteContext.putParameter("SITE_FAR_NON_INTGR_PRICIN", Boolean.TRUE);
    // The frequent card site type is set to the string "BILLET_PRIME". Like the subscriber case,
    // it expects TY mode informative at phase 0.
    m_mockSiteContext.putParameter("SITE_FREQ_CARD_SITE_TYPE", "BILLET_PRIME");
    m_mockSiteContext.putParameter("SITE_FAR_TIPNRQ_PHASE", 0);
    m_mockSettings.standardInit(-1, m_mockFlowSignature, m_mockSiteContext);

    PricingStrategyFactory pricingStrategyFactory = new PricingStrategyFactory();

    PricingStrategyInterface pricingStrategy = pricingStrategyFactory.getPricingStrategy(m_mockFareContext,
        m_mockTripList, m_mockFlowSignature, m_mockFareCommandsAndOptions, false, null, false);

    checkTYModeInformativeStrategy(pricingStrategy);
  }

  /**
   * Family fare
   */
  @Test
  public void testFamilyFare() throws FareFunctionalException {
    m_mockFlowSignature = new FlowSignature(FlowSignature.TRANSACTION_FARING, FlowSignature.INITIAL_PRODUCT_SCHEDULE,
        FlowSignature.BOOKING_TYPE_BOOKING, new DataList());

    m_mockSiteContext.putParameter("SITE_FAR_NON_INTGR_PRICIN", Boolean.TRUE);
    m_mockSiteContext.putParameter("SITE_FAR_TIPNRQ_PHASE", 0);
    m_mockSettings.standardInit(-1, m_mockFlowSignature, m_mockSiteContext);

    // Family fare is requested at group level, after setUp has already linked the group into the
    // trip list.
    m_mockTravellerGroup.setFamilyFareRequest(true);

    PricingStrategyFactory pricingStrategyFactory = new PricingStrategyFactory();

    PricingStrategyInterface pricingStrategy = pricingStrategyFactory.getPricingStrategy(m_mockFareContext,
        m_mockTripList, m_mockFlowSignature, m_mockFareCommandsAndOptions, false, null, false);

    checkTYModeInformativeStrategy(pricingStrategy);
  }

  /**
   * Ticket Changer StandAlone
   */
  @Test
  public void testTicketChangerStandAloneInformativePricingStrategy() throws FareFunctionalException {

    m_mockFlowSignature = new FlowSignature(FlowSignature.TRANSACTION_FARING, FlowSignature.INITIAL_PRODUCT_FLEXPRICER,
        FlowSignature.BOOKING_TYPE_BOOKING, null);
    // FlexPricer faring with the ticket changer feature and booking type BOOKING expects the
    // stand-alone ticket changer strategy. The rebooking ATC tests expect the from-PNR variants
    // instead.
    m_mockFlowSignature.addFeature(FlowSignature.FEATURE_TICKET_CHANGER);
    m_mockSiteContext.putParameter("SITE_FAR_NON_INTGR_PRICIN", Boolean.TRUE);
    m_mockSettings.standardInit(-1, m_mockFlowSignature, m_mockSiteContext);
    PricingStrategyFactory pricingStrategyFactory = new PricingStrategyFactory();

    PricingStrategyInterface pricingStrategy = pricingStrategyFactory.getPricingStrategy(m_mockFareContext,
        m_mockTripList, m_mockFlowSignature, m_mockFareCommandsAndOptions, false, null, false);

    checkTicketChangerStandAloneInformativePricingStrategy(pricingStrategy);
  }

  /**
   * Multi-GDS faring (BestBuy)
   */
  @Test
  public void testMGDSFaringWithBestBuy() throws FareFunctionalException {
    m_mockFlowSignature = new FlowSignature(FlowSignature.TRANSACTION_FARING, FlowSignature.INITIAL_PRODUCT_SCHEDULE,
        FlowSignature.BOOKING_TYPE_BOOKING, new DataList());

    // SITE_GDS_USED names a GDS by code, and the SITE_XX1_NON_INTGR_FARING key contains that same
    // code. With best buy on, the test expects non-integrated, whereas testFXA, best buy on
    // without these GDS parameters, expects TY mode informative.
    m_mockSiteContext.putParameter("SITE_GDS_USED", "XX");
    m_mockSiteContext.putParameter("SITE_XX1_NON_INTGR_FARING", Boolean.TRUE);

    m_mockSettings.standardInit(-1, m_mockFlowSignature, m_mockSiteContext);

    m_mockFareCommandsAndOptions.setBestBuy(true);

    m_mockSiteContext.putParameter("SITE_XX1_NON_INTGR_FARING", Boolean.TRUE);
    m_mockSiteContext.putParameter("SITE_FAR_TIPNRQ_PHASE", 0);

    m_mockSiteContext.putParameter("SITE_FAR_TIPNRQ_PHASE", 0);
    m_mockSiteContext.putParameter("SITE_FAR_NON_INTGR_PRICIN", Boolean.TRUE);

    PricingStrategyFactory pricingStrategyFactory = new PricingStrategyFactory();

    PricingStrategyInterface pricingStrategy = pricingStrategyFactory.getPricingStrategy(m_mockFareContext,
        m_mockTripList, m_mockFlowSignature, m_mockFareCommandsAndOptions, false, null, false);

    // MGDS Informative = TI+PNRQ
    checkNonIntegratedInformativeStrategy(pricingStrategy);
  }

  /**
   * Multi-GDS faring (PnrCreationAllowed)
   */
  @Test
  public void testMGDSFaringPnrCreationAllowedWithoutBestBuy() throws FareFunctionalException {
    m_mockFlowSignature = new FlowSignature(FlowSignature.TRANSACTION_FARING, FlowSignature.INITIAL_PRODUCT_SCHEDULE,
        FlowSignature.BOOKING_TYPE_BOOKING, new DataList());

    m_mockSiteContext.putParameter("SITE_GDS_USED", "XX");
    m_mockSiteContext.putParameter("SITE_FAR_TIPNRQ_PHASE", 0);
    m_mockSiteContext.putParameter("SITE_FAR_NON_INTGR_PRICIN", Boolean.TRUE);

    m_mockSiteContext.putParameter("SITE_XX1_NON_INTGR_FARING", Boolean.TRUE);

    // Here every site parameter is put before standardInit and best buy is off. The expected
    // strategy is the same as in the best buy variant above.
    m_mockSettings.standardInit(-1, m_mockFlowSignature, m_mockSiteContext);

    m_mockFareCommandsAndOptions.setBestBuy(false);

    PricingStrategyFactory pricingStrategyFactory = new PricingStrategyFactory();

    PricingStrategyInterface pricingStrategy = pricingStrategyFactory.getPricingStrategy(m_mockFareContext,
        m_mockTripList, m_mockFlowSignature, m_mockFareCommandsAndOptions, false, null, false);

    // MGDS Informative = TI+PNRQ
    checkNonIntegratedInformativeStrategy(pricingStrategy);

  }

  /**
   * Multi-GDS PNR Pricing
   */
  @Test
  public void testMGDSPnrPricing() throws FareFunctionalException {
    m_mockFlowSignature = new FlowSignature(FlowSignature.TRANSACTION_FARING, FlowSignature.INITIAL_PRODUCT_SCHEDULE,
        FlowSignature.BOOKING_TYPE_BOOKING, new DataList());

    // Only the GDS parameter is set. With the fifth argument true, the expected result is the same
    // PnrPricingStrategy as in the single-GDS PNR test.
    m_mockSiteContext.putParameter("SITE_GDS_USED", "XX");
    m_mockSettings.standardInit(-1, m_mockFlowSignature, m_mockSiteContext);

    PricingStrategyFactory pricingStrategyFactory = new PricingStrategyFactory();

    boolean isPnrPricing = true;
    PricingStrategyInterface pricingStrategy = pricingStrategyFactory.getPricingStrategy(m_mockFareContext,
        m_mockTripList, m_mockFlowSignature, m_mockFareCommandsAndOptions, isPnrPricing, null, false);

    checkPnrPricingStrategy(pricingStrategy);
  }

  /**
   * Check operating carrier
   */
  @Test
  public void testOperatingCarrierWithOnlyName() throws FareFunctionalException {
    m_mockFlowSignature = new FlowSignature(FlowSignature.TRANSACTION_FARING, FlowSignature.INITIAL_PRODUCT_FLEXPRICER,
        FlowSignature.BOOKING_TYPE_BOOKING, new DataList());

    m_mockSiteContext.putParameter("SITE_FAR_NON_INTGR_PRICIN", Boolean.TRUE);
    m_mockSiteContext.putParameter("SITE_FAR_TIPNRQ_PHASE", 1);
    m_mockSettings.standardInit(-1, m_mockFlowSignature, m_mockSiteContext);

    // Builds a requested itinerary of one element holding one segment. The segment's other-airline
    // attribute has a name but no code set.
    Itinerary requestedItinerary = new Itinerary();

    Element element = new Element();
    Segment segment = new Segment();
    CodeDescriptor operatingCarrier = new CodeDescriptor();
    operatingCarrier.setName("TYROLEAN AIRWAYS FOR AUSTRIAN");
    segment.setOtherAirlineAttribute(operatingCarrier);

    element.addSegment(segment);
    requestedItinerary.addElement(element);

    // With this itinerary on the trip list, phase 1 FlexPricer faring expects TY mode informative,
    // where phase 1 otherwise expects non-integrated.
    m_mockTripList.setRequestedItinerary(requestedItinerary);

    PricingStrategyFactory pricingStrategyFactory = new PricingStrategyFactory();

    PricingStrategyInterface pricingStrategy = pricingStrategyFactory.getPricingStrategy(m_mockFareContext,
        m_mockTripList, m_mockFlowSignature, m_mockFareCommandsAndOptions, false, null, false);

    checkTYModeInformativeStrategy(pricingStrategy);
  }

  /**
   * checks a fee requested
   */
  @Test
  public void testDiscountRequested() throws FareFunctionalException {
    m_mockFlowSignature = new FlowSignature(FlowSignature.TRANSACTION_FARING, FlowSignature.INITIAL_PRODUCT_FLEXPRICER,
        FlowSignature.BOOKING_TYPE_BOOKING, new DataList());

    m_mockSiteContext.putParameter("SITE_FAR_NON_INTGR_PRICIN", Boolean.TRUE);
    // SITE_ALLOW_MKP_DISCNT is on, and the trip list receives one applicable fee with a type code.
    m_mockSiteContext.putParameter("SITE_ALLOW_MKP_DISCNT", Boolean.TRUE);
    m_mockSiteContext.putParameter("SITE_FAR_TIPNRQ_PHASE", 1);
    m_mockSettings.standardInit(-1, m_mockFlowSignature, m_mockSiteContext);

    ApplicableFee fee = new ApplicableFee();
    int discountTypeCode = 1; // Just to check that fee !=-1 Actual type not
                              // used here
    fee.setTypeCode(discountTypeCode);
    m_mockTripList.addApplicableFee(fee);

    PricingStrategyFactory pricingStrategyFactory = new PricingStrategyFactory();

    PricingStrategyInterface pricingStrategy = pricingStrategyFactory.getPricingStrategy(m_mockFareContext,
        m_mockTripList, m_mockFlowSignature, m_mockFareCommandsAndOptions, false, null, false);

    // An applicable fee at phase 1 leads to TY mode informative, unlike the phase 1 default of
    // non-integrated.
    checkTYModeInformativeStrategy(pricingStrategy);

  }

  /**
   * ATC Upgrade
   */
  @Test
  public void testATCUpgrade_withListTraveller() throws FareFunctionalException {

    m_mockFlowSignature = new FlowSignature(FlowSignature.TRANSACTION_FARING, FlowSignature.INITIAL_PRODUCT_SCHEDULE,
        FlowSignature.BOOKING_TYPE_REBOOKING, new DataList());
    m_mockSiteContext.putParameter("SITE_FAR_NON_INTGR_PRICIN", Boolean.TRUE);
    m_mockSettings.standardInit(-1, m_mockFlowSignature, m_mockSiteContext);

    // The ATC upgrade flag goes on Settings after standardInit. Combined with a non-null but empty
    // traveller list as sixth argument, the test expects TicketChangerUpgradePricingStrategy,
    // whereas testATCFaring, the same flow with null, expects the from-PNR informative strategy.
    m_mockSettings.setATCUpgradeFlow(true);

    PricingStrategyFactory pricingStrategyFactory = new PricingStrategyFactory();

    PricingStrategyInterface pricingStrategy = pricingStrategyFactory.getPricingStrategy(m_mockFareContext,
        m_mockTripList, m_mockFlowSignature, m_mockFareCommandsAndOptions, false, new ArrayList<Traveller>(), false);

    Assert.assertTrue(pricingStrategy instanceof TicketChangerUpgradePricingStrategy);

  }

  /**
   * A form of payment fee condition requires a non integrated informative
   * pricing
   */
  @Test
  public void testNonIntegratedInformativePricingRequired() throws FareFunctionalException {

    m_mockFlowSignature = new FlowSignature(FlowSignature.TRANSACTION_FARING, FlowSignature.INITIAL_PRODUCT_FLEXPRICER,
        FlowSignature.BOOKING_TYPE_BOOKING, new DataList());

    // Non-integrated pricing is off here, yet one credit card fee condition added to the commands
    // fare options is enough for the test to expect the non-integrated informative strategy.
    m_mockSiteContext.putParameter("SITE_FAR_NON_INTGR_PRICIN", Boolean.FALSE);
    m_mockSiteContext.putParameter("SITE_ALLOW_MKP_DISCNT", Boolean.TRUE);
    m_mockSiteContext.putParameter("SITE_FAR_TIPNRQ_PHASE", 1);
    m_mockSettings.standardInit(-1, m_mockFlowSignature, m_mockSiteContext);

    CreditCardFeeCondition formOfPaymentFeeConditon = new CreditCardFeeCondition();
    m_mockFareCommandsAndOptions.getFareOptions().addFormOfPaymentFeeCondition(formOfPaymentFeeConditon);

    PricingStrategyFactory pricingStrategyFactory = new PricingStrategyFactory();

    PricingStrategyInterface pricingStrategy = pricingStrategyFactory.getPricingStrategy(m_mockFareContext,
        m_mockTripList, m_mockFlowSignature, m_mockFareCommandsAndOptions, false, null, false);

    checkNonIntegratedInformativeStrategy(pricingStrategy);
  }

  /**
   * Incompatible Pricing Strategy Exception Use Case: SITE_USE_OLD_TIPNRQ_IMPL
   * set to true AND both a PSR and a Form of Payment Fee condition are present
   */
  @Test
  public void testIncompatiblePricingStrategyException() {
    // Same setup as testPSRWithNewTIPNRQ: a PSR on the trip list's fare options and a fee
    // condition on the commands fare options. The only difference is SITE_USE_OLD_TIPNRQ_IMPL,
    // TRUE here, which turns the non-integrated result into an incompatible-strategy exception.
    m_mockFlowSignature = new FlowSignature(FlowSignature.TRANSACTION_FARING, FlowSignature.INITIAL_PRODUCT_FLEXPRICER,
        FlowSignature.BOOKING_TYPE_BOOKING, new DataList());

    m_mockSiteContext.putParameter("SITE_FAR_NON_INTGR_PRICIN", Boolean.TRUE);
    m_mockSiteContext.putParameter("SITE_ALLOW_MKP_DISCNT", Boolean.TRUE);
    m_mockSiteContext.putParameter("SITE_FAR_TIPNRQ_PHASE", 1);
    m_mockSettings.standardInit(-1, m_mockFlowSignature, m_mockSiteContext);

    FareOptions fareOptions = m_mockTripList.getFareOptions(true);
    // The PSR goes on the trip list's fare options, while the fee condition goes on the commands
    // object's fare options, so the conflicting inputs live on two different objects.
    fareOptions.setPSR("MockPSR");
    CreditCardFeeCondition formOfPaymentFeeConditon = new CreditCardFeeCondition();
    m_mockFareCommandsAndOptions.getFareOptions().addFormOfPaymentFeeCondition(formOfPaymentFeeConditon);

    // Put after standardInit. Since this parameter alone separates the two PSR tests, their
    // expected outcomes assume it is consulted during getPricingStrategy.
    m_mockSiteContext.putParameter("SITE_USE_OLD_TIPNRQ_IMPL", Boolean.TRUE);

    try {
      PricingStrategyFactory pricingStrategyFactory = new PricingStrategyFactory();
      pricingStrategyFactory.getPricingStrategy(m_mockFareContext, m_mockTripList, m_mockFlowSignature,
          m_mockFareCommandsAndOptions, false, null, false);
      // Assert.fail raises an AssertionError, which the catch below does not intercept. The test
      // therefore fails when no exception is thrown.
      Assert.fail("No IncompatiblePricingStratgyException has been caught while PSR and FormOfPayFeeCondition"
          + " are both present.");

    } catch (FareFunctionalException exception) {
      // The error id, not the exception class, identifies the incompatible-strategy case. A
      // different FareFunctionalException would fail this assertion.
      Assert.assertEquals(FareMessages.ERROR_INCOMPATIBLE_PRICING_STRATEGY, exception.getErrorId());
    }

  }

  /**
   * Check that a PSR is compatible with the new TIPNRQ even if it is not
   * integrated in the pricing
   */
  @Test
  public void testPSRWithNewTIPNRQ() throws FareFunctionalException {
    m_mockFlowSignature = new FlowSignature(FlowSignature.TRANSACTION_FARING, FlowSignature.INITIAL_PRODUCT_FLEXPRICER,
        FlowSignature.BOOKING_TYPE_BOOKING, new DataList());

    m_mockSiteContext.putParameter("SITE_FAR_NON_INTGR_PRICIN", Boolean.TRUE);
    m_mockSiteContext.putParameter("SITE_ALLOW_MKP_DISCNT", Boolean.TRUE);
    m_mockSiteContext.putParameter("SITE_FAR_TIPNRQ_PHASE", 1);
    m_mockSettings.standardInit(-1, m_mockFlowSignature, m_mockSiteContext);

    FareOptions fareOptions = m_mockTripList.getFareOptions(true);
    fareOptions.setPSR("MockPSR");
    CreditCardFeeCondition formOfPaymentFeeConditon = new CreditCardFeeCondition();
    m_mockFareCommandsAndOptions.getFareOptions().addFormOfPaymentFeeCondition(formOfPaymentFeeConditon);
    m_mockSiteContext.putParameter("SITE_USE_OLD_TIPNRQ_IMPL", Boolean.FALSE);

    PricingStrategyFactory pricingStrategyFactory = new PricingStrategyFactory();
    PricingStrategyInterface pricingStrategy = pricingStrategyFactory.getPricingStrategy(m_mockFareContext,
        m_mockTripList, m_mockFlowSignature, m_mockFareCommandsAndOptions, false, null, false);

    checkNonIntegratedInformativeStrategy(pricingStrategy);
  }

  /**
   * Checks the creation of a PNR Pricing Strategy for the On hold PNR
   * confirmation flow
   */
  @Test
  public void testOnHoldPNRPricing() throws FareFunctionalException {
    m_mockFlowSignature = new FlowSignature(FlowSignature.TRANSACTION_COMMIT, FlowSignature.INITIAL_PRODUCT_UNKNOW,
        FlowSignature.BOOKING_TYPE_ON_HOLD_CONFIRMATION, new DataList());

    m_mockSiteContext.putParameter("SITE_PNR_PRIC_WITH_TPCBRQ", Boolean.TRUE);
    m_mockSettings.standardInit(-1, m_mockFlowSignature, m_mockSiteContext);

    FareOptions fareOptions = m_mockTripList.getFareOptions(true);
    // On hold confirmation with SITE_PNR_PRIC_WITH_TPCBRQ on and price-by-input pricing options
    // expects PnrPricingStrategy. The same site parameter gives the itinerary-and-book strategy in
    // testPnrItineraryAndBookPricingStrategyCreation.
    fareOptions.setHasListOfPricingOptions(true);
    fareOptions.setIsPriceByInput(true);

    PricingStrategyFactory pricingStrategyFactory = new PricingStrategyFactory();
    boolean isPnrPricing = true;
    PricingStrategyInterface pricingStrategy = pricingStrategyFactory.getPricingStrategy(m_mockFareContext,
        m_mockTripList, m_mockFlowSignature, m_mockFareCommandsAndOptions, isPnrPricing, null, false);
    checkPnrPricingStrategy(pricingStrategy);
  }

  /**
   * Test Best Pricer faring (BestBuyPricing with Customer ID) must have an
   * Informative Best Buy Pricing if not overwritten by a site parameter
   */
  @Test
  public void testBestPricerFaringWithCustomerIdentifier() throws FareFunctionalException {

    m_mockFlowSignature = new FlowSignature(FlowSignature.TRANSACTION_FARING, FlowSignature.INITIAL_PRODUCT_SCHEDULE,
        FlowSignature.BOOKING_TYPE_BOOKING, new DataList());

    m_mockSiteContext.putParameter("SITE_FAR_NON_INTGR_PRICIN", Boolean.TRUE);
    m_mockSiteContext.putParameter("SITE_FAR_TIPNRQ_PHASE", 0);
    m_mockSettings.standardInit(-1, m_mockFlowSignature, m_mockSiteContext);

    m_mockFareCommandsAndOptions.setBestBuy(true);

    FareOptions fareOptions = m_mockTripList.getFareOptions(true);
    // With a customer identifier on the trip list's fare options, best buy on expects TY mode
    // informative, while best buy off in the next test expects non-integrated.
    fareOptions.setCustomerIdentifier("00000IBMCNG");

    PricingStrategyFactory pricingStrategyFactory = new PricingStrategyFactory();

    PricingStrategyInterface pricingStrategy = pricingStrategyFactory.getPricingStrategy(m_mockFareContext,
        m_mockTripList, m_mockFlowSignature, m_mockFareCommandsAndOptions, false, null, false);

    checkTYModeInformativeStrategy(pricingStrategy);
  }

  /**
   * Test Standard faring with customer number is not compatible with a best
   * buy pricing strategy. Must be forced to TI+PNRQ
   */
  @Test
  public void testStandardFaringWithCustomerIdentifier() throws FareFunctionalException {

    m_mockFlowSignature = new FlowSignature(FlowSignature.TRANSACTION_FARING, FlowSignature.INITIAL_PRODUCT_SCHEDULE,
        FlowSignature.BOOKING_TYPE_BOOKING, new DataList());

    m_mockSiteContext.putParameter("SITE_FAR_NON_INTGR_PRICIN", Boolean.TRUE);
    m_mockSiteContext.putParameter("SITE_FAR_TIPNRQ_PHASE", 0);
    m_mockSettings.standardInit(-1, m_mockFlowSignature, m_mockSiteContext);

    m_mockFareCommandsAndOptions.setBestBuy(false);

    FareOptions fareOptions = m_mockTripList.getFareOptions(true);
    fareOptions.setCustomerIdentifier("00000IBMCNG");

    PricingStrategyFactory pricingStrategyFactory = new PricingStrategyFactory();

    PricingStrategyInterface pricingStrategy = pricingStrategyFactory.getPricingStrategy(m_mockFareContext,
        m_mockTripList, m_mockFlowSignature, m_mockFareCommandsAndOptions, false, null, false);

    checkNonIntegratedInformativeStrategy(pricingStrategy);

  }

  /**
   * Test standard faring by fare pattern with a NOT integrated TIPNRQ.
   */
  @Test
  public void testStandardFaringByFarePattern() throws FareFunctionalException {

    m_mockFlowSignature = new FlowSignature(FlowSignature.TRANSACTION_FARING, FlowSignature.INITIAL_PRODUCT_SCHEDULE,
        FlowSignature.BOOKING_TYPE_BOOKING, new DataList());

    m_mockSiteContext.putParameter("SITE_FAR_NON_INTGR_PRICIN", Boolean.FALSE);
    m_mockSiteContext.putParameter("SITE_ALLOW_MKP_DISCNT", Boolean.TRUE);
    // new Integer(0) stores the same Integer value that autoboxing of the literal 0 gives in the
    // other tests.
    m_mockSiteContext.putParameter("SITE_FAR_TIPNRQ_PHASE", new Integer(0));
    m_mockSettings.standardInit(-1, m_mockFlowSignature, m_mockSiteContext);

    FareProgram fareProgram = new FareProgram();
    // Non-integrated pricing is off, yet adding one empty FareProgram to the commands fare options
    // is expected to give the non-integrated strategy. The next test shows the same result with
    // best buy on.
    m_mockFareCommandsAndOptions.getFareOptions().addFareProgram(fareProgram);

    PricingStrategyFactory pricingStrategyFactory = new PricingStrategyFactory();

    PricingStrategyInterface pricingStrategy = pricingStrategyFactory.getPricingStrategy(m_mockFareContext,
        m_mockTripList, m_mockFlowSignature, m_mockFareCommandsAndOptions, false, null, false);

    checkNonIntegratedInformativeStrategy(pricingStrategy);

  }

  /**
   * Test Best Pricer faring by fare pattern, with a NOT integrated TIPNRQ. It
   * results to a NonIntegratedInformative pricing strategy.
   */
  @Test
  public void testBestPricerFaringByFarePattern() throws FareFunctionalException {

    m_mockFlowSignature = new FlowSignature(FlowSignature.TRANSACTION_FARING, FlowSignature.INITIAL_PRODUCT_SCHEDULE,
        FlowSignature.BOOKING_TYPE_BOOKING, new DataList());

    m_mockSiteContext.putParameter("SITE_FAR_NON_INTGR_PRICIN", Boolean.FALSE);
    m_mockSiteContext.putParameter("SITE_ALLOW_MKP_DISCNT", Boolean.TRUE);
    m_mockSiteContext.putParameter("SITE_FAR_TIPNRQ_PHASE", new Integer(0));
    m_mockSettings.standardInit(-1, m_mockFlowSignature, m_mockSiteContext);

    m_mockFareCommandsAndOptions.setBestBuy(true);

    FareProgram fareProgram = new FareProgram();
    m_mockFareCommandsAndOptions.getFareOptions().addFareProgram(fareProgram);

    PricingStrategyFactory pricingStrategyFactory = new PricingStrategyFactory();

    PricingStrategyInterface pricingStrategy = pricingStrategyFactory.getPricingStrategy(m_mockFareContext,
        m_mockTripList, m_mockFlowSignature, m_mockFareCommandsAndOptions, false, null, false);

    checkNonIntegratedInformativeStrategy(pricingStrategy);
  }

  /**
   * Faring by fare pattern with a NOT integrated TIPNRQ. It results to a
   * IncompatiblePricingStratgyException because tax requirements are present.
   */
  @Test
  public void testIncompatiblePricingStrategyExceptionWithFaringByFarePattern() throws FareFunctionalException {

    m_mockFlowSignature = new FlowSignature(FlowSignature.TRANSACTION_FARING, FlowSignature.INITIAL_PRODUCT_SCHEDULE,
        FlowSignature.BOOKING_TYPE_BOOKING, new DataList());

    m_mockSiteContext.putParameter("SITE_FAR_NON_INTGR_PRICIN", Boolean.FALSE);
    m_mockSiteContext.putParameter("SITE_ALLOW_MKP_DISCNT", Boolean.TRUE);
    m_mockSiteContext.putParameter("SITE_FAR_TIPNRQ_PHASE", new Integer(0));
    m_mockSettings.standardInit(-1, m_mockFlowSignature, m_mockSiteContext);

    FareProgram fareProgram = new FareProgram();
    m_mockFareCommandsAndOptions.getFareOptions().addFareProgram(fareProgram);
    // A taxes requirements string on top of a fare program turns the same setup into an
    // incompatible-strategy exception.
    m_mockFareCommandsAndOptions.setTaxesRequirements("Tax requirements");

    try {
      PricingStrategyFactory pricingStrategyFactory = new PricingStrategyFactory();
      pricingStrategyFactory.getPricingStrategy(m_mockFareContext, m_mockTripList, m_mockFlowSignature,
          m_mockFareCommandsAndOptions, false, null, false);
      Assert.fail("No IncompatiblePricingStratgyException has been caught while tax requirements and Fare programs"
          + " are both present.");

    } catch (FareFunctionalException exception) {
      Assert.assertEquals(FareMessages.ERROR_INCOMPATIBLE_PRICING_STRATEGY, exception.getErrorId());
      // The message must also contain this exact phrase, so rewording the factory's message breaks
      // the test even when the error id is right.
      Assert.assertTrue(exception.getMessage().contains("pricing strategy incompatible with the pricing by fare pattern"));
    }

  }

  /**
   * Checks the creation of a backend reprice and book Strategy for the On hold
   * PNR confirmation flow
   */
  @Test
  public void testOnholdPNRRepricing() throws FareFunctionalException {
    m_mockFlowSignature = new FlowSignature(FlowSignature.TRANSACTION_COMMIT, FlowSignature.INITIAL_PRODUCT_UNKNOW,
        FlowSignature.BOOKING_TYPE_ON_HOLD_CONFIRMATION, new DataList());

    // SITE_BACKEND_REPRICE_OPTS on with the on hold confirmation flow expects
    // BackendRepriceAndBookStrategy. testOnHoldPNRPricing uses the same flow with
    // SITE_PNR_PRIC_WITH_TPCBRQ instead and expects PnrPricingStrategy.
    m_mockSiteContext.putParameter("SITE_BACKEND_REPRICE_OPTS", Boolean.TRUE);
    m_mockSettings.standardInit(-1, m_mockFlowSignature, m_mockSiteContext);

    // The returned fare options are not configured. This call is the test's only use of them.
    m_mockTripList.getFareOptions(true);

    PricingStrategyFactory pricingStrategyFactory = new PricingStrategyFactory();
    boolean isPnrPricing = true;
    PricingStrategyInterface pricingStrategy = pricingStrategyFactory.getPricingStrategy(m_mockFareContext,
        m_mockTripList, m_mockFlowSignature, m_mockFareCommandsAndOptions, isPnrPricing, null, false);
    checkBackendRepriceAndBookStrategy(pricingStrategy);
  }

  /**
   * Test: informative pricing when the request is not fully supported by the
   * provider.
   */
  @Test
  public void testTlaInformativePricing() throws FareFunctionalException {

    m_mockFlowSignature = new FlowSignature(FlowSignature.TRANSACTION_FARING, FlowSignature.INITIAL_PRODUCT_SCHEDULE,
        FlowSignature.BOOKING_TYPE_BOOKING, new DataList());

    m_mockSiteContext.putParameter("SITE_FAR_NON_INTGR_PRICIN", Boolean.FALSE);
    m_mockSiteContext.putParameter("SITE_FAR_TIPNRQ_PHASE", new Integer(0));
    // The request is marked as not fully supported by the provider. With non-integrated pricing
    // off, best buy off and a customer identifier, the expected strategy is non-integrated
    // informative.
    m_mockFareCommandsAndOptions.setFullyProviderSupported(false);

    m_mockSettings.standardInit(-1, m_mockFlowSignature, m_mockSiteContext);

    m_mockFareCommandsAndOptions.setBestBuy(false);

    FareOptions fareOptions = m_mockTripList.getFareOptions(true);
    fareOptions.setCustomerIdentifier("00000IBMCNG");

    PricingStrategyFactory pricingStrategyFactory = new PricingStrategyFactory();

    PricingStrategyInterface pricingStrategy = pricingStrategyFactory.getPricingStrategy(m_mockFareContext,
        m_mockTripList, m_mockFlowSignature, m_mockFareCommandsAndOptions, false, null, false);

    checkNonIntegratedInformativeStrategy(pricingStrategy);

  }

  /**
   * Test the PTC Discount per Bound when a best buy pricing is requested
   */
  @Test
  public void testIncompatiblePricingStrategyExceptionWithPTCDiscountPerBound() {
    m_mockFlowSignature = new FlowSignature(FlowSignature.TRANSACTION_FARING, FlowSignature.INITIAL_PRODUCT_FLEXPRICER,
        FlowSignature.BOOKING_TYPE_BOOKING, new DataList());

    m_mockSiteContext.putParameter("SITE_FAR_NON_INTGR_PRICIN", Boolean.TRUE);
    m_mockSiteContext.putParameter("SITE_FAR_TIPNRQ_PHASE", 1);
    m_mockSettings.standardInit(-1, m_mockFlowSignature, m_mockSiteContext);

    m_mockFareCommandsAndOptions.setBestBuy(true);
    try {
      PricingStrategyFactory pricingStrategyFactory = new PricingStrategyFactory();

      // Best buy plus a PTC discount per segment at phase 1, with the fifth argument false, is
      // expected to raise the incompatible-strategy error. The helper runs inside the try but
      // declares no checked exception.
      addPTCDiscountPerPaxPerSegmentToTripList();

      pricingStrategyFactory.getPricingStrategy(m_mockFareContext, m_mockTripList, m_mockFlowSignature,
          m_mockFareCommandsAndOptions, false, null, false);
      Assert.fail("An IncompatiblePricingStratgyException has been caught " + "since tax withholding and PTC per bound "
          + "are both requested");
    } catch (FareFunctionalException exception) {
      Assert.assertEquals(FareMessages.ERROR_INCOMPATIBLE_PRICING_STRATEGY, exception.getErrorId());
    }
  }

  /**
   * Adds the CustomerDiscountPerPaxPerSegment required per PTC discount per
   * bound
   */
  private void addPTCDiscountPerPaxPerSegmentToTripList() {
    // Builds a list holding one DiscountCustomerSegmentOption, which in turn holds one
    // CustomerDiscount of type PTC with code "DIS". The list is stored on the trip list's fare
    // options.
    FareOptions fareOptions = m_mockTripList.getFareOptions(true);
    List<PricingCustomerSegmentOption> discountPerCustomerPerSegmentList = new ArrayList<PricingCustomerSegmentOption>();
    DiscountCustomerSegmentOption discountPerPaxPerSeg = new DiscountCustomerSegmentOption();
    discountPerCustomerPerSegmentList.add(discountPerPaxPerSeg);
    CustomerDiscount discount = new CustomerDiscount();
    discountPerPaxPerSeg.addDiscount(discount);
    // Written fully qualified because the imported CodeDescriptor from the farecommon entity
    // package has the same simple name.
    com.dalrotia.ocg.objectmodel.common.CodeDescriptor code = new com.dalrotia.ocg.objectmodel.common.CodeDescriptor();
    discount.setCode(code);
    // The code is filled in after the descriptor is attached to the discount, and the discount
    // after it has been added to the option. The builder keeps mutating objects it has already
    // linked.
    code.setCode("DIS");
    discount.setType(CustomerDiscountTypeEnum.PTC);
    fareOptions.setDiscountPerCustomerPerSegmentList(discountPerCustomerPerSegmentList);
  }

  /**
   * PTC discount per bound is requested must be forced to TPCBRQ
   */
  @Test
  public void testPTCDiscountPerBound_ForceTPCBRQ() throws FareFunctionalException {
    m_mockFlowSignature = new FlowSignature(FlowSignature.TRANSACTION_FARING, FlowSignature.INITIAL_PRODUCT_FLEXPRICER,
        FlowSignature.BOOKING_TYPE_BOOKING, new DataList());

    // With the fifth argument true and SITE_PNR_PRIC_WITH_TPCBRQ off, the PTC discount per segment
    // is still expected to lead to PnrItineraryAndBookPricingStrategy.
    m_mockSiteContext.putParameter("SITE_PNR_PRIC_WITH_TPCBRQ", Boolean.FALSE);
    m_mockSettings.standardInit(-1, m_mockFlowSignature, m_mockSiteContext);

    boolean isPnrPricing = true;

    addPTCDiscountPerPaxPerSegmentToTripList();

    PricingStrategyFactory pricingStrategyFactory = new PricingStrategyFactory();
    PricingStrategyInterface pricingStrategy = pricingStrategyFactory.getPricingStrategy(m_mockFareContext,
        m_mockTripList, m_mockFlowSignature, m_mockFareCommandsAndOptions, isPnrPricing, null, false);

    checkPnrItineraryAndBookPricingStrategy(pricingStrategy);
  }

  /**
   * PTC discount per bound is requested must be forced to TIPNRQ
   */
  @Test
  public void testPTCDiscountPerBound_ForceTIPNRQ() throws FareFunctionalException {
    m_mockFlowSignature = new FlowSignature(FlowSignature.TRANSACTION_FARING, FlowSignature.INITIAL_PRODUCT_FLEXPRICER,
        FlowSignature.BOOKING_TYPE_BOOKING, new DataList());

    // Non-PNR faring at phase 1 with non-integrated pricing off and the same PTC discount, without
    // best buy, expects the non-integrated informative strategy rather than an exception.
    m_mockSiteContext.putParameter("SITE_FAR_NON_INTGR_PRICIN", Boolean.FALSE);
    m_mockSiteContext.putParameter("SITE_FAR_TIPNRQ_PHASE", 1);
    m_mockSettings.standardInit(-1, m_mockFlowSignature, m_mockSiteContext);

    PricingStrategyFactory pricingStrategyFactory = new PricingStrategyFactory();

    boolean isPnrPricing = false;

    addPTCDiscountPerPaxPerSegmentToTripList();

    PricingStrategyInterface pricingStrategy = pricingStrategyFactory.getPricingStrategy(m_mockFareContext,
        m_mockTripList, m_mockFlowSignature, m_mockFareCommandsAndOptions, isPnrPricing, null, false);

    checkNonIntegratedInformativeStrategy(pricingStrategy);
  }

  /**
   * Hybrid carrier with TIPNRQ NOT integrated.
   */
  @Test
  public void testHybridCarrier_ForceTIPNRQ() throws FareFunctionalException {
    m_mockFlowSignature = new FlowSignature(FlowSignature.TRANSACTION_FARING, FlowSignature.INITIAL_PRODUCT_FLEXPRICER,
        FlowSignature.BOOKING_TYPE_BOOKING, new DataList());

    m_mockSiteContext.putParameter("SITE_FAR_NON_INTGR_PRICIN", Boolean.FALSE);
    m_mockSiteContext.putParameter("SITE_FAR_TIPNRQ_PHASE", 1);
    m_mockSettings.standardInit(-1, m_mockFlowSignature, m_mockSiteContext);

    PricingStrategyFactory pricingStrategyFactory = new PricingStrategyFactory();

    boolean isPnrPricing = false;

    // A hybrid carrier alone, with non-integrated pricing off at phase 1, is expected to produce
    // the non-integrated informative strategy.
    m_mockFareCommandsAndOptions.setHybridCarrier(true);

    PricingStrategyInterface pricingStrategy = pricingStrategyFactory.getPricingStrategy(m_mockFareContext,
        m_mockTripList, m_mockFlowSignature, m_mockFareCommandsAndOptions, isPnrPricing, null, false);

    checkNonIntegratedInformativeStrategy(pricingStrategy);
  }

  /**
   * Best buy informative, the request has to be TIBNRQ when site parameter
   * SITE_USE_TIBNRQ_BESTPRICE is set to true.
   */
  @Test
  public void testUseTIBNRQForInformativeBestPricing() throws FareFunctionalException {
    m_mockFlowSignature = new FlowSignature(FlowSignature.TRANSACTION_FARING, FlowSignature.INITIAL_PRODUCT_SCHEDULE,
        FlowSignature.BOOKING_TYPE_BOOKING, new DataList());

    m_mockSiteContext.putParameter("SITE_FAR_NON_INTGR_PRICIN", Boolean.TRUE);
    m_mockSiteContext.putParameter("SITE_FAR_TIPNRQ_PHASE", new Integer(0));
    // Identical to testFXA up to this point. Only the extra site parameter below separates the two
    // expected results.
    m_mockSettings.standardInit(-1, m_mockFlowSignature, m_mockSiteContext);

    m_mockFareCommandsAndOptions.setBestBuy(true);

    // Non-default site parameter.
    m_mockSiteContext.putParameter("SITE_USE_TIBNRQ_BESTPRICE", Boolean.TRUE);

    PricingStrategyFactory pricingStrategyFactory = new PricingStrategyFactory();

    PricingStrategyInterface pricingStrategy = pricingStrategyFactory.getPricingStrategy(m_mockFareContext,
        m_mockTripList, m_mockFlowSignature, m_mockFareCommandsAndOptions, false, null, false);

    // The informative best buy has to refer to TIBNRQ when the site parameter
    // SITE_USE_TIBNRQ_BESTPRICE is set to true
    checkNonIntegratedInformativeStrategy(pricingStrategy);
  }

  /**
   * Check ticketChanger pricing strategy instance
   * 
   * @param pricingStrategy
   */
  private void checkTicketChangerPricingStrategy(PricingStrategyInterface pricingStrategy) {
    // instanceof is false for null, so a null strategy fails this check, and a subclass of the
    // expected strategy passes it. The same holds for every helper below.
    Assert.assertTrue(pricingStrategy instanceof TicketChangerPricingStrategy);
  }

  /**
   * Check pnr pricing strategy instance
   * 
   * @param pricingStrategy
   */
  private void checkPnrPricingStrategy(PricingStrategyInterface pricingStrategy) {
    // Expected for plain PNR pricing, partial pricing without full TPCBRQ, multi-GDS PNR pricing
    // and on hold confirmation with price-by-input options.
    Assert.assertTrue(pricingStrategy instanceof PnrPricingStrategy);
  }

  /**
   * Check Informative Pricing strategy instance based on TI (TY Mode
   * Informative)
   * 
   * @param pricingStrategy
   */
  private void checkTYModeInformativeStrategy(PricingStrategyInterface pricingStrategy) {
    // Expected in the phase 0 faring tests that add a specific option, such as best buy, fare
    // class, supply fare, validating carrier, global indicator, withheld tax with a code, Saturne,
    // subscriber or family fare.
    Assert.assertTrue(pricingStrategy instanceof TYModeInformativePricingStrategy);
  }

  /**
   * Check Informative Pricing strategy instance based on TIPNRQ (Non Integrated
   * Informative Pricing)
   * 
   * @param pricingStrategy
   */
  private void checkNonIntegratedInformativeStrategy(PricingStrategyInterface pricingStrategy) {
    // Expected as the phase 1 result and wherever a fee condition, fare program, PTC discount,
    // hybrid carrier or customer identifier without best buy is present.
    Assert.assertTrue(pricingStrategy instanceof NonIntegratedInformativePricingStrategy);
  }

  /**
   * Check ticketChanger from PNR with Informative Pricing
   * 
   * @param pricingStrategy
   */
  private void checkTicketChangerInformativePricingStrategy(PricingStrategyInterface pricingStrategy) {
    // Expected only by testATCFaring, the schedule rebooking flow with the fifth argument false
    // and no ATC upgrade flag.
    Assert.assertTrue(pricingStrategy instanceof TicketChangerFromPnrInformativePricingStrategy);
  }

  /**
   * Check ticketChanger stand alone with Informative Pricing
   * 
   * @param pricingStrategy
   */
  private void checkTicketChangerStandAloneInformativePricingStrategy(PricingStrategyInterface pricingStrategy) {
    // Expected only when the ticket changer feature is on a FlexPricer faring signature with
    // booking type BOOKING.
    Assert.assertTrue(pricingStrategy instanceof TicketChangerStandAloneInformativePricingStrategy);
  }

  /**
   * Check test PnrItineraryAndBook pricing strategy instance
   * 
   * @param pricingStrategy
   */
  private void checkPnrItineraryAndBookPricingStrategy(PricingStrategyInterface pricingStrategy) {
    // Expected for partial pricing with full TPCBRQ and for PNR pricing with a PTC discount per
    // segment.
    Assert.assertTrue(pricingStrategy instanceof PnrItineraryAndBookPricingStrategy);
  }

  /**
   * Check backend reprice and book pricing strategy instance
   * 
   * @param pricingStrategy
   */
  private void checkBackendRepriceAndBookStrategy(PricingStrategyInterface pricingStrategy) {
    // Expected only for the on hold confirmation flow with SITE_BACKEND_REPRICE_OPTS on.
    Assert.assertTrue(pricingStrategy instanceof BackendRepriceAndBookStrategy);
  }

}
