/*
 * Wraps one TicketNumberDetailsTypeI as its documentDetails; the getter returns the held
 * reference, which is null until setDocumentDetails is called.
 */
package com.dalrotia.jcp.access.oneaxml.ticket.reissueconfirmedpricing.reply;

/**
 * A ticket.
 *
 * Part of the Ticket_ReissueConfirmedPricing message.
 */
public class TicketNumberTypeI {
    private TicketNumberDetailsTypeI documentDetails;

    /** @return the ticket details */
    public TicketNumberDetailsTypeI getDocumentDetails() { return documentDetails; }
    /** @param documentDetails the ticket details */
    public void setDocumentDetails(TicketNumberDetailsTypeI documentDetails) { this.documentDetails = documentDetails; }
}
