/*
 * Unit-tests PriceRequest in four areas: writing the first segment's display number into the air
 * pricing input map, running execute with the per-passenger split site parameter switched on,
 * narrowing a trip list's traveller group to the requested travellers, and reading a company
 * account id from nested JSON input. In the execute and split tests, TripList is a mock whose
 * getTravellerGroup returns a group built by TravelerMock from parallel arrays, and the
 * PriceRequest is built from that mock plus a list of requested travellers. Private helpers build
 * the minimal DataMap and the one-element Itinerary the display-number test needs.
 * doTestSplitTravellerGroup runs one split case against counts the caller supplies.
 */
package com.dalrotia.ocg.standard.business.fare.request;

import com.dalrotia.jcp.framework.lean.converters.JsonToDataMap;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.AirPricing;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsAndOptions;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsCommon;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.ItineraryPricingRequester;
import com.dalrotia.ocg.standard.business.fare.util.mockito.TravelerMock;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.request.CommonPricingRequest;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.List;

import org.junit.Test;
import org.mockito.Mockito;
import org.mockito.invocation.InvocationOnMock;
import org.mockito.stubbing.Answer;

/*
 * Junit class used to test PriceRequest
 */

public class TestPriceRequest extends ExtendedTestCase
{

    /**
     * setUp rebuilds this before each test; only the display-number test passes it to a
     * PriceRequest.
     */
    private FareCommandsAndOptions m_fareCommandsAndOptions;
    /**
     * The value 2 is used in three places: as the display number of the segment added in
     * createItinerary, as the value the display-number test expects back, and as the fourth
     * FareContext constructor argument.
     */
    private int                    displayNumber                         = 2;
    /**
     * The path runs LIST_ITINERARY, SEARCH_DATA, the first LIST_TRAVELLER_PREFERENCE entry, the
     * first LIST_PREFERENCES entry, AIR_PREFERENCES, then the first LIST_FREQUENT_FLYER entry,
     * whose COMPANY_ACCOUNT_ID of 1 is what testGetCompanyAccountId expects.
     */
    private final String           PRICEREQUEST_DATAMAPIN                = "{\"LIST_ITINERARY\":{\"SEARCH_DATA\":{\"LIST_TRAVELLER_PREFERENCE\":[{\"LIST_PREFERENCES\":[{\"AIR_PREFERENCES\":{\"LIST_FREQUENT_FLYER\":[{\"COMPANY_ACCOUNT_ID\":1}]}}]}]}}}";

    @Override
    public void setUp()
    {
        m_fareCommandsAndOptions = new FareCommandsAndOptions(false);
    }

    public void testUpdateAirPricingWithFirstSegmentDisplayNumber()
    {
        PriceRequest priceRequest = new PriceRequest(m_fareCommandsAndOptions, null, false);
        // call the method to test
        priceRequest.setAirPricingInputDataMap(createDataMapIn());
        // The assertion reads the request's m_dataMapIn field directly, which works because the
        // test shares the request's package; the map started with only the pricing option key, so
        // the display number must have been added by this call.
        priceRequest.updateAirPricingWithFirstSegmentDisplayNumber(createItinerary());
        // test that the data has been added
        assertEquals(new Integer(displayNumber),
                     priceRequest.m_dataMapIn.getInteger("FIRST_SEGMENT_DISPLAY_NUMBER"));
    }

    /**
     * This test has no assertion: it fails only if execute throws something other than the two
     * exception types caught below.
     */
    public void testPricingCommandWithSplit() throws Exception
    {

        // Create context
        Settings settings = new Settings();
        // The SiteContext is a Mockito mock, so its parameter lookups answer false or null unless
        // stubbed.
        FareContext fareContext = new FareContext(Mockito.mock(SiteContext.class), null, settings, displayNumber, null, null);

        // The split is switched on through the site parameter that FareDatabaseHandler reads.
        Mockito.when(fareContext.getSiteContext().getBooleanParameter("SITE_SPLIT_PRICIN_PER_PAX", true)).thenReturn(Boolean.TRUE);

        FareCommandsCommon fareCommandsCommonMock = Mockito.mock(FareCommandsCommon.class);
        // The requested list and the trip-list group are built from identical arrays, so both
        // describe the same single adult.
        List<Traveller> listRequestedTravellers = TravelerMock.createListTravelers(new String[] { "ADT" },
                                                                                   new boolean[] { false },
                                                                                   new int[] { 100 },
                                                                                   new int[] { 111 }, new int[] { 1 });

        final TravellerGroup listTripListTravellerGroup = TravelerMock.createTravelerGroup(new String[] { "ADT" },
                                                                                           new boolean[] { false },
                                                                                           new int[] { 100 },
                                                                                           new int[] { 111 },
                                                                                           new int[] { 1 });
        TripList tripListMock = Mockito.mock(TripList.class);
        // The answer returns the same group object on every call, so the request and the execute
        // call below work on one shared instance.
        Mockito.doAnswer(new Answer<Object>() {

            @Override
            public Object answer(InvocationOnMock invocation)
            {
                return listTripListTravellerGroup;
            }

        }).when(tripListMock).getTravellerGroup();

        // Call method
        PriceRequest thePriceRequest = new PriceRequest(fareCommandsCommonMock, tripListMock, false, listRequestedTravellers);
        thePriceRequest.setAirPricingInputDataMap(createDataMapIn());
        // These three mocks are unstubbed, so any method execute calls on them returns null, zero
        // or false.
        Itinerary itinerary = Mockito.mock(Itinerary.class);
        PnrInfo pnrInfo = Mockito.mock(PnrInfo.class);
        ItineraryPricingRequester pricingRequester = Mockito.mock(ItineraryPricingRequester.class);

        Mockito.mock(AirPricing.class);
        try
        {
            AirPricing airPric = Mockito.mock(AirPricing.class);
            // With any() matchers, process returns null for every combination of arguments on this
            // mock.
            Mockito.when(airPric.process(Mockito.any(DataMap.class), Mockito.any(TravellerGroup.class),
                                         Mockito.any(Itinerary.class), Mockito.any(PnrInfo.class),
                                         Mockito.any(FareContext.class), Mockito.any(CommonPricingRequest.class)))
                    .thenReturn(null);

            // Passing the very group that tripListMock returns means the explicit group and the
            // trip list's group agree.
            thePriceRequest.execute(fareContext, listTripListTravellerGroup, itinerary, pnrInfo, pricingRequester);
        }
        catch (FareTechnicalException ftE)
        {
            // Catching and printing lets the test pass even when execute fails with either fare
            // exception.
            ftE.printStackTrace();
        }
        catch (FareFunctionalException ffE)
        {
            ffE.printStackTrace();
        }
    }

    /**
     * The assertions require splitTravellerGroup to keep exactly the requested travellers. In the
     * first case, one adult with reference 111 and id 100 is requested from a group holding only
     * that adult, giving 1 non-infant and 1 traveller in total.
     */
    public void testSplitTravellerGroup2()
    {
        // Call method for each test case
        doTestSplitTravellerGroup(false, 1, 0, new String[] { "ADT" }, new boolean[] { false }, new int[] { 100 },
                                  new int[] { 111 }, new int[] { 1 }, new String[] { "ADT" }, new boolean[] { false },
                                  new int[] { 100 }, new int[] { 111 }, new int[] { 1 });
        // Here the group holds four travellers but only the adult with reference 111 is requested,
        // so the result must shrink to 1 non-infant and 1 traveller.
        doTestSplitTravellerGroup(false, 1, 0, new String[] { "ADT" }, new boolean[] { false }, new int[] { 100 },
                                  new int[] { 111 }, new int[] { 1 }, new String[] { "ADT", "ADT", "CHD", "INF" },
                                  new boolean[] { false, false, false, true }, new int[] { 100, 200, 300, 400 },
                                  new int[] { 111, 222, 333, 444 }, new int[] { 1, 2, 3, 4 });
        // Three non-infants and one infant are requested from an identical group, so the expected
        // totals are 3 non-infants and 4 travellers.
        doTestSplitTravellerGroup(false, 3, 1, new String[] { "ADT", "ADT", "CHD", "INF" },
                                  new boolean[] { false, false, false, true }, new int[] { 100, 200, 300, 400 },
                                  new int[] { 111, 222, 333, 444 }, new int[] { 1, 2, 3, 4 },
                                  new String[] { "ADT", "ADT", "CHD", "INF" },
                                  new boolean[] { false, false, false, true }, new int[] { 100, 200, 300, 400 },
                                  new int[] { 111, 222, 333, 444 }, new int[] { 1, 2, 3, 4 });
        // The group holds six travellers in a different order: references 555, 222, 333, 666, 111,
        // 444. The four requested ones (111, 222, 333, 444) must still come out as 3 non-infants
        // plus 1 infant, each keeping its own type and id.
        doTestSplitTravellerGroup(false, 3, 1, new String[] { "ADT", "ADT", "CHD", "INF" },
                                  new boolean[] { false, false, false, true }, new int[] { 100, 200, 300, 400 },
                                  new int[] { 111, 222, 333, 444 }, new int[] { 1, 2, 3, 4 }, new String[] { "ADT", "ADT", "CHD", "INF", "ADT", "INF" },
                                  new boolean[] { false, false, false, true, false, true }, new int[] { 500, 200, 300, 600, 100, 400 },
                                  new int[] { 555, 222, 333, 666, 111, 444 }, new int[] { 5, 2, 3, 6, 1, 4 });
    }

    @Test
    public void testGetCompanyAccountId()
    {
        // initialize
        PriceRequest priceRequest = new PriceRequest(null, null, false);
        new JsonToDataMap();
        // convert is called statically, so the result depends only on the JSON constant.
        DataMap dataMapIn = JsonToDataMap.convert(PRICEREQUEST_DATAMAPIN);
        priceRequest.setAirPricingInputDataMap(dataMapIn);
        // test
        assertEquals(Integer.valueOf(1), priceRequest.getCompanyAccountId());
    }

    // ==============================================
    // TOOLS
    // ==============================================
    // tool for the unit test above
    private void doTestSplitTravellerGroup(boolean isBooking, int nbRequestedTravelerNonInfant,
            int nbRequestedTravelerInfant, String[] requestedTravelerTypes, boolean[] requestedIsInfant,
            int[] requestedTravelerIds, int[] requestedTravelerReferenceNumbers, int[] requestedTravelerTatoos,
            String[] travGroupTravelerTypes, boolean[] travGroupIsInfant, int[] travGroupTravelerIds,
            int[] travGroupTravelerReferenceNumbers, int[] travGroupTravelerTatoos)
    {
        // Create context
        FareCommandsCommon fareCommandsCommonMock = Mockito.mock(FareCommandsCommon.class);

        // requestedTravellers
        List<Traveller> listRequestedTravellers = TravelerMock.createListTravelers(requestedTravelerTypes,
                                                                                   requestedIsInfant, requestedTravelerReferenceNumbers,
                                                                                   requestedTravelerIds, requestedTravelerTatoos);

        // Only getTravellerGroup is stubbed on the trip list, so this group is the sole source the
        // split can draw travellers from.
        final TravellerGroup listTripListTravellerGroup = TravelerMock.createTravelerGroup(travGroupTravelerTypes,
                                                                                           travGroupIsInfant,
                                                                                           travGroupTravelerReferenceNumbers,
                                                                                           travGroupTravelerIds,
                                                                                           travGroupTravelerTatoos);

        TripList tripListMock = Mockito.mock(TripList.class);
        Mockito.doAnswer(new Answer<Object>() {

            @Override
            public Object answer(InvocationOnMock invocation)
            {
                return listTripListTravellerGroup;
            }

        }).when(tripListMock).getTravellerGroup();

        // Call method
        PriceRequest thePriceRequest = new PriceRequest(fareCommandsCommonMock, tripListMock, isBooking, listRequestedTravellers);

        // The expected counts come from the caller rather than from the arrays, so each case
        // states its own infant/non-infant split.
        TravellerGroup resultTravellerGroup = thePriceRequest.splitTravellerGroup();

        // Asserts
        assertNotNull("traveler group should not be null!", resultTravellerGroup);
        assertEquals(nbRequestedTravelerNonInfant, resultTravellerGroup.getNumberOfNonInfants());
        // The infant count is checked only through this total, as travellers minus non-infants.
        assertEquals(nbRequestedTravelerNonInfant + nbRequestedTravelerInfant,
                     resultTravellerGroup.getNumberOfTravellers());
        // The loop walks only the requested travellers, so group members that were not requested
        // are never looked up here.
        for (int paxIndex = 0; paxIndex < requestedTravelerTypes.length; paxIndex++)
        {
            // Lookups are keyed by reference number, and each found traveller must also carry the
            // requested type and id, so a match on reference alone is not enough.
            assertNotNull(resultTravellerGroup.getTraveller(requestedTravelerReferenceNumbers[paxIndex]));
            assertEquals(requestedTravelerTypes[paxIndex], resultTravellerGroup.getTraveller(requestedTravelerReferenceNumbers[paxIndex]).getType());
            assertEquals(requestedTravelerReferenceNumbers[paxIndex],
                         resultTravellerGroup.getTraveller(requestedTravelerReferenceNumbers[paxIndex]).getReferenceNumber());
            assertEquals(requestedTravelerIds[paxIndex], resultTravellerGroup.getTraveller(requestedTravelerReferenceNumbers[paxIndex]).getTravellerId());
        }
    }

    // ==============================================
    // PRIVATE METHODS
    // ==============================================

    /**
     * Creates a dataMapIn
     *
     * @return a DataMap with the global indicator pricing option set
     */
    private DataMap createDataMapIn()
    {
        // GLOBAL_INDICATOR_PRICING_OPTION is the only key set, so any other key later found in the
        // map was written by the request under test.
        DataMap dataMapIn = new DataMap();
        dataMapIn.put("GLOBAL_INDICATOR_PRICING_OPTION", "RW");
        return dataMapIn;
    }

    private Itinerary createItinerary()
    {
        // The segment carries displayNumber, and the display-number test expects 2 to come back
        // from this itinerary.
        Segment segment = new Segment();
        segment.setDisplayNumber(displayNumber);
        Element element = new Element();
        // createSegment(1) is called before the display-numbered segment is added; the test still
        // expects that segment's number, 2.
        element.createSegment(1);
        element.addSegment(segment);
        Itinerary itinerary = new Itinerary();
        itinerary.addElement(element);
        return itinerary;
    }

}
