package com.dalrotia.ocg.standard.business.middleware.response.pricing;

import com.dalrotia.ocg.standard.business.middleware.response.ServiceResponse;

/**
 * Response format for the Pricing business interface
 * 
 */
public interface PricingResponse extends ServiceResponse {

}
