package com.dalrotia.ocg.standard.business.riogrande.datacheck.decode;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import junit.framework.TestCase;

/**
 * Test the decode execution class.
 */
public class TestDecodePreferredAirlines extends TestCase
{
	/** Constructs a test case with the given name. */
	public TestDecodePreferredAirlines(String arg0)
	{
		super(arg0);
	}

	/** Constant used by the unit tests for the airlines list. */
	public static final String LIST_FAV_AIRLINE_ = "LIST_FAV_AIRLINE_";

	/** Constant used by the unit tests for the airlines list. */
	public static final String LIST_FAV_AIRLINE = "LIST_FAV_AIRLINE";

	/**
	 * Test the functionality in case of a positive result.
	 */
	public void testCheckOkAirlines()
	{

		ErrorList errors = new ErrorList();
		DataMap outMap = new DataMap();
		DataMap inMap = new DataMap();

		// Construct the test environment.
		DataList airlinesList = new DataList();

		airlinesList.add("AF");
		airlinesList.add("BA");
		inMap.put(LIST_FAV_AIRLINE, airlinesList);

		// Instantiate the test object and perform the test.
		DecodePreferredAirlines decode = new DecodePreferredAirlines(new MockDataChecking(true), "LIST_FAV_AIRLINE", false,
				LIST_FAV_AIRLINE, true);

		assertTrue(decode.doCheck(inMap, errors, null, outMap));
		assertEquals(errors.getElementCount(), 0);

		// The decoded list is read back from outMap under the same key as the input. This verifies
		// that it reaches the output map and that the order AF, BA is kept.
		airlinesList = outMap.getDataList(LIST_FAV_AIRLINE);

		assertEquals(airlinesList.size(), 2);
		assertEquals(airlinesList.get(0), "AF");
		assertEquals(airlinesList.get(1), "BA");

	}

	/**
	 * Test the functionality in case of an negative result.
	 */
	public void testErrorAirlines()
	{

		ErrorList errors = new ErrorList();
		DataMap outMap = new DataMap();
		DataMap inMap = new DataMap();

		// Construct the test environment.
		DataList airlinesList = new DataList();

		airlinesList.add("AF");
		airlinesList.add("BA");
		inMap.put(LIST_FAV_AIRLINE, airlinesList);

		// Instantiate the test object and perform the test.
		DecodePreferredAirlines decode = new DecodePreferredAirlines(new MockDataChecking(false), "LIST_FAV_AIRLINE", false,
				LIST_FAV_AIRLINE, true);

		// With a failing delegate check the decode must fail too, even though the input list
		// matches the positive test. The error list is not inspected here.
		assertTrue(!decode.doCheck(inMap, errors, null, outMap));

	}

}
