/*
 * Rebuilds a fare-driven proposal from a reference made of element references, each naming an
 * element internal ID, a pricing internal ID, or both. The constructor copies those references
 * into m_toFind. A search calls needCheckPricing and needCheckElements, which lazily build the ID
 * lists that the two isInteresting overloads test, and matching pricings and elements of the
 * current proposal are gathered in m_currentPricings and m_currentElements. finalize then moves
 * what each open reference asks for into m_resultPricings and m_resultSolution, clears the
 * references it satisfied and resets the current lists for the next proposal. buildProposal
 * assembles the gathered results into a new FareDrivenAvailabilityProposal.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.retrieveproposals;

import com.dalrotia.ocg.objectmodel.common.journey.ElementReference;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposalReference;
import com.dalrotia.ocg.objectmodel.helper.common.journey.availability.AvailabilityElementInfoHelper;
import com.dalrotia.ocg.objectmodel.helper.common.journey.availability.AvailabilityProposalHelper;
import com.dalrotia.ocg.objectmodel.helper.common.journey.availability.AvailabilitySolutionHelper;
import com.dalrotia.ocg.objectmodel.helper.common.journey.availability.FareDrivenAvailabilityProposalHelper;
import com.dalrotia.ocg.objectmodel.helper.middleware.response.PricingSolutionHelper;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.response.PricedElement;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.standard.business.middleware.util.Pair;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Parameters for retrieval of a proposal by FareDrivenAvailabilityProposalReference.
 * 
 */
public class RetrieveFareProposalSearchParameters extends RetrieveProposalSearchParameters {
    /** The reference we're looking for. */
    private FareDrivenAvailabilityProposalReference m_proposalReference;
    
    
    /** Table representing what we need to find. Elements of this table get cleared once matched. */
    private ElementReference[] m_toFind;

    
    /**
     * Constructor.
     * @param ref the {@link FareDrivenAvailabilityProposalReference} to look for.
     */
    public RetrieveFareProposalSearchParameters(final FareDrivenAvailabilityProposalReference ref) {
        this(ref, false);
    }
    
    /**
     * Constructor.
     * @param ref the {@link FareDrivenAvailabilityProposalReference} to look for.
     * @param needProposalContextDetails does the caller needs the elements from each {@link ProposalContext}? 
     */
    RetrieveFareProposalSearchParameters(final FareDrivenAvailabilityProposalReference ref, final boolean needProposalContextDetails) {
        super(needProposalContextDetails);
        
        m_proposalReference = ref;
        // One slot per element reference; finalize nulls a slot once that reference is satisfied,
        // and initPricings, finalize and isFinished skip null slots.
        m_toFind = new ElementReference[m_proposalReference.getElementReferencesSize()];
        int i = 0;
        // The iterator must yield no more than getElementReferencesSize() items, or the array
        // index overflows.
        for (final Iterator it = m_proposalReference.getElementReferencesIterator(); it.hasNext(); ++i) {
            m_toFind[i] = (ElementReference) it.next();
        }
    }
    

    /**
     * @return the reference we're looking for.
     */
    public FareDrivenAvailabilityProposalReference getProposalReference() {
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
        // Only the proposal type is checked; no proposal ID is compared, so every fare-driven
        // proposal is searched.
        if (!(proposal instanceof FareDrivenAvailabilityProposal)) return false;
        return true;
    }
    
    
    /** List of pricings we're looking for, filled on first call to {@link #needCheckPricing()}. */
    private List m_neededPricings;
    /** List of elements we're looking for, filled on first call to {@link #needCheckElements()}. */
    private List m_neededElements;
    
    /** List of pricings we've found. */
    private List/*PricingSolution*/ m_resultPricings = new LinkedList();
    /** List of bounds we've found. */
    private List/*List<AvailabilityElementInfo>*/ m_resultSolution = new LinkedList();
    
    /** Current list of applicable bounds collected in {@link #isInteresting(int, AvailabilityElementInfo)}. */
    private List/*List<AvailabilityElementInfo>*/ m_currentElements = new LinkedList();
    /** Current list of applicable (valid) {@link PricingSolution} for current bounds. */
    private List/*PricingSolution*/ m_currentPricings = new LinkedList();
    
    
    /**
     * Initialize pricings to find.
     */
    private void initPricings() {
        // Built once; later calls keep this list even after finalize has cleared slots of
        // m_toFind.
        if (m_neededPricings == null) {
            m_neededPricings = new LinkedList();
            
            for (int i = 0; i < m_toFind.length; ++i) {
                if (m_toFind[i] == null) continue;
                // References with only an element ID need no pricing match, so if every reference
                // is like that needCheckPricing returns false.
                if (m_toFind[i].getPricingSolutionInternalID() == null) continue;
                
                m_neededPricings.add(m_toFind[i].getPricingSolutionInternalID());
            }
        }
    }
    
    /**
     * {@inheritDoc}
     */
    public boolean needCheckPricing() {
        initPricings();
        return !m_neededPricings.isEmpty();
    }
    
    
    /**
     * {@inheritDoc}
     */
    public boolean isInteresting(final PricingSolution pricingSolution) {
        // Requires needCheckPricing to have run first, since m_neededPricings is null until then.
        // Matches go into m_currentPricings, which finalize reads and then resets.
        final boolean result = m_neededPricings.contains(pricingSolution.getInternalId());
        if (result) m_currentPricings.add(pricingSolution);
        return result;
    }
    
    
    /**
     * Initialize elements to find.
     */
    private void initElements() {
        if (m_neededElements == null) {
            m_neededElements = new LinkedList();
            
            Iterator it = m_proposalReference.getElementReferencesIterator();
            while (it.hasNext()) {
                final ElementReference elementRef = (ElementReference) it.next();
                // Unlike initPricings, this reads every reference from the proposal reference
                // rather than the remaining m_toFind slots, skipping only those without an element
                // ID.
                if (elementRef.getElementInternalID() == null) continue;
                
                m_neededElements.add(elementRef.getElementInternalID());
            }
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
        // Matched elements are stored per bound in m_currentElements, so getCurrentElement can
        // later recover the bound index from the list position. Requires needCheckElements to have
        // run first.
        final boolean result = m_neededElements.contains(element.getInternalId());
        if (result) AvailabilityElementInfoHelper.addBoundElement(m_currentElements, element, boundIndex, AvailabilityElementInfoHelper.AvailabilityElementInfoComparator_ByInternalID.getInstance());
        return result;
    }
    
    
    /**
     * {@inheritDoc}
     */
    public boolean finalize(final ProposalContext context) {
        // Records the context in the superclass before the per-proposal lists are consumed and
        // reset.
        super.finalize(context);
        
        // filter pricings and elements of current proposal that we want for the big proposal
        
        /* On garde les reference réalisées jusque là pour tagger des proposals "pas finies". */
        boolean finished = true;
        
        for (int i = 0; i < m_toFind.length; ++i) {
            if (m_toFind[i] == null) continue;
            boolean done;
            // Element only: the element and every pricing of this proposal that prices it are
            // added, but the reference is never marked done, so it stays open and is collected
            // again from each later proposal.
            if (m_toFind[i].getPricingSolutionInternalID() == null) {
                putAllPricingsForElement(m_toFind[i].getElementInternalID(), context);
                done = false;
            } else if (m_toFind[i].getElementInternalID() == null) {
                // Pricing only: done once the pricing was collected from this proposal; all of its
                // elements come along.
                done = putPricingWithAllAttachedElements(m_toFind[i].getPricingSolutionInternalID(), context);
            } else {
                // Both IDs: done only when this proposal supplied both the pricing and the
                // element.
                done = putPricingWithElement(m_toFind[i].getPricingSolutionInternalID(), m_toFind[i].getElementInternalID());
            }
            if (done) m_toFind[i] = null; else finished = false;
        }
        
        // Reset so the next proposal's isInteresting calls start empty; results already moved into
        // m_resultPricings and m_resultSolution are kept.
        m_currentElements = new LinkedList();
        m_currentPricings = new LinkedList();
        
        return finished;
    }
    
    /**
     * Does nothing when the element was not matched in the current proposal. The cast expects a
     * fare-driven proposal, the only kind isEligible accepts.
     */
    private void putAllPricingsForElement(final Integer elementID, final ProposalContext context) {
        final Pair pair = getCurrentElement(elementID);
        if (pair == null) return;
        final int boundIndex = ((Integer) pair.getOne()).intValue();
        final AvailabilityElementInfo element = (AvailabilityElementInfo) pair.getSecond();
        
        // Add the element to the list of result elements.
        AvailabilityElementInfoHelper.addBoundElement(m_resultSolution, element, boundIndex, AvailabilityElementInfoHelper.AvailabilityElementInfoComparator_ByInternalID.getInstance());
        
        final Collection pricings = FareDrivenAvailabilityProposalHelper.getPricingSolutions((FareDrivenAvailabilityProposal) context.m_proposal);
        for (Iterator it = pricings.iterator(); it.hasNext(); ) {
            final PricingSolution pricing = (PricingSolution) it.next();
            if (PricingSolutionHelper.isPricingElement(pricing, element, boundIndex, AvailabilityElementInfoHelper.AvailabilityElementInfoComparator_ByInternalID.getInstance()))
                addPricing(pricing, element, boundIndex);
        }
    }
    
    /**
     * Scans the current bounds in order and returns (bound index, element) for the first element
     * whose internal ID equals elementID, or null if none. The index is the position of the bound
     * list, e.g. an element found in the second list yields 1.
     */
    private Pair getCurrentElement(final Integer elementID) {
        int boundIndex = 0;
        for (Iterator itBound = m_currentElements.iterator(); itBound.hasNext(); ++boundIndex) {
            final List bound = (List) itBound.next();
            for (Iterator itElement = bound.iterator(); itElement.hasNext(); ) {
                final AvailabilityElementInfo element = (AvailabilityElementInfo) itElement.next();
                if (elementID.equals(element.getInternalId())) return new Pair(new Integer(boundIndex), element);
            }
        }
        return null;
    }
    
    /**
     * Merges a pricing into m_resultPricings keyed by internal ID, so one result pricing gathers
     * elements from several calls. Example: adding pricing 7 for element 12 on bound 0 creates a
     * copy of pricing 7 with one priced element; adding it again for element 12 on bound 0 changes
     * nothing, while element 13 on bound 0 appends a second priced element.
     */
    private void addPricing(final PricingSolution pricing, final AvailabilityElementInfo element, final int boundIndex) {
        PricingSolution resultPricing = null;
        // Check first if pricing already exists. If so, use it.
        final Iterator it = m_resultPricings.iterator();
        while ((resultPricing == null) && it.hasNext()) {
            final PricingSolution p = (PricingSolution) it.next();
            if (p.getInternalId().equals(pricing.getInternalId())) resultPricing = p;
        }
        
        if (resultPricing != null) {
            for (Iterator it1 = resultPricing.getElementsIterator(); it1.hasNext(); ) {
                final PricedElement pe = (PricedElement) it1.next();
                // An existing entry on the same bound with no element already covers the whole
                // bound, and an entry for the same element is a duplicate; either way nothing is
                // added.
                if (pe.getElementIndex() == boundIndex && (pe.getElement() == null || pe.getElement().getInternalId().equals(element.getInternalId()))) return;
            }
        }
        
        if (resultPricing == null) {
            // A new result pricing starts as a copy with its elements cleared, so it lists only
            // the elements collected here.
            resultPricing = (PricingSolution) pricing.shallowClone();
            resultPricing.clearElements();
            m_resultPricings.add(resultPricing);
        }
        final PricedElement pe = new PricedElement();
        // The bound index is narrowed to a byte, so it must lie within -128..127 to be kept
        // unchanged.
        pe.setElementIndex((byte) boundIndex);
        pe.setElement(element);
        resultPricing.addElement(pe);
    }
    
    /**
     * Returns false when the pricing was not collected from the current proposal, which leaves the
     * reference open.
     */
    private boolean putPricingWithAllAttachedElements(final Integer pricingID, final ProposalContext context) {
        final PricingSolution pricing = PricingSolutionHelper.getPricing(m_currentPricings.iterator(), pricingID);
        if (pricing == null) return false;
        
        for (Iterator it = pricing.getElementsIterator(); it.hasNext(); ) {
            final PricedElement pe = (PricedElement) it.next();
            // A priced element without an element is treated as the whole bound, so every element
            // of that bound in the proposal is taken.
            if (pe.getElement() == null) putPricingWithAllElements(pricing, pe.getElementIndex(), context); else {
                addPricing(pricing, pe.getElement(), pe.getElementIndex());
                AvailabilityElementInfoHelper.addBoundElement(m_resultSolution, pe.getElement(), pe.getElementIndex(), AvailabilityElementInfoHelper.AvailabilityElementInfoComparator_ByInternalID.getInstance());
            }
        }
        return true;
    }
    /**
     * Takes the proposal's own elements for the bound, not only those matched by isInteresting.
     */
    private void putPricingWithAllElements(final PricingSolution pricing, final byte boundIndex, final ProposalContext context) {
        final Collection elements = AvailabilityProposalHelper.getElements(context.m_proposal, boundIndex);
        for (Iterator it = elements.iterator(); it.hasNext(); ) {
            final AvailabilityElementInfo element = (AvailabilityElementInfo) it.next();
            addPricing(pricing, element, boundIndex);
            AvailabilityElementInfoHelper.addBoundElement(m_resultSolution, element, boundIndex, AvailabilityElementInfoHelper.AvailabilityElementInfoComparator_ByInternalID.getInstance());
        }
    }
    /**
     * Both the pricing and the element must have been collected from the current proposal; the
     * element keeps the bound index it was matched under.
     */
    private boolean putPricingWithElement(final Integer pricingID, final Integer elementID) {
        final PricingSolution pricing = PricingSolutionHelper.getPricing(m_currentPricings.iterator(), pricingID);
        if (pricing == null) return false;
        final Pair pair = getCurrentElement(elementID);
        if (pair == null) return false;
        addPricing(pricing, (AvailabilityElementInfo) pair.getSecond(), ((Integer) pair.getOne()).intValue());
        AvailabilityElementInfoHelper.addBoundElement(m_resultSolution, (AvailabilityElementInfo) pair.getSecond(), ((Integer) pair.getOne()).intValue(), AvailabilityElementInfoHelper.AvailabilityElementInfoComparator_ByInternalID.getInstance());
        return true;
    }
    
    
    /**
     * {@inheritDoc}
     */
    public boolean isFinished() {
        // True only when finalize has cleared every slot; element-only references are never
        // cleared, so any of them keeps this false.
        for (int i = 0; i < m_toFind.length; ++i) if (m_toFind[i] != null) return false;
        return true;
    }
    
    
    /**
     * {@inheritDoc}
     */
    public AvailabilityProposal buildProposal() {
        // Pricings are added in the order they were first merged; the solution is built from the
        // per-bound element lists in m_resultSolution.
        final FareDrivenAvailabilityProposal result = new FareDrivenAvailabilityProposal();
        for (Iterator it = m_resultPricings.iterator(); it.hasNext(); ) result.addPricing((PricingSolution) it.next());
        result.setSolution(AvailabilitySolutionHelper.buildSolution(m_resultSolution));
        
        return result;
    }

}
