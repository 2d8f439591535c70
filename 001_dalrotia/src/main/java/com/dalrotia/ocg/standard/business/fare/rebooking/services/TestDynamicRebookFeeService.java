/*
 * Tests DynamicRebookFeeService in the JUnit 3 style of ExtendedTestCase, with setUp building a
 * fresh service over a mock fare context before each test. setUp also builds a list holding one
 * applicable fee whose value is -20. The first test expects validateApplicableFees to reject that
 * list. The second test swaps the database facade for a fake that records the parameters of the
 * rebooking fee rule procedure and returns no rows. It then builds a two-bound trip on one ticket,
 * asks for the fee of one bound, and checks which RBD and fare basis reached the procedure.
 */
package com.dalrotia.ocg.standard.business.fare.rebooking.services;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.business.fare.rebooking.InvalidRebookingFeeException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.ApplicableFee;
import com.dalrotia.ocg.standard.business.farecommon.entity.Arrival;
import com.dalrotia.ocg.standard.business.farecommon.entity.Departure;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.ValueDescriptor;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.databasehandler.DatabaseFacade;
import com.dalrotia.ocg.util.databasehandler.Result;
import com.dalrotia.ocg.util.databasehandler.mock.FakeDatabaseHandler;
import com.dalrotia.ocg.util.databasehandler.mock.ResultFaker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The Class TestDynamicRebookFeeService.
 */
public class TestDynamicRebookFeeService extends ExtendedTestCase {

    /** The dynamic rebook fee service. */
    private DynamicRebookFeeService dynamicRebookFeeService;

    /** The applicable fees. */
    private List applicableFees;

    /**
     * Instantiates a new test dynamic rebook fee service.
     * 
     * @param testname
     *            the testname
     */
    public TestDynamicRebookFeeService (String testname) {
        super(testname);
    }

    /**
     * Test validate applicable fees with invalid rebooking fee exception.
     */
    public void testValidateApplicableFeesWithInvalidRebookingFeeException() {
        try {
            // The list from setUp holds a single fee of -20, which this call is expected to
            // reject.
            dynamicRebookFeeService.validateApplicableFees(applicableFees);
            // Reaching this line means no InvalidRebookingFeeException was thrown.
            fail("An exception is expected to be thrown");
        } catch (InvalidRebookingFeeException irfe) {
            assertEquals("Wrong Exception", irfe.getErrorId(), FareMessages.INVALID_REBOOKING_FEE);
            // The expected text is built from the fee's own string form and from its first value
            // of type 0, which is the descriptor added in setUp.
            assertEquals("Wrong Error Message",
                    " Message [ Applicable Rebooking fee " + applicableFees.get(0)
                            + " defined with negative amount "
                            + ( (ApplicableFee) applicableFees.get(0)).getFirstValueOfType(0)
                            + " ]", irfe.getMessage());
        }
    }

    /**
     * Only the segments of the modified bound give the RBD and fare basis sent to the fee rules,
     * when the other bound is booked in another class.
     *
     * @throws Exception if the fee cannot be determined
     */
    public void testDetermineApplicableRebookingFeeOfModifiedBound() throws Exception {
        // A one-slot array lets the anonymous ResultFaker store the captured parameters, since a
        // captured local cannot itself be reassigned.
        final String[][] feeParameters = new String[1][];
        DatabaseFacade.setDatabaseFacade(new FakeDatabaseHandler(new ResultFaker() {
            public Result getResult(String storedProc, String[] params) {
                // Calls to any other procedure are ignored; each call to this one overwrites the
                // slot, so the last call wins.
                if ("PLSiteRebookingFeeRule".equals(storedProc)) {
                    feeParameters[0] = params;
                }
                // An empty result means no fee rule rows come back, so the test checks only the
                // parameters sent.
                return new Result(new ArrayList(), new HashMap(), new int[0], new int[0], new int[0]);
            }
        }));
        Itinerary itinerary = new Itinerary();
        Trip trip = new Trip();
        trip.setItinerary(itinerary);
        Amount amount = new Amount();
        amount.setCurrency("EUR");
        trip.setAmount(amount);
        // One PnrTickets with one ticket; getElement adds the segment data of both bounds to this
        // same ticket.
        Ticket ticket = new Ticket();
        PnrTickets pnrTickets = new PnrTickets();
        pnrTickets.addTicket(ticket);
        trip.addPnrTickets(pnrTickets);
        // Bound with segment 1, LIS to OSL, booked K with fare basis KLOWPT.
        itinerary.addElement(getElement(1, "LIS", "OSL", ticket, "K", "KLOWPT"));
        // Bound with segment 2, OSL to LIS, booked M with fare basis MFLEXPT, so only RBD and fare
        // basis tell the bounds apart.
        itinerary.addElement(getElement(2, "OSL", "LIS", ticket, "M", "MFLEXPT"));

        // The assertions expect M and MFLEXPT, which only the OSL-LIS element carries, so bound
        // index 1 selects the second element.
        dynamicRebookFeeService.determineApplicableRebookingFee(trip, 1);

        // Parameter positions are fixed by the order in which the service fills the procedure's
        // parameters: 1 holds OSL, 8 the RBD and 9 the fare basis.
        assertEquals("OSL", feeParameters[0][1]);
        assertEquals("M", feeParameters[0][8]);
        assertEquals("MFLEXPT", feeParameters[0][9]);
    }

    /**
     * Builds a bound of one segment, and adds the ticket data of that segment to the ticket.
     */
    private Element getElement(int segmentId, String origin, String destination, Ticket ticket, String rbd,
            String fareBasis) {
        Element element = new Element();
        Departure departure = new Departure();
        departure.setFullLocation(new Location());
        departure.setCity(origin);
        element.setDeparture(departure);
        Arrival arrival = new Arrival();
        arrival.setFullLocation(new Location());
        arrival.setCity(destination);
        element.setArrival(arrival);
        FareFamilyCS fareFamily = new FareFamilyCS();
        // Both bounds share the CLASSIC fare family.
        fareFamily.setShortName("CLASSIC");
        element.setFareFamilyCS(fareFamily);
        Segment segment = new Segment();
        // Distinct segment ids keep the two bounds' ticket data apart on the shared ticket.
        segment.setId(segmentId);
        segment.setAirline("TP");
        element.addSegment(segment);
        TicketSegmentData segmentData = new TicketSegmentData(segment);
        segmentData.setRbd(rbd);
        segmentData.setFareBasis(fareBasis);
        ticket.addTicketSegmentData(segmentData);
        return element;
    }

    /**
     * Builds a service with a single applicable fee of negative amount.
     */
    @Override
    public void setUp() {

        // A negative amount, which validateApplicableFees must reject.
        float discountValue = -20f;
        MockFareContext fareContext = new MockFareContext();
        MockSiteContext siteContext = new MockSiteContext("BD2", "GB");
        // Type 0 here matches the getFirstValueOfType(0) lookup in the first test.
        ValueDescriptor valueDescriptor = new ValueDescriptor(0,
                discountValue, "Discount", "EUR");
        ApplicableFee applicableFee = new ApplicableFee();
        applicableFee.setTypeCode(0x1);
        applicableFee.addValue(valueDescriptor);
        applicableFees = new ArrayList();
        applicableFees.add(applicableFee);
        fareContext.setSiteContext(siteContext);
        // The site context is attached before the service is built from the fare context.
        dynamicRebookFeeService = new DynamicRebookFeeService(fareContext);
    }
}
