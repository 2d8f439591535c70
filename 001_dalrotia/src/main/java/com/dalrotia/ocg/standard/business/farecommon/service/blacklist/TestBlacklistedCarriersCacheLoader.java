/*
 * Checks that BlacklistedCarriersCacheLoader turns rows of the PLCountryCarriersBlacklist query
 * into per-country maps from airline code to BlacklistedCarrierRule. Each test first calls
 * fillHandler, which registers a fixed four-row result on a FakeDatabaseHandler and installs that
 * handler through DatabaseFacade. The test then calls load or loadAll on the loader built in
 * setUp. The returned object goes through toMap and then doCarrirerMapTest, which picks the
 * expected rules for that country and compares each validity range and whitelist flag.
 */
package com.dalrotia.ocg.standard.business.farecommon.service.blacklist;

import com.dalrotia.ocg.standard.business.farecommon.util.DateRange;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.cache.CacheLoader;
import com.dalrotia.ocg.util.databasehandler.DatabaseFacade;
import com.dalrotia.ocg.util.databasehandler.FakeDatabaseHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class TestBlacklistedCarriersCacheLoader extends ExtendedTestCase {

	private static final String GERMANY = "DE";
	private static final String FRANCE = "FR";
	private static final String LUXEMBOURG = "LU";
	private static final String AIR_FRANCE = "AF";
	private static final String LUFTHANSA = "LH";
	/**
	 * Sets the iteration order of testLoadAll, and is the full key list passed to loadAll on every
	 * pass.
	 */
	private static final String[] COUNTRIES = {FRANCE, GERMANY, LUXEMBOURG};
	
	/**
	 * Rebuilt in setUp, so each test starts with its own loader.
	 */
	private CacheLoader cacheLoader;
	
	protected void setUp() throws Exception {
		super.setUp();
		cacheLoader = new BlacklistedCarriersCacheLoader();
	}
	
	/**
	 * The query is bound to a single country argument, but the result is the same four rows
	 * whatever country is passed.
	 */
	private void fillHandler(String country, FakeDatabaseHandler handler) {
		final String[] arguments = {country};
		// Dates are stored as the yyyy-MM-dd HH:mm:ss text that formatDate produces, and the flag
		// as "true" or "false", one string per column in the order of the column map below.
		final String[][] result = {
				// CountryCode, AirlineCode, ValidityStartDate, ValidityEndDate, HasWhitelist
				{FRANCE, LUFTHANSA, formatDate("30/04/2010"), formatDate("30/05/2010"), Boolean.TRUE.toString()},
				{GERMANY, AIR_FRANCE, formatDate("01/01/1900"), formatDate("31/12/3000"), Boolean.FALSE.toString()},
				{LUXEMBOURG, AIR_FRANCE, formatDate("01/01/1900"), formatDate("31/12/3000"), Boolean.FALSE.toString()},
				{LUXEMBOURG, LUFTHANSA, formatDate("30/04/2010"), formatDate("30/05/2010"), Boolean.TRUE.toString()}
		};
		final HashMap columns = buildColumnMap(new String[] {
				"CountryCode", "AirlineCode", "ValidityStartDate", "ValidityEndDate", "HasWhitelist"
		});
		
		// Registers the rows under this query name and argument array.
		handler.setResult("PLCountryCarriersBlacklist", arguments, result, columns);
		// Makes the fake handler the one DatabaseFacade serves, which is why fillHandler must run
		// before any load call.
		DatabaseFacade.setDatabaseFacade(handler);
	}
	
	public void testLoad() {
		final FakeDatabaseHandler loadDBHandler = new FakeDatabaseHandler(null);
		fillHandler(FRANCE, loadDBHandler);
		// load returns an Object, so toMap checks that it is a non-null Map before the French
		// rules are examined.
		Map countryMap = toMap(cacheLoader.load(FRANCE));
		doCarrirerMapTest(FRANCE, countryMap);
	}
	
	public void testLoadAll() {
		final FakeDatabaseHandler loadAllDBHandler = new FakeDatabaseHandler(null);
		Map carrierMap;
		Map countryMap;
		String country;
		// Each pass registers the handler again with the current country as argument, reloads all
		// three countries and checks only the current country's entry.
		for (int i = 0; i < COUNTRIES.length; ++i) {
			country = COUNTRIES[i];
			fillHandler(country, loadAllDBHandler);
			countryMap = cacheLoader.loadAll(Arrays.asList(COUNTRIES));
			carrierMap = toMap(countryMap.get(country));
			doCarrirerMapTest(country, carrierMap);
		}
	}
	
	/**
	 * Fails the test on null or non-Map input instead of letting the cast throw
	 * ClassCastException.
	 */
	private final Map toMap(Object obj) {
		assertNotNull(obj);
		assertTrue(obj instanceof Map);
		return (Map) obj;
	}
	
	/**
	 * Chooses the expected rules by country; a code other than the three constants passes without
	 * any assertion.
	 */
	private final void doCarrirerMapTest(String country, Map carrierMap) {
		if (country.equals(FRANCE)) {
			doFranceMapTest(carrierMap);
		} else if (country.equals(GERMANY)) {
			doGermanyMapTest(carrierMap);
		} else if (country.equals(LUXEMBOURG)) {
			doLuxembourgMapTest(carrierMap);
		}
	}
	
	private final void doFranceMapTest(Map carrierMap) {
		DateRange range = DateRange.createDateRange("30/04/2010", "30/05/2010", "dd/MM/yyyy");
		assertTrue(carrierMap.containsKey(LUFTHANSA));
		BlacklistedCarrierRule rule = (BlacklistedCarrierRule)carrierMap.get(LUFTHANSA);
		// Passes only if the rule's range, read from the midnight timestamp strings, equals the
		// range parsed here from the same dd/MM/yyyy dates.
		assertTrue(rule.validityRange().equals(range));
		assertTrue(rule.hasWhitelist());
	}
	
	private final void doGermanyMapTest(Map carrierMap) {
		DateRange range = DateRange.createDateRange("01/01/1900", "31/12/3000", "dd/MM/yyyy");
		assertTrue(carrierMap.containsKey(AIR_FRANCE));
		BlacklistedCarrierRule rule = (BlacklistedCarrierRule)carrierMap.get(AIR_FRANCE);
		assertTrue(rule.validityRange().equals(range));
		assertFalse(rule.hasWhitelist());
	}
	
	/**
	 * Luxembourg has two rules, so both the AF entry and the LH entry are checked, each against
	 * its own range and flag.
	 */
	private final void doLuxembourgMapTest(Map carrierMap) {
		DateRange range = DateRange.createDateRange("01/01/1900", "31/12/3000", "dd/MM/yyyy");
		assertTrue(carrierMap.containsKey(AIR_FRANCE));
		BlacklistedCarrierRule rule = (BlacklistedCarrierRule)carrierMap.get(AIR_FRANCE);
		assertTrue(rule.validityRange().equals(range));
		assertFalse(rule.hasWhitelist());
		range = DateRange.createDateRange("30/04/2010", "30/05/2010", "dd/MM/yyyy");
		assertTrue(carrierMap.containsKey(LUFTHANSA));
		rule = (BlacklistedCarrierRule)carrierMap.get(LUFTHANSA);
		assertTrue(rule.validityRange().equals(range));
		assertTrue(rule.hasWhitelist());
	}
	
	/**
	 * Keys are the upper-cased names and values their positions starting at 1; for example,
	 * CountryCode becomes COUNTRYCODE -> 1 and HasWhitelist becomes HASWHITELIST -> 5.
	 */
	private final static HashMap buildColumnMap(String[] columnNames) {
		final HashMap columns = new HashMap();
		for (int i = 0; i < columnNames.length; ++i) {
			columns.put(columnNames[i].toUpperCase(), new Integer(i + 1));
		}
		return columns;
	}

	/**
	 * Rewrites a dd/MM/yyyy date as a timestamp string at midnight, so "30/04/2010" becomes
	 * "2010-04-30 00:00:00".
	 */
	private static String formatDate(String ddMMyyyyDateStr) {
		return new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss").format(createDate(ddMMyyyyDateStr));
	}
	
	/**
	 * A malformed string prints the ParseException and yields null instead of throwing.
	 */
	private static Date createDate(String ddMMyyyyDateStr) {
		Date d = null;
		try {
			d = new SimpleDateFormat("dd/MM/yyyy").parse(ddMMyyyyDateStr);
		} catch (ParseException exception) {
			exception.printStackTrace();
		}
		return d;
	}
}
