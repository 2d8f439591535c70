/*
 * Collects the references that choose which stored fares to reprice, kept in the order they are
 * added.
 */
package com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.query;

import java.util.ArrayList;
import java.util.List;

/**
 * The references of the fares to reprice.
 *
 * Part of the Fare_RepricePNR message.
 */
public class ReferenceInfoType {
    /**
     * Starts as an empty list that no setter replaces; items added through addReferenceDetail or
     * the returned list keep insertion order, and a bad index throws IndexOutOfBoundsException.
     */
    private List<ReferencingDetailsType> referenceDetails = new ArrayList<ReferencingDetailsType>();

    /** @return the referenceDetails, a live list */
    public List<ReferencingDetailsType> getReferenceDetails() { return referenceDetails; }
    /** @return the referenceDetail at the index */
    public ReferencingDetailsType getReferenceDetail(int index) { return referenceDetails.get(index); }
    /** @param item the referenceDetail to add */
    public void addReferenceDetail(ReferencingDetailsType item) { referenceDetails.add(item); }
}
