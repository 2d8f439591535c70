/*
 * Pairs a passenger qualifier String with a boxed number. Neither is checked, and unboxing a null
 * refNumber into an int throws NullPointerException.
 */
package com.dalrotia.jcp.access.oneaxml.ticket.createtstfrompricing.query;

/**
 * One passenger reference: its qualifier ("PA" adult, "PI" infant) and number.
 *
 * Part of the Ticket_CreateTSTFromPricing message.
 */
public class ReferencingDetailsType {
    private String refQualifier;
    private Integer refNumber;

    /** @return the refQualifier */
    public String getRefQualifier() { return refQualifier; }
    /** @param refQualifier the refQualifier */
    public void setRefQualifier(String refQualifier) { this.refQualifier = refQualifier; }

    /** @return the refNumber */
    public Integer getRefNumber() { return refNumber; }
    /** @param refNumber the refNumber */
    public void setRefNumber(Integer refNumber) { this.refNumber = refNumber; }
}
