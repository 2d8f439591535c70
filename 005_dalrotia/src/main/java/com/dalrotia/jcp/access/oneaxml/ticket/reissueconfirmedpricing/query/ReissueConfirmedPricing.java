/*
 * Builds the reissue confirmed pricing query as a list of tickets. Each ticket is named through a
 * wrapper that in turn holds its number and document type. Callers fill the query by appending
 * TicketInfo entries with their ticket set; an entry left unset keeps a null ticket.
 */
package com.dalrotia.jcp.access.oneaxml.ticket.reissueconfirmedpricing.query;

import java.util.ArrayList;
import java.util.List;

/**
 * Ticket_ReissueConfirmedPricing query: asks the reservation system for the pricing records of reissued tickets.
 *
 * The root of the Ticket_ReissueConfirmedPricing message, bound by its JiBX binding; each field maps to the element of its name (a list: to the repeated element of the singular name).
 */
public class ReissueConfirmedPricing {
    /**
     * Starts empty. After two tickets are appended, sizeTicketInfos is 2 and the tickets sit at
     * index 0 and 1 in the order they were appended.
     */
    private List<TicketInfo> ticketInfos = new ArrayList<TicketInfo>();

    /** @return the tickets, a live list */
    public List<TicketInfo> getTicketInfos() { return ticketInfos; }
    /** @param ticketInfos the tickets */
    public void setTicketInfos(List<TicketInfo> ticketInfos) { this.ticketInfos = ticketInfos; }
    /** @return the ticket at the index */
    public TicketInfo getTicketInfo(int index) { return ticketInfos.get(index); }
    /** @param item the ticket to append */
    public void addTicketInfo(TicketInfo item) { ticketInfos.add(item); }
    /** @return the number of tickets */
    public int sizeTicketInfos() { return ticketInfos.size(); }

    /**
     * A ticket to reissue.
     */
    public static class TicketInfo {
        /**
         * Holds the ticket through its wrapper type, so the number is read as
         * getPaperticketDetailsFirstCoupon, then getDocumentDetails, then getNumber.
         */
        private TicketNumberTypeI paperticketDetailsFirstCoupon;

        /** @return the ticket */
        public TicketNumberTypeI getPaperticketDetailsFirstCoupon() { return paperticketDetailsFirstCoupon; }
        /** @param paperticketDetailsFirstCoupon the ticket */
        public void setPaperticketDetailsFirstCoupon(TicketNumberTypeI paperticketDetailsFirstCoupon) { this.paperticketDetailsFirstCoupon = paperticketDetailsFirstCoupon; }
    }
}
