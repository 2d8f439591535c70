package com.dalrotia.ocg.standard.business.travelshopper.service.availability.merge.dispatch;

import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityProposalGrouping;

/**
 * An object that can alter the contained proposals of the specified groupings.
 */
public interface AvailabilityProposalGroupingAlteringAgent {

    /**
     * Tells whether or not this object is interested by the specified grouping.
     * @param grouping a non-null proposal grouping.
     * @return <code>true</code> if the agent is interested and expects the
     *     built proposals. Otherwise <code>false</code>.
     */
    boolean isInterested(AvailabilityProposalGrouping grouping);

    /**
     * Alters the specified grouping. 
     * @param grouping the grouping to modify. It is not <code>null</code> and
     *     it has probably been returned earlier by a dispatcher implementation.
     */
    void alter(AvailabilityProposalGrouping grouping);

}
