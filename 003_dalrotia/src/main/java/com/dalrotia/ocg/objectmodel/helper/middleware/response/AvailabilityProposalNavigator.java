package com.dalrotia.ocg.objectmodel.helper.middleware.response;

import com.dalrotia.ocg.objectmodel.Entity;

import java.util.Iterator;

/**
 * Gives the AvailabilityProposal objects reachable from an entity, or null when none are.
 */
public interface AvailabilityProposalNavigator {

    /**
     * @param origin AvailabilityProposalXXX to navigate through
     * @return null if no AvailabilityProposal
     */
    public Iterator getProposalIterator(Entity origin);

}
