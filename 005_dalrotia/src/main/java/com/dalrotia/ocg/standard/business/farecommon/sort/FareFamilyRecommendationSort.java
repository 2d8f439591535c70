/*
 * Orders recommendations by fare family rank, higher rank first, and then by short name. Both
 * values are read through the recommendation helper.
 */
package com.dalrotia.ocg.standard.business.farecommon.sort;

import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;

/**
 * Sort a recommendation by fare family
 * 
 *
 */
public class FareFamilyRecommendationSort implements RecommendationComparatorInterface {
    private FareDrivenSortRecommendationHelper helper;

    public FareFamilyRecommendationSort() {
    }

    public FareFamilyRecommendationSort(FareDrivenSortRecommendationHelper helper) {
        this.helper = helper;
    }

    public int compare(Recommendation r1, Recommendation r2) {
        // The operands are reversed so that higher hierarchical order comes first: orders 3 and 1
        // give 1 - 3 = -2, ranking the order-3 family ahead.
        int result = helper.getFareFamilyHierarchicalOrder(r2) - helper.getFareFamilyHierarchicalOrder(r1);
        if (result == 0) {
            // Ties on rank fall back to alphabetical, case-sensitive short name.
            result = helper.getFareFamilyShortName(r1).compareTo(helper.getFareFamilyShortName(r2));
        }
        return result;
    }

    /**
     * @return String
     */
    public String toString() {
        return "F - Sort by FareFamily";
    }
}
