/*
 * Converts a SearchDataTravellerAirPreference into a DataMap whose only possible entry is
 * LIST_FREQUENT_FLYER. Each frequent flyer is mapped through the shared
 * SearchDataTravellerFrequentFlyerDataMapBuilder, which puts COMPANY_ACCOUNT_ID when it is
 * non-null. SearchDataTravellerPreferenceDataMapBuilder calls this builder and stores its result
 * under AIR_PREFERENCES.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.SearchDataTravellerAirPreference;
import com.dalrotia.ocg.standard.business.farecommon.entity.SearchDataTravellerFrequentFlyer;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;

/**
 * This class is used to build a SearchDataTravellerAirPreference into a DataMap
 */
public class SearchDataTravellerAirPreferenceDataMapBuilder implements DataMapBuilderInterface<SearchDataTravellerAirPreference> {

	/**
	 * The unique instance of this class
	 */
	private static final SearchDataTravellerAirPreferenceDataMapBuilder INSTANCE = new SearchDataTravellerAirPreferenceDataMapBuilder();

	/**
	 * Default constructor
	 */
	protected SearchDataTravellerAirPreferenceDataMapBuilder() {}

	/**
	 * Retrieve the unique instance of this class
	 * @return The unique instance of this class
	 */
	public static SearchDataTravellerAirPreferenceDataMapBuilder getInstanceOf() {
		return INSTANCE;
	}

	public DataMap build(SearchDataTravellerAirPreference airPreference, DataMapBuilderContext context) {
		DataMap airPreferenceOutput = new DataMap();

		// Without frequent flyers, the returned map is empty, not null.
		if (airPreference.hasFrequentFlyer()) {
			DataList listFrequentFlyer = new DataList();

			SearchDataTravellerFrequentFlyerDataMapBuilder frequentFlyerDataMapBuilder = SearchDataTravellerFrequentFlyerDataMapBuilder.getInstanceOf();

			Iterator frequentFlyerIterator = airPreference.frequentFlyerIterator();
			while (frequentFlyerIterator.hasNext()) {
				// The raw iterator requires this cast; any other element type would throw
				// ClassCastException.
				SearchDataTravellerFrequentFlyer frequentFlyer = (SearchDataTravellerFrequentFlyer)frequentFlyerIterator.next();
				// The context is passed on unchanged, and list order follows iterator order.
				listFrequentFlyer.add(frequentFlyerDataMapBuilder.build(frequentFlyer, context));
			}

			// - LIST_FREQUENT_FLYER
			airPreferenceOutput.put("LIST_FREQUENT_FLYER", listFrequentFlyer);
		}

		return airPreferenceOutput;
	}

}
