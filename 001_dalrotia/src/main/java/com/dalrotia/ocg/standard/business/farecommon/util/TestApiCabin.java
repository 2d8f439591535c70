/*
 * Checks ApiCabin.convertInputCabinFromBe2apiWithApiOnly against four inputs: null, an
 * unrecognised string, a mix in which one letter has no mapping, and letters that all map. The
 * expected strings fix one output letter per recognised input letter, in input order.
 */
package com.dalrotia.ocg.standard.business.farecommon.util;

import org.junit.Assert;
import org.junit.Test;

public class TestApiCabin {


	/**
	 * Test method for 'ApiCabin.convertInputCabinFromBe2apiWithApiOnly(String)'
	 */
	@Test
	public void testConvertInputCabinFromBe2apiAsArrayWithNoBeCabin() {

		// A null request must come back as null, not as an empty string.
		String requestedCabin = null;

		String apiCabins = ApiCabin.convertInputCabinFromBe2apiWithApiOnly(requestedCabin);

		Assert.assertNull( apiCabins );
	}


	/**
	 * Test method for 'ApiCabin.convertInputCabinFromBe2apiWithApiOnly(String)'
	 */
	@Test
	public void testConvertInputCabinFromBe2apiAsArrayWithUnknownBeCabin() {

		// An input with no recognised letters must give an empty, non-null string, which separates
		// this case from null input.
		String requestedCabin = "AZ";

		String apiCabins = ApiCabin.convertInputCabinFromBe2apiWithApiOnly(requestedCabin);

		Assert.assertNotNull( apiCabins );
		Assert.assertEquals(0, apiCabins.length());
	}


	/**
	 * Test method for 'ApiCabin.convertInputCabinFromBe2apiWithApiOnly(String)'
	 */
	@Test
	public void testConvertInputCabinFromBe2apiAsArrayWithMixteCabin() {

		// Input E, M, F is expected to give Y, F, so M contributes nothing while E and F keep
		// their positions relative to each other.
		StringBuilder requestedCabins = new StringBuilder();
		requestedCabins.append("E");
		requestedCabins.append("M");
		requestedCabins.append("F");

		String apiCabins = ApiCabin.convertInputCabinFromBe2apiWithApiOnly(requestedCabins.toString());

		StringBuilder sbExpectedApiCabins = new StringBuilder();
		sbExpectedApiCabins.append("Y");
		sbExpectedApiCabins.append("F");

		String expectedApiCabins = sbExpectedApiCabins.toString();

		Assert.assertNotNull( apiCabins );
		Assert.assertEquals( expectedApiCabins.length(), apiCabins.length() );
		Assert.assertEquals( expectedApiCabins, apiCabins );
	}


	/**
	 * Test method for 'ApiCabin.convertInputCabinFromBe2apiWithApiOnly(String)'
	 */
	@Test
	public void testConvertInputCabinFromBe2apiAsArrayWithKnownCabin() {

		// Five inputs are expected to give five outputs: R and E both give Y, N gives W, B gives
		// C, and F stays F.
		StringBuilder requestedCabins = new StringBuilder();

		requestedCabins.append("R");
		requestedCabins.append("E");
		requestedCabins.append("N");
		requestedCabins.append("B");
		requestedCabins.append("F");

		String apiCabins = ApiCabin.convertInputCabinFromBe2apiWithApiOnly(requestedCabins.toString());

		StringBuilder sbExpectedApiCabins = new StringBuilder();
		sbExpectedApiCabins.append("Y");
		sbExpectedApiCabins.append("Y");
		sbExpectedApiCabins.append("W");
		sbExpectedApiCabins.append("C");
		sbExpectedApiCabins.append("F");

		String expectedApiCabins = sbExpectedApiCabins.toString();

		Assert.assertNotNull( apiCabins );
		Assert.assertEquals( expectedApiCabins.length(), apiCabins.length() );
		Assert.assertEquals( expectedApiCabins, apiCabins );
	}

}
