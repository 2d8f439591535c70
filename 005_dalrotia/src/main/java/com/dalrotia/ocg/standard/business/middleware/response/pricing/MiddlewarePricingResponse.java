package com.dalrotia.ocg.standard.business.middleware.response.pricing;

import com.dalrotia.ocg.objectmodel.middleware.response.PricingOutput;

/**
 * Extension to the PricingResponse to provide a specific operation returning a {@link PricingOutput} .
 * 
 */
public interface MiddlewarePricingResponse extends PricingResponse {
    /**
     * Gets the {@link PricingOutput} from the {@link MiddlewarePricingResponse}.
     * @return {@link PricingOutput} - the output from this response
     */
    PricingOutput getPricingOutput();
}
