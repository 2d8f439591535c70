/*
 * Checks that MarkupCriteriaData returns from each getter the value given to the matching setter,
 * that the cabin, RBD, fare type and airline values start as null, and that two instances set to
 * the same twelve values have equal hash codes and compare equal. Each test builds its own
 * instance, so no state passes between tests and they can run in any order.
 */
package com.dalrotia.ocg.standard.business.farecommon.extern.feemanagement;

import org.junit.Assert;
import org.junit.Test;

/**
 * This class contains the tests of the MarkupCriteriaData class.
 * 
 */
public class TestMarkupCriteriaData {
	// Testing MarkupCriteriaData setters and getters
	@Test
	public void testSetGetTripType() {
		// Calling equals on the getter's result means a null return would throw
		// NullPointerException, which JUnit reports as an error rather than as an assertion
		// failure.
		MarkupCriteriaData markupCriteriaData = new MarkupCriteriaData();
		markupCriteriaData.setTripType("R");
		Assert.assertEquals(true, markupCriteriaData.getTripType().equals("R"));
		// The false check rules out a getter that returns a fixed value regardless of what was
		// set.
		Assert.assertEquals(false, markupCriteriaData.getTripType().equals("O"));
	}

	@Test
	public void testSetGetDepartureCity() {
		MarkupCriteriaData markupCriteriaData = new MarkupCriteriaData();
		// The value goes in through setDeparture and comes back through getDepartureCity, so this
		// test ties the two differently named methods together.
		markupCriteriaData.setDeparture("NCE");
		Assert.assertEquals(true, markupCriteriaData.getDepartureCity().equals("NCE"));
		Assert.assertEquals(false, markupCriteriaData.getDepartureCity().equals("LON"));
	}

	@Test
	public void testSetGetArrivalCity() {
		MarkupCriteriaData markupCriteriaData = new MarkupCriteriaData();
		// As with departure, the setter and getter have different names, setArrival and
		// getArrivalCity.
		markupCriteriaData.setArrival("LON");
		Assert.assertEquals(false, markupCriteriaData.getArrivalCity().equals("NCE"));
		Assert.assertEquals(true, markupCriteriaData.getArrivalCity().equals("LON"));
	}

	@Test
	public void testSetGetArline() {
		// Airline is covered twice: this test compares the stored code against a different one,
		// while testSetGetAirline further down also checks that a new instance starts with null.
		MarkupCriteriaData markupCriteriaData = new MarkupCriteriaData();
		markupCriteriaData.setAirline("BA");
		Assert.assertEquals(false, markupCriteriaData.getAirline().equals("AF"));
		Assert.assertEquals(true, markupCriteriaData.getAirline().equals("BA"));
	}

	@Test
	public void testSetGetProductType() {
		MarkupCriteriaData markupCriteriaData = new MarkupCriteriaData();
		markupCriteriaData.setProductType("AIR");
		Assert.assertEquals(false, markupCriteriaData.getProductType().equals("PNR"));
		Assert.assertEquals(true, markupCriteriaData.getProductType().equals("AIR"));
	}

	@Test
	public void testSetGetDepartureCountry() {
		MarkupCriteriaData markupCriteriaData = new MarkupCriteriaData();
		markupCriteriaData.setDepartureCountry("FR");
		Assert.assertEquals(false, markupCriteriaData.getDepartureCountry().equals("GB"));
		Assert.assertEquals(true, markupCriteriaData.getDepartureCountry().equals("FR"));
	}

	@Test
	public void testSetGetArrivalCountry() {
		MarkupCriteriaData markupCriteriaData = new MarkupCriteriaData();
		markupCriteriaData.setArrivalCountry("GB");
		Assert.assertEquals(false, markupCriteriaData.getArrivalCountry().equals("FR"));
		Assert.assertEquals(true, markupCriteriaData.getArrivalCountry().equals("GB"));
	}

	@Test
	public void testSetGetStateProvinceDeparture() {
		MarkupCriteriaData markupCriteriaData = new MarkupCriteriaData();
		// Only the empty string is stored and read back, so this does not show that a non-empty
		// state or province value is kept.
		markupCriteriaData.setStateProvinceDeparture("");
		Assert.assertEquals(true, markupCriteriaData.getStateProvinceDeparture().equals(""));
	}

	@Test
	public void testSetGetStateProvinceArrival() {
		MarkupCriteriaData markupCriteriaData = new MarkupCriteriaData();
		markupCriteriaData.setStateProvinceArrival("");
		Assert.assertEquals(true, markupCriteriaData.getStateProvinceArrival().equals(""));
	}
	
	@Test
	public void testSetGetCabin() {
		MarkupCriteriaData markupCriteriaData = new MarkupCriteriaData();
		// Only the cabin, RBD, fare type and airline tests check the starting null on a new
		// instance; the other getters have no such check here.
		Assert.assertEquals(true, markupCriteriaData.getCabin() == null);
		markupCriteriaData.setCabin("F");
		Assert.assertEquals(true, markupCriteriaData.getCabin().equals("F"));
	}
	
	@Test
	public void testSetGetRBD() {
		MarkupCriteriaData markupCriteriaData = new MarkupCriteriaData();
		Assert.assertEquals(true, markupCriteriaData.getRBD() == null);
		markupCriteriaData.setRBD("J");
		Assert.assertEquals(true, markupCriteriaData.getRBD().equals("J"));
	}
	
	@Test
	public void testSetGetFareType() {
		MarkupCriteriaData markupCriteriaData = new MarkupCriteriaData();
		Assert.assertEquals(true, markupCriteriaData.getFareType() == null);
		markupCriteriaData.setFareType("U");
		Assert.assertEquals(true, markupCriteriaData.getFareType().equals("U"));
	}
	
	@Test
	public void testSetGetAirline() {
		MarkupCriteriaData markupCriteria = new MarkupCriteriaData();
		Assert.assertEquals(true, markupCriteria.getAirline() == null);
		
		markupCriteria.setAirline("OZ");
		Assert.assertEquals(true, markupCriteria.getAirline().equals("OZ"));
	}

	// Testing hashcode
	@Test
	public void testHashCode() {
		// Both instances receive the same twelve values through the same setters in the same
		// order, so equal hash codes are expected whatever fields the hash covers.
		MarkupCriteriaData markupCriteriaData = new MarkupCriteriaData();
		markupCriteriaData.setTripType("R");
		markupCriteriaData.setDeparture("NCE");
		markupCriteriaData.setArrival("LON");
		markupCriteriaData.setAirline("BA");
		markupCriteriaData.setProductType("AIR");
		markupCriteriaData.setDepartureCountry("FR");
		markupCriteriaData.setArrivalCountry("GB");
		markupCriteriaData.setStateProvinceDeparture("");
		markupCriteriaData.setStateProvinceArrival("");
		markupCriteriaData.setCabin("F");
		markupCriteriaData.setRBD("J");
		markupCriteriaData.setFareType("U");

		MarkupCriteriaData newCriteria = new MarkupCriteriaData();
		newCriteria.setTripType("R");
		newCriteria.setDeparture("NCE");
		newCriteria.setArrival("LON");
		newCriteria.setAirline("BA");
		newCriteria.setProductType("AIR");
		newCriteria.setDepartureCountry("FR");
		newCriteria.setArrivalCountry("GB");
		newCriteria.setStateProvinceDeparture("");
		newCriteria.setStateProvinceArrival("");
		newCriteria.setCabin("F");
		newCriteria.setRBD("J");
		newCriteria.setFareType("U");

		// Only equal codes for equal content are checked; nothing asserts that different content
		// gives different codes, which hashCode is not required to do.
		Assert.assertTrue(markupCriteriaData.hashCode() == newCriteria.hashCode());
	}

	// Testing equals
	@Test
	public void testEquals() {
		MarkupCriteriaData markupCriteriaData = new MarkupCriteriaData();
		markupCriteriaData.setTripType("R");
		markupCriteriaData.setDeparture("NCE");
		markupCriteriaData.setArrival("LON");
		markupCriteriaData.setAirline("BA");
		markupCriteriaData.setProductType("AIR");
		markupCriteriaData.setDepartureCountry("FR");
		markupCriteriaData.setArrivalCountry("GB");
		markupCriteriaData.setStateProvinceDeparture("");
		markupCriteriaData.setStateProvinceArrival("");
		markupCriteriaData.setCabin("F");
		markupCriteriaData.setRBD("J");
		markupCriteriaData.setFareType("U");

		MarkupCriteriaData newCriteria = new MarkupCriteriaData();
		newCriteria.setTripType("R");
		newCriteria.setDeparture("NCE");
		newCriteria.setArrival("LON");
		newCriteria.setAirline("BA");
		newCriteria.setProductType("AIR");
		newCriteria.setDepartureCountry("FR");
		newCriteria.setArrivalCountry("GB");
		newCriteria.setStateProvinceDeparture("");
		newCriteria.setStateProvinceArrival("");
		newCriteria.setCabin("F");
		newCriteria.setRBD("J");
		newCriteria.setFareType("U");

		// equals is called in one direction only, on the first instance with the second as
		// argument; symmetry and the false result for differing objects are not tested here.
		Assert.assertTrue(markupCriteriaData.equals(newCriteria));
	}
}
