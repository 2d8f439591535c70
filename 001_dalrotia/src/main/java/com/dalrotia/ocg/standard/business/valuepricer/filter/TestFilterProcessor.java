package com.dalrotia.ocg.standard.business.valuepricer.filter;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.util.test.EntityTestUtility;
import com.dalrotia.ocg.standard.business.valuepricer.ValuePricerMessages;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

/**
 * Test FilterProcessor class
 */
public class TestFilterProcessor extends ExtendedTestCase {

    /**
     * Each row is one bound of the itinerary and each pair is {carrier, flight number};
     * buildItinerary takes it with an e-ticket table of the same shape.
     */
    static String[][][] qf_jq_Itinerary = { 
            // QF1234 JQ246 / JQ864 QF9876
            { { "QF", "1234" }, { "JQ", "246" } },
            { { "JQ", "864" }, { "QF", "9876" } } };

    static String[][][] qf_aa_Itinerary = { 
            // QF1233 AA256 / AA123 QF9876
            { { "QF", "1233" }, { "AA", "256" } },
            { { "AA", "123" }, { "QF", "9876" } } };

    /**
     * Only the second segment of the second bound is non-e-ticket, so an itinerary built with this
     * table must be dropped when the filter is active.
     */
    static boolean[][] notAllETicketSegments = { 
            { true, true }, 
            { true, false } };

    static boolean[][] allETicketSegments = { 
            { true, true },
            { true, true } };

    private MockSiteContext m_mockCtx;

    /**
     * Test constructor
     * 
     * @param testName
     */
    public TestFilterProcessor(String testName) {
        super(testName);
    }

    /**
     * @see TestCase#setUp()
     */
    @Override
    protected void setUp() throws Exception {
        super.setUp();
        m_mockCtx = new MockSiteContext();
    }

    /**
     * Test method filterResponse that has no DB access
     */
    public void testFilter_NonEticketFilter() {

        Itinerary itinerary1 = EntityTestUtility.buildItinerary(qf_jq_Itinerary, 
                notAllETicketSegments);
        Itinerary itinerary2 = EntityTestUtility.buildItinerary(qf_aa_Itinerary, 
                allETicketSegments);
        Itinerary itinerary3 = EntityTestUtility.buildItinerary(qf_aa_Itinerary,
                notAllETicketSegments);

        // Only itinerary2 is fully e-ticket, so one of the two trips survives.
        TripList tripListToFilter1 = buildTripListFromItineraryPair(itinerary1, itinerary2);
        // filter with 1 recommendation kept and no error expected
        checkNonETicketFilter(tripListToFilter1, true, null, 1);

        // Both trips contain a non-e-ticket segment, so filtering removes everything and raises
        // the error; the count is still checked and must be 0.
        TripList tripListToFilter2 = buildTripListFromItineraryPair(itinerary1, itinerary3);
        // filter with 0 recommendation kept and 1 error expected
        checkNonETicketFilter(tripListToFilter2, true,
                ValuePricerMessages.ALL_RECOMMENDATION_FILTERED_OUT, 0);

        // Built again rather than reusing tripListToFilter2, because filtering changes the list it
        // is given and that one is now empty.
        TripList tripListToFilter3 = buildTripListFromItineraryPair(itinerary1, itinerary3);
        // filter with 2 recommendation kept and no error expected
        checkNonETicketFilter(tripListToFilter3, false, null, 2);

    }

    /**
     * @param itinerary1
     * @param itinerary2
     * @return
     */
    private TripList buildTripListFromItineraryPair(Itinerary itinerary1, Itinerary itinerary2) {
        return EntityTestUtility.buildTripList(null,
                new Trip[] { EntityTestUtility.buildTrip(itinerary1, null),
                        EntityTestUtility.buildTrip(itinerary2, null) },
                null);
    }

    /**
     * Utility to make a filter test on TripList and check it has expected status :
     * a successful filtering with a given number of Trip kept or an exception
     * with expected error id
     * 
     * @param tripListToFilter
     * @param activateETicketFilter
     *            : true ETicket filter will be activated
     * @param errorIdIfExceptionExpected
     *            : if not null an error Id with this value is expected
     * @param expectedNbTripsAfterFiltering
     *            expected number of trips after a successful filtering
     */
    private void checkNonETicketFilter(TripList tripListToFilter,
            boolean activateETicketFilter, Integer errorIdIfExceptionExpected,
            int expectedNbTripsAfterFiltering) {
        try {
            // The context is shared by every call in a test, so the flag must be set on each call
            // to overwrite the previous value.
            m_mockCtx.putParameter("SITE_VP_FILTER_NONETICKET", activateETicketFilter);
            FilterProcessor.filterResponse(tripListToFilter, m_mockCtx);
        }
        catch (FareFunctionalException fareExc) {
            assertNotNull(errorIdIfExceptionExpected);
            assertEquals(errorIdIfExceptionExpected, fareExc.getErrorId());
        }
        assertEquals(expectedNbTripsAfterFiltering, tripListToFilter.getNumberOfTrips());
    }

}
