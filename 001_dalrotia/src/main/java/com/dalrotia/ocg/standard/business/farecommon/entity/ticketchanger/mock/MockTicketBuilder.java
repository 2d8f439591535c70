package com.dalrotia.ocg.standard.business.farecommon.entity.ticketchanger.mock;

import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;

/**
 * This class is to create a MockTicketBuilder.
 * 
 */
public class MockTicketBuilder {

    /**
     * Method to create a filled Ticket.
     * 
     * @return the new Ticket
     */
    public static Ticket buildTicket() {
        Ticket ticket = new Ticket();
        // The segment list is created before adding, so the ticket holds one segment whose RBD is
        // "T".
        ticket.createTicketSegmentDatas();
        ticket.addTicketSegmentData(MockTicketSegmentDataBuilder.buildTicketSegmentData());
        return ticket;
    }
}
