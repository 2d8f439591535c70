/*
 * Wraps a single fee-type or fee-processing entry. The wrapped object is kept by reference, so
 * changes made after setCarrierFeeDetails show through getCarrierFeeDetails.
 */
package com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query;

/**
 * Fee type or fee processing.
 *
 * Part of the Fare_QuoteItinerary message.
 */
public class SelectionDetailsType66936S {
    /**
     * Null until setCarrierFeeDetails is called.
     */
    private SelectionDetailsInformationType104784C carrierFeeDetails;

    /** @return the details */
    public SelectionDetailsInformationType104784C getCarrierFeeDetails() { return carrierFeeDetails; }
    /** @param carrierFeeDetails the details */
    public void setCarrierFeeDetails(SelectionDetailsInformationType104784C carrierFeeDetails) { this.carrierFeeDetails = carrierFeeDetails; }
}
