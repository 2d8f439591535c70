/*
 * Carries the query options as an ordered list of entries. Entries are appended with
 * addSelectionDetail and read back by position with getSelectionDetail, which follows List.get.
 */
package com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query;

import java.util.ArrayList;
import java.util.List;

/**
 * Options of the query (MC miles and cash).
 *
 * Part of the Fare_QuoteItinerary message.
 */
public class SelectionDetails {
    /**
     * Starts empty, so getSelectionDetail(0) throws IndexOutOfBoundsException until a detail has
     * been added.
     */
    private List<SelectionDetailsInformationType209575C> selectionDetails = new ArrayList<SelectionDetailsInformationType209575C>();

    /** @return the selection detail at the index */
    public SelectionDetailsInformationType209575C getSelectionDetail(int index) { return selectionDetails.get(index); }
    /** @param item the selection detail to append */
    public void addSelectionDetail(SelectionDetailsInformationType209575C item) { selectionDetails.add(item); }
}
