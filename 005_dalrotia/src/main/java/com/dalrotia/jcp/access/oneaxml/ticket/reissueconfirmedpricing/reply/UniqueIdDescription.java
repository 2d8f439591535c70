/*
 * Carries the sequence number of a record as an Integer, so that an absent number stays null
 * instead of becoming zero.
 */
package com.dalrotia.jcp.access.oneaxml.ticket.reissueconfirmedpricing.reply;

/**
 * Sequence number of a record.
 *
 * Part of the Ticket_ReissueConfirmedPricing message.
 */
public class UniqueIdDescription {
    private Integer IDSequenceNumber;

    /** @return the sequence number */
    public Integer getIDSequenceNumber() { return IDSequenceNumber; }
    /** @param IDSequenceNumber the sequence number */
    public void setIDSequenceNumber(Integer IDSequenceNumber) { this.IDSequenceNumber = IDSequenceNumber; }
}
