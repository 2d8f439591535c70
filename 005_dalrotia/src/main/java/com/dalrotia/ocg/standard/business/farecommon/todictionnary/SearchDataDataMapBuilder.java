/*
 * Turns a SearchData into a DataMap. B_LOCATION, E_LOCATION and B_DATE are always put. CABIN,
 * B_TIME_WINDOW, B_ANY_TIME, DIRECT_SEARCH and DIRECT_NON_STOP are put only when non-null. The
 * flight preferences and the traveller information entries are each mapped one element at a time
 * by their own shared builders into DataLists, with the same context passed down to them. The
 * traveller information list is stored under the key LIST_TRAVELLER_PREFERENCE. The constructor is
 * protected, and callers obtain the single static instance through getInstanceOf.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.FlightPreference;
import com.dalrotia.ocg.standard.business.farecommon.entity.SearchData;
import com.dalrotia.ocg.standard.business.farecommon.entity.SearchDataTravellerInformation;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;

/**
 * This class is used to build a SearchData into a DataMap
 */
public class SearchDataDataMapBuilder implements DataMapBuilderInterface<SearchData> {

	/**
	 * The unique instance of this class
	 */
	private static final SearchDataDataMapBuilder m_instance = new SearchDataDataMapBuilder();

	/**
	 * Default constructor
	 */
	protected SearchDataDataMapBuilder() {}

	/**
	 * Retrieve the unique instance of this class
	 * @return The unique instance of this class
	 */
	public static SearchDataDataMapBuilder getInstanceOf() {
		return m_instance;
	}

	/**
	 * The context is not read here; it is only passed on to the flight preference and traveller
	 * information builders.
	 */
	public DataMap build(SearchData searchData, DataMapBuilderContext context) {
		DataMap searchDataOutput = new DataMap();

		// - B_LOCATION
		LocationDataMapBuilder locationDataMapBuilder = new LocationDataMapBuilder();
		// One LocationDataMapBuilder is created per call and reused for both the begin and end
		// locations; its build takes no context.
		searchDataOutput.put("B_LOCATION", locationDataMapBuilder.build(searchData.getBLocation()));

		// - E_LOCATION
		searchDataOutput.put("E_LOCATION", locationDataMapBuilder.build(searchData.getELocation()));

		// - B_DATE
		searchDataOutput.put("B_DATE", searchData.getBDate());

		// - CABIN
		String cabin = searchData.getCabin();
		// Each optional value that is null is left out of the map entirely rather than stored as
		// null, so readers must test for the key.
		if (cabin != null) {
			searchDataOutput.put("CABIN", cabin);
		}

		// - B_TIME_WINDOW
		Integer bTimeWindow = searchData.getBTimeWindow();
		if (bTimeWindow != null) {
			searchDataOutput.put("B_TIME_WINDOW", bTimeWindow);
		}

		// - B_ANY_TIME
		Boolean bAnyTime = searchData.getBAnyTime();
		if (bAnyTime != null) {
			searchDataOutput.put("B_ANY_TIME", bAnyTime);
		}

		// - DIRECT_SEARCH
		Boolean bDirectSearch = searchData.getDirectSearch();
		if (bDirectSearch != null) {
			searchDataOutput.put("DIRECT_SEARCH", bDirectSearch);
		}

		// - DIRECT_NON_STOP
		Boolean bDirectNonStop = searchData.getDirectNonStop();
		if (bDirectNonStop != null) {
			searchDataOutput.put("DIRECT_NON_STOP", bDirectNonStop);
		}

		// When hasFlightPreference is false, no LIST_FLIGHT_PREFERENCE key is written at all.
		if (searchData.hasFlightPreference()) {
			DataList listFlightPreference = new DataList();

			FlightPreferenceDataMapBuilder flightPreferenceDataDataMapBuilder = FlightPreferenceDataMapBuilder.getInstanceOf();

			Iterator flightPreferenceIterator = searchData.flightPreferenceIterator();
			while (flightPreferenceIterator.hasNext()) {
				// The raw Iterator forces this cast; an element that is not a FlightPreference
				// would throw ClassCastException.
				FlightPreference flightPreference = (FlightPreference)flightPreferenceIterator.next();
				// Entries are added in the order the iterator returns them, so the list order
				// follows the source order.
				listFlightPreference.add(flightPreferenceDataDataMapBuilder.build(flightPreference, context));
			}

			// - LIST_FLIGHT_PREFERENCE
			searchDataOutput.put("LIST_FLIGHT_PREFERENCE", listFlightPreference);
		}

		// When hasTravellerInformation is false, the traveller list key is left out.
		if (searchData.hasTravellerInformation()) {
			DataList listTravellerInformation = new DataList();

			SearchDataTravellerInformationDataMapBuilder travellerInformationDataMapBuilder = SearchDataTravellerInformationDataMapBuilder.getInstanceOf();

			Iterator travellerInformationIterator = searchData.travellerInformationIterator();
			while (travellerInformationIterator.hasNext()) {
				// The same raw-iterator cast applies here; each element must be a
				// SearchDataTravellerInformation.
				SearchDataTravellerInformation travellerInformation = (SearchDataTravellerInformation)travellerInformationIterator.next();
				listTravellerInformation.add(travellerInformationDataMapBuilder.build(travellerInformation, context));
			}

			// - LIST_TRAVELLER_PREFERENCE
			searchDataOutput.put("LIST_TRAVELLER_PREFERENCE", listTravellerInformation);
		}

		return searchDataOutput;
	}

}
