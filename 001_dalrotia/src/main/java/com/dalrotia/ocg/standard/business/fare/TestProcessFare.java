/*
 * Exercises ProcessFare through fare-request preprocessing, the all-inclusive configuration check,
 * promotion list building and service enlistment. Each test starts from setUp, which gives it a
 * fresh ProcessFare and a MockFareContext holding a MockSiteContext. The hybrid-carrier tests swap
 * in an anonymous subclass that judges hybrid status by carrier code alone, pass XML fixtures
 * through preProcessDataMapIn, and read the indicator back by XPath from the request they changed.
 * The enlistment tests build a flow signature from an in-memory FLOW_SIGNATURE map and wrap it,
 * with a customised Settings, in a FareContext. They then call enlistServices and inspect the
 * post-processing service map, keyed by fully qualified service class names.
 */
package com.dalrotia.ocg.standard.business.fare;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.service.BusinessPostProcessingService;
import com.dalrotia.ocg.standard.util.fare.extern.FlowSignatureConverter;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.TransformationException;

import java.io.IOException;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit4.PowerMockRunner;

/**
 * The Class TestProcessFare.
 */
@RunWith(PowerMockRunner.class)
@PrepareForTest(ProcessFare.class)
public class TestProcessFare extends ExtendedTestCase
{
  /**
   * Location where preProcessDataMapIn places the hybrid marker; the tests read it with
   * getByXPath, passing true as the second argument, and get null when it is absent.
   */
  private static final String XPATH_HYBRID_CARRIER_INDICATOR = "/LIST_PRICING_OPTIONS/HYBRID_CARRIER_OPTION";

  /**
   * Recreated in setUp for every test, so a site parameter put in one test does not carry over to
   * the next.
   */
  private MockFareContext m_mockFareCxt;

  /**
   * Default instance using the real hybrid check; some tests replace it with
   * getMockedProcessFare().
   */
  private ProcessFare m_processFare;

  @Override
  public void setUp() throws Exception
  {
    super.setUp();

    // The site context is attached to the fare context so tests can fetch it with getSiteContext()
    // and cast it back to MockSiteContext to set parameters.
    m_mockFareCxt = new MockFareContext();
    m_processFare = new ProcessFare();
    MockSiteContext context = new MockSiteContext();
    m_mockFareCxt.setSiteContext(context);
  }

  @Override
  public void tearDown() throws Exception
  {
    super.tearDown();
    m_mockFareCxt = null;
    m_processFare = null;
  }

  /**
   * Returns an anonymous ProcessFare whose hybrid check ignores the site context and returns true
   * only for carrier "4U". This makes the outcome depend only on the carriers in each fixture
   * file.
   */
  protected ProcessFare getMockedProcessFare() throws Exception
  {
    return new ProcessFare()
    {
      @Override
      protected boolean checkIfTheCarrierIsHybrid(final String carrier,
                                                  final SiteContext sitecontext)
      {
        if (carrier.equals("4U"))
        {
          return true;
        }
        else
        {
          // otherwise return false
          return false;
        }
      }
    };
  }

  /**
   * Tests to check if the the HYBRID_CARRIER indicator is added correctly.
   *
   * @throws Exception
   *           the exception
   */
  public void testShouldAddHybridCarrierInformation() throws Exception
  {
    m_processFare = getMockedProcessFare();
    MockSiteContext context = (MockSiteContext) m_mockFareCxt.getSiteContext();
    FlowSignature flowSignature = createAFlowSignature();
    DataMap fareRequest = readDataMapFromXmlPackageFile("FareRequestHybridCarrier1.xml");

    // preProcessDataMapIn changes fareRequest in place, so the same map is queried right
    // afterwards for the indicator.
    m_processFare.preProcessDataMapIn(fareRequest, context, flowSignature);

    String hybridCarrierIndicator = (String) fareRequest.getByXPath(
        XPATH_HYBRID_CARRIER_INDICATOR, true);
    assertNotNull(hybridCarrierIndicator);
    assertEquals("HYBRID_CARRIER", hybridCarrierIndicator);

    // The second fixture reuses the same processor and flow signature, so one override covers both
    // positive cases.
    fareRequest = readDataMapFromXmlPackageFile("FareRequestHybridCarrier3.xml");

    m_processFare.preProcessDataMapIn(fareRequest, context, flowSignature);

    hybridCarrierIndicator = (String) fareRequest.getByXPath(
        XPATH_HYBRID_CARRIER_INDICATOR, true);
    assertNotNull(hybridCarrierIndicator);
    assertEquals("HYBRID_CARRIER", hybridCarrierIndicator);
  }

  /**
   * Tests to check that the HYBRID_CARRIER indicator is not added.
   *
   * @throws Exception
   *           the exception
   */
  public void testShouldNotAddHybridCarrierInformation() throws Exception
  {
    // Fixtures 2, 4 and 5 run through the same "4U"-only override, and each must come out with no
    // indicator at the XPath.
    m_processFare = getMockedProcessFare();
    MockSiteContext context = (MockSiteContext) m_mockFareCxt.getSiteContext();
    FlowSignature flowSignature = createAFlowSignature();
    DataMap fareRequest = readDataMapFromXmlPackageFile("FareRequestHybridCarrier2.xml");

    m_processFare.preProcessDataMapIn(fareRequest, context, flowSignature);
    // hybrid indicator shouldn't be added
    String hybridCarrierIndicator = (String) fareRequest.getByXPath(
        XPATH_HYBRID_CARRIER_INDICATOR, true);
    assertNull(hybridCarrierIndicator);

    fareRequest = readDataMapFromXmlPackageFile("FareRequestHybridCarrier4.xml");
    m_processFare.preProcessDataMapIn(fareRequest, context, flowSignature);
    // hybrid indicator shouldn't be added
    hybridCarrierIndicator = (String) fareRequest.getByXPath(
        XPATH_HYBRID_CARRIER_INDICATOR, true);
    assertNull(hybridCarrierIndicator);

    fareRequest = readDataMapFromXmlPackageFile("FareRequestHybridCarrier5.xml");
    m_processFare.preProcessDataMapIn(fareRequest, context, flowSignature);
    // hybrid indicator shouldn't be added
    hybridCarrierIndicator = (String) fareRequest.getByXPath(
        XPATH_HYBRID_CARRIER_INDICATOR, true);
    assertNull(hybridCarrierIndicator);
  }

  /**
   * Tests to check that an existing HYBRID_CARRIER indicator is not modified.
   *
   * @throws Exception
   *           the exception
   */
  public void testShouldNotModifyHybridCarrierInformation()
                                                           throws TransformationException,
                                                           IOException
  {
    // Uses the unoverridden ProcessFare from setUp, so the real checkIfTheCarrierIsHybrid decides
    // here.
    MockSiteContext context = (MockSiteContext) m_mockFareCxt.getSiteContext();
    FlowSignature flowSignature = createAFlowSignature();
    DataMap fareRequest = readDataMapFromXmlPackageFile("FareRequestHybridCarrier6.xml");
    // Fixture 6 is read before preprocessing, so the comparison checks that an indicator already
    // present in the file survives unchanged.
    String hybridCarrierIndicatorBefore = (String) fareRequest.getByXPath(
        XPATH_HYBRID_CARRIER_INDICATOR, true);

    m_processFare.preProcessDataMapIn(fareRequest, context, flowSignature);
    String hybridCarrierIndicatorAfter = (String) fareRequest.getByXPath(
        XPATH_HYBRID_CARRIER_INDICATOR, true);

    assertEquals(hybridCarrierIndicatorBefore, hybridCarrierIndicatorAfter);

    fareRequest = readDataMapFromXmlPackageFile("FareRequestHybridCarrier7.xml");
    // Fixture 7 is preprocessed once before the "before" value is read and once more after, so
    // this half checks that a second pass leaves the first pass's result unchanged.
    m_processFare.preProcessDataMapIn(fareRequest, context, flowSignature);
    hybridCarrierIndicatorBefore = (String) fareRequest.getByXPath(
        XPATH_HYBRID_CARRIER_INDICATOR, true);

    m_processFare.preProcessDataMapIn(fareRequest, context, flowSignature);
    hybridCarrierIndicatorAfter = (String) fareRequest.getByXPath(
        XPATH_HYBRID_CARRIER_INDICATOR, true);

    assertEquals(hybridCarrierIndicatorBefore, hybridCarrierIndicatorAfter);
  }

  /**
   * @return flowSignature object
   */
  private FlowSignature createAFlowSignature()
  {
    // Builds a request map {FLOW_SIGNATURE: {INITIAL_PRODUCT: 1, TRANSACTION: 1, BOOKING_TYPE: 0}}
    // with no LIST_FEATURE and converts it through FlowSignatureConverter. The enlistment tests
    // below repeat the same steps inline.
    DataMap flowSignatureDataMap = new DataMap();
    flowSignatureDataMap.put("INITIAL_PRODUCT",
                             new Integer(1));
    flowSignatureDataMap.put("TRANSACTION",
                             new Integer(1));
    flowSignatureDataMap.put("BOOKING_TYPE",
                             new Integer(0));
    HashMap<String, DataMap> flowSignatureMap = new HashMap<String, DataMap>();
    flowSignatureMap.put("FLOW_SIGNATURE", flowSignatureDataMap);
    DataMap request = new DataMap(flowSignatureMap);
    return FlowSignatureConverter.fetchFlowSignature(request);
  }

  /**
   * Test check config all inclusive.
   */
  public void testCheckConfigAllInclusive()
  {
    try
    {
      MockSiteContext context = (MockSiteContext) m_mockFareCxt.getSiteContext();
      // With SITE_ALLOW_TAX_IN_MILES set to true, a FareFunctionalException raised by the check
      // must carry NO_ALL_INCLUSIVE_WITH_INTERACTIVE_IRU, module 7 and event case DATACHECK. If no
      // exception is thrown at all, the test passes without running these assertions.
      context.putParameter("SITE_ALLOW_TAX_IN_MILES",
                           Boolean.TRUE);
      m_processFare.checkConfigAllInclusive(m_mockFareCxt);
    }
    catch (FareFunctionalException e)
    {
      assertEquals(FareMessages.NO_ALL_INCLUSIVE_WITH_INTERACTIVE_IRU,
                   e.getErrorId());
      assertEquals(7,
                   e.getEventLogItem().getModule());
      assertEquals("DATACHECK",
                   e.getEventLogItem().getEventCase());
    }
    catch (FareBaseException e)
    {
      fail("A FareFunctionalException should have been thrown");
    }

  }

  /**
   * Test create promotion information list.
   */
  public void testCreatePromotionInformatioList()
  {
    TripList tripList = new TripList();
    DataMap mockFareRequest = new DataMap();
    // createPromotionInformationList takes its input from the LIST_PROMOTION_INFO entry of the
    // request. The assertion only checks that the trip list reports promotion information, not the
    // content that was copied.
    mockFareRequest.put("LIST_PROMOTION_INFO",
                        createListPromotionInfo());
    m_processFare.createPromotionInformationList(mockFareRequest,
                                                 tripList);
    assertTrue("Promotion inormation list created in the triop list.",
               tripList.hasPromotionInformation());
  }

  /**
   * Creates the list promotion info.
   *
   * @return the data list
   */
  private Object createListPromotionInfo()
  {
    // Builds a one-element list whose entry has PROMOTION/CODE, plus PROMOTION_FARES holding a
    // CORPORATE code and an informational MESSAGE with TYPE and TEXT.
    DataList listPromotionInfo = new DataList();

    DataMap promotionCode = new DataMap();
    promotionCode.put("CODE",
                      "CODE");

    DataMap promotionInfoDM = new DataMap();
    promotionInfoDM.put("PROMOTION",
                        promotionCode);

    DataMap promoFaresContent = new DataMap();
    DataMap corporateCode = new DataMap();
    corporateCode.put("CODE",
                      "123456");
    promoFaresContent.put("CORPORATE",
                          corporateCode);

    DataMap messageContent = new DataMap();
    messageContent.put("TYPE",
                       "I");
    messageContent.put("TEXT",
                       "MESSAGE");
    promoFaresContent.put("MESSAGE",
                          messageContent);

    promotionInfoDM.put("PROMOTION_FARES",
                        promoFaresContent);

    listPromotionInfo.add(promotionInfoDM);
    return listPromotionInfo;
  }

  /**
   * Test enlist common faring services awd calendar.
   *
   * @throws Exception
   *           the exception
   */
  public void testEnlistCommonFaringServices_AwdCalendar() throws Exception
  {

    MockProcessFare mockProcessFare = new MockProcessFare();

    // The anonymous Settings forces validateUserMilesForRedemption to true, which each enlistment
    // test relies on when it expects UserMilesValidationService to be registered.
    Settings settings = new Settings()
    {
      @Override
      public boolean validateUserMilesForRedemption()
      {
        return true;
      }
    };
    settings.setATCUpgradeFlow(false);
    // Here the award flow is on. The EBMS and FB tests turn it off and select the redemption mode
    // through getFareRedemtionMode instead.
    settings.setAwardFlow(true);
    DataMap flowSignatureDataMap = new DataMap();
    flowSignatureDataMap.put("INITIAL_PRODUCT",
                             new Integer(1));
    flowSignatureDataMap.put("TRANSACTION",
                             new Integer(1));
    flowSignatureDataMap.put("BOOKING_TYPE",
                             new Integer(0));
    HashMap<String, DataMap> flowSignatureMap = new HashMap<String, DataMap>();
    flowSignatureMap.put("FLOW_SIGNATURE", flowSignatureDataMap);
    DataMap request = new DataMap(flowSignatureMap);
    FlowSignature flowSignature = FlowSignatureConverter.fetchFlowSignature(request);

    // FareContext receives the -1 value and null in several slots, so enlistServices must reach
    // everything it needs through the site context, settings and flow signature.
    FareContext fareContext = new FareContext(new MockSiteContext(), null,
        settings, -1, null, null, flowSignature);
    mockProcessFare.setFareContext(fareContext);
    mockProcessFare.enlistServices(request);
    // Expects feature 1 in the flow signature after enlisting with the award flow on. The EBMS
    // test below, with the award flow off, expects it to be absent.
    assertTrue(fareContext.getFlowSignature()
        .containsFeature(Integer.valueOf(1)));
    // The map is looked up on the class two levels above MockProcessFare. The TAM test climbs one
    // more level because its anonymous subclass adds a level.
    Class<?> pClass = mockProcessFare.getClass().getSuperclass().getSuperclass();
    HashMap<String, BusinessPostProcessingService> mapPostServices = mockProcessFare.getMapPostServices(pClass);
    // Registered services are keyed by their fully qualified class name, so renaming or moving a
    // service class changes the key checked here.
    assertTrue(mapPostServices.containsKey("com.dalrotia.ocg.standard.business.fare.services.award.UserMilesValidationService"));
  }

  /**
   * Test enlist common faring services awd calendar ebms.
   *
   * @throws Exception
   *           the exception
   */
  public void testEnlistCommonFaringServices_AwdCalendarEBMS() throws Exception
  {

    MockProcessFare mockProcessFare = new MockProcessFare();

    Settings settings = new Settings()
    {
      @Override
      public boolean validateUserMilesForRedemption()
      {
        return true;
      }

      @Override
      public String getFareRedemtionMode(final SiteContext siteContext)
      {
        // Redemption mode "EBMS" with the award flow off must add ItineraryMilesCostService next
        // to UserMilesValidationService.
        return "EBMS";
      }
    };
    settings.setATCUpgradeFlow(false);
    settings.setAwardFlow(false);
    DataMap flowSignatureDataMap = new DataMap();
    flowSignatureDataMap.put("INITIAL_PRODUCT",
                             new Integer(1));
    flowSignatureDataMap.put("TRANSACTION",
                             new Integer(1));
    flowSignatureDataMap.put("BOOKING_TYPE",
                             new Integer(0));
    HashMap<String, DataMap> flowSignatureMap = new HashMap<String, DataMap>();
    flowSignatureMap.put("FLOW_SIGNATURE", flowSignatureDataMap);
    DataMap request = new DataMap(flowSignatureMap);
    FlowSignature flowSignature = FlowSignatureConverter.fetchFlowSignature(request);

    FareContext fareContext = new FareContext(new MockSiteContext(), null,
        settings, -1, null, null, flowSignature);
    mockProcessFare.setFareContext(fareContext);
    mockProcessFare.enlistServices(request);
    assertFalse(fareContext.getFlowSignature()
        .containsFeature(Integer.valueOf(1)));
    Class<?> pClass = mockProcessFare.getClass().getSuperclass().getSuperclass();
    HashMap<String, BusinessPostProcessingService> mapPostServices = mockProcessFare.getMapPostServices(pClass);
    assertTrue(mapPostServices.containsKey("com.dalrotia.ocg.standard.business.fare.services.award.UserMilesValidationService"));
    assertTrue(mapPostServices.containsKey("com.dalrotia.ocg.standard.business.fare.services.award.ItineraryMilesCostService"));
  }

  /**
   * Test enlist common faring services awd calendar fb.
   *
   * @throws Exception
   *           the exception
   */
  public void testEnlistCommonFaringServices_AwdCalendarFB() throws Exception
  {

    MockProcessFare mockProcessFare = new MockProcessFare();

    Settings settings = new Settings()
    {
      @Override
      public boolean validateUserMilesForRedemption()
      {
        return true;
      }

      @Override
      public String getFareRedemtionMode(final SiteContext siteContext)
      {
        // Redemption mode "FB" must add FareBasisMilesCalculationService next to
        // UserMilesValidationService.
        return "FB";
      }
    };
    settings.setATCUpgradeFlow(false);
    settings.setAwardFlow(false);
    DataMap flowSignatureDataMap = new DataMap();
    flowSignatureDataMap.put("INITIAL_PRODUCT",
                             new Integer(1));
    flowSignatureDataMap.put("TRANSACTION",
                             new Integer(1));
    flowSignatureDataMap.put("BOOKING_TYPE",
                             new Integer(0));
    HashMap<String, DataMap> flowSignatureMap = new HashMap<String, DataMap>();
    flowSignatureMap.put("FLOW_SIGNATURE", flowSignatureDataMap);
    DataMap request = new DataMap(flowSignatureMap);
    FlowSignature flowSignature = FlowSignatureConverter.fetchFlowSignature(request);

    FareContext fareContext = new FareContext(new MockSiteContext(), null,
        settings, -1, null, null, flowSignature);
    mockProcessFare.setFareContext(fareContext);
    mockProcessFare.enlistServices(request);

    Class<?> pClass = mockProcessFare.getClass().getSuperclass().getSuperclass();
    HashMap<String, BusinessPostProcessingService> mapPostServices = mockProcessFare.getMapPostServices(pClass);
    assertTrue(mapPostServices.containsKey("com.dalrotia.ocg.standard.business.fare.services.award.UserMilesValidationService"));
    assertTrue(mapPostServices.containsKey("com.dalrotia.ocg.standard.business.fare.services.award.FareBasisMilesCalculationService"));
  }

  @Test
  public void testEnlistCommonFaringServices_AwdCalendarTAM() throws Exception
  {
    MockSiteContext mockSiteContext = new MockSiteContext();
    // SITE_FAR_VALID_REDEM_COST is set to true on the same site context that is passed to both
    // MockProcessFare and FareContext, so both read one parameter set.
    mockSiteContext.putParameter("SITE_FAR_VALID_REDEM_COST", Boolean.TRUE);
    // The anonymous subclass turns off redemption cost display, and this level is why three
    // getSuperclass calls are needed below.
    MockProcessFare mockProcessFare = new MockProcessFare(mockSiteContext)
    {
      @Override
      protected boolean isRedemptionCostDisplayEnabled()
      {
        return false;
      }
    };

    Settings settings = new Settings()
    {
      @Override
      public boolean validateUserMilesForRedemption()
      {
        return true;
      }
    };
    settings.setATCUpgradeFlow(false);
    settings.setAwardFlow(false);
    final DataMap flowSignatureDataMap = new DataMap();
    flowSignatureDataMap.put("INITIAL_PRODUCT",
        new Integer(1));
    flowSignatureDataMap.put("TRANSACTION",
        new Integer(1));
    flowSignatureDataMap.put("BOOKING_TYPE",
        new Integer(0));
    // Adds LIST_FEATURE with codes 16 and 14 so that the converted flow signature carries those
    // features during enlistment.
    final DataMap dm1 = new DataMap();
    dm1.put("CODE", new Integer(16));
    final DataMap dm2 = new DataMap();
    dm2.put("CODE", new Integer(14));
    final DataList listFeature = new DataList(2);
    listFeature.add(dm1);
    listFeature.add(dm2);
    flowSignatureDataMap.put("LIST_FEATURE", listFeature);
    HashMap<String, DataMap> flowSignatureMap = new HashMap<String, DataMap>();
    flowSignatureMap.put("FLOW_SIGNATURE", flowSignatureDataMap);
    DataMap request = new DataMap(flowSignatureMap);
    FlowSignature flowSignature = FlowSignatureConverter.fetchFlowSignature(request);

    FareContext fareContext = new FareContext(mockSiteContext, null,
        settings, -1, null, null, flowSignature);
    mockProcessFare.setFareContext(fareContext);
    mockProcessFare.enlistServices(request);

    Class<?> pClass = mockProcessFare.getClass().getSuperclass().getSuperclass().getSuperclass();
    HashMap<String, BusinessPostProcessingService> mapPostServices = mockProcessFare.getMapPostServices(pClass);
    assertTrue(mapPostServices.containsKey("com.dalrotia.ocg.standard.business.fare.services.award.UserMilesValidationService"));
  }
}
