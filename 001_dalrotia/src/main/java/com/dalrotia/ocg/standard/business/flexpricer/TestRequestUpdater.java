/*
 * Checks that RequestUpdater.update merges location details from an update map into a request map.
 * The request holds one destination with plain B_LOCATION and E_LOCATION city strings. The update
 * holds one destination with LIST_B_LOCATION and LIST_E_LOCATION lists of city and country codes.
 * After the update, the request's first destination must hold those lists: MEL, AU for B and SYD,
 * AU for E.
 */
package com.dalrotia.ocg.standard.business.flexpricer;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Assert;
import org.junit.Test;

public class TestRequestUpdater
{

	private static final String MEL = "MEL";
	private static final String AU = "AU";
	private static final String SYD = "SYD";

	/**
	 * Tests that the destination is correct after the update
	 */
	@Test
	public void testUpdate() throws Exception
	{
		DataMap updateDataMap = createUpdateDataMap(MEL, AU, SYD, AU);
		DataMap requestDataMap = createRequestDataMap(MEL, SYD);

		// The test reads the request map back after update, so it relies on update writing into
		// the map it is given.
		new RequestUpdater(updateDataMap).update(requestDataMap);

		DataList destinationList = requestDataMap.getDataList("LIST_DESTINATION");

		// Each location list is read at index 0 because the update supplies exactly one city and
		// country pair per list.
		DataList bLocationList = destinationList.getDataMapAt(0).getDataList(
				"LIST_B_LOCATION");
		Assert.assertEquals(MEL, bLocationList.getDataMapAt(0).get("CITY_CODE"));
		Assert.assertEquals(AU, bLocationList.getDataMapAt(0).get("COUNTRY_CODE"));

		DataList eLocationList = destinationList.getDataMapAt(0).getDataList(
				"LIST_E_LOCATION");
		Assert.assertEquals(SYD, eLocationList.getDataMapAt(0).get("CITY_CODE"));
		Assert.assertEquals(AU, eLocationList.getDataMapAt(0).get("COUNTRY_CODE"));
	}

	/**
	 * The request's single destination carries only the two city strings, with no country codes,
	 * so any country code found afterwards came from the update map.
	 */
	private DataMap createRequestDataMap(final String cityDeparture, final String cityArrival)
	{
		DataMap updateDM = new DataMap();

		DataList destinationList = new DataList();
		updateDM.put("LIST_DESTINATION", destinationList);

		DataMap destinationDM = new DataMap();
		destinationDM.put("B_LOCATION", cityDeparture);
		destinationDM.put("E_LOCATION", cityArrival);

		destinationList.add(destinationDM);
		return updateDM;
	}

	/**
	 * Builds an update map with one destination whose B and E location lists hold the MEL, AU and
	 * SYD, AU pairs.
	 */
	private DataMap createUpdateDataMap(final String cityDeparture, final String countryDeparture,
			final String cityArrival, final String countryArrival)
	{
		DataMap updateDM = new DataMap();

		DataList destinationList = new DataList();
		updateDM.put("LIST_DESTINATION", destinationList);

		DataMap destinationDM = new DataMap();
		destinationDM.put("LIST_B_LOCATION", createLocationList(MEL, AU));
		destinationDM.put("LIST_E_LOCATION", createLocationList(SYD, AU));

		destinationList.add(destinationDM);
		return updateDM;
	}

	/**
	 * Wraps one CITY_CODE and COUNTRY_CODE pair in a single-entry list, the shape the assertions
	 * read at index 0.
	 */
	private DataList createLocationList(final String city, final String country)
	{
		DataList dList = new DataList();
		DataMap dMap = new DataMap();
		dMap.put("CITY_CODE", city);
		dMap.put("COUNTRY_CODE", country);

		dList.add(dMap);

		return dList;
	}
}
