/*
 * Checks that WithTaxRecommendationSort orders recommendations by the value passed to
 * Amount.setAmount and returns exactly -1, 0 or 1. setUp builds a fresh comparator with a new
 * RecommendationHelper before each test, and createRecommendation wraps one float in a new Amount
 * on a new Recommendation, so paired inputs differ only in that value.
 */
package com.dalrotia.ocg.standard.business.farecommon.sort;

import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;

import junit.framework.TestCase;

public class TestWithTaxRecommendationSort extends TestCase {

    private WithTaxRecommendationSort sort;

    @Override
    protected void setUp() throws Exception {
        super.setUp();
        this.sort = new WithTaxRecommendationSort(new RecommendationHelper());
    }

    public void testShouldEqual() {
        Recommendation r1 = this.createRecommendation(10.01f);
        Recommendation r2 = this.createRecommendation(10.01f);

        int compare = this.sort.compare(r1, r2);

        assertEquals(0, compare);
    }

    public void testShouldBeLesser() {
        Recommendation r1 = this.createRecommendation(10.01f);
        Recommendation r2 = this.createRecommendation(10.02f);

        int compare = this.sort.compare(r1, r2);

        // 10.01f versus 10.02f must give exactly -1, so a comparator returning any other negative
        // number fails here.
        assertEquals(-1, compare);
    }

    public void testShouldBeGrater() {
        Recommendation r1 = this.createRecommendation(10.03f);
        Recommendation r2 = this.createRecommendation(10.02f);

        int compare = this.sort.compare(r1, r2);

        assertEquals(1, compare);
    }

    /**
     * Create a new recommendation with the with tax amount set with the specified value.
     */
    private Recommendation createRecommendation(float amountValue) {
        Recommendation recommendation = new Recommendation();
        Amount amount = new Amount();
        // Only setAmount is called, so the without-tax value keeps the Amount default.
        amount.setAmount(amountValue);
        recommendation.setAmount(amount);
        return recommendation;
    }
}
