/*
 * Shopper output wrapper for pricing review, created with an empty model object and a new error
 * list.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.response;

import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.shopper.ShopperOutput;

public class PricingReviewOutput extends ShopperOutput
{
	private static final long serialVersionUID = -7146172217292411438L;

	public PricingReviewOutput()
	{
		super(new com.dalrotia.ocg.objectmodel.travelshopper.response.PricingReviewOutput(), new ErrorList());
	}

	public com.dalrotia.ocg.objectmodel.travelshopper.response.PricingReviewOutput getPricingReviewOutput()
	{
		// The cast relies on getOutput returning the model object given to the constructor.
		return (com.dalrotia.ocg.objectmodel.travelshopper.response.PricingReviewOutput)getOutput();
	}
}
