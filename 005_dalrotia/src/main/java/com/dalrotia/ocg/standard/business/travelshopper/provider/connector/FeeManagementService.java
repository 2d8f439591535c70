package com.dalrotia.ocg.standard.business.travelshopper.provider.connector;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingOutput;
import com.dalrotia.ocg.standard.business.middleware.response.pricing.MiddlewarePricingResponse;

/** defines the interface of any connector in charge of provider fees calculation */
public interface FeeManagementService extends Connector
{
    /**
     * 
     * @param input - the pricing output to apply the fees for
     * @param context - the site context to use
     * @return
     *  the pricing response with the fees amount entered.
     * @throws Exception
     *  any error detected
     */
    public MiddlewarePricingResponse processFeeManagement( PricingOutput input, SiteContext context ) throws Exception;
}
