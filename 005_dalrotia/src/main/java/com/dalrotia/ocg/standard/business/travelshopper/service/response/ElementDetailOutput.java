/*
 * Shopper output wrapper for element details, created with an empty model object and a new error
 * list.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.response;

import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.shopper.ShopperOutput;

public class ElementDetailOutput extends ShopperOutput
{
	private static final long serialVersionUID = 1188370617184645882L;

	public ElementDetailOutput()
	{
		super(new com.dalrotia.ocg.objectmodel.travelshopper.response.ElementDetailOutput(), new ErrorList());
	}

	public com.dalrotia.ocg.objectmodel.travelshopper.response.ElementDetailOutput getElementDetailOutput()
	{
		// The cast relies on getOutput returning the model object given to the constructor.
		return (com.dalrotia.ocg.objectmodel.travelshopper.response.ElementDetailOutput)getOutput();
	}
}
