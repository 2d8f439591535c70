/*
 * Stacks dispatchers into a tree: this level keeps AvailabilityProposalGrouping objects per family
 * name, and each grouping then serves as the family name under which the next dispatcher keeps its
 * own groupings. getGroupsBuilt walks that tree downward, letting the subclass attach each child
 * collection to its parent grouping, and acceptAlteringAgent walks it the same way.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.merge.dispatch;

import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityProposalGrouping;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

public abstract class AbstractIntermediateDispatcher extends AbstractDispatcher {

    /**
     * The dispatcher to decorate.
     */
    protected Dispatcher m_nextDispatcher;

    public AbstractIntermediateDispatcher(Dispatcher nextDispatcher) {
        m_nextDispatcher = nextDispatcher;
    }

    public Collection getGroupsBuilt(Serializable familyName) {
        Collection cGroupings = getSubGroupings(familyName);
        if (cGroupings == null)
            return null;

        Iterator it = cGroupings.iterator();
        while (it.hasNext()) {
            AvailabilityProposalGrouping grouping = (AvailabilityProposalGrouping) it
                    .next();

            // The grouping object is the next level's family key, and buckets are an
            // IdentityHashMap, so the lookup matches only that exact instance.
            Collection subGrouping = m_nextDispatcher.getGroupsBuilt(grouping);

            if (subGrouping != null)
                putSubGroupings(grouping, subGrouping);
        }

        return cGroupings;
    }

    protected abstract void putSubGroupings(
            AvailabilityProposalGrouping grouping, Collection grouping2);

    public void acceptAlteringAgent(Serializable familyName,
            AvailabilityProposalGroupingAlteringAgent agent) {
        Collection cGroupings = getSubGroupings(familyName);
        if (cGroupings == null)
            return;

        Iterator it = cGroupings.iterator();
        while (it.hasNext()) {
            AvailabilityProposalGrouping grouping = (AvailabilityProposalGrouping) it
                    .next();
            if (agent.isInterested(grouping)) {
                agent.alter(grouping);
            }
            // Descends for every grouping, whether or not the agent wanted this one.
            m_nextDispatcher.acceptAlteringAgent(grouping, agent);
        }
    }
}
