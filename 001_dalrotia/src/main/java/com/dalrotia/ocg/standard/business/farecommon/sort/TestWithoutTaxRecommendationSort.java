/*
 * Checks that WithoutTaxRecommendationSort orders recommendations by the without-tax amount and
 * returns exactly -1, 0 or 1. Each test gets a fresh comparator from setUp, and
 * createRecommendation puts a single float into setAmountWithoutTax on a new Amount, leaving the
 * other amount field at its default.
 */
package com.dalrotia.ocg.standard.business.farecommon.sort;

import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;

import junit.framework.TestCase;

public class TestWithoutTaxRecommendationSort extends TestCase {

    private WithoutTaxRecommendationSort sort;

    @Override
    protected void setUp() throws Exception {
        super.setUp();
        this.sort = new WithoutTaxRecommendationSort(new RecommendationHelper());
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

        assertEquals(-1, compare);
    }

    public void testShouldBeGrater() {
        Recommendation r1 = this.createRecommendation(10.03f);
        Recommendation r2 = this.createRecommendation(10.02f);

        int compare = this.sort.compare(r1, r2);

        // 10.03f against 10.02f must give exactly 1, not just any positive number.
        assertEquals(1, compare);
    }
    
    /**
     * Create a new recommendation with the without tax amount set with the specified value.
     */
    private Recommendation createRecommendation(float amountWithTax) {
        Recommendation recommendation = new Recommendation();
        Amount amount = new Amount();
        // Despite the parameter name, the value is stored as the without-tax amount, the only
        // field set on this Amount.
        amount.setAmountWithoutTax(amountWithTax);
        recommendation.setAmount(amount);
        return recommendation;
    }
}
