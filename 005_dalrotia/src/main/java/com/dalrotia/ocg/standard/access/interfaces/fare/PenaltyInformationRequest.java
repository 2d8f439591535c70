package com.dalrotia.ocg.standard.access.interfaces.fare;

/**
 * Penalty information of a pricing request.
 */
public interface PenaltyInformationRequest extends FillableRequest {

    // Discount qualifier
    String getDiscountQualifier();

    // Penalty as entered
    String getPenalty();

    // Qualifier of the penalty type
    String getPenaltyQualifier();

    // Penalty amount converted to a number
    Float getPenaltyAmount();

}
