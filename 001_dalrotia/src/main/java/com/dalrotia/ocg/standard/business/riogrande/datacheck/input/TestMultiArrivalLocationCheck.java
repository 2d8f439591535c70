/*
 * Installs a fake database handler globally through DatabaseFacade and answers the location lookup
 * for LHR with one row in GB. It then runs MultiArrivalLocationCheck on a request whose
 * LIST_E_LOCATION holds LHR. The site sets SITE_DEP_COUNTRY_IN_AVAIL to FR and
 * SITE_RET_COUNTRY_IN_AVAIL to GB.
 */
package com.dalrotia.ocg.standard.business.riogrande.datacheck.input;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.databasehandler.DatabaseFacade;
import com.dalrotia.ocg.util.databasehandler.mock.FakeDatabaseHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Checks the list of arrival locations against the countries that the site allows.
 */
public class TestMultiArrivalLocationCheck extends ExtendedTestCase
{
	/**
	 * An arrival in the one country allowed for arrivals is accepted, whatever the departure
	 * countries are.
	 */
	public void testArrivalCountryIsCheckedAgainstTheArrivalCountries()
	{
		FakeDatabaseHandler database = new FakeDatabaseHandler(null);
		DatabaseFacade.setDatabaseFacade(database);
		Object[][] rows = { { "LHR", "Heathrow", "LON", "London", "", "", "GB", "United Kingdom" } };
		// The same rows are registered for the lookup with four arguments and with two, so the
		// check finds LHR whichever argument set it queries with.
		database.setResult("PXGetAirLocationFromName", new String[] { "GB", "LHR", "N", "Y" }, rows);
		database.setResult("PXGetAirLocationFromName", new String[] { "GB", "LHR" }, rows);
		MockSiteContext siteCtx = new MockSiteContext("Site", "GB");
		siteCtx.putParameter("SITE_DEP_COUNTRY_IN_AVAIL", "FR");
		siteCtx.putParameter("SITE_RET_COUNTRY_IN_AVAIL", "GB");
		DataMap inMap = new DataMap();
		DataList arrivals = new DataList();
		arrivals.add("LHR");
		inMap.put("LIST_E_LOCATION", arrivals);
		ErrorList errorList = new ErrorList();

		boolean valid = new MultiArrivalLocationCheck(new DataList()).doCheck(inMap, errorList, siteCtx, new DataMap());

		// The global facade is reset before the assertions run, so a failing assertion cannot
		// leave the fake handler installed for later tests.
		DatabaseFacade.setDatabaseFacade(null);
		assertTrue(valid);
		assertFalse(errorList.isThere(Parameters.ERROR_E_LOCATION_NOT_ALLOWED));
	}
}
