/*
 * Wraps one TicketNumberDetails, adding a nesting level between a ticket entry and its number and
 * type; the details start null.
 */
package com.dalrotia.jcp.access.oneaxml.ticket.automaticupdate.v12.reply;

/**
 * A ticket.
 *
 * Part of the Ticket_AutomaticUpdate message.
 */
public class TicketNumber {
    private TicketNumberDetails documentDetails;

    /** @return the ticket details */
    public TicketNumberDetails getDocumentDetails() { return documentDetails; }
    /** @param documentDetails the ticket details */
    public void setDocumentDetails(TicketNumberDetails documentDetails) { this.documentDetails = documentDetails; }
}
