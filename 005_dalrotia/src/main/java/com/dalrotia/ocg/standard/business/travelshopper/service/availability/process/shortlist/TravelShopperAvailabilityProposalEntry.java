/*
 * Extends an availability proposal entry with a search proposal context, exposed through its own
 * getter next to the inherited reference and proposal. The reference and proposal are stored
 * through the inherited setters, while the context is set once in the constructor and cannot be
 * replaced afterwards.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.shortlist;

import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposalReference;
import com.dalrotia.ocg.objectmodel.travelshopper.AvailabilityProposalEntry;
import com.dalrotia.ocg.standard.business.travelshopper.service.retrieve.SearchParameters;

public class TravelShopperAvailabilityProposalEntry extends
        AvailabilityProposalEntry {

    /**
     * Final, so it is fixed at construction; a null context is accepted and returned as is.
     */
    private final SearchParameters.ProposalContext m_proposalContext;

    /**
     * @param context The proposal context previously computed
     */
    public TravelShopperAvailabilityProposalEntry(
            AvailabilityProposalReference _reference,
            AvailabilityProposal _proposal, SearchParameters.ProposalContext context
    ) {
        setReference(_reference);
        setProposal(_proposal);
        m_proposalContext = context;
    }

    public SearchParameters.ProposalContext getProposalContext() {
        return m_proposalContext;
    }
}
