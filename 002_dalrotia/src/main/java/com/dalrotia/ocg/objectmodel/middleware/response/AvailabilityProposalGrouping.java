package com.dalrotia.ocg.objectmodel.middleware.response;

import com.dalrotia.ocg.objectmodel.Entity;

/**
 * interface AvailabilityProposalGrouping This interface defines a grouping of availability proposals.
 */
public interface AvailabilityProposalGrouping
  extends Entity
{

}
