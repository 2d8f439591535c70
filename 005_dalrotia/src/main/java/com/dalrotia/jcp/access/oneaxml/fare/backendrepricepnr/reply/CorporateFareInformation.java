/*
 * Collects the corporate identifier groups of a fare; each group holds its own list of ids, so
 * reading every id means walking this list and then each group's list.
 */
package com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply;

import java.util.ArrayList;
import java.util.List;

/**
 * The corporate identifiers of a fare.
 *
 * Part of the Fare_RepricePNRReply message.
 */
public class CorporateFareInformation {
    /**
     * Starts empty with no setter to replace it; getCorporateFareIdentifier with an index outside
     * 0 to size minus one throws IndexOutOfBoundsException.
     */
    private List<CorporateFareIdentifiersTypeI> corporateFareIdentifiers = new ArrayList<CorporateFareIdentifiersTypeI>();

    /** @return the corporateFareIdentifiers, a live list */
    public List<CorporateFareIdentifiersTypeI> getCorporateFareIdentifiers() { return corporateFareIdentifiers; }
    /** @return the corporateFareIdentifier at the index */
    public CorporateFareIdentifiersTypeI getCorporateFareIdentifier(int index) { return corporateFareIdentifiers.get(index); }
    /** @return the number of corporateFareIdentifiers */
    public int sizeCorporateFareIdentifiers() { return corporateFareIdentifiers.size(); }
}
