package com.dalrotia.ocg.standard.business.middleware.filter;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTimeInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityOutput;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.standard.business.common.cabindefinition.Constants;
import com.dalrotia.ocg.standard.business.common.cabindefinition.Parameters;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenCommandContext;
import com.dalrotia.ocg.standard.business.faredriven.context.RequestMappingImpl;
import com.dalrotia.ocg.standard.business.masterpricer.context.MasterPricerContextBuilder;
import com.dalrotia.ocg.standard.business.masterpricer.filler.MasterPricerFillerUtil;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.InputBuilder;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * The <tt>TestDateSpanFilter</tt>.
 */
public class TestDateSpanFilter extends ExtendedTestCase {

    /** mp master response. */
    private static final String MP_RESPONSE = "MP_exemplaryRT.xml"; 

    /** Date of the example response. */
    private static final String DATE_USED_IN_THE_EXAMPLE = "301107";
    
    /** string for site context - list of travellers that are used for cabin def. */
    public static final String NO_SL_TRAVELLER_TYPE_LIST = "NO_SL_TRAVELLER_TYPE_LIST";
    /** mock site context. */
    private MockSiteContext m_mockSiteContext;
    /** Context builder. */
    private MasterPricerContextBuilder m_contextBuilder;
    /** calendar. */
    private Calendar m_cal;
    
    /**
     * @param testname
     *            name of the test
     */
    public TestDateSpanFilter(final String testname) {
        super(testname);
    }
    
    /**
     * @throws Exception
     *             if something fails
     * @see junit.framework.TestCase#setUp()
     */
    @Override
    protected void setUp() throws Exception {
        super.setUp();

        // use today
        m_cal = Calendar.getInstance();
        
        // mock site context
        m_mockSiteContext = new MockSiteContext("TESTTEST", "GB");
        m_mockSiteContext.putParameter("SITE_MIN_AVAIL_DATE_SPAN", "D1"); // 1 days min
        m_mockSiteContext.putParameter("SITE_MAX_AIR_DATE_SPAN", "M11"); // 11 months max
        m_mockSiteContext.putParameter(Parameters.SITE_MP_CABIN_DEF_PROCESS,
                Constants.MP_CABIN_DEF_PROCESS_MP);
        m_mockSiteContext.putParameter(Parameters.SITE_CABIN_DEF_PROCESS,
                Constants.CABIN_DEF_PROCESS_AIRLINE);
        // Registers the carrier validation procedure with no rows, so the lookup finds an empty
        // result instead of no entry at all.
        String[] airlineValidation = new String[] { }; 
        m_mockSiteContext.putSimpleStoreProcFromArray("SITE_SITE_AIRLINE_CARRIER_VALIDATION",
                airlineValidation);
        // Stored under NO_SL_TRAVELLER_TYPE_LIST, the key the field comment ties to the cabin
        // definition.
        String[][] travellerList = TestDateSpanFilter.buildTravellerTypeList();
        m_mockSiteContext.putDoubleStoreProcFromArray(NO_SL_TRAVELLER_TYPE_LIST, travellerList);
        // Built from the fully populated mock. setUp runs before every test, so each test gets a
        // fresh ErrorList and errors from one test do not carry into the next.
        m_contextBuilder = new MasterPricerContextBuilder(m_mockSiteContext, new ErrorList());
    }
    
    /**
     * Adjust aspects of one element.
     * 
     * @param core
     *            the core
     * @param elemIndex
     *            the index of the element within the core
     * @param tw
     *            the time window
     * @param hour
     *            the hour
     * @param minute
     *            the minute
     * @param isDepart
     *            is departure
     */
    private void adjustCore(CoreAvailabilityInput core, int elemIndex, byte tw, byte hour,
            byte minute, boolean isDepart) {
        // The element at elemIndex must be a RequestedTransportationElement and the index must
        // exist in the core, otherwise the cast or the lookup throws.
        RequestedTransportationElement reqElemnt = (RequestedTransportationElement) core.getElementAt(elemIndex);
        reqElemnt.setIsDepartureDate(isDepart);
        // modify departure information
        RequestedTimeInfo timeInfo = (RequestedTimeInfo) reqElemnt.getDate().getTimeInfo();
        timeInfo.setTimeWindow(tw);
        timeInfo.getTime().setHour(hour);
        timeInfo.getTime().setMinute(minute);
    }
    
    /**
     * Create the Availability input.
     * 
     * @return the input
     */
    private AvailabilityInput createAvailabilityInput() {
        AvailabilityInput result = new AvailabilityInput();
        // build the core of the input.
        CoreAvailabilityInput common = InputBuilder.buildRountTripCore("KRK", "NCE", 1, 0, 0,
                (byte) 0, (byte) 0, 0, (byte) 0, (byte) 0);
        // adjust - for the first we want the from 9 to 10 (TW 4)
        adjustCore(common, 0, (byte) 4, (byte) 9, (byte) 0, false);
        // adjust - for the second we want the from 18 to 19 (TW 4)
        adjustCore(common, 1, (byte) 4, (byte) 18, (byte) 0, true);
        result.setCommon(common);
        return result;
    }
    
    
    
    /**
     * @param core
     *            the core
     * @return an availability output with one panel
     * @throws Exception
     *             in case of exception
     * @throws FareInvalidConfigException
     *             in case of invalid config
     */
    private AvailabilityOutput createAvailOutput(CoreAvailabilityInput core)
            throws FareInvalidConfigException, Exception {
        AvailabilityOutput result = new AvailabilityOutput();
        // Loaded from a file in this class's package. A missing file fails the test before any
        // context is built.
        String m_sampleApiXmlResponse = readContentFromPackageFile(MP_RESPONSE);
        new SimpleDateFormat("ddMMyy").format(m_cal.getTime());
        // The cast requires the builder to return a FareDrivenCommandContext for this site
        // configuration.
        FareDrivenCommandContext commandContext =
                (FareDrivenCommandContext) m_contextBuilder.createCommandContext(core);
        
        // The mapping is set on the context before the panel is built from the XML, so the filler
        // already finds it there.
        RequestMappingImpl requestMapping = new RequestMappingImpl();
        
        commandContext.setRequestMapping(requestMapping);
        
        Panel panel = MasterPricerFillerUtil.createUpdatedPanelFromXmlResponse(
                m_sampleApiXmlResponse, commandContext);
        
        
        // The result holds exactly one response with exactly one panel.
        ProviderAvailabilityOutput provOutput = new ProviderAvailabilityOutput();
        provOutput.addPanel(panel);
        result.addResponse(provOutput);
        return result;
    }
    
    /**
     * @return an empty output
     */
    private AvailabilityOutput createAvailOutput2() {
        return new AvailabilityOutput();
    }
    
    /**
     * Test the date and time span filter.
     * 
     * @throws FareInvalidConfigException
     *             invalid config
     * @throws Exception
     *             generic exception
     */
    public void testDateSpanFilter() throws 
            FareInvalidConfigException, Exception {
        // Only builds the input and the output from the canned response, then prints the input.
        // The test passes as long as none of this throws.
        AvailabilityInput availInput = createAvailabilityInput();
        AvailabilityOutput availOutput =
                createAvailOutput(availInput.getCommon());
        System.out.println(availInput);
    }
    
    /**
     * Build the traveller type list for the mock site context.
     * 
     * @return a double array of strings with valid configuration.
     */
    public static String[][] buildTravellerTypeList() {

        // Each row holds seven values. The first is the traveller code, the second its label, and
        // the last is one of ADT, CHD or INF.
        String[][] travellers = { { "GVT", "Government", "Y", "GVT", "Y", "N", "ADT" },
                { "YTH", "Youth", "Y", "ZZ", "Y", "Y", "ADT" },
                { "CHD", "Child (2-11)", "N", "CH", "Y", "Y", "CHD" },
                { "ADT", "Adult", "Y", "ADT", "Y", "N", "ADT" },
                { "INF", "Infant (0-1)", "N", "IN", "Y", "Y", "INF" },
                { "MIL", "Military", "Y", "MIL", "Y", "N", "ADT" }, };

        return travellers;

    }
}
