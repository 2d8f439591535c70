package com.dalrotia.ocg.standard.business.travelshopper.service.availability.proposalmodelling.impl;

import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup;
import com.dalrotia.ocg.objectmodel.common.journey.availability.SingleAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.helper.ObjectHelper;
import com.dalrotia.ocg.objectmodel.helper.common.journey.availability.AvailabilityProposalHelper;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityProposalList;
import com.dalrotia.ocg.standard.business.travelshopper.framework.collections.CollectionsUtil;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.proposalmodelling.AvailabilityProposalModeller;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * It supports only proposal with CombiningAvailabilitySolution as proposal (this is used as a general case for availability
 * proposal for CombiningAvailabilitySolution is the most general case of AvailabilitySolution).
 * 
 * Appending only occurs if the two proposals bear the same published ids (and the same pricings for fare driven
 * proposals). Only in this case, appends together all the elementGroups or all the combinations of two proposals.
 */
public class AppendModeller implements AvailabilityProposalModeller
{

    private static final long serialVersionUID = 3421469315161177691L;

    public void setSplittingContext(List elementGroups)
    {
        // no op
    }

    /**
     * No splitting: the proposal is returned alone, so add later receives it whole.
     */
    public Collection split(AvailabilityProposal proposal)
    {
        return CollectionsUtil.singleElement(proposal);
    }

    public void setAddingContext(List elementGroups)
    {
        // no op
    }

    public void add(AvailabilityProposalList proposalList, AvailabilityProposal proposal)
    {
        // A match is only ever returned when both solutions are CombiningAvailabilitySolution, so
        // the casts below hold.
        AvailabilityProposal sameProposal = lookForSameProposal(proposalList, proposal);

        // No match also covers a new proposal whose solution is not combining: it is kept as a
        // separate entry.
        if(sameProposal == null)
            // no such solution, add it
            proposalList.addProposal(proposal);
        else
            // there is a solution with same versions,
            // append together the elementGroups of the two solutions
            appendCombiningAvailabilitySolution((CombiningAvailabilitySolution) sameProposal.getSolution(),
                    (CombiningAvailabilitySolution) proposal.getSolution());
    }

    /**
     * Returns an existing proposal within the list of proposals such that:
     * <p>
     * <ul>
     * <li>It bears the same ids in the same order as newProposal.</li>
     * <li>It has the same pricing as newProposal if both are fare driven proposals.</li>
     * </ul>
     * Returns null if there is no such proposal or if the solution of newProposal is not a combining one.
     */
    private AvailabilityProposal lookForSameProposal(AvailabilityProposalList proposalList,
            AvailabilityProposal newProposal)
    {
        AvailabilitySolution newSolution = newProposal.getSolution();
        // Only combining solutions can have element groups appended, so any other kind never
        // merges.
        if(!(newSolution instanceof CombiningAvailabilitySolution))
            return null;
        Collection newIds = AvailabilityProposalHelper.getPublishedIds(newProposal);

        for(
            Iterator itCurrentProposal = proposalList.getProposalsIterator();
            itCurrentProposal.hasNext();
        )
        {
            AvailabilityProposal currentProposal = (AvailabilityProposal) itCurrentProposal.next();
            AvailabilitySolution currentSolution = currentProposal.getSolution();
            if(!(currentSolution instanceof CombiningAvailabilitySolution))
                continue;
            Collection currentIds = AvailabilityProposalHelper.getPublishedIds(currentProposal);
            // The first proposal in list order whose ids match, and whose pricings match where
            // that applies, is the one merged into.
            if(CollectionsUtil.notEmptyAndEquals(currentIds, newIds))
            {
                // the two proposal have their ids equals
                // does the proposal need pricing equality to be merged
                if(currentProposal instanceof FareDrivenAvailabilityProposal
                        && newProposal instanceof FareDrivenAvailabilityProposal)
                {
                    // Pricing equality is required only when both proposals are fare driven; if
                    // just one of them is, equal ids are enough.
                    if(haveSamePricing((FareDrivenAvailabilityProposal) currentProposal,
                            (FareDrivenAvailabilityProposal) newProposal))
                        return currentProposal;
                }
                else
                    return currentProposal;
            }
        }

        // nothing found, return null
        return null;
    }

    private boolean haveSamePricing(FareDrivenAvailabilityProposal currentProposal,
            FareDrivenAvailabilityProposal newProposal)
    {
        return ObjectHelper.equals(currentProposal.getPricingsIterator(), newProposal.getPricingsIterator());
    }

    /**
     * Appends the elementGroups of the new solution to the current one, after having calculated the combination
     * restriction of both solutions.
     * 
     * @param currentSolution
     *            the solution to be appended with <code>newSolution</code>.
     * @param newSolution
     *            the solution to be appended to <code>currentSolution</code>.
     */
    private void appendCombiningAvailabilitySolution(CombiningAvailabilitySolution currentSolution,
            CombiningAvailabilitySolution newSolution)
    {

        // calculate accurate combination restriction
        calculateRestriction(currentSolution, newSolution);

        // add to the current solution the elementGroups of the new solution
        for(
            Iterator itElem = newSolution.getElementsIterator();
            itElem.hasNext();
        )
        {
            // Runs after calculateRestriction, which reads currentSolution's element groups by
            // index; appending first would change those counts.
            currentSolution.addElement((ProposedElementGroup) itElem.next());
        }
        // cached possibilities no longer reflect the appended element groups
        cachedPossibilities.clear();
    }

    // **************************************************************************
    // Restriction calculation algorithm
    /**
     * This method calculates a possibly exclusive restriction given two groups.<br/>
     * Note: an exclusive combination restriction has areCombinationsInclusive set to false.<br/>
     * If both groups have combinations of the same inclusiveness, the combinations of the second group are simply
     * added to the first one. Otherwise, it calculates the exclusive combinations of both groups. If their number is at
     * most a half of the number of possible combinations, they become the exclusive combinations of the first group;
     * else the possible combinations that are not exclusive become its inclusive combinations.
     * 
     * @param currentSolution
     *            the first group.
     * @param newSolution
     *            the second group.
     */
    private void calculateRestriction(CombiningAvailabilitySolution currentSolution,
            CombiningAvailabilitySolution newSolution)
    {
        // Neither side restricts anything, so currentSolution keeps an empty combination list.
        if(currentSolution.isCombinationsEmpty() && newSolution.isCombinationsEmpty())
            // there should be no restriction
            return;
        // Same inclusiveness on both sides: the lists are unioned. When only one side has
        // combinations, control falls through to the recomputation below.
        if(!currentSolution.isCombinationsEmpty() && !newSolution.isCombinationsEmpty()
                && currentSolution.getAreCombinationsInclusive() == newSolution.getAreCombinationsInclusive())
        {
            // add all new combinations to current solution (like append method does).
            for(
                Iterator it = newSolution.getCombinationsIterator();
                it.hasNext();
            )
            {
                currentSolution.addCombination((SingleAvailabilitySolution) it.next());
            }
            return;
        }
        // calculate exclusive list
        Collection exclusive = new ArrayList();
        // An empty side adds nothing. Both results go into a plain list, so an exclusion present
        // on both sides appears twice.
        exclusive.addAll(calculateExclusiveCombinations(currentSolution));
        exclusive.addAll(calculateExclusiveCombinations(newSolution));

        // calculate the number of possibilities to check if exclusive is correct
        int maxBound = currentSolution.getElementsSize();
        if(newSolution.getElementsSize() > maxBound)
            maxBound = newSolution.getElementsSize();
        int nbPossibilities = 0;

        for(
            int i_bound = 0;
            i_bound < maxBound;
            i_bound++
        )
        {
            int nb = 0;
            // At each index the element counts of both solutions are added, and the sums are
            // multiplied. Example: current groups of sizes 2 and 1, new groups of sizes 1 and 3
            // give 3 × 4 = 12.
            if(i_bound < currentSolution.getElementsSize())
                nb += currentSolution.getElementAt(i_bound).getProposedElementsSize();
            if(i_bound < newSolution.getElementsSize())
                nb += newSolution.getElementAt(i_bound).getProposedElementsSize();

            if(nbPossibilities == 0)
            {
                nbPossibilities = nb;
            }
            else
            {
                nbPossibilities *= nb;
            }
        }

        // exclusive is correct
        if(exclusive.size() <= nbPossibilities / 2)
        {
            // Reached when the exclusions number at most half of nbPossibilities, using integer
            // halving: 12 allows 6 and 7 allows 3. The exclusive list then replaces the current
            // combinations.
            currentSolution.clearCombinations();
            for(
                Iterator it = exclusive.iterator();
                it.hasNext();
            )
            {
                currentSolution.addCombination((SingleAvailabilitySolution) it.next());
            }
            currentSolution.setAreCombinationsInclusive(false);
            return;
        }

        // exclusive solution does not work, choose inclusive solution
        Collection possibilities = new ArrayList();
        // Possibilities are built for each solution over its own element groups only. Every
        // possibility not listed as excluded becomes an inclusive combination.
        possibilities.addAll(calculatePossibilities(currentSolution));
        possibilities.addAll(calculatePossibilities(newSolution));

        Collection inclusive = new ArrayList();
        for(
            Iterator it = possibilities.iterator();
            it.hasNext();
        )
        {
            SingleAvailabilitySolution possibility = (SingleAvailabilitySolution) it.next();
            if(!exclusive.contains(possibility))
                inclusive.add(possibility);
        }

        // set combinations of currentSolution to the inclusive param
        currentSolution.clearCombinations();
        for(
            Iterator it = inclusive.iterator();
            it.hasNext();
        )
        {
            currentSolution.addCombination((SingleAvailabilitySolution) it.next());
        }

        // ensure that currentSolution becomes inclusive
        // (even if it was exclusive at first)
        currentSolution.setAreCombinationsInclusive(true);
    }

    // ******************************************************************************
    /**
     * Returns exclusive possibilities of an availability solution. If the availability solution is not exclusive itself,
     * it recalculates each possibility of the group and keeps each single availability solution that is not a
     * combination of the availability solution.
     * 
     * @param group
     *            the availability solution to process.
     * @return a set of SingleAvailabilitySolution object which represent the exclusive combinations of the group.
     */
    private Collection calculateExclusiveCombinations(CombiningAvailabilitySolution group)
    {
        // No combinations means no restriction, hence no exclusions.
        if(group.isCombinationsEmpty())
            return new ArrayList();
        Collection result = new ArrayList();
        if(!group.getAreCombinationsInclusive())
        {
            // already an exclusive set, returns it
            for(
                Iterator it = group.getCombinationsIterator();
                it.hasNext();
            )
            {
                result.add(it.next());
            }
        }
        else
        {
            // inclusive set: compares them to the whole set of
            // possible combinations
            Collection possibilities = calculatePossibilities(group);
            for(
                Iterator it_possibility = possibilities.iterator();
                it_possibility.hasNext();
            )
            {
                SingleAvailabilitySolution possibility = (SingleAvailabilitySolution) it_possibility.next();
                // For an inclusive group, every possibility it does not list is an exclusion.
                if(!group.containsCombination(possibility))
                    result.add(possibility);
            }
        }
        return result;
    }

    // ******************************************************************************
    private Map cachedPossibilities = new HashMap();

    /**
     * Very long to load if many elements and many possibilities each. Caching used.<br/>
     * A possibility takes one element of each element group, in order.<br/>
     * For instance, this group:
     * 
     * <pre>
     * group 1: A, B
     * group 2: E
     * </pre>
     * 
     * has the following possibilities:
     * 
     * <pre>
     * A E
     * B E
     * </pre>
     */
    private Collection calculatePossibilities(CombiningAvailabilitySolution group)
    {
        // The cache is emptied whenever element groups are appended and keyed on the group object. The
        // returned collection is shared between calls, so callers must not modify it.
        if(cachedPossibilities.containsKey(group))
            return (Collection) cachedPossibilities.get(group);
        Collection result = _calculatePossibilities(group, 0);
        cachedPossibilities.put(group, result);
        return result;
    }

    private Collection _calculatePossibilities(CombiningAvailabilitySolution group, int boundIndex)
    {
        if(group.getElementsSize() <= boundIndex)
        {
            // past the last element group: a single empty possibility to be completed
            Collection end = new ArrayList();
            // Past the last group the result is a single empty possibility that the callers
            // complete. With no groups at all it is an empty collection, so that group has no
            // possibilities.
            if(boundIndex > 0)
                end.add(new SingleAvailabilitySolution());
            return end;
        }

        // here are all the possibilities for the
        // right side of the solution
        Collection subPossibilities = _calculatePossibilities(group, boundIndex + 1);

        // from them, we can construct all the possibilities for this group:
        ProposedElementGroup elementGroup = group.getElementAt(boundIndex);
        Collection possibilities = new ArrayList();

        // Each element of this group is put in front of every possibility of the later groups, so
        // the count is the product of the group sizes. An empty group yields no possibilities.
        for(
            Iterator it_element = elementGroup.getProposedElementsIterator();
            it_element.hasNext();
        )
        {
            AvailabilityElementInfo element = (AvailabilityElementInfo) it_element.next();

            // traverse all subPossibilities for this element.
            for(
                Iterator it_subPossibility = subPossibilities.iterator();
                it_subPossibility.hasNext();
            )
            {
                SingleAvailabilitySolution subPossibility = (SingleAvailabilitySolution) it_subPossibility.next();
                // complete with all the element
                SingleAvailabilitySolution possibility = new SingleAvailabilitySolution();
                // The element is added first and the later groups' elements follow it, which keeps
                // possibilities in group order.
                possibility.addElement(element);
                for(
                    Iterator it_spe = subPossibility.getElementsIterator();
                    it_spe.hasNext();
                )
                {
                    possibility.addElement(((AvailabilityElementInfo) it_spe.next()));
                }
                possibilities.add(possibility);
            }
        }
        return possibilities;
    }
}
