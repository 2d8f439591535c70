package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.SearchDataTravellerAirPreference;
import com.dalrotia.ocg.standard.business.farecommon.entity.SearchDataTravellerPreference;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * This class is used to build a SearchDataTravellerPreference into a DataMap
 */
public class SearchDataTravellerPreferenceDataMapBuilder implements DataMapBuilderInterface<SearchDataTravellerPreference> {

	/**
	 * The unique instance of this class
	 */
	private static final SearchDataTravellerPreferenceDataMapBuilder INSTANCE = new SearchDataTravellerPreferenceDataMapBuilder();

	/**
	 * Default constructor
	 */
	protected SearchDataTravellerPreferenceDataMapBuilder() {}

	/**
	 * Retrieve the unique instance of this class
	 * @return The unique instance of this class
	 */
	public static SearchDataTravellerPreferenceDataMapBuilder getInstanceOf() {
		return INSTANCE;
	}

	/**
	 * DELETED_ELEMENT is added only when non-null. AIR_PREFERENCES is added whenever an air
	 * preference exists, even if its built map is empty.
	 */
	public DataMap build(SearchDataTravellerPreference travellerPreference, DataMapBuilderContext context) {
		DataMap travellerPreferenceOutput = new DataMap();

		// - DELETED_ELEMENT
		Boolean bDeleted = travellerPreference.getDeletedElement();
		if (bDeleted != null) {
			travellerPreferenceOutput.put("DELETED_ELEMENT", bDeleted);
		}

		SearchDataTravellerAirPreference airPreference = travellerPreference.getAirPreference();
		// Nested as a single map, not a list, because a preference carries at most one air
		// preference.
		if (airPreference != null) {
			SearchDataTravellerAirPreferenceDataMapBuilder travellerAirPreferenceDataMapBuilder = SearchDataTravellerAirPreferenceDataMapBuilder.getInstanceOf();
			travellerPreferenceOutput.put("AIR_PREFERENCES", travellerAirPreferenceDataMapBuilder.build(airPreference, context));
		}

		return travellerPreferenceOutput;
	}

}
