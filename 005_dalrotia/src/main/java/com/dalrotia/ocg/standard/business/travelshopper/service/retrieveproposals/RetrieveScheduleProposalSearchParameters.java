/*
 * Rebuilds a schedule-driven proposal from a reference holding an optional proposal internal ID
 * and a list of element internal IDs. Pricings play no part: needCheckPricing and the pricing
 * isInteresting both return false. needCheckElements lazily copies the wanted IDs, and each
 * matching element removes its ID and is stored per bound in m_resultElements. finalize clears any
 * IDs still wanted, so isFinished reports true after the first finalized proposal, and
 * buildProposal clones the first collected proposal with a solution made from the matched
 * elements.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.retrieveproposals;

import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ScheduleDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ScheduleDrivenAvailabilityProposalReference;
import com.dalrotia.ocg.objectmodel.helper.common.journey.availability.AvailabilityElementInfoHelper;
import com.dalrotia.ocg.objectmodel.helper.common.journey.availability.AvailabilitySolutionHelper;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Parameters for retrieval of a proposal by {@link com.dalrotia.ocg.objectmodel.common.journey.availability.ScheduleDrivenAvailabilityProposalReference}.
 * 
 */
public class RetrieveScheduleProposalSearchParameters extends RetrieveProposalSearchParameters {

    /** The reference we're looking for. */
    private ScheduleDrivenAvailabilityProposalReference m_proposalReference;
    

    /**
     * Constructor.
     * @param ref the proposal reference we're looking for.
     */
    public RetrieveScheduleProposalSearchParameters(final ScheduleDrivenAvailabilityProposalReference ref) {
        this(ref, false);
    }
    
    /**
     * Constructor.
     * @param ref the proposal reference we're looking for.
     * @param needProposalContextDetails does the caller needs the elements from each {@link ProposalContext}? 
     */
    RetrieveScheduleProposalSearchParameters(final ScheduleDrivenAvailabilityProposalReference ref, final boolean needProposalContextDetails) {
        super(needProposalContextDetails);
        m_proposalReference = ref;
    }
    

    /**
     * @return the proposal reference we're looking for.
     */
    public ScheduleDrivenAvailabilityProposalReference getProposalReference() {
        return m_proposalReference;
    }
    
    /**
     * {@inheritDoc}
     */
    public TargetSystemPath getSource() {
        return m_proposalReference.getTargetSystem();
    }


    /**
     * {@inheritDoc}
     */
    public boolean isEligible(final AvailabilityProposal proposal) {
        // Only schedule-driven proposals qualify; when the reference carries a proposal ID it must
        // equal the proposal's, otherwise any schedule-driven proposal does.
        if (!(proposal instanceof ScheduleDrivenAvailabilityProposal)) return false;
        if (m_proposalReference.getProposalInternalID() != null)
            return m_proposalReference.getProposalInternalID().equals(((ScheduleDrivenAvailabilityProposal) proposal).getInternalId());
        return true;
    }
    
    
    /**
     * {@inheritDoc}
     */
    public boolean needCheckPricing() {
        return false;
    }
    
    
    /**
     * {@inheritDoc}
     */
    public boolean isInteresting(final PricingSolution pricingSolution) {
        return false;
    }
    
    
    /** List of element internal IDs we're looking for, filled on first call to {@link #needCheckElements()}. */
    private List m_neededElements;
    
    /** List of bounds we've found. */
    private List/*List<AvailabilityElementInfo>*/ m_resultElements = new LinkedList();

    
    /**
     * Runs once; isInteresting consumes this copy, so the reference's own ID list is left as it
     * was.
     */
    private void initElements() {
        if (m_neededElements == null) {
            m_neededElements = new ArrayList(m_proposalReference.getElementInternalIDsSize());
            for (final Iterator it = m_proposalReference.getElementInternalIDsIterator(); it.hasNext(); ) m_neededElements.add(it.next());
        }
    }
    
    /**
     * {@inheritDoc}
     */
    public boolean needCheckElements() {
        initElements();
        return !m_neededElements.isEmpty();
    }

    
    /**
     * {@inheritDoc}
     */
    public boolean isInteresting(final int boundIndex, final AvailabilityElementInfo element) {
        // Removing the ID means each wanted element is matched at most once: a later element with
        // the same ID, even on another bound, is rejected. Requires needCheckElements to have run.
        final boolean result = m_neededElements.remove(element.getInternalId());
        if (result) AvailabilityElementInfoHelper.addBoundElement(m_resultElements, element, boundIndex, AvailabilityElementInfoHelper.AvailabilityElementInfoComparator_ByInternalID.getInstance());
        return result;
    }
    
    
    /**
     * {@inheritDoc}
     */
    public boolean isFinished() {
        // False before needCheckElements has created the list; true once every wanted ID was
        // matched or finalize cleared the rest.
        return m_neededElements != null ? m_neededElements.isEmpty() : false;
    }
    
    /**
     * {@inheritDoc}
     */
    public boolean finalize(final ProposalContext context) {
        super.finalize(context);
        // Clearing makes isFinished return true after this proposal; relies on needCheckElements
        // having created the list.
        m_neededElements.clear();
        return true;
    }
    
    
    /**
     * {@inheritDoc}
     */
    public AvailabilityProposal buildProposal() {
        // Null when finalize never received a non-null context, since only then is the list
        // filled.
        if (m_proposalContextDetails == null || m_proposalContextDetails.isEmpty()) return null;
        // No elements in proposal reference: return the first proposal found.
        if (m_proposalReference.getElementInternalIDsSize() == 0) return m_proposalContextDetails.get(0).m_proposal;
        
        // Only the first collected proposal is used; its copy gets a solution made solely of the
        // matched elements, and the stored context keeps the proposal even when full context
        // details were not requested.
        final ScheduleDrivenAvailabilityProposal result = (ScheduleDrivenAvailabilityProposal) m_proposalContextDetails.get(0).m_proposal.shallowClone();
        result.setSolution(AvailabilitySolutionHelper.buildSolution(m_resultElements));
        
        return result;
    }
}
