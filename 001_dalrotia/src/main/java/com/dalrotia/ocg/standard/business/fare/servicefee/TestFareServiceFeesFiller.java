/*
 * Tests for FareServiceFeesFiller that push a fixed service fee onto one level of the fare entity
 * tree (trip, PNR tickets or single tickets) and check that only that level and the totals above
 * it change. setUp builds one trip priced at 10 with PNR groups of two adults and one child, where
 * every group and ticket is also priced at 10. The filler is bound to that trip list and to EUR.
 * Each test gets the filler's input iterator, requires hasNext to be true, and calls
 * applyServiceFeesToToEntityModelStructure with exactly one level flag set. It then walks the
 * current trip, treating a negative service fee as a value that was never set.
 */
package com.dalrotia.ocg.standard.business.fare.servicefee;

import com.dalrotia.ocg.standard.business.common.servicefee.factory.ServiceFeeFactory;
import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;

public class TestFareServiceFeesFiller extends ExtendedTestCase {

    /* Test trip */
    TripList                   m_tripList   = null;
    /* instance of the class tested */
    FareServiceFeesFiller      m_filler     = null;
    /* Tested flow */
    MockFareContext            m_fareContext = null;

    /**
     * Named-test constructor required by the JUnit 3 style ExtendedTestCase base class.
     */
    public TestFareServiceFeesFiller(String testname) {
        super(testname);
    }

    @Override
    protected void setUp() throws Exception {
        // The base setup runs first; the fixtures below are rebuilt before each test, so fees
        // applied in one test cannot show up in another.
        super.setUp();

        // Initialize trip list
        m_tripList = new TripList();
        // Exactly one trip, matching the single-trip count that every test passes to
        // applyServiceFeesToToEntityModelStructure.
        m_tripList.addTrip(new Trip());

        m_fareContext = new MockFareContext();
        m_fareContext.setFlowSignature(new FlowSignature(FlowSignature.TRANSACTION_FARING,
                FlowSignature.INITIAL_PRODUCT_SCHEDULE, FlowSignature.BOOKING_TYPE_BOOKING, new DataList()));

        m_filler = new FareServiceFeesFiller("EUR", m_fareContext, 0, m_tripList);

        Trip trip = m_tripList.getTripAt(0);
        // Every amount in the fixture is 10, which keeps the expected totals simple. A level's
        // amountWithFee is its own 10 plus the fees counted toward it.
        trip.setAmount(new Amount(10d, 0d, false));

        // Adding 2 adults to first pnr
        Ticket ticket1 = new Ticket();
        // Two adult tickets in the first PNR group give that group two fee-bearing tickets in the
        // ticket-level test.
        ticket1.setTravellerType("ADT");
        ticket1.setAmount(new Amount(10d, 0d, false));
        Ticket ticket2 = new Ticket();
        ticket2.setTravellerType("ADT");
        ticket2.setAmount(new Amount(10d, 0d, false));

        PnrTickets pnrTickets1 = new PnrTickets();
        pnrTickets1.setAmount(new Amount(10d, 0d, false));
        pnrTickets1.addTicket(ticket1);
        pnrTickets1.addTicket(ticket2);
        trip.addPnrTickets(pnrTickets1);

        // Adding one child to second pnr
        Ticket ticket3 = new Ticket();
        // A single child ticket in the second PNR group, so that group collects one ticket fee.
        ticket3.setTravellerType("CHD");
        ticket3.setAmount(new Amount(10d, 0d, false));

        PnrTickets pnrTickets2 = new PnrTickets();
        pnrTickets2.setAmount(new Amount(10d, 0d, false));
        pnrTickets2.addTicket(ticket3);
        trip.addPnrTickets(pnrTickets2);

        // Adding 2 infants to third pnr
        Ticket ticket4 = new Ticket();
        ticket4.setTravellerType("INF");
        ticket4.setAmount(new Amount(10d, 0d, false));
        Ticket ticket5 = new Ticket();
        ticket5.setTravellerType("INF");
        ticket5.setAmount(new Amount(10d, 0d, false));

        PnrTickets pnrTickets3 = new PnrTickets();
        pnrTickets3.setAmount(new Amount(10d, 0d, false));
        pnrTickets3.addTicket(ticket4);
        pnrTickets3.addTicket(ticket5);

    }

    public void testApplyServiceFeesToToEntityModelStructureTripServiceFee() {

        // The cast gives access to getCurrentTrip, which the assertions use to reach the entities
        // after the fees are applied.
        FareServiceFeesFiller.ServiceFeeInputIterator inputIterator = (FareServiceFeesFiller.ServiceFeeInputIterator) m_filler.getServiceFeeInputIterator(ServiceFeeFactory
                .getInstance());

        // An empty iterator means the filler is not positioned on the trip; the else branch
        // reports that case as a failure.
        if (inputIterator.hasNext()) {

            // After the ticket index, the arguments come in flag and amount pairs for trip, PNR
            // tickets and tickets. Here only the trip level is switched on, with a fee of 10.
            m_filler.applyServiceFeesToToEntityModelStructure(inputIterator, -1, /*
                                                                                  * the input iterator has been initialized to the
                                                                                  * trip
                                                                                  */
            1,/* single trip */
            0, /* Ticket index */

            // entity model level flag
            true, /* trip service fee */
            10d, /* trip service fee amount */
            false, 0d, // pnr tickets service fee flags
            false, 0d // Tickets service fee flags
            );

            Trip currentTrip = inputIterator.getCurrentTrip();
            // The trip fee must equal the 10 passed in, within a tolerance of 0.5.
            assertEquals(10.0, currentTrip.getAmount().getServiceFee(), 0.5);
            // testing absence of the value on pnr tickets and tickets
            for (int pnrTicketIndex = 0; pnrTicketIndex < currentTrip.getNumberOfPnrTickets(); pnrTicketIndex++) {
                PnrTickets currentPnrTickets = currentTrip.getPnrTicketsAt(pnrTicketIndex);
                for (int ticketIndex = 0; ticketIndex < currentPnrTickets.getNumberOfTickets(); ticketIndex++) {
                    Ticket currentTicket = currentPnrTickets.getTicketAt(ticketIndex);
                    // Levels that were not selected must keep a negative service fee, the marker
                    // for an unset value.
                    assertTrue(currentTicket.getAmount().getServiceFee() < 0.f); // Value
                                                                                 // not
                                                                                 // initialized
                }
                // The PNR groups must also stay unset when only the trip level was selected.
                assertTrue(currentPnrTickets.getAmount().getServiceFee() < 0f);
            }
        }
        else {
            fail("Filler is not initialized properly : Wrong iterator position");
        }
    }

    public void testApplyServiceFeesToToEntityModelStructurePnrTicketsServiceFee() {

        FareServiceFeesFiller.ServiceFeeInputIterator inputIterator = (FareServiceFeesFiller.ServiceFeeInputIterator) m_filler.getServiceFeeInputIterator(ServiceFeeFactory
                .getInstance());

        if (inputIterator.hasNext()) {

            m_filler.applyServiceFeesToToEntityModelStructure(inputIterator, -1, /*
                                                                                  * the input iterator has been initialized to the
                                                                                  * trip
                                                                                  */
            1,/* single trip */
            0, /* Ticket index */

            // Flags
            false, // trip service fee flags
            0d, // trip service fee amount
            true, 10d, // Pnr tickets service fee
            false, 0d // ticket service fee
            );

            Trip currentTrip = inputIterator.getCurrentTrip();
            // The trip fee stays unset because only the PNR-tickets flag is on.
            assertTrue(currentTrip.getAmount().getServiceFee() < 0d);
            // testing absence of the value on tickets and its presence on pnr tickets
            for (int pnrTicketIndex = 0; pnrTicketIndex < currentTrip.getNumberOfPnrTickets(); pnrTicketIndex++) {
                PnrTickets currentPnrTickets = currentTrip.getPnrTicketsAt(pnrTicketIndex);
                for (int ticketIndex = 0; ticketIndex < currentPnrTickets.getNumberOfTickets(); ticketIndex++) {
                    Ticket currentTicket = currentPnrTickets.getTicketAt(ticketIndex);
                    assertTrue(currentTicket.getAmount().getServiceFee() < 0f); // Value
                                                                                // not
                                                                                // initialized
                }
                // Each PNR group takes the 10 fee directly and keeps its amount of 10, so
                // amountWithFee is 10 + 10 = 20.
                assertEquals(10.0, currentPnrTickets.getAmount().getServiceFee(), 0.5);
                assertEquals(10.0, currentPnrTickets.getAmount().getAmount(), 0.5);
                assertEquals(20.0, currentPnrTickets.getAmount().getAmountWithFee(), 0.5);

            }
        }
        else {
            fail("Filler is not initialized properly : Wrong iterator position");
        }
    }

    public void testApplyServiceFeesToToEntityModelStructureTicketsServiceFee() {

        FareServiceFeesFiller.ServiceFeeInputIterator inputIterator = (FareServiceFeesFiller.ServiceFeeInputIterator) m_filler.getServiceFeeInputIterator(ServiceFeeFactory
                .getInstance());

        if (inputIterator.hasNext()) {

            m_filler.applyServiceFeesToToEntityModelStructure(inputIterator, -1, /*
                                                                                  * the input iterator has been initialized to the
                                                                                  * trip
                                                                                  */
            1,/* single trip */
            0, /* Ticket index */

            // Flags
            false, // trip service fee flags
            0d, // trip service fee amount
            false, 0d, // Pnr tickets service fee
            true, 10d // ticket service fee
            );

            // Ticket fees are expected to roll up into each PNR group's amountWithFee. The adult
            // group gives 10 + 2 × 10 = 30, the child group 10 + 10 = 20, and an infant group
            // would get no fee.
            Trip currentTrip = inputIterator.getCurrentTrip();
            assertTrue(currentTrip.getAmount().getServiceFee() < 0d);
            // testing the values on tickets and pnr tickets
            for (int pnrTicketIndex = 0; pnrTicketIndex < currentTrip.getNumberOfPnrTickets(); pnrTicketIndex++) {
                PnrTickets currentPnrTickets = currentTrip.getPnrTicketsAt(pnrTicketIndex);
                for (int ticketIndex = 0; ticketIndex < currentPnrTickets.getNumberOfTickets(); ticketIndex++) {
                    Ticket currentTicket = currentPnrTickets.getTicketAt(ticketIndex);
                    // Only the first two PNR groups (adults and child) are expected to carry a fee
                    // of 10 on each ticket.
                    if (pnrTicketIndex < 2) {// we managed service fees only on
                                             // adult and children tickets
                        assertEquals(10., currentTicket.getAmount().getServiceFee(), 0.5);
                    }
                }
                // Inside the loop, this re-checks for every group that the trip level stayed
                // unset.
                assertTrue(currentTrip.getAmount().getServiceFee() < 0d); // on
                                                                          // trips
                if (pnrTicketIndex == 0) { // on Adult pnr Tickets service fee
                                           // applied
                    assertEquals(30., currentPnrTickets.getAmount().getAmountWithFee(), 0.5);
                }
                else if (pnrTicketIndex == 1) { // Child pnr tickets
                    // The child group holds one ticket fee of 10 on top of its own amount of 10.
                    assertEquals(20., currentPnrTickets.getAmount().getAmountWithFee(), 0.5);
                }
                else if (pnrTicketIndex == 2) { // Infant pnr tickets shouldn't
                                                // be taken into consideration
                    assertTrue(currentPnrTickets.getAmount().getServiceFee() < 0.); // No
                                                                                    // service
                                                                                    // fee
                                                                                    // computed
                                                                                    // for
                                                                                    // infant
                }
            }
        }
        else {
            fail("Filler is not initialized properly : Wrong iterator position");
        }
    }
}
