package com.dalrotia.ocg.standard.business.middleware.response.purchasecondition;

import com.dalrotia.ocg.standard.business.middleware.response.ServiceResponse;

/**
 * Response format for the Purchase Condition business interface
 * 
 */
public interface PurchaseConditionResponse extends ServiceResponse {
}
