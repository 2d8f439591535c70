/*
 * Holds one item number as an unchecked String, so a value such as "007" keeps its leading zeros.
 */
package com.dalrotia.jcp.access.oneaxml.ticket.automaticupdate.v12.query;

/**
 * Identification of an item: its number.
 *
 * Part of the Ticket_AutomaticUpdate message.
 */
public class ItemNumberIdentification {
    private String number;

    /** @return the item number */
    public String getNumber() { return number; }
    /** @param number the item number */
    public void setNumber(String number) { this.number = number; }
}
