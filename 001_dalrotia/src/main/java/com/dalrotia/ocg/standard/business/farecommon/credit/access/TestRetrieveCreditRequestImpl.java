/*
 * Tests RetrieveCreditRequestImpl by setting flights, an IATA number and a point of sale, then
 * reading them back through its getters, flight count and string form. Each test gets a fresh
 * instance, and getMockFlightList supplies one flight with number 3 and 5 credits.
 */
package com.dalrotia.ocg.standard.business.farecommon.credit.access;

import com.dalrotia.ocg.standard.access.interfaces.credit.CreditPointOfSale;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * The Class TestRetrieveCreditRequestImpl.
 */
@SuppressWarnings("PMD.TooManyMethods")
public class TestRetrieveCreditRequestImpl {

	/** The to be tested. */
	RetrieveCreditRequestImpl toBeTested;

	/**
	 * Sets the up.
	 * 
	 * @throws Exception
	 *             the exception
	 */
	@Before
	public void setUp() throws Exception {
		// A new instance per test keeps flights set or added in one test out of another test's
		// count or toString.
		this.toBeTested = new RetrieveCreditRequestImpl();
	}

	/**
	 * Tear down.
	 * 
	 * @throws Exception
	 *             the exception
	 */
	@After
	public void tearDown() throws Exception {
		this.toBeTested = null;
	}

	/**
	 * Test get number of flights.
	 */
	@Test
	public void testGetNumberOfFlights() {
		// Before any list is set the count is zero, and setting the one-flight mock list raises it
		// to one.
		Assert.assertEquals(this.toBeTested.getNumberOfFlights(), 0L);
		this.toBeTested.setFlightList(this.getMockFlightList());
		Assert.assertEquals(this.toBeTested.getNumberOfFlights(), 1L);
	}

	/**
	 * Test get iata number.
	 */
	@Test
	public void testGetIataNumber() {
		this.toBeTested.setIataNumber(5);
		Assert.assertEquals(this.toBeTested.getIataNumber(), 5L);
	}

	/**
	 * Test get point of sale.
	 */
	@Test
	public void testGetPointOfSale() {

		CreditPointOfSaleImpl pointOfSale = new CreditPointOfSaleImpl();
		pointOfSale.setCountry("Italy");
		pointOfSale.setCurrency("EUR");
		this.toBeTested.setPointOfSale(pointOfSale);
		CreditPointOfSale returned = this.toBeTested.getPointOfSale();
		Assert.assertEquals(pointOfSale.getCountry(), returned.getCountry());
		Assert.assertEquals(pointOfSale.getCurrency(), returned.getCurrency());
	}

	/**
	 * Test get flight.
	 */
	@Test
	public void testGetFlight() {
		ArrayList<CreditFlightImpl> list = this.getMockFlightList();
		CreditFlightImpl flight = list.get(0);
		this.toBeTested.setFlightList(list);
		// getFlight(0) must return an object equal to the first element of the list that was set.
		Assert.assertEquals(flight, this.toBeTested.getFlight(0));
	}

	/**
	 * Test add flight.
	 */
	@Test
	public void testAddFlight() {
		ArrayList<CreditFlightImpl> list = this.getMockFlightList();
		CreditFlightImpl flight = list.get(0);
		// Adding to a fresh request puts the flight at index 0.
		this.toBeTested.addFlight(flight);
		Assert.assertEquals(list.get(0), this.toBeTested.getFlight(0));
	}

	/**
	 * Test to string.
	 */
	@Test
	public void testToString() {

		// With no flights the text is empty; with the mock flight it is two newlines, Flight[3]
		// from the number, two spaces and TotalCredits:5.0, with 5f printed as 5.0.
		Assert.assertEquals("", this.toBeTested.toString());
		this.toBeTested.setFlightList(this.getMockFlightList());
		Assert.assertEquals("\n\nFlight[3]  TotalCredits:5.0",
				this.toBeTested.toString());
	}

	/**
	 * Gets the mock flight list.
	 * 
	 * @return the mock flight list
	 */
	private ArrayList<CreditFlightImpl> getMockFlightList() {

		// Number 3 and credits 5f are the values testToString expects to appear in the text.
		CreditFlightImpl newFlight = new CreditFlightImpl();
		newFlight.setCredits(5f);
		newFlight.setNumber(3);
		ArrayList<CreditFlightImpl> list = new ArrayList<CreditFlightImpl>();
		list.add(newFlight);

		return list;
	}
}
