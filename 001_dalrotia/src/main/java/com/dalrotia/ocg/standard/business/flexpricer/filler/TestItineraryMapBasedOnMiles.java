/*
 * Repeats the excluded-itinerary checks of ItineraryMap with recommendations priced in miles
 * instead of cash, passing true as the first argument of every calculateExcludedItinerary call.
 * The panel, the id map and the four bound lists are built as in the cash test: nine outbound and
 * six inbound flights. The recommendations are processed in the order 1, 2, 3, 4 with rising mile
 * totals. Recommendations 3 and 4 both use two different fare families, so the assertions cover
 * exclusion between two mixed-family recommendations as well as between two single-family ones.
 */
package com.dalrotia.ocg.standard.business.flexpricer.filler;

import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;
import com.dalrotia.ocg.standard.business.farecommon.entity.FlightGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Miles;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesOption;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import junit.framework.TestCase;

public class TestItineraryMapBasedOnMiles extends TestCase {

    private Panel m_panel;

    private Search m_search;

    /**
     * One instance handles all four calls of the test and is rebuilt by setUp before each run.
     */
    private ItineraryMap m_itineraryMap;

    private List m_listBoundReco1;

    private List m_listBoundReco2;

    private List m_listBoundReco3;

    /**
     * Each bound list holds the outbound map at index 0 and the inbound map at index 1, as built
     * by createRecommendation.
     */
    private List m_listBoundReco4;

    /**
     * The integers 1 to 6 appear under two keys each, one from "01" to "06" and one from "11" to
     * "16".
     */
    private Map m_apiToEntityFlightIdMap;

    public TestItineraryMapBasedOnMiles(String name) {
        super(name);
    }

    /**
     * Runs before each test, so the panel, id map and bound lists are fresh every time.
     */
    public void setUp() {
        m_panel = new Panel();

        m_search = new Search();

        m_itineraryMap = new ItineraryMap();

        m_apiToEntityFlightIdMap = new HashMap();

        fillApiToEntityFlightIdMap();

        fillPanel();

        buildRecommendations();
    }

    public void testCalculateExcludedItineraries() {

        FareFamilyCS fareFamily1 = new FareFamilyCS();

        fareFamily1.setShortName("Fare Family 1");

        FareFamilyCS fareFamily2 = new FareFamilyCS();

        fareFamily2.setShortName("Fare Family 2");


        Amount tripAmountReco1 = new Amount();
        Recommendation recommendation1 = new Recommendation();
        // Recommendation 1 costs 20000 miles with no tax in miles, the lowest of the four. It
        // offers outbound {1, 2} with inbound {1, 2, 3}.
        tripAmountReco1.setMiles(createMiles(20000, 0));
        recommendation1.setAmount(tripAmountReco1);
        m_itineraryMap.calculateExcludedItinerary(true, recommendation1, m_panel, m_listBoundReco1,
            fareFamily1, fareFamily1, tripAmountReco1, m_apiToEntityFlightIdMap);


        Amount tripAmountReco2 = new Amount();
        Recommendation recommendation2 = new Recommendation();
        // Recommendation 2 costs 20500 miles and offers outbound 1 to 8 with inbound 1 to 6, so it
        // contains all six pairs of recommendation 1.
        tripAmountReco2.setMiles(createMiles(20500, 0));
        recommendation2.setAmount(tripAmountReco2);
        m_itineraryMap.calculateExcludedItinerary(true, recommendation2, m_panel, m_listBoundReco2,
            fareFamily1, fareFamily1, tripAmountReco2, m_apiToEntityFlightIdMap);


        Amount tripAmountReco3 = new Amount();
        tripAmountReco3.setMiles(createMiles(20800, 0));
        Recommendation recommendation3 = new Recommendation();
        recommendation3.setAmount(tripAmountReco3);
        // Recommendation 3 costs 20800 miles and is the first call given fareFamily1 and
        // fareFamily2. It offers outbound {1, 9} with inbound {1, 2}.
        m_itineraryMap.calculateExcludedItinerary(true, recommendation3, m_panel, m_listBoundReco3,
            fareFamily1, fareFamily2, tripAmountReco3, m_apiToEntityFlightIdMap);


        Amount tripAmountReco4 = new Amount();
        Recommendation recommendation4 = new Recommendation();
        tripAmountReco4.setMiles(createMiles(21000, 0));
        recommendation4.setAmount(tripAmountReco4);
        // Recommendation 4 costs 21000 miles and uses the same two fare families as recommendation
        // 3. It offers outbound {1, 9} with inbound {1, 2, 5}, six pairs.
        m_itineraryMap.calculateExcludedItinerary(true, recommendation4, m_panel, m_listBoundReco4,
            fareFamily1, fareFamily2, tripAmountReco4, m_apiToEntityFlightIdMap);


        assertEquals(0, recommendation1.getNumberOfExcludedItineraries());
        // Recommendation 2 is expected to lose exactly the six pairs it shares with the cheaper
        // recommendation 1, at ranks 0 to 5, as in the cash test.
        assertEquals(6, recommendation2.getNumberOfExcludedItineraries());
        checkExcludedItinerary(recommendation2, 1, 1, 0);
        checkExcludedItinerary(recommendation2, 1, 2, 1);
        checkExcludedItinerary(recommendation2, 1, 3, 2);
        checkExcludedItinerary(recommendation2, 2, 1, 3);
        checkExcludedItinerary(recommendation2, 2, 2, 4);
        checkExcludedItinerary(recommendation2, 2, 3, 5);
        // Recommendation 4 is expected to lose the four pairs it shares with the cheaper
        // recommendation 3, in the order (1,1), (1,2), (9,1), (9,2). Pair (1,5) stays because
        // recommendation 3 offers no inbound 5, even though recommendations 1 and 2 do.
        assertEquals(4, recommendation4.getNumberOfExcludedItineraries());
        checkExcludedItinerary(recommendation4, 1, 1, 0);
        checkExcludedItinerary(recommendation4, 1, 2, 1);
        checkExcludedItinerary(recommendation4, 9, 1, 2);
        checkExcludedItinerary(recommendation4, 9, 2, 3);
        // Recommendation 3 is expected to keep all four pairs, although the cheaper
        // recommendations 1 and 2 also offer (1,1) and (1,2). Those two calls pass fareFamily1 for
        // both fare-family arguments.
        assertEquals(0, recommendation3.getNumberOfExcludedItineraries());
    }

    /**
     * The tax-inclusive option gets milesQuantity + taxInMiles and the tax-exclusive option gets
     * milesQuantity. Every call here passes 0 tax, so both options hold the same quantity, e.g.
     * 20500 and 20500.
     */
    private Miles createMiles(int milesQuantity, int taxInMiles) {

        MilesOption milesOptionTaxInclusive = new MilesOption();
        milesOptionTaxInclusive.setQuantity(milesQuantity + taxInMiles);

        MilesOption milesOptionTaxExclusive = new MilesOption();
        milesOptionTaxExclusive.setQuantity(milesQuantity);

        Miles miles = new Miles();
        miles.setMilesTaxInclusive(milesOptionTaxInclusive);
        miles.setMilesTaxExclusive(milesOptionTaxExclusive);

        return miles;
    }

    /**
     * The integer values, not the string keys, are the ones that match the Element ids set in
     * fillPanel.
     */
    public void fillApiToEntityFlightIdMap() {

        m_apiToEntityFlightIdMap.put("01", new Integer(1));
        m_apiToEntityFlightIdMap.put("02", new Integer(2));
        m_apiToEntityFlightIdMap.put("03", new Integer(3));
        m_apiToEntityFlightIdMap.put("04", new Integer(4));
        m_apiToEntityFlightIdMap.put("05", new Integer(5));
        m_apiToEntityFlightIdMap.put("06", new Integer(6));
        m_apiToEntityFlightIdMap.put("07", new Integer(7));
        m_apiToEntityFlightIdMap.put("08", new Integer(8));
        m_apiToEntityFlightIdMap.put("09", new Integer(9));
        m_apiToEntityFlightIdMap.put("11", new Integer(1));
        m_apiToEntityFlightIdMap.put("12", new Integer(2));
        m_apiToEntityFlightIdMap.put("13", new Integer(3));
        m_apiToEntityFlightIdMap.put("14", new Integer(4));
        m_apiToEntityFlightIdMap.put("15", new Integer(5));
        m_apiToEntityFlightIdMap.put("16", new Integer(6));
    }

    /**
     * Trip type "R" is set before the groups are built. createFlightGroups precedes
     * addFlightGroup, and each group's flight list is created before flights are added. The
     * outbound ids 1 to 9 are added before the inbound ids 1 to 6.
     */
    public void fillPanel() {
        m_search.setTripType("R");
        m_panel.setSearchInfo(m_search);
        m_panel.createFlightGroups();

        FlightGroup outBoundFlightGroup = new FlightGroup();
        outBoundFlightGroup.createFlightList();
        FlightGroup inBoundFlightGroup = new FlightGroup();
        inBoundFlightGroup.createFlightList();

        for (int outBoundFlight = 0; outBoundFlight < 9; outBoundFlight++) {
            int outBoundFlightId = outBoundFlight + 1;
            Element outBoundElement = new Element();
            outBoundElement.setId(outBoundFlightId);
            outBoundFlightGroup.addFlight(outBoundElement);
        }

        m_panel.addFlightGroup(outBoundFlightGroup);

        for (int inBoundFlight = 0; inBoundFlight < 6; inBoundFlight++) {
            int inBoundFlightId = inBoundFlight + 1;
            Element inBoundElement = new Element();
            inBoundElement.setId(inBoundFlightId);
            inBoundFlightGroup.addFlight(inBoundElement);
        }

        m_panel.addFlightGroup(inBoundFlightGroup);
    }

    /**
     * The arrays are identical to those of the cash test, so both tests use the same flight pairs
     * under different pricing.
     */
    public void buildRecommendations() {

        Integer un = new Integer(1);
        Integer deux = new Integer(2);
        Integer trois = new Integer(3);
        Integer quatre = new Integer(4);
        Integer cinq = new Integer(5);
        Integer six = new Integer(6);
        Integer sept = new Integer(7);
        Integer huit = new Integer(8);
        Integer neuf = new Integer(9);

        m_listBoundReco1 = createRecommendation(new Integer[] {un, deux}, new Integer[] {un, deux,
                trois});

        m_listBoundReco2 = createRecommendation(new Integer[] {un, deux, trois, quatre, cinq, six,
                sept, huit}, new Integer[] {un, deux, trois, quatre, cinq, six});

        m_listBoundReco3 = createRecommendation(new Integer[] {un, neuf},
            new Integer[] {un, deux});

        m_listBoundReco4 = createRecommendation(new Integer[] {un, neuf}, new Integer[] {un, deux,
                cinq});
    }

    /**
     * Returns the outbound map at index 0 and the inbound map at index 1. Each map holds, under
     * "LIST_FLIGHT", one "FLIGHT_ID" map per array entry, in array order.
     */
    private List createRecommendation(Integer outBound[], Integer inBound[]) {

        List listBoundReco = new ArrayList();
        Map boundOutMapReco = new HashMap();
        Map boundInMapReco = new HashMap();
        listBoundReco.add(boundOutMapReco);
        listBoundReco.add(boundInMapReco);
        List listFlightsOutReco = new ArrayList();
        List listFlightsInReco = new ArrayList();
        boundOutMapReco.put("LIST_FLIGHT", listFlightsOutReco);
        boundInMapReco.put("LIST_FLIGHT", listFlightsInReco);

        for (int outBoundFlightIndex = 0; outBoundFlightIndex < outBound.length; outBoundFlightIndex++) {
            Map flightMapOutReco = new HashMap();
            flightMapOutReco.put("FLIGHT_ID", outBound[outBoundFlightIndex]);
            listFlightsOutReco.add(flightMapOutReco);
        }
        for (int inBoundFlightIndex = 0; inBoundFlightIndex < inBound.length; inBoundFlightIndex++) {
            Map flightMapInReco = new HashMap();
            flightMapInReco.put("FLIGHT_ID", inBound[inBoundFlightIndex]);
            listFlightsInReco.add(flightMapInReco);
        }
        return listBoundReco;
    }

    /**
     * Returns true at the first excluded itinerary whose element 0 id equals outBound and element
     * 1 id equals inBound, wherever it sits in the list.
     */
    private boolean containsExcludedItinerary(Recommendation reco, int outBound, int inBound) {

        Recommendation.ExcludedItineraryIterator it = reco.excludedItineraryIterator();

        while (it.hasNext()) {
            Itinerary itinerary = it.next();

            int inBoundId = itinerary.getElement(1).getId();
            int outBoundId = itinerary.getElement(0).getId();

            if (inBoundId == inBound && outBoundId == outBound) {
                return true;
            }
        }

        return false;
    }

    /**
     * Besides presence anywhere, this asserts that the zero-based slot rank holds exactly this
     * outbound and inbound id, so the order of recording is checked too.
     */
    private void checkExcludedItinerary(Recommendation reco, int outBound, int inBound, int rank) {

        assertTrue("Error: Itinerary (" + outBound + "," + inBound
                + ") should be excluded from reco ", containsExcludedItinerary(reco, outBound,
            inBound));

        assertNotNull("Error: excluded itinerary number " + (rank + 1) + "not added ", reco
            .getExcludedItineraryAt(rank));

        assertEquals("Error: itinerary excluded number " + (rank + 1) + "is not the right one ",
            reco.getExcludedItineraryAt(rank).getElement(0).getId(), outBound);

        assertEquals("Error: itinerary excluded number " + (rank + 1) + "is not the right one ",
            reco.getExcludedItineraryAt(rank).getElement(1).getId(), inBound);
    }
}
