/*
 * Sorts a provider availability output in place. For each panel and each day tab, it first
 * reorders the day's proposals with the recommendation sort. It then hands every single solution
 * inside each proposal to sortElements with this object, after loading the first-leg criteria.
 * Combining solutions are walked combination by combination, and solution types other than
 * combining or single are left alone. The FareShopper sort and both compare overloads here do no
 * ordering work.
 */
package com.dalrotia.ocg.standard.business.farecommon.sort;

import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.SingleAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;

import java.util.Iterator;
import java.util.List;

/**
 * AvailabilitySolutionSort handle sort of ProviderAvailabilityOutput
 * 
 *
 */
public class AvailabilitySolutionSort extends AvailabilitySort {

    public AvailabilitySolutionSort(boolean privilegeLastLeg,
                                    RecoSort recoSort) {
        super(privilegeLastLeg, recoSort);
    }

    public void sort(Object sortInput) {
        ProviderAvailabilityOutput avail = (ProviderAvailabilityOutput)sortInput;
        Iterator panelIter = avail.getPanelsIterator();
        while (panelIter.hasNext()) {
            Panel currentPanel = (Panel)panelIter.next();
            Iterator tabsIter = currentPanel.getTabsIterator();
            while (tabsIter.hasNext()) {
                DayProposal dayProposal = (DayProposal)tabsIter.next();
                // Proposal order is settled first, so the loop below visits each proposal in its
                // new order.
                dayProposal.sortProposals(m_recoSort);

                // sort availability info
                Iterator proposalIterator = dayProposal.getProposalsIterator();
                while (proposalIterator.hasNext()) {
                    AvailabilityProposal proposal = (AvailabilityProposal)proposalIterator.next();
                    AvailabilitySolution solution = proposal.getSolution();

                    // A combining solution holds several single solutions, and each one is handed
                    // over separately with the same first-leg criteria.
                    if (solution instanceof CombiningAvailabilitySolution) {
                        CombiningAvailabilitySolution combiningSolution = (CombiningAvailabilitySolution)solution;
                        Iterator combinationIterator = combiningSolution
                            .getCombinationsIterator();
                        while (combinationIterator.hasNext()) {
                            SingleAvailabilitySolution singleSolution = (SingleAvailabilitySolution)combinationIterator
                                .next();
                            sortAvailabilitySolution(singleSolution,
                                                     m_listOfSortsFirstLeg);
                        }
                    } else if (solution instanceof SingleAvailabilitySolution) {
                        sortAvailabilitySolution((SingleAvailabilitySolution)solution,
                                                 m_listOfSortsFirstLeg);
                    }
                }
            }
        }
    }

    private void sortAvailabilitySolution(SingleAvailabilitySolution availSolution,
                                          List list) {
        // m_listOfSorts is instance state read during comparison. It is loaded just before the
        // solution is sorted and cleared afterwards, so one instance cannot sort solutions
        // concurrently from different threads.
        m_listOfSorts = list;
        // A null solution is skipped, but the criteria list is still reset below.
        if (availSolution != null) {
            availSolution.sortElements(this);
        }
        m_listOfSorts = null;
    }

    /**
     * FareShopper input is not handled, and the call returns without changing anything.
     */
    public void sort(FareShopper entity) {
        //Unsupported
    }

    public int compare(Element o1, Element o2) {
        //Unsupported
        return 0;
    }

    /**
     * Returns 0 for every pair, so as a plain Comparator it treats all objects as equal and a
     * stable sort keeps input order.
     */
    public int compare(Object o1, Object o2) {
        //Unsupported
        return 0;
    }
}
