/*
 * Identifies a pricing record in the reissue reply by a record type string, an integer unique
 * reference and a further description object.
 */
package com.dalrotia.jcp.access.oneaxml.ticket.reissueconfirmedpricing.reply;

/**
 * Reference of a pricing record: its type (TST, TSM or MCO), its unique reference and its sequence number.
 *
 * Part of the Ticket_ReissueConfirmedPricing message.
 */
public class ItemReferencesAndVersions {
    /**
     * Holds the record type code rather than an identifier; the numeric identity is kept in
     * uniqueReference.
     */
    private String reference;
    /**
     * Boxed, so it is null when absent, and unboxing that null throws NullPointerException.
     */
    private Integer uniqueReference;
    /**
     * The field name starts with capitals, so its accessors are getIDDescription and
     * setIDDescription.
     */
    private UniqueIdDescription IDDescription;

    /** @return the record type */
    public String getReference() { return reference; }
    /** @param reference the record type */
    public void setReference(String reference) { this.reference = reference; }

    /** @return the unique reference */
    public Integer getUniqueReference() { return uniqueReference; }
    /** @param uniqueReference the unique reference */
    public void setUniqueReference(Integer uniqueReference) { this.uniqueReference = uniqueReference; }

    /** @return the sequence number */
    public UniqueIdDescription getIDDescription() { return IDDescription; }
    /** @param IDDescription the sequence number */
    public void setIDDescription(UniqueIdDescription IDDescription) { this.IDDescription = IDDescription; }
}
