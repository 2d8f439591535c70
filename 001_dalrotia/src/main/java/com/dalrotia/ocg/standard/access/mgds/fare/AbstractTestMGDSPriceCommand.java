/*
 * Provides shared fixtures and builders for tests of the MGDS pricing command, plus tests of how
 * it maps fare types and corporate codes. setUp creates a mock Galileo verb handler, four
 * travelers and eight flight segments whose dates are offsets from the current clock, and tearDown
 * releases the handler. Tests pass arrays of these data objects to buildInformativePricingRequest,
 * which builds the name, itinerary and price parts in that order and joins them in a mock
 * informative pricing request. Building the names and segments writes association, element and
 * segment ids back into the shared data objects. The check methods compare a response DataMap
 * against those same data objects by XPath.
 */
package com.dalrotia.ocg.standard.access.mgds.fare;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.CreateNameElementRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.MockGalileoVerbHandler;
import com.dalrotia.ocg.standard.access.interfaces.informativepricing.InformativePricingRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.informativepricing.itineraries.RequestedGroupOfItineraries;
import com.dalrotia.ocg.standard.access.interfaces.informativepricing.itineraries.RequestedSegment;
import com.dalrotia.ocg.standard.access.mgds.fare.input.PricingInfo;
import com.dalrotia.ocg.standard.access.mgds.fare.input.PrivateFares;
import com.dalrotia.ocg.standard.access.mgds.fare.util.PricingOptionData;
import com.dalrotia.ocg.standard.access.mgds.fare.util.SegmentData;
import com.dalrotia.ocg.standard.access.mgds.fare.util.TravelerData;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.informativepricing.request.MockCreateNameElementRequest;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.informativepricing.request.MockGroupOfItinerariesRequestImpl;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.informativepricing.request.MockInformativePricingRequest;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.informativepricing.request.MockPriceItineraryRequest;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.informativepricing.request.MockSegmentRequestImpl;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;

/**
 * Abstract unit test class for the MGDS IP command. The purpose of this class is to factor some of the class fields
 * related to the IP requests, and also to provide utility methods to build the various input elements of such requests.
 */
public class AbstractTestMGDSPriceCommand extends ExtendedTestCase {

    /**
     * Useful constants to set date/times.
     */
    private static final long HOUR_IN_MS = 60000L;

    /**
     * DAY_IN_MS is 24 times HOUR_IN_MS; adaptDate multiplies each offset count by one of these
     * four values and adds the results.
     */
    private static final long DAY_IN_MS = 1440000L;

    /**
     * Seven times DAY_IN_MS.
     */
    private static final long WEEK_IN_MS = 10080000L;

    /**
     * Thirty times DAY_IN_MS, so a monthDiff of 1 adds 43,200,000 ms.
     */
    private static final long MONTH_IN_MS = 43200000L;

    /**
     * Constants used to build prices model names
     */
    protected static final String s_noAdvPurch = "NAP";

    protected static final String s_noMinStay = "NMN";

    protected static final String s_noMaxStay = "NMX";

    protected static final String s_noMinAndMaxStay = "NMM";

    protected static final String s_noPenalty = "NPE";

    protected static final String s_refundable = "RF";

    protected static final String s_noRestr = "NR";

    /**
     * Verb locales
     */
    protected VerbHandler m_verbHandler = null;

    /**
     * The GDS name and PCC are read once, when setUp builds the mock verb handler, so reassigning
     * these fields later in a test does not change what the handler was given.
     */
    protected String m_gds = "1G";

    protected String m_pcc = "PARFR71ZG";

    /**
     * Traveler data
     */
    protected TravelerData m_AdultTravelerNoInfant1 = null;

    protected TravelerData m_AdultTravelerNoInfant2 = null;

    protected TravelerData m_AdultTravelerNoInfant3 = null;

    /**
     * The only traveler created with the infant flag set and an infant name; buildNameRequest
     * writes both into that traveler's string array.
     */
    protected TravelerData m_AdultTravelerWithInfant = null;

    /**
     * Generic segment data
     */
    protected SegmentData m_segment_SYD_PER = null;

    /**
     * All segment fields are rebuilt in each setUp from the current time, so their dates differ
     * between runs; SYD_MEL then MEL_PER, and PER_ADL then ADL_SYD, form two pairs that connect by
     * airport.
     */
    protected SegmentData m_segment_SYD_MEL = null;

    protected SegmentData m_segment_MEL_PER = null;

    protected SegmentData m_segment_PAR_NCE = null;

    protected SegmentData m_segment_PER_SYD = null;

    protected SegmentData m_segment_PER_ADL = null;

    protected SegmentData m_segment_ADL_SYD = null;

    protected SegmentData m_segment_NCE_PAR = null;

    /**
     * Sets up the test case.
     *
     * @throws Exception if init failed
     */
    @Override
    public void setUp() throws Exception {
        // The base fixture is set up before this class builds its own handler, travelers and
        // segments.
        super.setUp();
        initVerbHandler();
        initTravelerData();
        initSegmentData();
    }

    /**
     * Tears down the test case.
     *
     * @throws Exception if release failed
     */
    @Override
    public void tearDown() throws Exception {
        super.tearDown();

        // Any Throwable from release is printed and swallowed, so the field is still reset to null
        // and a cleanup failure cannot fail the test.
        if (m_verbHandler != null) {
            try {
                m_verbHandler.release();
            } catch (Throwable t) {
                t.printStackTrace();
            }
            m_verbHandler = null;
        }
    }

    private void initVerbHandler() throws Exception {
        // The mock handler takes the place of a live GDS connection; it gets this class's GDS name
        // and PCC and is kept so tearDown can release it.
        MockGalileoVerbHandler verbHandler = new MockGalileoVerbHandler();
        verbHandler.setGdsName(m_gds);
        verbHandler.setPCC(m_pcc);
        m_verbHandler = verbHandler;
    }

    private void initTravelerData() {
        // All four travelers share a last name and the type "Adt"; only the fourth carries an
        // infant.
        m_AdultTravelerNoInfant1 = new TravelerData("Tester", "Homer", "Adt", false, null);
        m_AdultTravelerNoInfant2 = new TravelerData("Tester", "Bart", "Adt", false, null);
        m_AdultTravelerNoInfant3 = new TravelerData("Tester", "Lisa", "Adt", false, null);
        m_AdultTravelerWithInfant = new TravelerData("Tester", "Marge", "Adt", true, "Maggie");
    }

    private void initSegmentData() {
        // One timestamp is taken up front so that every segment is offset from the same instant.
        Date now = new Date(System.currentTimeMillis());

        // Worked example: the departure adaptDate(now, 0, 0, 0, 1) is now + 43,200,000 ms, and the
        // arrival adds 5 × 60,000 more, giving now + 43,500,000 ms. Later segments shift their
        // departures by day and week units.
        m_segment_SYD_PER = new SegmentData("SYD", adaptDate(now, 0, 0, 0, 1),
                "PER", adaptDate(now, 5, 0, 0, 1), "QF", 1234, "Y",
                "Y");
        m_segment_SYD_MEL = new SegmentData("SYD", adaptDate(now, 0, 0, 1, 1),
                "MEL", adaptDate(now, 2, 0, 1, 1), "QF", 4567, "Y",
                "R");
        m_segment_MEL_PER = new SegmentData("MEL", adaptDate(now, 0, 1, 1, 1),
                "PER", adaptDate(now, 3, 1, 1, 1), "JQ", 8998, "Y",
                "S");
        // PAR_NCE and NCE_PAR use the same times, airline and flight number as each other, with
        // "N" instead of "Y" in the seventh argument.
        m_segment_PAR_NCE = new SegmentData("PAR", adaptDate(now, 0, 1, 1, 1),
                "NCE", adaptDate(now, 3, 1, 1, 1), "AF", 8998, "N",
                "W");
        m_segment_PER_SYD = new SegmentData("PER", adaptDate(now, 0, 0, 0, 2),
                "SYD", adaptDate(now, 5, 0, 0, 1), "JQ", 4321, "Y",
                "W");
        m_segment_PER_ADL = new SegmentData("PER", adaptDate(now, 0, 0, 1, 2),
                "ADL", adaptDate(now, 1, 0, 1, 1), "JQ", 7654, "Y",
                "U");
        m_segment_ADL_SYD = new SegmentData("ADL", adaptDate(now, 0, 1, 1, 2),
                "SYD", adaptDate(now, 4, 1, 1, 1), "JQ", 9889, "Y",
                "V");
        m_segment_NCE_PAR = new SegmentData("NCE", adaptDate(now, 0, 1, 1, 1),
                "PAR", adaptDate(now, 3, 1, 1, 1), "AF", 8998, "N",
                "W");
    }

    private static Date adaptDate(Date date, int hourDiff, int dayDiff, int weekDiff, int monthDiff) {
        // Each int offset is multiplied by a long constant, so the sum is computed in long and
        // cannot overflow int; negative offsets move the date backwards.
        return new Date(date.getTime() + hourDiff * HOUR_IN_MS + dayDiff * DAY_IN_MS + weekDiff * WEEK_IN_MS
                + monthDiff * MONTH_IN_MS);
    }

    /**
     * Returns a set of requested segments built from their data representation as array.
     *
     * @param segmentsPerElement
     * @return
     */
    protected RequestedSegment[] buildRequestedSegments(SegmentData[][] segmentsPerElement) {
        // initiates the list
        List requestedSegments = new ArrayList();

        // builds each one
        for (int elemIdx = 0; elemIdx < segmentsPerElement.length; elemIdx++) {
            // Element and segment ids are 1-based positions. For [[A, B], [C]], A gets element 1
            // segment 1, B gets element 1 segment 2 and C gets element 2 segment 1. These ids are
            // written into the caller's SegmentData objects, so using the same object in another
            // request overwrites them.
            SegmentData[] segments = segmentsPerElement[elemIdx];
            for (int segIdx = 0; segIdx < segments.length; segIdx++) {
                SegmentData segData = segments[segIdx];

                // set the data for futures searches
                int associatedElemId = elemIdx + 1;
                segData.setAssociatedElementId(associatedElemId);
                int segId = segIdx + 1;
                segData.setSegmentId(segId);
                // hasSiblings depends only on the size of this segment's own element: A and B
                // above are marked true, while C, alone in its element, is marked false.
                segData.setHasSiblings(segments.length > 1);

                // build request
                RequestedSegment requestedSegment = new MockSegmentRequestImpl(segData.getArrivalDate(), segData
                        .getArrivalLocation(), segData.getArrivalTime(), null, segData.getClassOfService(), segData
                        .getCabin(), segData.getDepartureDate(), segData.getDepartureLocation(), segData
                        .getDepartureTime(), null, null, null, segData.getFlightNumber(), null, null, segData
                        .getAirline(), null, segData.getAirline(), null, associatedElemId, segId);

                // Segments from all elements go into one flat list, in element order and then
                // segment order; which element a segment belongs to survives only through
                // associatedElemId.
                requestedSegments.add(requestedSegment);
            }
        }

        // returns build list as array
        return (RequestedSegment[]) requestedSegments.toArray(new RequestedSegment[requestedSegments.size()]);
    }

    /**
     * Returns an itinerary request built from its data representation as array.
     * <p/>
     * A more generic approach (methods stubbing) is chosen over more compact combinations, for facilitating extension
     * of classes.
     *
     * @param segmentsPerElement
     * @return
     */
    protected RequestedGroupOfItineraries buildItineraryRequest(SegmentData[][] segmentsPerElement) {
        // set origin and destination
        int nbOfElements = segmentsPerElement.length;
        // The origin is the departure of the first segment of the first element, and the
        // destination is the arrival of the last segment of the last element; for [[SYD_MEL,
        // MEL_PER]] that is SYD to PER. An empty outer array, or an empty first or last element,
        // throws ArrayIndexOutOfBoundsException here, before any segment is built.
        int nbOfSegmentsForLastElement = segmentsPerElement[nbOfElements - 1].length;
        String origin = segmentsPerElement[0][0].getDepartureLocation();
        String destination = segmentsPerElement[nbOfElements - 1][nbOfSegmentsForLastElement - 1].getArrivalLocation();

        // begins with building all the requested segments
        RequestedSegment[] requestedSegments = buildRequestedSegments(segmentsPerElement);

        // builds request and returns it
        return new MockGroupOfItinerariesRequestImpl(origin, destination, requestedSegments);
    }

    /**
     * Returns a name request built from its data representation as array.
     * <p/>
     * A more generic approach (methods stubbing) is chosen over more complex combinations, for facilitating extension
     * of classes.
     *
     * @param travelers
     * @return
     */
    protected CreateNameElementRequestInterface buildNameRequest(TravelerData[] travelers) {
        // creates the request and the intermediary objects
        MockCreateNameElementRequest nameRequest = new MockCreateNameElementRequest();
        // A new six-slot array is allocated on each pass of the loop, so no two travelers added to
        // the request share an array.
        String[] travelerAsStringArray = null;

        // processes each traveler
        for (int trvlrIdx = 0; trvlrIdx < travelers.length; trvlrIdx++) {
            TravelerData aTraveler = travelers[trvlrIdx];
            travelerAsStringArray = new String[6];
            travelerAsStringArray[0] = aTraveler.getFirstName();
            travelerAsStringArray[1] = aTraveler.getLastName();
            travelerAsStringArray[2] = aTraveler.getType();
            // The infant flag is passed as the text "true" or "false", and the sixth slot is
            // always left null.
            travelerAsStringArray[3] = (aTraveler.getHasInfant() ? "true" : "false");
            travelerAsStringArray[4] = aTraveler.getInfantFirstName();
            travelerAsStringArray[5] = null;

            // Association ids are 1-based positions in the travelers array and are written back
            // into each TravelerData; an empty array yields a request with no travelers.
            aTraveler.setAssociationId(trvlrIdx + 1);
            nameRequest.addTraveller(travelerAsStringArray);
        }

        // returns the name request
        return nameRequest;
    }

    /**
     * Returns a price request built from its data representation.
     * <p/>
     * A more generic approach (methods stubbing) is chosen over more complex combinations, for facilitating extension
     * of classes.
     *
     * @param pricingOptions
     * @return
     */
    protected PriceItineraryRequestInterface buildPriceRequest(PricingOptionData pricingOptions) {
        // A fresh mock request is created on each call and filled field by field from the pricing
        // options.
        MockPriceItineraryRequest priceRequest = new MockPriceItineraryRequest();

        priceRequest.setPublicFares(pricingOptions.isPublicFare());
        priceRequest.setUnifare(pricingOptions.isUnifare());
        // Corporate numbers are set only when a code exists, and then as a one-element array;
        // otherwise the mock keeps whatever it holds by default.
        if (pricingOptions.hasCorporateCode()) {
            priceRequest.setCorporateNumbers(new String[] {pricingOptions.getCorporateCode()});
        }
        priceRequest.setRestrictions(pricingOptions.getRestrictionsList());
        // The TST and best-buy indicators are copied only when non-null, so a null option leaves
        // the mock's default in place.
        if (pricingOptions.getTstIndicator() != null) {
            priceRequest.setTstIndicator(pricingOptions.getTstIndicator());
        }
        if (pricingOptions.getBestBuyIndicator() != null) {
            priceRequest.setBestBuyIndicator(pricingOptions.getBestBuyIndicator());
        }
        // The remaining options are copied as they are, nulls included.
        priceRequest.setListSegmentDisplayNumber(pricingOptions.getListSegmentDisplayNumber());
        priceRequest.setFareBasisCodes(pricingOptions.getFareBasisCodes());
        priceRequest.setFareBreakPoints(pricingOptions.getFareBreakPoints());
        priceRequest.setCurrencyCode(pricingOptions.getCurrency());
        priceRequest.setPOS(pricingOptions.getPos());
        priceRequest.setPOT(pricingOptions.getPot());

        return priceRequest;
    }

    /**
     * Returns a IP request built from its data representation.
     * <p/>
     * A more generic approach (methods stubbing) was chosen over more complex combinations, for facilitating extension
     * of classes.
     *
     * @param travelers
     * @param segmentsPerElement
     * @param pricingOptions
     * @return
     */
    protected InformativePricingRequestInterface buildInformativePricingRequest(TravelerData[] travelers,
            SegmentData[][] segmentsPerElement, PricingOptionData pricingOptions) {
        // passengers
        CreateNameElementRequestInterface nameRequest = buildNameRequest(travelers);

        // requested segments / itinerary
        RequestedGroupOfItineraries itineraryRequest = buildItineraryRequest(segmentsPerElement);

        // parameters
        PriceItineraryRequestInterface priceRequest = buildPriceRequest(pricingOptions);

        // builds the final request and returns it
        return new MockInformativePricingRequest(nameRequest, null, itineraryRequest, priceRequest);
    }

    /**
     * Checks that flight data match expected ones.
     *
     * @param flightElemDM
     * @param segmentData
     */
    protected void checkFlightData(DataMap flightElemDM, SegmentData segmentData) {
        // Dates and times are compared as strings, so the SegmentData getters and the response
        // must use the same text format.
        assertEquals(segmentData.getClassOfService(), flightElemDM.getStringByXPath("/ClassOfService"));
        assertEquals(segmentData.getDepartureLocation(), flightElemDM.getStringByXPath("/Departure/AirportCode"));
        assertEquals(segmentData.getDepartureDate(), flightElemDM.getStringByXPath("/Departure/Date"));
        assertEquals(segmentData.getDepartureTime(), flightElemDM.getStringByXPath("/Departure/Time"));
        assertEquals(segmentData.getArrivalLocation(), flightElemDM.getStringByXPath("/Arrival/AirportCode"));
        assertEquals(segmentData.getArrivalDate(), flightElemDM.getStringByXPath("/Arrival/Date"));
        assertEquals(segmentData.getArrivalTime(), flightElemDM.getStringByXPath("/Arrival/Time"));
    }

    /**
     * Checks that sale information data match expected ones.
     *
     * @param saleInfoElemDM
     * @param pricingOptions
     */
    protected void checkSaleInformationData(DataMap saleInfoElemDM, PricingOptionData pricingOptions) {
        // Only the currency code is checked for the sale information element.
        assertEquals(pricingOptions.getCurrency(), saleInfoElemDM.getStringByXPath("/CurrencyCode"));
    }

    /**
     * Checks pricing info data match expected ones.
     *
     * @param pricingInfoElemDM
     * @param pricingOptions
     */
    protected void checkPricingInformationData(DataMap pricingInfoElemDM, PricingOptionData pricingOptions) {
        // The expected fare type comes from the options' API mapping, not directly from the public
        // or unifare flags.
        assertEquals(pricingOptions.getAPIFareFareType(), pricingInfoElemDM.getStringByXPath("@FareType"));
        // check private fares and corporate codes
        if (pricingOptions.hasCorporateCode() || pricingOptions.isUnifare()) {
            // The private-fare office and provider are checked only when a corporate code is set
            // or unifare is on; otherwise the PrivateFares node is not inspected at all.
            assertEquals(pricingOptions.getPcc(), pricingInfoElemDM.getStringByXPath("/PrivateFares/Office"));
            assertEquals(pricingOptions.getGdsName(), pricingInfoElemDM.getStringByXPath("/PrivateFares/Office@Provider"));
            if (pricingOptions.hasCorporateCode()) {
                assertEquals(pricingOptions.getCorporateCode(), pricingInfoElemDM
                        .getStringByXPath("/PrivateFares/Corporate/Account"));
                // Account@Code must be "Y" only for a corporate code with both unifare and public
                // fares off, for example corporate code "C1" with public false and unifare false.
                if (!pricingOptions.isUnifare() && !pricingOptions.isPublicFare()) {
                    assertEquals("Y", pricingInfoElemDM.getStringByXPath("/PrivateFares/Corporate/Account@Code"));
                }
            }
        }
        // check restrictions
        assertEquals(pricingOptions.getAPIMinStayRestrValue(), pricingInfoElemDM
                .getStringByXPath("/Restrictions@MinimumStay"));
        assertEquals(pricingOptions.getAPIMaxStayRestrValue(), pricingInfoElemDM
                .getStringByXPath("/Restrictions@MaximumStay"));
        assertEquals(pricingOptions.getAPIAdvPurchRestrValue(), pricingInfoElemDM
                .getStringByXPath("/Restrictions@Advance"));
        assertEquals(pricingOptions.getAPIPenaltyRestrValue(), pricingInfoElemDM
                .getStringByXPath("/Restrictions@Penalty"));
        // check segment ids
        for (int segIdIdx = 0; segIdIdx < pricingOptions.getNumberOfSegmentIds(); segIdIdx++) {
            // The SegmentIDRef index follows the loop counter starting at 0, and each node's text
            // is parsed as an int, so a missing or non-numeric node makes Integer.parseInt throw
            // NumberFormatException.
            assertEquals(pricingOptions.getSegmentDisplayNumber(segIdIdx), Integer.parseInt(pricingInfoElemDM
                    .getStringByXPath("/SegmentIDRef[" + segIdIdx + "]")));
        }
    }

    /**
     * Returns the size of a data list without throwing an exception when a null datalist is supplied.
     *
     * @param dataList
     * @return
     */
    protected int getSafeDataListSize(DataList dataList) {
        // A null list counts as empty, so callers can assert on the size of optional response
        // lists without checking for null first.
        return (dataList != null ? dataList.size() : 0);
    }

    /**
     * A concrete subclass of the command under test whose request and response builders return
     * null, so only the inherited helpers such as addFareTypes do real work; getPricingInfo
     * exposes the inherited m_pricingInfo so tests can assert on it.
     */
    private class MockMgdsPricingCommand extends AbstractMGDSPricingCommand {
        protected DataMap buildRequest(Request request, VerbHandler verbHandler) throws FunctionalException {
            // No implementation needed -- mock
            return null;
        }

        protected Response buildResponse(DataMap dataMap, VerbHandler verbHandler) throws FunctionalException {
            // No implementation needed -- mock
            return null;
        }

        public PricingInfo getPricingInfo() {
            return m_pricingInfo;
        }
    }

    /**
     * With public fares and unifare both set, the fare type is BOTH and the three corporate
     * numbers appear in order at Corporate[0] through Corporate[2].
     */
    @Test
    public void testAddFareTypesBoth() {
        MockMgdsPricingCommand pricingCommand = new MockMgdsPricingCommand();
        MockPriceItineraryRequest priceRequest = new MockPriceItineraryRequest();

        priceRequest.setPublicFares(true);
        priceRequest.setUnifare(true);
        priceRequest.setCorporateNumbers(new String[] {"CORP1", "CORP2", "CORP3"});
        // addFareTypes reads the flags and corporate numbers from the request and writes into the
        // command's pricing info, which is read back below.
        pricingCommand.addFareTypes(priceRequest);
        // now, check the results
        DataMap pricingInfoDM = pricingCommand.getPricingInfo().getDataMap();
        assertEquals("BOTH", pricingInfoDM.getStringByXPath("@FareType"));
        assertEquals("CORP1", pricingInfoDM.getStringByXPath("/PrivateFares/Corporate[0]/Account"));
        assertEquals("CORP3", pricingInfoDM.getStringByXPath("/PrivateFares/Corporate[2]/Account"));
    }

    /**
     * Unifare without public fares gives NEGO and still carries every corporate number.
     */
    @Test
    public void testAddFareTypesUni() {
        MockMgdsPricingCommand pricingCommand = new MockMgdsPricingCommand();
        MockPriceItineraryRequest priceRequest = new MockPriceItineraryRequest();

        priceRequest.setPublicFares(false);
        priceRequest.setUnifare(true);
        priceRequest.setCorporateNumbers(new String[] {"CORP1", "CORP2", "CORP3"});
        pricingCommand.addFareTypes(priceRequest);
        // now, check the results
        DataMap pricingInfoDM = pricingCommand.getPricingInfo().getDataMap();
        assertEquals("NEGO", pricingInfoDM.getStringByXPath("@FareType"));
        assertEquals("CORP1", pricingInfoDM.getStringByXPath("/PrivateFares/Corporate[0]/Account"));
        assertEquals("CORP3", pricingInfoDM.getStringByXPath("/PrivateFares/Corporate[2]/Account"));
    }

    /**
     * Negotiated fares without public fares also give NEGO, but no corporate account is expected
     * here even though corporate numbers were set.
     */
    @Test
    public void testAddFareTypesNego() {
        MockMgdsPricingCommand pricingCommand = new MockMgdsPricingCommand();
        MockPriceItineraryRequest priceRequest = new MockPriceItineraryRequest();

        priceRequest.setPublicFares(false);
        priceRequest.setNegotiatedFares(true);
        priceRequest.setCorporateNumbers(new String[] {"CORP1", "CORP2", "CORP3"});
        pricingCommand.addFareTypes(priceRequest);

        // now, check the results
        DataMap pricingInfoDM = pricingCommand.getPricingInfo().getDataMap();
        assertEquals("NEGO", pricingInfoDM.getStringByXPath("@FareType"));
        assertNull(pricingInfoDM.getStringByXPath("/PrivateFares/Corporate[0]/Account"));
    }

    /**
     * Private fares with public fares off give NEGO, with the corporate numbers listed in order.
     */
    @Test
    public void testAddFareTypesPrivate() {
        MockMgdsPricingCommand pricingCommand = new MockMgdsPricingCommand();
        MockPriceItineraryRequest priceRequest = new MockPriceItineraryRequest();

        priceRequest.setPublicFares(false);
        priceRequest.setPrivateFares(true);
        priceRequest.setCorporateNumbers(new String[] {"CORP1", "CORP2", "CORP3"});
        pricingCommand.addFareTypes(priceRequest);
        // now, check the results
        DataMap pricingInfoDM = pricingCommand.getPricingInfo().getDataMap();
        assertEquals("NEGO", pricingInfoDM.getStringByXPath("@FareType"));
        assertEquals("CORP1", pricingInfoDM.getStringByXPath("/PrivateFares/Corporate[0]/Account"));
        assertEquals("CORP3", pricingInfoDM.getStringByXPath("/PrivateFares/Corporate[2]/Account"));
    }

    /**
     * Corporate fares alone, with public and private fares off, give NEGO with the corporate
     * numbers listed.
     */
    @Test
    public void testAddFareTypesCorporateFare() {
        MockMgdsPricingCommand pricingCommand = new MockMgdsPricingCommand();
        MockPriceItineraryRequest priceRequest = new MockPriceItineraryRequest();

        priceRequest.setPublicFares(false);
        priceRequest.setPrivateFares(false);
        priceRequest.setCorporateFares(true);
        priceRequest.setCorporateNumbers(new String[] {"CORP1", "CORP2", "CORP3"});
        pricingCommand.addFareTypes(priceRequest);
        // now, check the results
        DataMap pricingInfoDM = pricingCommand.getPricingInfo().getDataMap();
        assertEquals("NEGO", pricingInfoDM.getStringByXPath("@FareType"));
        assertEquals("CORP1", pricingInfoDM.getStringByXPath("/PrivateFares/Corporate[0]/Account"));
        assertEquals("CORP3", pricingInfoDM.getStringByXPath("/PrivateFares/Corporate[2]/Account"));
    }

    /**
     * Public fares plus corporate numbers, with unifare left unset, still give BOTH.
     */
    @Test
    public void testAddFareTypesPublicAndCorpCodes() {
        MockMgdsPricingCommand pricingCommand = new MockMgdsPricingCommand();
        MockPriceItineraryRequest priceRequest = new MockPriceItineraryRequest();
        priceRequest.setPublicFares(true);
        priceRequest.setCorporateNumbers(new String[] {"CORP1", "CORP2", "CORP3"});
        pricingCommand.addFareTypes(priceRequest);

        // now, check the results
        DataMap pricingInfoDM = pricingCommand.getPricingInfo().getDataMap();
        assertEquals("BOTH", pricingInfoDM.getStringByXPath("@FareType"));
        assertEquals("CORP1", pricingInfoDM.getStringByXPath("/PrivateFares/Corporate[0]/Account"));
        assertEquals("CORP3", pricingInfoDM.getStringByXPath("/PrivateFares/Corporate[2]/Account"));
    }

    /**
     * Corporate numbers with public fares off and no other fare flag set give NEGO.
     */
    @Test
    public void testAddFareTypesCorpCodesOnly() {
        MockMgdsPricingCommand pricingCommand = new MockMgdsPricingCommand();
        MockPriceItineraryRequest priceRequest = new MockPriceItineraryRequest();
        priceRequest.setPublicFares(false);
        priceRequest.setCorporateNumbers(new String[] {"CORP1", "CORP2", "CORP3"});
        pricingCommand.addFareTypes(priceRequest);

        // now, check the results
        DataMap pricingInfoDM = pricingCommand.getPricingInfo().getDataMap();
        assertEquals("NEGO", pricingInfoDM.getStringByXPath("@FareType"));
        assertEquals("CORP1", pricingInfoDM.getStringByXPath("/PrivateFares/Corporate[0]/Account"));
        assertEquals("CORP3", pricingInfoDM.getStringByXPath("/PrivateFares/Corporate[2]/Account"));
    }

    /**
     * With nothing set on the mock request, the fare type is PUBL and no corporate account is
     * written.
     */
    @Test
    public void testAddFareTypesNoCorpCodes() {
        MockMgdsPricingCommand pricingCommand = new MockMgdsPricingCommand();
        MockPriceItineraryRequest priceRequest = new MockPriceItineraryRequest();
        pricingCommand.addFareTypes(priceRequest);

        // now, check the results
        DataMap pricingInfoDM = pricingCommand.getPricingInfo().getDataMap();
        assertEquals("PUBL", pricingInfoDM.getStringByXPath("@FareType"));
        assertNull(pricingInfoDM.getStringByXPath("/PrivateFares/Corporate[0]/Account"));
    }

    /**
     * An array holding a single empty corporate number is handled like no codes at all: PUBL and
     * no account.
     */
    @Test
    public void testAddFareTypesCorpCodeEmpty() {
        MockMgdsPricingCommand pricingCommand = new MockMgdsPricingCommand();
        MockPriceItineraryRequest priceRequest = new MockPriceItineraryRequest();
        priceRequest.setCorporateNumbers(new String[] {""});
        pricingCommand.addFareTypes(priceRequest);

        // now, check the results
        DataMap pricingInfoDM = pricingCommand.getPricingInfo().getDataMap();
        assertEquals("PUBL", pricingInfoDM.getStringByXPath("@FareType"));
        assertNull(pricingInfoDM.getStringByXPath("/PrivateFares/Corporate[0]/Account"));
    }

    /**
     * This test has no assertion, so it passes as long as the static addCorporateCodes accepts a
     * null request without throwing; the command and request created here are discarded.
     */
    @Test
    public void testAddCorporateCodesRequestNull() {
        new MockMgdsPricingCommand();
        new MockPriceItineraryRequest();
        PrivateFares privateFares = new PrivateFares();
        MockMgdsPricingCommand.addCorporateCodes(null, privateFares, false);
    }

    /**
     * Likewise, this test passes as long as a null PrivateFares, combined with a request carrying
     * three corporate numbers, causes no exception.
     */
    @Test
    public void testAddCorporateCodesPrivateFaresNull() {
        new MockMgdsPricingCommand();
        MockPriceItineraryRequest priceRequest = new MockPriceItineraryRequest();
        PrivateFares privateFares = null;

        priceRequest.setCorporateNumbers(new String[] {"CORP1", "CORP2", "CORP3"});
        MockMgdsPricingCommand.addCorporateCodes(priceRequest, privateFares, false);
    }
}
