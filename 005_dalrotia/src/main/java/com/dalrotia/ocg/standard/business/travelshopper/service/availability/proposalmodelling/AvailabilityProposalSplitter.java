package com.dalrotia.ocg.standard.business.travelshopper.service.availability.proposalmodelling;

import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposal;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.proposalmodelling.exceptions.AvailabilityProposalModellingException;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

/**
 * Used in the computing of availability proposals: a proposal is split into pieces, and the merging of proposals is
 * done after the gathering of all the pieces.
 */
public interface AvailabilityProposalSplitter extends Serializable
{
    /**
     * Optional. Sets the context for a splitting.
     * 
     * @param elementGroups
     *            The elementGroups by which the proposal is fed.
     */
    void setSplittingContext(List elementGroups);

    /**
     * @param proposal
     *            the availability proposal to be splitted into pieces.
     * @return a collection of the available proposal.
     * @throws AvailabilityProposalModellingException
     *             if the availability proposal cannot be split.
     **/
    Collection split(AvailabilityProposal proposal) throws AvailabilityProposalModellingException;
}
