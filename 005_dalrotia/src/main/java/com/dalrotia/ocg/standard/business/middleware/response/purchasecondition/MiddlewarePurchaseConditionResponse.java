package com.dalrotia.ocg.standard.business.middleware.response.purchasecondition;

import com.dalrotia.ocg.objectmodel.middleware.response.purchasecondition.PurchaseConditionOutput;

/**
 * Extension to the PurchaseConditionResponse to provide a specific operation returning a
 * {@link PurchaseConditionOutput}
 *
 */
public interface MiddlewarePurchaseConditionResponse extends PurchaseConditionResponse {
    /**
     * Returns the PurchaseConditionsOutput object.
     * @return PurchaseConditionOutput
     */
    public PurchaseConditionOutput getPurchaseConditionsOutput();
}
