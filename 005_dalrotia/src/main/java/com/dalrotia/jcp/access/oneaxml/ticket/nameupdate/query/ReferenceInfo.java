/*
 * Collects the passenger and segment references of the name update query in the order they are
 * appended. Lookups by index go straight to the list, so an index outside zero to size minus one
 * throws IndexOutOfBoundsException.
 */
package com.dalrotia.jcp.access.oneaxml.ticket.nameupdate.query;

import java.util.ArrayList;
import java.util.List;

/**
 * Passenger and segment references.
 *
 * Part of the Ticket_AutomaticNameUpdate message.
 */
public class ReferenceInfo {
    /**
     * Shared with callers through the getter. The setter stores the given list without copying it,
     * so any list obtained earlier is detached.
     */
    private List<ReferencingDetails> referenceDetails = new ArrayList<ReferencingDetails>();

    /** @return the references, a live list */
    public List<ReferencingDetails> getReferenceDetails() { return referenceDetails; }
    /** @param referenceDetails the references */
    public void setReferenceDetails(List<ReferencingDetails> referenceDetails) { this.referenceDetails = referenceDetails; }
    /** @return the reference at the index */
    public ReferencingDetails getReferenceDetail(int index) { return referenceDetails.get(index); }
    /** @param item the reference to append */
    public void addReferenceDetail(ReferencingDetails item) { referenceDetails.add(item); }
    /** @return the number of references */
    public int sizeReferenceDetails() { return referenceDetails.size(); }
}
