/*
 * Unit tests for BookedTripCheck that load a sample pricing-input DataMap from an XML file stored
 * with the test. Each test removes one required piece from the input and runs a single check
 * method on it. Every test expects that method to return false and to record error 4004 in a fresh
 * ErrorList. setUp reads the file again before each test, so each removal affects only its own
 * test. The site context and the output map are passed as null throughout.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataListCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FareTools;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.TransformationException;

import java.io.IOException;

public class TestBookedTripCheck extends ExtendedTestCase
{
    private DataMap m_flexPricerInputDataMap;

    private DataMap m_bookedTripDM;

    private DataMap m_outputDataMap;

    private ErrorList m_errorList;

    private SiteContext m_ctx;

    private BookedTripCheck m_bookedTripChek;

    /**
     * Constructor of the class.
     * 
     * @param arg0
     *            string
     */
    public TestBookedTripCheck(final String arg0)
    {
        super(arg0);
    }

    /**
     * Standard universal junit method.
     * 
     * @throws IOException
     *             In case of an error
     * @throws TransformationException
     *             In case of an error
     */
    @Override
    protected void setUp() throws IOException, TransformationException
    {
        // Reading the file here, not once per class, gives each test unmodified input to strip.
        m_flexPricerInputDataMap = this
                .readDataMapFromXmlPackageFile("ATCFlexPricerInputMockDM.xml");
        m_bookedTripDM = m_flexPricerInputDataMap.getDataMap("BOOKED_TRIP");
        m_outputDataMap = null;
        m_errorList = null;
        m_ctx = null;
        m_bookedTripChek = new BookedTripCheck();
    }

    /**
     * Tests that the document list check fails when a document is missing
     * from the booked trip.
     * 
     */
    public void testCheckListDocument_error10931()
    {
        m_errorList = new ErrorList();
        // The document list must hold at least two entries for this removal. Taking out the one at
        // index 1 is the input that checkListDocument is expected to reject.
        m_bookedTripDM.getDataMap("PNR_INFO").getAsDataList("LIST_DOCUMENT")
                .removeElementAt(1);
        DataList listTravellerDL = m_flexPricerInputDataMap
                .getAsDataList("LIST_TRAVELLER");
        // Infants are counted on top of the list size. With 3 entries and 1 infant, for example, 4
        // is passed as the expected number of travellers.
        int numberOfTravellers = listTravellerDL.size()
                + FareTools.getNumberOfInfants(listTravellerDL);

        boolean checkResult = m_bookedTripChek.checkListDocument(
                numberOfTravellers, m_bookedTripDM, m_errorList, m_ctx,
                m_outputDataMap);
        assertTrue("Error 10931 should be raised", m_errorList
                .isThere(4004));
        assertTrue(!checkResult);
    }

    /**
     * Tests that the booked itinerary check fails when a segment has no
     * flown indicator.
     * 
     */
    public void testCheckBookedListItinerary_error10937()
    {
        m_errorList = new ErrorList();
        // Walks to the first segment of the first element of the first itinerary. The sample file
        // must contain each of these levels, or the chain fails before the check runs.
        m_bookedTripDM.getAsDataList("LIST_ITINERARY").getDataMapAt(0)
                .getAsDataList("ELEMENT").getDataMapAt(0)
                .getAsDataList("LIST_SEGMENT").getDataMapAt(0)
                .remove("FLOWN_INDICATOR");
        // The test builds the list check that applies BookedItineraryCheck to LIST_ITINERARY and
        // passes it in, so the test decides which per-itinerary check runs.
        DataListCheck bookedListItineraryCheck = new DataListCheck(
                "LIST_ITINERARY", new BookedItineraryCheck());

        boolean checkResult = m_bookedTripChek.checkBookedListItinerary(
                bookedListItineraryCheck, m_bookedTripDM, m_errorList, m_ctx,
                m_outputDataMap);
        assertTrue("Error 10937 should be raised", m_errorList
                .isThere(4004));
        assertTrue(!checkResult);
    }

    /**
     * Tests that the check fails when no booked trip is provided.
     * 
     */
    public void testDoCheck_error10937()
    {
        m_errorList = new ErrorList();
        // With BOOKED_TRIP removed entirely, doCheck on the whole input is expected to fail with
        // error 4004.
        m_flexPricerInputDataMap.remove("BOOKED_TRIP");

        boolean checkResult = m_bookedTripChek.doCheck(m_flexPricerInputDataMap, m_errorList,
                m_ctx, m_outputDataMap);
        assertTrue("Error 10937 should be raised", m_errorList
                .isThere(4004));
        assertTrue(!checkResult);
    }
}
