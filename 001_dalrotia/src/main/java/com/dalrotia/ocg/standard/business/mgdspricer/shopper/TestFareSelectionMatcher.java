/*
 * Drives FareSelectionMatcher with the m_priceItem fixture from AbstractTestMatcher, building each
 * FareSelection from prime booking codes, an optional supplier, or fare codes, some of which
 * contain a hyphen. Matching and non-matching cases come in pairs that differ in a single code, so
 * together they pin down which code decides the result. One matcher is reused for several
 * selections within a test, so each call must give a result that does not depend on earlier calls.
 */
package com.dalrotia.ocg.standard.business.mgdspricer.shopper;

import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;

public class TestFareSelectionMatcher extends AbstractTestMatcher {

	/**
	 * Test for the match of a fare selection for the given priceItem
	 */
	public void testFareSelectionMatch_UsingSupplierAndRBDs() {
		FareSelection fareSelection = new FareSelection();
		fareSelection.addPrimeBookingCode("C");
		// The lowercase code sits among upper-case ones and only the overall result is asserted,
		// so this case alone does not show how letter case is handled.
		fareSelection.addPrimeBookingCode("a");
		fareSelection.addPrimeBookingCode("B");
		fareSelection.addSupplier("QF");
		
		FareSelectionMatcher matcher = new FareSelectionMatcher(m_priceItem);
		assertTrue("Fare selection match does not work for supplier + RBDs.",
				matcher.match(fareSelection));
	}

	/**
	 * Test for the match of a fare selection for the given priceItem
	 */
	public void testFareSelectionMatch_WithoutSupplierWithRBDs() {
		FareSelection fareSelection = new FareSelection();
		fareSelection.addPrimeBookingCode("C");
		fareSelection.addPrimeBookingCode("A");
		fareSelection.addPrimeBookingCode("B");
	
		FareSelectionMatcher matcher = new FareSelectionMatcher(m_priceItem);
		assertTrue(
				"Fare selection match does not work for fare family without suppliers.",
				matcher.match(fareSelection));
	}

	/**
	 * Test for the match of a fare selection for the given priceItem
	 */
	public void testFareSelectionMatch_WithSupplierAndFareBasis() {
		FareSelection fareSelection = new FareSelection();
		// Only fare codes are set here, with no supplier and no booking code.
		fareSelection.addFareCode("KIPOX");
		fareSelection.addFareCode("LPOX");
		fareSelection.addFareCode("OPTWEBU");
		fareSelection.addFareCode("AXPOEU");
	
		FareSelectionMatcher matcher = new FareSelectionMatcher(m_priceItem);
		assertTrue(
				"Fare selection match does not work for fare family without suppliers.",
				matcher.match(fareSelection));
	}
	
	public void testFareSelectionMatch_WithSupplierAndFareBasis_NoMatch() {
		FareSelection fareSelection = new FareSelection();
		fareSelection.addFareCode("KIPOX");
		fareSelection.addFareCode("LPOX");
		fareSelection.addFareCode("OPTWEBU");
		// Only this last code differs from the matching case above (AXPOEU becomes AXPOAEU), so
		// the first three codes are expected not to match on their own.
		fareSelection.addFareCode("AXPOAEU");
	
		FareSelectionMatcher matcher = new FareSelectionMatcher(m_priceItem);
		assertFalse(
				"Fare selection match does not work.",
				matcher.match(fareSelection));
	}

	public void testFareSelectionMatch_FareBasis_withWildCard_Match() {
		FareSelection fareSelection = new FareSelection();
		fareSelection.addFareCode("A-");
	
		FareSelectionMatcher matcher = new FareSelectionMatcher(m_priceItem);
		assertTrue(
				"Fare selection match does not work.",
				matcher.match(fareSelection));
		
		// The same matcher is reused while the hyphen moves from the end of the pattern to its
		// start and then to its middle; each form is expected to match.
		FareSelection fareSelection2 = new FareSelection();
		fareSelection2.addFareCode("-POEU");
		assertTrue(
				"Fare selection match does not work.",
				matcher.match(fareSelection2));
		
		FareSelection fareSelection3 = new FareSelection();
		fareSelection3.addFareCode("AX-EU");
		assertTrue(
				"Fare selection match does not work.",
				matcher.match(fareSelection3));
	}

	public void testFareSelectionMatch_FareBasis_withWildCard_NO_Match() {
		FareSelection fareSelection = new FareSelection();
		fareSelection.addFareCode("B-");
	
		FareSelectionMatcher matcher = new FareSelectionMatcher(m_priceItem);
		assertFalse(
				"Fare selection match does not work.",
				matcher.match(fareSelection));
		
		FareSelection fareSelection2 = new FareSelection();
		fareSelection2.addFareCode("-B");
		assertFalse(
				"Fare selection match does not work.",
				matcher.match(fareSelection2));
		
		FareSelection fareSelection3 = new FareSelection();
		// Pairs with "AX-EU" above: the hyphen is in the same place, with one extra letter on each
		// side of it, and this pattern is expected to fail.
		fareSelection3.addFareCode("AXP-AEU");
		assertFalse(
				"Fare selection match does not work.",
				matcher.match(fareSelection3));
	}

}
