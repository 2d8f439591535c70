/*
 * Identifies a pricing record in the name update reply by a single unique reference.
 */
package com.dalrotia.jcp.access.oneaxml.ticket.nameupdate.reply;

/**
 * Reference of a pricing record.
 *
 * Part of the Ticket_AutomaticNameUpdate message.
 */
public class ItemReferencesAndVersions {
    /**
     * A boxed Integer, so an absent reference stays null, and unboxing that null to int throws
     * NullPointerException.
     */
    private Integer uniqueReference;

    /** @return the unique reference */
    public Integer getUniqueReference() { return uniqueReference; }
    /** @param uniqueReference the unique reference */
    public void setUniqueReference(Integer uniqueReference) { this.uniqueReference = uniqueReference; }
}
