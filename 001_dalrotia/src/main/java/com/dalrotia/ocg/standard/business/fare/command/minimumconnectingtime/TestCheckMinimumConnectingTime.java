/*
 * Tests CheckMinimumConnectingTime.process through a subclass whose evaluateMinConnectingTime
 * throws a FunctionalException built from a preset Message. setUp builds the same two-element
 * itinerary twice from two instants one hour apart. In the first, the inbound departure comes an
 * hour after the outbound arrival; in the second, the instants are swapped so the departure
 * precedes the arrival. setUp also builds a fare context carrying site parameters, a decode cache
 * and settings. Each test runs process on one itinerary and expects a specific FareBaseException
 * subclass with a given error id and message.
 */
package com.dalrotia.ocg.standard.business.fare.command.minimumconnectingtime;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.business.fare.ConnectingTimeException;
import com.dalrotia.ocg.standard.business.fare.DepartureDateBeforeArrivalException;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.farecommon.entity.Arrival;
import com.dalrotia.ocg.standard.business.farecommon.entity.Departure;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class TestCheckMinimumConnectingTime extends ExtendedTestCase {

    /**
     * Stub subclass whose per-connection evaluation is replaced, so the outcome does not depend on
     * the inherited evaluation.
     */
    private MockCheckMinimumConnectingTime minimumConnectingTime;

    private MockFareContext fareContext;

    private TripList tripListForConnectingTimeException;

    /**
     * Trip list whose requested itinerary has the inbound departing before the outbound arrives.
     */
    private TripList tripListForDeaprtureBeforeArrivalException;

    /**
     * Collects the user message converted from the caught exception in the departure test.
     */
    private ErrorList errorList;

    /**
     * Constructor with parameter.
     * 
     * @param testname test name
     */
    public TestCheckMinimumConnectingTime(String testname) {
        super(testname);
    }

    /**
     * Test calling method process with an itinerary whose connecting time between inbound and outbound segments is
     * not enough then a ConnectingTimeException should be thrown.
     * 
     * @throws FareBaseException thrown if there is an exception
     */
    public void testProcessWithConnectingTimeException() throws FareBaseException {
        // The gap here is exactly the itinerary's one-hour minimum connecting time; process must
        // reject it with ConnectingTimeException, NOT_ENOUGH_CONNECTING_TIME and the matching
        // message text.
        try {
            minimumConnectingTime.process(fareContext, tripListForConnectingTimeException.getRequestedItinerary());
            fail("Expecting an exception to be thrown");
        } catch (ConnectingTimeException cte) {
            assertEquals("Wrong Exception", cte.getErrorId(), FareMessages.NOT_ENOUGH_CONNECTING_TIME);
            assertEquals("Wrong Error Message",
                " Message [ The connecting time between 2 requested segments is not enough ]", cte.getMessage());
        }
    }

    /**
     * Test calling method process with an itinerary containing departure date before arrivale date in inbound segments
     * then a DepartureDateBeforeArrivalException should be thrown.
     * 
     * @throws FareBaseException thrown if there is an exception
     */
    public void testProcessWithDepartureDateBeforeArrivalException() throws FareBaseException {
        try {
            minimumConnectingTime.process(fareContext,
                tripListForDeaprtureBeforeArrivalException.getRequestedItinerary());
            fail("Expecting an exception to be thrown");
        } catch (DepartureDateBeforeArrivalException ddbae) {
            // Converts the exception into a user message in errorList, which the check after the
            // try block looks up.
            ListMessageHandler.addUserMessageFromException(errorList, ddbae);
            assertEquals("Wrong Exception", ddbae.getErrorId(), FareMessages.DEPARTURE_BEFORE_ARRIVAL);
            assertEquals("Wrong Error Message", " Message [ Departure date before arrival ]", ddbae.getMessage());
        }
        // Reached only after the exception was caught, since fail throws otherwise; it maps
        // DEPARTURE_BEFORE_ARRIVAL to its user error code and checks that errorList holds it.
        assertTrue(errorList.isThere(ListMessageHandler.getUserErrorCode(FareMessages.DEPARTURE_BEFORE_ARRIVAL)
            .intValue()));
    }

    /**
     * Setup method.
     */
    @Override
    public void setUp() {
        MockSiteContext siteContext = new MockSiteContext("BD2", "GB");
        DecodeCache decodeCache = new DecodeCache();
        Settings settings = new Settings();
        // Message handed to the stub; its arguments are used as given.
        Message message = new Message(2, 1, "INV");
        // GregorianCalendar months are zero-based; both instants share the same day, 13:30 and
        // 12:30, so they differ by 3,600,000 ms.
        Calendar departure = new GregorianCalendar(2006, 11, 25, 13, 30);
        Date departureDate = departure.getTime();
        Calendar arrival = new GregorianCalendar(2006, 11, 25, 12, 30);
        Date arrivalDate = arrival.getTime();
        // createItinerary takes the inbound departure first and the outbound arrival second. Here
        // the departure is 13:30 against an arrival at 12:30, a one-hour gap; the swapped call
        // gives a 12:30 departure before a 13:30 arrival.
        Itinerary itineraryForConnectingTimeException = createItinerary(departureDate, arrivalDate);
        Itinerary itineraryForDeaprtureBeforeArrivalException = createItinerary(arrivalDate, departureDate);

        // Ground-time site parameters available to the check, with values as given.
        siteContext.putParameter("SITE_MCTCHK_MAX_GND_TIME", new Integer(2));
        siteContext.putParameter("SITE_MCTINV_MIN_GND_TIME", new Integer(3));
        errorList = new ErrorList();
        minimumConnectingTime = new MockCheckMinimumConnectingTime();
        // Replaces the field's default message; both are built with the same arguments.
        minimumConnectingTime.setMessage(message);
        fareContext = new MockFareContext();
        fareContext.setSiteContext(siteContext);
        fareContext.setDecodeCache(decodeCache);
        fareContext.setSettings(settings);
        tripListForConnectingTimeException = new TripList();
        tripListForConnectingTimeException.setRequestedItinerary(itineraryForConnectingTimeException);
        tripListForDeaprtureBeforeArrivalException = new TripList();
        tripListForDeaprtureBeforeArrivalException
            .setRequestedItinerary(itineraryForDeaprtureBeforeArrivalException);
    }

    private static class MockCheckMinimumConnectingTime extends CheckMinimumConnectingTime {
        /**
         * Default message thrown when setMessage is never called.
         */
        Message m_message = new Message(2, 1, "INV");

        /*
         * (non-Javadoc)
         * 
         * @see
         * com.dalrotia.ocg.standard.business.fare.command.minimumconnectingtime.CheckMinimumConnectingTime#evaluateMinConnectingTime(com
         * .amadeus.ocg.standard.business.fare.FareContext,
         * com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary, int, boolean)
         */
        protected void evaluateMinConnectingTime(FareContext fareContext, Itinerary itinerary, int connectionNumber,
            boolean isFirstRequest) throws CommandException, FareBaseException {
            // Throws on every call whatever the inputs; the tests expect process to surface the
            // exception types they catch rather than this FunctionalException.
            throw new FunctionalException(m_message);
        }

        /**
         * @param message set the message we want to throw
         */
        public void setMessage(Message message) {
            m_message = message;
        }

    }

    /*
     * Create dummy itinerary for testing
     */
    public Itinerary createItinerary(Date inBoundDepartureDate, Date outBoundArrivalDate) {
        // The inbound element gets id 1 and the outbound id 2, yet the outbound element is added
        // to the itinerary first.
        int elementInBoundId = 1;
        int elementOutBoundId = 2;
        // 3600 * 1000 = 3,600,000 ms, one hour; this equals the gap in the first fixture.
        long minConnectingTime = 3600 * 1000;

        Itinerary itinerary = new Itinerary();
        Element elementOutBound = new Element();
        Element elementInBound = new Element();
        Segment firstSegmentOutBound = new Segment();
        Segment firstSegmentInBound = new Segment();
        Arrival arrivalCity = new Arrival();
        Departure departureCity = new Departure();
        Location departureLocation = new Location();
        Location arrivalLocation = new Location();

        // Both locations use city FEZ, so the outbound segment arrives where the inbound segment
        // departs.
        arrivalLocation.setCity("FEZ");
        departureLocation.setCity("FEZ");
        arrivalCity.setFullLocation(arrivalLocation);
        departureCity.setFullLocation(departureLocation);
        // Each time is stored on both the Arrival or Departure object and the segment itself, so
        // either source gives the same instant.
        arrivalCity.setDate(outBoundArrivalDate);
        departureCity.setDate(inBoundDepartureDate);
        firstSegmentOutBound.setArrivalDate(outBoundArrivalDate);
        firstSegmentInBound.setDepartureDate(inBoundDepartureDate);
        firstSegmentOutBound.setArrival(arrivalCity);
        firstSegmentInBound.setDeparture(departureCity);
        elementOutBound.addSegment(firstSegmentOutBound);
        elementInBound.addSegment(firstSegmentInBound);
        elementOutBound.setId(elementOutBoundId);
        elementInBound.setId(elementInBoundId);
        itinerary.addElement(elementOutBound);
        itinerary.addElement(elementInBound);
        // Trip type and minimum connecting time are set last, with the values as given.
        itinerary.setTripType("R");
        itinerary.setMinConnectingTime(minConnectingTime);
        return itinerary;
    }
}
