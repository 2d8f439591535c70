package com.dalrotia.ocg.standard.business.travelshopper.service.pricingreview;

import com.dalrotia.ocg.standard.business.middleware.response.pricing.MiddlewarePricingResponse;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.PricingReviewOutput;

/**
 * Interface for receiving connector responses and for filling global pricing review queries response
 * 
 * 
 */
public abstract class Collector {

	/**
	 * Append response results.
	 * 
	 * @param connectorResponse common format response
	 * @param connectorID connector identifier
	 * @throws CollectorException CollectorException
	 */
	public abstract void appendResults(MiddlewarePricingResponse connectorResponse, String connectorID) throws CollectorException;

	/**
	 * Fill global output response element
	 * 
	 * @param response global output element
	 */
	public abstract void fillPricingReviewOutput(PricingReviewOutput response);

}
