package com.dalrotia.ocg.standard.business.farecommon.entity.ticketchanger.mock;

import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;

/**
 * This class is to create a MockPnrTicketsBuilder.
 * 
 */
public class MockPnrTicketsBuilder {

    /**
     * method to create a filled PnrTickets.
     * 
     * @return the new PnrTickets
     */
    public static PnrTickets buildPnrTickets() {
        PnrTickets pnrTickets = new PnrTickets();
        Ticket ticket = MockTicketBuilder.buildTicket();
        // The ticket list is created before addTicket is called. The result carries the one ticket
        // from MockTicketBuilder.
        pnrTickets.createListTickets();
        pnrTickets.addTicket(ticket);
        return pnrTickets;
    }
}
