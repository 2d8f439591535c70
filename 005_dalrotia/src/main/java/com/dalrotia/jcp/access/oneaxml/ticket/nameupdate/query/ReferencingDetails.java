/*
 * Pairs a reference qualifier with its value, both held as plain strings with no check on their
 * content.
 */
package com.dalrotia.jcp.access.oneaxml.ticket.nameupdate.query;

/**
 * A reference: its qualifier (PA passenger, PI infant, S segment) and its value.
 *
 * Part of the Ticket_AutomaticNameUpdate message.
 */
public class ReferencingDetails {
    /**
     * Null until set; the getter returns whatever was stored, null included.
     */
    private String type;
    private String value;

    /** @return the reference qualifier */
    public String getType() { return type; }
    /** @param type the reference qualifier */
    public void setType(String type) { this.type = type; }

    /** @return the reference value */
    public String getValue() { return value; }
    /** @param value the reference value */
    public void setValue(String value) { this.value = value; }
}
