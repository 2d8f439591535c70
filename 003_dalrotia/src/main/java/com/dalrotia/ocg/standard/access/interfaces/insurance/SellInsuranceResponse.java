package com.dalrotia.ocg.standard.access.interfaces.insurance;

import com.dalrotia.ocg.standard.access.interfaces.insurance.data.PricingInformationData;

/**
 * Data accessing object for receiving a response from a
 * sell insurance service.
 *
 */
public interface SellInsuranceResponse extends InsuranceResponse {

    /**
     * Returns the list of pricing information.
     * @return the list of pricing information.
     */
    public PricingInformationData[] getListPricingInformation();
    
}
