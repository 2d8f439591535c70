package com.dalrotia.ocg.standard.business.travelshopper.service.retrieveproposals;

import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposal;
import com.dalrotia.ocg.standard.business.travelshopper.service.retrieve.SearchParameters;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Special parameters in order to retrieve proposals.
 * 
 */
public abstract class RetrieveProposalSearchParameters implements SearchParameters {

    /**
     * Build a concrete {@link AvailabilityProposal} from what have been found.<br>
     * @return an {@link AvailabilityProposal} if found, <tt>null</tt> otherwise.
     */
    public abstract AvailabilityProposal buildProposal();
    
    /**
     * Provides the {@link ProposalContext}s collected by {@link #finalize(ProposalContext)}.
     * Note that the returned list cannot be modified.
     * @return a {@link List} of the {@link ProposalContext}s collected during the retrieval.
     */
    public List<ProposalContext> getProposalContexts() {
        // Before finalize has run with a non-null context the field is null, so an empty list
        // is returned.
        if (m_proposalContextDetails == null) return Collections.emptyList();
        return Collections.unmodifiableList(m_proposalContextDetails);
    }
    
	/** <tt>true</tt> if the caller wants the {@link #m_proposalContextDetails} to contain the full {@link ProposalContext}s<br>
	 *  <tt>false</tt> if the caller wants the {@link #m_proposalContextDetails} to contain the {@link ProposalContext}s only with the proposal. */
	private boolean m_needProposalContextDetails = false;
    /** Contains the generated proposal context that could be used in order to find extra informations after the end of the retrieval. */
    /* package */ List<ProposalContext> m_proposalContextDetails;
    
    /**
     * Constructor.
     * @param needProposalContextDetails does the caller needs the elements from each {@link ProposalContext}? 
     */
    RetrieveProposalSearchParameters(final boolean needProposalContextDetails) {
        m_needProposalContextDetails = needProposalContextDetails;
    }
    
    /**
     * {@inheritDoc}
     */
    public boolean finalize(final ProposalContext context) {
    	if (context != null) {
	        // The list is created lazily. A null context is ignored and records nothing.
	        if (m_proposalContextDetails == null) m_proposalContextDetails = new LinkedList<ProposalContext>();
	        // Without details, only the proposal is kept, wrapped in a new context.
	        if (m_needProposalContextDetails) m_proposalContextDetails.add(context);
	        else m_proposalContextDetails.add(new ProposalContext(context.m_proposal));
    	}
        // Always reports completion. Subclasses return their own state instead.
        return true;
    }

}
