/*
 * Facade contract that turns a RetrieveAvailabilityProposalsInput into an
 * IRetrieveAvailabilityProposalsOutput in one call, declaring only ServiceLocatorException as a
 * checked failure.
 */
package com.dalrotia.ocg.standard.business.travelshopper.facade;

import com.dalrotia.ocg.framework.servicelocator.ServiceLocatorException;
import com.dalrotia.ocg.objectmodel.travelshopper.request.RetrieveAvailabilityProposalsInput;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.IRetrieveAvailabilityProposalsOutput;

public interface IRetrieveAvailabilityProposalsFacade
{
  public IRetrieveAvailabilityProposalsOutput processRetrieveAvailabilityProposalsOutput(RetrieveAvailabilityProposalsInput params) throws ServiceLocatorException;
}
