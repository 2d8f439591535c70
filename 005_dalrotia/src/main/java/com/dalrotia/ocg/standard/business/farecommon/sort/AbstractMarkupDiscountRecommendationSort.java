/*
 * Orders recommendations by a price adjusted for markup or discount, lowest first. Subclasses
 * supply the base amount through getAmount, and determineAmountToBeCompared applies the adjustment
 * through the shared helper.
 */
package com.dalrotia.ocg.standard.business.farecommon.sort;

import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;

public abstract class AbstractMarkupDiscountRecommendationSort implements RecommendationComparatorInterface {
    protected FareDrivenSortRecommendationHelper helper;

    public AbstractMarkupDiscountRecommendationSort(FareDrivenSortRecommendationHelper helper) {
        this.helper = helper;
    }

    public AbstractMarkupDiscountRecommendationSort() {
    }

    /**
     * Ascending order by adjusted amount, e.g. 100.0 against 120.0 gives -1. If either amount is
     * NaN, both tests are false and the result is 0.
     */
    public int compare(Recommendation r1, Recommendation r2) {
        float r1Amount = determineAmountToBeCompared(r1);
        float r2Amount = determineAmountToBeCompared(r2);
        if (r1Amount < r2Amount) {
            return -1;
        } else if (r1Amount > r2Amount) {
            return 1;
        }
        return 0;
    }

    protected float determineAmountToBeCompared(Recommendation reco) {
        float amount = getAmount(reco);

        // Only recommendations with a defined markup or discount are adjusted; all others compare
        // on the raw base amount.
        if (helper.hasDefinedMarkupOrDiscount(reco)) {
            float estimatedDiscount = helper.getEstimatedDiscount(reco);
            // -1 means no estimated discount is available, fall back to the first fee
            if (estimatedDiscount != -1) {
                amount -= estimatedDiscount;
            } else {
                float value = helper.getFirstFeeValue(reco);
                // The first fee is added, not subtracted: base 200 with fee 15 compares as 215,
                // while base 200 with estimated discount 20 compares as 180.
                amount += value;
            }
        }
        return amount;
    }

    abstract float getAmount(Recommendation reco);
}
