/*
 * Holds a ticket's number and document type as two independent strings. Neither is validated, and
 * either stays null if its setter is never called.
 */
package com.dalrotia.jcp.access.oneaxml.ticket.nameupdate.query;

/**
 * Number and type of a ticket.
 *
 * Part of the Ticket_AutomaticNameUpdate message.
 */
public class TicketNumberDetails {
    private String number;
    private String type;

    /** @return the ticket number */
    public String getNumber() { return number; }
    /** @param number the ticket number */
    public void setNumber(String number) { this.number = number; }

    /** @return the document type */
    public String getType() { return type; }
    /** @param type the document type */
    public void setType(String type) { this.type = type; }
}
