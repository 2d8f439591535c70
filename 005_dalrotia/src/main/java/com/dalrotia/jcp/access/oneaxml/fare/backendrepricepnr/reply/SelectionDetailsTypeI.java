/*
 * Wraps one selection option; FeeBreakdown holds it as the fee selection.
 */
package com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply;

/**
 * The selection of a fee.
 *
 * Part of the Fare_RepricePNRReply message.
 */
public class SelectionDetailsTypeI {
    /**
     * Nothing here sets this field, so check it for null before reading the option code.
     */
    private SelectionDetailsInformationTypeI selectionDetails;

    /** @return the selectionDetails */
    public SelectionDetailsInformationTypeI getSelectionDetails() { return selectionDetails; }
}
