/*
 * Holds the passenger references of one fare, in the order they were added.
 */
package com.dalrotia.jcp.access.oneaxml.ticket.createtstfrompricing.query;

import java.util.ArrayList;
import java.util.List;

/**
 * Passenger references.
 *
 * Part of the Ticket_CreateTSTFromPricing message.
 */
public class ReferenceInformationType {
    /**
     * There is no setter and the list is created here, so it is never replaced and never null.
     * getRefDetail(i) throws IndexOutOfBoundsException unless 0 <= i < getRefDetails().size().
     */
    private List<ReferencingDetailsType> refDetails = new ArrayList<ReferencingDetailsType>();

    /** @return the refDetails, a live list */
    public List<ReferencingDetailsType> getRefDetails() { return refDetails; }
    /** @return the refDetail at the index */
    public ReferencingDetailsType getRefDetail(int index) { return refDetails.get(index); }
    /** @param item the refDetail to add */
    public void addRefDetail(ReferencingDetailsType item) { refDetails.add(item); }
}
