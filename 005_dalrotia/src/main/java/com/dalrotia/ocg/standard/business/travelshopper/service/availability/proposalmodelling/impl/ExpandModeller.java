/*
 * Modeller whose split hands back the collection that AvailabilityProposalHelper.expand builds
 * from the proposal, and whose add appends each piece to the list unchanged, with no merging of
 * matching proposals. Both context setters do nothing, so callers may skip them or call them in
 * any order. Instances come from the nested Factory, one per use.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.proposalmodelling.impl;

import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposal;
import com.dalrotia.ocg.objectmodel.helper.common.journey.availability.AvailabilityProposalHelper;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityProposalList;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.proposalmodelling.AvailabilityProposalModeller;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.proposalmodelling.AvailabilityProposalModellerFactory;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.proposalmodelling.exceptions.AvailabilityProposalModellingException;

import java.util.Collection;
import java.util.List;

/**
 * A trivial modeller that simply "expands" combination restriction.
 * 
 * 
 */
public class ExpandModeller implements AvailabilityProposalModeller
{

    /**
     * Stateless factory: each create call builds a separate ExpandModeller, so no state is shared
     * between users.
     */
    public static class Factory implements AvailabilityProposalModellerFactory
    {
        /**
         * @see com.dalrotia.ocg.standard.business.travelshopper.service.availability.proposalmodelling.AvailabilityProposalModellerFactory#create()
         */
        @Override
        public AvailabilityProposalModeller create()
        {
            return new ExpandModeller();
        }
    }

    /**
     * @see com.dalrotia.ocg.standard.business.travelshopper.service.availability.proposalmodelling.AvailabilityProposalSplitter#split(com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposal)
     */
    @Override
    public Collection split(AvailabilityProposal proposal) throws AvailabilityProposalModellingException
    {
        // No type check is made here; any AvailabilityProposalModellingException raised by the
        // helper reaches the caller unchanged.
        return AvailabilityProposalHelper.expand(proposal);
    }

    /**
     * @see com.dalrotia.ocg.standard.business.travelshopper.service.availability.proposalmodelling.AvailabilityProposalMerger#add(com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityProposalList,
     *      com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposal)
     */
    @Override
    public void add(AvailabilityProposalList proposalList, AvailabilityProposal proposal)
            throws AvailabilityProposalModellingException
    {
        // No lookup for an equal proposal is done, so pieces with identical ids or pricings remain
        // separate entries in the list.
        proposalList.addProposal(proposal);
    }

    /**
     * @see com.dalrotia.ocg.standard.business.travelshopper.service.availability.proposalmodelling.AvailabilityProposalSplitter#setSplittingContext(java.util.List)
     */
    @Override
    public void setSplittingContext(List elementGroups)
    {
        // no-op

    }

    /**
     * @see com.dalrotia.ocg.standard.business.travelshopper.service.availability.proposalmodelling.AvailabilityProposalMerger#setAddingContext(java.util.List)
     */
    @Override
    public void setAddingContext(List elementGroups)
    {
        // no-op

    }

}
