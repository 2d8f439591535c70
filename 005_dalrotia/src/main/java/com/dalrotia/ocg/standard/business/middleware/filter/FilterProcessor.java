package com.dalrotia.ocg.standard.business.middleware.filter;

import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup;
import com.dalrotia.ocg.objectmodel.common.journey.availability.SingleAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Process the filtering of journeys.
 */
public class FilterProcessor
{

    /**
     * Static helpers only; the class is never instantiated.
     */
    private FilterProcessor()
    {
        super();
    }

    /**
     * Filters the journeys of each panel. With the rollbackIfNeeded parameter, a panel whose journeys
     * would all be removed is left unfiltered.
     *
     * @param availabilityOutputRoot root of availability output.
     * @param request Input
     * @param filterFactory Factory computing the filter depending on the input
     * @param rollbackIfNeeded If true, a panel is not filtered if the filter removes all its journeys
     */
    public static void processFiltering(ProviderAvailabilityOutput availabilityOutputRoot, AvailabilityInput request, FilterFactory filterFactory, boolean rollbackIfNeeded)
    {
        Panel panel;
        Iterator panelIter;

        // The factory gets a null site context, so a CachedFilterFactory cache then depends on the
        // request reference alone.
        AvailabilityElementInfoFilter filter = filterFactory.createAvailabilityElementFilter(request, null);

        // A null filter means there is nothing to filter, and the output is left unchanged.
        if (filter == null)
        {
            return;
        }
        panelIter = availabilityOutputRoot.getPanelsIterator();
        while (panelIter.hasNext())
        {
            panel = (Panel) panelIter.next();
            // Panels without tabs are skipped. With rollback, a panel is filtered only if at least
            // one journey survives; otherwise the whole panel stays as it was. In that case each
            // journey is evaluated twice.
            if (panel.getTabsSize() > 0
             && (!rollbackIfNeeded || areSomeJourneysRetainedInPanel(panel, filter)))
            {
                executeJourneyRemoval(filter, panel);
            }
        }
    }

    /**
     * Return <code>true</code> if at least on journey is not filtered.
     *
     * @param panel the panel to be tested
     * @param filter filter to apply on the journeys
     * @return <code>true</code> if at least on journey isn't filtered, <code>false</code> otherwise
     */
    private static boolean areSomeJourneysRetainedInPanel(Panel panel, AvailabilityElementInfoFilter filter)
    {
        Iterator it = panel.getTabsIterator();
        while (it.hasNext())
        {
            DayProposal dayProposal = (DayProposal) it.next();
            Iterator recGroupIter = dayProposal.getProposalsIterator();
            while (recGroupIter.hasNext())
            {
                AvailabilityProposal proposal = (AvailabilityProposal) recGroupIter.next();
                // Every proposal's solution is cast to CombiningAvailabilitySolution; any other
                // type throws ClassCastException.
                Iterator journeyIter = ((CombiningAvailabilitySolution) proposal.getSolution()).getCombinationsIterator();
                while (journeyIter.hasNext())
                {
                    SingleAvailabilitySolution journey = (SingleAvailabilitySolution) journeyIter.next();
                    if (!isJourneyFilteredOut(journey, filter))
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Method isJourneyFilteredOut.
     * @param journey a solution
     * @param filter the filter to apply
     * @return <code>true</code> if one element of the journey is filtered out
     */
    private static boolean isJourneyFilteredOut(SingleAvailabilitySolution journey, AvailabilityElementInfoFilter filter)
    {
        // A journey is out if any of its elements is filtered, and the loop stops at the first
        // match. A journey with no elements is never filtered out.
        boolean journeyFilteredOut = false;
        Iterator elementIter = journey.getElementsIterator();
        while (elementIter.hasNext())
        {
            AvailabilityElementInfo element = (AvailabilityElementInfo) elementIter.next();
            if (filter.filterOut(element))
            {
                journeyFilteredOut = true;
                break;
            }
        }
        return journeyFilteredOut;
    }

    /**
     * Apply the filter in order to do journey remove.
     *
     * @param filter  a filter
     * @param panel a panel
     */
    private static void executeJourneyRemoval(AvailabilityElementInfoFilter filter, Panel panel)
    {
        Set filteredOutElements = new HashSet();

        Iterator it = panel.getTabsIterator();
        while (it.hasNext())
        {
            DayProposal dayProposal = (DayProposal) it.next();
            Iterator recGroupIter = dayProposal.getProposalsIterator();
            while (recGroupIter.hasNext())
            {
                AvailabilityProposal proposal = (AvailabilityProposal) recGroupIter.next();
                Iterator journeyIter = ((CombiningAvailabilitySolution) proposal.getSolution()).getCombinationsIterator();
                while (journeyIter.hasNext())
                {
                    SingleAvailabilitySolution journey = (SingleAvailabilitySolution) journeyIter.next();
                    boolean journeyFilteredOut = false;
                    // Unlike isJourneyFilteredOut there is no break here. Every element is
                    // evaluated so that all filtered elements are collected for removal from the
                    // panel's element groups.
                    Iterator elementIter = journey.getElementsIterator();
                    while (elementIter.hasNext())
                    {
                        AvailabilityElementInfo element = (AvailabilityElementInfo) elementIter.next();
                        if (filter.filterOut(element))
                        {
                            journeyFilteredOut = true;
                            filteredOutElements.add(element);
                        }
                    }
                    if (journeyFilteredOut)
                    {
                        // Removal goes through the iterator so the traversal stays valid.
                        journeyIter.remove();
                    }
                }
                // A proposal left with no combinations is dropped from the day proposal.
                if (((CombiningAvailabilitySolution) proposal.getSolution()).getCombinationsSize() == 0)
                {
                    recGroupIter.remove();
                }
            }
        }
        // Element groups are cleaned only after all journeys are processed. The set merges
        // elements shared by several journeys, using their equals and hashCode.
        removeElementsFromPanel(panel, filteredOutElements);

    }

    /**
     * Remove all filtered out element from the panel.
     *
     * @param panel panel to be filtered
     * @param filteredOutElements  Elements to filter
     */
    private static void removeElementsFromPanel(Panel panel, Set filteredOutElements)
    {
        Iterator it;
        it = filteredOutElements.iterator();
        while (it.hasNext())
        {
            AvailabilityElementInfo elementToBeRemoved = (AvailabilityElementInfo) it.next();
            Iterator proposedElementsIter = panel.getElementsIterator();
            while (proposedElementsIter.hasNext())
            {
                ProposedElementGroup elements = (ProposedElementGroup) proposedElementsIter.next();
                // Each element is removed from the first group that holds it, then the search
                // stops. A copy in a later group remains.
                if (elements.removeProposedElement(elementToBeRemoved))
                {
                    break;
                }
            }
        }
    }


}
