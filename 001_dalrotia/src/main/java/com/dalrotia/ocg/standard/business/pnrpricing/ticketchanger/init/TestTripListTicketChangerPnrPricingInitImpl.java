package com.dalrotia.ocg.standard.business.pnrpricing.ticketchanger.init;

import com.dalrotia.ocg.standard.business.fare.util.mockito.TravelerMock;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.PTCDiscountInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerDiscountInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.util.AbstractAirShopperTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.TransformationException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.mockito.Mockito;

/**
 * Tests for the static helpers readCorporateCodesAndTypeGroup and
 * mapDiscountCodesOnTravellerGroup, and for buildTripListFareOptions driven by XML input files.
 */
public class TestTripListTicketChangerPnrPricingInitImpl extends AbstractAirShopperTestCase
{
   /**
    * The trailing numbers on the fare-type files are the TYPE_OF_FARE each file carries; the
    * matching tests assert exactly that value through getTypeOfFare().
    */
   private final static String XML_FILE_LIST_PRICING_OPTIONS_NOT_PRESENT = "listPricingOptions_notpresent.xml";
   private final static String XML_FILE_LIST_PRICING_OPTIONS_POS_POT = "listPricingOptions_POSPOT.xml";
   private final static String XML_FILE_LIST_PRICING_OPTIONS_TYPE_OF_FARE_NO_TYPE =
      "listPricingOptions_typeoffare_notype.xml"; // -2
   private final static String XML_FILE_LIST_PRICING_OPTIONS_TYPE_OF_FARE_UNKNOWN =
      "listPricingOptions_typeoffare_unknown.xml"; // -1
   private final static String XML_FILE_LIST_PRICING_OPTIONS_TYPE_OF_FARE_PUBLISHED =
      "listPricingOptions_typeoffare_published.xml"; // 0
   private final static String XML_FILE_LIST_PRICING_OPTIONS_TYPE_OF_FARE_NEGOCIATED =
      "listPricingOptions_typeoffare_negociated.xml"; // 2
   /**
    * This points to the same file as the negotiated constant, so the unifare and negotiated
    * fare-type tests read identical input and must keep identical expectations.
    */
   private final static String XML_FILE_LIST_PRICING_OPTIONS_TYPE_OF_FARE_UNIFARE =
      "listPricingOptions_typeoffare_negociated.xml"; // 2
   private final static String XML_FILE_LIST_PRICING_OPTIONS_TYPE_OF_FARE_LOWPUBNEGO =
      "listPricingOptions_typeoffare_lowestpublishednegociated.xml"; // 4
   private final static String XML_FILE_LIST_PRICING_OPTIONS_TYPE_OF_FARE_LOWPUBUNIFARE =
      "listPricingOptions_typeoffare_lowestpublishedunifare.xml"; // 4

   private final static String XML_FILE_PRICING_OPTIONS_DM_MINIMAL = "pricingOptionsDM_minimal.xml";

   /**
    * The dummy corporate codes run from 1000 up to 1000 + size - 1, so 1000 to 1004 with the list
    * size of 5.
    */
   private final static int START_DUMMY_CORP_CODE = 1000;
   private final static int DUMMY_CORP_CODE_LIST_SIZE = 5;

   private static final int TRAVELLER_ID_1 = 1;
   private static final int TRAVELLER_ID_2 = 2;
   private static final int TRAVELLER_ID_3 = 3;

   private static final String PTC_DISCOUNT_CODE_1 = "DICOUNT1";
   private static final String PTC_DISCOUNT_CODE_2 = "DICOUNT2";
   private static final String PTC_DISCOUNT_CODE_3 = "DICOUNT3";

   private static final String PTC_DISCOUNT_NAME_1 = "Name for " + PTC_DISCOUNT_CODE_1;
   private static final String PTC_DISCOUNT_NAME_2 = "Name for " + PTC_DISCOUNT_CODE_2;
   private static final String PTC_DISCOUNT_NAME_3 = "Name for " + PTC_DISCOUNT_CODE_3;

   private static final String POS = "HKG";
   private static final String POT = "SIN";

   FareOptions m_fareOptionsForTest;

   /**
    * Null corp code list, no corporate codes expected
    * @throws IOException
    * @throws TransformationException
    */
   public void testReadCorporateCodesAndTypeGroup_nullCorpCodeList() throws TransformationException, IOException

   {
      // Call constructor with the given input
      DataMap pnrPricingInput = null;
      // The instance is discarded and the tested method is static, so this line only shows that
      // construction accepts a null input map.
      new TripListTicketChangerPnrPricingInitImpl(pnrPricingInput);

      // Create request data map with corp code list not present
      DataMap pricingOptionsDM = readDataMapFromXmlPackageFile(XML_FILE_PRICING_OPTIONS_DM_MINIMAL);

      // A real FareOptions object, not a Mockito mock, preset with a null corporate list and the
      // unifare flag false.
      FareOptions fareOptions = createMockFareOptions();

      // Assert tested values are null
      assertNull(fareOptions.getCorporateNumberList());
      assertFalse(fareOptions.isCorporateUnifare());

      // Call method to be tested
      TripListTicketChangerPnrPricingInitImpl.readCorporateCodesAndTypeGroup(pricingOptionsDM, fareOptions);

      // Assert results
      assertNull(fareOptions.getCorporateNumberList());
      // The minimal options map has no corporate data, so both values are left as they were before
      // the call.
      assertFalse(fareOptions.isCorporateUnifare());
   }

   /**
    * Empty corp code list; number of corporate codes expected is 0.
    */
   public void testReadCorporateCodesAndTypeGroup_emptyCorpCodeList()

   {
      // Call constructor with the given input
      DataMap pnrPricingInput = null;
      new TripListTicketChangerPnrPricingInitImpl(pnrPricingInput);

      // Create fare options and initialize tested values
      FareOptions fareOptions = new FareOptions();
      fareOptions.setCorporateNumberList(null);
      fareOptions.setCorporateUnifare(false);

      // Assert tested values are null
      assertNull(fareOptions.getCorporateNumberList());
      assertFalse(fareOptions.isCorporateUnifare());

      // Create request data map
      DataMap pricingOptionsDm = createPricingOptionsDataMap(2, new DataList(0));

      // Call method to be tested
      TripListTicketChangerPnrPricingInitImpl.readCorporateCodesAndTypeGroup(pricingOptionsDm, fareOptions);

      // Assert results
      assertNull(fareOptions.getCorporateNumberList());
      assertFalse(fareOptions.isCorporateFare());
      // An empty code list does not produce an empty list: the number list stays null, while type
      // 2 still sets the corporate unifare flag and leaves isCorporateFare false.
      assertTrue(fareOptions.isCorporateUnifare());
   }

   /**
    * Several corp codes in list, number of corporate codes expected equals list size
    */
   public void testReadCorporateCodesAndTypeGroup_severalCorpCodesInList()

   {
      // Call constructor with the given input
      DataMap pnrPricingInput = null;
      new TripListTicketChangerPnrPricingInitImpl(pnrPricingInput);

      // Create fare options and initialize tested values
      FareOptions fareOptions = new FareOptions();
      fareOptions.setCorporateNumberList(null);
      fareOptions.setCorporateUnifare(false);

      // Assert tested values are null
      assertNull(fareOptions.getCorporateNumberList());
      assertFalse(fareOptions.isCorporateUnifare());

      // Create request data map
      DataMap pricingOptionsDm =
         createPricingOptionsDataMap(1,
                                     createDummyInputCorporateCodeList(TestTripListTicketChangerPnrPricingInitImpl.DUMMY_CORP_CODE_LIST_SIZE));

      // Call method to be tested
      TripListTicketChangerPnrPricingInitImpl.readCorporateCodesAndTypeGroup(pricingOptionsDm, fareOptions);

      // Assert results
      assertNotNull(fareOptions.getCorporateNumberList());
      assertEquals(TestTripListTicketChangerPnrPricingInitImpl.DUMMY_CORP_CODE_LIST_SIZE, fareOptions.getCorporateNumberList()
                                                                                                     .size());
      // Codes come back as strings in input order, "1000" to "1004" for a list of 5; the order
      // matters because the whole list is compared with equals.
      assertEquals(createExpectedDummyCorporateCodeList(TestTripListTicketChangerPnrPricingInitImpl.DUMMY_CORP_CODE_LIST_SIZE),
                   fareOptions.getCorporateNumberList());
      assertTrue(fareOptions.isCorporateUnifare());
   }

   /**
    * Type of corporate fare = -1 Result: number of corp codes expected is 0, no corporate call
    */
   public void testReadCorporateCodesAndTypeGroup_corpFareTypeUnonown()

   {
      // Call constructor with the given input
      DataMap pnrPricingInput = null;
      new TripListTicketChangerPnrPricingInitImpl(pnrPricingInput);

      // Create fare options and initialize tested values
      FareOptions fareOptions = new FareOptions();
      fareOptions.setCorporateNumberList(null);
      fareOptions.setCorporateUnifare(false);

      // Assert tested values are null
      assertNull(fareOptions.getCorporateNumberList());
      assertFalse(fareOptions.isCorporateUnifare());

      // Create request data map
      DataMap pricingOptionsDm = createPricingOptionsDataMap(-1, new DataList(0));

      // Call method to be tested
      TripListTicketChangerPnrPricingInitImpl.readCorporateCodesAndTypeGroup(pricingOptionsDm, fareOptions);

      // Assert results
      assertNull(fareOptions.getCorporateNumberList());
      assertFalse(fareOptions.isCorporateFare());
      // Type -1 leaves every corporate output untouched: null list, both flags false.
      assertFalse(fareOptions.isCorporateUnifare());
   }

   /**
    * Type of corporate fare = 2 Result: number of corp codes expected is 0, corporate call expected is true
    */
   public void testReadCorporateCodesAndTypeGroup_corpFareTypeUnifare()
   {
      // Call constructor with the given input
      DataMap pnrPricingInput = null;
      new TripListTicketChangerPnrPricingInitImpl(pnrPricingInput);

      // Create fare options and initialize tested values
      FareOptions fareOptions = new FareOptions();
      fareOptions.setCorporateNumberList(null);
      fareOptions.setCorporateUnifare(false);

      // Assert tested values are null
      assertNull(fareOptions.getCorporateNumberList());
      assertFalse(fareOptions.isCorporateUnifare());

      // Create request data map
      DataMap pricingOptionsDm = createPricingOptionsDataMap(2, new DataList(0));

      // Call method to be tested
      TripListTicketChangerPnrPricingInitImpl.readCorporateCodesAndTypeGroup(pricingOptionsDm, fareOptions);

      // Assert results
      assertNull(fareOptions.getCorporateNumberList());
      assertFalse(fareOptions.isCorporateFare());
      assertTrue(fareOptions.isCorporateUnifare());
   }

   /**
    * Type of corporate fare = 1 Result: number of corp codes expected is 0, corporate call expected is true
    */
   public void testReadCorporateCodesAndTypeGroup_corpFareTypeNego()
   {
      // Call constructor with the given input
      DataMap pnrPricingInput = null;
      new TripListTicketChangerPnrPricingInitImpl(pnrPricingInput);

      // Create fare options and initialize tested values
      FareOptions fareOptions = new FareOptions();
      fareOptions.setCorporateNumberList(null);
      fareOptions.setCorporateUnifare(false);

      // Assert tested values are null
      assertNull(fareOptions.getCorporateNumberList());
      assertFalse(fareOptions.isCorporateUnifare());

      // Create request data map
      DataMap pricingOptionsDm = createPricingOptionsDataMap(1, new DataList(0));

      // Call method to be tested
      TripListTicketChangerPnrPricingInitImpl.readCorporateCodesAndTypeGroup(pricingOptionsDm, fareOptions);

      // Assert results
      assertNull(fareOptions.getCorporateNumberList());
      assertFalse(fareOptions.isCorporateFare());
      // Type 1 sets the corporate unifare flag exactly like type 2, so both values lead to the
      // same three results.
      assertTrue(fareOptions.isCorporateUnifare());
   }

   /**
    * Null discount codes list, number of traveller discount codes expected equals 0
    */
   public void testMapDiscountCodesOnTravellerGroup_nullDiscountCodesList()

   {
      // Call constructor with the given input
      DataMap pnrPricingInput = new DataMap();
      // Unlike the corporate tests, an empty map is passed here instead of null.
      new TripListTicketChangerPnrPricingInitImpl(pnrPricingInput);

      // Create FareOptions
      m_fareOptionsForTest = new FareOptions();

      // Create mock TravellerGroup containing 3 PAX
      TravellerGroup dummyTravellerGroup = createMockTravellerGroup3Pax(m_fareOptionsForTest);

      // Create input parameter raw list
      DataList listTravellerInfoDl = null;

      // Call method to be tested
      TripListTicketChangerPnrPricingInitImpl.mapDiscountCodesOnTravellerGroup(dummyTravellerGroup, listTravellerInfoDl);

      // Assert number of traveller discounts is 0
      assertEquals(0, m_fareOptionsForTest.getTravellerDiscountInfos().size());
   }

   /**
    * Empty discount codes list, number of traveller discount codes expected equals 0
    */
   public void testMapDiscountCodesOnTravellerGroup_emptyDiscountCodesList()

   {
      // Call constructor with the given input
      DataMap pnrPricingInput = new DataMap();
      new TripListTicketChangerPnrPricingInitImpl(pnrPricingInput);

      // Create FareOptions
      m_fareOptionsForTest = new FareOptions();

      // Create mock TravellerGroup containing 3 PAX
      TravellerGroup dummyTravellerGroup = createMockTravellerGroup3Pax(m_fareOptionsForTest);

      // Create input parameter raw list
      DataList listTravellerInfoDl = new DataList();

      // Call method to be tested
      TripListTicketChangerPnrPricingInitImpl.mapDiscountCodesOnTravellerGroup(dummyTravellerGroup, listTravellerInfoDl);

      // Assert number of traveller discounts is 0
      assertEquals(0, m_fareOptionsForTest.getTravellerDiscountInfos().size());
   }

   /**
    * One Traveller with one discount code, number of traveller discount expected equals 1
    */
   public void testMapDiscountCodesOnTravellerGroup_1Pax_1DiscountCode()

   {
      // Call constructor with the given input
      DataMap pnrPricingInput = new DataMap();
      new TripListTicketChangerPnrPricingInitImpl(pnrPricingInput);

      // Create FareOptions
      m_fareOptionsForTest = new FareOptions();

      // Create mock TravellerGroup containing 1 PAX
      TravellerGroup dummyTravellerGroup = createMockTravellerGroup1Adt(m_fareOptionsForTest);

      // Create input parameter raw list
      DataList listTravellerInfoDl =
         createMockTravellerInfoDL_1Adt(TestTripListTicketChangerPnrPricingInitImpl.TRAVELLER_ID_1,
                                        new String[] {TestTripListTicketChangerPnrPricingInitImpl.PTC_DISCOUNT_CODE_1},
                                        new String[] {TestTripListTicketChangerPnrPricingInitImpl.PTC_DISCOUNT_NAME_1});

      // Call method to be tested
      TripListTicketChangerPnrPricingInitImpl.mapDiscountCodesOnTravellerGroup(dummyTravellerGroup, listTravellerInfoDl);

      // Assert number of traveller discounts is 1 with the expected discount code
      checkExpectedTravellerDiscounts(m_fareOptionsForTest, dummyTravellerGroup, 1,
                                      new int[] {TestTripListTicketChangerPnrPricingInitImpl.TRAVELLER_ID_1},
                                      new String[][] {
                                         {TestTripListTicketChangerPnrPricingInitImpl.PTC_DISCOUNT_CODE_1}},
                                      new String[][] {
                                         {TestTripListTicketChangerPnrPricingInitImpl.PTC_DISCOUNT_NAME_1}});
   }

   /**
    * Travellers: ADT workes with 1 discount code; INF without discount code; ADT works with 2 discount codes Results:
    * number of traveller discounts = 2. ADT discounts: 1, second 2 in sequential order
    */
   public void testMapDiscountCodesOnTravellerGroup_2Trav_1Adtw1DiscountCode_1InfWoDiscountCode_1ADTw2DiscountCodes()

   {
      // Call constructor with the given input
      DataMap pnrPricingInput = new DataMap();
      new TripListTicketChangerPnrPricingInitImpl(pnrPricingInput);

      // Create FareOptions
      m_fareOptionsForTest = new FareOptions();

      // Create mock TravellerGroup containing 3 PAX: 2 ADT, 1 INF
      TravellerGroup dummyTravellerGroup = createMockTravellerGroup3Pax(m_fareOptionsForTest);

      // Create input parameter raw list
      // ADT workes with 1 discount code; INF without discount code; ADT works with 2 discount codes
      DataList listTravellerInfoDl = createMockTravellerInfoDL_1Adtw1DiscountCode_1InfWoDC_1ADTw2DC();

      // Call method to be tested
      TripListTicketChangerPnrPricingInitImpl.mapDiscountCodesOnTravellerGroup(dummyTravellerGroup, listTravellerInfoDl);

      // Assert number of traveller discounts and the expected discount codes mapped to the expected travellers
      // ADT discounts: 1, second 2 in sequential order
      checkExpectedTravellerDiscounts(m_fareOptionsForTest, dummyTravellerGroup, 2,
                                      new int[] {TestTripListTicketChangerPnrPricingInitImpl.TRAVELLER_ID_1,
                                         TestTripListTicketChangerPnrPricingInitImpl.TRAVELLER_ID_3},
                                      new String[][] {
                                         {TestTripListTicketChangerPnrPricingInitImpl.PTC_DISCOUNT_CODE_1},
                                         {TestTripListTicketChangerPnrPricingInitImpl.PTC_DISCOUNT_CODE_2,
                                            TestTripListTicketChangerPnrPricingInitImpl.PTC_DISCOUNT_CODE_3}},
                                      new String[][] {
                                         {TestTripListTicketChangerPnrPricingInitImpl.PTC_DISCOUNT_NAME_1},
                                         {TestTripListTicketChangerPnrPricingInitImpl.PTC_DISCOUNT_NAME_2,
                                            TestTripListTicketChangerPnrPricingInitImpl.PTC_DISCOUNT_NAME_3}});
   }

   /**
    * Null pricing options DM
    * 
    * @throws IOException
    * @throws TransformationException
    */
   public void testBuildTripListFareOptions_nullListPricingOptions() throws TransformationException, IOException
   {
      // Read input data map
      DataMap pnrPricingInput = readDataMapFromXmlPackageFile(TestTripListTicketChangerPnrPricingInitImpl.XML_FILE_LIST_PRICING_OPTIONS_NOT_PRESENT);

      // Create object to test
      TripListTicketChangerPnrPricingInitImpl testedObj = new TripListTicketChangerPnrPricingInitImpl(pnrPricingInput);

      // create TripList for which FareOptions shall be built
      TripList mockTripList = createMockTripList1Adt(createMockFareOptions());

      // call test. Since 2nd parameter is null, it will be read from the input data map
      testedObj.buildTripListFareOptions(mockTripList, null);

      // Check expected output. Since there is no CORRPORATE_NUMBER_LIST in input, none is expected in output
      assertNotNull(mockTripList.getFareOptions());
      // Without LIST_PRICING_OPTIONS, and without the adapter call, nothing is filled: POS, POT
      // and the corporate list stay null and every flag stays false.
      assertNull(mockTripList.getFareOptions().getPointOfSale());
      assertNull(mockTripList.getFareOptions().getPointOfTicketing());
      assertNull(mockTripList.getFareOptions().getCorporateNumberList());
      assertFalse(mockTripList.getFareOptions().isPublishedFare());
      assertFalse(mockTripList.getFareOptions().isCorporateFare());
      assertFalse(mockTripList.getFareOptions().isCorporateUnifare());
   }

   /**
    * Point of sale and point of ticketing present in input Check for output and corporate call isCorporateFare set to
    * false
    * 
    * @throws IOException
    * @throws TransformationException
    */
   public void testBuildTripListFareOptions_ListPricingOptions_POSPOT() throws TransformationException, IOException
   {
      // Read input data map
      DataMap pnrPricingInput = readDataMapFromXmlPackageFile(TestTripListTicketChangerPnrPricingInitImpl.XML_FILE_LIST_PRICING_OPTIONS_POS_POT);
      // Turns the single options map from the file into a one-element list carrying FARE_TYPE;
      // every fare-type test below runs its input through the same step before building.
      pnrPricingInput = adaptInputListPricingOptions(pnrPricingInput);

      // Create object to test
      TripListTicketChangerPnrPricingInitImpl testedObj = new TripListTicketChangerPnrPricingInitImpl(pnrPricingInput);

      // create TripList for which FareOptions shall be built
      TripList mockTripList = createMockTripList1Adt(createMockFareOptions());

      // call test. Since 2nd parameter is null, it will be read from the input data map
      testedObj.buildTripListFareOptions(mockTripList, null);

      // Check expected output. Since there is no CORRPORATE_NUMBER_LIST in input, none is expected in output
      assertNotNull(mockTripList.getFareOptions());
      // These must match the point of sale and point of ticketing written in the POS/POT file.
      assertEquals(TestTripListTicketChangerPnrPricingInitImpl.POS, mockTripList.getFareOptions().getPointOfSale());
      assertEquals(TestTripListTicketChangerPnrPricingInitImpl.POT, mockTripList.getFareOptions().getPointOfTicketing());
      assertNull(mockTripList.getFareOptions().getCorporateNumberList());
      assertFalse(mockTripList.getFareOptions().isPublishedFare());
      // POS and POT alone do not make the fare corporate or published.
      assertFalse(mockTripList.getFareOptions().isCorporateFare());
      assertFalse(mockTripList.getFareOptions().isCorporateUnifare());
   }

   /**
    * Fare type: no type Check for output and corporate call isCorporateFare set to false
    * 
    * @throws IOException
    * @throws TransformationException
    */
   public void testBuildTripListFareOptions_ListPricingOptions_FareTypeNoType() throws TransformationException,
                                                                               IOException
   {
      // Read input data map
      DataMap pnrPricingInput =
         readDataMapFromXmlPackageFile(TestTripListTicketChangerPnrPricingInitImpl.XML_FILE_LIST_PRICING_OPTIONS_TYPE_OF_FARE_NO_TYPE);
      pnrPricingInput = adaptInputListPricingOptions(pnrPricingInput);

      // Create object to test
      TripListTicketChangerPnrPricingInitImpl testedObj = new TripListTicketChangerPnrPricingInitImpl(pnrPricingInput);

      // create TripList for which FareOptions shall be built
      TripList mockTripList = createMockTripList1Adt(createMockFareOptions());

      // call test. Since 2nd parameter is null, it will be read from the input data map
      testedObj.buildTripListFareOptions(mockTripList, null);

      // Check expected output. Since there is no CORRPORATE_NUMBER_LIST in input, none is expected in output
      assertNotNull(mockTripList.getFareOptions());
      // Type -2 sets no fare flag at all, and the raw value is still kept as -2.
      assertEquals(-2, mockTripList.getFareOptions().getTypeOfFare());
      assertFalse(mockTripList.getFareOptions().isPublishedFare());
      assertFalse(mockTripList.getFareOptions().isUniFare());
      assertFalse(mockTripList.getFareOptions().isCorporateFare());
      assertFalse(mockTripList.getFareOptions().isNegotiatedFare());
      assertFalse(mockTripList.getFareOptions().isCorporateFare());
      assertFalse(mockTripList.getFareOptions().isCorporateUnifare());
   }

   /**
    * Fare type: unknown Check for output and corporate call isCorporateFare set to false
    * 
    * @throws IOException
    * @throws TransformationException
    */
   public void testBuildTripListFareOptions_ListPricingOptions_FareTypeUnknown() throws TransformationException,
                                                                               IOException
   {
      // Read input data map
      DataMap pnrPricingInput =
         readDataMapFromXmlPackageFile(TestTripListTicketChangerPnrPricingInitImpl.XML_FILE_LIST_PRICING_OPTIONS_TYPE_OF_FARE_UNKNOWN);
      pnrPricingInput = adaptInputListPricingOptions(pnrPricingInput);

      // Create object to test
      TripListTicketChangerPnrPricingInitImpl testedObj = new TripListTicketChangerPnrPricingInitImpl(pnrPricingInput);

      // create TripList for which FareOptions shall be built
      TripList mockTripList = createMockTripList1Adt(createMockFareOptions());

      // call test. Since 2nd parameter is null, it will be read from the input data map
      testedObj.buildTripListFareOptions(mockTripList, null);

      // Check expected output. Since there is no CORRPORATE_NUMBER_LIST in input, none is expected in output
      assertNotNull(mockTripList.getFareOptions());
      // Type -1 behaves like -2: the value is kept and no flag is set.
      assertEquals(-1, mockTripList.getFareOptions().getTypeOfFare());
      assertFalse(mockTripList.getFareOptions().isPublishedFare());
      assertFalse(mockTripList.getFareOptions().isUniFare());
      assertFalse(mockTripList.getFareOptions().isCorporateFare());
      assertFalse(mockTripList.getFareOptions().isNegotiatedFare());
      assertFalse(mockTripList.getFareOptions().isCorporateFare());
      assertFalse(mockTripList.getFareOptions().isCorporateUnifare());
   }

   /**
    * Fare type: published Check for output and corporate call isCorporateFare set to false
    * 
    * @throws IOException
    * @throws TransformationException
    */
   public void testBuildTripListFareOptions_ListPricingOptions_FareTypePublished() throws TransformationException,
                                                                                  IOException
   {
      // Read input data map
      DataMap pnrPricingInput =
         readDataMapFromXmlPackageFile(TestTripListTicketChangerPnrPricingInitImpl.XML_FILE_LIST_PRICING_OPTIONS_TYPE_OF_FARE_PUBLISHED);
      pnrPricingInput = adaptInputListPricingOptions(pnrPricingInput);

      // Create object to test
      TripListTicketChangerPnrPricingInitImpl testedObj = new TripListTicketChangerPnrPricingInitImpl(pnrPricingInput);

      // create TripList for which FareOptions shall be built
      TripList mockTripList = createMockTripList1Adt(createMockFareOptions());

      // call test. Since 2nd parameter is null, it will be read from the input data map
      testedObj.buildTripListFareOptions(mockTripList, null);

      // Check expected output. Since there is no CORRPORATE_NUMBER_LIST in input, none is expected in output
      assertNotNull(mockTripList.getFareOptions());
      // Type 0 maps to the published flag alone.
      assertEquals(0, mockTripList.getFareOptions().getTypeOfFare());
      assertTrue(mockTripList.getFareOptions().isPublishedFare());
      assertFalse(mockTripList.getFareOptions().isUniFare());
      assertFalse(mockTripList.getFareOptions().isCorporateFare());
      assertFalse(mockTripList.getFareOptions().isNegotiatedFare());
      assertFalse(mockTripList.getFareOptions().isCorporateFare());
      assertFalse(mockTripList.getFareOptions().isCorporateUnifare());
   }

   /**
    * Fare type: Negociated Check for output and corporate call isCorporateFare set to false
    * 
    * @throws IOException
    * @throws TransformationException
    */
   public void testBuildTripListFareOptions_ListPricingOptions_FareTypeNegociated() throws TransformationException,
                                                                                   IOException
   {
      // Read input data map
      DataMap pnrPricingInput =
         readDataMapFromXmlPackageFile(TestTripListTicketChangerPnrPricingInitImpl.XML_FILE_LIST_PRICING_OPTIONS_TYPE_OF_FARE_NEGOCIATED);
      pnrPricingInput = adaptInputListPricingOptions(pnrPricingInput);

      // Create object to test
      TripListTicketChangerPnrPricingInitImpl testedObj = new TripListTicketChangerPnrPricingInitImpl(pnrPricingInput);

      // create TripList for which FareOptions shall be built
      TripList mockTripList = createMockTripList1Adt(createMockFareOptions());

      // call test. Since 2nd parameter is null, it will be read from the input data map
      testedObj.buildTripListFareOptions(mockTripList, null);

      // Check expected output. Since there is no CORRPORATE_NUMBER_LIST in input, none is expected in output
      assertNotNull(mockTripList.getFareOptions());
      // Type 2 sets only the unifare flag; isNegotiatedFare stays false even though the file name
      // says negotiated.
      assertEquals(2, mockTripList.getFareOptions().getTypeOfFare());
      assertFalse(mockTripList.getFareOptions().isPublishedFare());
      assertTrue(mockTripList.getFareOptions().isUniFare());
      assertFalse(mockTripList.getFareOptions().isCorporateFare());
      assertFalse(mockTripList.getFareOptions().isNegotiatedFare());
      assertFalse(mockTripList.getFareOptions().isCorporateFare());
      assertFalse(mockTripList.getFareOptions().isCorporateUnifare());
   }

   /**
    * Fare type: Negociated Check for output and corporate call isCorporateFare is set to false
    * 
    * @throws IOException
    * @throws TransformationException
    */
   public void testBuildTripListFareOptions_ListPricingOptions_FareTypeUnifare() throws TransformationException,
                                                                               IOException
   {
      // Read input data map
      DataMap pnrPricingInput =
         readDataMapFromXmlPackageFile(TestTripListTicketChangerPnrPricingInitImpl.XML_FILE_LIST_PRICING_OPTIONS_TYPE_OF_FARE_UNIFARE);
      pnrPricingInput = adaptInputListPricingOptions(pnrPricingInput);

      // Create object to test
      TripListTicketChangerPnrPricingInitImpl testedObj = new TripListTicketChangerPnrPricingInitImpl(pnrPricingInput);

      // create TripList for which FareOptions shall be built
      TripList mockTripList = createMockTripList1Adt(createMockFareOptions());

      // call test. Since 2nd parameter is null, it will be read from the input data map
      testedObj.buildTripListFareOptions(mockTripList, null);

      // Check expected output. Since there is no CORRPORATE_NUMBER_LIST in input, none is expected in output
      assertNotNull(mockTripList.getFareOptions());
      // Same input file as the negotiated test, hence the same type 2 and the same flags.
      assertEquals(2, mockTripList.getFareOptions().getTypeOfFare());
      assertFalse(mockTripList.getFareOptions().isPublishedFare());
      assertTrue(mockTripList.getFareOptions().isUniFare());
      assertFalse(mockTripList.getFareOptions().isCorporateFare());
      assertFalse(mockTripList.getFareOptions().isNegotiatedFare());
      assertFalse(mockTripList.getFareOptions().isCorporateFare());
      assertFalse(mockTripList.getFareOptions().isCorporateUnifare());
   }

   /**
    * Fare type: Lowest published fare - Negociated
    * 
    * @throws IOException
    * @throws TransformationException
    */
   public void testBuildTripListFareOptions_ListPricingOptions_FareTypeLowPubNego() throws TransformationException,
                                                                                  IOException
   {
      // Read input data map
      DataMap pnrPricingInput =
         readDataMapFromXmlPackageFile(TestTripListTicketChangerPnrPricingInitImpl.XML_FILE_LIST_PRICING_OPTIONS_TYPE_OF_FARE_LOWPUBNEGO);
      pnrPricingInput = adaptInputListPricingOptions(pnrPricingInput);

      // Create object to test
      TripListTicketChangerPnrPricingInitImpl testedObj = new TripListTicketChangerPnrPricingInitImpl(pnrPricingInput);

      // create TripList for which FareOptions shall be built
      TripList mockTripList = createMockTripList1Adt(createMockFareOptions());

      // call test. Since 2nd parameter is null, it will be read from the input data map
      testedObj.buildTripListFareOptions(mockTripList, null);

      // Check expected output. Since there is no CORRPORATE_NUMBER_LIST in input, none is expected in output
      assertNotNull(mockTripList.getFareOptions());
      // Type 4 sets both the published and the unifare flags, but neither negotiated nor any
      // corporate flag.
      assertEquals(4, mockTripList.getFareOptions().getTypeOfFare());
      assertTrue(mockTripList.getFareOptions().isPublishedFare());
      assertTrue(mockTripList.getFareOptions().isUniFare());
      assertFalse(mockTripList.getFareOptions().isCorporateFare());
      assertFalse(mockTripList.getFareOptions().isNegotiatedFare());
      assertFalse(mockTripList.getFareOptions().isCorporateFare());
      assertFalse(mockTripList.getFareOptions().isCorporateUnifare());
   }

   /**
    * Fare type: Lowest published fare - Unifare
    * 
    * @throws IOException
    * @throws TransformationException
    */
   public void testBuildTripListFareOptions_ListPricingOptions_FareTypeLowPubUnifare() throws TransformationException,
                                                                                   IOException
   {
      // Read input data map
      DataMap pnrPricingInput =
         readDataMapFromXmlPackageFile(TestTripListTicketChangerPnrPricingInitImpl.XML_FILE_LIST_PRICING_OPTIONS_TYPE_OF_FARE_LOWPUBUNIFARE);
      pnrPricingInput = adaptInputListPricingOptions(pnrPricingInput);

      // Create object to test
      TripListTicketChangerPnrPricingInitImpl testedObj = new TripListTicketChangerPnrPricingInitImpl(pnrPricingInput);

      // create TripList for which FareOptions shall be built
      TripList mockTripList = createMockTripList1Adt(createMockFareOptions());

      // call test. Since 2nd parameter is null, it will be read from the input data map
      testedObj.buildTripListFareOptions(mockTripList, null);

      // Check expected output. Since there is no CORRPORATE_NUMBER_LIST in input, none is expected in output
      assertNotNull(mockTripList.getFareOptions());
      assertEquals(4, mockTripList.getFareOptions().getTypeOfFare());
      assertTrue(mockTripList.getFareOptions().isPublishedFare());
      assertTrue(mockTripList.getFareOptions().isUniFare());
      assertFalse(mockTripList.getFareOptions().isCorporateFare());
      assertFalse(mockTripList.getFareOptions().isNegotiatedFare());
      assertFalse(mockTripList.getFareOptions().isCorporateFare());
      assertFalse(mockTripList.getFareOptions().isCorporateUnifare());
   }

   /**
    * Both keys are always put, even when the list is empty, so the tested method sees an empty
    * LIST_CORPORATE_NUMBER rather than an absent one.
    */
   private static DataMap createPricingOptionsDataMap(Integer typeOfCorporateFare, DataList corporateCodeDL)
   {
      DataMap pricingOptionsDM = new DataMap();
      pricingOptionsDM.put("TYPE_OF_CORPORATE_FARE", typeOfCorporateFare);
      pricingOptionsDM.put("LIST_CORPORATE_NUMBER", corporateCodeDL);
      return pricingOptionsDM;
   }

   /**
    * Each element is a map with one CORPORATE_NUMBER string, counting up from
    * START_DUMMY_CORP_CODE: size 3 gives "1000", "1001" and "1002".
    */
   private DataList createDummyInputCorporateCodeList(int size)
   {
      DataList corporateCodeDl = new DataList(size);
      for (int i = 0; i < size; i++)
      {
         DataMap dmCorpo = new DataMap();
         dmCorpo.put("CORPORATE_NUMBER", (Integer.valueOf(TestTripListTicketChangerPnrPricingInitImpl.START_DUMMY_CORP_CODE + i)).toString());
         corporateCodeDl.add(dmCorpo);
      }
      return corporateCodeDl;
   }

   /**
    * Builds the flat strings that the input maps from the method above are expected to turn into,
    * in the same order.
    */
   private static List<String> createExpectedDummyCorporateCodeList(int size)
   {
      List<String> corporateCodeDl = new ArrayList<String>(size);
      for (int i = 0; i < size; i++)
      {
         corporateCodeDl.add((Integer.valueOf(TestTripListTicketChangerPnrPricingInitImpl.START_DUMMY_CORP_CODE + i)).toString());
      }
      return corporateCodeDl;
   }

   private static FareOptions createMockFareOptions()
   {
      FareOptions fareOptions = new FareOptions();

      fareOptions.setCorporateNumberList(null);
      fareOptions.setCorporateUnifare(false);

      return fareOptions;
   }

   /**
    * One adult, not an infant, with reference number 100, traveller ID 1 and tatoo 111.
    */
   private static TravellerGroup createMockTravellerGroup1Adt(FareOptions fareOptions)
   {
      return createMockTravellerGroupNPax(new String[] {"ADT"}, new boolean[] {false}, new int[] {100},
                                          new int[] {TestTripListTicketChangerPnrPricingInitImpl.TRAVELLER_ID_1},
                                          new int[] {111}, fareOptions);
   }

   private TravellerGroup createMockTravellerGroup3Pax(FareOptions fareOptions)
   {
      // The arrays are read position by position: position 1 is the infant with traveller ID 2,
      // reference 101 and tatoo 222, and the adults are IDs 1 and 3.
      return createMockTravellerGroupNPax(new String[] {"ADT", "INF", "ADT"},
                                          new boolean[] {false, true, false}, new int[] {100, 101, 102},
                                          new int[] {TestTripListTicketChangerPnrPricingInitImpl.TRAVELLER_ID_1,
                                             TestTripListTicketChangerPnrPricingInitImpl.TRAVELLER_ID_2,
                                             TestTripListTicketChangerPnrPricingInitImpl.TRAVELLER_ID_3},
                                          new int[] {111, 222, 333}, fareOptions);
   }

   private static TravellerGroup createMockTravellerGroupNPax(String[] travelerTypes, boolean[] isInfant,
                                                              int[] travelerReferenceNumbers, int[] paxTravelerIds,
                                                              int[] paxTatoos, FareOptions fareOptions)
   {
      TravellerGroup mockTravellerGroup =
         TravelerMock.createTravelerGroup(travelerTypes, isInfant, travelerReferenceNumbers, paxTravelerIds, paxTatoos);

      // The tested method reaches FareOptions through the group, so stubbing getFareOptions routes
      // its writes into the instance the test holds. Mockito.when only works because TravelerMock
      // returns a Mockito mock here.
      Mockito.when(mockTravellerGroup.getFareOptions()).thenReturn(fareOptions);

      return mockTravellerGroup;
   }

   private DataList createMockTravellerInfoDL_1Adt(int travellerId, String[] ptcDiscountCodes,
                                                   String[] ptcDiscountNames)
   {
      DataList mockTravellerInfoDl = new DataList();
      // Infant and cumulative flags are passed as null, so those keys are left out of the map
      // entirely.
      mockTravellerInfoDl.add(createMockTravellerInfoDm(travellerId, null, null, ptcDiscountCodes, ptcDiscountNames));
      return mockTravellerInfoDl;
   }

   private DataList createMockTravellerInfoDL_1Adtw1DiscountCode_1InfWoDC_1ADTw2DC()
   {
      DataMap travInfoDm1 =
         createMockTravellerInfoDm(TestTripListTicketChangerPnrPricingInitImpl.TRAVELLER_ID_1, null, null,
                                   new String[] {TestTripListTicketChangerPnrPricingInitImpl.PTC_DISCOUNT_CODE_1},
                                   new String[] {TestTripListTicketChangerPnrPricingInitImpl.PTC_DISCOUNT_NAME_1});
      // The infant entry has IS_INFANT true and no codes, which still yields an empty LIST_PTC.
      DataMap travInfoDm2 =
         createMockTravellerInfoDm(TestTripListTicketChangerPnrPricingInitImpl.TRAVELLER_ID_2, Boolean.TRUE, null, null,
                                   null);
      // IS_INFANT is set to false explicitly here, unlike the first traveller, where the key is
      // absent.
      DataMap travInfoDm3 =
         createMockTravellerInfoDm(TestTripListTicketChangerPnrPricingInitImpl.TRAVELLER_ID_3, Boolean.FALSE, null,
                                   new String[] {TestTripListTicketChangerPnrPricingInitImpl.PTC_DISCOUNT_CODE_2,
                                      TestTripListTicketChangerPnrPricingInitImpl.PTC_DISCOUNT_CODE_3},
                                   new String[] {TestTripListTicketChangerPnrPricingInitImpl.PTC_DISCOUNT_NAME_2,
                                      TestTripListTicketChangerPnrPricingInitImpl.PTC_DISCOUNT_NAME_3});

      DataList mockDl = new DataList();
      mockDl.add(travInfoDm1);
      mockDl.add(travInfoDm2);
      mockDl.add(travInfoDm3);
      return mockDl;
   }

   /**
    * Builds TRAVELLER_ID, optional IS_INFANT, and DISCOUNT_INFO containing PTC_INFO, which holds
    * an optional IS_CUMULATIVE_DISCOUNT and a LIST_PTC of CODE/NAME maps.
    */
   private DataMap createMockTravellerInfoDm(int travellerId, Boolean isInfant, Boolean isCumulativeDiscount,
                                             String[] listPtcCode, String[] listPtcName)
   {
      DataMap travellerInfoDm = new DataMap();
      travellerInfoDm.put("TRAVELLER_ID", Integer.valueOf(travellerId));
      // A null Boolean leaves the key out instead of storing a null value, so the absent-key path
      // is the one being exercised.
      if (null != isInfant)
      {
         travellerInfoDm.put("IS_INFANT", isInfant);
      }

      DataMap discountInfoDm = new DataMap();
      // DISCOUNT_INFO, PTC_INFO and LIST_PTC are always present, even for a traveller without
      // codes.
      travellerInfoDm.put("DISCOUNT_INFO", discountInfoDm);

      DataMap ptcInfoDm = new DataMap();
      discountInfoDm.put("PTC_INFO", ptcInfoDm);

      if (null != isCumulativeDiscount)
      {
         ptcInfoDm.put("IS_CUMULATIVE_DISCOUNT", isCumulativeDiscount);
      }

      DataList listPtcDl = new DataList();
      ptcInfoDm.put("LIST_PTC", listPtcDl);
      if (null != listPtcCode)
      {
         // Names are read by the code index, so listPtcName must be at least as long as
         // listPtcCode, or an ArrayIndexOutOfBoundsException is thrown.
         for (int i = 0; i < listPtcCode.length; i++)
         {
            DataMap newPtcDm = new DataMap();
            newPtcDm.put("CODE", listPtcCode[i]);
            newPtcDm.put("NAME", listPtcName[i]);
            listPtcDl.add(newPtcDm);
         }
      }

      return travellerInfoDm;
   }

   private static void checkExpectedTravellerDiscounts(FareOptions fareOptionsToBeChecked,
                                                       TravellerGroup travellerGroup,
                                                       int expectedNbOfTravellerDiscounts,
                                                       int[] expectedDiscountsTravellerIds,
                                                       String[][] expectedDiscountCodes,
                                                       String[][] expectedDiscountNames)

   {
      // Only travellers that received discounts are counted, so this is not the group size.
      assertEquals(expectedNbOfTravellerDiscounts, fareOptionsToBeChecked.getTravellerDiscountInfos().size());

      // The expected arrays are indexed in the same order as the resulting discount list and must
      // have at least expectedNbOfTravellerDiscounts rows.
      for (int i = 0; i < expectedNbOfTravellerDiscounts; i++)
      {
         TravellerDiscountInfo discount =
            fareOptionsToBeChecked.getTravellerDiscountInfos().get(i);
         assertNotNull(discount.getTraveller());
         assertNotNull(travellerGroup.getTravellerById(expectedDiscountsTravellerIds[i]));
         // The check is on object identity: each discount entry must point at the same Traveller
         // instance the group returns for that ID, so a copy or re-created traveller would fail
         // even when its fields are equal.
         assertTrue(discount.getTraveller() == travellerGroup.getTravellerById(expectedDiscountsTravellerIds[i]));

         for (int indexDiscountInfoList = 0; indexDiscountInfoList < expectedDiscountCodes[i].length; indexDiscountInfoList++)
         {
            // Always index 0: each traveller is expected to have exactly one PTCDiscountInfo
            // holding all of its codes, with the individual codes in getDiscounts() at the same
            // index as in the input LIST_PTC.
            PTCDiscountInfo currentPtcDiscountInfo = (PTCDiscountInfo) discount.getDiscountInfoList().get(0);

            // The array form must hold the same number of codes as the expected row, so an extra
            // or dropped code fails even when the listed ones match.
            assertEquals(expectedDiscountCodes[i].length, currentPtcDiscountInfo.getDiscountCodesAsArray().length);
            assertEquals(expectedDiscountCodes[i][indexDiscountInfoList],
                         currentPtcDiscountInfo.getDiscounts().get(indexDiscountInfoList).getType()
                                                                                         .getCode());
            assertEquals(expectedDiscountNames[i][indexDiscountInfoList],
                         currentPtcDiscountInfo.getDiscounts().get(indexDiscountInfoList).getType()
                                                                                         .getName());
         }
      }
   }

   /**
    * The trip list carries the mocked one-adult group, whose getFareOptions returns the given
    * instance.
    */
   private static TripList createMockTripList1Adt(FareOptions fareOptions)
   {
      TripList tripList = new TripList();
      tripList.setTravellerGroup(createMockTravellerGroup1Adt(fareOptions));
      return tripList;
   }

   /**
    * Wraps a single LIST_PRICING_OPTIONS map into a list and adds FARE_TYPE taken from TYPE_OF_FARE.
    * 
    * @param pnrPricingInput
    * @return
    */
   @SuppressWarnings("deprecation")
   protected DataMap adaptInputListPricingOptions(DataMap pnrPricingInput)
   {
      @SuppressWarnings("unused")
      DataList resultAllPricingDl = new DataList();

      // get list pricing options
      Object listPricingOptionsObj = pnrPricingInput.get("LIST_PRICING_OPTIONS");

      // Single LIST_PRICING_OPTIONS map: add FARE_TYPE (taken from TYPE_OF_FARE) and wrap it into a list
      if (listPricingOptionsObj instanceof DataMap)
      {
         DataMap listPricingOptionsDm = (DataMap) listPricingOptionsObj;
         // The entries are copied into a new map, so FARE_TYPE is added to the copy and not to the
         // map that was read from the file. The outer input map, however, is changed in place and
         // is the same instance that is returned.
         DataMap newListPricingOptionsDm = new DataMap();
         newListPricingOptionsDm.putAll(listPricingOptionsDm);

         // The value is unboxed with intValue(), so any map adapted here needs TYPE_OF_FARE to be
         // set. FARE_TYPE ends up holding the same number, for example 4 for the lowest published
         // unifare file.
         newListPricingOptionsDm.put("FARE_TYPE",
                                     Integer.valueOf(newListPricingOptionsDm.getInteger("TYPE_OF_FARE").intValue()));

         DataList newlistPricingOptionsDl = new DataList(1);
         newlistPricingOptionsDl.add(newListPricingOptionsDm);
         // This replaces the caller's entry with a one-element list, so after the call the input
         // only holds the list form.
         pnrPricingInput.put("LIST_PRICING_OPTIONS", newlistPricingOptionsDl);
      }
      return pnrPricingInput;
   }

}
