/*
 * Checks MarkupDiscountWithTaxRecommendationSort on fixtures whose total is set through setAmount.
 * Every fixture has the same amount, 10.01, with definedMarkupOrDiscount on, so the results turn
 * on the estimated discount or on the fees added as markup. The larger discount is expected first,
 * so 0.02 against 0.01 gives -1. The smaller markup is also expected first, so 0.01 against 0.02
 * gives -1. The exact values -1, 0 and 1 are asserted, not only their sign.
 */
package com.dalrotia.ocg.standard.business.farecommon.sort;

import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Fee;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;

import junit.framework.TestCase;

public class TestMarkupDiscountWithTaxRecommendationSort extends TestCase {

	private MarkupDiscountWithTaxRecommendationSort sort;

	protected void setUp() throws Exception {
		super.setUp();

		sort = new MarkupDiscountWithTaxRecommendationSort(new RecommendationHelper());
	}

	/**
	 * Identical amount and discount on both sides, so the comparison must return exactly 0.
	 */
	public void testShouldEqual() {
		Recommendation r1 = createRecommendation(10.01f, 0.01f);
		Recommendation r2 = createRecommendation(10.01f, 0.01f);

		int compare = sort.compare(r1, r2);
		assertEquals(0, compare);
	}

	public void testShouldBeLesserWithDiscount() {
		Recommendation r1 = createRecommendation(10.01f, 0.02f);
		Recommendation r2 = createRecommendation(10.01f, 0.01f);

		int compare = sort.compare(r1, r2);
		assertEquals(-1, compare);
	}

	public void testShouldBeGraterWithDiscount() {
		Recommendation r1 = createRecommendation(10.01f, 0.01f);
		Recommendation r2 = createRecommendation(10.01f, 0.02f);

		int compare = sort.compare(r1, r2);
		assertEquals(1, compare);
	}

	public void testShouldBeLesserWithMarkups() {
		Recommendation r1 = createRecommendation(10.01f, new float[] { 0.01f });
		Recommendation r2 = createRecommendation(10.01f, new float[] { 0.02f });

		int compare = sort.compare(r1, r2);
		assertEquals(-1, compare);
	}

	public void testShouldBeGraterWithMarkups() {
		Recommendation r1 = createRecommendation(10.01f, new float[] { 0.02f });
		Recommendation r2 = createRecommendation(10.01f, new float[] { 0.01f });

		int compare = sort.compare(r1, r2);
		assertEquals(1, compare);
	}

	/**
	 * The discount variant adds no fees, so only estimatedDiscount differs between the two sides.
	 */
	private Recommendation createRecommendation(float f, float estimatedDiscount) {
		Recommendation recommendation = new Recommendation();
		Amount amount = new Amount();
		amount.setAmount(f);
		amount.setDefinedMarkupOrDiscount(true);
		amount.setEstimatedDiscount(estimatedDiscount);
		recommendation.setAmount(amount);
		return recommendation;
	}

	/**
	 * The markup variant fixes estimatedDiscount at -1.0 on both sides. Each markup value becomes
	 * its own Fee, built with Fee(0) and addValue(value, 0), so the fees are the only difference.
	 */
	private Recommendation createRecommendation(float f, float[] markup) {
		Recommendation recommendation = new Recommendation();
		Amount amount = new Amount();
		amount.setAmount(f);
		amount.setDefinedMarkupOrDiscount(true);
		amount.setEstimatedDiscount(-1.0f);
		for (int i = 0; i < markup.length; i++) {
			Fee fee = new Fee(0);
			fee.addValue(markup[i], 0);
			amount.addFee(fee);
		}
		recommendation.setAmount(amount);
		return recommendation;
	}

}
