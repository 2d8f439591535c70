package com.dalrotia.ocg.standard.business.mgdspricer.shopper;

import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityProposalList;
import com.dalrotia.ocg.standard.business.mgdspricer.settings.ShoppingAlgorithm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps each {@link ShoppingAlgorithm} to the {@link AvailabilityProposalList}s
 * (one per bound) holding the availability elements to be priced with that
 * algorithm.<br>
 * Elements are inserted at a given bound, {@link CombiningAvailabilitySolution}
 * index and {@link ProposedElementGroup} index; missing bounds, proposals and
 * groups are created on the fly.
 * 
 */
public class AlgorithmExecutionMap {

    /**
     * Access to the {@link ShoppingAlgorithm} and the
     * {@link AvailabilityProposalList}s that will be affected to pricing.
     */
    private Map<ShoppingAlgorithm, List<AvailabilityProposalList>> m_executionMap;

    /**
     * Default c-tor.
     */
    AlgorithmExecutionMap() {
        // Keys are compared by identity, which works because only the three ShoppingAlgorithm
        // constants exist.
        m_executionMap = new HashMap<ShoppingAlgorithm, List<AvailabilityProposalList>>();
    }

    /**
     * Returns null or the AvailabilityProposalLists corresponding to the
     * provided algorithm.
     * 
     * @param algorithm
     *        the algorithm requested
     * @return the mapped AvailabilityProposalLists
     */
    List<AvailabilityProposalList> getAvailabilityProposalList(ShoppingAlgorithm algorithm) {

        // Returns the live list held by the map, so changes made by the caller show up in the map.
        if ((algorithm != null) && m_executionMap.containsKey(algorithm)) {
            return m_executionMap.get(algorithm);
        }

        return null;
    }

    /**
     * Whether {@link AvailabilityProposalList}s exist for the provided
     * algorithm.
     * 
     * @param algorithm
     *        algorithm requested
     * @return true if proposals have been mapped to the algorithm.
     */
    public boolean hasAvailabilityProposals(ShoppingAlgorithm algorithm) {

        return (algorithm != null) && m_executionMap.containsKey(algorithm);
    }

    public boolean isEmpty() {
        return m_executionMap.isEmpty();
    }

    /**
     * Based on the element, place it in the corresponding algorithm. This
     * insertion method inserts the element in the first proposal and the first
     * group of the given bound.
     * <br >
     * Cf
     * {@link #addAvailabilityElement(ShoppingAlgorithm, AvailabilityElementInfo, int, int, int)}
     * 
     * @param algorithm
     *        targeted
     * @param elementInfo
     *        to be saved in the proper algorithm
     * @param boundIndex
     *        the index of the bound
     */
    void addAvailabilityElement(ShoppingAlgorithm algorithm,
    AvailabilityElementInfo elementInfo,
    int boundIndex) {
        // Shortcut that targets proposal (CAS) 0 and group 0 of the bound.
        this.addAvailabilityElement(algorithm, elementInfo, boundIndex, 0, 0);
    }

    /**
     * Based on the element, place it in the corresponding algorithm.
     * 
     * @param algorithm
     *        targeted
     * @param elementInfo
     *        the element to be saved in the proper algorithm
     * @param boundIndex
     *        the index of the bound of the proposal
     * @param casIndex
     *        the index of the proposal (and its Cas) inside the bound
     * @param pegIndex
     *        the index of the ProposedElementGroup inside the Cas
     */
    void addAvailabilityElement(ShoppingAlgorithm algorithm,
    AvailabilityElementInfo elementInfo,
    int boundIndex,
    int casIndex,
    int pegIndex) {
        // A null algorithm is ignored and the element is not stored anywhere.
        if (algorithm != null) {

            List<AvailabilityProposalList> proposalList = null;

            // get the AvailabilityProposalList corresponding to the given algorithm
            if (m_executionMap.containsKey(algorithm)) {
                proposalList = m_executionMap.get(algorithm);
            }
            else {
                // if none has been yet created, the algo is added to the
                // ExecutionMap
                proposalList = new ArrayList<AvailabilityProposalList>();
                m_executionMap.put(algorithm, proposalList);
            }

            AvailabilityProposalList boundProposals = null;

            // get the proposal corresponding to the bound number of the algorithm
            if (!proposalList.isEmpty() && (proposalList.size() > boundIndex)) {
                boundProposals = proposalList.get(boundIndex);
            }
            else {
                int p = proposalList.size();
                while (p <= boundIndex) {
                    boundProposals = new AvailabilityProposalList();
                    proposalList.add(boundProposals);
                    p++;
                }
            }

            CombiningAvailabilitySolution solution = null;

            // Create AvailabilityProposal, default if only one insertion per
            // algorithm
            if (!boundProposals.isProposalsEmpty() && boundProposals.getProposalsSize() > casIndex) {
                AvailabilityProposal proposal = boundProposals.getProposalAt(casIndex);
                solution = (CombiningAvailabilitySolution) proposal.getSolution();
            }
            else {
                int i = boundProposals.getProposalsSize();
                while (i <= casIndex) {
                    // new proposal creation
                    FareDrivenAvailabilityProposal proposal = new FareDrivenAvailabilityProposal();
                    solution = new CombiningAvailabilitySolution();
                    proposal.setSolution(solution);
                    boundProposals.addProposal(proposal);
                    i++;
                }
            }

            ProposedElementGroup elementGroup = null;

            // Groups are padded up to pegIndex. Every newly created group also marks the CAS
            // combinations as inclusive.
            if (!solution.isElementsEmpty() && solution.getElementsSize() > pegIndex) {
                elementGroup = solution.getElementAt(pegIndex);
            }
            else {

                int i = solution.getElementsSize();
                while (i <= pegIndex) {

                    elementGroup = new ProposedElementGroup();
                    solution.addElement(elementGroup);
                    solution.setAreCombinationsInclusive(true);
                    i++;
                }
            }
            // No duplicate check: inserting the same element twice puts it in the group twice.
            elementGroup.addProposedElement(elementInfo);
        }
    }
}
