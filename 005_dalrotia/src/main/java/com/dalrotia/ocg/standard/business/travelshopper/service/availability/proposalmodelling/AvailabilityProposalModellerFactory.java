package com.dalrotia.ocg.standard.business.travelshopper.service.availability.proposalmodelling;

import java.io.Serializable;

/**
 * Implementors of this class must be able to create a wished AvailabilityProposalModeller, but the AvailabilityProposalModeller is likely
 * to be stateful, so it is safer to create a new one each time.
 * 
 */
public interface AvailabilityProposalModellerFactory extends Serializable
{
    /**
     * 
     * @return an instance of AvailabilityProposalModeller.
     */
    AvailabilityProposalModeller create();
}
