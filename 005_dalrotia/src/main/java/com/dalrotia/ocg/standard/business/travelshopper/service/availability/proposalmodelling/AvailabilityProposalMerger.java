package com.dalrotia.ocg.standard.business.travelshopper.service.availability.proposalmodelling;

import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityProposalList;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.proposalmodelling.exceptions.AvailabilityProposalModellingException;

import java.io.Serializable;
import java.util.List;

/**
 * Used in the merging of an availability proposal with already existing ones, for one specific type of proposals. Should
 * be atomic : do not modify proposalList for an exception might be thrown after partly modifying it.
 */
public interface AvailabilityProposalMerger extends Serializable
{

    /**
     * Optional. Sets the context for a merging.
     * 
     * @param elementGroups
     *            The elementGroups by which the proposal is fed.
     */
    void setAddingContext(List elementGroups);

    /**
     * @param proposalList
     *            the list containing all the availability proposals already computed.
     * @param proposal
     *            the availability proposal that needs to be merged with already existing ones.
     * @throws AvailabilityProposalModellingException
     *             if the proposal cannot be merged, for instance if it does not match the expected proposal type.
     **/
    void add(AvailabilityProposalList proposalList, AvailabilityProposal proposal)
            throws AvailabilityProposalModellingException;

}
