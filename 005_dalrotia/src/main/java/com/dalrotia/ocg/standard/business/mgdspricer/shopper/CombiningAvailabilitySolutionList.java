package com.dalrotia.ocg.standard.business.mgdspricer.shopper;

import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Utility class to store an array of combining availability solutions and to
 * identify if a combination of availability elements is found in one of the
 * stored combining availability solutions. This class proposes means to
 * append a new combining availability solution and to test if a combination is
 * among the stored solution.
 * 
 */
public class CombiningAvailabilitySolutionList {
    /**
     * Wrapper class allowing to store a set of combinations and identify if a
     * particular combination of availability elements has been stored.
     */
    private class SolutionWrapper {
        /**
         * Set of sets of all availability elements' id in the same CAS. There
         * is one element of the array per group.
         */
        HashSet[] m_flightIds;

        /**
         * Initialize the object assuming the given solution will be inserted
         * with the addInternalId method.
         * 
         * @param solution
         *        the associated CombiningAvailabilitySolution for this wrapper
         */
        public SolutionWrapper(CombiningAvailabilitySolution solution) {
            // One id set per group, sized when the wrapper is created. The CAS must not gain
            // groups before append fills the sets.
            m_flightIds = new HashSet[solution.getElementsSize()];
            for (int i = 0; i < m_flightIds.length; i++) {
                m_flightIds[i] = new HashSet();
            }
        }

        /**
         * Tells whether the given elements of the combination are in the
         * CAS wrapped by this object.
         * 
         * @param elements
         *        elements to compare, one per group
         * @return true if the combination is in the wrapped CAS
         */
        public boolean contains(AvailabilityElementInfo[] elements) {
            boolean ok = true;
            // Element i is looked up only in group i. For example, with stored groups {1,2} and
            // {5}, ids [2,5] match and [5,2] do not. A shorter array checks only the leading
            // groups, and an empty array matches any stored CAS.
            for (int i = 0; (i < elements.length) && ok; i++) {
                ok = m_flightIds[i].contains(elements[i].getInternalId());
            }
            return ok;
        }

        /**
         * @param groupIndex
         *        the index of the group in the CAS.
         * @param internalId
         *        the internalId of the availability element.
         */
        public void addInternalId(int groupIndex, Integer internalId) {
            // Ids are Integer values, so the HashSet matches them by value, not by reference.
            m_flightIds[groupIndex].add(internalId);
        }

        /**
         * @return a string representation of the wrapped CAS
         */
        @Override
        public String toString() {
            StringBuffer buf = new StringBuffer();
            for (int i = 0; i < m_flightIds.length; i++) {
                buf.append(m_flightIds[i] + " ");
            }
            return buf.toString();
        }
    }

    // ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * The list of stored combinations, represented by their CAS store in a
     * solution wrapper. Is instantiated in the constructor and never null.
     */
    private List m_solutions;

    /**
     * Default constructor that initializes the internal combination set.
     */
    public CombiningAvailabilitySolutionList() {
        m_solutions = new LinkedList();
    }

    /**
     * Appends the element ids of the provided CAS.
     * 
     * @param cas
     *        combining availability solution to append
     */
    public void append(CombiningAvailabilitySolution cas) {
        SolutionWrapper solutionWrapper = new SolutionWrapper(cas);
        int nbOfGroups = cas.getElementsSize();
        for (int i = 0; i < nbOfGroups; i++) {
            ProposedElementGroup group = cas.getElementAt(i);
            for (int j = 0; j < group.getProposedElementsSize(); j++) {
                solutionWrapper.addInternalId(i, group.getProposedElementAt(j).getInternalId());
            }
        }
        // Appending the same CAS twice stores two wrappers. Lookups give the same answer either
        // way.
        m_solutions.add(solutionWrapper);
    }

    /**
     * Tells whether or not the provided combination is included in one of the
     * stored CAS.
     * 
     * @param elements
     *        elements to check for inclusion in the stored CAS, one per group
     * @return true if and only if, in one stored CAS, each element's id is
     *         found in the group of the same index.
     */
    public boolean contains(AvailabilityElementInfo[] elements) {

        // With nothing appended, the result is false. The scan stops at the first stored CAS that
        // matches.
        boolean found = false;
        Iterator it = m_solutions.iterator();

        // iterates over the solutions until a succeeding call to contains(elements)
        while (it.hasNext() && !found) {

            SolutionWrapper solution = (SolutionWrapper) it.next();
            found = solution.contains(elements);

        }
        return found;
    }

}
