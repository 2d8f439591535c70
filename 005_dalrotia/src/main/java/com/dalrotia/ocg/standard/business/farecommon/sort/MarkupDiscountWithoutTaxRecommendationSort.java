/*
 * Ranks recommendations by their amount excluding tax, taken from the helper and then adjusted by
 * the parent's markup or discount rule.
 */
package com.dalrotia.ocg.standard.business.farecommon.sort;

import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;

public class MarkupDiscountWithoutTaxRecommendationSort extends AbstractMarkupDiscountRecommendationSort {

    public MarkupDiscountWithoutTaxRecommendationSort() {
    }

    public MarkupDiscountWithoutTaxRecommendationSort(FareDrivenSortRecommendationHelper helper) {
        super(helper);
    }

    float getAmount(Recommendation reco) {
        // The base excludes tax, so two recommendations that differ only in tax compare equal
        // unless their adjustments differ.
        return helper.getAmountWithoutTax(reco);
    }

    public String toString() {
        return "P - Sort by Price without Tax[Markup Discount implementation]";
    }
}
