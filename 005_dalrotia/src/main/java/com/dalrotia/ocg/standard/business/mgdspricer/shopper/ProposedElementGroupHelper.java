/*
 * Performs set difference and intersection on proposed element groups, matching elements by
 * internal id, and applies them to availability solutions of one or two requested segments. The
 * solution overload of subtract checks sizes and dispatches to the one-segment or two-segment
 * routine. The list overload pairs two lists position by position and concatenates each pair's
 * pieces. A two-segment solution is treated as the cross product of its two groups, and its
 * difference is returned as up to two solutions with non-empty groups. No state is kept; each
 * method builds new groups and solutions.
 */
package com.dalrotia.ocg.standard.business.mgdspricer.shopper;

import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ProposedElementGroupHelper {

    public static List<CombiningAvailabilitySolution> subtract(CombiningAvailabilitySolution solution1,
            CombiningAvailabilitySolution solution2) {
        // The size limit is checked before the equal-size rule. Any size other than 1, including
        // 0, goes to the two-segment path.
        if (solution1.getElementsSize() > 2 || solution2.getElementsSize() > 2) {
            throw new IllegalArgumentException("Cannot handle more than two requested segments");
        }
        if(solution1.getElementsSize() != solution2.getElementsSize()) {
            throw new IllegalArgumentException("Cannot subtract different size of proposed element groups");
        }
        // The one-segment path always returns exactly one solution, even when its group ends up
        // empty, while the two-segment path may return zero, one or two.
        return solution1.getElementsSize() == 1 ? subtractOneRequestedSegmentAsList(solution1, solution2)
            : subtractTwoRequestedSegments(solution1, solution2);
    }
    
    public static List<CombiningAvailabilitySolution> subtract(List<CombiningAvailabilitySolution> list1, List<CombiningAvailabilitySolution> list2) {
        if(list1.size() != list2.size()) {
            throw new IllegalArgumentException("Cannot accept two lists with different size");
        }
        List<CombiningAvailabilitySolution> result = new LinkedList<>();
        // Both iterators advance together, so the n-th solution of list1 is reduced by the n-th of
        // list2. The equal-size check keeps it2.next from running past the end.
        Iterator<CombiningAvailabilitySolution> it2 = list2.iterator();
        for(Iterator<CombiningAvailabilitySolution> it1= list1.iterator(); it1.hasNext();) {
            CombiningAvailabilitySolution solution1 = it1.next();
            CombiningAvailabilitySolution solution2 = it2.next();
            result.addAll(subtract(solution1, solution2));
        }
        return result;
    }

    public static CombiningAvailabilitySolution subtractOneRequestedSegment(CombiningAvailabilitySolution solution1,
            CombiningAvailabilitySolution solution2) {
        CombiningAvailabilitySolution solution = new CombiningAvailabilitySolution();
        ProposedElementGroup group1 = solution1.getElementAt(0);
        ProposedElementGroup group2 = solution2.getElementAt(0);
        // Keeps the elements of the first group whose internal id does not occur in the second
        // group.
        solution.addElement(subtract(group1, group2));
        return solution;
    }

    // return a list of result
    public static List<CombiningAvailabilitySolution> subtractTwoRequestedSegments(
            CombiningAvailabilitySolution cas1, CombiningAvailabilitySolution cas2) {
        ProposedElementGroup s1 = cas1.getElementAt(0);
        ProposedElementGroup s2 = cas1.getElementAt(1);
        ProposedElementGroup s3 = cas2.getElementAt(0);
        ProposedElementGroup s4 = cas2.getElementAt(1);

        // Example with ids: s1 {1,2}, s2 {5,6}, s3 {2,3}, s4 {6}. cas3 is {1} with {5,6}, and cas4
        // is {2} with {5}. Together they cover the pairs (1,5), (1,6) and (2,5), which is every
        // pair of cas1 except (2,6), a pair that cas2 also holds.
        List<CombiningAvailabilitySolution> result = new LinkedList<>();

        // First piece: first-segment elements absent from cas2's first segment, paired with the
        // whole second segment.
        CombiningAvailabilitySolution cas3 = createCombiningAvailabilitySolution(subtract(s1, s3), s2);
        // Second piece: first-segment elements shared with cas2, paired with the second-segment
        // elements absent from cas2's second segment.
        CombiningAvailabilitySolution cas4 = createCombiningAvailabilitySolution(intersection(s1, s3), subtract(s2, intersection(s2, s4)));

        addSolutionWhenNotEmpty(cas3, result);
        addSolutionWhenNotEmpty(cas4, result);

        return result;
    }

    private static void addSolutionWhenNotEmpty(CombiningAvailabilitySolution cas,
            List<CombiningAvailabilitySolution> result) {
        // Drops pieces that createCombiningAvailabilitySolution left empty, so no returned
        // solution lacks a segment.
        if (!cas.isElementsEmpty())
            result.add(cas);
    }

    private static CombiningAvailabilitySolution createCombiningAvailabilitySolution(ProposedElementGroup group1,
            ProposedElementGroup group2) {
        CombiningAvailabilitySolution cas = new CombiningAvailabilitySolution();
        // Both groups are added only together. If either group is empty, the solution stays empty,
        // because each pair needs an element on both segments.
        if (!group1.isProposedElementsEmpty() && !group2.isProposedElementsEmpty()) {
            cas.addElement(group1);
            cas.addElement(group2);
        }
        return cas;
    }

    public static ProposedElementGroup intersection(ProposedElementGroup group1, ProposedElementGroup group2) {
        ProposedElementGroup result = new ProposedElementGroup();
        // The result keeps group1's order and any repeated entries. The cost is one scan of group2
        // for each element of group1.
        for (Iterator it = group1.getProposedElementsIterator(); it.hasNext();) {
            AvailabilityElementInfo el = (AvailabilityElementInfo) it.next();
            if (contains(group2, el.getInternalId())) {
                result.addProposedElement(el);
            }
        }
        return result;
    }

    public static ProposedElementGroup subtract(ProposedElementGroup group1, ProposedElementGroup group2) {
        ProposedElementGroup result = new ProposedElementGroup();
        for (Iterator it = group1.getProposedElementsIterator(); it.hasNext();) {
            AvailabilityElementInfo el = (AvailabilityElementInfo) it.next();
            // This is the inverse of the test in intersection, so each element of group1 goes to
            // exactly one of the two results.
            if (!contains(group2, el.getInternalId())) {
                result.addProposedElement(el);
            }
        }
        return result;
    }

    private static boolean contains(ProposedElementGroup group, Integer internalId) {
        boolean found = false;
        // Linear scan that stops at the first element whose internal id equals the given one. Each
        // element of the group is the receiver of equals.
        for (int i = 0; i < group.getProposedElementsSize() && !found; i++) {
            found = group.getProposedElementAt(i).getInternalId().equals(internalId);
        }
        return found;
    }

    private static List<CombiningAvailabilitySolution> subtractOneRequestedSegmentAsList(
            CombiningAvailabilitySolution solution1, CombiningAvailabilitySolution solution2) {
        List<CombiningAvailabilitySolution> result = new LinkedList<>();
        result.add(subtractOneRequestedSegment(solution1, solution2));
        return result;
    }
}
