/*
 * Checks the builder that turns pricing command outputs into dictionary DataMaps for a fare
 * response. Each test fills a FareOptions, PricingCommandOutput or Trip, calls either one builder
 * method or the whole build, and then checks which keys appear in the resulting DataMap and what
 * values they hold. The only state shared between tests is the DataMapBuilderContext, which is
 * rebuilt before every test; one test changes its Settings. The private helpers assemble the
 * fixture data. One builds a Trip whose elements, segments and ticket segment data follow a row
 * table. Another fills a FareOptions by array position, and a third attaches two per-traveller,
 * per-segment discount options.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.CustomerSegmentAssociation;
import com.dalrotia.ocg.objectmodel.common.journey.ServiceSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscount;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscountTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.DiscountCustomerSegmentOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerSegmentOption;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.PricingCommandOutput;
import com.dalrotia.ocg.standard.business.farecommon.entity.RepriceOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.util.FareTools;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * Test case for {@link ListPricingCommandDataMapBuilder}.
 */
public class TestListPricingCommandDataMapBuilder {

  /**
   * Context passed to every builder call. It is recreated in setUp, so the Settings change made by
   * the on-hold repricing test cannot carry over into any other test.
   */
  private DataMapBuilderContext m_context = null;

  @Before
  public void setUp() {
    // Only a default Settings is supplied; the other two context constructor arguments are left
    // null for all these tests.
    m_context = new DataMapBuilderContext(new Settings(), null, null);
  }

  @Test
  public void testCheckTripBeforeBuildingCommandOutput() {
    TripList tripList = new TripList();
    // The returned value is discarded, so the call matters only for any state it leaves on
    // tripList before the check runs.
    tripList.getFareOptions(true);
    Trip emptyTrip = new Trip();

    // The trip starts with no pricing command outputs, and the assertions expect the check to give
    // it exactly one.
    ListPricingCommandDataMapBuilder.checkTripBeforeBuildingCommandOutput(tripList, emptyTrip, m_context);

    Assert.assertTrue(!emptyTrip.getListPricingCommandOutputs().isEmpty());
    Assert.assertEquals(1, emptyTrip.getListPricingCommandOutputs().size());
  }

  @Test
  public void testAddPricingCommandOutputsList() {
    // Each row is {elementId, segmentId, fareBasis, fareBreakPoint}. These rows give element 0
    // with segments 0 and 1 and element 1 with segments 2 and 3: four ticket segment data, of
    // which the first of each element is a fare break point.
    Trip trip = createTrip(new Object[][] { { 0, 0, "FBSEG1", Boolean.TRUE }, { 0, 1, "FBSEG2", Boolean.FALSE },
        { 1, 2, "FBSEG3", Boolean.TRUE }, { 1, 3, "FBSEG4", Boolean.FALSE } });

    // Positional fields, in order: published miles flag, award carrier, point of sale, point of
    // ticketing, type of fare, corporate numbers, corporate fare type, faring by fare class flag,
    // customer identifier, pricing options id, hybrid carrier flag.
    FareOptions commandFareOptions1 = createFareOptions(new Object[] { Boolean.TRUE, "JJ", "SAO", "RIO", 0,
        new String[] { "100000", "200000" }, 1, Boolean.TRUE, "00000IBMCNG", 1, Boolean.TRUE });
    PricingCommandOutput commandOutput1 = new PricingCommandOutput(commandFareOptions1, trip, "SUCCESS");

    FareOptions commandFareOptions2 = createFareOptions(new Object[] { Boolean.TRUE, "JJ", "SAO", "RIO", 0,
        new String[] { "100000", "200000" }, 1, Boolean.TRUE, "00000IBMCNG", 1, Boolean.TRUE });
    // The second output is built from identical options and the same trip and differs only in its
    // FAILURE status, so the two list entries can be told apart by status alone.
    PricingCommandOutput commandOutput2 = new PricingCommandOutput(commandFareOptions2, trip, "FAILURE");

    // Initialise data list in Trip
    trip.getListPricingCommandOutputs().add(commandOutput1);
    // The outputs are appended in this order, and the assertions below expect the built list to
    // keep it: index 0 SUCCESS, index 1 FAILURE.
    trip.getListPricingCommandOutputs().add(commandOutput2);

    DataMap fareResponse = new DataMap();
    // This method writes into the given fareResponse in place rather than returning a new map,
    // which is why the map is created empty beforehand.
    ListPricingCommandDataMapBuilder.buildListPricingCommandOutputs(fareResponse, trip, m_context);

    // Check LIST_PRICING_OPTIONS DataList
    Assert.assertTrue(fareResponse.isThere("LIST_PRICING_OPTIONS"));
    DataList listPricingCommand = fareResponse.getDataList("LIST_PRICING_OPTIONS");
    // One list entry is expected per command output stored on the trip, so two outputs give a size
    // of 2.
    Assert.assertTrue(listPricingCommand != null && !listPricingCommand.isEmpty() && listPricingCommand.size() == 2);

    // Check pricing output #1
    DataMap pricingOutput1 = listPricingCommand.getDataMapAt(0);
    Assert.assertTrue(pricingOutput1 != null && !pricingOutput1.isEmpty());
    Assert.assertTrue(pricingOutput1.isThere("COMMAND_EXECUTION_STATUS"));
    Assert.assertEquals("SUCCESS", pricingOutput1.getString("COMMAND_EXECUTION_STATUS"));

    // Check pricing output #2
    DataMap pricingOutput2 = listPricingCommand.getDataMapAt(1);
    Assert.assertTrue(pricingOutput2 != null && !pricingOutput2.isEmpty());
    Assert.assertTrue(pricingOutput2.isThere("COMMAND_EXECUTION_STATUS"));
    Assert.assertEquals("FAILURE", pricingOutput2.getString("COMMAND_EXECUTION_STATUS"));

  }

  @Test
  public void testBuild() {
    Trip trip = createTrip(new Object[][] { { 0, 0, "FBSEG1", Boolean.TRUE }, { 0, 1, "FBSEG2", Boolean.FALSE },
        { 1, 2, "FBSEG3", Boolean.TRUE }, { 1, 3, "FBSEG4", Boolean.FALSE } });
    FareOptions commandFareOptions = createFareOptions(new Object[] { Boolean.TRUE, "JJ", "SAO", "RIO", 0,
        new String[] { "100000", "200000" }, 1, Boolean.TRUE, "00000IBMCNG", 1, Boolean.TRUE });
    PricingCommandOutput commandOutput = new PricingCommandOutput(commandFareOptions, trip, "SUCCESS");

    ListPricingCommandDataMapBuilder builder = ListPricingCommandDataMapBuilder.getInstance();
    // Full build of one command output. The assertions below only test that each key is present,
    // not its value.
    DataMap requestOptionsDataMap = builder.build(commandOutput, m_context);

    Assert.assertTrue(requestOptionsDataMap != null && !requestOptionsDataMap.isEmpty());

    Assert.assertTrue(requestOptionsDataMap.isThere("COMMAND_EXECUTION_STATUS"));
    Assert.assertTrue(requestOptionsDataMap.isThere("PRICING_WITH_PUBLISHED_MILES"));
    Assert.assertTrue(requestOptionsDataMap.isThere("MILES_PUBLISHING_AIRLINE"));
    Assert.assertTrue(requestOptionsDataMap.isThere("POINT_OF_SALE"));
    Assert.assertTrue(requestOptionsDataMap.isThere("POINT_OF_TICKETING"));
    Assert.assertTrue(requestOptionsDataMap.isThere("TYPE_OF_FARE"));
    Assert.assertTrue(requestOptionsDataMap.isThere("TYPE_OF_CORPORATE_FARE"));
    Assert.assertTrue(requestOptionsDataMap.isThere("LIST_CORPORATE_NUMBER"));
    Assert.assertTrue(requestOptionsDataMap.isThere("FARING_BY_FARECLASS_NEEDED"));
    Assert.assertTrue(requestOptionsDataMap.isThere("LIST_FARE_CLASS"));
    Assert.assertTrue(requestOptionsDataMap.isThere("CUSTOMER_IDENTIFIER"));
    Assert.assertTrue(requestOptionsDataMap.isThere("PRICING_OPTIONS_ID"));
    // This key is present because createFareOptions always adds two discount options through
    // addPTCPerSegmentPerPax, whatever the array holds.
    Assert.assertTrue(requestOptionsDataMap.isThere("LIST_TRAVELLER_SEGMENT_OPTIONS"));
  }

  @Test
  public void testAddCommandExecutionStatus() {
    // Build wrapper
    ListPricingCommandDataMapBuilder builder = ListPricingCommandDataMapBuilder.getInstance();
    // Build sub dataMap
    DataMap requestOptionsDataMap = new DataMap();
    // Build EntityFare
    PricingCommandOutput commandOutput = new PricingCommandOutput();

    commandOutput.setCommandExecutionStatus("SUCCESS");
    // The same map and output object are reused for three statuses; the map is cleared between
    // calls so each check sees only the key from the latest call.
    builder.addCommandExecutionStatus(requestOptionsDataMap, commandOutput, m_context);
    Assert.assertTrue(requestOptionsDataMap.isThere("COMMAND_EXECUTION_STATUS"));
    Assert.assertEquals(commandOutput.getCommandExecutionStatus(),
        requestOptionsDataMap.getString("COMMAND_EXECUTION_STATUS"));

    requestOptionsDataMap.clear();
    commandOutput.setCommandExecutionStatus("FAILURE");
    builder.addCommandExecutionStatus(requestOptionsDataMap, commandOutput, m_context);
    Assert.assertTrue(requestOptionsDataMap.isThere("COMMAND_EXECUTION_STATUS"));
    Assert.assertEquals(commandOutput.getCommandExecutionStatus(),
        requestOptionsDataMap.getString("COMMAND_EXECUTION_STATUS"));

    requestOptionsDataMap.clear();
    commandOutput.setCommandExecutionStatus("UNKNOWN");
    builder.addCommandExecutionStatus(requestOptionsDataMap, commandOutput, m_context);
    // A status other than SUCCESS or FAILURE is expected to leave the key out entirely rather than
    // copy the string through.
    Assert.assertTrue(!requestOptionsDataMap.isThere("COMMAND_EXECUTION_STATUS"));
  }

  @Test
  public void testAddMilesPricingParametersBooleanAndAirline() {
    // Build wrapper
    ListPricingCommandDataMapBuilder builder = ListPricingCommandDataMapBuilder.getInstance();
    // Build sub dataMap
    DataMap requestOptionsDataMap = new DataMap();
    // Build EntityFare
    FareOptions foTrueAndNonEmptyList = new FareOptions();
    foTrueAndNonEmptyList.setPricingWithPublishedMiles(true);
    foTrueAndNonEmptyList.setAwardPublishingCarrier("JJ");
    // Both the published-miles flag and the publishing carrier are set, so both the flag key and
    // the airline key are expected.
    builder.addMilesPricingParameters(requestOptionsDataMap, foTrueAndNonEmptyList, m_context);
    Assert.assertTrue(requestOptionsDataMap.isThere("PRICING_WITH_PUBLISHED_MILES"));
    // The source flag and the stored flag are combined in one condition, so the assertion passes
    // only when both are true.
    Assert.assertTrue(foTrueAndNonEmptyList.isPricingWithPublishedMiles()
        && requestOptionsDataMap.getBool("PRICING_WITH_PUBLISHED_MILES"));
    Assert.assertTrue(requestOptionsDataMap.isThere("MILES_PUBLISHING_AIRLINE"));
    Assert.assertEquals(foTrueAndNonEmptyList.getAwardPublishingCarrier(),
        requestOptionsDataMap.getString("MILES_PUBLISHING_AIRLINE"));
  }
  
  @Test
  public void testAddMilesPricingParametersUpgrade() {
    // Build wrapper
    ListPricingCommandDataMapBuilder builder = ListPricingCommandDataMapBuilder.getInstance();
    // Build sub dataMap
    DataMap requestOptionsDataMap = new DataMap();
    // Build EntityFare
    FareOptions foTrueAndNonEmptyList = new FareOptions();
    RepriceOptions repriceOptions = new RepriceOptions();
    // Only the reprice options carry the upgrade flag here; the published-miles fields keep
    // whatever defaults a new FareOptions has.
    repriceOptions.setIsUpgrade(true);
    foTrueAndNonEmptyList.setRepriceOptions(repriceOptions);
    builder.addMilesPricingParameters(requestOptionsDataMap, foTrueAndNonEmptyList, m_context);
    Assert.assertTrue(requestOptionsDataMap.isThere("IS_UPGRADE"));
    Assert.assertTrue(requestOptionsDataMap.getBoolean("IS_UPGRADE"));
  }

  @Test
  public void testAddPricingWithPublishedMilesParametersBooleanAndNoAirline() {
    ListPricingCommandDataMapBuilder builder = ListPricingCommandDataMapBuilder.getInstance();
    DataMap requestOptionsDataMap = new DataMap();
    FareOptions fareOptions = new FareOptions();
    fareOptions.setPricingWithPublishedMiles(false);
    fareOptions.setAwardPublishingCarrier(null);
    // The flag is expected to be written even when false, while a null carrier is expected to drop
    // the airline key.
    builder.addMilesPricingParameters(requestOptionsDataMap, fareOptions, m_context);
    Assert.assertTrue(requestOptionsDataMap.isThere("PRICING_WITH_PUBLISHED_MILES"));
    Assert.assertTrue(!fareOptions.isPricingWithPublishedMiles()
        && !requestOptionsDataMap.getBool("PRICING_WITH_PUBLISHED_MILES"));
    Assert.assertTrue(!requestOptionsDataMap.isThere("MILES_PUBLISHING_AIRLINE"));
  }

  @Test
  public void testAddRedemptionOptionsACCRUAL() {
    ListPricingCommandDataMapBuilder builder = ListPricingCommandDataMapBuilder.getInstance();
    DataMap requestOptionsDataMap = new DataMap();
    FareOptions fareOptions = new FareOptions();
    String[] codes = { "ACCRUAL" };
    Set<String> listRedemptionOptions = new HashSet<String>();
  }

  @Test
  public void testAddPosPotLocationsBoth() {
    ListPricingCommandDataMapBuilder builder = ListPricingCommandDataMapBuilder.getInstance();
    DataMap requestOptionsDataMap = new DataMap();
    FareOptions fareOptions = new FareOptions();
    fareOptions.setPointOfSale("SAO");
    fareOptions.setPointOfTicketing("RIO");
    // Unlike most of the add methods in these tests, addPosPotLocations takes no context argument.
    builder.addPosPotLocations(requestOptionsDataMap, fareOptions);
    Assert.assertTrue(requestOptionsDataMap.isThere("POINT_OF_SALE"));
    Assert.assertEquals(fareOptions.getPointOfSale(), requestOptionsDataMap.getString("POINT_OF_SALE"));
    Assert.assertTrue(requestOptionsDataMap.isThere("POINT_OF_TICKETING"));
    Assert.assertEquals(fareOptions.getPointOfTicketing(), requestOptionsDataMap.getString("POINT_OF_TICKETING"));
  }

  @Test
  public void testAddPosPotLocationsPosNoPot() {
    ListPricingCommandDataMapBuilder builder = ListPricingCommandDataMapBuilder.getInstance();
    DataMap requestOptionsDataMap = new DataMap();
    FareOptions fareOptions = new FareOptions();
    fareOptions.setPointOfSale("SAO");
    // Only the point of sale is set here; the next assertions expect it to be written on its own
    // and the point of ticketing key to be absent.
    builder.addPosPotLocations(requestOptionsDataMap, fareOptions);
    Assert.assertTrue(requestOptionsDataMap.isThere("POINT_OF_SALE"));
    Assert.assertEquals(fareOptions.getPointOfSale(), requestOptionsDataMap.getString("POINT_OF_SALE"));
    Assert.assertTrue(!requestOptionsDataMap.isThere("POINT_OF_TICKETING"));
  }

  @Test
  public void testAddPosPotLocationsNoPosPot() {
    ListPricingCommandDataMapBuilder builder = ListPricingCommandDataMapBuilder.getInstance();
    DataMap requestOptionsDataMap = new DataMap();
    FareOptions fareOptions = new FareOptions();
    fareOptions.setPointOfTicketing("RIO");
    // This is the reverse of the previous case: only the point of ticketing is set, so only its
    // key should appear.
    builder.addPosPotLocations(requestOptionsDataMap, fareOptions);
    Assert.assertTrue(!requestOptionsDataMap.isThere("POINT_OF_SALE"));
    Assert.assertTrue(requestOptionsDataMap.isThere("POINT_OF_TICKETING"));
    Assert.assertEquals(fareOptions.getPointOfTicketing(), requestOptionsDataMap.getString("POINT_OF_TICKETING"));
  }

  @Test
  public void testAddCorporateNumbersAndCorporateFareTypeCorporate() {
    // Build wrapper
    ListPricingCommandDataMapBuilder builder = ListPricingCommandDataMapBuilder.getInstance();
    // Build sub dataMap
    DataMap requestOptionsDataMap = new DataMap();
    // Build FareOptions
    FareOptions fareOptions = new FareOptions();
    String[] codes = { "100000", "200000", "300000" };
    List<String> corporateCodes = new ArrayList<String>();
    corporateCodes.addAll(Arrays.<String> asList(codes));
    // Three corporate numbers with corporate fare type 1.
    fareOptions.setCorporateNumberList(corporateCodes);
    fareOptions.setTypeOfCorporateFare(1);
    // FareTools.setTypeOfCorporateFareIndicators runs after the type is set, so it sees type 1
    // when the builder later reads the options.
    FareTools.setTypeOfCorporateFareIndicators(fareOptions);
    builder.addCorporateNumbersAndCorporateFareType(requestOptionsDataMap, fareOptions, m_context);
    Assert.assertTrue(requestOptionsDataMap.isThere("TYPE_OF_CORPORATE_FARE"));
    Assert.assertTrue(requestOptionsDataMap.isThere("LIST_CORPORATE_NUMBER"));
    // The stored TYPE_OF_CORPORATE_FARE is read back as an Integer and must equal the type set
    // above.
    Assert.assertEquals(fareOptions.getTypeOfCorporateFare(),
        requestOptionsDataMap.getInteger("TYPE_OF_CORPORATE_FARE").intValue());
    DataList listCorporateCodes = requestOptionsDataMap.getDataList("LIST_CORPORATE_NUMBER");
    Assert.assertTrue(listCorporateCodes != null && !listCorporateCodes.isEmpty());
    Assert.assertEquals(codes.length, listCorporateCodes.size());
    // Each corporate number is expected as its own DataMap under CORPORATE_NUMBER, in the source
    // list order; for example, index 0 holds 100000 and index 2 holds 300000.
    for (int idx = 0; idx < codes.length; idx++) {
      DataMap nextDm = listCorporateCodes.getDataMapAt(idx);
      Assert.assertTrue(nextDm != null && !nextDm.isEmpty());
      Assert.assertTrue(nextDm.isThere("CORPORATE_NUMBER"));
      Assert.assertEquals(codes[idx], nextDm.getString("CORPORATE_NUMBER"));

    }
  }

  @Test
  public void testAddCorporateNumbersAndCorporateFareTypeUnifare() {
    // Build wrapper
    ListPricingCommandDataMapBuilder builder = ListPricingCommandDataMapBuilder.getInstance();
    // Build sub dataMap
    DataMap requestOptionsDataMap = new DataMap();
    // Build FareOptions
    FareOptions fareOptions = new FareOptions();
    String[] codes = { "100000", "200000", "300000" };
    List<String> corporateCodes = new ArrayList<String>();
    corporateCodes.addAll(Arrays.<String> asList(codes));
    fareOptions.setCorporateNumberList(corporateCodes);
    // Same setup with type 2. The expected output has the same shape as for type 1: the type key
    // plus one entry per corporate number.
    fareOptions.setTypeOfCorporateFare(2);
    FareTools.setTypeOfCorporateFareIndicators(fareOptions);
    builder.addCorporateNumbersAndCorporateFareType(requestOptionsDataMap, fareOptions, m_context);
    Assert.assertTrue(requestOptionsDataMap.isThere("TYPE_OF_CORPORATE_FARE"));
    Assert.assertTrue(requestOptionsDataMap.isThere("LIST_CORPORATE_NUMBER"));
    Assert.assertEquals(fareOptions.getTypeOfCorporateFare(),
        requestOptionsDataMap.getInteger("TYPE_OF_CORPORATE_FARE").intValue());
    DataList listCorporateCodes = requestOptionsDataMap.getDataList("LIST_CORPORATE_NUMBER");
    Assert.assertTrue(listCorporateCodes != null && !listCorporateCodes.isEmpty());
    Assert.assertEquals(codes.length, listCorporateCodes.size());
    for (int idx = 0; idx < codes.length; idx++) {
      DataMap nextDm = listCorporateCodes.getDataMapAt(idx);
      Assert.assertTrue(nextDm != null && !nextDm.isEmpty());
      Assert.assertTrue(nextDm.isThere("CORPORATE_NUMBER"));
      Assert.assertEquals(codes[idx], nextDm.getString("CORPORATE_NUMBER"));

    }
  }

  @Test
  public void testAddCorporateNumbersAndCorporateFareTypeUnknown() {
    // Build wrapper
    ListPricingCommandDataMapBuilder builder = ListPricingCommandDataMapBuilder.getInstance();
    // Build sub dataMap
    DataMap requestOptionsDataMap = new DataMap();
    // Build FareOptions
    FareOptions fareOptions = new FareOptions();
    String[] codes = { "100000", "200000", "300000" };
    List<String> corporateCodes = new ArrayList<String>();
    corporateCodes.addAll(Arrays.<String> asList(codes));
    fareOptions.setCorporateNumberList(corporateCodes);
    // Type -1 is not one of the types used above, and both keys are expected to be absent, so the
    // three corporate numbers are dropped as well.
    fareOptions.setTypeOfCorporateFare(-1);
    FareTools.setTypeOfCorporateFareIndicators(fareOptions);
    builder.addCorporateNumbersAndCorporateFareType(requestOptionsDataMap, fareOptions, m_context);
    Assert.assertTrue(!requestOptionsDataMap.isThere("TYPE_OF_CORPORATE_FARE"));
    Assert.assertTrue(!requestOptionsDataMap.isThere("LIST_CORPORATE_NUMBER"));
  }

  @Test
  public void testAddFaringByFareClass() {
    // Two rows on element 0: segment 0 with fare basis FBSEG1, which is a break point, and segment
    // 1 with FBSEG2, which is not. They are expected to become two LIST_FARE_CLASS entries.
    Trip trip = createTrip(new Object[][] { { 0, 0, "FBSEG1", Boolean.TRUE }, { 0, 1, "FBSEG2", Boolean.FALSE } });
    FareOptions commandFareOptions = new FareOptions();
    commandFareOptions.setFaringByFareClassNeeded(true);
    PricingCommandOutput commandOutput = new PricingCommandOutput(commandFareOptions, trip, "SUCCESS");

    DataMap requestOptionsDataMap = new DataMap();
    ListPricingCommandDataMapBuilder builder = ListPricingCommandDataMapBuilder.getInstance();
    // This method receives the whole command output rather than only FareOptions. The fare classes
    // checked below match the trip's ticket segment data, not anything set on the options.
    builder.addFaringByFareClass(requestOptionsDataMap, commandOutput, m_context);
    Assert.assertTrue(requestOptionsDataMap.isThere("FARING_BY_FARECLASS_NEEDED"));
    Assert.assertTrue(requestOptionsDataMap.getBool("FARING_BY_FARECLASS_NEEDED"));
    Assert.assertTrue(requestOptionsDataMap.isThere("LIST_FARE_CLASS"));

    DataList listFareClass = requestOptionsDataMap.getDataList("LIST_FARE_CLASS");
    Assert.assertTrue(listFareClass != null && !listFareClass.isEmpty() && listFareClass.size() == 2);

    DataMap dmFareClass0 = listFareClass.getDataMapAt(0);
    Assert.assertTrue(dmFareClass0 != null && !dmFareClass0.isEmpty());
    Assert.assertTrue(dmFareClass0.isThere("FARE_CLASS"));
    Assert.assertEquals("FBSEG1", dmFareClass0.getString("FARE_CLASS"));
    Assert.assertTrue(dmFareClass0.isThere("FARE_BREAK_POINT"));
    Assert.assertTrue(dmFareClass0.getBool("FARE_BREAK_POINT"));
    Assert.assertTrue(dmFareClass0.isThere("SEGMENT_ID"));
    // SEGMENT_ID matches the Segment id that createTrip assigned from the row table, 0 for the
    // first row and 1 for the second.
    Assert.assertEquals(0, dmFareClass0.getInteger("SEGMENT_ID").intValue());

    DataMap dmFareClass1 = listFareClass.getDataMapAt(1);
    Assert.assertTrue(dmFareClass1 != null && !dmFareClass1.isEmpty());
    Assert.assertTrue(dmFareClass1.isThere("FARE_CLASS"));
    Assert.assertEquals("FBSEG2", dmFareClass1.getString("FARE_CLASS"));
    Assert.assertTrue(dmFareClass1.isThere("FARE_BREAK_POINT"));
    Assert.assertTrue(!dmFareClass1.getBool("FARE_BREAK_POINT"));
    Assert.assertTrue(dmFareClass1.isThere("SEGMENT_ID"));
    Assert.assertEquals(1, dmFareClass1.getInteger("SEGMENT_ID").intValue());
  }

  @Test
  public void testForcePTC() {
    // Build wrapper
    ListPricingCommandDataMapBuilder builder = ListPricingCommandDataMapBuilder.getInstance();
    // Build sub dataMap
    DataMap requestOptionsDataMap = new DataMap();
    // Build FareOptions
    FareOptions fareOptions = new FareOptions();
    fareOptions.setForcePTC(true);
    builder.addPriceOnlyPTC(requestOptionsDataMap, fareOptions, m_context);
    Assert.assertTrue(requestOptionsDataMap.isThere("FORCE_PTC"));
    // FORCE_PTC is compared as a boxed Boolean against the value read back through isPtc() after
    // setForcePTC(true).
    Assert.assertEquals(Boolean.valueOf(fareOptions.isPtc()),
        Boolean.valueOf(requestOptionsDataMap.getBool("FORCE_PTC")));
  }

  @Test
  public void testFareSelectionConversion() {
    String yenCode = "JPY";
    String solCode = "PEN";
    // Build wrapper
    ListPricingCommandDataMapBuilder builder = ListPricingCommandDataMapBuilder.getInstance();
    // Build sub dataMap
    DataMap requestOptionsDataMap = new DataMap();
    // Build FareOptions
    FareOptions fareOptions = new FareOptions();
    fareOptions.setFareSelectionCurrency("JPY");
    fareOptions.setFareConversionCurrency("PEN");
    // The selection and conversion currencies differ, so the assertions catch the two values being
    // written under each other's keys.
    builder.addFareCurrencyConversionAndSelection(requestOptionsDataMap, fareOptions, m_context);
    Assert.assertTrue(requestOptionsDataMap.isThere("FARE_CONVERSION"));
    Assert.assertEquals("PEN", requestOptionsDataMap.getString("FARE_CONVERSION"));
    Assert.assertTrue(requestOptionsDataMap.isThere("FARE_SELECTION"));
    Assert.assertEquals("JPY", requestOptionsDataMap.getString("FARE_SELECTION"));
  }
  
  @Test
  public void testWithholdingOptions() {
    // Build wrapper
    ListPricingCommandDataMapBuilder builder = ListPricingCommandDataMapBuilder.getInstance();
    // Build sub dataMap
    DataMap requestOptionsDataMap = new DataMap();
    // Build FareOptions
    FareOptions fareOptions = new FareOptions();
    List<String> withholdOptionsList = new ArrayList<String>();
    withholdOptionsList.add("TAX");
    withholdOptionsList.add("SURCHARGE");
    fareOptions.setWithholdOptions(withholdOptionsList);
    // Each withhold option string is expected to become one element of WITHHOLD_OPTIONS. The
    // contains checks test membership only, so element order is not asserted.
    builder.addWithholdOptions(requestOptionsDataMap, fareOptions);
    DataList dlWithholdOptions = requestOptionsDataMap.getAsDataList("WITHHOLD_OPTIONS");
    Assert.assertNotNull(dlWithholdOptions);
    Assert.assertEquals(withholdOptionsList.size(), dlWithholdOptions.size());
    Assert.assertTrue(dlWithholdOptions.contains("TAX"));
    Assert.assertTrue(dlWithholdOptions.contains("SURCHARGE"));
  }
  
  @Test
  public void testExemptOptions() {
    // Build wrapper
    ListPricingCommandDataMapBuilder builder = ListPricingCommandDataMapBuilder.getInstance();
    // Build sub dataMap
    DataMap requestOptionsDataMap = new DataMap();
    // Build FareOptions
    FareOptions fareOptions = new FareOptions();
    List<String> exemptOptionsList = new ArrayList<String>();
    exemptOptionsList.add("TAX");
    fareOptions.setExemptOptions(exemptOptionsList);
    // Same pattern as the withhold options with a single entry. Only the size and membership are
    // checked.
    builder.addExemptOptions(requestOptionsDataMap, fareOptions);
    DataList dlWithholdOptions = requestOptionsDataMap.getAsDataList("EXEMPT_OPTIONS");
    Assert.assertNotNull(dlWithholdOptions);
    Assert.assertEquals(exemptOptionsList.size(), dlWithholdOptions.size());
    Assert.assertTrue(dlWithholdOptions.contains("TAX"));
  }
  
  /******************
   * Helper Methods *
   *****************/

  private Trip createTrip(Object[][] tripData) {
    // Builds a trip with one PnrTickets holding one Ticket and a fresh Itinerary. Every row of
    // tripData then adds one Segment to an Element and one matching TicketSegmentData to the
    // ticket.
    Trip trip = new Trip();
    PnrTickets travelerType = new PnrTickets();
    trip.addPnrTickets(travelerType);
    Ticket ticket = new Ticket();
    travelerType.addTicket(ticket);
    ticket.createTicketSegmentDatas(tripData.length); // We create enough for whole trip
    Itinerary tripItinerary = new Itinerary();
    trip.setItinerary(tripItinerary);

    // -1 is below every element id the tests pass, so the first row always opens a new Element.
    int previousElementId = -1;
    Element currentElement = null;
    for (int sidx = 0; sidx < tripData.length; sidx++) {
      int elementId = (Integer) tripData[sidx][0];
      // Rows must be grouped by element id. Consecutive rows with the same id join the current
      // Element, while a new id starts another one; ids 0,0,1,1 give two elements with two
      // segments each.
      if (elementId != previousElementId) {
        currentElement = new Element();
        tripItinerary.addElement(currentElement);
        currentElement.setId(elementId);
        previousElementId = elementId;
      }
      
      Segment segment = new Segment();
      currentElement.addSegment(segment);
      // The casts follow the column order {elementId, segmentId, fareBasis, fareBreakPoint}, so a
      // row with its columns in another order fails with a ClassCastException.
      segment.setId((Integer) tripData[sidx][1]);

      // The ticket segment data wraps the segment just created and takes the element id from the
      // current Element, so both sides of the trip agree on which element each segment belongs to.
      TicketSegmentData segmentData = new TicketSegmentData(segment);
      ticket.addTicketSegmentData(segmentData);
      segmentData.setElementId(currentElement.getId());
      segmentData.setFareBasis((String) tripData[sidx][2]);
      segmentData.setFareBreakPoint((Boolean) tripData[sidx][3]);
    }    
    return trip;
  }

  private FareOptions createFareOptions(Object[] objects) {
    // Reads its input strictly by index, so every array literal passed in must list its eleven
    // values in the order of the casts below.
    FareOptions commandFareOptions = new FareOptions();
    commandFareOptions.setPricingWithPublishedMiles((Boolean) objects[0]);
    commandFareOptions.setAwardPublishingCarrier((String) objects[1]);
    commandFareOptions.setPointOfSale((String) objects[2]);
    commandFareOptions.setPointOfTicketing((String) objects[3]);
    commandFareOptions.setTypeOfFare((Integer) objects[4]);
    String[] codes = (String[]) objects[5];
    List<String> corporateCodes = new ArrayList<String>();
    corporateCodes.addAll(Arrays.<String> asList(codes));
    commandFareOptions.setCorporateNumberList(corporateCodes);
    commandFareOptions.setTypeOfCorporateFare((Integer) objects[6]);
    // Called after the corporate fare type is set, so it sees the value taken from the array.
    FareTools.setTypeOfCorporateFareIndicators(commandFareOptions);
    commandFareOptions.setFaringByFareClassNeeded((Boolean) objects[7]);
    commandFareOptions.setCustomerIdentifier((String) objects[8]);
    commandFareOptions.setPricingOptionsId((Integer) objects[9]);
    // Adds two discount options regardless of the array contents, so any build from these options
    // carries traveller segment options.
    addPTCPerSegmentPerPax(commandFareOptions);
    commandFareOptions.setHybridCarrier((Boolean) objects[10]);

    return commandFareOptions;
  }

  private void addPTCPerSegmentPerPax(FareOptions commandFareOptions) {

    // Discounts PerSegmentPerCustomer
    List<PricingCustomerSegmentOption> discountPerCustomerPerSegmentList = new ArrayList<PricingCustomerSegmentOption>();
    // Two options are added below. Option one covers travellers 11 (ADT and INF) on segments 1 and
    // 3 with PTC discount SD. Option two covers traveller 15 (ADT) on segments 2 and 4 with a
    // cumulative PTC discount DIS. testDiscountTravellerSegmentOptions asserts exactly these
    // values.
    commandFareOptions.setDiscountPerCustomerPerSegmentList(discountPerCustomerPerSegmentList);

    // First Option
    DiscountCustomerSegmentOption pricingCustomerSegmentOption1 = new DiscountCustomerSegmentOption();
    discountPerCustomerPerSegmentList.add(pricingCustomerSegmentOption1);

    // CustomerSegmentAssociation
    CustomerSegmentAssociation customerSegmentAssociation1 = new CustomerSegmentAssociation();
    pricingCustomerSegmentOption1.setCustomerSegmentAssociation(customerSegmentAssociation1);

    // Traveller id 11 is added twice and differs only by type code; the discount test expects the
    // INF entry to come out with IS_INFANT true and the ADT entry with false.
    addCustomer(11, "ADT", customerSegmentAssociation1);
    addCustomer(11, "INF", customerSegmentAssociation1);

    // Segment internal ids 1 and 3 are the values later expected under SEGMENT_ID in the first
    // option's LIST_SEGMENT_ID, in this order.
    addSegment(1, customerSegmentAssociation1);
    addSegment(3, customerSegmentAssociation1);

    // Discount
    addDiscount(CustomerDiscountTypeEnum.PTC, "SD", "Senior Discount", discountPerCustomerPerSegmentList,
        pricingCustomerSegmentOption1);

    // Second Option
    DiscountCustomerSegmentOption pricingCustomerSegmentOption2 = new DiscountCustomerSegmentOption();
    discountPerCustomerPerSegmentList.add(pricingCustomerSegmentOption2);

    // CustomerSegmentAssociation
    CustomerSegmentAssociation customerSegmentAssociation2 = new CustomerSegmentAssociation();
    pricingCustomerSegmentOption2.setCustomerSegmentAssociation(customerSegmentAssociation2);

    addCustomer(15, "ADT", customerSegmentAssociation2);
    addSegment(2, customerSegmentAssociation2);
    addSegment(4, customerSegmentAssociation2);

    // Discount
    addDiscount(CustomerDiscountTypeEnum.PTC_CUMULATIVE, "DIS", "Disabled", discountPerCustomerPerSegmentList,
        pricingCustomerSegmentOption2);
  }

  /**
   * Creates a Traveller with the given id and a type CodeDescriptor holding only a code, then
   * registers it on the association.
   */
  private void addCustomer(Integer idTraveller, String travellerTypeCode,
      CustomerSegmentAssociation customerSegmentAssociation) {
    Traveller customer = new Traveller();
    customer.setId(idTraveller);
    CodeDescriptor typeTraveller = new CodeDescriptor();
    typeTraveller.setCode(travellerTypeCode);
    customer.setType(typeTraveller);
    customerSegmentAssociation.addCustomer(customer);
  }

  /**
   * Only the internal id is set on the segment. The discount test expects BOUND_ID and
   * SEGMENT_IDENTIFIER to come out null for these segments.
   */
  private void addSegment(Integer segmentID, CustomerSegmentAssociation customerSegmentAssociation) {
    ServiceSegmentInfo segment = new ServiceSegmentInfo();
    segment.setInternalId(segmentID);
    customerSegmentAssociation.addSegment(segment);
  }

  private void addDiscount(CustomerDiscountTypeEnum discountType, String ptcCode, String ptcName,
      List<PricingCustomerSegmentOption> discountPerCustomerPerSegmentList,
      DiscountCustomerSegmentOption pricingCustomerSegmentOption) {
    // The discount gets a CodeDescriptor with both code and name, which the discount test reads
    // back as CODE and NAME under PTC_INFO.
    CustomerDiscount discount = new CustomerDiscount();
    CodeDescriptor code = new CodeDescriptor();
    code.setCode(ptcCode);
    code.setName(ptcName);
    discount.setCode(code);
    discount.setType(discountType);
    // The discount is attached to the given option alone, so each option carries exactly one PTC
    // entry.
    pricingCustomerSegmentOption.addDiscount(discount);
  }

  @Test
  public void testAddFareCommandId() {
    // Build wrapper
    ListPricingCommandDataMapBuilder builder = ListPricingCommandDataMapBuilder.getInstance();
    // Build sub dataMap
    DataMap requestOptionsDataMap = new DataMap();
    // Build FareOptions
    FareOptions fareOptions = new FareOptions();
    // IS_PRICE_BY_INPUT is expected for both false and true, so the key does not depend on the
    // flag value.
    fareOptions.setIsPriceByInput(false);

    builder.addPriceByInput(requestOptionsDataMap, fareOptions, m_context);
    Assert.assertTrue(requestOptionsDataMap.isThere("IS_PRICE_BY_INPUT"));
    Assert.assertTrue(!requestOptionsDataMap.getBool("IS_PRICE_BY_INPUT"));

    requestOptionsDataMap.clear();
    fareOptions.setIsPriceByInput(true);

    builder.addPriceByInput(requestOptionsDataMap, fareOptions, m_context);
    Assert.assertTrue(requestOptionsDataMap.isThere("IS_PRICE_BY_INPUT"));
    Assert.assertTrue(requestOptionsDataMap.getBool("IS_PRICE_BY_INPUT"));
  }
  
  @Test
  public void testAddHybridCarrierInformation() {
    // Build wrapper
    ListPricingCommandDataMapBuilder builder = ListPricingCommandDataMapBuilder.getInstance();
    // Build sub dataMap
    PricingCommandOutput fareOptions = new PricingCommandOutput();
    fareOptions.setHybridCarrier(true);
    // Built from a default PricingCommandOutput whose only explicit setting is the hybrid carrier
    // flag, which is expected to yield HYBRID_CARRIER_OPTION.
    DataMap requestOptionsDataMap = builder.build(fareOptions, m_context);
    Assert.assertTrue(requestOptionsDataMap.isThere("HYBRID_CARRIER_OPTION"));
    Assert.assertTrue(!requestOptionsDataMap.getBool("IS_PRICE_BY_INPUT"));

    requestOptionsDataMap.clear();
    fareOptions.setIsPriceByInput(true);

    builder.addPriceByInput(requestOptionsDataMap, fareOptions, m_context);
    Assert.assertTrue(requestOptionsDataMap.isThere("IS_PRICE_BY_INPUT"));
    Assert.assertTrue(requestOptionsDataMap.getBool("IS_PRICE_BY_INPUT"));
  }

  @Test
  public void testAddIsPriceByInput() {
    // Build wrapper
    ListPricingCommandDataMapBuilder builder = ListPricingCommandDataMapBuilder.getInstance();
    // Build sub dataMap
    DataMap requestOptionsDataMap = new DataMap();
    // Build FareOptions
    FareOptions fareOptions = new FareOptions();
    // With id -1 the key is expected to be omitted, while with id 0 it is expected to be written
    // with value 0.
    fareOptions.setFareCommandId(-1);

    builder.addFareCommandId(requestOptionsDataMap, fareOptions, m_context);
    Assert.assertTrue(!requestOptionsDataMap.isThere("FARE_COMMAND_ID"));

    requestOptionsDataMap.clear();
    fareOptions.setFareCommandId(0);

    builder.addFareCommandId(requestOptionsDataMap, fareOptions, m_context);
    Assert.assertTrue(requestOptionsDataMap.isThere("FARE_COMMAND_ID"));
    Assert.assertEquals(0, requestOptionsDataMap.getInteger("FARE_COMMAND_ID").intValue());
  }

  @Test
  public void testPricingWithListOfPricingOptions() {
    // empty trip
    Trip trip = new Trip();

    // Build PricingCommandOutput
    FareOptions commandFareOptions = new FareOptions();
    // Walks all four combinations of hasListOfPricingOptions and isPriceByInput with fare command
    // id 1. Only the combination where both flags are true is expected to make build emit
    // FARE_COMMAND_ID and IS_PRICE_BY_INPUT.
    commandFareOptions.setFareCommandId(1);
    commandFareOptions.setHasListOfPricingOptions(false);
    commandFareOptions.setIsPriceByInput(false);
    // The same FareOptions is changed between calls and wrapped in a new PricingCommandOutput each
    // time, so each build is expected to reflect the flags as they are at that call.
    checkNoFareCommandId(new PricingCommandOutput(commandFareOptions, trip, "SUCCESS"));

    commandFareOptions.setIsPriceByInput(true);
    checkNoFareCommandId(new PricingCommandOutput(commandFareOptions, trip, "SUCCESS"));

    commandFareOptions.setHasListOfPricingOptions(true);
    commandFareOptions.setIsPriceByInput(false);
    checkNoFareCommandId(new PricingCommandOutput(commandFareOptions, trip, "SUCCESS"));

    commandFareOptions.setIsPriceByInput(true);
    // This is the only combination where both flags are true, and the only one passed to
    // checkFareCommandId.
    checkFareCommandId(new PricingCommandOutput(commandFareOptions, trip, "SUCCESS"));
  }

  private void checkNoFareCommandId(PricingCommandOutput commandOutput) {
    // Build wrapper
    ListPricingCommandDataMapBuilder builder = ListPricingCommandDataMapBuilder.getInstance();
    // Build sub dataMap
    DataMap requestOptionsDataMap = builder.build(commandOutput, m_context);
    // The map must still be non-empty, so an empty result cannot satisfy the absence checks below.
    Assert.assertTrue(requestOptionsDataMap != null && !requestOptionsDataMap.isEmpty());
    Assert.assertTrue(!requestOptionsDataMap.isThere("FARE_COMMAND_ID"));
    Assert.assertTrue(!requestOptionsDataMap.isThere("IS_PRICE_BY_INPUT"));
  }

  private void checkFareCommandId(PricingCommandOutput commandOutput) {
    // Build wrapper
    ListPricingCommandDataMapBuilder builder = ListPricingCommandDataMapBuilder.getInstance();
    // Build sub dataMap
    DataMap requestOptionsDataMap = builder.build(commandOutput, m_context);
    Assert.assertTrue(requestOptionsDataMap != null && !requestOptionsDataMap.isEmpty());
    Assert.assertTrue(requestOptionsDataMap.isThere("FARE_COMMAND_ID"));
    // The emitted id must equal the fare command id 1 set in the calling test, and
    // IS_PRICE_BY_INPUT must be present.
    Assert.assertEquals(1, requestOptionsDataMap.getInteger("FARE_COMMAND_ID").intValue());
    Assert.assertTrue(requestOptionsDataMap.isThere("IS_PRICE_BY_INPUT"));
    
  }

  @Test
  public void testDiscountTravellerSegmentOptions() {

    // Build data
    FareOptions commandFareOptions = new FareOptions();
    addPTCPerSegmentPerPax(commandFareOptions);

    // The trip is empty, so every key checked below has to come from the discount options on the
    // fare options.
    PricingCommandOutput commandOutput = new PricingCommandOutput(commandFareOptions, new Trip(), "SUCCESS");

    // Build sub dataMap
    ListPricingCommandDataMapBuilder builder = ListPricingCommandDataMapBuilder.getInstance();
    DataMap requestOptionsDataMap = builder.build(commandOutput, m_context);

    DataList dlTravellerSegmentOptions = requestOptionsDataMap.getAsDataList("LIST_TRAVELLER_SEGMENT_OPTIONS");
    Assert.assertNotNull(dlTravellerSegmentOptions);
    // Two discount options are expected to give two entries, in the order they were added to the
    // list.
    Assert.assertEquals(2, dlTravellerSegmentOptions.size());

    // First option
    DataMap dmTravellerSegmentOptions = dlTravellerSegmentOptions.getDataMapAt(0);
    DataList dlBound = dmTravellerSegmentOptions.getAsDataList("LIST_BOUND");
    Assert.assertNotNull(dlBound);
    Assert.assertEquals(1, dlBound.size());
    // Each option is expected to have a single bound whose BOUND_ID is null, since the helper
    // segments carry only an internal id.
    Assert.assertNull(dlBound.getDataMapAt(0).getInteger("BOUND_ID"));

    // Check segment id
    DataList dlSegment = dlBound.getDataMapAt(0).getAsDataList("LIST_SEGMENT_ID");
    Assert.assertNotNull(dlSegment);
    Assert.assertEquals(2, dlSegment.size());
    Assert.assertNull(dlSegment.getDataMapAt(0).getInteger("SEGMENT_IDENTIFIER"));
    // The segment entries carry the internal ids 1 and 3 from addSegment under SEGMENT_ID, while
    // SEGMENT_IDENTIFIER stays null.
    Assert.assertEquals(1, dlSegment.getDataMapAt(0).getInteger("SEGMENT_ID").intValue());
    Assert.assertNull(dlSegment.getDataMapAt(1).getInteger("SEGMENT_IDENTIFIER"));
    Assert.assertEquals(3, dlSegment.getDataMapAt(1).getInteger("SEGMENT_ID").intValue());

    // Check Traveller
    DataList dlTravellerId = dmTravellerSegmentOptions.getAsDataList("LIST_TRAVELLER_ID");
    Assert.assertNotNull(dlTravellerId);
    Assert.assertEquals(2, dlTravellerId.size());
    Assert.assertNull(dlTravellerId.getDataMapAt(0).getInteger("TRAVELLER_EXTERNAL_ID"));
    Assert.assertEquals(11, dlTravellerId.getDataMapAt(0).getInteger("TRAVELLER_ID").intValue());
    // IS_INFANT follows the traveller type code: false for the ADT entry, true for the INF entry
    // of the same traveller id 11.
    Assert.assertFalse(dlTravellerId.getDataMapAt(0).getBoolean("IS_INFANT"));
    Assert.assertNull(dlTravellerId.getDataMapAt(1).getInteger("TRAVELLER_EXTERNAL_ID"));
    Assert.assertEquals(11, dlTravellerId.getDataMapAt(1).getInteger("TRAVELLER_ID").intValue());
    Assert.assertTrue(dlTravellerId.getDataMapAt(1).getBoolean("IS_INFANT"));

    // Check discount Info
    DataMap discountInfo = dmTravellerSegmentOptions.getDataMap("DISCOUNT_INFO");
    Assert.assertNotNull(discountInfo);
    DataMap ptcInfo = discountInfo.getDataMap("PTC_INFO");
    Assert.assertNotNull(ptcInfo);
    DataList dlListPTC = ptcInfo.getAsDataList("LIST_PTC");
    // One PTC per option: SD with name Senior Discount here, DIS with name Disabled in the second
    // option.
    Assert.assertEquals(1, dlListPTC.size());
    Assert.assertEquals("SD", dlListPTC.getDataMapAt(0).getString("CODE"));
    Assert.assertEquals("Senior Discount", dlListPTC.getDataMapAt(0).getString("NAME"));

    // Second option
    dmTravellerSegmentOptions = dlTravellerSegmentOptions.getDataMapAt(1);
    dlBound = dmTravellerSegmentOptions.getAsDataList("LIST_BOUND");
    Assert.assertNotNull(dlBound);
    Assert.assertEquals(1, dlBound.size());
    Assert.assertNull(dlBound.getDataMapAt(0).getInteger("BOUND_ID"));

    // Check segment id
    dlSegment = dlBound.getDataMapAt(0).getAsDataList("LIST_SEGMENT_ID");
    Assert.assertNotNull(dlSegment);
    Assert.assertEquals(2, dlSegment.size());
    Assert.assertNull(dlSegment.getDataMapAt(0).getInteger("SEGMENT_IDENTIFIER"));
    // The second option's segments come out as 2 and 4, matching its two addSegment calls.
    Assert.assertEquals(2, dlSegment.getDataMapAt(0).getInteger("SEGMENT_ID").intValue());
    Assert.assertNull(dlSegment.getDataMapAt(1).getInteger("SEGMENT_IDENTIFIER"));
    Assert.assertEquals(4, dlSegment.getDataMapAt(1).getInteger("SEGMENT_ID").intValue());

    // Check Traveller
    dlTravellerId = dmTravellerSegmentOptions.getAsDataList("LIST_TRAVELLER_ID");
    Assert.assertNotNull(dlTravellerId);
    // Only traveller 15 belongs to the second option, so a single traveller entry with IS_INFANT
    // false is expected.
    Assert.assertEquals(1, dlTravellerId.size());
    Assert.assertNull(dlTravellerId.getDataMapAt(0).getInteger("TRAVELLER_EXTERNAL_ID"));
    Assert.assertEquals(15, dlTravellerId.getDataMapAt(0).getInteger("TRAVELLER_ID").intValue());
    Assert.assertFalse(dlTravellerId.getDataMapAt(0).getBoolean("IS_INFANT"));

    // Check discount Info
    discountInfo = dmTravellerSegmentOptions.getDataMap("DISCOUNT_INFO");
    Assert.assertNotNull(discountInfo);
    ptcInfo = discountInfo.getDataMap("PTC_INFO");
    Assert.assertNotNull(ptcInfo);
    dlListPTC = ptcInfo.getAsDataList("LIST_PTC");
    Assert.assertEquals(1, dlListPTC.size());
    Assert.assertEquals("DIS", dlListPTC.getDataMapAt(0).getString("CODE"));
    Assert.assertEquals("Disabled", dlListPTC.getDataMapAt(0).getString("NAME"));
  }
  
  @Test
  public void testBuildRepricingOnHoldPnrsOutput() {
    // Build wrapper
    ListPricingCommandDataMapBuilder builder = ListPricingCommandDataMapBuilder.getInstance();
    // Build FareOptions
    FareOptions commandFareOptions = new FareOptions();
    commandFareOptions.setFareCommandId(2);
    // Fare command id 2 and type of fare -1, wrapped below in a command output whose trip is null.
    commandFareOptions.setTypeOfFare(-1);
    // Build PricingCommandOutput
    PricingCommandOutput commandOutput = new PricingCommandOutput(commandFareOptions, null, "SUCCESS");
    // Changes the Settings of the shared context. Because setUp rebuilds the context, the change
    // lasts only for this test.
    m_context.settings().setPricingByBackendPicingOptions(true);
    DataMap requestOptionsDataMap = builder.build(commandOutput, m_context);
    Assert.assertTrue(requestOptionsDataMap != null && !requestOptionsDataMap.isEmpty());
    // Exactly four keys are expected with backend pricing options enabled: the status,
    // FARING_COMMAND_ID, TYPE_OF_FARE and PRICING_OPTIONS_SOURCE_TYPE. The id key here is spelled
    // FARING_COMMAND_ID, not the FARE_COMMAND_ID checked in other tests.
    Assert.assertEquals(4, requestOptionsDataMap.size());
    Assert.assertTrue(requestOptionsDataMap.isThere("COMMAND_EXECUTION_STATUS"));
    Assert.assertTrue(requestOptionsDataMap.isThere("FARING_COMMAND_ID"));
    Assert.assertTrue(requestOptionsDataMap.isThere("TYPE_OF_FARE"));
    Assert.assertTrue(requestOptionsDataMap.isThere("PRICING_OPTIONS_SOURCE_TYPE")); 
  }
}
