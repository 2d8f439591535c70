/*
 * Unit tests for PriceFlightAwardCommandImpl.buildRequest. Each test builds bounds of segments and
 * traveller counts with ExternalSystemEntityFactory. It wraps them, with fixed member, office and
 * connection data, in a PriceFlightAwardRequestImpl, turns that into a generated PriceFlightAward
 * object, and asserts on its fields one by one. The bounds and counts fields are shared state that
 * each test must assign before calling createBERequest, which reads them. Expected times and dates
 * are formatted from Calendars with fixed patterns, then matched by compare, which checks
 * membership rather than position; no request is ever sent, only the built object is inspected.
 */
package com.dalrotia.ocg.standard.access.implementation.ebms.priceflightaward;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.interfaces.ebms.priceflightaward.EbmsPriceFlightAwardRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemBoundWithSegments;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemEntityFactory;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemSegment;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemTravellerTypeCount;
import com.dalrotia.ocg.standard.access.webservices.ebms.generated.ArrayOfString;
import com.dalrotia.ocg.standard.access.webservices.ebms.generated.PriceFlightAward;
import com.dalrotia.ocg.standard.access.webservices.ebms.util.EbmsConnectionInfo;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.BadClassInitException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

public class TestPriceFlightAwardCommandImpl extends ExtendedTestCase {

    /**
     * Frequent flyer id passed to every request; the member id the tests expect back on the built
     * request is the separate inMemberID constant, not this value.
     */
    private static final String frequentFlyerID = "EBG123456789";
    private static final String inMemberID = "EB123456789";
    /**
     * Apart from officeID and frequentFlyerID, the constants named In... are never passed into the
     * request; the tests assert them as fixed outputs of buildRequest for every combination of
     * bounds and travellers.
     */
    private static final String InFlightAwardType = "F";
    /**
     * Office id handed to every request; no assertion reads it back.
     */
    private static final String officeID = "DELSK08AA";
    private static final String InFlightStopOverTurnAround = "T";
    private static final String InOfferOptions = "N";
    private static final String InPandionPDTicketType = "";
    private static final String InPDTicket = "0";
    private static final String InDaystoProcess = "0";

    /**
     * Traveller type codes; the counts use literal strings equal to these, and TRAVELER_TYPE_ADULT
     * or TRAVELER_TYPE_CHILD is passed as the frequent flyer's travelling type.
     */
    private static final String TRAVELER_TYPE_ADULT = "ADT";
    private static final String TRAVELER_TYPE_CHILD = "CHD";
    private static final String TRAVELER_TYPE_INFANT = "INF";

    /**
     * Passed in both airline positions of every segment, so InFlightSupplier is expected to
     * contain only this code.
     */
    private static final String AIRLINE_CODE = "SK";
    /**
     * Booking class letters: each test uses one of them for all its segments and expects it back
     * in InFlightClass.
     */
    private static final String RBD_ECONOMY = "I";
    private static final String RBD_BUSINESS = "X";
    private static final String RBD_ECONOMY_EXTRA = "P";
    private static final String FLIGHT_NUMBER = "1415";

    /**
     * yyMMdd gives six digits for a flight date; hhmm gives four digits using the 1-12 hour field,
     * so the 05:55 departure formats as 0555 and the 12:05 arrival as 1205.
     */
    private static final String ebmsDateFormatString = "yyMMdd";
    private static final String ebmsTimeFormatString = "hhmm";

    /**
     * Static, but setUp reassigns all four before each test, so a test that changed one cannot
     * affect the next; pair 1 is a 05:55 to 08:35 flight, pair 2 a 09:35 to 12:05 flight a month
     * later.
     */
    private static Calendar departureTime1;
    private static Calendar departureTime2;
    private static Calendar arrivalTime1;
    private static Calendar arrivalTime2;


    /**
     * Command under test; only buildRequest is called on it.
     */
    private PriceFlightAwardCommandImpl command;
    private ExternalSystemEntityFactory entityFactory;
    /**
     * Inputs read by createBERequest; each test replaces both arrays before building, so contents
     * never carry over between tests.
     */
    private ExternalSystemBoundWithSegments[] bounds;
    private ExternalSystemTravellerTypeCount[] counts;

    public TestPriceFlightAwardCommandImpl() {
        super();
    }

    /**
     * Creates the command under test, the entity factory and the flight times.
     * This method is called before a test is executed.
     * @throws Exception
     */
    @Override
    protected void setUp() throws Exception {
        super.setUp();
        // Fresh command per test, so no test works with an instance another test used.
        this.command = new PriceFlightAwardCommandImpl();

        this.entityFactory = new ExternalSystemEntityFactory();

        // Month arguments are zero-based in GregorianCalendar, so 3 and 4 are consecutive months;
        // hours are on the 0-23 scale.
        departureTime1 = new GregorianCalendar(2010, 3, 21, 5, 55);
        arrivalTime1 = new GregorianCalendar(2010, 3, 21, 8, 35);
        departureTime2 = new GregorianCalendar(2010, 4, 1, 9, 35);
        arrivalTime2 = new GregorianCalendar(2010, 4, 1, 12, 5);

    }

    /**
     * Round trip of two one-segment bounds, ARN to CPH and back, one adult and one child, with the
     * frequent flyer travelling as the adult.
     */
    public void testBuildRequest1() {
        EbmsPriceFlightAwardRequest beRequest = null;
        PriceFlightAward ebmsRequest = null;
        List expected;

        //create 2 one segment BW
        ExternalSystemSegment segment1 = this.entityFactory.createSegment(1, "ARN", "CPH",
                                           departureTime1, arrivalTime1, AIRLINE_CODE, AIRLINE_CODE, RBD_ECONOMY,
                                           FLIGHT_NUMBER,
                                           false, 0);

        ExternalSystemSegment segment2 = this.entityFactory.createSegment(2, "CPH", "ARN",
                                           departureTime2, arrivalTime2, AIRLINE_CODE, AIRLINE_CODE, RBD_ECONOMY,
                                           FLIGHT_NUMBER,
                                           false, 0);
        // One bound per direction, so bounds.length is 2 and the total segment count is also 2.
        this.bounds = new ExternalSystemBoundWithSegments[2];
        this.bounds[0] = this.entityFactory.createBoundWithSegments(new ExternalSystemSegment[] {segment1});
        this.bounds[1] = this.entityFactory.createBoundWithSegments(new ExternalSystemSegment[] {segment2});

        //traveler quantity 2
        this.counts = new ExternalSystemTravellerTypeCount[2];
        counts[0] = this.entityFactory.createTravellerTypeCount("ADT", 1);
        counts[1] = this.entityFactory.createTravellerTypeCount("CHD", 1);

        //create request
        boolean isFreqFlyerTravelling = true; //travel with frequenct flyer
        String ffTravellingType = TRAVELER_TYPE_ADULT;
        // createBERequest reads the bounds and counts fields set above, so they must be assigned
        // first.
        beRequest = createBERequest(isFreqFlyerTravelling, ffTravellingType);
        assertNotNull(beRequest);

        //create ebms request
        ebmsRequest = createEBMSRequest(beRequest);
        assertNotNull(ebmsRequest);

        //check ebms request
        assertEquals(InDaystoProcess, ebmsRequest.getInDaystoProcess());

        expected = new ArrayList();
        // compare only checks that each expected value occurs somewhere in the actual array, so
        // order and extra entries go untested; here CPH and ARN must both appear.
        expected.add(bounds[0].getSegments()[0].getArrivalAirport());
        expected.add(bounds[1].getSegments()[0].getArrivalAirport());
        assertTrue(compare(ebmsRequest.getInFlightArrival().getString(), expected));

        expected = new ArrayList();
        expected.add(bounds[0].getSegments()[0].getArrivalAirport());
        expected.add(bounds[1].getSegments()[0].getArrivalAirport());
        // For this round trip the departure airports are the same two codes as the arrival
        // airports, so checking against the arrival values tests the same set.
        assertTrue(compare(ebmsRequest.getInFlightDeparture().getString(), expected));

        expected = new ArrayList();
        expected.add(arrivalTime1);
        expected.add(arrivalTime2);
        // checkTime formats each expected Calendar with hhmm, giving 0835 and 1205 for the two
        // arrivals.
        assertTrue(checkTime(ebmsRequest.getInFlightArrivalTime(), expected));

        expected = new ArrayList();
        expected.add(departureTime1);
        expected.add(departureTime2);
        assertTrue(checkTime(ebmsRequest.getInFlightDepartureTime(), expected));

        expected = new ArrayList();
        expected.add(departureTime1);
        expected.add(departureTime2);
        // Flight dates are taken from the departure times, one yyMMdd string per segment.
        assertTrue(checkDate(ebmsRequest.getInFlightDate(), expected));

        assertEquals(InFlightAwardType, ebmsRequest.getInFlightAwardType());
        assertEquals(FLIGHT_NUMBER, ebmsRequest.getInFlightNumber());
        assertEquals(inMemberID, ebmsRequest.getInMemberId());
        // Two entries in InFlightSegmentNo; bounds.length equals the segment count here because
        // each bound holds one segment.
        assertEquals(bounds.length, ebmsRequest.getInFlightSegmentNo().getString().length);

        // Only the first element of the stop-over array is asserted.
        assertEquals(InFlightStopOverTurnAround, ebmsRequest.getInFlightStopOverTurnAround().getString()[0]);

        expected = new ArrayList();
        expected.add(AIRLINE_CODE);
        expected.add(AIRLINE_CODE);
        assertTrue(compare(ebmsRequest.getInFlightSupplier().getString(), expected));

        // InNoOfSegments is a string, so 1 + 1 segments is expected as "2".
        assertEquals("" + (bounds[0].getSegments().length + bounds[1].getSegments().length), ebmsRequest.getInNoOfSegments());
        assertEquals(InOfferOptions, ebmsRequest.getInOfferOptions());
        assertEquals(InPandionPDTicketType, ebmsRequest.getInPandionPDTicketType());
        assertEquals(InPDTicket, ebmsRequest.getInPDTicket());
        // Expected ticket split: the one adult is the frequent flyer, so InMemberTicket is 1 and
        // InPCTicket is 1 - 1 = 0; the single child stays 1 and no infant gives 0; two bounds are
        // expected to give N for InPriceAsOneWayAward.
        assertEquals("0", ebmsRequest.getInPCTicket());
        assertEquals("N", ebmsRequest.getInPriceAsOneWayAward());
        assertEquals("1", ebmsRequest.getInChildTicket());
        assertEquals("0", ebmsRequest.getInInfantTicket());
        assertEquals("1", ebmsRequest.getInMemberTicket());

        expected = new ArrayList();
        expected.add(RBD_ECONOMY);
        expected.add(RBD_ECONOMY);
        assertTrue(compare(ebmsRequest.getInFlightClass().getString(), expected));

    }

    /**
     * One business-class bound, ARN to CPH, with one adult and one child and no frequent flyer
     * travelling.
     */
    public void testBuildRequest2() {
        EbmsPriceFlightAwardRequest beRequest = null;
        PriceFlightAward ebmsRequest = null;
        List expected;

        //create 1 one segment BW
        ExternalSystemSegment segment1 = this.entityFactory.createSegment(1, "ARN", "CPH",
                                           departureTime1, arrivalTime1, AIRLINE_CODE, AIRLINE_CODE, RBD_BUSINESS,
                                           FLIGHT_NUMBER,
                                           false, 0);

        this.bounds = new ExternalSystemBoundWithSegments[1];
        this.bounds[0] = this.entityFactory.createBoundWithSegments(new ExternalSystemSegment[] {segment1});

        //traveler quantity 2
        this.counts = new ExternalSystemTravellerTypeCount[2];
        counts[0] = this.entityFactory.createTravellerTypeCount("ADT", 1);
        counts[1] = this.entityFactory.createTravellerTypeCount("CHD", 1);

        //create request
        boolean isFreqFlyerTravelling = false; //travel with NO frequenct flyer
        String ffTravellingType = TRAVELER_TYPE_ADULT;
        beRequest = createBERequest(isFreqFlyerTravelling, ffTravellingType);
        assertNotNull(beRequest);

        //create ebms request
        ebmsRequest = createEBMSRequest(beRequest);
        assertNotNull(ebmsRequest);

        //check ebms request
        assertEquals(InDaystoProcess, ebmsRequest.getInDaystoProcess());

        expected = new ArrayList();
        expected.add(bounds[0].getSegments()[0].getArrivalAirport());
        assertTrue(compare(ebmsRequest.getInFlightArrival().getString(), expected));

        expected = new ArrayList();
        expected.add(bounds[0].getSegments()[0].getDepartureAirport());
        assertTrue(compare(ebmsRequest.getInFlightDeparture().getString(), expected));

        expected = new ArrayList();
        expected.add(arrivalTime1);
        assertTrue(checkTime(ebmsRequest.getInFlightArrivalTime(), expected));

        expected = new ArrayList();
        expected.add(departureTime1);
        assertTrue(checkTime(ebmsRequest.getInFlightDepartureTime(), expected));

        expected = new ArrayList();
        expected.add(departureTime1);
        assertTrue(checkDate(ebmsRequest.getInFlightDate(), expected));

        assertEquals(InFlightAwardType, ebmsRequest.getInFlightAwardType());
        assertEquals(FLIGHT_NUMBER, ebmsRequest.getInFlightNumber());
        assertEquals(inMemberID, ebmsRequest.getInMemberId());
        // One bound with one segment, so one InFlightSegmentNo entry either way.
        assertEquals(bounds.length, ebmsRequest.getInFlightSegmentNo().getString().length);

        assertEquals(InFlightStopOverTurnAround, ebmsRequest.getInFlightStopOverTurnAround().getString()[0]);

        expected = new ArrayList();
        expected.add(AIRLINE_CODE);
        assertTrue(compare(ebmsRequest.getInFlightSupplier().getString(), expected));

        assertEquals("0", ebmsRequest.getInPDTicket());
        assertEquals("" + bounds[0].getSegments().length, ebmsRequest.getInNoOfSegments());
        assertEquals(InOfferOptions, ebmsRequest.getInOfferOptions());
        assertEquals(InPandionPDTicketType, ebmsRequest.getInPandionPDTicketType());
        // With no frequent flyer travelling, InMemberTicket is 0 and the whole adult count of 1
        // goes to InPCTicket; a single bound is expected to give Y for InPriceAsOneWayAward.
        assertEquals("0", ebmsRequest.getInMemberTicket());
        assertEquals("1", ebmsRequest.getInPCTicket());
        assertEquals("Y", ebmsRequest.getInPriceAsOneWayAward());
        assertEquals("1", ebmsRequest.getInChildTicket());
        assertEquals("0", ebmsRequest.getInInfantTicket());

        expected = new ArrayList();
        // The class is listed twice, but compare needs each value to occur only once in the actual
        // array, so a single X entry also passes.
        expected.add(RBD_BUSINESS);
        expected.add(RBD_BUSINESS);
        assertTrue(compare(ebmsRequest.getInFlightClass().getString(), expected));

    }

    /**
     * booking composed of 3 connections
     */
    public void testBuildRequest3() {
        EbmsPriceFlightAwardRequest beRequest = null;
        PriceFlightAward ebmsRequest = null;
        List expected;

        //create 3 connections
        ExternalSystemSegment segment1 = this.entityFactory.createSegment(1, "LLA", "STO",
                                           departureTime1, arrivalTime1, AIRLINE_CODE, AIRLINE_CODE, RBD_ECONOMY_EXTRA,
                                           FLIGHT_NUMBER,
                                           false, 0);
        // All three segments share number 1 and the same times; only the airports differ, so the
        // time and date checks below expect the same value three times.
        ExternalSystemSegment segment2 = this.entityFactory.createSegment(1, "STO", "CPH",
                                           departureTime1, arrivalTime1, AIRLINE_CODE, AIRLINE_CODE, RBD_ECONOMY_EXTRA,
                                           FLIGHT_NUMBER,
                                           false, 0);
        ExternalSystemSegment segment3 = this.entityFactory.createSegment(1, "CPH", "PAR",
                                           departureTime1, arrivalTime1, AIRLINE_CODE, AIRLINE_CODE, RBD_ECONOMY_EXTRA,
                                           FLIGHT_NUMBER,
                                           false, 0);

        // A single bound holding all three segments, so bounds.length is 1 while the segment count
        // is 3.
        this.bounds = new ExternalSystemBoundWithSegments[1];
        this.bounds[0] = this.entityFactory.createBoundWithSegments(new ExternalSystemSegment[] {segment1, segment2, segment3});

        //traveler quantity 5
        this.counts = new ExternalSystemTravellerTypeCount[3];
        // Two adults, two children and one infant, five travellers in all; the frequent flyer
        // travels as a child.
        counts[0] = this.entityFactory.createTravellerTypeCount("ADT", 2);
        counts[1] = this.entityFactory.createTravellerTypeCount("CHD", 2);
        counts[2] = this.entityFactory.createTravellerTypeCount("INF", 1);

        //create request
        boolean isFreqFlyerTravelling = true; //travel with frequenct flyer
        String ffTravellingType = TRAVELER_TYPE_CHILD;
        beRequest = createBERequest(isFreqFlyerTravelling, ffTravellingType);
        assertNotNull(beRequest);

        //create ebms request
        ebmsRequest = createEBMSRequest(beRequest);
        assertNotNull(ebmsRequest);

        //check ebms request
        assertEquals(InDaystoProcess, ebmsRequest.getInDaystoProcess());

        expected = new ArrayList();
        expected.add(bounds[0].getSegments()[0].getArrivalAirport());
        expected.add(bounds[0].getSegments()[1].getArrivalAirport());
        expected.add(bounds[0].getSegments()[2].getArrivalAirport());

        assertTrue(compare(ebmsRequest.getInFlightArrival().getString(), expected));

        expected = new ArrayList();
        expected.add(bounds[0].getSegments()[0].getDepartureAirport());
        expected.add(bounds[0].getSegments()[1].getDepartureAirport());
        expected.add(bounds[0].getSegments()[2].getDepartureAirport());

        assertTrue(compare(ebmsRequest.getInFlightDeparture().getString(), expected));

        expected = new ArrayList();
        expected.add(arrivalTime1);
        expected.add(arrivalTime1);
        expected.add(arrivalTime1);

        assertTrue(checkTime(ebmsRequest.getInFlightArrivalTime(), expected));

        expected = new ArrayList();
        expected.add(departureTime1);
        expected.add(departureTime1);
        expected.add(departureTime1);

        assertTrue(checkTime(ebmsRequest.getInFlightDepartureTime(), expected));

        expected = new ArrayList();
        expected.add(departureTime1);
        expected.add(departureTime1);
        expected.add(departureTime1);

        assertTrue(checkDate(ebmsRequest.getInFlightDate(), expected));

        assertEquals(InFlightAwardType, ebmsRequest.getInFlightAwardType());
        assertEquals(FLIGHT_NUMBER, ebmsRequest.getInFlightNumber());
        assertEquals(inMemberID, ebmsRequest.getInMemberId());
        // Checked against the segment count, 3, rather than bounds.length, which would be 1 here.
        assertEquals(bounds[0].getSegments().length, ebmsRequest.getInFlightSegmentNo().getString().length);

        // Index 2 is the last of the three segments in the bound.
        assertEquals(InFlightStopOverTurnAround, ebmsRequest.getInFlightStopOverTurnAround().getString()[2]);

        expected = new ArrayList();
        expected.add(AIRLINE_CODE);
        assertTrue(compare(ebmsRequest.getInFlightSupplier().getString(), expected));

        assertEquals("0", ebmsRequest.getInPDTicket());
        assertEquals("" + bounds[0].getSegments().length, ebmsRequest.getInNoOfSegments());
        assertEquals(InOfferOptions, ebmsRequest.getInOfferOptions());
        assertEquals(InPandionPDTicketType, ebmsRequest.getInPandionPDTicketType());
        // Expected split: the frequent flyer is one of the two children, so InMemberTicket is 1
        // and InChildTicket is 2 - 1 = 1, while InPCTicket keeps both adults as 2 and
        // InInfantTicket is the infant count 1.
        assertEquals("1", ebmsRequest.getInMemberTicket());
        assertEquals("2", ebmsRequest.getInPCTicket());
        assertEquals("Y", ebmsRequest.getInPriceAsOneWayAward());
        assertEquals("1", ebmsRequest.getInChildTicket());
        assertEquals("1", ebmsRequest.getInInfantTicket());

        expected = new ArrayList();
        expected.add(RBD_ECONOMY_EXTRA);
        expected.add(RBD_ECONOMY_EXTRA);
        expected.add(RBD_ECONOMY_EXTRA);
        assertTrue(compare(ebmsRequest.getInFlightClass().getString(), expected));

    }

    /**
     * 1 flight connection, with arrival day indicator = 1  (arrives the next day)
     */
    public void testBuildRequest4() {
        EbmsPriceFlightAwardRequest beRequest = null;
        PriceFlightAward ebmsRequest = null;
        List expected;

        //create 1 one segment BW
        ExternalSystemSegment segment1 = this.entityFactory.createSegment(1, "ARN", "CPH",
                                           departureTime1, arrivalTime1, AIRLINE_CODE, AIRLINE_CODE, RBD_BUSINESS,
                                           FLIGHT_NUMBER,
                                           false, 1);

        // The segment above differs from testBuildRequest2 only in its last argument, 1, which
        // this test expects as a day suffix on the arrival time.
        this.bounds = new ExternalSystemBoundWithSegments[1];
        this.bounds[0] = this.entityFactory.createBoundWithSegments(new ExternalSystemSegment[] {segment1});

        //traveler quantity 2
        this.counts = new ExternalSystemTravellerTypeCount[2];
        counts[0] = this.entityFactory.createTravellerTypeCount("ADT", 1);
        counts[1] = this.entityFactory.createTravellerTypeCount("CHD", 1);

        //create request
        boolean isFreqFlyerTravelling = false; //travel with NO frequenct flyer
        String ffTravellingType = TRAVELER_TYPE_ADULT;
        beRequest = createBERequest(isFreqFlyerTravelling, ffTravellingType);
        assertNotNull(beRequest);

        //create ebms request
        ebmsRequest = createEBMSRequest(beRequest);
        assertNotNull(ebmsRequest);

        //check ebms request
        assertEquals(InDaystoProcess, ebmsRequest.getInDaystoProcess());

        expected = new ArrayList();
        expected.add(bounds[0].getSegments()[0].getArrivalAirport());
        assertTrue(compare(ebmsRequest.getInFlightArrival().getString(), expected));

        expected = new ArrayList();
        expected.add(bounds[0].getSegments()[0].getDepartureAirport());
        assertTrue(compare(ebmsRequest.getInFlightDeparture().getString(), expected));

        expected = new ArrayList();
        expected.add(arrivalTime1);

        // This overload appends "+" and the indicator, so arrival 08:35 is expected as 0835+1; the
        // departure time check below uses no suffix.
        assertTrue(checkTime(ebmsRequest.getInFlightArrivalTime(), expected, 1));

        expected = new ArrayList();
        expected.add(departureTime1);
        assertTrue(checkTime(ebmsRequest.getInFlightDepartureTime(), expected));

        expected = new ArrayList();
        expected.add(departureTime1);
        assertTrue(checkDate(ebmsRequest.getInFlightDate(), expected));

        assertEquals(InFlightAwardType, ebmsRequest.getInFlightAwardType());
        assertEquals(FLIGHT_NUMBER, ebmsRequest.getInFlightNumber());
        assertEquals(inMemberID, ebmsRequest.getInMemberId());
        assertEquals(bounds.length, ebmsRequest.getInFlightSegmentNo().getString().length);

        assertEquals(InFlightStopOverTurnAround, ebmsRequest.getInFlightStopOverTurnAround().getString()[0]);

        expected = new ArrayList();
        expected.add(AIRLINE_CODE);
        assertTrue(compare(ebmsRequest.getInFlightSupplier().getString(), expected));

        assertEquals("0", ebmsRequest.getInPDTicket());
        assertEquals("" + bounds[0].getSegments().length, ebmsRequest.getInNoOfSegments());
        assertEquals(InOfferOptions, ebmsRequest.getInOfferOptions());
        assertEquals(InPandionPDTicketType, ebmsRequest.getInPandionPDTicketType());
        // Same traveller setup as testBuildRequest2, so the same split is expected: no member
        // ticket, one adult ticket, one child ticket.
        assertEquals("0", ebmsRequest.getInMemberTicket());
        assertEquals("1", ebmsRequest.getInPCTicket());
        assertEquals("Y", ebmsRequest.getInPriceAsOneWayAward());
        assertEquals("1", ebmsRequest.getInChildTicket());
        assertEquals("0", ebmsRequest.getInInfantTicket());

        expected = new ArrayList();
        expected.add(RBD_BUSINESS);
        expected.add(RBD_BUSINESS);
        assertTrue(compare(ebmsRequest.getInFlightClass().getString(), expected));
    }


    /**
     * Converts each expected Calendar to its hhmm string and hands the list to compare together
     * with the strings wrapped in the ArrayOfString; an element that is not a Calendar throws
     * ClassCastException.
     */
    public boolean checkTime(ArrayOfString actualTimes, List expectedTimes) {
        String time = null;
        SimpleDateFormat timeFormat = new SimpleDateFormat(ebmsTimeFormatString);
        List expected = new ArrayList();
        Calendar s = null;
        for (Iterator it = expectedTimes.iterator(); it.hasNext(); ) {
            s = (Calendar) it.next();
            time = timeFormat.format(s.getTime());
            expected.add(time);
        }
        String[] actual = actualTimes.getString();
        return compare(actual, expected);
    }

    /**
     * Like the two-argument checkTime, but appends "+" and the given indicator to every expected
     * value, so all times in the list must share one day offset.
     */
    public boolean checkTime(ArrayOfString actualTimes, List expectedTimes, int arrivalDayIndicator) {
        String time = null;
        SimpleDateFormat timeFormat = new SimpleDateFormat(ebmsTimeFormatString);
        List expected = new ArrayList();
        Calendar s = null;
        for (Iterator it = expectedTimes.iterator(); it.hasNext(); ) {
            s = (Calendar) it.next();
            time = timeFormat.format(s.getTime());
            time = time + "+" + arrivalDayIndicator;
            expected.add(time);
        }
        String[] actual = actualTimes.getString();
        return compare(actual, expected);
    }

    /**
     * Formats each expected Calendar with yyMMdd and matches the results against the actual dates
     * by membership.
     */
    public boolean checkDate(ArrayOfString dates, List expectedDates) {
        String date = null;
        SimpleDateFormat dateFormat = new SimpleDateFormat(ebmsDateFormatString);
        List expected = new ArrayList();
        Calendar s = null;
        for (Iterator it = expectedDates.iterator(); it.hasNext(); ) {
            s = (Calendar) it.next();
            date = dateFormat.format(s.getTime());
            expected.add(date);
        }
        String[] actual = dates.getString();
        return compare(actual, expected);
    }

    /**
     * Returns true only when every expected string equals some element of actual, stopping at the
     * first one with no match; position and count are ignored, so expected [A, A] against actual
     * [A] is true. An empty expected list returns false because res starts false, and a null
     * expected entry throws NullPointerException.
     */
    public boolean compare(String[] actual, List expected) {
        boolean res = false;
        String s = null;
        for (Iterator it = expected.iterator(); it.hasNext(); ) {
            s = (String) it.next();
            // Reset for each expected value, so a match found for an earlier value cannot count
            // for this one.
            res = false;
            for (int i = 0; i < actual.length; i++) {
                if (s.equals(actual[i]))
                    res = true;
            }
            if (res == false)
                break;
        }
        return res;
    }

    /**
     * Builds the request from the bounds and counts fields, the fixed ids and a new
     * GregorianCalendar for the current time. Any exception from the constructor or from
     * createConnectionInfo is caught and leaves the result null, which the callers' assertNotNull
     * then reports.
     */
    public EbmsPriceFlightAwardRequest createBERequest(boolean isFreqFlyerTravelling, String freqFlyerTravellingType) {
        PriceFlightAwardRequestImpl impl = null;
        try {
            impl = new PriceFlightAwardRequestImpl(createConnectionInfo(),
                                                   bounds, counts, frequentFlyerID, officeID, new GregorianCalendar(),
                                                   isFreqFlyerTravelling, freqFlyerTravellingType);
        } catch (Exception ex) {
        }
        return impl;
    }

    /**
     * A FunctionalException from buildRequest yields null, which the callers' assertNotNull then
     * reports; a result of any type other than PriceFlightAward would throw ClassCastException at
     * the cast.
     */
    private PriceFlightAward createEBMSRequest(EbmsPriceFlightAwardRequest beRequest) {
        PriceFlightAward req = null;
        try {
            req = (PriceFlightAward) command.buildRequest(beRequest);
        } catch (FunctionalException ex) {
            req = null;
        }
        return req;

    }

    /**
     * BadClassInitException from the EbmsConnectionInfo constructor propagates to createBERequest,
     * which catches it.
     */
    private EbmsConnectionInfo createConnectionInfo() throws BadClassInitException {
        return new EbmsConnectionInfo(createSiteParameters());
    }

    /**
     * Site parameter map with the five EBMS keys present but blank; the tests only build requests
     * and never call the service.
     */
    private static DataMap createSiteParameters() {
        DataMap dm = new DataMap();

        dm.put("SITE_EBMS_API_SERVERURL", "");
        dm.put("SITE_EBMS_API_SERVICEID", "");
        dm.put("SITE_EBMS_API_SYSTEM_NAME", "");
        dm.put("SITE_EBMS_API_SOTIMEOUT", "");
        dm.put("SITE_EBMS_API_CNXTIMEOUT", "");

        return dm;
    }

    /**
     * This method is called after a test is executed.
     * @throws Exception
     */
    @Override
    protected void tearDown() throws Exception {
        // Nothing is released here, since setUp and each test replace every field before use.
        super.tearDown();
    }
}
