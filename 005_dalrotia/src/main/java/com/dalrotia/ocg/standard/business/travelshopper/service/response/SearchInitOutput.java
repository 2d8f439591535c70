/*
 * Shopper output wrapper for search initialisation, created with an empty model object and a new
 * error list.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.response;

import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.shopper.ShopperOutput;

public class SearchInitOutput extends ShopperOutput
{

	private static final long serialVersionUID = 7513890217407889937L;

	public SearchInitOutput()
	{
		super(new com.dalrotia.ocg.objectmodel.travelshopper.response.SearchInitOutput(), new ErrorList());
	}

	public com.dalrotia.ocg.objectmodel.travelshopper.response.SearchInitOutput getSearchInitOutput()
	{
		// The cast relies on getOutput returning the model object given to the constructor.
		return (com.dalrotia.ocg.objectmodel.travelshopper.response.SearchInitOutput)getOutput();
	}
}
