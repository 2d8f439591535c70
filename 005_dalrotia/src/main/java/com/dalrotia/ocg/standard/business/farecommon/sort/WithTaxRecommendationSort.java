/*
 * Orders recommendations by ascending price including tax, reading the price through whichever
 * helper it is given.
 */
package com.dalrotia.ocg.standard.business.farecommon.sort;

import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;

/**
 * Compares recommendations by their price with tax.
 */
public class WithTaxRecommendationSort implements RecommendationComparatorInterface
{
    private FareDrivenSortRecommendationHelper helper;

    public WithTaxRecommendationSort(FareDrivenSortRecommendationHelper helper)
    {
        this.helper = helper;
    }

    @Override
    public int compare(Recommendation r1, Recommendation r2)
    {
        float f1 = helper.getAmount(r1);
        float f2 = helper.getAmount(r2);
        // Returns -1, 0 or 1; a NaN on either side fails both tests and counts as equal.
        if (f1 < f2)
            return -1;
        else if (f1 > f2)
            return 1;
        else
            return 0;
    }

    @Override
    public String toString()
    {
        return "T - Sort by Price with Tax";
    }
}
