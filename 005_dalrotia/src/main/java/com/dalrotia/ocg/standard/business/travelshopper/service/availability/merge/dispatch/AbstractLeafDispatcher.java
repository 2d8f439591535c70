/*
 * Forms the bottom level of a dispatcher chain, storing proposals into AvailabilityProposalList
 * containers kept per family name and handing each one to the merger. init can seed a family with
 * existing lists before dispatch adds to it; getGroupsBuilt then returns that family's lists.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.merge.dispatch;

import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityProposalList;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.merge.dispatch.exceptions.DispatchException;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.proposalmodelling.AvailabilityProposalMerger;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.proposalmodelling.exceptions.AvailabilityProposalModellingException;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractLeafDispatcher extends AbstractDispatcher {

    private AvailabilityProposalMerger m_merger;

    public AbstractLeafDispatcher(AvailabilityProposalMerger merger) {
        m_merger = merger;
    }

    public void dispatch(List groupingContext,
            Collection proposals, Serializable familyName)
            throws DispatchException, AvailabilityProposalModellingException {
        // Creating the bucket here means that, after any dispatch, getGroupsBuilt returns a
        // collection for this family, possibly empty, rather than null.
        Collection cContainers = getOrCreateSubGroupings(familyName);

        // A non-null general list takes every proposal of this call; null makes each proposal pick
        // its own list through getOrCreateGrouping.
        AvailabilityProposalList grouping = getOrCreateGeneralGrouping(
                groupingContext, cContainers);

        // The merger holds this context as state, so it is set before any add and applies to every
        // proposal of this call.
        m_merger.setAddingContext(groupingContext);
        Iterator it = proposals.iterator();
        while (it.hasNext()) {
            AvailabilityProposal proposal = (AvailabilityProposal) it.next();
            if (grouping != null) {
                m_merger.add(grouping, proposal);
            } else {
                m_merger.add(getOrCreateGrouping(proposal, groupingContext,
                        cContainers), proposal);
            }
        }
    }

    /**
     * Returns a generic container
     */
    protected abstract AvailabilityProposalList getOrCreateGeneralGrouping(
            List groupingContext, Collection cContainers);

    protected abstract AvailabilityProposalList getOrCreateGrouping(
            AvailabilityProposal proposal, List groupingContext,
            Collection cContainers);

    public Collection getGroupsBuilt(Serializable familyName) {
        return getSubGroupings(familyName);
    }

    /**
     * Does nothing, so agents passed down to this level alter none of its lists.
     */
    public void acceptAlteringAgent(Serializable familyName,
            AvailabilityProposalGroupingAlteringAgent agent) {
    }

    public void init(Iterator existingGroupingIterator, Serializable familyName) {
        // With a null iterator no bucket is created, so getGroupsBuilt keeps returning null for
        // this family.
        if (existingGroupingIterator == null)
            return;
        
        Collection cGroupings = getOrCreateSubGroupings(familyName);
        
        while (existingGroupingIterator.hasNext()) {
            AvailabilityProposalList list = (AvailabilityProposalList) 
                existingGroupingIterator.next();
            // Lists are appended after any already held for the family; the same list can be added
            // twice.
            cGroupings.add(list);
        }
    }
}
