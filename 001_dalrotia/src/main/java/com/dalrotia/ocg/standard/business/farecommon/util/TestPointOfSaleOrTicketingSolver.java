/*
 * Checks how PointOfSaleOrTicketingSolver picks a point of sale or point of ticketing from four
 * candidate sources: a value in the request DataMap, the site parameter, the site office ID and
 * the departure city. The tests build a POSPOTsolverInput from a MockSiteContext and a DataMap,
 * call solvePointOfSale or solvePointOfTicketing, and compare the code returned. The asserted
 * order is: request value first, "*" meaning the first three characters of the office ID, then the
 * site value, then the departure city. When the site's override flag is off, the result is null.
 */
package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class TestPointOfSaleOrTicketingSolver extends ExtendedTestCase {

	/**
	 * Calls the static solver directly with literal arguments. "*" with office "SYD930" yields
	 * "SYD". A non-null third argument ("MEL") beats the second ("AMS"). With both null, the
	 * fourth argument is returned, even when the office ID is also null.
	 */
	public void testSolve() {
		assertEquals(
			"SYD",
			PointOfSaleOrTicketingSolver.solve("SYD930", "*", null, "MEL"));

		assertEquals(
			"AMS",
			PointOfSaleOrTicketingSolver.solve(
				"SYD930",
				"AMS",
				null,
				"CDG"));
		assertEquals(
			"MEL",
			PointOfSaleOrTicketingSolver.solve(
				"SYD930",
				"AMS",
				"MEL",
				"CDG"));
		assertEquals(
			"CDG",
			PointOfSaleOrTicketingSolver.solve("SYD930", null, null, "CDG"));
		assertEquals(
			"CDG",
			PointOfSaleOrTicketingSolver.solve(null, null, null, "CDG"));
	}

	/**
	 * Each case drops one higher-priority source to expose the next. Request "SYD" wins; request
	 * "*" takes "MUC" from office "MUC990"; no request gives site "AMS"; no site value falls back
	 * to departure "MEL".
	 */
	public void testSolvePointOfSale() {
		PointOfSaleOrTicketingSolver.POSPOTsolverInput posPotSolverInput =
			new PointOfSaleOrTicketingSolver.POSPOTsolverInput(
				createMockSiteContext("AMS", "PAR", "SYD990"),
				getDataMapIn("SYD", null, "MEL"));
		assertEquals(
			"SYD",
			PointOfSaleOrTicketingSolver.solvePointOfSale(posPotSolverInput));

		posPotSolverInput =
			new PointOfSaleOrTicketingSolver.POSPOTsolverInput(
				createMockSiteContext("AMS", "PAR", "MUC990"),
				getDataMapIn("*", null, "MEL"));
		assertEquals(
			"MUC",
			PointOfSaleOrTicketingSolver.solvePointOfSale(posPotSolverInput));

		posPotSolverInput =
			new PointOfSaleOrTicketingSolver.POSPOTsolverInput(
				createMockSiteContext("AMS", "PAR", "MUC990"),
				getDataMapIn(null, null, "MEL"));
		assertEquals(
			"AMS",
			PointOfSaleOrTicketingSolver.solvePointOfSale(posPotSolverInput));

		posPotSolverInput =
			new PointOfSaleOrTicketingSolver.POSPOTsolverInput(
				createMockSiteContext(null, "PAR", "MUC990"),
				getDataMapIn(null, null, "MEL"));
		assertEquals(
			"MEL",
			PointOfSaleOrTicketingSolver.solvePointOfSale(posPotSolverInput));
	}

	/**
	 * Same inputs as testSolvePointOfSale, but with SITE_ADD_POS_POT_OVERRIDE false. Every case
	 * expects null, even when a request value, a site value and a departure city are all present.
	 */
	public void testSolvePointOfSale_PosPotOverrideDisabled() {
		PointOfSaleOrTicketingSolver.POSPOTsolverInput posPotSolverInput =
			new PointOfSaleOrTicketingSolver.POSPOTsolverInput(
				createMockSiteContext("AMS", "PAR", "SYD990", false),
				getDataMapIn("SYD", null, "MEL"));
		assertEquals(null, PointOfSaleOrTicketingSolver.solvePointOfSale(posPotSolverInput));

		posPotSolverInput =
			new PointOfSaleOrTicketingSolver.POSPOTsolverInput(
				createMockSiteContext("AMS", "PAR", "MUC990", false),
				getDataMapIn("*", null, "MEL"));
		assertEquals(null, PointOfSaleOrTicketingSolver.solvePointOfSale(posPotSolverInput));

		posPotSolverInput =
			new PointOfSaleOrTicketingSolver.POSPOTsolverInput(
				createMockSiteContext("AMS", "PAR", "MUC990", false),
				getDataMapIn(null, null, "MEL"));
		assertEquals(null, PointOfSaleOrTicketingSolver.solvePointOfSale(posPotSolverInput));

		posPotSolverInput =
			new PointOfSaleOrTicketingSolver.POSPOTsolverInput(
				createMockSiteContext(null, "PAR", "MUC990", false),
				getDataMapIn(null, null, "MEL"));
		assertEquals(null, PointOfSaleOrTicketingSolver.solvePointOfSale(posPotSolverInput));
	}

	/**
	 * Mirrors the point-of-sale cases using the POINT_OF_TICKETING key and the site point of
	 * ticketing ("PAR"). This shows that the sale and ticketing lookups read separate keys but
	 * follow the same order.
	 */
	public void testSolvePointOfTicketing() {
		PointOfSaleOrTicketingSolver.POSPOTsolverInput posPotSolverInput =
			new PointOfSaleOrTicketingSolver.POSPOTsolverInput(
				createMockSiteContext("AMS", "PAR", "SYD990"),
				getDataMapIn(null, "SYD", "MEL"));
		assertEquals(
			"SYD",
			PointOfSaleOrTicketingSolver.solvePointOfTicketing(posPotSolverInput));

		posPotSolverInput =
			new PointOfSaleOrTicketingSolver.POSPOTsolverInput(
				createMockSiteContext("AMS", "PAR", "MUC990"),
				getDataMapIn(null, "*", "MEL"));
		assertEquals(
			"MUC",
			PointOfSaleOrTicketingSolver.solvePointOfTicketing(posPotSolverInput));

		posPotSolverInput =
			new PointOfSaleOrTicketingSolver.POSPOTsolverInput(
				createMockSiteContext("AMS", "PAR", "MUC990"),
				getDataMapIn(null, null, "MEL"));
		assertEquals(
			"PAR",
			PointOfSaleOrTicketingSolver.solvePointOfTicketing(posPotSolverInput));

		posPotSolverInput =
			new PointOfSaleOrTicketingSolver.POSPOTsolverInput(
				createMockSiteContext("AMS", null, "MUC990"),
				getDataMapIn(null, null, "MEL"));
		assertEquals(
			"MEL",
			PointOfSaleOrTicketingSolver.solvePointOfTicketing(posPotSolverInput));
	}

	public void testSolvePointOfTicketing_PosPotOverrideDisabled() {
		PointOfSaleOrTicketingSolver.POSPOTsolverInput posPotSolverInput =
			new PointOfSaleOrTicketingSolver.POSPOTsolverInput(
				createMockSiteContext("AMS", "PAR", "SYD990", false),
				getDataMapIn(null, "SYD", "MEL"));
		assertEquals(
			null,
			PointOfSaleOrTicketingSolver.solvePointOfTicketing(posPotSolverInput));

		posPotSolverInput =
			new PointOfSaleOrTicketingSolver.POSPOTsolverInput(
				createMockSiteContext("AMS", "PAR", "MUC990", false),
				getDataMapIn(null, "*", "MEL"));
		assertEquals(
			null,
			PointOfSaleOrTicketingSolver.solvePointOfTicketing(posPotSolverInput));

		posPotSolverInput =
			new PointOfSaleOrTicketingSolver.POSPOTsolverInput(
				createMockSiteContext("AMS", "PAR", "MUC990", false),
				getDataMapIn(null, null, "MEL"));
		assertEquals(
			null,
			PointOfSaleOrTicketingSolver.solvePointOfTicketing(posPotSolverInput));

		posPotSolverInput =
			new PointOfSaleOrTicketingSolver.POSPOTsolverInput(
				createMockSiteContext("AMS", null, "MUC990", false),
				getDataMapIn(null, null, "MEL"));
		assertEquals(
			null,
			PointOfSaleOrTicketingSolver.solvePointOfTicketing(posPotSolverInput));
	}

	/**
	 * Adds a key only for a non-null argument, so a missing source is an absent key rather than a
	 * key mapped to null. The null cases in the tests rely on this.
	 */
	static DataMap getDataMapIn(
		String inputPointOfSale,
		String inputPointOfTicketing,
		String inputDepartureCity) {
		DataMap dMap = new DataMap();
		if (inputPointOfSale != null)
			dMap.put("POINT_OF_SALE", inputPointOfSale);

		if (inputPointOfTicketing != null)
			dMap.put("POINT_OF_TICKETING", inputPointOfTicketing);

		if (inputDepartureCity != null)
			dMap.put("DEPARTURE_CITY", inputDepartureCity);

		return dMap;
	}

	/**
	 * Request and site values match here. The test only confirms that one input object can answer
	 * both lookups and that each lookup reads its own key.
	 */
	public void testSolvePointOfSaleOrTicketing() {
		DataMap dMap = getDataMapIn("AMS", "PAR", "LYO");

		PointOfSaleOrTicketingSolver.POSPOTsolverInput posPotSolverInput =
			new PointOfSaleOrTicketingSolver.POSPOTsolverInput(
				createMockSiteContext("AMS", "PAR", "SYD990"),
				dMap);

		assertEquals(
			"AMS",
			PointOfSaleOrTicketingSolver.solvePointOfSale(posPotSolverInput));
		assertEquals(
			"PAR",
			PointOfSaleOrTicketingSolver.solvePointOfTicketing(posPotSolverInput));
	}

	/**
	 * Defaults the override flag to true, the setting under which the solver returns a code
	 * instead of null.
	 */
	static MockSiteContext createMockSiteContext(
		String pointOfSale,
		String pointOfTicketing,
		String officeID) {
		return createMockSiteContext(pointOfSale, pointOfTicketing, officeID, true);
	}

	static MockSiteContext createMockSiteContext(
		String pointOfSale,
		String pointOfTicketing,
		String officeID,
		boolean isPosPotOverrideEnabled) {
		// The context name and country code are fixed labels for the mock; the solver tests assert
		// nothing that depends on them.
		MockSiteContext siteContext = new MockSiteContext("POS_POT_TEST_CTX", "GB");
		updateSiteContextWithPosPotSetup(
			siteContext,
			isPosPotOverrideEnabled,
			pointOfSale,
			pointOfTicketing,
			officeID);
		return siteContext;
	}

	/**
	 * Writes the four site parameters the solver reads. It is public so other tests can reuse it
	 * on an existing MockSiteContext. Null values are passed straight to putParameter, which is
	 * how the site-value-missing cases are modelled.
	 */
	public static void updateSiteContextWithPosPotSetup(
			MockSiteContext siteContext,
			boolean isPosPotOverrideEnabled,
			String pointOfSale,
			String pointOfTicketing,
			String officeID) {
		siteContext.putParameter("SITE_POINT_OF_SALE", pointOfSale);
		siteContext.putParameter("SITE_POINT_OF_TICKETING", pointOfTicketing);
		siteContext.putParameter("SITE_OFFICE_ID", officeID);
		// Stores the flag as a boolean parameter. Setting it false makes both solve methods return
		// null in the tests above.
		siteContext.putParameter("SITE_ADD_POS_POT_OVERRIDE", isPosPotOverrideEnabled);
	}
}
