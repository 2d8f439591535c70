/*
 * Holds a fare reference as a type String and a boxed number. Nothing checks the type, and
 * unboxing a null uniqueReference throws NullPointerException.
 */
package com.dalrotia.jcp.access.oneaxml.ticket.createtstfrompricing.query;

/**
 * The reference of a fare: its type ("TST") and its number.
 *
 * Part of the Ticket_CreateTSTFromPricing message.
 */
public class ItemReferencesAndVersionsType {
    private String referenceType;
    private Integer uniqueReference;

    /** @return the referenceType */
    public String getReferenceType() { return referenceType; }
    /** @param referenceType the referenceType */
    public void setReferenceType(String referenceType) { this.referenceType = referenceType; }

    /** @return the uniqueReference */
    public Integer getUniqueReference() { return uniqueReference; }
    /** @param uniqueReference the uniqueReference */
    public void setUniqueReference(Integer uniqueReference) { this.uniqueReference = uniqueReference; }
}
