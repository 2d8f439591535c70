/*
 * Wraps the option entries of one fare condition; callers should use sizeSelectionDetails to bound
 * a loop over getSelectionDetail before indexing.
 */
package com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.reply;

import java.util.ArrayList;
import java.util.List;

/**
 * Selection options of a fare condition.
 *
 * Part of the Fare_DisplayFaresForCityPairReply message.
 */
public class SelectionDetails {
    /**
     * Initialised empty, so sizeSelectionDetails returns 0 rather than failing when no option was
     * read.
     */
    private List<SelectionDetailsInformation> selectionDetails = new ArrayList<SelectionDetailsInformation>();

    /** @return the options, a live list */
    public List<SelectionDetailsInformation> getSelectionDetails() { return selectionDetails; }
    /** @return the number of options */
    public int sizeSelectionDetails() { return selectionDetails.size(); }
    /** @return the selection detail at the index */
    public SelectionDetailsInformation getSelectionDetail(int index) { return selectionDetails.get(index); }
}
