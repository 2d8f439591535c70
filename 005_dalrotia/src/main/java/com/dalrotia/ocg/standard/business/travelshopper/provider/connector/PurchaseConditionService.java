package com.dalrotia.ocg.standard.business.travelshopper.provider.connector;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.purchasecondition.PurchaseConditionInput;
import com.dalrotia.ocg.standard.business.middleware.response.purchasecondition.MiddlewarePurchaseConditionResponse;

/** Exposes the service methods offered by the purchase conditions only for middlewares supporting it */
public interface PurchaseConditionService extends Connector
{
    /**
     * 
     * @param input input
     * @param context site context
     * @return
     *   the purchase conditions
     * @throws Exception
     *   if any error
     */
    public MiddlewarePurchaseConditionResponse processPurchaseCondition( PurchaseConditionInput input, SiteContext context ) throws Exception;
}
