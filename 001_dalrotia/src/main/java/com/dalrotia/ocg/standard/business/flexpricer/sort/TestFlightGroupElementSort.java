/*
 * Tests FlightGroupElementSort against a fare shopper filled by MockFareShopper's upsell one-day
 * proposal. testSort records the flight ids of the first panel's first flight group, sorts with a
 * comparator that answers 1 for every pair, and expects the ids in exactly reversed order.
 * testSortLastLeg only runs the last-leg variant. The other two tests read the package-visible
 * m_indexToSort and m_sorters lists to check that a new sort starts empty and that addSort stores
 * the given sort.
 */
package com.dalrotia.ocg.standard.business.flexpricer.sort;

import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.FlightGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.MockFareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.sort.ElementComparatorInterface;
import com.dalrotia.ocg.standard.business.farecommon.sort.RecommendationSort;
import com.dalrotia.ocg.standard.business.farecommon.sort.Sort;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.ArrayList;
import java.util.List;

/**
 * Test the FlightGroupElementSort class.
 */
public class TestFlightGroupElementSort extends ExtendedTestCase {
	/**
	 * Tests the that all recommendations of one proposal are sorted in right
	 * way in one leg.
	 */
	public void testSort() {
		MockFareShopper s = new MockFareShopper();
		s.createUpsellOneDayProposal("I");

		// Index list handed to the sort; it holds the single index 0.
		List indexToSort = new ArrayList();
		indexToSort.add(new Integer(0));

		FlightGroupElementSort sort = new FlightGroupElementSort(false, new RecommendationSort(), indexToSort);
		Panel p = s.getPanelAt(0);
		FlightGroup flightGroup = p.getFlightGroupAt(0);

		// Ids before the sort, ids after it, and the after list reversed.
		List values = new ArrayList();
		List values2 = new ArrayList();
		List values3 = new ArrayList();
		for (int i = 0; i < flightGroup.getNumberOfFlights(); i++) {
			values.add(new Integer(flightGroup.getFlightAt(i).getId()));
		}
		sort.addSortInFirstLeg(new MockCompare());
		sort.sort(s);
		for (int i = 0; i < flightGroup.getNumberOfFlights(); i++) {
			values2.add(new Integer(flightGroup.getFlightAt(i).getId()));
		}
		// Reverses the after list, so the assertion holds only if sorting reversed the flights:
		// ids 1,2,3 sorted to 3,2,1 reverse back to 1,2,3, equal to the before list.
		for (int i = (values2.size() - 1); i >= 0; i--) {
			values3.add(values2.get(i));
		}
		assertEquals(values, values3);
	}

	/**
	 * Tests the that all recommendations of one proposal are sorted in right
	 * way in last leg.
	 */
	public void testSortLastLeg() {
		MockFareShopper s = new MockFareShopper();
		s.createUpsellOneDayProposal("I");

		List indexToSort = new ArrayList();
		indexToSort.add(new Integer(0));

		FlightGroupElementSort sort = new FlightGroupElementSort(true, new RecommendationSort(), indexToSort);
		sort.addSortInLastLeg(new MockCompare());
		// No assertion follows; the test fails only if sorting throws.
		sort.sort(s);
	}

	public void testFlightGroupElementSort() {
		FlightGroupElementSort sort = new FlightGroupElementSort(false, new RecommendationSort(), new ArrayList());
		assertTrue(sort.m_indexToSort.size() == 0);
		assertTrue(sort.m_indexToSort.size() == 0);
		assertTrue(sort.m_sorters.size() == 0);
	}

	public void testAddSort() {
		Sort sort = new MockSort();

		FlightGroupElementSort tfeg = new FlightGroupElementSort(false, new RecommendationSort(), new ArrayList());
		tfeg.addSort(sort);
		assertTrue(tfeg.m_sorters.contains(sort));
	}

	private class MockSort implements Sort {

		public void sort(Object entity) {
		}

		public void sort(FareShopper entity) {
		}

	}

	/**
	 * Both compare methods answer 1 whatever the arguments, reporting the first element as greater
	 * for any pair.
	 */
	private class MockCompare implements ElementComparatorInterface {
		public int compare(Object o1, Object o2) {
			return 1;
		}

		public int compare(Element o1, Element o2) {
			return 1;
		}
	}
}
