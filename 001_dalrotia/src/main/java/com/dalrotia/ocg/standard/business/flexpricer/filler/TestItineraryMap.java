/*
 * Checks how ItineraryMap records itineraries as excluded from fare recommendations on a round
 * trip priced in cash. setUp builds a panel with nine outbound and six inbound flights, a map from
 * string keys to those flight ids, and four bound lists that name the flights each recommendation
 * offers. The test then passes four recommendations with different trip amounts through one
 * ItineraryMap and the same panel, in the order 3, 1, 2, 4. It checks how many outbound/inbound
 * pairs each recommendation ends up excluding and the order in which they were recorded.
 */
package com.dalrotia.ocg.standard.business.flexpricer.filler;

import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;
import com.dalrotia.ocg.standard.business.farecommon.entity.FlightGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import junit.framework.TestCase;

public class TestItineraryMap extends TestCase {

    private Panel m_panel;

    private Search m_search;

    /**
     * One instance serves all four calls in the test, and setUp recreates it before each test run,
     * so nothing carries over between runs.
     */
    private ItineraryMap m_itineraryMap;

    /**
     * Bound lists for recommendations 1 to 4, this and the next three fields. Each holds the
     * outbound map at index 0 and the inbound map at index 1, as built by createRecommendation.
     */
    private List m_listBoundReco1;

    private List m_listBoundReco2;

    private List m_listBoundReco3;

    private List m_listBoundReco4;

    /**
     * Keys "01" to "09" map to 1 to 9 and keys "11" to "16" map to 1 to 6, so the integers 1 to 6
     * each appear under two keys.
     */
    private Map m_apiToEntityFlightIdMap;

    public TestItineraryMap(String name) {
        super(name);
    }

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

        Amount tripAmountReco3 = new Amount();
        tripAmountReco3.setAmount((float) 6992.48);
        Recommendation recommendation3 = new Recommendation();
        recommendation3.setAmount(tripAmountReco3);
        // Recommendation 3 is processed first and has the highest amount, 6992.48. It offers
        // outbound {1, 9} with inbound {1, 2}, which gives four pairs.
        m_itineraryMap.calculateExcludedItinerary(false, recommendation3, m_panel, m_listBoundReco3,
            fareFamily1, fareFamily1, tripAmountReco3, m_apiToEntityFlightIdMap);

        Amount tripAmountReco1 = new Amount();
        Recommendation recommendation1 = new Recommendation();
        tripAmountReco1.setAmount((float) 6462.48);
        recommendation1.setAmount(tripAmountReco1);
        // Recommendation 1 has the lowest amount, 6462.48. It offers outbound {1, 2} with inbound
        // {1, 2, 3}, six pairs in all.
        m_itineraryMap.calculateExcludedItinerary(false, recommendation1, m_panel, m_listBoundReco1,
            fareFamily1, fareFamily1, tripAmountReco1, m_apiToEntityFlightIdMap);


        Amount tripAmountReco2 = new Amount();
        Recommendation recommendation2 = new Recommendation();
        tripAmountReco2.setAmount((float) 6892.48);
        recommendation2.setAmount(tripAmountReco2);
        // Recommendation 2, at 6892.48, offers every outbound id from 1 to 8 and every inbound id
        // from 1 to 6, so it contains all six pairs of recommendation 1.
        m_itineraryMap.calculateExcludedItinerary(false, recommendation2, m_panel, m_listBoundReco2,
            fareFamily1, fareFamily1, tripAmountReco2, m_apiToEntityFlightIdMap);

        Amount tripAmountReco4 = new Amount();
        Recommendation recommendation4 = new Recommendation();
        tripAmountReco4.setAmount((float) 6900.48);
        recommendation4.setAmount(tripAmountReco4);
        // This is the only call given two different fare families. Its amount, 6900.48, lies
        // between those of recommendations 2 and 3.
        m_itineraryMap.calculateExcludedItinerary(false, recommendation4, m_panel, m_listBoundReco4,
            fareFamily1, fareFamily2, tripAmountReco4, m_apiToEntityFlightIdMap);

        assertEquals(0, recommendation1.getNumberOfExcludedItineraries());
        // The six pairs expected out of recommendation 2 are exactly those it shares with the
        // cheaper recommendation 1: outbound 1 then 2, each crossed with inbound 1 to 3, at ranks
        // 0 to 5 in that order.
        assertEquals(6, recommendation2.getNumberOfExcludedItineraries());
        checkExcludedItinerary(recommendation2, 1, 1, 0);
        checkExcludedItinerary(recommendation2, 1, 2, 1);
        checkExcludedItinerary(recommendation2, 1, 3, 2);
        checkExcludedItinerary(recommendation2, 2, 1, 3);
        checkExcludedItinerary(recommendation2, 2, 2, 4);
        checkExcludedItinerary(recommendation2, 2, 3, 5);
        // Recommendation 3 is expected to end with only (1,1) and (1,2), the pairs it shares with
        // recommendation 1, although it was processed before recommendation 1. No other
        // recommendation that used fareFamily1 for both fare-family arguments offers outbound 9.
        assertEquals(2, recommendation3.getNumberOfExcludedItineraries());
        checkExcludedItinerary(recommendation3, 1, 1, 0);
        checkExcludedItinerary(recommendation3, 1, 2, 1);
        // Recommendations 1 and 2 are cheaper and also offer (1,1), (1,2) and (1,5), yet the test
        // expects nothing excluded from recommendation 4, the mixed fare-family case.
        assertEquals(0, recommendation4.getNumberOfExcludedItineraries());
    }

    /**
     * The integer values, not the keys, match the Element ids that fillPanel gives the flights.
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
     * Sets the trip type to "R", then calls createFlightGroups before any addFlightGroup and
     * creates each group's flight list before adding flights to it. The outbound group (ids 1 to
     * 9) is added before the inbound group (ids 1 to 6), the same order as the bound maps in
     * createRecommendation.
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
     * Every array lists its ids in ascending order. No outbound id is above 9 and no inbound id is
     * above 6, so every id exists in the panel's groups.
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
     * Returns a two-element list: the outbound map at index 0, the inbound map at index 1. Each
     * map holds, under "LIST_FLIGHT", a list of one-entry maps with the Integer id under
     * "FLIGHT_ID", in array order. An empty array gives an empty flight list.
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
     * Walks every excluded itinerary through the recommendation's iterator and returns true at the
     * first one whose element 0 id equals outBound and element 1 id equals inBound. This check
     * ignores position; the caller checks position separately.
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
     * Rank is zero-based, while the failure messages show it one-based. A pair present at another
     * rank passes the first assertion but fails the last two.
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
