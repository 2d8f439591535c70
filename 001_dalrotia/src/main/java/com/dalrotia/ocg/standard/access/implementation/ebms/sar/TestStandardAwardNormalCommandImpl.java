/*
 * Tests StandardAwardNormalCommandImpl in both directions: turning a request into a
 * GetStandardAwardNormal web-service request, and turning a GetStandardAwardNormalResponse back
 * into award costs. They also check how StandardAwardNormalRequestImpl normalises frequent flyer
 * ids. setUp rebuilds shared fixtures before each test: two bounds, counts of 3 adults and 2
 * children, and four frequent flyers that differ by traveller type and by whether they travel. The
 * helpers create requests and responses and catch their checked exceptions, returning null so that
 * a failure shows up as a failed assertion or a NullPointerException. Expected values are
 * recomputed by the static helpers rather than read from the command.
 */
package com.dalrotia.ocg.standard.access.implementation.ebms.sar;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.interfaces.ebms.sar.EbmsStandardAwardNormalRequest;
import com.dalrotia.ocg.standard.access.interfaces.ebms.sar.EbmsStandardAwardNormalResponse;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemBound;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemEntityFactory;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemTravellerTypeCount;
import com.dalrotia.ocg.standard.access.webservices.ebms.generated.GetStandardAwardNormal;
import com.dalrotia.ocg.standard.access.webservices.ebms.generated.GetStandardAwardNormalResponse;
import com.dalrotia.ocg.standard.access.webservices.ebms.util.EbmsConnectionInfo;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.BadClassInitException;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;

public class TestStandardAwardNormalCommandImpl extends ExtendedTestCase {

    /**
     * Miles costs per cabin code that createAccessResponse writes into the fake response;
     * testBuildResponse expects the same numbers back.
     */
    private static final CabinCost ECONOMY = new CabinCost("M", 2000);
    private static final CabinCost PREMIUM_ECONOMY = new CabinCost("W", 6000);
    private static final CabinCost BUSINESS = new CabinCost("C", 10000);
    private static final CabinCost FIRST = new CabinCost("F", 20000);
    private static final String TRAVELER_TYPE_ADULT = "ADT";
    private static final String TRAVELER_TYPE_CHILD = "CHD";
    private static final String TRAVELER_TYPE_INFANT = "INF";
    /**
     * Written as the out error code of the fake response built in createAccessResponse.
     */
    private static final String EBMS_NO_ERROR = "00";

    private ExternalSystemEntityFactory entityFactory = new ExternalSystemEntityFactory();
    private StandardAwardNormalCommandImpl command;
    private ExternalSystemBound[] bounds;
    private ExternalSystemTravellerTypeCount[] counts;
    private FrequentFlyer adultFrequentFlyerNotTravelling;
    private FrequentFlyer adultFrequentFlyerTravelling;
    private FrequentFlyer childFrequentFlyerNotTravelling;
    private FrequentFlyer childFrequentFlyerTravelling;
    /**
     * Passed to every request built here; testBuildRequest checks that it reaches getInPartnerId
     * unchanged.
     */
    private String partnerId = "AF";
    /**
     * Raw map from raw input id to the id expected after the request constructor has normalised
     * it.
     */
    private HashMap goodFrequentFlyerIds;
    private String[] badFrequentFlyerIds;


    @Override
    protected void setUp() throws Exception {
        super.setUp();
        // A fresh command per test; the helpers createAccessRequest and createEbmsResponse both
        // use it.
        command = new StandardAwardNormalCommandImpl();
        adultFrequentFlyerTravelling = new FrequentFlyer(TRAVELER_TYPE_ADULT, true);
        adultFrequentFlyerNotTravelling = new FrequentFlyer(TRAVELER_TYPE_ADULT, false);
        childFrequentFlyerTravelling = new FrequentFlyer(TRAVELER_TYPE_CHILD, true);
        childFrequentFlyerNotTravelling = new FrequentFlyer(TRAVELER_TYPE_CHILD, false);

        Calendar date1 = Calendar.getInstance();
        Calendar date2 = Calendar.getInstance();

        // Two bounds make the trip a round trip, so asOneWayAward yields "N" for every request
        // built from this array.
        bounds = new ExternalSystemBound[] {
            entityFactory.createBound(0, "CDG", "NCE", date1),
            entityFactory.createBound(1, "NCE", "CDG", date2)};

        // No infant entry, so getTicketCount returns 0 for INF and the expected infant ticket
        // string is "0".
        counts = new ExternalSystemTravellerTypeCount[] {
            entityFactory.createTravellerTypeCount(TRAVELER_TYPE_ADULT, 3),
            entityFactory.createTravellerTypeCount(TRAVELER_TYPE_CHILD, 2)};

        goodFrequentFlyerIds = new HashMap();
        // keys = frequent flyer ids provided at the input
        // values = frequent flyer ids expected after processing
        goodFrequentFlyerIds.put("EBG603795899", "EB603795899");
        // Judging by the expected values, spaces are dropped and the character after "EB" is
        // removed, e.g. "EBS 1100 010" becomes "EB1100010".
        goodFrequentFlyerIds.put("E B G 6 0 3 7 9 5 8 9 9", "EB603795899");
        goodFrequentFlyerIds.put("EBS 1100 010", "EB1100010");
        goodFrequentFlyerIds.put("EBS1", "EB1");

        // Empty, one-letter and two-letter ids; each must make the request constructor throw
        // TechnicalException.
        badFrequentFlyerIds = new String[] {"", "E", "EB"};
    }


    public void testBuildRequest() {
        EbmsStandardAwardNormalRequest ebmsRequest = null;
        GetStandardAwardNormal accessRequest = null;

        // --- Adult not travelling
        ebmsRequest = createEbmsRequest(adultFrequentFlyerNotTravelling);
        // Null if buildRequest threw FunctionalException, which the next assertion then reports.
        accessRequest = createAccessRequest(ebmsRequest);

        assertNotNull(ebmsRequest);
        assertNotNull(accessRequest);

        // Check the field mapping
        assertEquals(accessRequest.getInDepartureDate(), calendarToString(ebmsRequest.getBounds()[0].getDepartureDate()));
        // The arrival date is also expected to equal the first bound's departure date, formatted
        // the same way.
        assertEquals(accessRequest.getInArrivalDate(), calendarToString(ebmsRequest.getBounds()[0].getDepartureDate()));
        assertEquals(accessRequest.getInOrigin(), ebmsRequest.getBounds()[0].getDepartureAirport());
        assertEquals(accessRequest.getInDestination(), ebmsRequest.getBounds()[0].getArrivalAirport());
        assertEquals(accessRequest.getInPartnerId(), ebmsRequest.getPartnerId());
        assertEquals(accessRequest.getInMemberId(), ebmsRequest.getFrequentFlyerID());
        // With the two bounds from setUp, "N" is expected.
        assertEquals(accessRequest.getPriceAsOneWayAward(), asOneWayAward(ebmsRequest.getBounds()));
        // A non-travelling adult does not reduce the paid adult count, so 3 gives "3".
        assertEquals(accessRequest.getPCTicket(),
            intToString(getTicketCount(TRAVELER_TYPE_ADULT, ebmsRequest.getTravellersPerTravellerType())));
        assertEquals(accessRequest.getChildTicket(),
            intToString(getTicketCount(TRAVELER_TYPE_CHILD, ebmsRequest.getTravellersPerTravellerType())));
        assertEquals(accessRequest.getInfantTicket(),
            intToString(getTicketCount(TRAVELER_TYPE_INFANT, ebmsRequest.getTravellersPerTravellerType())));

        // --- Adult travelling
        ebmsRequest = createEbmsRequest(adultFrequentFlyerTravelling);
        accessRequest = createAccessRequest(ebmsRequest);

        // A travelling adult is taken out of the adult tickets: 3 - 1 = 2, expected as "2".
        assertEquals(accessRequest.getPCTicket(),
            intToString(getTicketCount(TRAVELER_TYPE_ADULT, ebmsRequest.getTravellersPerTravellerType()) - 1));
        assertEquals(accessRequest.getChildTicket(),
            intToString(getTicketCount(TRAVELER_TYPE_CHILD, ebmsRequest.getTravellersPerTravellerType())));
        assertEquals(accessRequest.getInfantTicket(),
            intToString(getTicketCount(TRAVELER_TYPE_INFANT, ebmsRequest.getTravellersPerTravellerType())));


        // --- Child travelling
        ebmsRequest = createEbmsRequest(childFrequentFlyerTravelling);
        accessRequest = createAccessRequest(ebmsRequest);

        assertEquals(accessRequest.getPCTicket(),
            intToString(getTicketCount(TRAVELER_TYPE_ADULT, ebmsRequest.getTravellersPerTravellerType())));
        // A travelling child is taken out of the child tickets: 2 - 1 = 1, expected as "1"; adult
        // tickets stay at "3".
        assertEquals(accessRequest.getChildTicket(),
            intToString(getTicketCount(TRAVELER_TYPE_CHILD, ebmsRequest.getTravellersPerTravellerType()) - 1));
        assertEquals(accessRequest.getInfantTicket(),
            intToString(getTicketCount(TRAVELER_TYPE_INFANT, ebmsRequest.getTravellersPerTravellerType())));


        // --- Child not travelling
        ebmsRequest = createEbmsRequest(childFrequentFlyerNotTravelling);
        accessRequest = createAccessRequest(ebmsRequest);

        assertEquals(accessRequest.getPCTicket(),
            intToString(getTicketCount(TRAVELER_TYPE_ADULT, ebmsRequest.getTravellersPerTravellerType())));
        assertEquals(accessRequest.getChildTicket(),
            intToString(getTicketCount(TRAVELER_TYPE_CHILD, ebmsRequest.getTravellersPerTravellerType())));
        assertEquals(accessRequest.getInfantTicket(),
            intToString(getTicketCount(TRAVELER_TYPE_INFANT, ebmsRequest.getTravellersPerTravellerType())));
    }


    /**
     * "Y" only for exactly one bound; zero bounds, like two, give "N".
     */
    private static String asOneWayAward(ExternalSystemBound[] bounds) {
        return bounds.length == 1 ? "Y" : "N";
    }


    public void testBuildResponse() {
        EbmsStandardAwardNormalResponse ebmsResponse = null;
        GetStandardAwardNormalResponse accessResponse = null;

        accessResponse = createAccessResponse();
        ebmsResponse = createEbmsResponse(accessResponse);

        // Each cost string is parsed back, e.g. "2000" becomes 2000, and must equal the converted
        // total; unparseable text would compare as 0.
        assertTrue(stringToInt(accessResponse.getOutTotalCostForJourneyInEconomyClass()) == ebmsResponse.getTotalCostForEconomy());
        assertTrue(stringToInt(accessResponse.getOutTotalCostForJourneyInEconomyExtraClass()) == ebmsResponse.getTotalCostForEconomyExtra());
        assertTrue(stringToInt(accessResponse.getOutTotalCostForJourneyInBusinessClass()) == ebmsResponse.getTotalCostForBusiness());
        assertTrue(stringToInt(accessResponse.getOutTotalCostForJourneyInFirstClass()) == ebmsResponse.getTotalCostForFirst());
    }


    public void testFrequentFlyerIdIsProcessed() {
        EbmsConnectionInfo connectionInfo = null;
        try {
            // Built from site parameters whose values are all empty strings; a
            // BadClassInitException stops the test at once.
            connectionInfo = createConnectionInfo();
        } catch (BadClassInitException exception) {
            fail("unable to construct connection information");
            return;
        }
        
        // check processing of "good" frequent flyer ids
        Iterator goodIds = goodFrequentFlyerIds.keySet().iterator();
        while (goodIds.hasNext()) {
            String goodId = goodIds.next().toString();
            try {
                // Built as a travelling adult; only the normalised id is checked here.
                EbmsStandardAwardNormalRequest request = new StandardAwardNormalRequestImpl(
                    connectionInfo, bounds, counts, goodId, "ADT", partnerId, true);

                String processedId = goodFrequentFlyerIds.get(goodId).toString();
                if (!request.getFrequentFlyerID().equals(processedId)) {
                    fail("Expected frequent flyer id '" + goodId + "' to be converted into '"
                        + processedId + "' after processing. However, it was converted into '"
                        + request.getFrequentFlyerID() + "' instead.");
                }
            } catch (TechnicalException exception) {
                fail("TechnicalException thrown while trying to create a "
                    + "StandardAwardNormalRequest with frequent flyer id '" + goodId + "'");
            }
        }


        // check processing of "bad" frequent flyer ids
        for (int i = 0; i < badFrequentFlyerIds.length; i++) {
            String badId = badFrequentFlyerIds[i];
            try {
                StandardAwardNormalRequestImpl request = new StandardAwardNormalRequestImpl(
                    connectionInfo, bounds, counts, badId, "ADT", partnerId, true);
                fail("A TechnicalException was expected when constructing a "
                    + "StandardAwardNormalRequest with bad frequent flyer id '" + badId
                    + "', but it wasn't thrown");
            } catch (TechnicalException exception) {
                // this is what we expect to happen
            }
        }
    }


    private GetStandardAwardNormal createAccessRequest(EbmsStandardAwardNormalRequest ebmsRequest) {
        GetStandardAwardNormal request;
        try {
            // The cast assumes buildRequest returns a GetStandardAwardNormal; a
            // FunctionalException gives null instead.
            request = (GetStandardAwardNormal) command.buildRequest(ebmsRequest);
        } catch (FunctionalException exception) {
            request = null;
        }
        return request;
    }


    private GetStandardAwardNormalResponse createAccessResponse() {
        // Synthetic service reply carrying the four cabin costs as decimal strings.
        GetStandardAwardNormalResponse response = new GetStandardAwardNormalResponse();
        response.setOutErrorCode(EBMS_NO_ERROR);
        response.setOutTotalCostForJourneyInEconomyClass(ECONOMY.getMilesCostAsString());
        response.setOutTotalCostForJourneyInEconomyExtraClass(PREMIUM_ECONOMY.getMilesCostAsString());
        response.setOutTotalCostForJourneyInBusinessClass(BUSINESS.getMilesCostAsString());
        response.setOutTotalCostForJourneyInFirstClass(FIRST.getMilesCostAsString());
        return response;
    }


    /**
     * Wraps the constructor with the shared fixtures; a TechnicalException or a connection-info
     * failure gives null.
     */
    private EbmsStandardAwardNormalRequest createEbmsRequest(FrequentFlyer frequentFlyer) {
        EbmsStandardAwardNormalRequest request;
        try {
            request = new StandardAwardNormalRequestImpl(
                createConnectionInfo(), bounds, counts, frequentFlyer.getId(),
                frequentFlyer.getTravellerType(), partnerId, frequentFlyer.isTravelling()
            );
        } catch (TechnicalException exception) {
            request = null;
        } catch (BadClassInitException exception) {
            request = null;
        }
        return request;
    }


    private EbmsStandardAwardNormalResponse createEbmsResponse(GetStandardAwardNormalResponse accessResponse) {
        EbmsStandardAwardNormalResponse response;
        try {
            // The cast assumes buildResponse returns an EbmsStandardAwardNormalResponse; a
            // FunctionalException gives null.
            response = (EbmsStandardAwardNormalResponse) command.buildResponse(accessResponse);
        } catch (FunctionalException exception) {
            response = null;
        }
        return response;
    }


    /**
     * Returns the count of the first entry whose type matches, or 0 when none matches; with the
     * setUp counts, ADT gives 3, CHD gives 2 and INF gives 0.
     */
    private static int getTicketCount(String travellerType, ExternalSystemTravellerTypeCount[] travellerTypeCounts) {
        int ticketCount = 0;
        for (int i = 0; i < travellerTypeCounts.length; i++) {
            ExternalSystemTravellerTypeCount ttCount = travellerTypeCounts[i];
            if(ttCount.getTravellerType().equals(travellerType)) {
                ticketCount = ttCount.getTravellerCount();
                break;
            }
        }
        return ticketCount;
    }


    private static int stringToInt(String value) {
        int result;
        try {
            // Integer.parseInt also throws NumberFormatException for null, so a missing cost maps
            // to 0 too.
            result = Integer.parseInt(value);
        }
        catch (NumberFormatException exception) {
            result = 0;
        }
        return result;
    }


    private static String intToString(int number) {
        // Negative counts map to null, e.g. subtracting a travelling flyer from a missing count
        // gives -1 and so null; 0 becomes "0".
        return (number < 0) ? null : number + "";
    }


    private static String calendarToString(Calendar calendar) {
        // Uses the command's own date format so that the expected string is formatted exactly as
        // buildRequest formats it.
        return StandardAwardNormalCommandImpl.createEbmsDateFormat().format(calendar.getTime());
    }
    
    
    /**
     * Test traveller with a generated id, a traveller type and a flag saying whether the member is
     * among those travelling.
     */
    private static final class FrequentFlyer {
        /**
         * Static, so it keeps counting across instances and across setUp calls in the same JVM.
         */
        private static int idCounter = 0;
        
        /**
         * Field initialisers run before the constructor body, so the first instance gets "EBG0"
         * and only then raises the counter to 1; the four flyers of the first setUp get EBG0 to
         * EBG3, and later setUps continue with EBG4.
         */
        private String m_id = "EBG" + idCounter;
        private String m_travellerType;
        private boolean m_isTravelling;
        
        private FrequentFlyer(String travellerType, boolean isTravelling) {
            m_travellerType = travellerType;
            m_isTravelling = isTravelling;
            idCounter++;
        }
        
        public String getId() {
            return m_id;
        }
        
        public String getTravellerType() {
            return m_travellerType;
        }
        
        public boolean isTravelling() {
            return m_isTravelling;
        }
    }
    
    
    /**
     * A cabin code paired with its miles cost, used to fill and check the response.
     */
    private static final class CabinCost {
        private String m_cabin;
        private int m_milesCost;
        
        private CabinCost(String cabin, int milesCost) {
            m_cabin = cabin;
            m_milesCost = milesCost;
        }
        
        public String getCabin() {
            return m_cabin;
        }
        
        public int getMilesCost() {
            return m_milesCost;
        }
        
        public String getMilesCostAsString() {
            // Concatenation gives the plain decimal form, e.g. 10000 becomes "10000".
            return m_milesCost + "";
        }
    }


    /**
     * @return connection information built from the site parameters
     */
    private EbmsConnectionInfo createConnectionInfo() throws BadClassInitException {
        // BadClassInitException propagates to the caller: testFrequentFlyerIdIsProcessed fails on
        // it, while createEbmsRequest turns it into a null request.
        return new EbmsConnectionInfo(createSiteParameters());
    }


    /**
     * @return a datamap with the 5 site parameters, each with an empty value
     */
    private static DataMap createSiteParameters() {
        // All five keys are present but empty, which is enough for the constructor in these tests,
        // as no service is contacted.
        DataMap dm = new DataMap();
        dm.put("SITE_EBMS_API_SERVERURL", "");
        dm.put("SITE_EBMS_API_SERVICEID", "");
        dm.put("SITE_EBMS_API_SYSTEM_NAME", "");
        dm.put("SITE_EBMS_API_SOTIMEOUT", "");
        dm.put("SITE_EBMS_API_CNXTIMEOUT", "");
        return dm;
    }
}
