/*
 * Checks FareFamilyRecommendationSort on Recommendations whose only content is a FareFamilyCS with
 * a hierarchical order and a short name. The expected results put the higher hierarchical order
 * first, so 10 against 1 is negative. When the orders tie, short names sort ascending, so "AAB"
 * comes after "AAA" and before "XXX". Equal order and name give 0, and in the other cases only the
 * sign is checked.
 */
package com.dalrotia.ocg.standard.business.farecommon.sort;

import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;

import junit.framework.TestCase;

public class TestFareFamilyRecommendationSort extends TestCase {

	private FareFamilyRecommendationSort sort;

	protected void setUp() throws Exception {
		super.setUp();
		sort = new FareFamilyRecommendationSort(new RecommendationHelper());
	}

	public void testShouldEqualWhenSameHierarchicalOrderAndShortName() {
		Recommendation r1 = createRecommendation(1, "AAA");
		Recommendation r2 = createRecommendation(1, "AAA");

		int compare = sort.compare(r1, r2);
		assertEquals(0, compare);
	}

	/**
	 * Order 1 against 2 must be positive, the reverse of plain ascending numeric order.
	 */
	public void testShouldBeGraterForDifferentHierarchicalOrder() {
		Recommendation r1 = createRecommendation(1, "AAA");
		Recommendation r2 = createRecommendation(2, "AAA");

		int compare = sort.compare(r1, r2);
		assertTrue(compare > 0);
	}

	public void testShouldBeLesserForDifferentHierarchicalOrder() {
		Recommendation r1 = createRecommendation(10, "AAA");
		Recommendation r2 = createRecommendation(1, "AAA");

		int compare = sort.compare(r1, r2);
		assertTrue(compare < 0);
	}

	public void testShouldBeGraterForSameHierarchicalOrderAndDifferentName() {
		Recommendation r1 = createRecommendation(2, "AAB");
		Recommendation r2 = createRecommendation(2, "AAA");

		int compare = sort.compare(r1, r2);
		assertTrue(compare > 0);
	}

	/**
	 * Same order of 2, so the names decide, and "AAB" sorts before "XXX".
	 */
	public void testShouldBeLesserForSameHierarchicalOrderAndDifferentName() {
		Recommendation r1 = createRecommendation(2, "AAB");
		Recommendation r2 = createRecommendation(2, "XXX");

		int compare = sort.compare(r1, r2);
		assertTrue(compare < 0);
	}

	/**
	 * Wraps createFareFamily so that the two Recommendations differ only in order and name.
	 */
	private Recommendation createRecommendation(int order, String name) {
		Recommendation r1 = new Recommendation();
		r1.setFareFamily(createFareFamily(order, name));
		return r1;
	}

	private FareFamilyCS createFareFamily(int order, String name) {
		FareFamilyCS ff = new FareFamilyCS();
		ff.setHierarchicalOrder(order);
		ff.setShortName(name);
		return ff;
	}

}
