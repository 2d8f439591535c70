package com.dalrotia.ocg.standard.business.farecommon.sort;

import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;

/**
 * RecommendationComparatorInterface provides an interface for comparison between two recommendations.
 */
public interface RecommendationComparatorInterface extends EntitySortInterface
{
    /**
     * Returns a negative integer, zero, or a positive integer as the first argument is less than, equal to, or greater
     * than the second.
     * 
     * @param r1
     *            : first recommendation
     * @param r2
     *            : second to be compared with
     * @return int result of comparison
     */
    public int compare(Recommendation r1, Recommendation r2);
}
