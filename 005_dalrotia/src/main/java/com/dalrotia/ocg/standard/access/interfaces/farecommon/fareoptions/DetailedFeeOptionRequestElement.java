package com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions;

import java.util.List;

/**
 * Request element for fees : PricineFeeOptions
 */
public interface DetailedFeeOptionRequestElement extends FormOfPaymentFeeOptionRequestElement,
        AirlineTicketingFeeOptionRequestElement {

    /**
     * Gets the codes of specific fees that should be used in pricing. These
     * codes must be exempted in pricing.
     * 
     * @return list of string representing the codes
     */
    public List getExemptedFeesCodes();

    /**
     * Gets the codes of specific fees that should be used in pricing. These
     * codes must be included in pricing.
     * 
     * @return list of string representing the codes
     */
    public List getIncludedFeesCodes();

    /**
     * @return Returns the formOfPaymentFees.
     */
    public List getFormOfPaymentFees();
}
