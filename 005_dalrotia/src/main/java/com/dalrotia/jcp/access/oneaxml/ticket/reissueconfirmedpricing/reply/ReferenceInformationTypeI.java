/*
 * Collects references for one pricing record of the reissue reply. TstInformation uses this same
 * type for both its passenger and its segment references.
 */
package com.dalrotia.jcp.access.oneaxml.ticket.reissueconfirmedpricing.reply;

import java.util.ArrayList;
import java.util.List;

/**
 * Passenger or segment references.
 *
 * Part of the Ticket_ReissueConfirmedPricing message.
 */
public class ReferenceInformationTypeI {
    /**
     * Empty at first and shared live through the getter; getRefDetail with an index outside zero
     * to size minus one throws IndexOutOfBoundsException.
     */
    private List<ReferencingDetailsTypeI> refDetails = new ArrayList<ReferencingDetailsTypeI>();

    /** @return the references, a live list */
    public List<ReferencingDetailsTypeI> getRefDetails() { return refDetails; }
    /** @param refDetails the references */
    public void setRefDetails(List<ReferencingDetailsTypeI> refDetails) { this.refDetails = refDetails; }
    /** @return the reference at the index */
    public ReferencingDetailsTypeI getRefDetail(int index) { return refDetails.get(index); }
    /** @param item the reference to append */
    public void addRefDetail(ReferencingDetailsTypeI item) { refDetails.add(item); }
    /** @return the number of references */
    public int sizeRefDetails() { return refDetails.size(); }
}
