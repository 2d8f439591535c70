/*
 * Gives access to the RetrieveAvailabilityProposalsOutput object built for a response that
 * retrieves availability proposals.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.response;

import com.dalrotia.ocg.objectmodel.travelshopper.response.RetrieveAvailabilityProposalsOutput;

public interface IRetrieveAvailabilityProposalsOutput
{

	public RetrieveAvailabilityProposalsOutput getRetrieveAvailabilityProposalsOutput();
}
