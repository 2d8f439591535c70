/*
 * Wraps a single selection option object, set through the only method.
 */
package com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.query;

/**
 * Selection of the carriers.
 *
 * Part of the Fare_DisplayFaresForCityPair message.
 */
public class SelectionDetailsTypeI {
    /**
     * Holds exactly one option, and it stays null until setSelectionDetails runs.
     */
    private SelectionDetailsInformationTypeI selectionDetails;

    /** @param selectionDetails the selection details */
    public void setSelectionDetails(SelectionDetailsInformationTypeI selectionDetails) { this.selectionDetails = selectionDetails; }
}
