/*
 * Tests TripTypeCheck.doCheck on inputs from generateDM, which sets trip type, two group flags,
 * display type and pricing type. PowerMockRunner with @PrepareForTest on FareDatabaseHandler lets
 * each test mock that class statically. Each test stubs getBooleanParameter to a fixed true or
 * false, so every boolean site parameter the check reads gets that answer whatever its name.
 * Success cases assert true. Failure cases assert false and check the error and sub-error numbers
 * with assertError.
 */
package com.dalrotia.ocg.standard.business.flexpricer.datacheck;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.powermock.api.mockito.PowerMockito;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit4.PowerMockRunner;

/**
 * Covers trip types, calendar modes, upsells and pricing type.
 */
@RunWith(PowerMockRunner.class)
@PrepareForTest(FareDatabaseHandler.class)
public class TestTripTypeCheck extends ExtendedTestCase {


	/**
	 * setUp recreates all four fields before each test, so errors and output from one test never
	 * reach the next.
	 */
	TripTypeCheck tripTypeCheck = null;

	SiteContext ctx;
	DataMap outputDataMap;
	ErrorList errorList;


	@Override
	@Before
	public void setUp() throws Exception {
		tripTypeCheck = new TripTypeCheck();

		// A mock context is enough because the parameter lookups go through the stubbed static
		// getBooleanParameter, which ignores its arguments.
		ctx = PowerMockito.mock(SiteContext.class);
		outputDataMap = new DataMap();
		errorList = new ErrorList();



	}

	/**
	 * calendarMode is stored under DISPLAY_TYPE. The boolean flags are autoboxed into the map,
	 * while tripType and calendarMode may be null, as the missing-trip-type test uses.
	 */
	private DataMap generateDM(String tripType, boolean owcStdGroupCalendars,
			boolean owcStdGroupUpsells, Integer calendarMode, String pricingType) {
		DataMap result = new DataMap();

		result.put("TRIP_TYPE", tripType);
		result.put("OWC_STD_GROUP_CALENDARS",
				owcStdGroupCalendars);
		result.put("OWC_STD_GROUP_UPSELLS",
				owcStdGroupUpsells);
		result.put("DISPLAY_TYPE", calendarMode);
		result.put("PRICING_TYPE", pricingType);

		return result;
	}// end generate

	@Test
	public void testOneWay() {

		// mockStatic must run before stub. The stub matches getBooleanParameter(SiteContext,
		// String) by signature, so every parameter name returns true here.
		PowerMockito.mockStatic(FareDatabaseHandler.class);
		PowerMockito.stub(
				PowerMockito.method(FareDatabaseHandler.class,
						"getBooleanParameter", SiteContext.class, String.class))
				.toReturn(true);

		// One-way with both group flags on passes with display type 2. The same values with
		// display type 1 fail with 7301/9075 in testErrorComplexAllCalendarsTripTypeNotAuthorised.
		DataMap dataMap = generateDM("O", true, true,
				2,
				"C");

		boolean result = tripTypeCheck
				.doCheck(dataMap, errorList, ctx, outputDataMap);

		assertTrue(result);
	}

	@Test
	public void testRoundTrip() {
		PowerMockito.mockStatic(FareDatabaseHandler.class);
		PowerMockito.stub(
				PowerMockito.method(FareDatabaseHandler.class,
						"getBooleanParameter", SiteContext.class, String.class))
				.toReturn(true);

		// Round trip with both group flags off, display type 1 and pricing type "O" is expected to
		// pass.
		DataMap dataMap = generateDM("R", false, false,
				1,
				"O");

		boolean result = tripTypeCheck
				.doCheck(dataMap, errorList, ctx, outputDataMap);

		assertTrue(result);
	}

	@Test
	public void testComplexOneShot() {
		PowerMockito.mockStatic(FareDatabaseHandler.class);
		PowerMockito.stub(
				PowerMockito.method(FareDatabaseHandler.class,
						"getBooleanParameter", SiteContext.class, String.class))
				.toReturn(true);



		// "M" with both flags on and display type 1 passes, so the 7301 failure for "O" with the
		// same flags depends on the trip type as well.
		DataMap dataMap = generateDM("M", true, true,
				1,
				"C");

		boolean result = tripTypeCheck
				.doCheck(dataMap, errorList, ctx, outputDataMap);
		assertTrue(result);

	}

	@Test
	public void testErrorTripTypeMissing() {
		PowerMockito.mockStatic(FareDatabaseHandler.class);
		PowerMockito.stub(
				PowerMockito.method(FareDatabaseHandler.class,
						"getBooleanParameter", SiteContext.class, String.class))
				.toReturn(true);

		// A null TRIP_TYPE is expected to give error 7101 with sub-error 9005.
		DataMap dataMap = generateDM(null, false, false,
				1,
				"C");

		boolean result = tripTypeCheck
				.doCheck(dataMap, errorList, ctx, outputDataMap);

		assertTrue(!result);
		assertError(errorList, 7101,
				9005);
	}

	@Test
	public void testErrorBadTripType() {
		PowerMockito.mockStatic(FareDatabaseHandler.class);
		PowerMockito.stub(
				PowerMockito.method(FareDatabaseHandler.class,
						"getBooleanParameter", SiteContext.class, String.class))
				.toReturn(true);

		// "P" is not an accepted trip type and is expected to give 7102 with sub-error 9006.
		DataMap dataMap = generateDM("P", false, false,
				1,
				"C");

		boolean result = tripTypeCheck
				.doCheck(dataMap, errorList, ctx, outputDataMap);

		assertTrue(!result);
		assertError(errorList, 7102,
				9006);
	}


	@Test
	public void testErrorTripTypeNotAuthorised() {
		PowerMockito.mockStatic(FareDatabaseHandler.class);
		PowerMockito.stub(
				PowerMockito.method(FareDatabaseHandler.class,
						"getBooleanParameter", SiteContext.class, String.class))
				.toReturn(false);

		DataMap dataMap = generateDM("O", false, false,
				1,
				"C");

		boolean result = tripTypeCheck
				.doCheck(dataMap, errorList, ctx, outputDataMap);

		assertTrue(!result);
		assertError(errorList, 7103,
				9007);
	}

	@Test
	public void testErrorComplexAllCalendarsTripTypeNotAuthorised() {
		PowerMockito.mockStatic(FareDatabaseHandler.class);
		PowerMockito.stub(
				PowerMockito.method(FareDatabaseHandler.class,
						"getBooleanParameter", SiteContext.class, String.class))
				.toReturn(true);

		// Matches testOneWay except that DISPLAY_TYPE is 1 instead of 2, and that alone is
		// expected to give 7301/9075.
		DataMap dataMap = generateDM("O", true, true,
				1,
				"C");

		boolean result = tripTypeCheck
				.doCheck(dataMap, errorList, ctx, outputDataMap);

		assertTrue(!result);
		assertError(errorList,
				7301,
				9075);
	}


	/**
	 * Checks the error and sub-error numbers of the entry found by errorID. Unlike the travel pass
	 * tests, it does not check how many errors the list holds.
	 */
	private void assertError(ErrorList errorList, int errorID, int subErrorID) {
		com.dalrotia.ocg.framework.error.Error err = errorList.getError(errorID);
		assertTrue(err.getError() == errorID);
		assertTrue(err.getSubError().getNumber() == subErrorID);
	}

}
