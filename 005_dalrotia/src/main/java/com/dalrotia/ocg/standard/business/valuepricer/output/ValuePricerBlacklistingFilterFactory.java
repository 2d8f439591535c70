package com.dalrotia.ocg.standard.business.valuepricer.output;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup;
import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.standard.business.farecommon.filter.BlacklistingFilter;
import com.dalrotia.ocg.standard.business.farecommon.filter.BlacklistingFilterAction;
import com.dalrotia.ocg.standard.business.farecommon.filter.BlacklistingFilterFactory;
import com.dalrotia.ocg.standard.business.farecommon.service.blacklist.BlacklistedCarriersService;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Factory class to create blacklisting filters for Value Pricer Output.
 */
public class ValuePricerBlacklistingFilterFactory extends BlacklistingFilterFactory {

    /**
     * ValuePricerFilterFactory instance
     */
    private static BlacklistingFilterFactory instance = new ValuePricerBlacklistingFilterFactory();
    
    /**
     * VPHighlightFilterAction instance
     */
    private static final BlacklistingFilterAction VP_HIGHLIGHT_ACTION = new VPHighlightFilterAction();
    
    /**
     * VPNoneFilterAction instance
     */
    private static final BlacklistingFilterAction VP_NONE_ACTION = new VPNoneFilterAction();
    
    /**
     * Returns the factory singleton instance
     * @return factory singleton instance
     */
    public static final BlacklistingFilterFactory getInstance() {
        // Eagerly created singleton. The constructor is private, so this is the only instance.
        return instance;
    }
    
    /**
     * ValuePricerFilterFactory constructor
     */
    private ValuePricerBlacklistingFilterFactory() {
        // Does nothing
    }
    
    /**
     * @see com.dalrotia.ocg.standard.business.farecommon.filter.BlacklistingFilterFactory#createExclusionFilter(com.dalrotia.ocg.framework.sitecontext.SiteContext)
     */
    @Override
    protected BlacklistingFilter createExclusionFilter(final SiteContext context) {
        // The exclusion action gets a new instance per filter because it holds filteredOutElements
        // between segment marking and panel cleanup. Highlight and none actions hold no state, so
        // one shared instance serves every filter.
        return new ValuePricerBlacklistingFilter(new BlacklistedCarriersService(context), new VPExclusionFilterAction());
    }

    /**
     * @see com.dalrotia.ocg.standard.business.farecommon.filter.BlacklistingFilterFactory#createHighlightFilter(com.dalrotia.ocg.framework.sitecontext.SiteContext)
     */
    @Override
    protected BlacklistingFilter createHighlightFilter(final SiteContext context) {
        return new ValuePricerBlacklistingFilter(new BlacklistedCarriersService(context), VP_HIGHLIGHT_ACTION);
    }
    
    /**
     * @see com.dalrotia.ocg.standard.business.farecommon.filter.BlacklistingFilterFactory#createNoneFilter(com.dalrotia.ocg.framework.sitecontext.SiteContext)
     */
    @Override
    protected BlacklistingFilter createNoneFilter(final SiteContext context) {
        return new ValuePricerBlacklistingFilter(new BlacklistedCarriersService(context), VP_NONE_ACTION);
    }
    
    /**
     * Value Pricer BlacklistedFilterAction implementation to highlight. 
     */
    private static final class VPHighlightFilterAction implements BlacklistingFilterAction {

        /**
         * @see com.dalrotia.ocg.standard.business.farecommon.filter.BlacklistingFilterAction#filterSegment(
         * com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment)
         */
        @Override
        public void filterSegment(final TransportationSegment segment) {
            // Only flags the segment. Nothing is removed from the output.
            segment.setBlacklisted(true);
        }

        /**
         * @see com.dalrotia.ocg.standard.business.farecommon.filter.BlacklistingFilterAction#postFilterSegments(
         * com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput)
         */
        @Override
        public void postFilterSegments(final ProviderAvailabilityOutput output) {
            // Does nothing
        }

        /**
         * @return <code>true</code>.
         */
        public boolean needBlacklistingProcessing() {
            // Returning true keeps the highlight processing running, so filterSegment is reached.
            return true;
        }
    }

    /**
     * Value Pricer BlacklistedFilterAction implementation for NONE action.
     */
    private static final class VPNoneFilterAction implements BlacklistingFilterAction {

        /**
         * @see com.dalrotia.ocg.standard.business.farecommon.filter.BlacklistingFilterAction#filterSegment(
         * com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment)
         */
        @Override
        public void filterSegment(final TransportationSegment segment) {
            // Writes false explicitly, overwriting any flag already on the segment.
            segment.setBlacklisted(false);
        }

        /**
         * @see com.dalrotia.ocg.standard.business.farecommon.filter.BlacklistingFilterAction#postFilterSegments(
         * com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput)
         */
        @Override
        public void postFilterSegments(final ProviderAvailabilityOutput output) {
            // Does nothing
        }

        /**
         * @return <code>true</code>.
         */
        public boolean needBlacklistingProcessing() {
            // Also true, so segments still pass through filterSegment and get their flag set to
            // false.
            return true;
        }
    }
    
    /**
     * Value Pricer BlacklistedFilterAction implementation to exclude. 
     */
    private static final class VPExclusionFilterAction implements BlacklistingFilterAction {

        /**
         * Elements to be filtered out from the panels
         * during {@link #postFilterSegments(ProviderAvailabilityOutput)} method call.
         */
        private Set filteredOutElements = new HashSet();
        
        /**
         * Creates the exclusion action for Value Pricer
         */
        public VPExclusionFilterAction() {
            // nothing to do - only for javadoc
        }
        
        /**
         * @see com.dalrotia.ocg.standard.business.farecommon.filter.BlacklistingFilterAction#filterSegment(
         * com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment)
         */
        @Override
        public void filterSegment(final TransportationSegment segment) {
            // Only marks the segment. postFilterSegments later removes items based on this flag,
            // so segments must be marked before it runs.
            segment.setBlacklisted(true);
        }

        /**
         * Every {@link AvailabilityElementInfo} that has any blacklisted segment is marked
         * in order to be removed from the panel elements, and the journey containing it is
         * removed from the solution. Every {@link AvailabilityProposal} whose solution lost
         * any journey is removed as well.
         * 
         * @see com.dalrotia.ocg.standard.business.farecommon.filter.BlacklistingFilterAction#postFilterSegments(
         * com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput)
         */
        @Override
        public void postFilterSegments(final ProviderAvailabilityOutput output) {
            // Run through every available journey and mark all the AvailabilityElementInfo
            // objects that have any blacklisted segments
            for (Iterator panelIter = output.getPanelsIterator(); panelIter.hasNext();) {
                DayProposal dayProposal;
                AvailabilityProposal proposal;
                CombiningAvailabilitySolution solution;
                ProposedElementGroup elementGroup;
                AvailabilityElementInfo element;
                TransportationSegment segment;
                Panel panel = (Panel) panelIter.next();
                
                for (final Iterator tabIter = panel.getTabsIterator(); tabIter.hasNext();) {
                    dayProposal = (DayProposal) tabIter.next();
                    
                    for(final Iterator recGroupIter = dayProposal.getProposalsIterator(); 
                            recGroupIter.hasNext();) {
                        proposal = (AvailabilityProposal) recGroupIter.next();
                        solution = (CombiningAvailabilitySolution) proposal.getSolution();
                        
                        // Size before removal, used to detect whether any journey of this solution
                        // was dropped.
                        int initialElementsSize = solution.getElementsSize();
                        
                        for(final Iterator journeyIter = solution.getElementsIterator();
                            journeyIter.hasNext();) {
                            elementGroup = (ProposedElementGroup) journeyIter.next();
                                
                            boolean journeyFilteredOut = false;
                            for(final Iterator elementIter = elementGroup.getProposedElementsIterator();
                                    elementIter.hasNext();) {
                                element = (AvailabilityElementInfo) elementIter.next();
                                for(final Iterator segmentIter = element.getSegmentsIterator();
                                        segmentIter.hasNext();) {
                                    AvailabilitySegmentInfo availSegment = 
                                        (AvailabilitySegmentInfo) segmentIter.next();
                                    segment = (TransportationSegment) availSegment.getSegment();
                                    // The first blacklisted segment is enough to condemn the
                                    // element, so the rest of its segments are skipped. Other
                                    // elements of the same journey are still scanned, so every
                                    // blacklisted element is recorded.
                                    if (segment.getBlacklisted()) {
                                        journeyFilteredOut = true;
                                        filteredOutElements.add(element);
                                        break;
                                    }
                                }
                            }
                            if (journeyFilteredOut) {
                                // Removal goes through the iterator so the ongoing traversal of
                                // the solution's elements stays valid.
                                journeyIter.remove();
                            }
                        }

                        // A proposal is dropped if it lost any journey, even if some remain. A
                        // solution with 2 journeys and 1 blacklisted ends with 1 < 2, so the
                        // proposal is removed.
                        if (solution.getElementsSize() < initialElementsSize) {
                            recGroupIter.remove();
                        }
                    }
                }
                
                // Runs once per panel, after all of its tabs are walked, because the set collects
                // that panel's elements across all its tabs.
                removeFilteredElementsFromPanel(panel);
            }
        }
        
        /**
         * Based on {@link #filteredOutElements} collection we remove every marked
         * {@link AvailabilityElementInfo} object from the elements of a {@link Panel} object.
         * <p/>
         * Just after this removal, the {@link #filteredOutElements} collection is cleared in order to 
         * get ready to perform the same operation on another {@link Panel} object.
         *  
         * @param panel the panel to remove filtered elements
         */
        private final void removeFilteredElementsFromPanel(final Panel panel) {
            AvailabilityElementInfo elementToBeRemoved;
            
            for (Iterator it = filteredOutElements.iterator(); it.hasNext();) {
                elementToBeRemoved = (AvailabilityElementInfo) it.next();
                for (Iterator proposedElementsIter = panel.getElementsIterator(); proposedElementsIter.hasNext();) {
                    ProposedElementGroup elements = (ProposedElementGroup) proposedElementsIter.next();
                    // Each marked element is removed from at most one group. The search stops at
                    // the first group that reports a removal.
                    if (elements.removeProposedElement(elementToBeRemoved)) {
                        break;
                    }
                    
                }
            }

            // The set is instance state reused for every panel and every call. Clearing it keeps
            // the next panel from searching for elements collected from this one.
            filteredOutElements.clear();
        }
    }
}
