/*
 * Pairs a qualifier string with an integer reference number for one passenger or segment
 * reference.
 */
package com.dalrotia.jcp.access.oneaxml.ticket.reissueconfirmedpricing.reply;

/**
 * A passenger or segment reference.
 *
 * Part of the Ticket_ReissueConfirmedPricing message.
 */
public class ReferencingDetailsTypeI {
    private String refQualifier;
    /**
     * A boxed Integer that is null when unset. For example, a stored 3 unboxes to 3, but a null
     * value throws NullPointerException on unboxing.
     */
    private Integer refNumber;

    /** @return the reference qualifier */
    public String getRefQualifier() { return refQualifier; }
    /** @param refQualifier the reference qualifier */
    public void setRefQualifier(String refQualifier) { this.refQualifier = refQualifier; }

    /** @return the reference number */
    public Integer getRefNumber() { return refNumber; }
    /** @param refNumber the reference number */
    public void setRefNumber(Integer refNumber) { this.refNumber = refNumber; }
}
