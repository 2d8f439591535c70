/*
 * Builds a round-trip AMS–NCE availability request for the ValuePricer flow and checks that
 * initialising a TripList from it yields the expected requested itinerary, dates, fare options and
 * cabins. The single test fills a MockSiteContext with the currency format, GDS and fare-command
 * data, then builds a fare context and an adapter context around that site context. It converts
 * the travellers into a TravellerGroup before running TripList.init with
 * TripListValuePricerObjectModelInitImpl. The private helpers build the object-model pieces
 * (traveller, product preference, pricing option, dates and locations) that the test assembles
 * into the AvailabilityInput.
 */
package com.dalrotia.ocg.standard.business.valuepricer.init;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.objectmodel.air.RequestedCabin;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDate;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDateInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTimeInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.journey.Time;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.RateRestrictionEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CalendarModeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CorporateRate;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CorporateRateTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.DisplayPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalTransportationAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementSet;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedRateTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TransportationPricingOption;
import com.dalrotia.ocg.standard.business.common.objectmodel.air.AirCabinHelper;
import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.context.AdapterContext;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.objectmodel2entity.TravellerListConverter;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.valuepricer.init.objectmodel.TripListValuePricerObjectModelInitImpl;
import com.dalrotia.ocg.standard.util.CurrencyFormat;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.util.Calendar;
import java.util.Iterator;

/**
 * Test for ValuePricer specificity of request conversion into request object
 */
public class TestValuePricerObjectModelInit extends ExtendedTestCase {

  /**
   * Create the test case
   * 
   * @param testname name of the test case
   */
  public TestValuePricerObjectModelInit(String testname) {
    super(testname);
  }

  /**
   * test for "enhanced" request built
   * 
   * @throws Exception
   */
  public void testCreateTripList() throws Exception {

    // Carries both halves of the request: the common part with elements, traveller and trip type,
    // and the product preference added below.
    AvailabilityInput availInput = new AvailabilityInput();

    MockSiteContext mockSiteContext = new MockSiteContext("XDEF", "GB");
    // The same key is read back through FareDatabaseHandler further down to build the
    // CurrencyFormat, so both places must use the same key.
    mockSiteContext.putParameter("SITE_CURRENCY_FORMAT_JAVA", "0.00");
    mockSiteContext.putParameter("SITE_GDS_USED", "1A");
    DataList fco1 = new DataList();
    fco1.add("aa");
    fco1.add("bb");

    DataList fco2 = new DataList();
    fco2.add("cc");
    fco2.add("dd");

    DataList fco = new DataList();
    fco.add(fco1);
    fco.add(fco2);

    // The stored procedure result is mocked as a list of two rows, each a DataList of two strings.
    mockSiteContext.putStoreProc("SITE_SITE_FARE_COMMANDS_AND_OPTIONS", fco);

    CoreAvailabilityInput coreAvailInput = new CoreAvailabilityInput();

    // Elements are added in outbound-then-inbound order, and the assertions rely on that order as
    // element 0 and element 1 of the requested itinerary.
    RequestedTransportationElement elementOut = new RequestedTransportationElement();
    elementOut.setFrom(createRequestedLocation("AMS", "AMS", "NL"));
    elementOut.setTo(createRequestedLocation("NCE", "NCE", "FR"));
    // The month argument is zero-based because createRequestedDate hands it to Calendar.set, so 8
    // here is September and 9 below is October.
    RequestedDate reqDateOut = createRequestedDate(2007, 8, 10, 9, 30);
    elementOut.setDate(reqDateOut);

    RequestedTransportationElement elementIn = new RequestedTransportationElement();
    elementIn.setFrom(createRequestedLocation("NCE", "NCE", "FR"));
    elementIn.setTo(createRequestedLocation("AMS", "AMS", "NL"));
    RequestedDate reqDateIn = createRequestedDate(2007, 9, 10, 9, 30);
    elementIn.setDate(reqDateIn);

    coreAvailInput.addElement(elementOut);
    coreAvailInput.addElement(elementIn);
    coreAvailInput.addTraveller(createTraveller());
    coreAvailInput.setTripType(TripTypeEnum.ROUND_TRIP);
    // Cabins B, E and F are created in that order; the helper marks only odd positions as
    // restricted, so E is restricted and B and F are not.
    ProductPreference productPreference = createProductPreference(new String[] { "B", "E", "F" },
        CalendarModeEnum.CALENDAR_AND_ALL_DATES, elementOut);
    CorporateRate rateCode = new CorporateRate();
    rateCode.setCode("000TST");
    rateCode.setType(CorporateRateTypeEnum.NEGOCIATED);
    // Replaces the empty TransportationPricingOption that createProductPreference set, so the
    // corporate rate, pseudo city and rate types reach the preference.
    productPreference.setPricingOption(createPricingOption(new RateRestrictionEnum[] {
        RateRestrictionEnum.ADVANCE_PURCHASE, RateRestrictionEnum.MAXIMUM_STAY }, rateCode, "AAAZ",
        new RequestedRateTypeEnum[] { RequestedRateTypeEnum.PUBLIC, RequestedRateTypeEnum.UNIFARE }));
    availInput.addRequest(productPreference);
    availInput.setCommon(coreAvailInput);

    String decimalFormatPattern = "0.00";
    CurrencyFormat decimalFormat = null;
    AdapterContext adapterContext = null;
    new FlowSignature(FlowSignature.TRANSACTION_AVAILABILITY,
        FlowSignature.INITIAL_PRODUCT_VALUEPRICER, FlowSignature.BOOKING_TYPE_BOOKING, null);

    MockFareContext fareContext = new MockFareContext("XDEF", "GB"); //$NON-NLS-1$//$NON-NLS-2$
    Settings settings = new Settings();
    // The backup-fare setting is switched off explicitly so the init runs with a known Settings
    // object rather than none.
    settings.setFareWithBackupRequired(false);
    fareContext.setSettings(settings);
    // Links the fare context to the same mock site context, so parameters set above are visible
    // through either context.
    fareContext.setSiteContext(mockSiteContext);
    fareContext.setDecodeCache(new DecodeCache());

    decimalFormatPattern = FareDatabaseHandler.getStringParameter(mockSiteContext,
        "SITE_CURRENCY_FORMAT_JAVA");
    decimalFormat = new CurrencyFormat(decimalFormatPattern);

    // Two separate decode caches are passed: the fare one shared with fareContext and a fresh
    // middleware one, along with the currency format built from the site parameter.
    adapterContext = new AdapterContext(mockSiteContext, fareContext.getDecodeCache(),
        new com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache(), decimalFormat);

    Iterator travellerListIterator = coreAvailInput.getTravellersIterator();
    TripList tripList = new TripList();
    // Travellers are converted and attached to the TripList before init is called, so the
    // traveller group is already in place when the request is processed.
    TravellerGroup travellerGroup = TravellerListConverter.createTravellerGroup(
        travellerListIterator, adapterContext);

    tripList.setTravellerGroup(travellerGroup);

    InitInterface tripListInitImpl = new TripListValuePricerObjectModelInitImpl(
        availInput);
    // Copies the itinerary, dates and fare options out of availInput into the TripList; every
    // assertion below reads the result of this call.
    tripList.init(tripListInitImpl, fareContext);

    assertEquals("AMS", tripList.getRequestedItinerary().getElement(0).getDeparture().getCity());
    assertEquals("NCE", tripList.getRequestedItinerary().getElement(0).getArrival().getCity());

    assertEquals("NCE", tripList.getRequestedItinerary().getElement(1).getDeparture().getCity());
    assertEquals("AMS", tripList.getRequestedItinerary().getElement(1).getArrival().getCity());

    Calendar cal = Calendar.getInstance();
    cal.setTime(tripList.getRequestedItinerary().getElement(0).getDepartureDate());
    // Check Date of departure
    assertEquals(10, cal.get(Calendar.DATE));
    // Calendar.MONTH is zero-based, so 8 matches the September date given when the outbound
    // element was built.
    assertEquals(8, cal.get(Calendar.MONTH));
    assertEquals(2007, cal.get(Calendar.YEAR));
    // Calendar.HOUR is the 12-hour field, which still reads 9 for a 9:30 morning time; the 9:30
    // comes only from the Time object, not from the date part.
    assertEquals(9, cal.get(Calendar.HOUR));
    assertEquals(30, cal.get(Calendar.MINUTE));
    cal.setTime(tripList.getRequestedItinerary().getElement(1).getDepartureDate());
    assertEquals(10, cal.get(Calendar.DATE));
    assertEquals(9, cal.get(Calendar.MONTH));
    assertEquals(2007, cal.get(Calendar.YEAR));
    assertEquals(9, cal.get(Calendar.HOUR));
    assertEquals(30, cal.get(Calendar.MINUTE));
    // Comes from the single NEGOCIATED corporate rate code added to the fare selection.
    assertEquals("000TST", tripList.getFareOptions().getCorporateNumberList().get(0));
    // Expected because UNIFARE is among the requested rate types.
    assertTrue(tripList.getFareOptions().isUniFare());
    assertEquals("AAAZ", tripList.getFareOptions().getPseudoCityCode());
    // Resolved by the base init from the departure city, with no site or input value.
    assertEquals("AMS", tripList.getFareOptions().getPointOfSale());
    // The expected string is the three cabin codes in the order they were requested; the
    // restricted flags do not change it.
    assertEquals("BEF", tripList.getRequestedItinerary().getRequestedCabin());
  }

  /**
   * Create a traveller
   * 
   * @return Traveller
   */
  private Traveller createTraveller() {
    // The traveller carries only a passenger type code, which is all the traveller conversion
    // receives in this test.
    Traveller traveller = new Traveller();
    CodeDescriptor passengerTypeCD = new CodeDescriptor();
    passengerTypeCD.setCode("ADT");
    traveller.setType(passengerTypeCD);
    return traveller;
  }

  /**
   * Create a product preference
   * 
   * @param cabinCodes
   * @param calendarMode
   * @param element
   * @return ProductPreference
   */
  private ProductPreference createProductPreference(String[] cabinCodes,
      CalendarModeEnum calendarMode, RequestedElement element) {
    ProductPreference productPref = new ProductPreference();
    RequestedElementPreference requestedElementPref = new RequestedElementPreference();
    // Only the element passed in, the outbound one in the test, is linked to the preference's
    // element set.
    requestedElementPref.setElement(element);
    RequestedElementSet requestedElementSet = new RequestedElementSet();
    requestedElementSet.addElement(requestedElementPref);
    TransportationPricingOption tpo = new TransportationPricingOption();
    // Sets an empty pricing option so the preference always has one; callers can replace it, as
    // testCreateTripList does.
    productPref.setPricingOption(tpo);
    productPref.addRequestedElementSet(requestedElementSet);
    DisplayPreference displayPref = new DisplayPreference();
    productPref.setDisplayPreference(displayPref);
    displayPref.setCalendarMode(calendarMode);
    GlobalTransportationAvailabilityPreference availabilityPreference = new GlobalTransportationAvailabilityPreference();
    for (int i = 0; i < cabinCodes.length; i++) {
      RequestedCabin rc = new RequestedCabin();
      rc.setAirCabin(AirCabinHelper.toObjectModelAirCabin(cabinCodes[i]));
      // Alternates the restricted flag by index: index 0 unrestricted, 1 restricted, 2
      // unrestricted, and so on.
      rc.setRestricted((i % 2 != 0));
      availabilityPreference.addClass(rc);
    }
    productPref.setAvailabilityPreference(availabilityPreference);
    return productPref;
  }

  /**
   * Create pricing option
   * 
   * @param rateRestrictions
   * @param rateCode
   * @param pcc
   * @param rte
   * @return PricingOption
   */
  private PricingOption createPricingOption(RateRestrictionEnum[] rateRestrictions,
      CorporateRate rateCode, String pcc, RequestedRateTypeEnum[] rte) {
    // Declared as PricingOption but built as a TransportationPricingOption, matching the type the
    // product preference receives elsewhere in this file.
    PricingOption pricingOption = new TransportationPricingOption();

    FareSelection fareSelection = new FareSelection();
    // Restrictions and rate types are added in array order; the single corporate rate is added
    // after them.
    for (int i = 0; i < rateRestrictions.length; i++)
      fareSelection.addRateRestriction(rateRestrictions[i]);
    for (int i = 0; i < rte.length; i++) {
      fareSelection.addRateType(rte[i]);
    }
    fareSelection.addCorporateRate(rateCode);
    pricingOption.setFareSelection(fareSelection);
    pricingOption.setPseudoCity(pcc);
    return pricingOption;

  }

  /**
   * Create requested date
   * 
   * @param year
   * @param month
   * @param day
   * @param hour
   * @param minute
   * @return RequestedDate
   */
  private RequestedDate createRequestedDate(int year, int month, int day, int hour, int minute) {
    RequestedDate reqDate = new RequestedDate();
    Calendar cal1 = Calendar.getInstance();
    // Calendar.set with year, month and day leaves the time-of-day fields at the moment
    // getInstance was called, so the requested time is carried separately by the Time below.
    cal1.set(year, month, day);
    RequestedDateInfo reqDateInfo = new RequestedDateInfo();
    reqDateInfo.setDate(cal1.getTime());
    RequestedTimeInfo reqTimeInfo = new RequestedTimeInfo();
    Time time = new Time();
    // The byte cast is lossless for hours 0–23 and minutes 0–59, such as 9 and 30 here.
    time.setHour((byte) hour);
    time.setMinute((byte) minute);
    reqTimeInfo.setTime(time);
    reqDate.setDateInfo(reqDateInfo);
    reqDate.setTimeInfo(reqTimeInfo);
    return reqDate;
  }

  /**
   * Create requested location
   * 
   * @param cityCode
   * @param locationCode
   * @param countryCode
   * @return RequestedLocation
   */
  private RequestedLocation createRequestedLocation(String cityCode, String locationCode,
      String countryCode) {
    RequestedLocation reqLocation = new RequestedLocation();
    Location location = new Location();
    CodeDescriptor locationTypeCD = new CodeDescriptor();
    locationTypeCD.setCode("C");
    location.setLocationType(locationTypeCD);
    CodeDescriptor cityCD = new CodeDescriptor();
    cityCD.setCode(cityCode);
    location.setCity(cityCD);
    CodeDescriptor countryCD = new CodeDescriptor();
    countryCD.setCode(countryCode);
    location.setCountry(countryCD);
    CodeDescriptor locationCD = new CodeDescriptor();
    locationCD.setCode(locationCode);
    location.setLocation(locationCD);

    CodeDescriptor locTypeCD = new CodeDescriptor();
    // Overrides the type set above: "C" when city and location codes match, otherwise "A"; every
    // call in this test passes equal codes, such as AMS and AMS, so the type stays "C".
    locTypeCD.setCode(cityCode.equals(locationCode) ? "C" : "A");
    location.setLocationType(locTypeCD);
    reqLocation.addLocation(location);
    return reqLocation;
  }

  /**
   * Create a code descriptor
   * 
   * @param includedAirlines
   * @return CodeDescriptor
   */
  private CodeDescriptor createCodeDescriptor(String includedAirlines) {
    CodeDescriptor cd = new CodeDescriptor();
    cd.setCode(includedAirlines);
    return cd;

  }
}
