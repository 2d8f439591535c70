/*
 * Tests FamilySegmentFiller filling one Segment from a fare-driven response whose payload is the
 * PoweredUpsell_SearchReply map read from an XML package file. setUp rebuilds the filler, a mock
 * flex-pricer context, the mock response, a FlexPricerCache and an empty segment, then loads the
 * payload and sets three cache indexes to zero. The cache indexes choose the group of flights,
 * flight and flight details to read, and tests move between flights with updateCurrentIndexes.
 * Each test puts site parameters on the mock site context, calls updateFromResponse, and compares
 * the segment with the response at the same indexes.
 */
package com.dalrotia.ocg.standard.business.flexpricer.filler;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.MockFareDrivenRequest;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.MockFareDrivenResponse;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.MockFunctionalResponse;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.flexpricer.context.MockFlexPricerContext;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.TransformationException;

import java.io.IOException;

import org.junit.Test;

/**
 * Extends ExtendedTestCase, which supplies the readDataMapFromXmlPackageFile call used by
 * setUpResponse.
 */
public class TestFamilySegmentFiller extends ExtendedTestCase {
    /**
     * Default Site value
     */
    private static final String SITE     = "XDEFXDEF";

    /**
     * Default Site language
     */
    private static final String LANGUAGE = "GB";

    /**
     * the test subject.
     */
    private FamilySegmentFiller m_familySegmentFiller;
    /**
     * Mock context whose getMockSiteContext returns the site context that tests put parameters
     * into before filling.
     */
    private MockFlexPricerContext m_flexPricerContext;
    /**
     * Created with a reply-status map and fixed header values; setUpResponse then replaces its
     * payload, so the filler reads the data from the XML file.
     */
    private MockFareDrivenResponse m_fareDrivenResponse;
    private Segment m_segment;
    /**
     * Holds the three current indexes under string keys; the key spelling, including the
     * lower-case first letter of currentGroupOfFlightsIndex, must match across both index methods.
     */
    private FlexPricerCache m_flexPricerCache;
    /**
     * Handed unchanged to every updateFromResponse call in these tests.
     */
    private FlexPricerRequest m_flexPricerRequest;

    @Override
    protected void setUp() throws Exception {
        super.setUp();

        m_familySegmentFiller = new FamilySegmentFiller(new DecodeCache());

        m_flexPricerContext = new MockFlexPricerContext(SITE, LANGUAGE);

        DataMap replyStatusDM = PanelFillerHelper.createReplyStatusDM();
        m_fareDrivenResponse = new MockFareDrivenResponse(replyStatusDM, "PoweredCalendar_SearchReply", "339", "339",
                "CL FOR LH", 1);

        m_flexPricerCache = new FlexPricerCache();

        m_segment = new Segment();

        m_flexPricerRequest = new MockFareDrivenRequest();

        // set eService response to be later on processed by Fare/Engine
        setUpResponse();

        // KEEP CACHE UPDATED
        SetUpFareCache();
    }

    /**
     * Loads the XML resource from the test package, keeps only its PoweredUpsell_SearchReply child
     * map and wraps it as the response payload; an unreadable or malformed file surfaces as
     * IOException or TransformationException from setUp.
     */
    protected void setUpResponse() throws IOException, TransformationException, FunctionalException {

        DataMap dataMapFromFile = readDataMapFromXmlPackageFile("FlexPricerResponse_withANASeatBranding.xml");
        DataMap flexPricerResponseDM = dataMapFromFile.getDataMap("PoweredUpsell_SearchReply");

        MockFunctionalResponse flexPricerResponse = new MockFunctionalResponse(flexPricerResponseDM);

        m_fareDrivenResponse.setResponse(flexPricerResponse);

    }

    protected void SetUpFareCache() {
        // Starts every test at group 0, flight 0, flight details 0, the position read by
        // testSegmentFlightTime and both flight-number tests.
        m_flexPricerCache.setCurrentIndex("currentGroupOfFlightsIndex", 0);
        m_flexPricerCache.setCurrentIndex("CurrentFlightIndex", 0);
        m_flexPricerCache.setCurrentIndex("CurrentFlightDetailsIndex", 0);
    }

    /**
     * Sets all three keys together so that no index is left over from an earlier case; used
     * between the cases of testSegmentACVSCFilling.
     */
    protected void updateCurrentIndexes(int group_flights_index, int flight_index, int flight_details_index) {
        m_flexPricerCache.setCurrentIndex("currentGroupOfFlightsIndex", group_flights_index);
        m_flexPricerCache.setCurrentIndex("CurrentFlightIndex", flight_index);
        m_flexPricerCache.setCurrentIndex("CurrentFlightDetailsIndex", flight_details_index);
    }



    /**
     * check that the companyIdFreeText for operating carrier will be saved in the field name of the segment
     */
    public void testAddCompanyIdFreeTextforOperatingCarrier() {

        // Indexes 1, 1, 1 are passed directly, so the cache positions from setUp play no part; the
        // test expects an empty code and a non-null name on the segment's other-airline attribute.
        m_familySegmentFiller.addCompanyIdFreeTextforOperatingCarrier(m_fareDrivenResponse, m_segment, 1, 1, 1);

        assertEquals("", m_segment.getOtherAirlineAttribute().getCode());
        assertNotNull("The operating carrier CompanyIdFreeText should not be null ", m_segment
                .getOtherAirlineAttribute().getName());

    }

    /**
     * check that flight time is saved in segment object
     * 
     * @throws FareBaseException
     */

    public void testSegmentFlightTime() throws FareBaseException {

        MockSiteContext mockSiteContext = m_flexPricerContext.getMockSiteContext();
        // Both flags are switched on before filling; the test then checks only that some flight
        // time was set on the segment.
        mockSiteContext.putParameter("SITE_FP_FLIGHTS_IN_CAL", Boolean.TRUE);
        mockSiteContext.putParameter("SITE_FP_SEG_FLIGHT_TIME", Boolean.TRUE);

        m_familySegmentFiller.updateFromResponse(m_flexPricerContext, m_fareDrivenResponse, m_segment,
                m_flexPricerCache, m_flexPricerRequest);
        assertNotNull(m_segment.getSegmentFlightTime());

    }

    /**
     * Check segment from all different cases in the filling of the segment with the AC Vendor and SC
     * 
     * @throws FareBaseException
     */
    public void testSegmentACVSCFilling() throws FareBaseException {
        /* Test cases:
         * 1- Not ANA airline
         * 2- ANA airline not belongs to the Extended segment details blocks
         * 3- ANA airline that belongs to the Extended segment details blocks that doesn't contain the segment ACV/SC
         * (We will check the case when we don't retrieve neither ACV nor SC)
         * 4- ANA airline that belongs to the Extended segment details blocks that contains the segment ACV/SC
         * 
         */
        final String DUM_ACV_SC_DEF_VALUE = "BLA";

        // set default value for ACV/SC in the SiteContext
        MockSiteContext mockSiteContext = m_flexPricerContext.getMockSiteContext();
        // Cases 2 and 4 expect this value in place of the parsed ones, so a match with BLA shows
        // that the site default was applied.
        mockSiteContext.putParameter("SITE_ACV_SC_DEF_VALUE", DUM_ACV_SC_DEF_VALUE);

        // case 1: segment ACV/SC should be the parsed ones
        int flight_details_index = 0;
        int flight_index = 0;
        int group_flights_index = 0;
        // Only flight_index changes between cases, going from 0 to 3, while group and flight
        // details stay at 0.
        updateCurrentIndexes(group_flights_index, flight_index, flight_details_index);

        m_familySegmentFiller.updateFromResponse(m_flexPricerContext, m_fareDrivenResponse, m_segment,
                m_flexPricerCache, m_flexPricerRequest);

        String parsedACV = m_fareDrivenResponse.getFlightSegmentACV(group_flights_index, flight_index,
                flight_details_index);
        String parsedSC = m_fareDrivenResponse.getFlightSegmentSC(group_flights_index, flight_index,
                flight_details_index);
        String segmentACV = m_segment.getACVDescription();
        String segmentSC = m_segment.getSCDescription();

        // Case 1 fills the segment as setUp made it, so its descriptions are compared with the
        // response values at 0, 0, 0.
        assertEquals(segmentACV, parsedACV);
        assertEquals(segmentSC, parsedSC);

        // case 2
        flight_details_index = 0;
        group_flights_index = 0;
        flight_index = 1;
        updateCurrentIndexes(group_flights_index, flight_index, flight_details_index);

        // empty the ACV/SC
        m_segment.setACV(null);
        m_segment.setSC(null);
        m_familySegmentFiller.updateFromResponse(m_flexPricerContext, m_fareDrivenResponse, m_segment,
                m_flexPricerCache, m_flexPricerRequest);

        parsedACV = m_fareDrivenResponse.getFlightSegmentACV(group_flights_index, flight_index, flight_details_index);
        parsedSC = m_fareDrivenResponse.getFlightSegmentSC(group_flights_index, flight_index, flight_details_index);
        segmentACV = m_segment.getACVDescription();
        segmentSC = m_segment.getSCDescription();

        assertEquals(segmentACV, DUM_ACV_SC_DEF_VALUE);
        assertEquals(segmentSC, DUM_ACV_SC_DEF_VALUE);

        // case 3
        flight_details_index = 0;
        group_flights_index = 0;
        flight_index = 2;
        updateCurrentIndexes(group_flights_index, flight_index, flight_details_index);

        m_segment.setACV(null);
        m_segment.setSC(null);
        m_familySegmentFiller.updateFromResponse(m_flexPricerContext, m_fareDrivenResponse, m_segment,
                m_flexPricerCache, m_flexPricerRequest);

        parsedACV = m_fareDrivenResponse.getFlightSegmentACV(group_flights_index, flight_index, flight_details_index);
        parsedSC = m_fareDrivenResponse.getFlightSegmentSC(group_flights_index, flight_index, flight_details_index);
        segmentACV = m_segment.getACVDescription();
        segmentSC = m_segment.getSCDescription();

        // both of them should be null because of the retrieved segment
        assertNull(segmentACV);
        assertNull(segmentSC);

        // case 4
        flight_details_index = 0;
        group_flights_index = 0;
        flight_index = 3;
        updateCurrentIndexes(group_flights_index, flight_index, flight_details_index);

        m_segment.setACV(null);
        m_segment.setSC(null);
        m_familySegmentFiller.updateFromResponse(m_flexPricerContext, m_fareDrivenResponse, m_segment,
                m_flexPricerCache, m_flexPricerRequest);

        parsedACV = m_fareDrivenResponse.getFlightSegmentACV(group_flights_index, flight_index, flight_details_index);
        parsedSC = m_fareDrivenResponse.getFlightSegmentSC(group_flights_index, flight_index, flight_details_index);
        segmentACV = m_segment.getACVDescription();
        segmentSC = m_segment.getSCDescription();

        // Case 4, flight 3, expects the site default just as case 2 does.
        assertEquals(segmentACV, DUM_ACV_SC_DEF_VALUE);
        assertEquals(segmentSC, DUM_ACV_SC_DEF_VALUE);

    }

    /**
     * test flight number in segment should be formatted if Site parameter SITE_FP_FORMAT_FLIGHT_NUM is true
     */

    @Test
    public void testFormatFlightNumber() {

        int minFlightNumLength = 7;
        MockSiteContext mockSiteContext = m_flexPricerContext.getMockSiteContext();
        mockSiteContext.putParameter("SITE_FP_FORMAT_FLIGHT_NUM", Boolean.TRUE);
        // With formatting on and a minimum size of 7, the flight number for position 0, 0, 0 must
        // come out exactly seven characters long.
        mockSiteContext.putParameter("SITE_AVAIL_FNUM_MIN_SIZE", minFlightNumLength);

        try {
            m_familySegmentFiller.updateFromResponse(m_flexPricerContext, m_fareDrivenResponse, m_segment,
                    m_flexPricerCache, m_flexPricerRequest);
        } catch (FareBaseException e) {
            // Any FareBaseException fails the test instead of propagating out of it.
            fail();
        }
        assertEquals(minFlightNumLength, m_segment.getFlightNumber().length());
    }

    /**
     * test flight number in segment should be as retrieved from FareBase when the Site parameter
     * SITE_FP_FORMAT_FLIGHT_NUM is not set
     */

    @Test
    public void testFormatFlightNumberException() {

        int minFlightNumLength = 7;
        // Length of the raw flight number at 0, 0, 0, the same position the cache points at after
        // setUp.
        int flightNumlenghtFromCS = m_fareDrivenResponse.getFlightSegmentFlightNumber(0, 0, 0).length();
        MockSiteContext mockSiteContext = m_flexPricerContext.getMockSiteContext();
        mockSiteContext.putParameter("SITE_AVAIL_FNUM_MIN_SIZE", minFlightNumLength);

        try {
            m_familySegmentFiller.updateFromResponse(m_flexPricerContext, m_fareDrivenResponse, m_segment,
                    m_flexPricerCache, m_flexPricerRequest);
        } catch (FareBaseException e) {
            fail();
        }
        // SITE_FP_FORMAT_FLIGHT_NUM is never set here, so the minimum size alone must leave the
        // number at its length from the response.
        assertNotSame(minFlightNumLength, m_segment.getFlightNumber().length());
        assertEquals(flightNumlenghtFromCS, m_segment.getFlightNumber().length());
    }

}
