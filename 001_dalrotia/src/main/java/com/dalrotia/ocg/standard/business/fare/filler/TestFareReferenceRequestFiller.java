/*
 * JUnit 3 tests that build a PnrTickets entity by hand and check that
 * FareReferenceRequestFiller.updateFromResponse marks travellers' tickets as confirmed. setUp
 * obtains the filler and a MockFareContext. Each test then calls setupEntity to build either a
 * single adult or a mixed adult, infant and child traveller group with matching tickets. tearDown
 * drops the entity so the next test builds a fresh one. The response field is never assigned, so
 * the filler is always called with null as its response.
 */
package com.dalrotia.ocg.standard.business.fare.filler;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Infant;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

/**
 * Unit test class for {@link FareReferenceRequestFiller} class
 * 
 */
public class TestFareReferenceRequestFiller extends ExtendedTestCase {

    private FareReferenceRequestFiller m_fareReferenceRequestFiller = null;

    private MockFareContext m_fareContext = null;

    private PnrTickets m_pnrTickets = null;

    private Response m_response;

    @Override
    protected void setUp() throws Exception {
        super.setUp();
        m_fareReferenceRequestFiller = FareReferenceRequestFiller.getInstanceOf();

        m_fareContext = new MockFareContext();
    }

    /**
     * Builds the traveller group and the ticket list. Each traveller's ticket image index points
     * into the ticket list by position, so the adults carry 0 and the child carries 1.
     */
    private void setupEntity(boolean multipax) {
        m_pnrTickets = new PnrTickets();

        TravellerGroup group = new TravellerGroup();

        NonInfant adult = new NonInfant();
        Ticket childTicket = null;

        adult.setFirstName("Wellington");
        adult.setLastName("Bengtson");
        adult.setTicketImageIndex(0);
        adult.setTypeAttribute(new CodeDescriptor("ADT"));
        group.add(adult);

        if (multipax) {
            NonInfant adult1 = new NonInfant();
            adult1.setFirstName("John");
            adult1.setLastName("Abaco");
            adult1.setTicketImageIndex(0);
            adult1.setTypeAttribute(new CodeDescriptor("ADT"));
            group.add(adult1);

            // The infant gets no ticket image index or type attribute of its own; it is only
            // attached to the second adult.
            Infant inf = new Infant();
            inf.setFirstName("Terry");
            inf.setLastName("Tas");
            adult1.setInfant(inf);
            group.add(adult1);

            NonInfant child = new NonInfant();
            child.setFirstName("Tata");
            child.setLastName("Titi");
            child.setTicketImageIndex(1);
            child.setTypeAttribute(new CodeDescriptor("CHD"));
            group.add(child);
            childTicket = new Ticket(new Amount(10.00d, 5.00d, false), new CodeDescriptor("CHD"));
        }

        m_pnrTickets.setTravellerGroup(group);

        // The adult ticket is added before the optional child ticket, which keeps the ADT ticket
        // at position 0 and the CHD ticket at position 1, matching the indexes set on the
        // travellers.
        Ticket adultTicket = new Ticket(new Amount(10.00d, 5.00d, false), new CodeDescriptor("ADT"));
        m_pnrTickets.addTicket(adultTicket);

        if (childTicket != null)
            m_pnrTickets.addTicket(childTicket);
    }

    @Override
    public void tearDown() {
        // Only the entity is cleared here, because setUp reassigns the filler and the context
        // before every test.
        m_pnrTickets = null;
    }

    /**
     * Test the update from response
     * 
     * @throws Exception
     */
    public void testUpdateFromResponseMonoPax() throws Exception {
        setupEntity(false);
        m_fareReferenceRequestFiller.updateFromResponse(m_fareContext, m_response, m_pnrTickets);
        assertTrue(m_pnrTickets.getTravellerGroup().getTraveller(0).isTicketConfirmed());
    }

    /**
     * Test the update from response for a multiPax.
     * 
     * @throws Exception
     */
    public void testfillRequestMultiPaxGlobal() throws Exception {
        setupEntity(true);
        m_fareReferenceRequestFiller.updateFromResponse(m_fareContext, m_response, m_pnrTickets);
        assertTrue(m_pnrTickets.getTravellerGroup().getTraveller(0).isTicketConfirmed());
        assertTrue(m_pnrTickets.getTravellerGroup().getTraveller(1).isTicketConfirmed());
        assertTrue(m_pnrTickets.getTravellerGroup().getTraveller(2).isTicketConfirmed());
    }
}
