package com.dalrotia.ocg.standard.business.travelshopper.service.availability.merge.dispatch;

import com.dalrotia.ocg.standard.business.travelshopper.service.availability.proposalmodelling.AvailabilityProposalMerger;

import java.io.Serializable;

/**
 * Defines an object capable of building identical dispatchers.
 */
public interface DispatcherFactory extends Serializable {

    /**
     * Creates a dispatcher.
     * @param merger the merger that will be used for the resulting dispatcher.
     * @return a non-<code>null</code> dispatcher.
     */
    Dispatcher create(AvailabilityProposalMerger merger);

}
