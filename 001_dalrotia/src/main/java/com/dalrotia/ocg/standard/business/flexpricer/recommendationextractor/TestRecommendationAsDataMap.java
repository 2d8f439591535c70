/*
 * Tests for RecommendationAsDataMap, which turns a fare shopper's recommendation into nested
 * DataMap and DataList structures. Before each test, setUp stubs CurrencyFormatFactory statically
 * and builds a mock FlexPricer context. It also builds a MockFareShopper holding one upsell
 * proposal, a recommendation DataMap naming two flights, and the builder under test from all of
 * these. Each test then calls one builder method, sometimes after first adding promotions or
 * traveller groups to the shared fare shopper, and asserts on the map that method fills. The mock
 * context must exist before createDataMapBuilderContext runs, because that helper reads the
 * context's currency format.
 */
package com.dalrotia.ocg.standard.business.flexpricer.recommendationextractor;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Cabin;
import com.dalrotia.ocg.standard.business.farecommon.entity.CommercialFareFamily;
import com.dalrotia.ocg.standard.business.farecommon.entity.CommercialFareFamilySet;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.Fee;
import com.dalrotia.ocg.standard.business.farecommon.entity.Miles;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesOption;
import com.dalrotia.ocg.standard.business.farecommon.entity.MockFareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.PromotionFares;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerInfo;
import com.dalrotia.ocg.standard.business.farecommon.util.CurrencyFormatFactory;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerProperties;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerDataMapBuilderContext;
import com.dalrotia.ocg.standard.business.flexpricer.context.MockFlexPricerContext;
import com.dalrotia.ocg.standard.business.flexpricer.factory.FlexPricerDataMapBuilderFactory;
import com.dalrotia.ocg.standard.business.flexpricer.recommendationextractor.RecommendationAsDataMap.ListFareClass;
import com.dalrotia.ocg.standard.util.CurrencyFormat;
import com.dalrotia.ocg.standard.util.toolsManager.MockLocalToGMTDateService;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.Mockito;
import org.powermock.api.mockito.PowerMockito;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.core.classloader.annotations.SuppressStaticInitializationFor;
import org.powermock.modules.junit4.PowerMockRunner;

/**
 * The Class TestRecommendationAsDataMap.
 */
@RunWith(PowerMockRunner.class)
@SuppressStaticInitializationFor({"com.dalrotia.ocg.standard.business.flexpricer.FlexPricerProperties",
    "com.dalrotia.ocg.standard.business.farecommon.util.CurrencyFormatFactory"})
@PrepareForTest({CurrencyFormatFactory.class, FlexPricerProperties.class})
public class TestRecommendationAsDataMap extends ExtendedTestCase {

  /** The m_mock flex pricer context. */
  MockFlexPricerContext m_mockFlexPricerContext;
  /** The ticket segment data. */
  TicketSegmentData m_mockTicketSegmentData;
  // Builder under test, rebuilt by setUp before every test, so changes one test makes to it never
  // reach another test.
  RecommendationAsDataMap m_mockRecommendationAsDataMap;
  // The same fare shopper instance is handed to the builder's constructor, so promotions and
  // traveller groups that tests add later are placed on the object the builder was given.
  MockFareShopper m_mockFareShopper;

  /**
   * Sets up the test fixture.
   * 
   * @throws Exception the exception
   * @see com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase#setUp()
   */
  @Override
  @Before
  public void setUp() throws Exception {
    // The static mock has to be installed before the stub below and before any code asks the
    // factory for a format; afterwards every SiteContext gets the fixed "0.00" pattern.
    PowerMockito.mockStatic(CurrencyFormatFactory.class);
    CurrencyFormat cf = new CurrencyFormat("0.00");
    PowerMockito.when(CurrencyFormatFactory.getCurrencyFormatInstance(Mockito.any(SiteContext.class))).thenReturn(cf);

    // Created first because createDataMapBuilderContext, called while building the fixture, reads
    // this context's currency format through the field.
    m_mockFlexPricerContext = createMockFlexPricerContext();
    m_mockFareShopper = new MockFareShopper();

    // The "I" passed here and on the next line is what testBuildMethod and testInitializedData
    // later expect as PRICING_TYPE and getPricingType().
    m_mockFareShopper.createUpsellOneDayProposal("I");
    // Fills panel 0, the panel that both the builder and the fare family set below work on, with
    // recommendations and flights.
    m_mockFareShopper.addRecommendationsAndFlightsToPanel(m_mockFareShopper.getPanelAt(0), "I");

    // Code "CFF1" matches the second column of the SITE_COMMERCIAL_FARE_FAMILY row stubbed in
    // createMockFlexPricerContext, so the family can be mapped to cabin type id 9.
    CommercialFareFamilySet cffSet = new CommercialFareFamilySet();
    CommercialFareFamily cff = new CommercialFareFamily();
    cff.setCode("CFF1");
    cffSet.addCommercialFareFamily(cff);

    m_mockFareShopper.getPanelAt(0).getSearchInfo().addCommercialFareFamilySet(cffSet);

    // The builder receives the context, a builder context with a schedule-based flow signature,
    // the recommendation map and the fare shopper.
    m_mockRecommendationAsDataMap =
        new RecommendationAsDataMap(m_mockFlexPricerContext, createDataMapBuilderContext(), buildListReco(),
            m_mockFareShopper);

  }

  /*
   * Build a DataMap listRecommendation to used in the constructor RecommendationAsDataMap
   */
  private DataMap buildListReco() {
    // The outer map's only entry, LIST_RECOMMENDATION_ID, wraps the flight id list and the
    // recommendation id.
    DataMap recoDM = new DataMap();
    DataMap listReco = new DataMap();
    recoDM.add("LIST_RECOMMENDATION_ID", listReco);

    // Flight ids go in as 5 then 4; testBuildMethod expects two itinerary entries with flight 5
    // first, so both the count and the order matter here.
    DataList flights = new DataList();
    flights.add(new Integer(5));
    flights.add(new Integer(4));

    listReco.put("LIST_FLIGHT_ID", flights);
    // Recommendation id 1 selects which recommendation of the mock fare shopper the builder
    // converts.
    listReco.put("RECOMMENDATION_ID", new Integer(1));

    return recoDM;
  }

  /**
   * Test a simple build of Recommendation, check if some of the mandatory fields are filled.
   * 
   * @throws RemoteException
   */
  @Test
  public void testBuildMethod() throws FareBaseException, RemoteException {
    // build() returns the builder itself, and the finished map is then read from it.
    final DataMap recoDM = m_mockRecommendationAsDataMap.build().getRecommendationAsDataMap();

    Assert.assertEquals("R", recoDM.get("TRIP_TYPE"));
    Assert.assertEquals("I", recoDM.get("PRICING_TYPE"));
    Assert.assertEquals("SUCCESS", recoDM.get("TX_STATUS"));
    // Both codes are compared as boxed Integers, so a builder that stored them as another numeric
    // type would fail these asserts even with equal values.
    Assert.assertEquals(new Integer(20), recoDM.get("CREATION_MODE"));
    Assert.assertEquals(new Integer(9), recoDM.get("FARE_COMMAND"));
    Assert.assertNotNull(recoDM.get("LIST_PTC_DISCOUNT_CODE"));
    Assert.assertNotNull(recoDM.get("TYPE_OF_CORPORATE_FARE"));
    // Amount and tax are compared as Float objects; assertEquals on objects uses equals, so a
    // Double 400.0 would not match.
    Assert.assertEquals(new Float(400D), recoDM.get("TRIP_PRICE_AMOUNT"));
    Assert.assertEquals(new Float(100D), recoDM.get("TRIP_TAX"));
    Assert.assertNotNull(recoDM.get("FLOW_SIGNATURE"));
    Assert.assertNotNull(recoDM.get("LIST_ITINERARY"));
    Assert.assertNotNull(recoDM.get("TRIP_PRICE_CURRENCY"));

    // Two itinerary entries are expected, one for each flight id given in buildListReco.
    Assert.assertEquals(recoDM.getAsDataList("LIST_ITINERARY").size(), 2);

    final DataList itireraryDL = recoDM.getAsDataList("LIST_ITINERARY");
    final DataMap elementDM = itireraryDL.getFirstDataMap();
    final DataMap ele = elementDM.getDataMap("ELEMENT");
    // ITEM_ID is the entry's position, 0, while FLIGHT_ID carries the given flight id 5, so the
    // two are numbered independently.
    Assert.assertEquals(new Integer(0), ele.getInteger("ITEM_ID"));
    Assert.assertEquals(new Integer(5), ele.getInteger("FLIGHT_ID"));

    Assert.assertNotNull(ele.get("LIST_SEGMENT"));

    // Only the first segment of the first itinerary is inspected; further segments go unchecked.
    final DataMap segmentDM = ele.getAsDataList("LIST_SEGMENT").getFirstDataMap();

    Assert.assertTrue(segmentDM.containsKey("FLIGHT_NUMBER"));
    Assert.assertTrue(segmentDM.containsKey("AIRLINE"));
    Assert.assertTrue(segmentDM.containsKey("LIST_CABIN"));
    Assert.assertEquals(segmentDM.get("NUMBER_OF_STOPS"), new Integer(0));
    Assert.assertNotNull(segmentDM.get("E_LOCATION"));
    Assert.assertNotNull(segmentDM.get("B_LOCATION"));
    Assert.assertNotNull(segmentDM.get("B_DATE"));
    Assert.assertNotNull(segmentDM.get("E_DATE"));
    Assert.assertEquals(segmentDM.get("SEGMENT_ID"), new Integer(0));

  }

  @Test
  public void testInitializedData() {
    // Trip and pricing type are available straight after construction, without build() having run.
    Assert.assertEquals("R", m_mockRecommendationAsDataMap.getTripType());
    Assert.assertEquals("I", m_mockRecommendationAsDataMap.getPricingType());
  }

  @Test
  public void testCreateCabinMapwithBackEndCabin() {

    // A cabin code set on the segment should come back unchanged in the CABIN entry.
    String fakeBackEndCabin = "M";
    Cabin cabin = new Cabin(fakeBackEndCabin);
    TicketSegmentData m_mockTicketSegmentData = new TicketSegmentData();
    m_mockTicketSegmentData.setCabin(cabin);
    DataMap rbdMap = new DataMap();
    rbdMap.put("RBD", "X");
    DataList rbdList = new DataList();
    rbdList.add(rbdMap);
    DataMap cabinMap = new DataMap();
    // Called with false as its first argument and a single RBD entry "X".
    cabinMap = m_mockRecommendationAsDataMap.createCabinMap(false, m_mockTicketSegmentData, rbdList);
    // Ensure that we get a predefined Cabin String
    Assert.assertEquals("Cabin is not same as the one retrieved from the back end", cabinMap.get("CABIN").toString(),
        fakeBackEndCabin);
  }

  @Test
  public void testCreateCabinMapwithoutBackEndCabin() {
    // No cabin is set on this segment, yet CABIN is still expected to be "M", the same string the
    // previous test gets from an explicit back-end cabin.
    TicketSegmentData m_mockTicketSegmentData = new TicketSegmentData();
    DataMap rbdMap = new DataMap();
    rbdMap.put("RBD", "X");
    DataList rbdList = new DataList();
    rbdList.add(rbdMap);
    DataMap cabinMap = new DataMap();
    cabinMap = m_mockRecommendationAsDataMap.createCabinMap(false, m_mockTicketSegmentData, rbdList);
    // Ensure that we get a predefined Cabin String
    Assert.assertEquals("Cabin is not set as MIXED_CABIN", cabinMap.get("CABIN").toString(), "M".toString());
  }

  @Test
  public void testCreateListPromotionInfo() {
    // buildListPromotionInformation returns the map it filled, and the result is reassigned here.
    DataMap recoAsDataMap = new DataMap();
    PromotionFares promoFares = new PromotionFares("CODE", "123456", "message");

    m_mockFareShopper.addPromotionInformation(promoFares);

    recoAsDataMap = m_mockRecommendationAsDataMap.buildListPromotionInformation(recoAsDataMap);

    // If the list is empty the loop below checks nothing, so only the containsKey assert guards
    // that a promotion was written.
    DataList listPromoInfo = recoAsDataMap.getAsDataList("LIST_PROMOTION_INFO");
    assertTrue("New LIST_PROMOTION_INFO", recoAsDataMap.containsKey("LIST_PROMOTION_INFO"));
    for (int index = 0; index < listPromoInfo.size(); index++) {
      DataMap promoInfo = listPromoInfo.getDataMapAt(index);
      assertTrue("There a promotion code", promoInfo.containsKey("PROMOTION"));
      assertTrue("There a valid promotion code",
          promoInfo.getDataMap("PROMOTION").getString("CODE").equals("CODE"));
      assertTrue(
          "There a promotion fares with corpo code",
          promoInfo.getDataMap("PROMOTION_FARES").getDataMap("CORPORATE").getString("CODE")
              .equals("123456"));
      assertTrue(
          "There a promotion fares with message",
          promoInfo.getDataMap("PROMOTION_FARES").getDataMap("MESSAGE").getString("TEXT")
              .equals("message"));
    }
  }

  @Test
  public void testSetPromotionToBeApplied() {
    // The recommendation carries the same promotion object that was added to the fare shopper, so
    // the builder can match it when selecting the promotion to apply.
    PromotionFares promoFares = new PromotionFares("CODE", "123456", "message");

    m_mockFareShopper.addPromotionInformation(promoFares);
    Recommendation reco = new Recommendation();
    reco.setPromotionInfo(promoFares);
    m_mockRecommendationAsDataMap.setPromotionToBeApplied(reco);

    Iterator itPromo = m_mockFareShopper.getPromotionInformationIterator();
    PromotionFares promo;
    // Checks only that the promotions still present are non-null; if the builder removed all of
    // them the loop runs zero times and the test passes.
    while (itPromo.hasNext()) {
      promo = (PromotionFares) itPromo.next();
      assertTrue("FareShopper has promotion left", promo != null);
    }

  }

  // Two promotions are registered but the recommendation applies only the first, whose corporate
  // code 123456 is also in the set along with the unmatched 789456; the test expects a non-empty
  // LIST_CORPORATE_NUMBER.
  @Test
  public void testPutCorporateNumberDataList() {
    DataMap recoAsDM = new DataMap();
    PromotionFares promoFares = new PromotionFares("CODE", "123456", "message");

    m_mockFareShopper.addPromotionInformation(promoFares);
    m_mockFareShopper.addPromotionInformation(new PromotionFares("CODE1", "000000", "message"));
    Recommendation reco = new Recommendation();
    reco.setPromotionInfo(promoFares);
    Set<String> corporateNumbersSet = new HashSet<String>();
    corporateNumbersSet.add("123456");
    corporateNumbersSet.add("789456");
    m_mockRecommendationAsDataMap.setPromotionToBeApplied(reco);

    m_mockRecommendationAsDataMap.putCorporateNumberDataList(recoAsDM, corporateNumbersSet);

    assertTrue("Corporate Code left in the list",
        !recoAsDM.getAsDataList("LIST_CORPORATE_NUMBER").isEmpty());
  }

  // The recommendation has no promotion and the fare type is 4; the only corporate number, 123456,
  // belongs to an unapplied promotion, and the list is expected to end up empty.
  @Test
  public void testPutCorporateNumberDataListWithoutPromotion() {

    DataMap recoAsDM = new DataMap();
    PromotionFares promoFares = new PromotionFares("CODE", "123456", "message");

    m_mockFareShopper.addPromotionInformation(promoFares);
    FareOptions fareOptions = new FareOptions();
    fareOptions.setTypeOfFare(4);
    TravellerGroup travellerGroup = new TravellerGroup();
    travellerGroup.setFareOptions(fareOptions);
    m_mockFareShopper.setTravellerGroup(travellerGroup);

    Recommendation reco = new Recommendation();
    Set<String> corporateNumbersSet = new HashSet<String>();
    corporateNumbersSet.add("123456");

    m_mockRecommendationAsDataMap.setPromotionToBeApplied(reco);

    m_mockRecommendationAsDataMap.putCorporateNumberDataList(recoAsDM, corporateNumbersSet);

    assertTrue("No Corporate Code left in the list",
        recoAsDM.getAsDataList("LIST_CORPORATE_NUMBER").isEmpty());
  }

  // Two fare classes share both indexes 0,0 but differ in code, each with two travellers; the
  // result should have two entries, one per ListFareClass rather than one per traveller.
  @Test
  public void testPutListFareClassDataMap() {
    TravellerInfo ti1 = new TravellerInfo();
    NonInfant t1 = new NonInfant();
    t1.setTravellerId(1);
    ti1.setTraveller(t1);
    TravellerInfo ti2 = new TravellerInfo();
    NonInfant t2 = new NonInfant();
    t2.setTravellerId(2);
    ti2.setTraveller(t2);
    List<TravellerInfo> travellers1 = new ArrayList<TravellerInfo>();
    travellers1.add(ti1);
    travellers1.add(ti2);

    TravellerInfo ti3 = new TravellerInfo();
    NonInfant t3 = new NonInfant();
    t3.setTravellerId(3);
    ti3.setTraveller(t3);
    TravellerInfo ti4 = new TravellerInfo();
    NonInfant t4 = new NonInfant();
    t4.setTravellerId(4);
    ti4.setTraveller(t4);
    List<TravellerInfo> travellers2 = new ArrayList<TravellerInfo>();
    travellers2.add(ti3);
    travellers2.add(ti4);

    List<ListFareClass> fareClasses = new ArrayList<ListFareClass>();

    // ListFareClass is an inner class, so each instance has to be created through an existing
    // builder object.
    ListFareClass lfc1 = m_mockRecommendationAsDataMap.new ListFareClass(0, 0, "fc1", true, travellers1);
    ListFareClass lfc2 = m_mockRecommendationAsDataMap.new ListFareClass(0, 0, "fc2", true, travellers2);
    fareClasses.add(lfc1);
    fareClasses.add(lfc2);

    DataList fareClassDataList = new DataList();
    m_mockRecommendationAsDataMap.putListFareClassDataMap(fareClasses, fareClassDataList);
    Assert.assertTrue(fareClassDataList.size() == 2);
  }

  // Builds a recommendation whose amount, one PnrTickets and one Ticket each hold their own clone
  // of the same Amount, plus a converted-miles option of the given quantity.
  Recommendation createRecommendation(int p_iD, double p_amount, double p_taxes, int convertedMiles) {
    Recommendation recommendation = new Recommendation();
    Amount amount = new Amount(p_amount, p_taxes, false);
    recommendation.setAmount(amount);
    Miles miles = new Miles();
    MilesOption milesOption = new MilesOption();
    milesOption.setQuantity(convertedMiles);
    miles.setConvertedCashMiles(milesOption);
    recommendation.getAmount().setMiles(miles);
    recommendation.setId(p_iD);
    PnrTickets pnrTickets = new PnrTickets();
    pnrTickets.setAmount((Amount) amount.clone());

    Ticket ticket = new Ticket();
    ticket.setAmount((Amount) amount.clone());
    // The ticket list is created with capacity 1 before the single ticket is added; the PnrTickets
    // list on the recommendation is prepared the same way below.
    pnrTickets.createListTickets(1);
    pnrTickets.addTicket(ticket);

    recommendation.createPnrTickets(1);

    recommendation.addPnrTickets(pnrTickets);

    return recommendation;
  }

  // Unlike createDataMapBuilderContext, this variant also writes its flow signature into
  // m_mockFlexPricerContext, so calling it changes the shared context for the rest of the test.
  public FlexPricerDataMapBuilderContext createDataMapBuilderContextAnySeatOWC() {
    // A family-pricer rebooking flow with a null fourth argument, later given the any-seat and
    // one-way-combinable features.
    final FlowSignature m_mockFlowSignature =
        new FlowSignature(FlowSignature.TRANSACTION_FARING, FlowSignature.INITIAL_PRODUCT_FAMILYPRICER,
            FlowSignature.BOOKING_TYPE_REBOOKING, null);
    m_mockFlowSignature.addFeature(FlowSignature.FEATURE_ANY_SEAT);
    m_mockFlowSignature.addFeature(FlowSignature.FEATURE_ONE_WAY_COMBINABLE);
    m_mockFlexPricerContext.setFlowSignature(m_mockFlowSignature);

    final CurrencyFormat currencyFormat = m_mockFlexPricerContext.getCurrencyFormat();

    return new FlexPricerDataMapBuilderContext(new Settings(), currencyFormat, new FlexPricerDataMapBuilderFactory(),
            new MockLocalToGMTDateService(), m_mockFlowSignature);
  }

  /**
   * Creates the mock flex pricer context.
   * 
   * @return the mock flex pricer context
   */
  private MockFlexPricerContext createMockFlexPricerContext() {
    // Turns on the FlexPricer flow and stubs one stored procedure and one site parameter on the
    // site context.
    final MockFlexPricerContext context = new MockFlexPricerContext("XDEF", "GB");
    // Set flexPricer flow
    context.settings().setFlexPricerFlow(true);
    final MockSiteContext mockSiteContext = (MockSiteContext) context.getSiteContext();
    // Add DL to mock StoredProcedure SITE_COMMERCIAL_FARE_FAMILY
    final DataList cffToCabinTypeIdDL = new DataList();
    // Each row of the stubbed result has the cabin type id as a string first and the fare family
    // code second; here that is "9" and "CFF1".
    final int cabinTypeIDResult = 9;
    final DataList cffDL = new DataList();
    cffDL.add(new Integer(cabinTypeIDResult).toString());
    cffDL.add("CFF1");

    cffToCabinTypeIdDL.add(cffDL);

    // The mock site context returns this list whenever SITE_COMMERCIAL_FARE_FAMILY is queried.
    mockSiteContext.putStoreProc("SITE_COMMERCIAL_FARE_FAMILY", cffToCabinTypeIdDL);

    // Set to false, which keeps the fixture on whatever the builder does when this site parameter
    // is off.
    mockSiteContext.putParameter("SITE_FP_ELEM_LEV_FF_DISP", false);
    return context;
  }

  /**
   * Creates the data map builder context.
   * 
   * @return the flex pricer data map builder context
   */
  public FlexPricerDataMapBuilderContext createDataMapBuilderContext() {
    // Schedule-based rebooking flow with an empty feature list; this is the signature the
    // fixture's builder is constructed with.
    final FlowSignature m_mockFlowSignature =
        new FlowSignature(FlowSignature.TRANSACTION_FARING, FlowSignature.INITIAL_PRODUCT_SCHEDULE,
            FlowSignature.BOOKING_TYPE_REBOOKING, new DataList());

    final CurrencyFormat currencyFormat = m_mockFlexPricerContext.getCurrencyFormat();

    return new FlexPricerDataMapBuilderContext(new Settings(), currencyFormat, new FlexPricerDataMapBuilderFactory(),
            new MockLocalToGMTDateService(), m_mockFlowSignature);
  }

  @Test
  public void testGetListFareClassToUpdate() {
    TravellerInfo ti1 = new TravellerInfo();
    NonInfant t1 = new NonInfant();
    t1.setTravellerId(1);
    ti1.setTraveller(t1);
    TravellerInfo ti2 = new TravellerInfo();
    NonInfant t2 = new NonInfant();
    t2.setTravellerId(2);
    ti2.setTraveller(t2);
    List<TravellerInfo> travellers1 = new ArrayList<TravellerInfo>();
    travellers1.add(ti1);
    travellers1.add(ti2);

    TravellerInfo ti3 = new TravellerInfo();
    NonInfant t3 = new NonInfant();
    t3.setTravellerId(3);
    ti3.setTraveller(t3);
    TravellerInfo ti4 = new TravellerInfo();
    NonInfant t4 = new NonInfant();
    t4.setTravellerId(4);
    ti4.setTraveller(t4);
    List<TravellerInfo> travellers2 = new ArrayList<TravellerInfo>();
    travellers2.add(ti3);
    travellers2.add(ti4);

    List<ListFareClass> fareClasses = new ArrayList<ListFareClass>();

    ListFareClass lfc1 = m_mockRecommendationAsDataMap.new ListFareClass(0, 0, "fc1", true, travellers1);
    ListFareClass lfc2 = m_mockRecommendationAsDataMap.new ListFareClass(0, 0, "fc2", true, travellers2);
    fareClasses.add(lfc1);
    fareClasses.add(lfc2);

    // Lookup matches on both indexes, the fare class code and the flag; "fc1" finds the first
    // entry, while "fc3" matches nothing and null is returned.
    ListFareClass lfcToCheck = m_mockRecommendationAsDataMap.getListFareClassToUpdate(fareClasses, 0, 0, "fc1", true);
    Assert.assertNotNull(lfcToCheck);

    ListFareClass lfcToCheck2 = m_mockRecommendationAsDataMap.getListFareClassToUpdate(fareClasses, 0, 0, "fc3", true);
    Assert.assertNull(lfcToCheck2);

  }

  @Test
  public void testBuildCardFeesDataList() {
    final Recommendation recommendation = new Recommendation();
    // A Selection built from three nulls is enough here, since the test only attaches a
    // recommendation to it.
    Selection m_selection = new Selection(null, null, null);
    DataMap m_recommendationMap = new DataMap();
    Amount mAmount = new Amount();
    // Two fees, with type ids 18 and 19 named DCMAXFEES and DCMINFEES, each with one value at
    // index 0 (38.50 and 10.50).
    Fee fee = new Fee(18);
    fee.addValue(38.50F, 0);
    fee.getType().setName("DCMAXFEES");
    Fee fee2 = new Fee(19);
    fee2.addValue(10.50F, 0);
    fee2.getType().setName("DCMINFEES");
    mAmount.addFee(fee);
    mAmount.addFee(fee2);
    recommendation.setAmount(mAmount);
    m_selection.setRecommendation(recommendation);
    // Writes into the map passed in rather than returning a new one.
    m_mockRecommendationAsDataMap.buildCardFeesDataList(m_selection, m_recommendationMap);

    // Only the presence of LIST_FEE is asserted; the number of fees and their values are not
    // checked.
    Assert.assertTrue(m_recommendationMap.containsKey("LIST_FEE"));
  }
}
