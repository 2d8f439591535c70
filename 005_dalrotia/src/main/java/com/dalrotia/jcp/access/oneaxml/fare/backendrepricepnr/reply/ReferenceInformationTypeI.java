/*
 * Holds a list of references, each pairing a qualifier with a number; it is used for both
 * passengers and segments.
 */
package com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply;

import java.util.ArrayList;
import java.util.List;

/**
 * References to passengers or segments.
 *
 * Part of the Fare_RepricePNRReply message.
 */
public class ReferenceInformationTypeI {
    /**
     * Starts empty and has no setter, so it is never null. Entries may mix qualifiers, so filter
     * them by refQualifier.
     */
    private List<ReferencingDetailsTypeI> refDetails = new ArrayList<ReferencingDetailsTypeI>();

    /** @return the refDetails, a live list */
    public List<ReferencingDetailsTypeI> getRefDetails() { return refDetails; }
    /** @return the refDetail at the index */
    public ReferencingDetailsTypeI getRefDetail(int index) { return refDetails.get(index); }
}
