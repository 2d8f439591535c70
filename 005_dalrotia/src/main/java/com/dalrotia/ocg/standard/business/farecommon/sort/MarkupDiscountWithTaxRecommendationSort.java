/*
 * Ranks recommendations by their tax-inclusive amount from the helper, adjusted by the parent's
 * markup or discount rule.
 */
package com.dalrotia.ocg.standard.business.farecommon.sort;

import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;

public class MarkupDiscountWithTaxRecommendationSort extends AbstractMarkupDiscountRecommendationSort {

    public MarkupDiscountWithTaxRecommendationSort() {
    }

    public MarkupDiscountWithTaxRecommendationSort(FareDrivenSortRecommendationHelper helper) {
        super(helper);
    }

    /**
     * Package-private override. The helper must come from the one-argument constructor, or this
     * call throws NullPointerException.
     */
    float getAmount(Recommendation reco) {
        return helper.getAmount(reco);
    }

    public String toString() {
        return "T - Sort by Price with Tax[Markup Discount implementation]";
    }
}
