/*
 * Holds a list of corporate ids as strings, in order; the list starts empty and has no setter, so
 * an object with no ids added reports size zero.
 */
package com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply;

import java.util.ArrayList;
import java.util.List;

/**
 * Corporate ids.
 *
 * Part of the Fare_RepricePNRReply message.
 */
public class CorporateFareIdentifiersTypeI {
    private List<String> corporateIDs = new ArrayList<String>();

    /** @return the corporateIDs, a live list */
    public List<String> getCorporateIDs() { return corporateIDs; }
    /** @return the number of corporateIDs */
    public int sizeCorporateIDs() { return corporateIDs.size(); }
}
