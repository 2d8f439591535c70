/*
 * Orders recommendations by ascending price excluding tax, read through the helper's
 * getAmountWithoutTax.
 */
package com.dalrotia.ocg.standard.business.farecommon.sort;

import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;

/**
 * Compares recommendations by their price without tax.
 */
public class WithoutTaxRecommendationSort implements RecommendationComparatorInterface
{
    private FareDrivenSortRecommendationHelper helper;

    /**
     * Leaves helper null, so compare on such an instance throws NullPointerException.
     */
    public WithoutTaxRecommendationSort()
    {}

    /**
     * Constructor for WithoutTaxRecommendationSort.
     * 
     */
    public WithoutTaxRecommendationSort(FareDrivenSortRecommendationHelper helper)
    {
        this.helper = helper;
    }

    @Override
    public int compare(Recommendation r1, Recommendation r2)
    {
        float f1 = helper.getAmountWithoutTax(r1);
        float f2 = helper.getAmountWithoutTax(r2);
        // Same -1/0/1 mapping as the with-tax sort, e.g. 95.0 against 100.0 returns -1.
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
        return "P - Sort by Price without Tax";
    }
}
