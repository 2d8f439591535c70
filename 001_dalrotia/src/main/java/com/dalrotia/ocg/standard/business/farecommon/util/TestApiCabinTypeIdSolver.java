/*
 * Checks that ApiCabinTypeIdSolver.getRequestedCabinApiCode maps cabin Y to the id 3 and gives
 * null for the unrecognised cabin Z.
 */
package com.dalrotia.ocg.standard.business.farecommon.util;

import org.junit.Assert;
import org.junit.Test;

/**
 * The JUnit class TestApiCabinTypeIdSolver is a test for ApiCabinTypeIdSolver.
 */
public class TestApiCabinTypeIdSolver {

	/**
	 * Each test uses the instance returned by getInstance rather than constructing its own solver.
	 */
	private ApiCabinTypeIdSolver m_apiCabinTypeIdSolver = ApiCabinTypeIdSolver.getInstance();
	
	/**
	 * Test method for {@link com.dalrotia.ocg.standard.business.farecommon.util.ApiCabinTypeIdSolver#getRequestedCabinApiCode(java.lang.String)}.
	 */
	@Test
	public void testGetRequestedCabinApiCodeWithKnownCabin() {

		String requestedCabin = "Y";

		Integer cabinId = m_apiCabinTypeIdSolver.getRequestedCabinApiCode( requestedCabin );

		Assert.assertNotNull(cabinId);
		// The long literal 3L is compared with an int, which is widened, so this checks that the
		// value equals 3.
		Assert.assertEquals(3L, cabinId.intValue());
	}


	/**
	 * Test method for {@link com.dalrotia.ocg.standard.business.farecommon.util.ApiCabinTypeIdSolver#getRequestedCabinApiCode(java.lang.String)}.
	 */
	@Test
	public void testGetRequestedCabinApiCodeWithUnknownCabin() throws Exception {

		String requestedCabin = "Z";

		Integer cabinId = m_apiCabinTypeIdSolver.getRequestedCabinApiCode( requestedCabin );

		Assert.assertNull(cabinId);
	}
}
