/*
 * Builds availability requests in memory and feeds them to AvailabilityInputConverter, checking
 * both the RequestOptions it derives and the FareShopper it builds. Airline tests combine excluded
 * and included supplier codes from the request with lists stored in a MockSiteContext, then check
 * the counts and order of the resulting airline lists. Fare-shopper tests build a one-way AMS to
 * NCE request with commercial fare family references, then read back the search panel and the
 * parameters that MockEntityBuilder recorded. Each test makes a new mock context, so site lists
 * added in one test do not leak into another.
 */
package com.dalrotia.ocg.standard.business.flexpricer.adaptor.objectmodel2entity;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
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
import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CalendarModeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.DisplayPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGrouping;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGroupingPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalTransportationAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PreferenceType;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementSet;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TransportationPricingOption;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.context.AdapterContext;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.farecommon.entity.CommercialFareFamily;
import com.dalrotia.ocg.standard.business.farecommon.entity.CommercialFareFamilySet;
import com.dalrotia.ocg.standard.business.farecommon.entity.Destination;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.flexpricer.api.RequestOptions;
import com.dalrotia.ocg.standard.business.flexpricer.builders.MockEntityBuilder;
import com.dalrotia.ocg.standard.business.flexpricer.context.MockFlexPricerContext;
import com.dalrotia.ocg.standard.util.CurrencyFormat;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.util.Calendar;

/**
 * This is the unit test for the AvailabilityInputConverter class
 */
public class TestAvailabilityInputConverter extends ExtendedTestCase {

    /**
     * One factory instance is shared by every test; it hands out a fresh RequestOptions on each
     * call, so repeated conversions within a test do not share option state.
     */
    private RequestOptionsFactory factory = new MyRequestOptionsFactory();

    /**
     * The same code is put into the site fare-family table, the Search parameters and the
     * assertions, so those three stay consistent.
     */
    private static final String CFF = "CFF1";

    /**
     * Constructor for TestAvailabilityInputConverter.
     * 
     * @param testname
     *            the name of the test case
     */
    public TestAvailabilityInputConverter(String testname) {
        super(testname);
    }

    /**
     * Uses a context with no site airline lists, so every airline code in the result comes from
     * the request or is added by the converter.
     */
    public void testCreateRequestOptionsAirlinePreferences1() throws Exception {

        Search searchParameters = createSearchParameters();

        MockFlexPricerContext context = createMockFlexPricerContext();

        // With both lists empty, the assertions expect no airlines at all, not even the extra YY
        // entry seen below.
        AvailabilityInput availInput1 = createAvailInputWithExcludedAndIncludedAirlines(new String[0], new String[0]);

        RequestOptions ro = AvailabilityInputConverter.createRequestOptions(factory, availInput1, searchParameters,
            context);

        assertEquals(0, ro.getNumberOfExcludedAirlines());
        assertEquals(0, ro.getNumberOfIncludedAirlines());

        AvailabilityInput availInput2 = createAvailInputWithExcludedAndIncludedAirlines(
            new String[]{"AF", "LH"}, new String[]{"BA", "KL"});

        ro = AvailabilityInputConverter.createRequestOptions(factory, availInput2, searchParameters, context);

        assertEquals(2, ro.getNumberOfExcludedAirlines());
        assertEquals("AF", ro.getExcludedAirlineAt(0));
        assertEquals("LH", ro.getExcludedAirlineAt(1));
        // Three included airlines come back for two requested: the assertions expect YY appended
        // after the requested codes, in request order.
        assertEquals(3, ro.getNumberOfIncludedAirlines());
        assertEquals("BA", ro.getIncludedAirlineAt(0));
        assertEquals("KL", ro.getIncludedAirlineAt(1));
        assertEquals("YY", ro.getIncludedAirlineAt(2));

        AvailabilityInput availInput3 = createAvailInputWithExcludedAndIncludedAirlines(new String[0],
            new String[]{"BA", "KL"});

        // With no excluded airlines the included list stays at exactly the two requested codes, so
        // the extra YY entry appears only when the excluded list is non-empty.
        ro = AvailabilityInputConverter.createRequestOptions(factory, availInput3, searchParameters, context);

        assertEquals(0, ro.getNumberOfExcludedAirlines());
        assertEquals(2, ro.getNumberOfIncludedAirlines());

        AvailabilityInput availInput4 = createAvailInputWithExcludedAndIncludedAirlines(new String[]{"SD", "SA"},
            new String[0]);

        // The reverse case: two excluded and none requested as included still yields one included
        // airline, the appended YY.
        ro = AvailabilityInputConverter.createRequestOptions(factory, availInput4, searchParameters, context);

        assertEquals(2, ro.getNumberOfExcludedAirlines());
        assertEquals(1, ro.getNumberOfIncludedAirlines());

    }

    /**
     * Site parameters supply default excluded and included lists; each list in the request
     * replaces its site counterpart separately rather than merging with it.
     */
    public void testCreateRequestOptionsAirlinePreferences2() throws Exception {

        MockFlexPricerContext context = createMockFlexPricerContext();

        Search searchParameters = createSearchParameters();

        // Site lists must be stored before conversion, because the converter reads them from the
        // site context during createRequestOptions.
        addExcludedAirlinesInSiteParameters(context.getMockSiteContext(), new String[]{"AF", "BA"});

        addIncludedAirlinesInSiteParameters(context.getMockSiteContext(), new String[]{"KL", "QF"});

        AvailabilityInput availInput1 = createAvailInputWithExcludedAndIncludedAirlines(new String[0], new String[0]);

        RequestOptions ro = AvailabilityInputConverter.createRequestOptions(factory, availInput1, searchParameters,
            context);

        // An empty request falls back to both site lists: AF and BA excluded; KL and QF included,
        // followed by YY because the excluded list is non-empty.
        assertEquals(2, ro.getNumberOfExcludedAirlines());
        assertEquals("AF", ro.getExcludedAirlineAt(0));
        assertEquals("BA", ro.getExcludedAirlineAt(1));
        assertEquals(3, ro.getNumberOfIncludedAirlines());
        assertEquals("KL", ro.getIncludedAirlineAt(0));
        assertEquals("QF", ro.getIncludedAirlineAt(1));
        assertEquals("YY", ro.getIncludedAirlineAt(2));

        AvailabilityInput availInput2 = createAvailInputWithExcludedAndIncludedAirlines(new String[]{"AA"},
            new String[0]);

        ro = AvailabilityInputConverter.createRequestOptions(factory, availInput2, searchParameters, context);

        // Requested AA replaces the two site exclusions entirely, while the included side still
        // comes from the site: KL, QF, then YY.
        assertEquals(1, ro.getNumberOfExcludedAirlines());
        assertEquals("AA", ro.getExcludedAirlineAt(0));
        assertEquals(3, ro.getNumberOfIncludedAirlines());

        AvailabilityInput availInput3 = createAvailInputWithExcludedAndIncludedAirlines(new String[0],
            new String[]{"JQ"});

        ro = AvailabilityInputConverter.createRequestOptions(factory, availInput3, searchParameters, context);

        // Only the included side is overridden here: the site exclusions remain (2), and JQ
        // replaces KL and QF, followed by YY.
        assertEquals(2, ro.getNumberOfExcludedAirlines());
        assertEquals(2, ro.getNumberOfIncludedAirlines());
        assertEquals("JQ", ro.getIncludedAirlineAt(0));
        assertEquals("YY", ro.getIncludedAirlineAt(1));

        AvailabilityInput availInput4 = createAvailInputWithExcludedAndIncludedAirlines(new String[]{"AL"},
            new String[]{"XQ"});

        ro = AvailabilityInputConverter.createRequestOptions(factory, availInput4, searchParameters, context);

        // Both sides come from the request, so no site value survives: AL excluded, then XQ and YY
        // included.
        assertEquals(1, ro.getNumberOfExcludedAirlines());
        assertEquals("AL", ro.getExcludedAirlineAt(0));
        assertEquals(2, ro.getNumberOfIncludedAirlines());
        assertEquals("XQ", ro.getIncludedAirlineAt(0));
        assertEquals("YY", ro.getIncludedAirlineAt(1));

    }

    public void testFareSelectionGroupingException() throws IllegalStateException {
    }

    /**
     * Same one-way request as testCreateFareShopper, except the fare groupings are typed CONTENT
     * instead of REFERENCE, and createFareShopper is expected to reject it.
     */
    public void tesAddCommercialFareFamiles() throws Exception {

        AvailabilityInput availInput = new AvailabilityInput();
        MockFlexPricerContext context = createMockFlexPricerContext();
        CoreAvailabilityInput coreAvailInput = new CoreAvailabilityInput();

        RequestedTransportationElement element = new RequestedTransportationElement();
        element.setFrom(createRequestedLocation("AMS"));
        element.setTo(createRequestedLocation("NCE"));
        RequestedDate reqDate = createRequestedDate(2007, 8, 10, 9, 30);
        element.setDate(reqDate);

        coreAvailInput.addElement(element);
        coreAvailInput.addTraveller(createTraveller());
        coreAvailInput.setTripType(TripTypeEnum.ONE_WAY);
        // Simulate a ProductPreference on a only one element in the Element set

        ProductPreference productPreference = createProductPreference(new String[]{CFF, "CFF2"},
            CalendarModeEnum.CALENDAR_AND_ONE_DATE, element, PreferenceType.CONTENT);

        availInput.addRequest(productPreference);
        availInput.setCommon(coreAvailInput);

        MockEntityBuilder mockEntityBuilder = new MockEntityBuilder();

        // The early return in the catch makes the IllegalArgumentException the passing outcome;
        // reaching fail means the CONTENT preference was accepted.
        try {
            AvailabilityInputConverter.createFareShopper(null, availInput, mockEntityBuilder,
                new AdapterContext(context.getSiteContext(), new DecodeCache(), new CurrencyFormat("0.00")));
            fail("Expected IllegalArgumentException");
        } catch (IllegalArgumentException aa) {
            return;
        }
    }

    /**
     * A single-element one-way request whose product preference points at that same element, with
     * two fare family references of type REFERENCE.
     */
    public void testCreateFareShopper() throws Exception {

        AvailabilityInput availInput = new AvailabilityInput();
        MockFlexPricerContext context = createMockFlexPricerContext();
        CoreAvailabilityInput coreAvailInput = new CoreAvailabilityInput();

        RequestedTransportationElement element = new RequestedTransportationElement();
        element.setFrom(createRequestedLocation("AMS"));
        element.setTo(createRequestedLocation("NCE"));
        // The month value 8 is passed straight to Calendar.set, where months are zero-based, so
        // this date is 10 September 2007 at the current time of day; the 9:30 goes only into the
        // separate Time object.
        RequestedDate reqDate = createRequestedDate(2007, 8, 10, 9, 30);
        element.setDate(reqDate);

        coreAvailInput.addElement(element);
        coreAvailInput.addTraveller(createTraveller());
        coreAvailInput.setTripType(TripTypeEnum.ONE_WAY);
        // Simulate a ProductPreference on a only one element in the Element set

        ProductPreference productPreference = createProductPreference(new String[]{CFF, "CFF2"},
            CalendarModeEnum.CALENDAR_AND_ONE_DATE, element, PreferenceType.REFERENCE);

        availInput.addRequest(productPreference);
        availInput.setCommon(coreAvailInput);

        MockEntityBuilder mockEntityBuilder = new MockEntityBuilder();
        // The mock builder records the arguments it receives, so the checks below can see how the
        // converter mapped the request onto entity-building calls.
        FareShopper fs = AvailabilityInputConverter.createFareShopper(null, availInput, mockEntityBuilder,
            new AdapterContext(context.getSiteContext(), new DecodeCache(), new CurrencyFormat("0.00")));

        // Panel 0 corresponds to the only requested element; its fare family set keeps the order
        // of the reference codes, CFF1 then CFF2.
        Search searchParam = fs.getPanelAt(0).getSearchInfo();
        assertEquals(CFF, searchParam.getCommercialFareFamilySetAt(0).getCommercialFareFamilyAt(0).getCode());
        assertEquals("CFF2", searchParam.getCommercialFareFamilySetAt(0).getCommercialFareFamilyAt(1).getCode());

        // Check we use the values of MockEntityBuilder.
        MockEntityBuilder.InitDestinationAndLocationParams initParams = mockEntityBuilder.getLastParams();
        // The from and to city codes of the requested element reach the builder as the begin and
        // end locations.
        assertEquals("AMS", initParams.getBLocationIn());
        assertEquals("NCE", initParams.getELocationIn());
        // Only year, month and day are compared, because the time of day in the Date comes from
        // the moment the test ran.
        Calendar cal = Calendar.getInstance();
        cal.setTime(initParams.getBDate());

        assertEquals(2007, cal.get(Calendar.YEAR));
        // Expects 8, not 9, because Calendar.MONTH is zero-based on both the way in and the way
        // out.
        assertEquals(8, cal.get(Calendar.MONTH));
        assertEquals(10, cal.get(Calendar.DAY_OF_MONTH));

        // One requested element yields one destination and two locations, its origin and its
        // destination.
        assertEquals(1, mockEntityBuilder.getLastDestinations().length);
        assertEquals(2, mockEntityBuilder.getLastLocations().length);
    }

    /**
     * A traveller carrying only the passenger type code ADT, enough for the core input to list one
     * passenger.
     */
    private Traveller createTraveller() {
        Traveller traveller = new Traveller();
        CodeDescriptor passengerTypeCD = new CodeDescriptor();
        passengerTypeCD.setCode("ADT");
        traveller.setType(passengerTypeCD);
        return traveller;
    }

    /**
     * Creates a simple ProductPreference
     * 
     * @param cffCodes
     *            the CFF codes to be added
     * @param calendarMode
     *            the calendar mode
     * @param element
     *            a single RequestedElement
     * @return a ProductPreference
     */
    private ProductPreference createProductPreference(String[] cffCodes, CalendarModeEnum calendarMode,
        RequestedElement element) {
        // The preference links to the element through a single RequestedElementPreference inside
        // one RequestedElementSet, and gets a display preference with the given calendar mode and
        // an empty global availability preference.
        ProductPreference productPref = new ProductPreference();

        RequestedElementPreference requestedElementPref = new RequestedElementPreference();
        requestedElementPref.setElement(element);
        RequestedElementSet requestedElementSet = new RequestedElementSet();
        requestedElementSet.addElement(requestedElementPref);
        productPref.addRequestedElementSet(requestedElementSet);

        DisplayPreference displayPref = new DisplayPreference();
        productPref.setDisplayPreference(displayPref);
        displayPref.setCalendarMode(calendarMode);

        GlobalTransportationAvailabilityPreference availabilityPreference = new GlobalTransportationAvailabilityPreference();
        productPref.setAvailabilityPreference(availabilityPreference);

        FareSelectionGroupingPreference farePreference = new FareSelectionGroupingPreference();
        productPref.setPricingOption(farePreference);

        // One FareSelectionGrouping per code, added in array order; unlike the overload below, no
        // PreferenceType is set on them.
        for (int i = 0; i < cffCodes.length; i++) {
            FareSelectionGrouping cff = new FareSelectionGrouping();
            farePreference.addFareSelectionGrouping(cff);
            cff.setReferenceCode(cffCodes[i]);
        }
        return productPref;
    }

    /**
     * Creates a simple ProductPreference
     * 
     * @param cffCodes
     *            the CFF codes to be added
     * @param calendarMode
     *            the calendar mode
     * @param element
     *            a single RequestedElement
     * @param type
     *            the preference type of each fare selection grouping
     * @return a ProductPreference
     */
    private ProductPreference createProductPreference(String[] cffCodes, CalendarModeEnum calendarMode,
        RequestedElement element, PreferenceType type) {
        // Same structure as the overload above, except that each fare grouping also gets the given
        // PreferenceType, which decides whether createFareShopper accepts the preference.
        ProductPreference productPref = new ProductPreference();

        RequestedElementPreference requestedElementPref = new RequestedElementPreference();
        requestedElementPref.setElement(element);
        RequestedElementSet requestedElementSet = new RequestedElementSet();
        requestedElementSet.addElement(requestedElementPref);
        productPref.addRequestedElementSet(requestedElementSet);

        DisplayPreference displayPref = new DisplayPreference();
        productPref.setDisplayPreference(displayPref);
        displayPref.setCalendarMode(calendarMode);

        GlobalTransportationAvailabilityPreference availabilityPreference = new GlobalTransportationAvailabilityPreference();
        productPref.setAvailabilityPreference(availabilityPreference);

        FareSelectionGroupingPreference farePreference = new FareSelectionGroupingPreference();
        productPref.setPricingOption(farePreference);

        // Every grouping gets the same type, so a preference cannot mix REFERENCE and CONTENT
        // groupings here.
        for (int i = 0; i < cffCodes.length; i++) {
            FareSelectionGrouping cff = new FareSelectionGrouping();
            farePreference.addFareSelectionGrouping(cff);
            cff.setReferenceCode(cffCodes[i]);
            cff.setType(type);
        }
        return productPref;
    }

    /**
     * Creates a simple RequestedDate
     * 
     * @param year
     *            the year
     * @param month
     *            the month
     * @param day
     *            the day of month
     * @param hour
     *            the hour
     * @param minute
     *            the minute
     * @return a RequestedDate
     */
    private RequestedDate createRequestedDate(int year, int month, int day, int hour, int minute) {
        RequestedDate reqDate = new RequestedDate();
        // Calendar.getInstance starts from the current instant, and set(year, month, day) leaves
        // the hour, minute, second and millisecond of that instant in place.
        Calendar cal1 = Calendar.getInstance();
        cal1.set(year, month, day);
        RequestedDateInfo reqDateInfo = new RequestedDateInfo();
        reqDateInfo.setDate(cal1.getTime());
        RequestedTimeInfo reqTimeInfo = new RequestedTimeInfo();
        Time time = new Time();
        // Hour and minute are narrowed to byte to fit Time, which is fine for values from 0 to 59.
        time.setHour((byte) hour);
        time.setMinute((byte) minute);
        reqTimeInfo.setTime(time);
        reqDate.setDateInfo(reqDateInfo);
        reqDate.setTimeInfo(reqTimeInfo);
        return reqDate;
    }

    /**
     * Creates a simple RequestedLocation
     * 
     * @param cityCode
     *            the city code
     * @return a RequestedLocation
     */
    private RequestedLocation createRequestedLocation(String cityCode) {
        // Each requested location holds one Location whose type code is C and whose city code is
        // the given value; the converter is expected to take the city code as the begin or end
        // location.
        RequestedLocation reqLocation = new RequestedLocation();

        Location location = new Location();
        CodeDescriptor locationTypeCD = new CodeDescriptor();
        locationTypeCD.setCode("C");
        location.setLocationType(locationTypeCD);
        CodeDescriptor cityCD = new CodeDescriptor();
        cityCD.setCode(cityCode);
        location.setCity(cityCD);

        reqLocation.addLocation(location);
        return reqLocation;
    }

    /**
     * Adds included airlines in the site parameters of the mock site context
     * 
     * @param mockSiteContext
     *            the mock site context
     * @param inclAirlinesDB
     *            the airlines codes to be added
     */
    private void addIncludedAirlinesInSiteParameters(MockSiteContext mockSiteContext, String[] inclAirlinesDB) {
        // The site table is a list of rows, and each row is an inner DataList holding one airline
        // code, so row order gives the order of the airlines in the result.
        DataList dl = new DataList();
        for (int i = 0; i < inclAirlinesDB.length; i++) {
            DataList innerDL = new DataList();
            innerDL.add(inclAirlinesDB[i]);
            dl.add(innerDL);
        }
        // Replaces any earlier list stored under this key in the same mock context.
        mockSiteContext.putStoreProc("SITE_INCLUDED_AIRLINE", dl);
    }

    /**
     * Adds excluded airlines in the site parameters of the mock site context
     * 
     * @param mockSiteContext
     *            the mock site context
     * @param exclAirlinesDB
     *            the airlines codes to be added
     */
    private void addExcludedAirlinesInSiteParameters(MockSiteContext mockSiteContext, String[] exclAirlinesDB) {
        // Same row layout as the included list, one single-code row per airline, stored under the
        // excluded-airline key.
        DataList dl = new DataList();
        for (int i = 0; i < exclAirlinesDB.length; i++) {
            DataList innerDL = new DataList();
            innerDL.add(exclAirlinesDB[i]);
            dl.add(innerDL);
        }
        mockSiteContext.putStoreProc("SITE_EXCLUDED_AIRLINE", dl);
    }

    /**
     * Creates a AvailabilityInput object containing the provided excluded and included airlines
     * 
     * @param excludedAirlines
     *            the excluded airlines
     * @param includedAirlines
     *            the included airlines
     * @return a AvailabilityInput object
     */
    private AvailabilityInput createAvailInputWithExcludedAndIncludedAirlines(String[] excludedAirlines,
        String[] includedAirlines) {

        // The input carries only a product preference: no CoreAvailabilityInput, travellers or
        // elements are set, so createRequestOptions must not depend on them.
        AvailabilityInput availInput = new AvailabilityInput();

        ProductPreference productPreference = new ProductPreference();

        GlobalTransportationAvailabilityPreference globalAvailPref = new GlobalTransportationAvailabilityPreference();
        productPreference.setAvailabilityPreference(globalAvailPref);
        // Codes are added in array order, which the assertions rely on when they check positions 0
        // and 1.
        for (int i = 0; i < excludedAirlines.length; i++) {
            globalAvailPref.addExcludedSupplier(createCodeDescriptor(excludedAirlines[i]));
        }
        for (int i = 0; i < includedAirlines.length; i++) {
            globalAvailPref.addIncludedSupplier(createCodeDescriptor(includedAirlines[i]));
        }

        // The preference gets an empty requested element set and a plain
        // TransportationPricingOption rather than a FareSelectionGroupingPreference, so no fare
        // family references take part in these tests.
        RequestedElementSet fakeRequestedElementSet = new RequestedElementSet();
        productPreference.addRequestedElementSet(fakeRequestedElementSet);

        productPreference.setPricingOption(new TransportationPricingOption());

        availInput.addRequest(productPreference);

        return availInput;
    }

    /**
     * Wraps any airline code, excluded or included, in a CodeDescriptor that holds only the code.
     */
    private CodeDescriptor createCodeDescriptor(String includedAirlines) {
        CodeDescriptor cd = new CodeDescriptor();
        cd.setCode(includedAirlines);
        return cd;
    }

    /**
     * Creates a simple Search Object
     * 
     * @return a Search Object
     */
    private Search createSearchParameters() {
        // The search holds one fare family set containing CFF1, plus one destination at index 0
        // whose origin is WAX.
        Search search = new Search();

        CommercialFareFamily cff = new CommercialFareFamily();
        cff.setCode(CFF);
        CommercialFareFamilySet cffSet = new CommercialFareFamilySet();
        cffSet.addCommercialFareFamily(cff);
        search.addCommercialFareFamilySet(cffSet);

        // createDestination is called before the destination is added at index 0.
        search.createDestination();
        Destination destination = new Destination();
        com.dalrotia.ocg.standard.business.farecommon.entity.Location loc = new com.dalrotia.ocg.standard.business.farecommon.entity.Location();
        loc.setLocation("WAX");

        destination.setFrom(loc);
        search.addDestination(0, destination);

        return search;
    }

    /**
     * Creates a MockFlexPricerContext configured with the following data:
     * <ul>
     * <li>Company = XDEF</li>
     * <li>CabinTypeID = 9 for the commercial fare family CFF1</li>
     * </ul>
     * 
     * @return the MockFlexPricerContext configured as above
     */
    private MockFlexPricerContext createMockFlexPricerContext() {
        // Company XDEF with the second argument GB; the FlexPricer flow flag is switched on before
        // any conversion runs.
        MockFlexPricerContext context = new MockFlexPricerContext("XDEF", "GB");
        context.settings().setFlexPricerFlow(true);

        // The cast assumes the mock context is backed by a MockSiteContext, which the other
        // helpers need in order to store site tables.
        MockSiteContext mockSiteContext = (MockSiteContext) context.getSiteContext();

        DataList cffToCabinTypeIdDL = new DataList();
        int cabinTypeIDResult = 9;
        DataList cffDL = new DataList();
        // Each row of the fare-family table holds the cabin type id as text, 9, followed by the
        // fare family code, CFF1.
        cffDL.add(new Integer(cabinTypeIDResult).toString());
        cffDL.add(CFF);
        cffToCabinTypeIdDL.add(cffDL);
        mockSiteContext.putStoreProc("SITE_COMMERCIAL_FARE_FAMILY", cffToCabinTypeIdDL);

        return context;
    }

    /**
     * The factory that createRequestOptions receives; each call returns a new, empty
     * RequestOptions.
     */
    private static class MyRequestOptionsFactory implements RequestOptionsFactory {

        public RequestOptions createRequestOptions() {
            return new RequestOptions();
        }
    }

}
