package com.dalrotia.ocg.standard.business.middleware.response.pricingreview;

import com.dalrotia.ocg.objectmodel.travelshopper.response.PricingReviewOutput;
import com.dalrotia.ocg.standard.business.middleware.response.pricing.PricingResponse;

/**
 * Provides operations to access output for pricing review operation.
 *
 */
public interface PricingReviewResponse extends PricingResponse {

    /**
     * Returns the PricingReviewOutput object .
     * @return PricingReviewOutput
     */
    public PricingReviewOutput getPricingReviewOutputResponse();
}
