package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * This class tests the methods of DirectFareInputCheck.
 */
public class TestDirectFareInputCheck extends ExtendedTestCase
{

    /** Site context. */
    private MockSiteContext m_ctx;

    /** Instance of the to be tested class. */
    private DirectFareInputCheck m_directFareInputCheck;

    /** Error list for the datacheck. */
    private ErrorList m_errorList;

    /**
     * Default constructor for the class.
     * 
     * @param testname
     *            The name of the test case.
     */
    public TestDirectFareInputCheck(final String testname)
    {
        super(testname);
    }

    /**
     * Tests the split criteria and validating carrier check.
     */
    public void testCheckSplitCriteriaAndValidatingCarrier()
    {
        // Proper input for RT trip and split by boundary.
        DataMap dm1 = createRTItinerary("SK", "LH");
        // Round trip with two known carriers and split by bound is the only case expected to pass.
        addSplitCriteriaToDataMap(dm1);
        assertTrue(m_directFareInputCheck
                .checkSplitCriteriaAndValidatingCarrier(dm1, m_ctx,
                        m_errorList));

        // OW trip with SPLIT_BY_BOUND
        DataMap dm2 = createOWItinerary("SK");
        // A single itinerary entry with split by bound is expected to fail with the bad trip type
        // sub-error.
        addSplitCriteriaToDataMap(dm2);
        assertTrue(!m_directFareInputCheck
                .checkSplitCriteriaAndValidatingCarrier(dm2, m_ctx,
                        m_errorList));
        assertTrue(m_errorList
                .isThere(5200));
        // Several failures share error 5200, so the sub-error number is what tells the cases
        // apart.
        assertEquals(
                DatacheckErrors.ERROR_SPLIT_BAD_TRIP_TYPE.intValue(),
                m_errorList.getError(
                        5200)
                        .getSubError().getNumber());
        // Cleared so that the next case's getError(5200) reads only the error that case raises.
        m_errorList.clear();

        // RT trip, but no valid VC on inward leg
        DataMap dm3 = createRTItinerary("SK", "@@");
        // "@@" is not in the airline table from setupAirlinesGL, so the inward carrier is unknown.
        addSplitCriteriaToDataMap(dm3);
        assertTrue(!m_directFareInputCheck
                .checkSplitCriteriaAndValidatingCarrier(dm3, m_ctx,
                        m_errorList));
        assertTrue(m_errorList
                .isThere(5200));
        assertEquals(
                DatacheckErrors.ERROR_INVALID_VALIDATING_CARRIER
                        .intValue(),
                m_errorList.getError(
                        5200)
                        .getSubError().getNumber());
        m_errorList.clear();

        // RT trip, but no SPLIT_CRITERIA provided
        DataMap dm4 = createRTItinerary("SK", "LH");
        // Both carriers are known here, yet without split criteria the expected sub-error is still
        // the invalid validating carrier one.
        assertTrue(!m_directFareInputCheck
                .checkSplitCriteriaAndValidatingCarrier(dm4, m_ctx,
                        m_errorList));
        assertTrue(m_errorList
                .isThere(5200));
        assertEquals(
                DatacheckErrors.ERROR_INVALID_VALIDATING_CARRIER
                        .intValue(),
                m_errorList.getError(
                        5200)
                        .getSubError().getNumber());
        m_errorList.clear();

    }

    /**
     * @see com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase#setUp()
     */
    @Override
    public void setUp()
    {
        String site = "Site";
        String language = "Language";
        m_ctx = new MockSiteContext(site, language);
        // Only SK, LH, AF and AT are known carriers for these tests.
        setupAirlinesGL(m_ctx);

        DataMap input = new DataMap();
        input.put("PRICING_MODE",
                new Integer(30));

        // The check is built from an input map holding only PRICING_MODE.
        m_directFareInputCheck = new DirectFareInputCheck(input);
        m_errorList = new ErrorList();
    }

    /**
     * Create an element DataMap
     * 
     * @param validatingCarrier
     *            Validating carrier, e.g. "LH".
     * @return DataMap holding the element with an empty segment list and
     *         the validating carrier.
     */
    private DataMap createElementDataMap(final String validatingCarrier)
    {
        DataMap dm = new DataMap();
        DataList listSegments = new DataList();
        DataMap elementDM = new DataMap();
        elementDM.put("LIST_SEGMENT", listSegments);
        elementDM.put("VALIDATING_CARRIER", validatingCarrier);
        dm.put("ELEMENT", elementDM);
        return dm;
    }

    /**
     * Create an itinerary DataMap for OW trip
     * 
     * @param VC
     *            Validating carrier, e.g. "LH".
     * @return dm Datamap holding the itinerary list.
     */
    private DataMap createOWItinerary(final String VC)
    {
        DataList listItinerary = new DataList();

        DataMap elementDM = createElementDataMap(VC);
        listItinerary.add(elementDM);

        DataMap dm = new DataMap();
        dm.put("LIST_ITINERARY", listItinerary);
        return dm;
    }

    /**
     * Create an itinerary DataMap for RT trip, with a validating carrier
     * for each of the outward and inward elements
     * 
     * @param outVC
     *            Validating carrier for outward leg, e.g. "LH".
     * @param inVC
     *            Validating carrier for inward leg, e.g. "LH".
     * @return DataMap holding the itinerary list.
     */
    private DataMap createRTItinerary(final String outVC, final String inVC)
    {
        DataList listItinerary = new DataList();

        // The outward element is added first and the inward second. Tests that alter the inward
        // carrier rely on this order.
        DataMap elementOutDM = createElementDataMap(outVC);
        listItinerary.add(elementOutDM);
        DataMap elementInDM = createElementDataMap(inVC);
        listItinerary.add(elementInDM);

        DataMap dm = new DataMap();
        dm.put("LIST_ITINERARY", listItinerary);
        return dm;
    }

    /**
     * Add a new split criteria: split type is "SPLIT_BY_BOUND" in this case
     * 
     * @param dm
     *            the DM to add the split criteria
     */
    private void addSplitCriteriaToDataMap(final DataMap dm)
    {
        // SPLIT_BY_BOUND is the only criterion added, in a one-entry list.
        String split = "SPLIT_BY_BOUND";
        DataMap splitCriteriaDM = new DataMap();
        splitCriteriaDM.put("SPLIT_CRITERIA_ID", split);

        DataList listSlpitCriteria = new DataList();
        listSlpitCriteria.add(splitCriteriaDM);

        dm.put("LIST_SPLIT_CRITERIA", listSlpitCriteria);
    }

    /**
     * Reset the stored procedure stub to setup one for airlines
     * 
     * @param mockSiteContext
     *            the site context
     */
    private void setupAirlinesGL(final MockSiteContext mockSiteContext)
    {
        // Each row is a carrier code followed by its description.
        String[][] airlines =
                {
                        { "SK", "Scandinavian Airlines" },
                        { "LH", "Lufthansa" },
                        { "AF", "Air France" },
                        { "AT", "Royal Air Maroc" } };

        // Stubs the stored procedure that the check uses to recognise carrier codes.
        mockSiteContext.putDoubleStoreProcFromArray(
                "NO_SL_AIRLINE_DESCRIPTION", airlines);
    }
}
