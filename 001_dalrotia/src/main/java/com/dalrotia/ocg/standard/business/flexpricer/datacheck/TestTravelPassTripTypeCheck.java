/*
 * Tests that TravelPassTripTypeCheck accepts or rejects a list of legs stored under
 * "LIST_DESTINATION", where each leg is a map with "B_LOCATION" and "E_LOCATION". Each test builds
 * a fresh DataMap and ErrorList, calls doCheck with null for the last two arguments, and checks
 * both the boolean result and the errors recorded. Two legs sharing a city at the junction or at
 * the trip's ends pass. Two unconnected legs fail with one error. Three legs with a gap fail with
 * a different error pair.
 */
package com.dalrotia.ocg.standard.business.flexpricer.datacheck;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestTravelPassTripTypeCheck {

	/**
	 * Rebuilt in setUp before every test and dropped in tearDown, so no test sees another's check.
	 */
	private TravelPassTripTypeCheck m_inputCheck;

	@Before
	public void setUp() throws Exception {
		// The constructor argument is the key doCheck reads the leg list from, so it must match
		// the key each test uses in input.put.
		m_inputCheck = new TravelPassTripTypeCheck(
				"LIST_DESTINATION");
	}

	@After
	public void tearDown() throws Exception {
		m_inputCheck = null;
	}

	/**
	 * "HEL-STO, STO-LON" does not raise any errors
	 */
	@Test
	public void testDoCheckOpenJawABBC() {

		DataMap input = new DataMap();
		DataList listDestination = new DataList();
		ErrorList errorList = new ErrorList();

		// The second leg departs from STO, where the first arrives, so the legs join and doCheck
		// should return true with an empty error list.
		listDestination.add(getItineraryElement("HEL", "STO"));
		listDestination.add(getItineraryElement("STO", "LON"));

		input.put("LIST_DESTINATION", listDestination);

		Assert.assertTrue(m_inputCheck.doCheck(input, errorList, null, null));
		Assert.assertEquals(0, errorList.getElementCount());
	}

	/**
	 * "HEL-STO, LON-HEL" does not raise any errors
	 */
	@Test
	public void testDoCheckOpenJawABCA() {
		DataMap input = new DataMap();
		DataList listDestination = new DataList();
		ErrorList errorList = new ErrorList();

		// The legs share no junction, but the last leg arrives at HEL, where the first departs,
		// and this is still expected to pass.
		listDestination.add(getItineraryElement("HEL", "STO"));
		listDestination.add(getItineraryElement("LON", "HEL"));

		input.put("LIST_DESTINATION", listDestination);

		Assert.assertTrue(m_inputCheck.doCheck(input, errorList, null, null));
		Assert.assertEquals(0, errorList.getElementCount());
	}

	/**
	 * "HEL-STO, LON-SAO" does raise a bad trip error
	 */
	@Test
	public void testDoCheckOpenJawABCD() {
		DataMap input = new DataMap();
		DataList listDestination = new DataList();
		ErrorList errorList = new ErrorList();

		// HEL-STO and LON-SAO share no city at all, so doCheck is expected to return false.
		listDestination.add(getItineraryElement("HEL", "STO"));
		listDestination.add(getItineraryElement("LON", "SAO"));

		input.put("LIST_DESTINATION", listDestination);

		Assert.assertFalse(m_inputCheck.doCheck(input, errorList, null, null));

		// isThere is asserted first, so a missing error fails here instead of with a null getError
		// result on the next line.
		Assert.assertTrue(errorList.isThere(7102));
		Assert.assertEquals(13506, errorList.getError(7102).getSubError().getNumber());

		Assert.assertEquals(1, errorList.getElementCount());
	}

	/**
	 * "HEL-STO, LON-SAO, SAO-NYC" does raise a bad trip error
	 */
	@Test
	public void testDoCheckComplex() {

		DataMap input = new DataMap();
		DataList listDestination = new DataList();
		ErrorList errorList = new ErrorList();

		// The third leg joins the second at SAO, but the first two still share no city. The
		// expected errors are 10010/8014 rather than the 7102/13506 of the two-leg case.
		listDestination.add(getItineraryElement("HEL", "STO"));
		listDestination.add(getItineraryElement("LON", "SAO"));
		listDestination.add(getItineraryElement("SAO", "NYC"));

		input.put("LIST_DESTINATION", listDestination);

		Assert.assertFalse(m_inputCheck.doCheck(input, errorList, null, null));

		Assert.assertTrue(errorList.isThere(10010));
		Assert.assertEquals(8014, errorList.getError(10010).getSubError().getNumber());

		// Only one error is recorded even though the list has three legs.
		Assert.assertEquals(1, errorList.getElementCount());
	}

	/**
	 * Builds one leg as a map with the departure under B_LOCATION and the arrival under
	 * E_LOCATION, the keys the check is expected to read.
	 */
	private DataMap getItineraryElement(String departure, String arrival) {
		DataMap result = new DataMap();
		result.put("B_LOCATION", departure);
		result.put("E_LOCATION", arrival);

		return result;
	}

}
