/*
 * Cuts a Panel's response tree down, in place, to the pricing solutions used by a given list of
 * kept recommendations, then rebuilds the panel's proposed element groups from that list.
 * isFilteringNeeded decides whether to run it. filter indexes the kept recommendations by
 * pricing-solution identity and walks tabs, then fare-driven proposals, then pricings. It replaces
 * each level's children with the survivors and drops any tab or proposal left with nothing. The
 * private helpers do the rewriting and the conversion from recommendations to availability
 * solutions, and filter is their only caller.
 */
package com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl;

import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup;
import com.dalrotia.ocg.objectmodel.common.journey.availability.SingleAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.smartsearch.SmartSearchSingleProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.AbstractPricingSolution;
import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.decoration.Decorable;
import com.dalrotia.ocg.standard.business.middleware.util.Pair;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.SemRankingServiceConfiguration;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class FilteringInternalUtil {

    /**
     * A maximum of 0 means no limit, so filtering is never needed. Otherwise, with a maximum of
     * 10, 12 recommendations give true and 10 give false.
     */
    public static boolean isFilteringNeeded(SemRankingServiceConfiguration config, Pair<Decorable, List<SmartSearchSingleProposal>> recos) {
        return config.getMaxRecommendations() != 0 && recos.getSecond().size() > config.getMaxRecommendations();
    }

    public static void filter(Decorable decorable, List<SmartSearchSingleProposal> recommendationsToKeep) {
        // Lookup is by object identity, so a pricing solution survives only when a kept
        // recommendation holds that very instance from the panel, not an equal copy.
        IdentityHashMap<AbstractPricingSolution, List<SmartSearchSingleProposal>> recoToKeepByPricing = indexByPricingSolution(recommendationsToKeep);
        if (decorable instanceof Panel) {
            Panel panel = (Panel)decorable;
            // More than one tab is rejected before any change is made to the panel.
            if (panel.getTabsSize() > 1) {
                throw new IllegalArgumentException("Only panels with one day proposal are supported by SmartSearch filtering feature.");
            }
            List<DayProposal> keptdayProposals = new ArrayList<DayProposal>();
            for (Iterator<DayProposal> tabsIterator = panel.getTabsIterator(); tabsIterator.hasNext();) {
                DayProposal dayProposal = tabsIterator.next();
                List<AvailabilityProposal> keptAvailabilityProposals = new ArrayList<AvailabilityProposal>();
                for (Iterator<AvailabilityProposal> proposalsIterator = dayProposal.getProposalsIterator(); proposalsIterator.hasNext();) {
                    AvailabilityProposal proposal = proposalsIterator.next();
                    // Proposals are rewritten as the loop goes, so if this is thrown, earlier
                    // proposals of the same day may already have been changed.
                    if (!(proposal instanceof FareDrivenAvailabilityProposal)) {
                        throw new IllegalArgumentException("Only availability proposals of type "+ FareDrivenAvailabilityProposal.class.getSimpleName() +" are supported by SmartSearch filtering");
                    }
                    FareDrivenAvailabilityProposal fareDrivenProposal = (FareDrivenAvailabilityProposal)proposal;
                    List<AbstractPricingSolution> keptPricingSolutionsForProposal = new ArrayList<AbstractPricingSolution>();
                    List<SingleAvailabilitySolution> keptAvailabilitySolutionsForProposal = new ArrayList<SingleAvailabilitySolution>();
                    for (Iterator<AbstractPricingSolution> pricingIt = fareDrivenProposal.getPricingsIterator(); pricingIt.hasNext();) {
                        AbstractPricingSolution pricingSolution = pricingIt.next();
                        List<SmartSearchSingleProposal> recoToKeepforPricingSolution = recoToKeepByPricing.get(pricingSolution);
                        if (recoToKeepforPricingSolution != null) {
                            keptPricingSolutionsForProposal.add(pricingSolution);
                            // Each matching recommendation becomes its own single availability
                            // solution, so a pricing shared by two kept recommendations yields two
                            // combinations.
                            keptAvailabilitySolutionsForProposal.addAll(toSingleAvailabilitySolution(recoToKeepforPricingSolution));
                        }
                    }
                    // A proposal with no matching pricing is not updated and not collected, so it
                    // vanishes when the day's proposals are replaced.
                    if (!keptAvailabilitySolutionsForProposal.isEmpty()) {
                        updateFareDrivenAvailabilityProposal(fareDrivenProposal, keptPricingSolutionsForProposal, keptAvailabilitySolutionsForProposal);
                        keptAvailabilityProposals.add(fareDrivenProposal);
                    }
                }
                // A day whose proposals were all dropped is left out, so it disappears when the
                // tabs are replaced.
                if (!keptAvailabilityProposals.isEmpty()) {
                    updateDayProposal(dayProposal, keptAvailabilityProposals);
                    keptdayProposals.add(dayProposal);

                }
            }
            // Tabs are replaced only after the walk ends, so clearing them cannot disturb the tab
            // iterator above.
            updateTabsOfPanel(panel, keptdayProposals);
            // Groups come from the full kept list, not from what the walk found in the panel.
            updateProposedElementGroupOfPanel(panel, recommendationsToKeep);
        } else {
            throw new IllegalArgumentException("Only " + Panel.class.getSimpleName() + " is supported as decorable for SmartSearch filtering");
        }
    }

    /**
     * Builds a map from the pricing solution of all the proposal contained in the recommendations.
     * @param recommendations The recommendations to be indexed
     * @return The indexed recommendations
     */
    private static IdentityHashMap<AbstractPricingSolution, List<SmartSearchSingleProposal>> indexByPricingSolution(List<SmartSearchSingleProposal> recommendations) {
        IdentityHashMap<AbstractPricingSolution, List<SmartSearchSingleProposal>> index = new IdentityHashMap<AbstractPricingSolution, List<SmartSearchSingleProposal>>();
        for (SmartSearchSingleProposal reco : recommendations) {
            // Recommendations that share one pricing instance land in the same bucket, in input
            // order.
            List<SmartSearchSingleProposal> bucket = index.get(reco.getPricing());
            if (bucket == null) {
                bucket = new ArrayList<SmartSearchSingleProposal>();
                index.put(reco.getPricing(), bucket);
            }
            bucket.add(reco);
        }
        return index;
    }

    /**
     * Updates the tabs of a panel.
     * @param panel The panel to be updated
     * @param dayProposals The new tabs
     */
    private static void updateTabsOfPanel(Panel panel, List<DayProposal> dayProposals) {
        // Clearing first makes the kept list the exact new tab set; an empty list leaves the panel
        // with no tabs.
        panel.clearTabs();
        for (DayProposal keptDayProposal : dayProposals) {
            panel.addTab(keptDayProposal);
        }
    }

    /**
     * Updates the proposed element groups of a panel. A group of the panel is an availability element per bound per
     * different availability element.
     * @param panel The panel to be updated
     * @param recos The recommendations that define the new proposed element groups
     */
    private static void updateProposedElementGroupOfPanel(Panel panel, List<SmartSearchSingleProposal> recos) {
        // Existing groups are discarded before the new ones are built from the recommendations.
        panel.clearElements();
        List<Set<AvailabilityElementInfo>> availElementsPerBound = new ArrayList<Set<AvailabilityElementInfo>>();
        // The number of bounds comes from the first recommendation, so an empty list fails here
        // with IndexOutOfBoundsException.
        SmartSearchSingleProposal reco = recos.get(0);
        for (int i = 0; i < reco.getAvailabilitySolution().getElementsSize(); i++) {
            availElementsPerBound.add(new HashSet<AvailabilityElementInfo>());
        }
        for (SmartSearchSingleProposal solution : recos) {
            // Element i of each recommendation goes into set i. With outbound A, A and inbound B,
            // C, the groups are {A} and {B, C}. A recommendation with more elements than the first
            // fails on get(i).
            for (int i = 0; i < solution.getAvailabilitySolution().getElementsSize(); i++) {
                availElementsPerBound.get(i).add(solution.getAvailabilitySolution().getElementAt(i));
            }
        }
        // The order within a group follows HashSet iteration, not input order. Duplicates are
        // merged by the elements' equals and hashCode.
        for (Set<AvailabilityElementInfo> elements : availElementsPerBound) {
            ProposedElementGroup group = new ProposedElementGroup();
            for (AvailabilityElementInfo availElement : elements) {
                group.addProposedElement(availElement);
            }
            panel.addElement(group);
        }
    }

    /**
     * Updates the availability proposal that belong to a day.
     * @param dayProposal The day proposal to be updated
     * @param availabilitProposal The new proposal that belong to the day
     */
    private static void updateDayProposal(DayProposal dayProposal, List<AvailabilityProposal> availabilitProposal) {
        // Clearing first makes the given list the day's exact proposal set.
        dayProposal.clearProposals();
        for (AvailabilityProposal keptAvailabilityProposal : availabilitProposal) {
            dayProposal.addProposal(keptAvailabilityProposal);
        }
    }

    /**
     * Updates an availability proposal.
     * @param fareDrivenProposal The proposal to be updated
     * @param pricingSolutions The new pricing solutions of the proposal
     * @param availabilitySolutions The new availability solutions of the proposal
     */
    private static void updateFareDrivenAvailabilityProposal(FareDrivenAvailabilityProposal fareDrivenProposal,
            List<AbstractPricingSolution> pricingSolutions, List<SingleAvailabilitySolution> availabilitySolutions) {
        // The proposal's solution is replaced by a fresh combining one before its pricings are
        // reset to the kept ones.
        fareDrivenProposal.setSolution(toAvailabilitySolution(availabilitySolutions));
        fareDrivenProposal.clearPricings();
        for (AbstractPricingSolution pricing : pricingSolutions) {
            fareDrivenProposal.addPricing(pricing);
        }
    }

    /**
     * Convert a list of single availability solutions toward an availability solution.
     * @param availabilitySolutions The single availability solutions to be converted
     * @return The resulting availability solution
     */
    private static AvailabilitySolution toAvailabilitySolution(List<SingleAvailabilitySolution> availabilitySolutions) {
        CombiningAvailabilitySolution result = new CombiningAvailabilitySolution();
        // Every combining solution built here is flagged inclusive before its combinations are
        // added.
        result.setAreCombinationsInclusive(true);
        for (SingleAvailabilitySolution single : availabilitySolutions) {
            result.addCombination(single);
        }
        return result;
    }

    /**
     * Creates a list of single availability solution from a list of recommendations.
     * @param recommendations The recommendations to be converted
     * @return The resulting single availability solution
     */
    private static List<SingleAvailabilitySolution> toSingleAvailabilitySolution(List<SmartSearchSingleProposal> recommendations) {
        List<SingleAvailabilitySolution> result = new ArrayList<SingleAvailabilitySolution>();
        for (SmartSearchSingleProposal reco : recommendations) {
            // A new single solution is built per recommendation, holding the same element
            // instances as the recommendation's solution.
            SingleAvailabilitySolution availSolution = new SingleAvailabilitySolution();
            // Starts true, so a solution with no elements counts as fully supported. Element flags
            // true, false, true give false.
            boolean fullyProviderSupported = true;
            for (Iterator<AvailabilityElementInfo> elementsIterator = reco.getAvailabilitySolution().getElementsIterator(); elementsIterator.hasNext();) {
                AvailabilityElementInfo elementInfo = elementsIterator.next();
                availSolution.addElement(elementInfo);
                // The non-short-circuit & still visits every element, so all of them are added to
                // the solution even after one flag is false.
                fullyProviderSupported = fullyProviderSupported & elementInfo.getFullyProviderSupported();
            }
            availSolution.setFullyProviderSupported(fullyProviderSupported);
            result.add(availSolution);
        }
        return result;
    }
}
