package com.dalrotia.ocg.objectmodel.helper.common.journey.availability;

import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup;
import com.dalrotia.ocg.objectmodel.common.journey.availability.SingleAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.helper.ObjectHelper;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.collections.IteratorUtils;

/**
 * Static helpers for a CombiningAvailabilitySolution, whose combination list is read three ways.
 * Empty means every pick of one element per group is allowed. Inclusive means only the listed
 * combinations are allowed. Exclusive means the listed ones are removed from the full product.
 */
public abstract class CombiningAvailabilitySolutionHelper {
    /**
     * Expand a CombiningAvailabilitySolution into an equivalent collection of SingleAvailabilitySolution.
     * 
     * This method is used for internal processing. The result is heavy to store.
     * 
     * @param combiningAvailabilitySolution
     *           the object to expand
     * @return a collection of SingleAvailabilitySolution
     */
    public static Collection expand(CombiningAvailabilitySolution combiningAvailabilitySolution) {
        // An empty combination list means fully combinable, so the whole product of the groups is
        // built.
        if (combiningAvailabilitySolution.isCombinationsEmpty()) {
            return buildInclusiveCombinations(combiningAvailabilitySolution);
        }
        else {
            if (combiningAvailabilitySolution.getAreCombinationsInclusive()) {
                // Inclusive lists already hold every allowed combination and are copied as they
                // are.
                return ObjectHelper.toCollection(combiningAvailabilitySolution.getCombinationsIterator(), combiningAvailabilitySolution.getCombinationsSize());
            }
            else {
                //Exclusive combinations: build the full cartesian product and remove the excluded ones
                return buildInclusiveCombinations(combiningAvailabilitySolution, combiningAvailabilitySolution.getCombinationsIterator());
            }
        }
    }

    /**
     * Merge a new CombiningAvailabilitySolution into an existing one
     * 
     * The proposed elements from the newCombination are added to the ones in the target.
     * The combinations are merged together at the same time.
     */
    public static void mergeCombiningSolutions(CombiningAvailabilitySolution target, CombiningAvailabilitySolution newCombination) {
        // Wraps the single source so both overloads share one merge path.
        ArrayList list = new ArrayList(1);
        list.add(newCombination);
        mergeCombiningSolutions(target, list);
    }

    /**
     * Merge new CombiningAvailabilitySolutions into an existing one
     * 
     * The proposed elements from the newCombinations are added to the ones in the target.
     * The combinations are merged together at the same time.
     */
    public static void mergeCombiningSolutions(CombiningAvailabilitySolution target, Collection newCombinations) {
        Iterator itCombi = newCombinations.iterator();
        CombiningAvailabilitySolution source = null;
        while (itCombi.hasNext()) {
            source = (CombiningAvailabilitySolution) itCombi.next();
            // The target state is read again for each source, because a previous merge may have
            // filled its list or switched it to exclusive.
            if (target.getCombinationsSize() == 0) {
                mergeCombinationsFC(target, source);
            }
            else {
                if (target.getAreCombinationsInclusive()) {
                    mergeCombinationsIncl(target, source);
                }
                else {
                    mergeCombinationsExcl(target, source);
                }
            }
        }
    }

    /**
     * Keep only calls to this method internal.
     * Merges a source into a fully combinable target.
     */
    private static void mergeCombinationsFC(CombiningAvailabilitySolution target, CombiningAvailabilitySolution source) {
        // Both sides are fully combinable, so merging the groups alone keeps the result fully
        // combinable.
        if (source.getCombinationsSize() == 0) {
            mergeElements(target, source);
        }
        else {
            if (source.getAreCombinationsInclusive()) {
                // The target's own product must be written out before its groups gain the source
                // elements. Built afterwards, it would also contain mixed target/source picks that
                // neither side allowed.
                buildInclusiveCombinations(target, target); //Initialize the combinations in the target solution
                mergeElements(target, source);
                mergeCombinations(target, source);
            }
            else {
                //The target was fully combinable, and a list of not feasible combinations was provided
                mergeElements(target, source);
                // The target had no exclusions, so the source exclusions are copied directly,
                // without an equality check.
                Iterator it = source.getCombinationsIterator();
                while (it.hasNext()) {
                    target.addCombination((SingleAvailabilitySolution) it.next());
                }
                // Switched only after copying, so from here on the list is read as forbidden
                // combinations.
                target.setAreCombinationsInclusive(false);
            }
        }
    }

    /**
     * Keep only calls to this method internal.
     * Merges a source into a target holding inclusive combinations.
     */
    private static void mergeCombinationsIncl(CombiningAvailabilitySolution target, CombiningAvailabilitySolution source) {
        if (source.getCombinationsSize() == 0) {
            mergeElements(target, source);
            // Arguments are (source, target): every pick from the source's own groups is added to
            // the target list, with no equality check against what is already there.
            buildInclusiveCombinations(source, target);
        }
        else {
            if (source.getAreCombinationsInclusive()) {
                mergeElements(target, source);
                mergeCombinations(target, source);
            }
            else {
                //The source holds a list of not feasible combinations: its complement is added to the target
                mergeElements(target, source);
                // The combinations of the source groups not in its exclusion list are the ones it
                // allows, and they are merged into the target like an inclusive list.
                Collection included = reverseCombinations(source);
                mergeCombinations(target, included);
            }
        }
    }

    /**
     * Keep only calls to this method internal.
     * Merges a source into a target holding exclusive combinations.
     */
    private static void mergeCombinationsExcl(CombiningAvailabilitySolution target, CombiningAvailabilitySolution source) {
        if (source.getCombinationsSize() == 0) {
            //The source is fully combinable: all its combinations are no longer excluded
            mergeElements(target, source);
            // Every pick from the source groups becomes allowed, so each one is taken out of the
            // target exclusion list.
            removeExclusiveFromFullCombinable(target, source);
        }
        else {
            mergeElements(target, source);
            // The source allows only its listed combinations. Those are lifted from the target
            // exclusions, and the rest of the source product is added as new exclusions.
            if (source.getAreCombinationsInclusive()) {
                //We have to remove elements from target
                removeExclusive(target, source.getCombinationsIterator());

                //We add elements from the complement
                Collection excluded = reverseCombinations(source);
                mergeCombinations(target, excluded);
            }
            else {
                //Both are lists of forbidden combinations
                //We build the complement of source in order to remove it from the target
                Collection included = reverseCombinations(source);
                removeExclusive(target, included.iterator());
                // Duplicates are skipped by equals, so exclusions already held by the target are
                // not added twice.
                mergeCombinations(target, source);
            }
        }
    }

    /**
     * Adds to each target group the source elements it does not already hold. Groups are paired by
     * position.
     */
    private static void mergeElements(CombiningAvailabilitySolution target, CombiningAvailabilitySolution source) {
        Iterator itTargetBound = target.getElementsIterator();
        Iterator itSourceBound = source.getElementsIterator();
        ProposedElementGroup targetBound = null;
        ProposedElementGroup sourceBound = null;
        AvailabilityElementInfo sourceElement = null;
        AvailabilityElementInfo existingElement = null;
        boolean found = false;
        while (itTargetBound.hasNext()) {
            targetBound = (ProposedElementGroup) itTargetBound.next();
            // Assumes the source has at least as many groups as the target; any extra source
            // groups are ignored.
            sourceBound = (ProposedElementGroup) itSourceBound.next();

            Iterator itElement = sourceBound.getProposedElementsIterator();
            while (itElement.hasNext()) {
                sourceElement = (AvailabilityElementInfo) itElement.next();
                found = false;

                Iterator itExistingElement = targetBound.getProposedElementsIterator();
                while (itExistingElement.hasNext()) {
                    existingElement = (AvailabilityElementInfo) itExistingElement.next();

                    if (existingElement == sourceElement) {//Reference comparison is much faster than equals
                        found = true;
                    }
                    else if (existingElement.equals(sourceElement)) {
                        found = true;
                    }
                }

                // Added only after the scan of the target group ends. Later source elements are
                // then compared against it, so repeats inside one source group are kept once.
                if (!found) {
                    targetBound.addProposedElement(sourceElement);
                }
            }
        }
    }

    /**
     * Keep only calls to this method internal. 
     * Effectively adds the possible permutations generated by combining the given elements to the target solution 
     */
    private static void buildInclusiveCombinations(CombiningAvailabilitySolution solution, CombiningAvailabilitySolution targetSolution) {
        // Unlike the overload that fills a plain collection, these combinations do not get the
        // fullyProviderSupported flag.
        buildInclusiveCombinations(solution, targetSolution, new LinkedList(), 0);
    }

    /**
     * Keep only calls to this method private and internal. 
     */
    private static void buildInclusiveCombinations(CombiningAvailabilitySolution solution, CombiningAvailabilitySolution targetSolution, LinkedList previousElements, int boundIndex) {
        // With zero groups this adds one empty combination. Any empty group adds none, because its
        // loop never recurses.
        if (boundIndex == solution.getElementsSize()) {
            //Recursion terminating condition
            SingleAvailabilitySolution combination = new SingleAvailabilitySolution();
            Iterator it = previousElements.iterator();
            while (it.hasNext()) {
                combination.addElement((AvailabilityElementInfo) it.next());
            }

            targetSolution.addCombination(combination);
            return;
        }

        ProposedElementGroup bound = solution.getElementAt(boundIndex);
        Iterator itElement = bound.getProposedElementsIterator();

        while (itElement.hasNext()) {
            AvailabilityElementInfo element = (AvailabilityElementInfo) itElement.next();

            //Recursive call
            previousElements.add(element);
            buildInclusiveCombinations(solution, targetSolution, previousElements, boundIndex + 1);
            // Backtracks so the next element replaces this one. Groups {a1,a2} and {b1,b2,b3} give
            // 6 combinations: a1b1, a1b2, a1b3, a2b1, a2b2, a2b3.
            previousElements.removeLast();
        }
    }

    /**
     * Keep only calls to this method private and internal.
     * Builds a collection of SingleAvailabilitySolution and removes from it given combinations.
     */
    private static Collection buildInclusiveCombinations(CombiningAvailabilitySolution solution, Iterator itToRemove) {
        LinkedList result = new LinkedList();
        buildInclusiveCombinations(solution, new LinkedList(), 0, result);

        // A null iterator means nothing to remove.
        if (itToRemove != null) {
            while (itToRemove.hasNext()) {
                // Each item is looked up in the freshly built product by a new iterator, so the
                // removals do not depend on one another.
                ObjectHelper.remove(result.iterator(), itToRemove.next());
            }
        }

        return result;
    }

    /**
     * Keep only calls to this method private and internal.
     * Builds a collection of SingleAvailabilitySolution.
     */
    private static Collection buildInclusiveCombinations(CombiningAvailabilitySolution solution) {
        // The empty iterator yields the full product with no removals.
        return buildInclusiveCombinations(solution, EmptyIterator.getInstance());
    }

    /**
     * Keep only calls to this method private and internal. 
     */
    private static void buildInclusiveCombinations(CombiningAvailabilitySolution solution, LinkedList previousElements, int boundIndex, Collection result) {
        if (boundIndex == solution.getElementsSize()) {
            //Recursion terminating condition
            SingleAvailabilitySolution combination = new SingleAvailabilitySolution();
            // Each built combination takes the flag of the solution it came from.
            combination.setFullyProviderSupported(solution.getFullyProviderSupported());
            Iterator it = previousElements.iterator();
            while (it.hasNext()) {
                combination.addElement((AvailabilityElementInfo) it.next());
            }

            result.add(combination);
            return;
        }

        ProposedElementGroup bound = solution.getElementAt(boundIndex);
        Iterator itElement = bound.getProposedElementsIterator();

        while (itElement.hasNext()) {
            AvailabilityElementInfo element = (AvailabilityElementInfo) itElement.next();

            //Recursive call
            previousElements.add(element);
            buildInclusiveCombinations(solution, previousElements, boundIndex + 1, result);
            previousElements.removeLast();
        }
    }

    /**
     * Keep only calls to this method internal.
     * Adds the source combinations not yet present in the target.
     */
    private static void mergeCombinations(CombiningAvailabilitySolution target, CombiningAvailabilitySolution source) {
        mergeCombinations(target, source.getCombinationsIterator(), source.getCombinationsSize());
    }

    /**
     * Keep only calls to this method internal.
     * Adds the source combinations not yet present in the target.
     */
    private static void mergeCombinations(CombiningAvailabilitySolution target, Collection source) {
        mergeCombinations(target, source.iterator(), source.size());
    }

    /**
     * Keep only calls to this method internal.
     */
    private static void mergeCombinations(CombiningAvailabilitySolution target, Iterator itSourceCombi, int sourceCombiSize) {
        SingleAvailabilitySolution sourceCombi = null;
        SingleAvailabilitySolution existingCombi = null;
        // The size only presizes the buffer.
        ArrayList toAdd = new ArrayList(sourceCombiSize);

        boolean foundSame = false;
        while (itSourceCombi.hasNext()) {
            sourceCombi = (SingleAvailabilitySolution) itSourceCombi.next();
            foundSame = false;
            Iterator itExistingCombi = target.getCombinationsIterator();

            // Stops at the first equal combination; the scan is restarted for every source item.
            while (!foundSame && itExistingCombi.hasNext()) {
                existingCombi = (SingleAvailabilitySolution) itExistingCombi.next();
                //We check with equals instead of identity
                if (existingCombi.equals(sourceCombi)) {
                    foundSame = true;
                }
            }

            if (!foundSame) {
                toAdd.add(sourceCombi);
            }
        }

        // Adding is deferred until all items are checked, so the target list is not changed while
        // it is being scanned. Source items are compared only with the combinations the target
        // held before the call, so repeats inside the source are all added.
        Iterator it = toAdd.iterator();
        while (it.hasNext()) {
            target.addCombination((SingleAvailabilitySolution) it.next());
        }
    }

    /**
     * Given a combining solution with combinations (leaving fewer possible combinations) and a sub-set of this combinations,
     * builds the complementary list of combinations.
     */
    private static Collection reverseCombinations(CombiningAvailabilitySolution solution) {
        // Groups {a1,a2} and {b1,b2} with list {a1b1} give a1b2, a2b1 and a2b2. The cost is one
        // list scan per product combination.
        LinkedList result = new LinkedList();
        reverseCombinations(solution, new LinkedList(), 0, result);
        return result;
    }

    /**
     * Keep only calls to this method internal.
     */
    private static void reverseCombinations(CombiningAvailabilitySolution solution, LinkedList previousElements, int boundIndex, Collection result) {
        if (boundIndex == solution.getElementsSize()) {
            //Recursion terminating condition
            SingleAvailabilitySolution combination = new SingleAvailabilitySolution();
            Iterator it = previousElements.iterator();
            while (it.hasNext()) {
                combination.addElement((AvailabilityElementInfo) it.next());
            }

            //Here's the reversing mechanism
            if (!ObjectHelper.contains(solution.getCombinationsIterator(), combination))//Uses equals
            {
                result.add(combination);
            }
            return;
        }

        ProposedElementGroup bound = solution.getElementAt(boundIndex);
        Iterator itElement = bound.getProposedElementsIterator();

        while (itElement.hasNext()) {
            AvailabilityElementInfo element = (AvailabilityElementInfo) itElement.next();

            //Recursive call
            previousElements.add(element);
            reverseCombinations(solution, previousElements, boundIndex + 1, result);
            previousElements.removeLast();
        }
    }

    /**
     * Keep only calls to this method internal.
     * This operation is tricky to handle: the source is a "inclusive" list of elements, the target may contain combinations.
     */
    private static void removeExclusiveFromFullCombinable(CombiningAvailabilitySolution target, CombiningAvailabilitySolution source) {
        //Build the full cartesian product
        Collection included = buildInclusiveCombinations(source);

        //Remove excluded solutions
        removeExclusive(target, included.iterator());
    }

    /**
     * Keep only calls to this method internal.
     * This operations actually removes elements from the target combinations, based on the given iterator of SingleAvailabilitySolution.
     */
    private static void removeExclusive(CombiningAvailabilitySolution target, Iterator itToRemove) {
        // Items not present in the target list have no effect on it.
        while (itToRemove.hasNext()) {
            ObjectHelper.remove(target.getCombinationsIterator(), itToRemove.next());
        }
    }

    /**
     * This method assumes that the AvailabilitySolution have the same size.
     * <br>
     * Each AvailabilityElementInfo is compared by reference equality with cached one.
     * You should ensure that if 2 AvailabilityElementInfo are deeply equal they are the same reference. 
     * 
     * @param combiningAvailabilitySolution
     *           the object to update
     */
    public static void updateElementDictionaryForCombiningAvailabilitySolution(CombiningAvailabilitySolution combiningAvailabilitySolution) {
        // Only an inclusive, non-empty list can rebuild the groups; every other state goes
        // straight to the optimisation below.
        if (!combiningAvailabilitySolution.isCombinationsEmpty() && combiningAvailabilitySolution.getAreCombinationsInclusive()) {
            // The first combination fixes the bound count, and every combination is expected to
            // have at least that many elements.
            int numberOfBounds = combiningAvailabilitySolution.getCombinationAt(0).getElementsSize();
            // Rebuilt only when the group count differs. A list with the right count is kept even
            // if its contents differ from the combinations.
            if (combiningAvailabilitySolution.getElementsSize() != numberOfBounds) {
                //(Re)populate the proposed element groups
                combiningAvailabilitySolution.clearElements();

                //One proposed element group per bound
                ProposedElementGroup[] elementDictionaryForReco = new ProposedElementGroup[numberOfBounds];

                //We store the proposed elements by bound while they get added
                LinkedList[] proposedElementPerBound = new LinkedList[numberOfBounds];

                Iterator journeyIter = null;
                SingleAvailabilitySolution aJourney = null;
                AvailabilityElementInfo anElement = null;

                //We initialize it for each bound
                for (int boundIndex = 0; boundIndex < numberOfBounds; boundIndex++) {
                    elementDictionaryForReco[boundIndex] = new ProposedElementGroup();
                    proposedElementPerBound[boundIndex] = new LinkedList();
                }

                journeyIter = combiningAvailabilitySolution.getCombinationsIterator();
                while (journeyIter.hasNext()) {
                    aJourney = (SingleAvailabilitySolution) journeyIter.next();
                    for (int boundIndex = 0; boundIndex < numberOfBounds; boundIndex++) {
                        anElement = aJourney.getElementAt(boundIndex);

                        // Duplicates are detected by reference, as the contract above requires.
                        // The elements keep the order in which they first appear in the
                        // combinations.
                        if (!ObjectHelper.containsReference(proposedElementPerBound[boundIndex].iterator(), anElement)) {
                            proposedElementPerBound[boundIndex].add(anElement);
                            elementDictionaryForReco[boundIndex].addProposedElement(anElement);
                        }
                    }
                }

                //Now we process the list
                for (int boundIndex = 0; boundIndex < numberOfBounds; boundIndex++) {
                    combiningAvailabilitySolution.addElement(elementDictionaryForReco[boundIndex]);
                }
            }
        }

        // Runs in every case, so a list that covers the whole product is cleared even when no
        // rebuild took place.
        optimizeCombinationUsage(combiningAvailabilitySolution);
    }

    /**
     * Return the number of combinations available for the given solution.
     * 
     * Depends on whether the solution is fully combinable, and the number of combinations available.
     * 
     * @param combiningAvailabilitySolution
     *            the object to process
     * @return number of combinations
     */
    public static int countNumberOfRecos(CombiningAvailabilitySolution combiningAvailabilitySolution) {
        if (combiningAvailabilitySolution.isCombinationsEmpty()) {
            // all combinations available
            return countMaxNumberOfCombinations(combiningAvailabilitySolution);
        }

        int nbRecos = 0;
        // Groups of sizes 2 and 3 with 2 exclusions give 6 - 2 = 4. This assumes the exclusions
        // are distinct and lie within the product.
        if (combiningAvailabilitySolution.getAreCombinationsInclusive()) {
            // number of included combinations
            nbRecos = combiningAvailabilitySolution.getCombinationsSize();
        }
        else {
            // number of combinations = max - nb of combinations not allowed
            nbRecos = countMaxNumberOfCombinations(combiningAvailabilitySolution) - combiningAvailabilitySolution.getCombinationsSize();
        }
        return nbRecos;
    }

    /**
     * Return the max number of available combinations for the given offer.
     * 
     * @param combiningAvailabilitySolution
     *            the object to process
     * @return max number of combinations
     */
    public static int countMaxNumberOfCombinations(CombiningAvailabilitySolution combiningAvailabilitySolution) {
        // Returns 1 with zero groups and 0 if any group is empty. The int product wraps past
        // Integer.MAX_VALUE.
        int cartesianProduct = 1;
        for (int boundIndex = 0; boundIndex < combiningAvailabilitySolution.getElementsSize(); boundIndex++) {
            cartesianProduct *= combiningAvailabilitySolution.getElementAt(boundIndex).getProposedElementsSize();
        }
        return cartesianProduct;
    }

    /**
     * Clears the inclusive combination list when it holds every possible combination,
     * since the proposed element groups can rebuild it.
     *  
     * @param combAvailabilitySolution
     *            the object to optimize
     */
    private final static void optimizeCombinationUsage(
            CombiningAvailabilitySolution combAvailabilitySolution) {

        // This is -1 when there are no groups, so the fill factor can never reach 1 in that case.
        int maxNumberOfCombinedElementsInRecoGroup = getNumberOfCombinationsWhenFullyCombinable(combAvailabilitySolution);
        if (!combAvailabilitySolution.isCombinationsEmpty() && combAvailabilitySolution.getAreCombinationsInclusive()) {
            int numberOfBounds = combAvailabilitySolution.getCombinationAt(0).getElementsSize();
            int currentNumberOfCombinationsInRecoGroup = combAvailabilitySolution.getCombinationsSize();
            // 6 combinations over groups of sizes 2 and 3 gives 6 / 6 = 1.0.
            float fillFactor = currentNumberOfCombinationsInRecoGroup * 1.0f / maxNumberOfCombinedElementsInRecoGroup;
            // A full list is the same as fully combinable, so clearing it loses nothing and saves
            // memory.
            if (fillFactor == 1.0f) {
                // optimize : clear the combination list as the proposed element group can rebuild it
                combAvailabilitySolution.clearCombinations();
            }
            else {
                // a one-way solution that is not fully filled is inconsistent
                if (numberOfBounds == 1) {
                    // With one bound, every combination is a single element of the one group, so a
                    // list that is not full means the group and the list disagree.
                    throw new IllegalStateException(
                            "CombiningAvailabilitySolution given is one-way, and inconsistently defined "
                                    + "(ProposedElementGroup not of same size as combination list!).");
                }
            }
        }
    }

    /**
     * Return the number of combinations that can be built when all combinations are possible
     * 
     * The number of combinations is the product of the number of proposed elements available on each bound of this CombiningAvailabilitySolution.
     * 
     * @return the number of possible combinations, -1 if no element is defined
     */
    public static int getNumberOfCombinationsWhenFullyCombinable(
            CombiningAvailabilitySolution combiningAvailabilitySolution) {
        int numberOfBounds = combiningAvailabilitySolution.getElementsSize();
        if (numberOfBounds == 0) {
            // Differs from countMaxNumberOfCombinations, which returns 1 when there are no groups.
            return -1; // case of no element defined
        }
        else {
            int cartesianProduct = 1;
            for (int boundIndex = 0; boundIndex < numberOfBounds; boundIndex++) {
                cartesianProduct *= combiningAvailabilitySolution.getElementAt(boundIndex).getProposedElementsSize();
            }
            return cartesianProduct;
        }
    }

    /**
     * Provides an iterator on the solutions for the specific bound in the list of combinations.
     * 
     * With a boundIndex of -1, the elements of all the bounds are provided.
     * 
     * @param combiningAvailabilitySolution
     *           the class to browse
     * @param boundIndex
     *           the bound to consider
     * @return iterator on the solutions for the specificBound in the given combiningAvailabilitySolution
     * @throws com.dalrotia.cdp.framework.exceptions.IllegalArgumentException
     *            if boundIndex is too large, or if the combinations are inclusive but empty
     */
    public static Iterator<AvailabilityElementInfo> browseTravelSolutionsForBound(CombiningAvailabilitySolution combiningAvailabilitySolution,
                                                                                  int boundIndex) {
        Iterator<AvailabilityElementInfo> availabilityElementInfoIterator = null;

        // An inclusive list is read from the combinations, and each element appears once per
        // combination that uses it.
        if (combiningAvailabilitySolution.getAreCombinationsInclusive()) {
            if (combiningAvailabilitySolution.getCombinationsSize() == 0) {
                throw new com.dalrotia.cdp.framework.exceptions.IllegalArgumentException("CombiningAvailabilitySolution with combination inclusive "
                        + "but with no combinations.");
            }
            int numberOfSingleAvailabilitySolutions = combiningAvailabilitySolution.getCombinationsSize();
            // All sass have the same number of elements
            int numberOfBounds = combiningAvailabilitySolution.getCombinationAt(0).getElementsSize();
            // -1 passes this check and selects all bounds.
            if (boundIndex >= numberOfBounds) {
                throw new com.dalrotia.cdp.framework.exceptions.IllegalArgumentException("Invalid bound index: there are only " + numberOfBounds +
                        " bounds in this CombiningAvailabilitySolution.");
            }
            // Only presizes the list. One iterator is added per combination in both cases.
            int iteratorListSize = (boundIndex == -1) ? numberOfSingleAvailabilitySolutions * numberOfBounds : numberOfSingleAvailabilitySolutions;
            List<Iterator<AvailabilityElementInfo>> sasIteratorList = new ArrayList<Iterator<AvailabilityElementInfo>>(iteratorListSize);
            Iterator<SingleAvailabilitySolution> singleAvailabilitySolutionIterator = combiningAvailabilitySolution.getCombinationsIterator();
            while (singleAvailabilitySolutionIterator.hasNext()) {
                SingleAvailabilitySolution singleAvailabilitySolution = singleAvailabilitySolutionIterator.next();
                if (boundIndex == -1) {
                    sasIteratorList.add(singleAvailabilitySolution.getElementsIterator());
                }
                else {
                    // Yields one element per combination, so the same element repeats when several
                    // combinations share it.
                    sasIteratorList.add(IteratorUtils.singletonIterator(singleAvailabilitySolution.getElementAt(boundIndex)));
                }
            }
            // The chained iterator reads the combinations lazily and does not copy them.
            availabilityElementInfoIterator = IteratorUtils.chainedIterator(sasIteratorList);
        }
        else {
            // Without an inclusive list the groups are read directly. Each element appears once
            // per group, and exclusions are not applied.
            if (boundIndex == -1) {
                List<Iterator<AvailabilityElementInfo>> pegIteratorList = new ArrayList<Iterator<AvailabilityElementInfo>>(combiningAvailabilitySolution.
                                                                                                                              getElementsSize());
                Iterator<ProposedElementGroup> proposedElementGroupIterator = combiningAvailabilitySolution.getElementsIterator();
                while (proposedElementGroupIterator.hasNext()) {
                    pegIteratorList.add(proposedElementGroupIterator.next().getProposedElementsIterator());
                }
                availabilityElementInfoIterator = IteratorUtils.chainedIterator(pegIteratorList);
            }
            else {
                if (boundIndex >= combiningAvailabilitySolution.getElementsSize()) {
                    throw new com.dalrotia.cdp.framework.exceptions.IllegalArgumentException("Invalid bound index: there are only " + combiningAvailabilitySolution.getElementsSize() +
                            " bounds in this CombiningAvailabilitySolution.");
                }
                availabilityElementInfoIterator = combiningAvailabilitySolution.getElementAt(boundIndex).getProposedElementsIterator();
            }
        }
        return availabilityElementInfoIterator;
    }

    /**
     * Provides an iterator on all the solutions for all the bounds in the list of combinations.
     * 
     * This is the equivalent of the browseTravelSolutionsForBound(CombiningAvailabilitySolution, boundIndex) with boundIndex = -1.
     * 
     * @param combiningAvailabilitySolution
     *           the class to browse
     * @return iterator on all the solutions for all the bounds in the given combiningAvailabilitySolution
     * @throws com.dalrotia.cdp.framework.exceptions.IllegalArgumentException
     *            if the combinations are inclusive but empty
     */
    public static Iterator<AvailabilityElementInfo> browseTravelSolutions(CombiningAvailabilitySolution combiningAvailabilitySolution) {
        return browseTravelSolutionsForBound(combiningAvailabilitySolution, -1);
    }
}
