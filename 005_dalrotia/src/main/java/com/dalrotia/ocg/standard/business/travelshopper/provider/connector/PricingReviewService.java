package com.dalrotia.ocg.standard.business.travelshopper.provider.connector;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.PricingInput;
import com.dalrotia.ocg.standard.business.middleware.response.pricing.MiddlewarePricingResponse;

/** Exposes the service methods offered by repricing */
public interface PricingReviewService extends Connector
{
    /**
     * 
     * @param input the input
     * @param context site context
     * @return
     *   the pricing output
     * @throws Exception
     *   if any error
     */
    public MiddlewarePricingResponse processPricingReview( PricingInput input, SiteContext context ) throws Exception;
}
