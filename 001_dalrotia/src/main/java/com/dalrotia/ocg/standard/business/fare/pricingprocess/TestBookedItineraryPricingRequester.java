/*
 * Exercises BookedItineraryPricingRequester against itineraries loaded from XML resources in this
 * package. Each test reads a DataMap, turns its segment date strings into Date objects, builds an
 * Itinerary through ItineraryInitImpl with a Mockito FareContext, and fills the requester before
 * checking its stopover flags or its cryptic command. setUp gives every test a fresh requester and
 * a StopoverFlagUtility whose GMT comparison is a local stub that moves SIN to HKG departures
 * three hours later. The cryptic-command test also calls setUp_4getCryptic, which prepares a mock
 * site context, fare commands and options, and a one-adult traveller group before the requester is
 * filled a second time.
 */
package com.dalrotia.ocg.standard.business.fare.pricingprocess;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.business.fare.util.StopoverFlagUtility;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.farecommon.entity.Infant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.MockFareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.init.ItineraryInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.pricingprocess.FareDrivenCommandsAndOptions;
import com.dalrotia.ocg.standard.business.farecommon.util.PointOfSaleOrTicketingSolver;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

import org.mockito.Mockito;

public class TestBookedItineraryPricingRequester extends ExtendedTestCase {
    private FareCommandsAndOptions m_fareCommandsAndOptions;

    private MockSiteContext m_mockSiteContext;

    private MockFareContext m_mockFareContext;

    private MockFareCommandInput m_fareCommandIn;

    private TravellerGroup m_travellerGroup;

    private DiscountPaxSolver m_discountPaxSolver;

    private ItineraryPricingRequester m_itineraryPricingRequester;

    private BookedItineraryPricingRequester m_requester;

    private FareContext m_fareContext;

    private StopoverFlagUtility m_stopoverFlagUtility;

    /**
     * Builds the fixtures that only testGetCrypticCommand uses, and that test calls it explicitly.
     * They are a GB site context with tax, currency format, GDS and POS/POT override parameters,
     * and a fare-commands store procedure holding the rows {"aa","bb"} and {"cc","dd"}. It also
     * creates a FareDrivenCommandsAndOptions and a command input bound to a single ADT traveller.
     */
    public void setUp_4getCryptic() {
        m_mockFareContext = new MockFareContext();

        m_mockSiteContext = new MockSiteContext("XDEF", "GB");
        m_mockSiteContext.putParameter("SITE_EXEMPT_ALL_TAXES", "FALSE");
        m_mockSiteContext.putParameter("SITE_CURRENCY_FORMAT_JAVA", "0.00");
        m_mockSiteContext.putParameter("SITE_GDS_USED", "1A");
        m_mockSiteContext.putParameter("SITE_ADD_POS_POT_OVERRIDE", "FALSE");

        DataList fco1 = new DataList();
        fco1.add("aa");
        fco1.add("bb");

        DataList fco2 = new DataList();
        fco2.add("cc");
        fco2.add("dd");

        DataList fco = new DataList();
        fco.add(fco1);
        fco.add(fco2);

        m_mockSiteContext.putStoreProc("SITE_SITE_FARE_COMMANDS_AND_OPTIONS", fco);

        // fill site context with fareCommandsAndOptions parameters
        FareCommandsAndOptionsSiteMockingUtils.setUpSiteContext(m_mockSiteContext);

        m_fareCommandsAndOptions = new FareDrivenCommandsAndOptions();
        m_fareCommandIn = new MockFareCommandInput();
        init_4getCryptic(createMockTravellerGroup(new String[] { "ADT" }));
        m_mockFareContext.setSiteContext(m_mockSiteContext);
    }

    /**
     * Keeps the group as the shared traveller group and gives it MockFareOptions. It then builds a
     * DiscountPaxSolver over it and attaches it to the fare command input, so the solver and the
     * input hold the same group instance.
     */
    private void init_4getCryptic(TravellerGroup travellerGroup) {
        m_travellerGroup = travellerGroup;
        m_travellerGroup.setFareOptions(new MockFareOptions());

        m_discountPaxSolver = new DiscountPaxSolver(m_travellerGroup);
        m_fareCommandIn.setTravellerGroup(m_travellerGroup);

    }

    @Override
    public void setUp() {
        m_requester = new BookedItineraryPricingRequester();

        m_stopoverFlagUtility = new StopoverFlagUtility(new MockLocalToGMTDateService());

        m_fareContext = Mockito.mock(FareContext.class);
        Mockito.when(m_fareContext.gmtDateService()).thenReturn(new MockLocalToGMTDateService());
        Mockito.when(m_fareContext.getDecodeCache()).thenReturn(new DecodeCache());
        Mockito.when(m_fareContext.getFlowSignature()).thenReturn(new FlowSignature());
    }

    @Override
    public void tearDown() {
        m_requester = null;
    }

    /**
     * Just make sure it doesn't crash.
     * Make sure it does not add a stopover in a one bound, two segments itinerary flow.
     */
    public void testAddStopoverFlagsToRequestOneBoundTwoSegments() throws Exception {
        DataMap input = readDataMapFromXmlPackageFile("listItinerary1bound2segs.xml");
        DataList listItinerary = input.getAsDataList("LIST_ITINERARY");

        setUpDates(listItinerary);

        // read Itinerary from input
        Itinerary itinerary = new Itinerary();
        initItinerary(input, itinerary);

        // fill the request
        m_requester.fill(null, null, null, itinerary);

        // check for stopOver
        m_requester.addStopoverFlagsToRequest(m_stopoverFlagUtility);
        // Segment indexes count across the whole itinerary; here neither of the two segments may
        // carry a stopover flag.
        assertTrue(!m_requester.isThereSegmentStopOver(0));
        assertTrue(!m_requester.isThereSegmentStopOver(1));
    }
    
    /**
     * Make sure the stopover flag is not put incorrectly on the request
     */
    public void testAddStopoverFlagsToRequestRTTwoSegmentsOneSegment() throws Exception {
        DataMap input = readDataMapFromXmlPackageFile("listItinerary2bounds2segs1seg.xml");
        DataList listItinerary = input.getDataList("LIST_ITINERARY");
        
        setUpDates(listItinerary);
        
        // read Itinerary from input
        Itinerary itinerary = new Itinerary();
        initItinerary(input, itinerary);

        // fill the request
        m_requester.fill(null, null, null, itinerary);
        
        // check for stopOver
        m_requester.addStopoverFlagsToRequest(m_stopoverFlagUtility);
        assertTrue(!m_requester.isThereSegmentStopOver(0));
        // Three segments are indexed 0 to 2 across both bounds, and only the middle one is
        // expected to be flagged as a stopover.
        assertTrue(m_requester.isThereSegmentStopOver(1));
        assertTrue(!m_requester.isThereSegmentStopOver(2));
    }

    /**
     * Builds the Itinerary from the LIST_ITINERARY entry of the parsed XML. It passes the Mockito
     * FareContext from setUp, which answers for the date service, decode cache and flow signature.
     */
    private void initItinerary(DataMap itineraryDm, Itinerary itinerary) throws Exception {
        ItineraryInitImpl itineraryInit = new ItineraryInitImpl(itineraryDm, "LIST_ITINERARY");
        // initialize trip
        itineraryInit.init(m_fareContext, itinerary);
    }

    /**
     * For each itinerary entry, goes through the ELEMENT map and its LIST_SEGMENT list and
     * replaces every segment's B_DATE and E_DATE strings with parsed Date objects in the same
     * maps. The tests therefore run it before initItinerary. A string that does not match the
     * pattern throws ParseException out of the test.
     */
    private void setUpDates(DataList listItin) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE MMM dd KK:mm:ss 'GMT' yyyy");

        Iterator<DataMap> it = listItin.iterator();
        while (it.hasNext()) {
            DataMap elementContainer = it.next();
            DataMap element = elementContainer.getDataMap("ELEMENT");
            DataList listSegment = element.getAsDataList("LIST_SEGMENT");
            // for the test, b_city/e_city doesn't matter

            // set segment date
            Iterator<DataMap> segIter = listSegment.iterator();
            while (segIter.hasNext()) {
                DataMap segment = segIter.next();
                segment.put("B_DATE", dateFormat.parse(segment.getString("B_DATE")));
                segment.put("E_DATE", dateFormat.parse(segment.getString("E_DATE")));
            }
        }
    }

    /**
     * Private mock class, adds 3 hours to the first date for SIN->HKG (and HKG->SIN) before comparing
     */
    private class MockLocalToGMTDateService extends LocalToGMTDateService {
        /**
         * For SIN to HKG the first date is moved 10,800,000 ms (three hours) later before
         * comparing. For example, date1 10:00 and date2 12:00 become 13:00 against 12:00, so the
         * result is positive. Pairs other than SIN/HKG compare the raw dates, and the sign follows
         * Date.compareTo.
         */
        public int compareDatesInGMT(Date date1, String location1, Date date2, String location2) {
            Date gmtDate1 = date1;
            Date gmtDate2 = date2;

            if (location1.equals("SIN") && location2.equals("HKG")) {
                gmtDate1 = new Date(date1.getTime() + 3 * 60 * 60 * 1000);
            } else if (location1.equals("HKG") && location2.equals("SIN")) {
                gmtDate2 = new Date(date1.getTime() + 3 * 60 * 60 * 1000);
            }

            return gmtDate1.compareTo(gmtDate2);
        }

        @Override
        public Date getGMTDateInLocalTime(Date date, String location) {
            return null; // not used
        }
    }

    /**
     * Make sure a cryptic command is built for a one bound, two segments itinerary.
     */
    public void testGetCrypticCommand() throws Exception {
        DataMap input = readDataMapFromXmlPackageFile("listItinerary1bound2segs.xml");
        DataList listItinerary = input.getAsDataList("LIST_ITINERARY");

        setUpDates(listItinerary);

        // read Itinerary from input
        Itinerary itinerary = new Itinerary();
        initItinerary(input, itinerary);

        // Runs after the itinerary is built, so itinerary init sees only the Mockito FareContext
        // and not the mock site context.
        setUp_4getCryptic();

        // fill the request
        m_requester.fill(null, m_fareCommandsAndOptions, null, itinerary);
        // The requester received this same FareCommandsAndOptions object in the first fill, before
        // it is solved here with the ADT command input and the mock site context.
        m_fareCommandsAndOptions.solve(m_fareCommandIn, m_mockSiteContext, false, true);

        // This second fill overload takes the solved options plus a POS/POT solver input built
        // from the site context and the raw XML map.
        m_requester.fill(m_fareCommandsAndOptions, new PointOfSaleOrTicketingSolver.POSPOTsolverInput(m_mockSiteContext, input));
        String cmd = m_requester.getCrypticCommand();
        // Only a non-null result is checked; the command's content is not asserted.
        assertNotNull(cmd);

    }

    /**
     * Builds a TravellerGroup from type codes in order. For {"ADT","INF","ADT"}, the two adults
     * get reference numbers 1 and 2, title Mr and names a/A. The infant is attached to the first
     * adult and also added to the group, giving three members; infants get no reference number or
     * name. A leading "INF", or a second "INF" after the same adult, throws
     * IllegalArgumentException.
     */
    private static TravellerGroup createMockTravellerGroup(String[] paxTable) {
        String[] firstName = { "a" };
        String[] lastName = { "A" };
        TravellerGroup result = new TravellerGroup();
        Traveller currentTraveller = null;
        NonInfant previousNonInfant = null;
        int travellerIndex = 1;
        for (int i = 0; i < paxTable.length; i++) {
            if ("INF".equals(paxTable[i])) {
                if ((previousNonInfant == null) || previousNonInfant.hasInfant()) {
                    throw new IllegalArgumentException("INF passanger has to follow an accompanying NonInfant that has no infant attached so far");
                }
                currentTraveller = new Infant();
                previousNonInfant.setInfant((Infant) currentTraveller);
            } else {
                currentTraveller = new NonInfant();
                currentTraveller.setReferenceNumber(travellerIndex++);
                currentTraveller.setTitle("Mr");
                currentTraveller.setFirstName(firstName[0]);
                currentTraveller.setLastName(lastName[0]);

                previousNonInfant = (NonInfant) currentTraveller;
            }
            currentTraveller.setType(paxTable[i]);
            currentTraveller.setTravellerGroup(result);
            result.add(currentTraveller);
        }
        return result;
    }

}
