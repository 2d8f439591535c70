/*
 * Shopper output wrapper for an availability-providers lookup. It exposes the wrapped model object
 * through a typed getter.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.response;

import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.shopper.ShopperOutput;

public class AvailabilityProvidersLookupOutput extends ShopperOutput
{
	private static final long serialVersionUID = 5169445452863497586L;

	public AvailabilityProvidersLookupOutput()
	{
		super(new com.dalrotia.ocg.objectmodel.travelshopper.response.AvailabilityProvidersLookupOutput(), new ErrorList());
	}

	public AvailabilityProvidersLookupOutput(com.dalrotia.ocg.objectmodel.travelshopper.response.AvailabilityProvidersLookupOutput availProvidersOutput)
	{
		// This constructor always creates a new empty error list; use the two-argument form to
		// share an existing one.
		super(availProvidersOutput, new ErrorList());
	}

	public AvailabilityProvidersLookupOutput(com.dalrotia.ocg.objectmodel.travelshopper.response.AvailabilityProvidersLookupOutput availProvidersOutput, ErrorList errorList)
	{
		super(availProvidersOutput, errorList);
	}

	public com.dalrotia.ocg.objectmodel.travelshopper.response.AvailabilityProvidersLookupOutput getAvailabilityProvidersLookupOutput()
	{
		return (com.dalrotia.ocg.objectmodel.travelshopper.response.AvailabilityProvidersLookupOutput)getOutput();
	}
}
