/*
 * Contract for gathering connector purchase-condition responses and then writing them into a
 * service-level output.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.purchasecondition;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.middleware.response.purchasecondition.MiddlewarePurchaseConditionResponse;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperException;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.PurchaseConditionOutput;

public abstract class Collector 
{
	/**
	 * Called once per connector response; failures are reported as CollectorException.
	 */
	public abstract void appendResults(MiddlewarePurchaseConditionResponse connectorResponse) throws CollectorException;
	/**
	 * Called after all responses are appended, with the site context of the request.
	 */
	public abstract void fillPurchaseConditionOutput(PurchaseConditionOutput response, SiteContext siteContext) 
		throws TravelShopperException;
}
