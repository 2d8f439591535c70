/*
 * Unit tests that check each nested comparator of Recommendation orders recommendations by a
 * single field in ascending order. Each test builds three recommendations: r1 and r3 share a value
 * and r2 holds a larger one. It then asserts a zero result for self and equal pairs, a negative
 * result when the smaller value comes first, and a positive result when the pair is swapped.
 * Together these cover reflexivity, symmetry of ties and the direction of the order.
 */
package com.dalrotia.ocg.standard.business.riogrande.recommendation;

import java.util.Date;

import junit.framework.TestCase;

public class TestRecommendation extends TestCase {

	/**
	 * JUnit 3 style constructor that hands the test method name to TestCase, so the runner can
	 * build one instance per test method.
	 */
	public TestRecommendation(String string) {
		super(string);
	}

	/**
	 * Prices 40.3 and 140.3 differ widely, so only the sign of the comparison matters, not float
	 * rounding.
	 */
	public void testPriceComparator() throws Exception {
		Recommendation r1 = new Recommendation(new Integer(1));
		r1.setPrice(new Float(40.3));

		Recommendation r2 = new Recommendation(new Integer(2));
		r2.setPrice(new Float(140.3));

		Recommendation r3 = new Recommendation(new Integer(3));
		r3.setPrice(new Float(40.3));

		// Comparing an object with itself must give zero, or sorts that compare an element against
		// itself would see a false ordering.
		assertTrue(
			new Recommendation.PriceComparator().compare(r1, r1) == 0);
		assertTrue(
			new Recommendation.PriceComparator().compare(r1, r3) == 0);
		assertTrue(
			new Recommendation.PriceComparator().compare(r3, r1) == 0);
		assertTrue(
			new Recommendation.PriceComparator().compare(r1, r2) < 0);
		assertTrue(
			new Recommendation.PriceComparator().compare(r2, r1) > 0);
	}

	/**
	 * With "AAA" on r1 and "BBB" on r2, the test requires airline codes to sort alphabetically
	 * ascending.
	 */
	public void testAirlineComparator() throws Exception {
		Recommendation r1 = new Recommendation(new Integer(1));
		r1.setAirline("AAA");

		Recommendation r2 = new Recommendation(new Integer(2));
		r2.setAirline("BBB");
		
		Recommendation r3 = new Recommendation(new Integer(3));
		r3.setAirline("AAA");		

		assertTrue(
			new Recommendation.AirlineComparator().compare(r1, r1) == 0);
		assertTrue(
			new Recommendation.AirlineComparator().compare(r1, r3) == 0);
		assertTrue(
			new Recommendation.AirlineComparator().compare(r3, r1) == 0);
		assertTrue(
			new Recommendation.AirlineComparator().compare(r1, r2) < 0);
		assertTrue(
			new Recommendation.AirlineComparator().compare(r2, r1) > 0);
	}

	/**
	 * The elapsed-time values 9903 and 19939 only need to be unequal, with r1 the smaller, to fix
	 * the expected sign.
	 */
	public void testElapsedTimeComparator() throws Exception {
		Recommendation r1 = new Recommendation(new Integer(1));
		r1.setEft(new Integer(9903));

		Recommendation r2 = new Recommendation(new Integer(2));
		r2.setEft(new Integer(19939));

		Recommendation r3 = new Recommendation(new Integer(3));
		r3.setEft(new Integer(9903));

		assertTrue(
			new Recommendation.ElapsedTimeComparator().compare(r1, r1) == 0);
		assertTrue(
			new Recommendation.ElapsedTimeComparator().compare(r1, r3) == 0);
		assertTrue(
			new Recommendation.ElapsedTimeComparator().compare(r3, r1) == 0);
		assertTrue(
			new Recommendation.ElapsedTimeComparator().compare(r1, r2) < 0);
		assertTrue(
			new Recommendation.ElapsedTimeComparator().compare(r2, r1) > 0);
	}

	/**
	 * The two dates are only 4 milliseconds apart, so the comparator must resolve differences at
	 * millisecond precision.
	 */
	public void testArrivalTimeComparator() throws Exception {
		Recommendation r1 = new Recommendation(new Integer(1));
		r1.setArrTime(new Date(340990394));

		Recommendation r2 = new Recommendation(new Integer(2));
		r2.setArrTime(new Date(340990398));

		Recommendation r3 = new Recommendation(new Integer(3));
		r3.setArrTime(new Date(340990394));

		assertTrue(
			new Recommendation.ArrivalTimeComparator().compare(r1, r1) == 0);
		assertTrue(
			new Recommendation.ArrivalTimeComparator().compare(r1, r3) == 0);
		assertTrue(
			new Recommendation.ArrivalTimeComparator().compare(r3, r1) == 0);
		assertTrue(
			new Recommendation.ArrivalTimeComparator().compare(r1, r2) < 0);
		assertTrue(
			new Recommendation.ArrivalTimeComparator().compare(r2, r1) > 0);
	}

	/**
	 * Uses the same millisecond values as the arrival test, so both time comparators are held to
	 * the same precision.
	 */
	public void testDepartureTimeComparator() throws Exception {
		Recommendation r1 = new Recommendation(new Integer(1));
		r1.setDepTime(new Date(340990394));

		Recommendation r2 = new Recommendation(new Integer(2));
		r2.setDepTime(new Date(340990398));

		Recommendation r3 = new Recommendation(new Integer(3));
		r3.setDepTime(new Date(340990394));

		assertTrue(
			new Recommendation.DepartureTimeComparator().compare(r1, r1) == 0);
		assertTrue(
			new Recommendation.DepartureTimeComparator().compare(r1, r3) == 0);
		assertTrue(
			new Recommendation.DepartureTimeComparator().compare(r3, r1) == 0);
		assertTrue(
			new Recommendation.DepartureTimeComparator().compare(r1, r2) < 0);
		assertTrue(
			new Recommendation.DepartureTimeComparator().compare(r2, r1) > 0);
	}

	/**
	 * Zero stops against one stop checks that fewer stops sort first.
	 */
	public void testStopComparator() throws Exception {
		Recommendation r1 = new Recommendation(new Integer(1));
		r1.setStops(new Integer(0));

		Recommendation r2 = new Recommendation(new Integer(2));
		r2.setStops(new Integer(1));

		Recommendation r3 = new Recommendation(new Integer(3));
		r3.setStops(new Integer(0));

		assertTrue(
			new Recommendation.StopComparator().compare(r1, r1) == 0);
		assertTrue(
			new Recommendation.StopComparator().compare(r1, r3) == 0);
		assertTrue(
			new Recommendation.StopComparator().compare(r3, r1) == 0);
		assertTrue(
			new Recommendation.StopComparator().compare(r1, r2) < 0);
		assertTrue(
			new Recommendation.StopComparator().compare(r2, r1) > 0);
	}	
}
