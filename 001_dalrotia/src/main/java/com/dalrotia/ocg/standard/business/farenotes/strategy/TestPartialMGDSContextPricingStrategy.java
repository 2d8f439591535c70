package com.dalrotia.ocg.standard.business.farenotes.strategy;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.interfaces.fare.RetrieveResponse;
import com.dalrotia.ocg.standard.access.mgds.fare.output.MockRetrieveResponseImpl;
import com.dalrotia.ocg.standard.access.powered.fare.common.util.mgds.MgdsTestCase;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farenotes.data.FareNotes;
import com.dalrotia.ocg.standard.business.farenotes.data.MgdsFareNotes;
import com.dalrotia.ocg.util.api.SabreVerbHandler;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.TransformationException;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;

/**
 * This is the test class for the PartialMGDSContextPricingStrategy class.
 */
public class TestPartialMGDSContextPricingStrategy extends MgdsTestCase {

    /** Index of the departure date in an expected fare info row. */
    private static final int DEPARTURE_DATE = 0;
    /** Index of the departure code in an expected fare info row. */
    private static final int DEPARTURE_CODE = 1;
    /** Index of the arrival code in an expected fare info row. */
    private static final int ARRIVAL_CODE = 2;
    /** Index of the fare basis in an expected fare info row. */
    private static final int FARE_BASIS = 3;
    /** Index of the airline in an expected fare info row. */
    private static final int AIRLINE = 4;

    /** strategy testing. */
    PartialMGDSContextPricingStrategy m_contextPricing = null;
    /** MOCK OF THE 'SITE CONTEXT', KEEP VALUES. */
    MockSiteContext m_siteContext = null;

    /**
     * Creates a new strategy test case for PartialMGDS fare pricing object.
     */
    public TestPartialMGDSContextPricingStrategy() {
        super("PASS_SABRE", "G1VB");
    }

    /**
     * Set up tests conditions.
     *
     * @precondition success
     * @postcondition initializing the classes
     *
     * @exception Exception An exception.
     */
    @Override
    protected void setUp() throws Exception {
        m_siteContext = new MockSiteContext();
        m_siteContext.putParameter("SITE_GDS_USED", "XX");
        m_siteContext.putParameter("SITE_PASS_GDS", "1W");
        // The site parameters above are put into the context before the base setUp runs. The verb
        // handler configuration is copied into the context only after it, on the next line.
        super.setUp();
        m_backend.updateVerbHandlerConfigurationDataMapInContext(m_siteContext);
        // Setting Java currency format of the fare class.
        m_siteContext.putParameter("SITE_CURRENCY_FORMAT_JAVA", "0.00");
    }

    /**
     * Test method for 'com.dalrotia.ocg.standard.business.farenotes.strategy.PartialMGDSContextPricingStrategy.
     * prepareConfiguration()'.
     *
     * @exception Exception An exception.
     */
    public void testPrepareConfiguration() throws Exception {
        DataMap request = new DataMap();
        m_contextPricing = new PartialMGDSContextPricingStrategy(request, m_siteContext);
        try {
            FareContext fareContext = m_contextPricing.prepareConfiguration();
            assertNotNull("FareContext should not be null.", fareContext);

            VerbHandler fareContextVH = fareContext.getVerbHandler();
            assertNotNull("VerbHandler from fare Context should be set.", fareContextVH);
            assertTrue("SabreVerbHandler expected.", fareContextVH instanceof SabreVerbHandler);

            // Getting the created flow signature.
            FlowSignature flowSignature = m_contextPricing.getFlowSignature();
            assertNotNull("Flow Signature should be set.", flowSignature);

            // Getting the created verbHandler and checking the validity.
            VerbHandler verbHandler = m_contextPricing.getVerbHandler();
            assertNotNull("VerbHandler should be set.", verbHandler);
            assertTrue("SabreVerbHandler expected.", verbHandler instanceof SabreVerbHandler);
            // The strategy and the FareContext must hold the same verb handler.
            assertEquals("The two verbhandler should be equals.", verbHandler, fareContextVH);
        } finally {
            // Closed in finally so the configuration is released even when an assertion fails.
            m_contextPricing.closeConfiguration();
        }
    }

    /**
     * Test method for 'com.dalrotia.ocg.standard.business.farenotes.strategy.PartialMGDSContextPricingStrategy.
     * preparePricing(FareNotes)'. Test when we already have constructed the PQ.
     *
     * @exception Exception An exception.
     */
    public void testPreparePricingWithPQ() throws Exception {
        Calendar cal = Calendar.getInstance();
        // The expected dates use the current calendar year, so the parsed dates must carry the
        // year of the test run.
        String[][] expectedFareInfo = {{cal.get(Calendar.YEAR) + "-06-22", "LHR", "MAD", "OEUNCBA", "BA" },
                {cal.get(Calendar.YEAR) + "-06-23", "MAD", "LHR", "YFLBA", "BA" } };

        // Empty request; the PNR data comes from the mocked retrieve response.
        DataMap dmRequest = new DataMap();
        // The mock subclass is given a retrieve response built from a package XML file instead of
        // fetching one.
        m_contextPricing = new MockPartialMGDSContextPricingStrategy(dmRequest, m_siteContext,
                initRetrieveResponse("sabreAPIRetrieveResponse.xml"));
        // Ready to prepare the configuration.
        FareContext fareContext = m_contextPricing.prepareConfiguration();
        FareNotes fareNotes = new MgdsFareNotes(fareContext);

        // preparePricing fills the fare notes info that is read back on the next line.
        m_contextPricing.preparePricing(fareNotes);
        DataMap dmFareInfo = fareNotes.getFareNotesInfo();
        assertNotNull("The datamap containing LIST_FARE_INFO must not be null.", dmFareInfo);
        assertTrue("The datamap containing LIST_FARE_INFO must not be empty.", !dmFareInfo.isEmpty());
        // Verifying that the request has been correctly parsed.
        verifyOSINotes(dmFareInfo, expectedFareInfo);
    }

    /**
     * Test method for 'com.dalrotia.ocg.standard.business.farenotes.strategy.PartialMGDSContextPricingStrategy.
     * preparePricing(FareNotes)'. This is the case where we don't have PQ in the PNR.
     *
     * @exception Exception An exception.
     */
    public void testPreparePricingWithoutPQ() throws Exception {
        Calendar cal = Calendar.getInstance();
        // Unlike the test with PQ, the request is loaded from fareNotesInput.xml, and the expected
        // rows differ from that test's rows.
        String[][] expectedFareInfo = {{cal.get(Calendar.YEAR) + "-02-25", "NRT", "LAX", "LOXZP8", "AA" },
                {cal.get(Calendar.YEAR) + "-03-02", "LAX", "NRT", "LOXZP8", "AA" } };

        // Initialize the Request dataMap by loading the content of the file using a private method.
        DataMap dmRequest = initRequest();
        assertNotNull("request cannot be null", dmRequest);
        m_contextPricing = new MockPartialMGDSContextPricingStrategy(dmRequest, m_siteContext,
                initRetrieveResponse("sabreAPIRetrieveResponse_NoFareGroup.xml"));
        // Ready to prepare the configuration.
        FareContext fareContext = m_contextPricing.prepareConfiguration();
        FareNotes fareNotes = new MgdsFareNotes(fareContext);

        m_contextPricing.preparePricing(fareNotes);
        DataMap dmFareInfo = fareNotes.getFareNotesInfo();
        assertNotNull("The datamap containing LIST_FARE_INFO must not be null.", dmFareInfo);
        assertTrue("The datamap containing LIST_FARE_INFO must not be empty.", !dmFareInfo.isEmpty());

        // Verifying that the request has been correctly parsed.
        verifyOSINotes(dmFareInfo, expectedFareInfo);
    }

    /**
     * Verifies that the request has been correctly parsed.
     * @param p_fareInfo the datamap containing the fare notes info.
     * @param expectedFareInfo an array containing the expected values
     */
    private void verifyOSINotes(DataMap p_fareInfo, String[][] expectedFareInfo) {
        assertNotNull("The OSI parsing returned null instead of the FareInfo dm.", p_fareInfo);

        // The fare notes info must hold its rows under the key LIST_FARE_INFO.
        DataList l_fareInfo = p_fareInfo.getAsDataList("LIST_FARE_INFO");
        assertNotNull("The LIST_FARE_INFO must not be null.", l_fareInfo);
        assertTrue("The LIST_FARE_INFO must not be empty.", !l_fareInfo.isEmpty());

        // Only as many rows as are expected are compared, by position in the list. Any further
        // rows in LIST_FARE_INFO are not checked.
        for (int i = 0; i < expectedFareInfo.length; i++) {
            DataMap l_fareInfoElement = l_fareInfo.getDataMapAt(i);
            assertEquals("Wrong expected departure date in OSI parsing.", expectedFareInfo[i][DEPARTURE_DATE],
                    l_fareInfoElement.getString("DEPARTURE_DATE"));
            assertEquals("Wrong expected departure code in OSI parsing.", expectedFareInfo[i][DEPARTURE_CODE],
                    l_fareInfoElement.getString("DEPARTURE_CODE"));
            assertEquals("Wrong expected arrival code in OSI parsing.", expectedFareInfo[i][ARRIVAL_CODE],
                    l_fareInfoElement.getString("ARRIVAL_CODE"));
            assertEquals("Wrong expected fare basis in OSI parsing.", expectedFareInfo[i][FARE_BASIS],
                    l_fareInfoElement.getString("FARE_BASIS"));
            assertEquals("Wrong expected airline in OSI parsing.", expectedFareInfo[i][AIRLINE],
                    l_fareInfoElement.getString("AIRLINE"));
        }

    }

    /**
     * Verifies that the request has been correctly parsed.
     * @param p_fareInfo the datamap containing the fare notes info.
     */
    private void verifyOSINotesWithoutPQ(DataMap p_fareInfo) {
        assertNotNull("The OSI parsing returned null instead of the FareInfo dm.", p_fareInfo);
        Calendar cal = Calendar.getInstance();

        DataList l_fareInfo = p_fareInfo.getAsDataList("LIST_FARE_INFO");
        assertNotNull("The LIST_FARE_INFO must not be null.", l_fareInfo);
        assertTrue("The LIST_FARE_INFO must not be empty.", !l_fareInfo.isEmpty());

        // Verifying the first.
        DataMap l_fareInfoElement = l_fareInfo.getDataMapAt(0);
        assertEquals("Wrong expected departure date in OSI parsing.", cal.get(Calendar.YEAR) + "-06-22",
                l_fareInfoElement.getString("DEPARTURE_DATE"));
        assertEquals("Wrong expected departure code in OSI parsing.", "LHR", l_fareInfoElement.getString("DEPARTURE_CODE"));
        assertEquals("Wrong expected arrival code in OSI parsing.", "MAD", l_fareInfoElement.getString("ARRIVAL_CODE"));
        assertEquals("Wrong expected fare basis in OSI parsing.", "OEUNCBA", l_fareInfoElement.getString("FARE_BASIS"));
        assertEquals("Wrong expected airline in OSI parsing.", "BA", l_fareInfoElement.getString("AIRLINE"));

        // Verifying the second.
        l_fareInfoElement = l_fareInfo.getDataMapAt(1);
        assertEquals("Wrong expected departure date in OSI parsing.", cal.get(Calendar.YEAR) + "-06-23",
                l_fareInfoElement.getString("DEPARTURE_DATE"));
        assertEquals("Wrong expected departure code in OSI parsing.", "MAD", l_fareInfoElement.getString("DEPARTURE_CODE"));
        assertEquals("Wrong expected arrival code in OSI parsing.", "LHR", l_fareInfoElement.getString("ARRIVAL_CODE"));
        assertEquals("Wrong expected fare basis in OSI parsing.", "YFLBA", l_fareInfoElement.getString("FARE_BASIS"));
        assertEquals("Wrong expected airline in OSI parsing.", "BA", l_fareInfoElement.getString("AIRLINE"));
    }

    /**
     * Test method for 'com.dalrotia.ocg.standard.business.farenotes.strategy.AbstractContextPricingStrategy.price()'.
     *
     * @exception Exception An exception.
     */
    public void testPrice() throws Exception {
        DataMap dmRequest = new DataMap();

        m_contextPricing = new PartialMGDSContextPricingStrategy(dmRequest, m_siteContext);

        // Since the request contains no OSI notes this method should return true anyway.
        boolean priceOk = m_contextPricing.price();
        assertTrue("No price to be done, so should  be returning true.", priceOk);

    }

    /**
     * Test method for 'com.dalrotia.ocg.standard.business.farenotes.strategy.AbstractContextPricingStrategy.
     * getFareIDList().
     *
     * @exception Exception An exception.
     */
    public void testGetFareIDList() throws Exception {
        // Testing that the fareIDMapping list is empty.
        // Initialize the Request dataMap by loading the content of the file using a private method.
        DataMap dmRequest = initRequest();
        assertNotNull("request cannot be null", dmRequest);

        m_contextPricing = new PartialMGDSContextPricingStrategy(dmRequest, m_siteContext);
        FareContext fareContext = m_contextPricing.prepareConfiguration();
        FareNotes fareNotes = new MgdsFareNotes(fareContext);
        // updatePostContextPricing is called on fare notes that were never priced. The fare ID
        // list must then be empty but not null.
        m_contextPricing.updatePostContextPricing(fareNotes);

        List fareIDlist = m_contextPricing.getFareIDList();
        assertNotNull("FareId mapping is null", fareIDlist);
        assertTrue("FareId mapping list is not empty", fareIDlist.isEmpty());
    }

    /**
     * Test method for 'com.dalrotia.ocg.standard.business.farenotes.strategy.AbstractContextPricingStrategy.
     * closeConfiguration().
     *
     * @exception Exception An exception.
     */
    public void testCloseConfiguration() throws Exception {
        DataMap dmRequest = new DataMap();
        m_contextPricing = new PartialMGDSContextPricingStrategy(dmRequest, m_siteContext);

        m_contextPricing.prepareConfiguration();

        VerbHandler verbHandler = m_contextPricing.getVerbHandler();
        assertNotNull("verbHandler should not be null", verbHandler);

        m_contextPricing.closeConfiguration();

        verbHandler = m_contextPricing.getVerbHandler();
        // After closeConfiguration, getVerbHandler returns null, so the strategy must be prepared
        // again before it is used.
        assertNull("verbHandler should be null now the configuration is closed.", verbHandler);
    }

    /**
     * Loading the content of the test input file in a DataMap.
     *
     * @return the request datamap.
     * @throws Exception in case of problems.
     */
    private DataMap initRequest() throws Exception {
        // The file is read from the test's own package.
        String requestTextFile = readContentFromPackageFile("fareNotesInput.xml");

        return parseDataMapFromXmlString(requestTextFile);
    }

    /**
     * Initialize a MockRetrieveResponse with the file that the goal should be the one containing PQ building elements.
     * @param fileName the file containing PQ building elements
     * @return a RetrieveResponse object.
     * @throws IOException in case there are some IO problems.
     * @throws TransformationException in case there are some problems with XML transformation.
     * @throws FunctionalException in case there are some functional problems.
     */
    private RetrieveResponse initRetrieveResponse(String fileName)
            throws IOException, TransformationException, FunctionalException {
        String xmlRetrieveApiResponse = readContentFromPackageFile(fileName);
        DataMap dmRetrieveResponse = parseDataMapFromXmlString(xmlRetrieveApiResponse);
        return new MockRetrieveResponseImpl(dmRetrieveResponse);
    }
}
