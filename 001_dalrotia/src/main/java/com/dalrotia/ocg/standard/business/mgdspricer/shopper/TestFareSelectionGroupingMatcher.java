/*
 * Checks FareSelectionGroupingMatcher against the m_priceItem fixture inherited from
 * AbstractTestMatcher. The tests expect an empty grouping to give no match. They also expect a
 * grouping to match once at least one of its fare selections matches, however many of the others
 * do not.
 */
package com.dalrotia.ocg.standard.business.mgdspricer.shopper;

import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGrouping;

public class TestFareSelectionGroupingMatcher extends AbstractTestMatcher {

	public void testMatchOfEmptyCriteria() {
		FareSelectionGroupingMatcher matcher = new FareSelectionGroupingMatcher(
				m_priceItem);
		assertFalse("Empty fare selection returns match",
				matcher.match(new FareSelectionGrouping()));
	}

	public void testMatch() {
		FareSelectionGroupingMatcher matcher = new FareSelectionGroupingMatcher(
				m_priceItem);

		FareSelectionGrouping fareFamily = new FareSelectionGrouping();
		fareFamily.addFareSelection(createFareSelectionByRBD("QF", new String[]{"Y", "J"}));
		fareFamily.addFareSelection(createFareSelectionByRBD("QF", new String[]{"H"}));
		// no matching fare selection
		assertFalse(
				"match should return false because none of fare family matches the fare display item",
				matcher.match(fareFamily));

		// The same grouping object is extended, so this assertion runs on all three selections;
		// the two non-matching selections added first do not prevent the match.
		fareFamily.addFareSelection(createFareSelectionByRBD("QF", new String[]{"A","L", "X", "K", "O"}));
		assertTrue(
				"match should return true because one fare family matches the fare display item",
				matcher.match(fareFamily));
	}

	private static FareSelection createFareSelectionByRBD(String airline, String[] rbds) {
		return MatcherTestHelper.createFareSelectionByRBD(airline, rbds);
	}
}
