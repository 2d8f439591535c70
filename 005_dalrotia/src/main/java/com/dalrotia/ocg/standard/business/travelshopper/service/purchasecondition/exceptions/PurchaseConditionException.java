/*
 * Base service exception for purchase-condition errors, offering constructors with and without a
 * cause.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.purchasecondition.exceptions;

import com.dalrotia.ocg.standard.business.travelshopper.service.exceptions.ServiceException;

public class PurchaseConditionException extends ServiceException {

	private static final long serialVersionUID = -2777682294596757315L;

	public PurchaseConditionException(String message)
	{
		super(message);
	}

	public PurchaseConditionException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
