/*
 * Tests the conversion-rate cache loader against canned database rows instead of a live database.
 * Each test installs a new FakeDatabaseHandler through the static DatabaseFacade setter and
 * registers one row per route for the stored procedure PSGetSiteConversionRate. It then asks
 * ConversionRateCacheLoader to load a key built from the site id and an origin/destination pair.
 * ResultFakerImplementation turns the stored rows into a Result with a fixed column map. The
 * assertions check that the loaded DataMap carries the matching fields.
 */
package com.dalrotia.ocg.standard.business.air.availability.service;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.databasehandler.DatabaseFacade;
import com.dalrotia.ocg.util.databasehandler.Result;
import com.dalrotia.ocg.util.databasehandler.mock.FakeDatabaseHandler;
import com.dalrotia.ocg.util.databasehandler.mock.ResultFaker;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This class tests the {@link ConversionRateCacheLoader} class.
 */
public class TestConversionRateCacheLoader extends ExtendedTestCase {

	/**
	 * Retrieve Conversion Rate for FRA - NCE
	 */
	public void testRetrieveConversionRate_FRA_NCE() {
		// Keep this id in step with the "5AHB5AHB" parameter that setDatabaseFakeData registers
		// its rows under.
		MockSiteContext siteContext = new MockSiteContext("5AHB5AHB", "DE");

		FakeDatabaseHandler databasehandler = new FakeDatabaseHandler(null);
		// Each test installs its own handler through the static setter rather than depending on
		// what an earlier test left there.
		DatabaseFacade.setDatabaseFacade(databasehandler);
		setDatabaseFakeData(databasehandler);

		DataMap conversionMap = null;
		try {
			ConversionRateCacheKey key = new ConversionRateCacheKey(siteContext
					.getSiteId(), "FRA", "NCE");
			ConversionRateCacheLoader loader = new ConversionRateCacheLoader();
			// load returns Object; if the cast below fails, the ClassCastException is caught and
			// reported through fail.
			Object o = loader.load(key);
			conversionMap = (DataMap) o;
		} catch (Exception e) {
			fail("Exception while retrieving ConversionRate " + e.getMessage());
		}

		// The expected values come from the FRA/NCE row: "500" is its fifth entry and "11" its
		// eighth.
		assertEquals("TX_COUNT_SCHEDULED not ok", "500", conversionMap
				.get("TX_COUNT_SCHEDULED"));
		assertEquals("PNR_COUNT_FLEX not ok", "11", conversionMap
				.get("PNR_COUNT_FLEX"));
	}

	/**
	 * Retrieve Conversion Rate for FRA - LON
	 */
	public void testRetrieveConversionRate_FRA_LON() {
		MockSiteContext siteContext = new MockSiteContext("5AHB5AHB", "DE");

		FakeDatabaseHandler databasehandler = new FakeDatabaseHandler(null);
		DatabaseFacade.setDatabaseFacade(databasehandler);
		setDatabaseFakeData(databasehandler);

		DataMap conversionMap = null;
		try {
			ConversionRateCacheKey key = new ConversionRateCacheKey(siteContext
					.getSiteId(), "FRA", "LON");
			ConversionRateCacheLoader loader = new ConversionRateCacheLoader();
			Object o = loader.load(key);
			conversionMap = (DataMap) o;
		} catch (Exception e) {
			fail("Exception while retrieving ConversionRate " + e.getMessage());
		}

		// The expected values come from the FRA/LON row: "5" is its ninth entry and "2" its tenth.
		assertEquals("CONVERSION_RATE not ok", "5", conversionMap
				.get("CONVERSION_RATE"));
		assertEquals("LAST_CONVERSION_RATE not ok", "2", conversionMap
				.get("LAST_CONVERSION_RATE"));
	}

	private void setDatabaseFakeData(FakeDatabaseHandler databasehandler) {
		ResultFaker result1 = new ResultFakerImplementation(new Object[][] { {
				"5AHB", "5AHB", "FRA", "NCE", "500", "1", "1", "11", "1", "2",
				"2012-03-11 20:58:38.833" }, });

		// Rows are keyed by procedure name plus the exact parameter array, and the two
		// registrations differ only in the destination.
		databasehandler.setResult("PSGetSiteConversionRate", new String[] {
				"5AHB5AHB", "FRA", "NCE" }, result1);

		ResultFaker result2 = new ResultFakerImplementation(new Object[][] { {
				"5AHB", "5AHB", "FRA", "LON", "5", "6", "2", "3", "5", "2",
				"2012-03-11 20:58:38.833" }, });

		databasehandler.setResult("PSGetSiteConversionRate", new String[] {
				"5AHB5AHB", "FRA", "LON" }, result2);

	}

	/**
	 * getResult ignores storedProc and params and returns the same rows on every call, so choosing
	 * between routes depends only on which registration matched.
	 */
	private final class ResultFakerImplementation implements ResultFaker {
		Object[][] m_value;

		public ResultFakerImplementation(Object[][] value) {
			m_value = value;
		}

		@SuppressWarnings("unchecked")
		public Result getResult(String storedProc, String[] params)
				throws SQLException {

			List<Object[]> list = new ArrayList<Object[]>();
			for (int i = 0; i < m_value.length; i++) {
				list.add(m_value[i]);
			}
			HashMap<String, Integer> columns = new HashMap<String, Integer>();

			// Counted from one against the row arrays, ORIGIN 3 is "FRA", TXCOUNTSCHEDULED 5 is
			// "500" and PNRCOUNTFLEX 8 is "11", which line up with the values the first test
			// expects.
			columns.put("ORIGIN", 3);
			columns.put("DESTINATION", 4);
			columns.put("TXCOUNTSCHEDULED", 5);
			columns.put("TXCOUNTFLEX", 6);
			columns.put("PNRCOUNTSCHEDULED", 7);
			columns.put("PNRCOUNTFLEX", 8);
			columns.put("CONVERSIONRATE", 9);
			columns.put("LASTCONVERSIONRATE", 10);
			columns.put("LASTUPDATEDATE", 11);

			return new Result(list, columns, new int[] { 0, 0, 0, 0, 0, 0, 0,
					0, 0, 0, 0, 0, 0 }, new int[] {}, new int[] {});
		}
	};

}
