/*
 * Builds the Cartesian product of a sequence of bags: each combination takes one element from
 * every bag, in bag order. Bags are read through ListOfCollectionsWrapper, implemented over a List
 * of Collections or over a CombiningAvailabilitySolution's elements. Both public getCombinations
 * methods size a result list with getNumberOfCombinations, fill it by a depth-first recursion, and
 * return a CombinationIterator over it.
 */
package com.dalrotia.ocg.standard.business.travelshopper.framework.combinatory;

import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class Combinatory {

    public static abstract class ListOfCollectionsWrapper {
        public abstract Iterator get(int index);

        /**
         * Returns the number of bags.
         */
        public abstract int size(); // number of "Collection"s

        /**
         * Returns the number of elements in the bag at the provided index.
         */
        public abstract int size(int index); // number of elements in Collection at index "index"

        /**
         * Returns true if the wrapper is empty, i.e. if there are no bags at all.
         */
        public abstract boolean isEmpty();

        /**
         * Product of the bag sizes, e.g. bags of 2, 3 and 4 elements give 24; any empty bag makes
         * it 0, and no bags at all also gives 0 rather than 1.
         */
        public final int getNumberOfCombinations() {
            if (isEmpty()) { return 0; }
            int numberOfCombinations = 1;
            for (int bagIndex = 0; bagIndex < this.size(); bagIndex++) {
                numberOfCombinations *= this.size(bagIndex);
            }
            return numberOfCombinations;
        }
    }

    public static final class ListOfCollectionsImpl extends ListOfCollectionsWrapper {

        private List listOfCollections;

        public ListOfCollectionsImpl(List listOfCollections) {
            this.listOfCollections = listOfCollections;
        }

        public Iterator get(int index) {
            return ((Collection)listOfCollections.get(index)).iterator();
        }

        public int size() {
            return listOfCollections.size();
        }

        public int size(int index) {
            return ((Collection)listOfCollections.get(index)).size();
        }

        /**
         * A null list counts as empty, which makes the recursion return at once.
         */
        public boolean isEmpty() {
            return (listOfCollections == null || listOfCollections.isEmpty());
        }
    }

    public static final class CombiningAvailabilitySolutionWrapper
            extends ListOfCollectionsWrapper {

        CombiningAvailabilitySolution combiningAvailabilitySolution;

        CombiningAvailabilitySolutionWrapper(CombiningAvailabilitySolution
                combiningAvailabilitySolution) {
            this.combiningAvailabilitySolution = combiningAvailabilitySolution;
        }

        /**
         * Each bag is one element of the solution, and its members are that element's proposed
         * elements.
         */
        public Iterator get(int index) {
            return combiningAvailabilitySolution
                    .getElementAt(index)
                    .getProposedElementsIterator();
        }

        public int size() {
            return combiningAvailabilitySolution.getElementsSize();
        }

        public int size(int index) {
            return combiningAvailabilitySolution.getElementAt(index).
                    getProposedElementsSize();
        }

        public boolean isEmpty() {
            return (combiningAvailabilitySolution == null ||
                combiningAvailabilitySolution.isElementsEmpty());
        }
    }

    /**
     * Each next() yields an Iterator over one combination's elements rather than the combination
     * List itself; remove drops that combination from the underlying collection.
     */
    public static final class CombinationIterator implements Iterator {

        private Iterator combinationsIterator;

        public CombinationIterator(Collection combinations) {
            this.combinationsIterator = combinations.iterator();
        }

        public void remove() {
            combinationsIterator.remove();
        }

        public boolean hasNext() {
            return this.combinationsIterator.hasNext();
        }

        public Object next() {
            return ((List)this.combinationsIterator.next()).iterator();
        }
    }

    //
    // getCombinations
    //

    /**
     * Get all possible combinations of the elements of the given "bags".
     *
     * @return CombinationIterator iterating over all possible combinations of
     *         elements from <code>bags</code>.
     */
    public static final CombinationIterator getCombinations(List bags) {
        ListOfCollectionsWrapper _bags = new ListOfCollectionsImpl(bags);
        Collection combinations = new ArrayList(_bags.getNumberOfCombinations());
        getCombinations(new ArrayList(bags.size()), _bags, combinations, 0);
        return new CombinationIterator(combinations);
    }

    public static final CombinationIterator getCombinations(ListOfCollectionsWrapper bags) {
        Collection combinations = new ArrayList(bags.getNumberOfCombinations());
        getCombinations(new ArrayList(bags.size()), bags, combinations, 0);
        return new CombinationIterator(combinations);
    }

    /**
     * pickedOut holds the element chosen from each bag before bagIndex and is reused across
     * branches: a slot is added the first time a depth is reached and overwritten after that. At
     * the last bag each of its elements is appended to a fresh copy of pickedOut. Example: bags
     * [a,b] and [x,y] give [a,x], [a,y], [b,x], [b,y], the first bag varying slowest.
     */
    private static final void getCombinations(List pickedOut, ListOfCollectionsWrapper bags,
            Collection combinations, int bagIndex) {
        if (bags.isEmpty()) { return; }
        Iterator currentBagIterator = bags.get(bagIndex);
        if (bagIndex == bags.size()-1) {
            List combination = null;
            while (currentBagIterator.hasNext()) {
                // A new list per combination is needed because pickedOut keeps changing after this
                // call returns.
                combination = new ArrayList(pickedOut.size()+1);
                Iterator itNodes = pickedOut.iterator();
                while (itNodes.hasNext()) {
                    combination.add(itNodes.next());
                }
                combination.add(currentBagIterator.next());
                combinations.add(combination);
            }
        } else { // not the last bag: recursion
            // If this bag is empty the loop never runs, so no combination is produced for any
            // earlier choice.
            while (currentBagIterator.hasNext()) {
                if (bagIndex < pickedOut.size()) {
                    pickedOut.set(bagIndex, currentBagIterator.next());
                } else {
                    pickedOut.add(bagIndex, currentBagIterator.next());
                }
                getCombinations(pickedOut, bags, combinations, bagIndex+1);
            }
        }
    }
}
