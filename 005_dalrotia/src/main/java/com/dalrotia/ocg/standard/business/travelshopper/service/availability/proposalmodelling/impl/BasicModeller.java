/*
 * Pass-through modeller: split returns the proposal alone in a one-element collection, and add
 * appends it to the list without searching for an existing proposal to merge with, so matching
 * proposals sit side by side.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.proposalmodelling.impl;

import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityProposalList;
import com.dalrotia.ocg.standard.business.travelshopper.framework.collections.CollectionsUtil;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.proposalmodelling.AvailabilityProposalModeller;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.proposalmodelling.AvailabilityProposalModellerFactory;

import java.util.Collection;
import java.util.List;

/**
 * Basic merging: append proposals. No pricing or merging handled.
 * 
 */
public class BasicModeller implements AvailabilityProposalModeller
{
    /**
     * Stateless factory whose create returns a new BasicModeller on each call.
     */
    public static class Factory implements AvailabilityProposalModellerFactory
    {
        private static final long serialVersionUID = -2624957155340662447L;

        public AvailabilityProposalModeller create()
        {
            return new BasicModeller();
        }
    }

    private static final long serialVersionUID = 8197057259204686005L;

    /**
     * Both context setters are empty because neither split nor add reads any context.
     */
    public void setSplittingContext(List elementGroups)
    {
        // no op
    }

    public Collection split(AvailabilityProposal proposal)
    {
        return CollectionsUtil.singleElement(proposal);
    }

    public void setAddingContext(List elementGroups)
    {
        // no op
    }

    /**
     * Throws nothing and never alters proposals already in the list.
     */
    public void add(AvailabilityProposalList proposalList, AvailabilityProposal proposal)
    {
        proposalList.addProposal(proposal);
    }
}
