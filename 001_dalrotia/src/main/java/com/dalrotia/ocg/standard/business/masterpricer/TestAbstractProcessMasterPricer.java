/*
 * Exercises the static, non-public postProcessIbericDiscountsEligibility of
 * AbstractProcessMasterPricer through reflection, then checks that a discount appears on the first
 * proposal of the response. setUp fills a mock site context with parameters and stored-procedure
 * result tables. It builds a one-segment IBZ to MLN availability request and response, installs a
 * fake database that answers country lookups, and creates a StarPricerFromPNRContextBuilder over
 * the same context and error list. The error list and fake database handler are static fields
 * replaced on every setUp. The error list must be created before the response, because the static
 * response factory reads it.
 */
package com.dalrotia.ocg.standard.business.masterpricer;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.air.AirCabin;
import com.dalrotia.ocg.objectmodel.air.RequestedCabin;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.Element;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedProductClass;
import com.dalrotia.ocg.objectmodel.common.journey.Segment;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.SingleAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.common.location.TerminalLocation;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalTransportationAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementSet;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedRateTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityOutput;
import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsAndOptionsSiteMockingUtils;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenContextBuilder;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.availability.MiddlewareAvailabilityResponse;
import com.dalrotia.ocg.standard.business.middleware.response.availability.MiddlewareAvailabilityResponseImpl;
import com.dalrotia.ocg.standard.business.starpricer.frompnr.context.StarPricerFromPNRContextBuilder;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.databasehandler.DatabaseFacade;
import com.dalrotia.ocg.util.databasehandler.mock.FakeDatabaseHandler;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;

public class TestAbstractProcessMasterPricer extends ExtendedTestCase {

    /**
     * Static so that the static createMockAvailabilityResponse can pass it to the response
     * wrapper; setUp replaces it before each test, and the same instance also goes to the context
     * builder.
     */
    private static ErrorList m_errorList;

    private MockSiteContext m_siteContext;

    private FareDrivenContextBuilder m_contextBuilder;

    private AvailabilityInput m_input;

    private MiddlewareAvailabilityResponse m_output;

    /**
     * Static and replaced by setupDb on each test; it is installed process-wide through
     * DatabaseFacade, so every database call made by the code under test reaches this fake.
     */
    private static FakeDatabaseHandler m_fakeDatabaseHandler;

    public void setUp() {
        // Must come before createMockAvailabilityResponse is called below; otherwise that factory
        // would pick up the previous test's list or null on the first run.
        m_errorList = new ErrorList();
        m_siteContext = new MockSiteContext("TESTTEST", "GB");
        m_siteContext.putParameter("SITE_ALLOW_SPAN_RES_DISC", "TRUE");
        m_siteContext.putParameter("SITE_OFFICE_ID", "MADIB08AA");
        m_siteContext.putParameter("SITE_ITA_PRECHECK_USE", "PHASE2_OFF");
        m_siteContext.putParameter("SITE_FARE_DRIVEN_CHOICE", "SP");
        // SITE_USE_BACKEND_CABIN is stored as a Boolean object, while the other parameters are
        // strings.
        m_siteContext.putParameter("SITE_USE_BACKEND_CABIN", Boolean.TRUE);

        // set up mocking of commands and options
        FareCommandsAndOptionsSiteMockingUtils.setUpSiteContext(m_siteContext);

        // One row with the two columns "5" and "0", returned whenever
        // SITE_SITE_FARE_CABIN_PARAMETER is run through the site context.
        final DataList glCabinResult = new DataList();
        final DataList expandedParam = new DataList();
        expandedParam.add("5");
        expandedParam.add("0");
        glCabinResult.add(expandedParam);
        m_siteContext.putStoreProc("SITE_SITE_FARE_CABIN_PARAMETER", glCabinResult);

        // Two rows of three columns, each ending in country "ES"; their first columns, IBZ and
        // MLN, are the same city codes used as the response segment's origin and destination.
        final DataList glCityTerritory = new DataList();
        final DataList spanishTerritory1 = new DataList();
        spanishTerritory1.add("IBZ");
        spanishTerritory1.add("IB");
        spanishTerritory1.add("ES");
        final DataList spanishTerritory2 = new DataList();
        spanishTerritory2.add("MLN");
        spanishTerritory2.add("MLN");
        spanishTerritory2.add("ES");
        glCityTerritory.add(spanishTerritory1);
        glCityTerritory.add(spanishTerritory2);

        m_siteContext.putStoreProc("NO_SL_CITY_TERRITORY_SPAIN", glCityTerritory);

        // Two rows of four columns sharing the first two values IB and MLN, then differing in the
        // third code (TPF, LPD) and in a free-text comment, so this table has more than one entry
        // for the same pair.
        final DataList glRegionDiscount = new DataList();
        final DataList discounts1 = new DataList();
        discounts1.add("IB");
        discounts1.add("MLN");
        discounts1.add("TPF");
        discounts1.add("A comment");
        final DataList discounts2 = new DataList();
        discounts2.add("IB");
        discounts2.add("MLN");
        discounts2.add("LPD");
        discounts2.add("Another comment");
        glRegionDiscount.add(discounts1);
        glRegionDiscount.add(discounts2);

        m_siteContext.putStoreProc("SL_REGION_DISCOUNT_SPAIN", glRegionDiscount);

        // Input and output are built here, before the fake database is installed; neither factory
        // touches the database.
        m_input = createMockAvailabilityInput();
        m_output = createMockAvailabilityResponse();

        setupDb();

        // The builder shares this test's site context and error list, so anything it records lands
        // in the same list as the response's errors.
        m_contextBuilder = new StarPricerFromPNRContextBuilder(m_siteContext, m_errorList);
    }

    private void setupDb() {
        // Setup the fake database
        m_fakeDatabaseHandler = new FakeDatabaseHandler(null);
        DatabaseFacade.setDatabaseFacade(m_fakeDatabaseHandler);

        // setup getCountry

        final HashMap columnsGetCountry = new HashMap();
        columnsGetCountry.put("COUNTRYCODE", Integer.valueOf("1"));
        final String[] queryGetCountry = {
                "MAD"
        };
        final String[][] resultGetCountry =
            {
                { "ES" }
            };
        // Results are keyed by query name plus argument array, so MAD, IBZ and MLN each get their
        // own entry, all returning the single row "ES"; MAD is registered although the response
        // segment only uses IBZ and MLN.
        m_fakeDatabaseHandler.setResult("PSGetCountryFromCityCode", queryGetCountry, resultGetCountry, columnsGetCountry);

        final String[] queryGetCountry2 = {
                "IBZ"
        };
        final String[][] resultGetCountry2 =
            {
                { "ES" }
            };
        m_fakeDatabaseHandler.setResult("PSGetCountryFromCityCode", queryGetCountry2, resultGetCountry2, columnsGetCountry);

        final String[] queryGetCountry3 = {
                "MLN"
        };
        final String[][] resultGetCountry3 =
            {
                { "ES" }
            };
        m_fakeDatabaseHandler.setResult("PSGetCountryFromCityCode", queryGetCountry3, resultGetCountry3, columnsGetCountry);

    }

    /**
     * Builds a request with an empty common part and one product preference: one requested element
     * set whose only element has booked id "ALL", a pricing option selecting only the PUBLIC rate
     * type, and an availability preference for the economy cabin.
     */
    private static AvailabilityInput createMockAvailabilityInput() {
        final AvailabilityInput result = new AvailabilityInput();

        final CoreAvailabilityInput common = new CoreAvailabilityInput();

        final ProductPreference pref = new ProductPreference();

        final RequestedElementSet requestedElementSet = new RequestedElementSet();
        final RequestedElementPreference requestedElementPreference = new RequestedElementPreference();
        requestedElementPreference.setBookedElementId("ALL");
        requestedElementSet.addElement(requestedElementPreference);
        pref.addRequestedElementSet(requestedElementSet);

        final PricingOption pricingOption = new PricingOption();
        final FareSelection fareSelection = new FareSelection();
        fareSelection.addRateType(RequestedRateTypeEnum.PUBLIC);
        pricingOption.setFareSelection(fareSelection);
        pref.setPricingOption(pricingOption);

        final GlobalTransportationAvailabilityPreference transportationAvailabilityPreference =
            new GlobalTransportationAvailabilityPreference();
        // Declared as the base type, so it is cast back to RequestedCabin to set the cabin.
        final RequestedProductClass requestedProductClass = new RequestedCabin();
        ((RequestedCabin) requestedProductClass).setAirCabin(AirCabin.ECONOMY);
        transportationAvailabilityPreference.addClass(requestedProductClass);
        pref.setAvailabilityPreference(transportationAvailabilityPreference);

        result.setCommon(common);
        result.addRequest(pref);

        return result;

    }

    /**
     * Builds one path down the response tree: provider output, panel, one day tab, one fare-driven
     * proposal, a single solution, one element and one transportation segment from IBZ to MLN,
     * with EUR as the global currency.
     */
    private static MiddlewareAvailabilityResponse createMockAvailabilityResponse() {
        final AvailabilityOutput availOutput = new AvailabilityOutput();
        // availOutput is handed to the wrapper before it is filled; the additions below go into
        // that same object afterwards.
        final MiddlewareAvailabilityResponse result = new MiddlewareAvailabilityResponseImpl(availOutput, m_errorList);
        final CodeDescriptor currency = new CodeDescriptor();
        currency.setCode("EUR");
        availOutput.setGlobalCurrency(currency);

        final ProviderAvailabilityOutput response = new ProviderAvailabilityOutput();

        final Panel panel = new Panel();

        final DayProposal tab = new DayProposal();

        // Uses the current time, so the tab's date differs on every run.
        tab.addDate(new Date());

        final AvailabilityProposal proposal = new FareDrivenAvailabilityProposal();

        final AvailabilitySolution solution = new SingleAvailabilitySolution();

        final Element element = new Element();

        final Segment segment = new TransportationSegment();

        final TerminalLocation from = new TerminalLocation();
        final Location fromLocation = new Location();
        final CodeDescriptor fromCity = new CodeDescriptor();
        fromCity.setCode("IBZ");
        fromLocation.setCity(fromCity);
        from.setLocation(fromLocation);
        final TerminalLocation to = new TerminalLocation();
        final Location toLocation = new Location();
        final CodeDescriptor toCity = new CodeDescriptor();
        toCity.setCode("MLN");
        toLocation.setCity(toCity);
        to.setLocation(toLocation);

        ((TransportationSegment) segment).setFrom(from);
        ((TransportationSegment) segment).setTo(to);

        element.addSegment(segment);

        final AvailabilityElementInfo elementInfo = new AvailabilityElementInfo();
        elementInfo.setElement(element);

        ((SingleAvailabilitySolution) solution).addElement(elementInfo);
        proposal.setSolution(solution);
        tab.addProposal(proposal);
        panel.addTab(tab);

        response.addPanel(panel);

        availOutput.addResponse(response);

        return result;
    }

    /**
     * Only asserts that a discount exists at index 0 of the single proposal built above; it does
     * not check which discount it is or how many there are.
     */
    public void testPostProcessIbericDiscountsEligibilityFromOutbound() throws Exception {
        final Class testedClass = AbstractProcessMasterPricer.class;
        final String testedMethod = "postProcessIbericDiscountsEligibility";
        // getDeclaredMethod needs these exact declared parameter types, in order; the builder is
        // therefore passed as FareDrivenContextBuilder, not as its concrete
        // StarPricerFromPNRContextBuilder class.
        final Class[] paramClasses = {
                AvailabilityInput.class,
                MiddlewareAvailabilityResponse.class,
                SiteContext.class,
                FareDrivenContextBuilder.class
        };
        // Arguments line up one-for-one with paramClasses; the mutable m_output is the object the
        // assertion inspects afterwards.
        final Object[] params = {
                m_input,
                m_output,
                m_siteContext,
                m_contextBuilder
        };
        invokeStaticMethod(testedClass, testedMethod, paramClasses, params);

        assertNotNull(m_output
            .getAvailabilityOutput()
            .getResponseAt(0)
            .getPanelAt(0)
            .getTabAt(0)
            .getProposalAt(0)
            .getAvailableDiscountAt(0));

    }

    /**
     * Invoke a static method on any class directly.
     * 
     * @param targetClass the class the method is configured to be invoked on
     * @param methodName method that must be called
     * @param argClasses configuration of classes of the parameters
     * @param argObjects array of objects (parameters)
     * @exception Exception exception raised within the method is re-thrown
     */
    private static void invokeStaticMethod(final Class targetClass, final String methodName, final Class[] argClasses,
            final Object[] argObjects) throws Exception {
        // Looks only among methods declared on targetClass itself, private ones included, not
        // inherited ones; a wrong name or signature throws NoSuchMethodException.
        final Method method = targetClass.getDeclaredMethod(methodName, argClasses);
        // Needed because the target method is not public; without it the invoke call fails with
        // IllegalAccessException, and an exception thrown inside the target arrives wrapped in
        // InvocationTargetException.
        method.setAccessible(true);
        // Of course it is a static method so null is passed in as object
        method.invoke(null, argObjects);
    }
}
