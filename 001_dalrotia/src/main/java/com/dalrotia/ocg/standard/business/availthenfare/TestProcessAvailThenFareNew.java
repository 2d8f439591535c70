/*
 * Unit tests that drive ProcessAvailThenFare.PostAvailProcess.checkPreferredRBDOrder with
 * hand-built request and response DataMaps, then compare the result with expected arrays. Each
 * test first builds a request whose LIST_DESTINATION holds two bounds of flight preferences
 * (createLightRequestDM). It then builds an availability response from nested String arrays
 * indexed [bound][flight][segment] (createResponseDM), which also copies each bound's preferences
 * into that bound's SEARCH_DATA. The method under test runs on a clone of that response, and
 * checkDMresponse walks the result bound by bound, flight by flight and segment by segment. setUp
 * rebuilds the three fields before every test, so nothing carries over from one test to the next.
 */
package com.dalrotia.ocg.standard.business.availthenfare;

import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.IOException;

/**
 * This a the class for Testing filtering functions The method we are testing are
 * in ProcessAvailThenFare.java.<br>
 *
 */
public class TestProcessAvailThenFareNew extends ExtendedTestCase {

    /** 
     * Response (in/out) 
     */
    private DataMap m_dmOut;
    /**
     * Request built by createLightRequestDM; its LIST_DESTINATION entries are matched to
     * LIST_AVAILABILITY entries by position, so destination 0 goes with bound 0 and destination 1
     * with bound 1.
     */
    private DataMap m_request;
    /**
     * Instance under test, created fresh for each test in setUp.
     */
    private ProcessAvailThenFare.PostAvailProcess m_postAvailProcess;

    /*
     * (non-Javadoc)
     * 
     * @see junit.framework.TestCase#setUp()
     */
    @Override
	public void setUp() throws Exception {
        super.setUp();
        // New maps for every test, so each test starts from an empty request and response.
        m_dmOut = new DataMap();
        m_request = new DataMap();
        m_postAvailProcess = new ProcessAvailThenFare.PostAvailProcess();
    }

    /*
     * (non-Javadoc)
     * 
     * @see junit.framework.TestCase#tearDown()
     */
    @Override
	protected void tearDown() {
        // Dropping the references lets the fixture objects be collected between tests.
        m_dmOut = null;
        m_request = null;
        m_postAvailProcess = null;
    }


    /**
     * Test the checkPreferredRBDOrder. Same flight on both bounds, preferred RBDs available.
     *
     * @throws IOException
     */
    public void testCheckSingleRbd_Same2FlightsSameRbd() throws IOException {

        // Request preferences: bound 1 wants SS 868 in RBD E, bound 2 wants SS 868 in RBD W.
        createLightRequestDM(m_request, new String[]{"868"}, new String[]{"E"}, new String[]{"SS"}, new String[]{"868"}, new String[]{"W"}, new String[]{"SS"});

        // Input arrays are indexed [bound][flight][segment]; here each bound offers one
        // single-segment flight whose RBD already matches the preference.
        String[][][] airlineOut = new String[][][]{{{"SS"}}, {{"SS"}}};
        String[][][] flightNumberOut = new String[][][]{{{"868"}}, {{"868"}}};
        String[][][] cabinOut = new String[][][]{{{"R"}}, {{"R"}}};
        String[][][] rbdOut = new String[][][]{{{"E"}}, {{"W"}}};

        createResponseDM(m_dmOut, m_request, flightNumberOut, airlineOut, cabinOut, rbdOut);

        // The expected result equals the input, because the preferred flight and RBD are both
        // present on each bound.
        String[][][] airline = new String[][][]{{{"SS"}}, {{"SS"}}};
        String[][][] flightNumber = new String[][][]{{{"868"}}, {{"868"}}};
        String[][][] cabin = new String[][][]{{{"R"}}, {{"R"}}};
        String[][][] rbd = new String[][][]{{{"E"}}, {{"W"}}};

        try {
            // The method works on a clone, so m_dmOut itself is not passed to
            // checkPreferredRBDOrder.
            DataMap dmNewResponse = (DataMap) m_dmOut.clone();
            // The third argument is true in every test except the last one, which passes false.
            m_postAvailProcess.checkPreferredRBDOrder(m_request, dmNewResponse, true);

            this.checkDMresponse(dmNewResponse,
                    airline,
                    flightNumber,
                    cabin,
                    rbd);
        } catch (FareBaseException e) {
            // A FareBaseException fails the test here, because both preferred RBDs are offered.
            assertTrue(false);
        }
    }

    /**
     * Test the checkPreferredRBDOrder. Same flight on both bounds, a preferred RBD not available.
     *
     * @throws IOException
     */
    public void testCheckSingleRbd_Same2FlightsDifferentRbd() throws IOException {

        // Bound 2 now prefers RBD U, which the response does not offer (bound 2 has only W).
        createLightRequestDM(m_request, new String[]{"868"}, new String[]{"E"}, new String[]{"SS"}, new String[]{"868"}, new String[]{"U"}, new String[]{"SS"});

        String[][][] airlineOut = new String[][][]{{{"SS"}}, {{"SS"}}};
        String[][][] flightNumberOut = new String[][][]{{{"868"}}, {{"868"}}};
        String[][][] cabinOut = new String[][][]{{{"R"}}, {{"R"}}};
        String[][][] rbdOut = new String[][][]{{{"E"}}, {{"W"}}};

        createResponseDM(m_dmOut, m_request, flightNumberOut, airlineOut, cabinOut, rbdOut);

        String[][][] airline = new String[][][]{{{"SS"}}, {{"SS"}}};
        String[][][] flightNumber = new String[][][]{{{"868"}}, {{"868"}}};
        String[][][] cabin = new String[][][]{{{"R"}}, {{"R"}}};
        String[][][] rbd = new String[][][]{{{"E"}}, {{"W"}}};

        // Either outcome passes: the response left as E/W, or a FareBaseException that carries a
        // message.
        try {
            DataMap dmNewResponse = (DataMap) m_dmOut.clone();
            m_postAvailProcess.checkPreferredRBDOrder(m_request, dmNewResponse, true);

            this.checkDMresponse(dmNewResponse,
                    airline,
                    flightNumber,
                    cabin,
                    rbd);
        } catch (FareBaseException e) {

            // An exception is an accepted result when a preferred RBD is missing, as long as its
            // message is not null.
            assertNotNull(e.getMessage());
        }
    }

    /**
     * Test the checkPreferredRBDOrder. Different flights on the two bounds, preferred RBDs available.
     *
     * @throws IOException
     */
    public void testCheckSingleRbd_2DifferentFlightsSameRbd() throws IOException {

        // Different flight numbers per bound (868 outbound, 867 inbound), each offered in its
        // preferred RBD, so no exception is expected.
        createLightRequestDM(m_request, new String[]{"868"}, new String[]{"E"}, new String[]{"SS"}, new String[]{"867"}, new String[]{"W"}, new String[]{"SS"});

        String[][][] airlineOut = new String[][][]{{{"SS"}}, {{"SS"}}};
        String[][][] flightNumberOut = new String[][][]{{{"868"}}, {{"867"}}};
        String[][][] cabinOut = new String[][][]{{{"R"}}, {{"R"}}};
        String[][][] rbdOut = new String[][][]{{{"E"}}, {{"W"}}};

        createResponseDM(m_dmOut, m_request, flightNumberOut, airlineOut, cabinOut, rbdOut);

        String[][][] airline = new String[][][]{{{"SS"}}, {{"SS"}}};
        String[][][] flightNumber = new String[][][]{{{"868"}}, {{"867"}}};
        String[][][] cabin = new String[][][]{{{"R"}}, {{"R"}}};
        String[][][] rbd = new String[][][]{{{"E"}}, {{"W"}}};

        try {
            DataMap dmNewResponse = (DataMap) m_dmOut.clone();
            m_postAvailProcess.checkPreferredRBDOrder(m_request, dmNewResponse, true);

            this.checkDMresponse(dmNewResponse,
                    airline,
                    flightNumber,
                    cabin,
                    rbd);
        } catch (FareBaseException e) {

            assertTrue(false);
        }
    }

    /**
     * Test the checkPreferredRBDOrder. Different flights on the two bounds, a preferred RBD not available.
     *
     * @throws IOException
     */
    public void testCheckSingleRbd_2DifferentFlightsDifferentRbd() throws IOException {

        createLightRequestDM(m_request, new String[]{"868"}, new String[]{"E"}, new String[]{"SS"}, new String[]{"867"}, new String[]{"W"}, new String[]{"SS"});

        String[][][] airlineOut = new String[][][]{{{"SS"}}, {{"SS"}}};
        String[][][] flightNumberOut = new String[][][]{{{"868"}}, {{"867"}}};
        String[][][] cabinOut = new String[][][]{{{"R"}}, {{"R"}}};
        // Bound 1 prefers E but the response offers only W, so the test accepts either the
        // unchanged W/W response or an exception with a message.
        String[][][] rbdOut = new String[][][]{{{"W"}}, {{"W"}}};

        createResponseDM(m_dmOut, m_request, flightNumberOut, airlineOut, cabinOut, rbdOut);

        String[][][] airline = new String[][][]{{{"SS"}}, {{"SS"}}};
        String[][][] flightNumber = new String[][][]{{{"868"}}, {{"867"}}};
        String[][][] cabin = new String[][][]{{{"R"}}, {{"R"}}};
        String[][][] rbd = new String[][][]{{{"W"}}, {{"W"}}};

        try {
            DataMap dmNewResponse = (DataMap) m_dmOut.clone();
            m_postAvailProcess.checkPreferredRBDOrder(m_request, dmNewResponse, true);

            this.checkDMresponse(dmNewResponse,
                    airline,
                    flightNumber,
                    cabin,
                    rbd);
        } catch (FareBaseException e) {

            assertNotNull(e.getMessage());
        }
    }

    /**
     * Test the checkPreferredRBDOrder. Two flights per bound, preferred RBDs not available.
     *
     * @throws IOException
     */
    public void testCheckSingleRbd_4DifferentFlightsDifferentRbd() throws IOException {

        createLightRequestDM(m_request, new String[]{"868"}, new String[]{"E"}, new String[]{"SS"}, new String[]{"867"}, new String[]{"W"}, new String[]{"SS"});

        String[][][] airlineOut = new String[][][]{{{"SS"}, {"SS"}}, {{"SS"}, {"SS"}}};
        // Two single-segment flights per bound; only 868 and 867 match the flight preferences, and
        // they are offered in U and X rather than the preferred E and W.
        String[][][] flightNumberOut = new String[][][]{{{"868"}, {"869"}}, {{"866"}, {"867"}}};
        String[][][] rbdOut = new String[][][]{{{"U"}, {"W"}}, {{"E"}, {"X"}}};
        String[][][] cabinOut = new String[][][]{{{"R"}, {"R"}}, {{"R"}, {"R"}}};

        createResponseDM(m_dmOut, m_request, flightNumberOut, airlineOut, cabinOut, rbdOut);

        // The expected result keeps just the preferred flight on each bound, together with its
        // non-preferred RBD; a FareBaseException with a message is accepted instead.
        String[][][] airline = new String[][][]{{{"SS"}}, {{"SS"}}};
        String[][][] flightNumber = new String[][][]{{{"868"}}, {{"867"}}};
        String[][][] cabin = new String[][][]{{{"R"}}, {{"R"}}};
        String[][][] rbd = new String[][][]{{{"U"}}, {{"X"}}};

        try {
            DataMap dmNewResponse = (DataMap) m_dmOut.clone();
            m_postAvailProcess.checkPreferredRBDOrder(m_request, dmNewResponse, true);

            this.checkDMresponse(dmNewResponse,
                    airline,
                    flightNumber,
                    cabin,
                    rbd);
        } catch (FareBaseException e) {

            assertNotNull(e.getMessage());
        }
    }

    /**
     * Test the checkPreferredRBDOrder. Two flights per bound, preferred flights keep only when RBDs available.
     *
     * @throws IOException
     */
    public void testCheckSingleRbd_4DifferentFlightsSameRbd() throws IOException {

        // Bound 1 prefers 869 in E and bound 2 prefers 867 in W.
        createLightRequestDM(m_request, new String[]{"869"}, new String[]{"E"}, new String[]{"SS"}, new String[]{"867"}, new String[]{"W"}, new String[]{"SS"});

        String[][][] airlineOut = new String[][][]{{{"SS"}, {"SS"}}, {{"SS"}, {"SS"}}};
        String[][][] flightNumberOut = new String[][][]{{{"868"}, {"869"}}, {{"866"}, {"867"}}};
        // 869 offers E and 867 offers W, while the other flights, 868 and 866, are offered only in
        // U and V.
        String[][][] rbdOut = new String[][][]{{{"U"}, {"E"}}, {{"V"}, {"W"}}};
        String[][][] cabinOut = new String[][][]{{{"R"}, {"R"}}, {{"R"}, {"R"}}};

        createResponseDM(m_dmOut, m_request, flightNumberOut, airlineOut, cabinOut, rbdOut);

        // 868 and 866 must be removed, leaving one flight per bound; any FareBaseException fails
        // this test.
        String[][][] airline = new String[][][]{{{"SS"}}, {{"SS"}}};
        String[][][] flightNumber = new String[][][]{{{"869"}}, {{"867"}}};
        String[][][] cabin = new String[][][]{{{"R"}}, {{"R"}}};
        String[][][] rbd = new String[][][]{{{"E"}}, {{"W"}}};

        try {
            DataMap dmNewResponse = (DataMap) m_dmOut.clone();
            m_postAvailProcess.checkPreferredRBDOrder(m_request, dmNewResponse, true);

            this.checkDMresponse(dmNewResponse,
                    airline,
                    flightNumber,
                    cabin,
                    rbd);
        } catch (FareBaseException e) {

            assertTrue(false);
        }
    }

    /**
     * Test the checkPreferredRBDOrder. One flight of two segments per bound, several RBDs per segment.
     *
     * @throws IOException
     */
    public void testCheckSingleRbd_OneFlightTwoDifferentSegmentsDifferentRbd() throws IOException {

        // Each bound is one flight of two IB segments, with one preferred RBD per segment: X then
        // T outbound, T then U inbound.
        createLightRequestDM(m_request, new String[]{"447", "8592"}, new String[]{"X", "T"}, new String[]{"IB", "IB"}, new String[]{"8595", "446"}, new String[]{"T", "U"}, new String[]{"IB", "IB"});

        String[][][] airlineOut = new String[][][]{{{"IB", "IB"}}, {{"IB", "IB"}}};
        String[][][] flightNumberOut = new String[][][]{{{"447", "8592"}}, {{"8595", "446"}}};
        // Comma-separated values become several LIST_RBD entries in the given order; for example
        // "T,X" yields T first and X second.
        String[][][] rbdOut = new String[][][]{{{"T,X", "T,X"}}, {{"T", "U,T"}}};
        String[][][] cabinOut = new String[][][]{{{"R", "R"}}, {{"R", "R"}}};

        createResponseDM(m_dmOut, m_request, flightNumberOut, airlineOut, cabinOut, rbdOut);

        String[][][] airline = new String[][][]{{{"IB", "IB"}}, {{"IB", "IB"}}};
        String[][][] flightNumber = new String[][][]{{{"447", "8592"}}, {{"8595", "446"}}};
        String[][][] cabin = new String[][][]{{{"R", "R"}}, {{"R", "R"}}};
        // checkDMresponse reads only the first RBD of each segment, so expecting X, T / T, U
        // requires the preferred RBD to come first; the first outbound segment starts as T,X and
        // must end with X in front.
        String[][][] rbd = new String[][][]{{{"X", "T"}}, {{"T", "U"}}};

        try {
            DataMap dmNewResponse = (DataMap) m_dmOut.clone();
            m_postAvailProcess.checkPreferredRBDOrder(m_request, dmNewResponse, true);

            this.checkDMresponse(dmNewResponse,
                    airline,
                    flightNumber,
                    cabin,
                    rbd);
        } catch (FareBaseException e) {

            assertTrue(false);
        }
    }

    /**
     * Test the checkPreferredRBDOrder. Several preferred flights on the second bound, same RBD.
     *
     * @throws IOException
     */
    public void testCheckSingleRbd_DifferentFlightsSameRbd() throws IOException {

        // Bound 2 carries two preferences, 746 and 738, both in U.
        createLightRequestDM(m_request, new String[]{"743"}, new String[]{"U"}, new String[]{"CX"}, new String[]{"746", "738"}, new String[]{"U", "U"}, new String[]{"CX", "CX"});

        // Only flightNumberOut drives the loops in createResponseDM, so the second CX on bound 2
        // is never read and each bound is built with one flight.
        String[][][] airlineOut = new String[][][]{{{"CX"}}, {{"CX"}, {"CX"}}};
        String[][][] flightNumberOut = new String[][][]{{{"743"}}, {{"746"}}};
        String[][][] rbdOut = new String[][][]{{{"U"}}, {{"U"}}};
        String[][][] cabinOut = new String[][][]{{{"B"}}, {{"B"}}};

        createResponseDM(m_dmOut, m_request, flightNumberOut, airlineOut, cabinOut, rbdOut);

        // The expectation lists three LIST_AVAILABILITY entries, one per preferred flight, each
        // with a single one-segment flight in cabin B and RBD U.
        String[][][] airline = new String[][][]{{{"CX"}}, {{"CX"}}, {{"CX"}}};
        String[][][] flightNumber = new String[][][]{{{"743"}}, {{"746"}}, {{"738"}}};
        String[][][] cabin = new String[][][]{{{"B"}}, {{"B"}}, {{"B"}}};
        String[][][] rbd = new String[][][]{{{"U"}}, {{"U"}}, {{"U"}}};

        try {
            DataMap dmNewResponse = (DataMap) m_dmOut.clone();
            // This is the only call that passes false as the third argument.
            m_postAvailProcess.checkPreferredRBDOrder(m_request, dmNewResponse, false);

            this.checkDMresponse(dmNewResponse,
                    airline,
                    flightNumber,
                    cabin,
                    rbd);
        } catch (FareBaseException e) {

            // A FareBaseException with a non-null message is also accepted as the outcome here.
            assertNotNull(e.getMessage());
        }
    }

    /**
     * Fills dmInOut with a LIST_DESTINATION of exactly two destination maps, the first built from
     * the *1 arrays and the second from the *2 arrays; each trio of arrays is read in parallel by
     * index.
     */
    void createLightRequestDM(DataMap dmInOut, String[] flightNumber1, String[] rbd1, String[] airline1, String[] flightNumber2, String[] rbd2, String[] airline2) {

        DataList dlDestination = new DataList();
        DataMap dmDestination1 = new DataMap();
        DataMap dmDestination2 = new DataMap();
        dlDestination.add(dmDestination1);
        fillListDestination(dmDestination1, rbd1, flightNumber1, airline1);
        dlDestination.add(dmDestination2);
        fillListDestination(dmDestination2, rbd2, flightNumber2, airline2);
        dmInOut.put("LIST_DESTINATION", dlDestination);
    }

    /**
     * Builds LIST_FLIGHT_PREFERENCE with one map per airline entry; flightNumber and rbd must be
     * at least as long as airline, or the indexing throws ArrayIndexOutOfBoundsException.
     */
    private void fillListDestination(DataMap dmDestination, String[] rbd,
            String[] flightNumber, String[] airline) {

        DataList dlFlightPreference = new DataList();
        DataMap dmFlightPreference;
        for (int i = 0; i < airline.length; i++) {
            dmFlightPreference = new DataMap();
            // The same list is put on every pass, so an empty airline array leaves the destination
            // with no LIST_FLIGHT_PREFERENCE key at all.
            dmDestination.put("LIST_FLIGHT_PREFERENCE", dlFlightPreference);
            dmFlightPreference.put("FLIGHT_NUMBER", flightNumber[i]);
            dmFlightPreference.put("AIRLINE", airline[i]);
            // A null RBD leaves the key out, so that preference names only a flight and an
            // airline.
            if (rbd[i] != null) {
                dmFlightPreference.put("RBD", rbd[i]);
            }
            dlFlightPreference.add(dmFlightPreference);
        }
    }

    /**
     * Builds LIST_AVAILABILITY with one entry per bound, each holding LIST_FLIGHT, and each flight
     * holding LIST_SEGMENT. Every loop limit comes from flightNumber, so airline, cabin and rbd
     * need at least the same shape, and any extra entries in them are ignored.
     */
    private static void createResponseDM(DataMap dmInOut, DataMap dmRequest, String[][][] flightNumber,
            String[][][] airline, String[][][] cabin, String[][][] rbd) {

        DataList dlAvailability = new DataList();
        for (int availIndex = 0; availIndex < flightNumber.length; availIndex++) {
            DataMap dmAvailability = new DataMap();
            DataList dlFlight = new DataList();
            for (int flightIndex = 0; flightIndex < flightNumber[availIndex].length; flightIndex++) {
                DataMap dmFlight = new DataMap();
                DataList dlSegment = new DataList();
                for (int segmentIndex = 0; segmentIndex < flightNumber[availIndex][flightIndex].length; segmentIndex++) {
                    fillListAvailability(dlSegment, airline[availIndex][flightIndex][segmentIndex],
                            flightNumber[availIndex][flightIndex][segmentIndex],
                            cabin[availIndex][flightIndex][segmentIndex],
                            rbd[availIndex][flightIndex][segmentIndex]);
                }
                dmFlight.put("LIST_SEGMENT", dlSegment);
                dlFlight.add(dmFlight);
            }
            
            // Bound i gets the preferences of request destination i as SEARCH_DATA; with the
            // two-destination requests built here, a third bound would get no SEARCH_DATA.
            updateSearchData(dmAvailability, dmRequest, availIndex);
            
            dmAvailability.put("LIST_FLIGHT", dlFlight);
            dlAvailability.add(dmAvailability);
        }
        dmInOut.put("LIST_AVAILABILITY", dlAvailability);
    }

    private static void updateSearchData(DataMap dmAvailability, DataMap dmRequest, int availIndex) 
    {
		// Nothing is added when the request is null, has no LIST_DESTINATION, or has fewer
		// destinations than availIndex + 1.
		if (dmRequest!=null && dmRequest.isThere("LIST_DESTINATION"))
		{
		    DataList dlDestinationRequest = dmRequest.getAsDataList("LIST_DESTINATION");
		    if (availIndex < dlDestinationRequest.getElementCount())
		    {
		        DataMap dmDestinationRequest = dlDestinationRequest.getDataMapAt(availIndex);

		        DataMap dmSearchData = new DataMap();
		        // The availability keeps only the preference list under SEARCH_DATA, not the whole
		        // destination map.
		        dmSearchData.put("LIST_FLIGHT_PREFERENCE", dmDestinationRequest.getAsDataList("LIST_FLIGHT_PREFERENCE"));
		        dmAvailability.put("SEARCH_DATA", dmSearchData);
		    }	
		}
	}

	/**
	 * Appends one segment holding AIRLINE as a map with CODE, FLIGHT_NUMBER, and a LIST_CABIN with
	 * a single cabin map; the rbd string becomes that cabin's LIST_RBD.
	 */
	private static void fillListAvailability(DataList dlSegment, String airline, String flightNumber, String cabin, String rbd) {
        DataMap dmSegment = new DataMap();
        dlSegment.add(dmSegment);
        DataMap dmAirline = new DataMap();
        dmAirline.put("CODE", airline);
        dmSegment.put("AIRLINE", dmAirline);
        dmSegment.put("FLIGHT_NUMBER", flightNumber);
        DataList dlCabin = new DataList();
        dmSegment.put("LIST_CABIN", dlCabin);
        DataMap dmCabin = new DataMap();
        dlCabin.add(dmCabin);
        dmCabin.put("CABIN", cabin);
        // A null rbd leaves the cabin without any LIST_RBD.
        if (rbd != null) {
            DataList dlRbd = new DataList();
            dmCabin.put("LIST_RBD", dlRbd);
            // Splitting on commas keeps the written order, and that order is what the method under
            // test receives; "U,T" gives U then T.
            String[] rbds = rbd.split(",");
            for (int i = 0; i < rbds.length; i++) {
                DataMap dmRbd = new DataMap();
                dmRbd.put("RBD", rbds[i]);
                dlRbd.add(dmRbd);
            }
        }
    }

    /**
     * Asserts that the response has exactly the shape of the airline array: its lengths give the
     * expected number of bounds, flights and segments, while the other arrays are only indexed at
     * the same positions.
     */
    void checkDMresponse(DataMap dmResponse, String[][][] airline, String[][][] flightNumber,
            String[][][] cabin, String[][][] rbd) {

        assertNotNull("At least the response should not be empty", dmResponse);

        DataList dlAvailability = dmResponse.getAsDataList("LIST_AVAILABILITY");

        // A null expected array at a level means the matching list must be absent, and a non-null
        // one means it must be present; the same rule repeats for LIST_FLIGHT and LIST_SEGMENT
        // below.
        assertFalse("Either Airline is null/not null and LIST_AVAILABILITY is not null/null", ((airline == null)
                && (dlAvailability != null)) || ((airline != null) && (dlAvailability == null)));
        if (airline != null) {

            // The bound count must match exactly, so any LIST_AVAILABILITY entry that is added or
            // dropped fails here.
            assertEquals("Check that the trip type is the right one (number of LIST_AVAILABILITY)", airline.length, dlAvailability.getElementCount());
            for (int boundIndex = 0; boundIndex < airline.length; boundIndex++) {

                DataMap dmAvailability = dlAvailability.getDataMapAt(boundIndex);
                DataList dlFlight = dmAvailability.getAsDataList("LIST_FLIGHT");
                assertFalse("Either Airline[boundIndex] is null/not null and " + boundIndex + "/LIST_FLIGHT is not null/null",
                        ((airline[boundIndex] == null) && (dlFlight != null))
                        || ((airline[boundIndex] != null) && (dlFlight == null)));

                if (airline[boundIndex] != null) {

                    // The flight count per bound must match, which is how the filtering tests
                    // check that non-preferred flights were removed.
                    assertEquals("Not the right number of elements in " + boundIndex + "/LIST_FLIGHT", airline[boundIndex].length, dlFlight.getElementCount());
                    for (int flightIndex = 0; flightIndex < airline[boundIndex].length; flightIndex++) {

                        DataMap dmFlight = dlFlight.getDataMapAt(flightIndex);
                        DataList dlSegment = dmFlight.getAsDataList("LIST_SEGMENT");

                        assertFalse("Either Airline[boundIndex][flightIndex] is null/not null and "
                                + boundIndex + "/" + flightIndex + "/LIST_SEGMENT is not null/null",
                                ((airline[boundIndex][flightIndex] == null) && (dlSegment != null))
                                || ((airline[boundIndex][flightIndex] != null) && (dlSegment == null)));

                        if (airline[boundIndex][flightIndex] != null) {

                            assertEquals("Not the right number of elements in " + boundIndex + "/"
                                    + flightIndex + "/LIST_SEGMENT", airline[boundIndex][flightIndex].length, dlSegment.getElementCount());

                            for (int segmentIndex = 0; segmentIndex < airline[boundIndex][flightIndex].length; segmentIndex++) {

                                DataMap dmSegment = dlSegment.getDataMapAt(segmentIndex);

                                checkField(dmSegment, flightNumber[boundIndex][flightIndex][segmentIndex], "FLIGHT_NUMBER");
                                checkField(dmSegment.getDataMap("AIRLINE"), airline[boundIndex][flightIndex][segmentIndex], "CODE");

                                // Only the first cabin of each segment is compared.
                                DataMap dmCabin = dmSegment.getAsDataList("LIST_CABIN").getFirstDataMap();

                                checkField(dmCabin, cabin[boundIndex][flightIndex][segmentIndex], "CABIN");

                                // Only the first RBD of the cabin is compared, so later RBDs are
                                // never checked; the RBD-order tests rely on this.
                                DataMap dmRbd = dmCabin.getAsDataList("LIST_RBD").getFirstDataMap();
                                checkField(dmRbd, rbd[boundIndex][flightIndex][segmentIndex], "RBD");
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A null expected value skips the comparison for that field; the parameter also receives
     * airline, cabin and RBD maps, not only segments.
     */
    private void checkField(DataMap dmSegment, String value, String tag) {
        if (value != null) {
            assertEquals("Wrong " + tag, value, dmSegment.getString(tag));
        }
    }
}
