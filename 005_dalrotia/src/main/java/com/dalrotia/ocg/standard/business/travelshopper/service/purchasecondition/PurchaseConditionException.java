/*
 * Travel shopper exception for purchase-condition failures, carrying either a message alone or a
 * message with an underlying cause.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.purchasecondition;

import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperException;

public class PurchaseConditionException extends TravelShopperException
{
	public PurchaseConditionException(String message)
	{
		super(message);
	}

	
	public PurchaseConditionException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
