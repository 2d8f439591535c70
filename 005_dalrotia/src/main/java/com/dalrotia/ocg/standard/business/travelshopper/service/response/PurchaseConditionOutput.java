/*
 * Shopper output wrapper that PurchaseConditionProcess fills with errors, the echoed ticket and
 * the collector's results.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.response;

import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.shopper.ShopperOutput;

public class PurchaseConditionOutput extends ShopperOutput {

	private static final long serialVersionUID = -7146172217292411438L;

	public PurchaseConditionOutput()
	{
		super(new com.dalrotia.ocg.objectmodel.travelshopper.response.PurchaseConditionOutput(), new ErrorList());
	}

	public com.dalrotia.ocg.objectmodel.travelshopper.response.PurchaseConditionOutput getPurchaseConditionOutput()
	{
		// The cast relies on getOutput returning the model object given to the constructor.
		return (com.dalrotia.ocg.objectmodel.travelshopper.response.PurchaseConditionOutput)getOutput();
	}
}
