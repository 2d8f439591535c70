/*
 * Shopper output wrapper for retrieving availability proposals. It pairs an empty model object
 * with a new error list and also implements IRetrieveAvailabilityProposalsOutput.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.response;

import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.shopper.ShopperOutput;

public class RetrieveAvailabilityProposalsOutput extends ShopperOutput implements IRetrieveAvailabilityProposalsOutput
{
	private static final long serialVersionUID = 2135907572697014524L;

	public RetrieveAvailabilityProposalsOutput()
	{
		super(new com.dalrotia.ocg.objectmodel.travelshopper.response.RetrieveAvailabilityProposalsOutput(), new ErrorList());
	}

	public com.dalrotia.ocg.objectmodel.travelshopper.response.RetrieveAvailabilityProposalsOutput getRetrieveAvailabilityProposalsOutput()
	{
		// The cast relies on getOutput returning the model object given to the constructor.
		return (com.dalrotia.ocg.objectmodel.travelshopper.response.RetrieveAvailabilityProposalsOutput)getOutput();
	}
}
