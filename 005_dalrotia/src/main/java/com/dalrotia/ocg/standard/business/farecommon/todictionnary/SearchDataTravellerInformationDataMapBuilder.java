/*
 * Converts one SearchDataTravellerInformation into a DataMap. TYPE and TRAVELLER_ID are put only
 * when non-null, and LIST_PREFERENCES only when hasPreference is true. Each preference is mapped
 * by the shared SearchDataTravellerPreferenceDataMapBuilder, which may add DELETED_ELEMENT and an
 * AIR_PREFERENCES map. SearchDataDataMapBuilder calls this builder once for each traveller and
 * collects the results into its traveller list.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.SearchDataTravellerInformation;
import com.dalrotia.ocg.standard.business.farecommon.entity.SearchDataTravellerPreference;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;

/**
 * This class is used to build a SearchDataTravellerInformation into a DataMap
 */
public class SearchDataTravellerInformationDataMapBuilder implements DataMapBuilderInterface<SearchDataTravellerInformation> {

	/**
	 * The unique instance of this class
	 */
	private static final SearchDataTravellerInformationDataMapBuilder INSTANCE = new SearchDataTravellerInformationDataMapBuilder();

	/**
	 * Default constructor
	 */
	protected SearchDataTravellerInformationDataMapBuilder() {}

	/**
	 * Retrieve the unique instance of this class
	 * @return The unique instance of this class
	 */
	public static SearchDataTravellerInformationDataMapBuilder getInstanceOf() {
		return INSTANCE;
	}

	public DataMap build(SearchDataTravellerInformation travellerInformation, DataMapBuilderContext context) {
		DataMap travellerInformationOutput = new DataMap();

		// - TYPE
		String type = travellerInformation.getType();
		if (type != null) {
			travellerInformationOutput.put("TYPE", type);
		}

		// - TRAVELLER_ID
		Integer travellerId = travellerInformation.getTravellerId();
		if (travellerId != null) {
			// This stores an Integer with the same value as the non-null travellerId.
			travellerInformationOutput.put("TRAVELLER_ID", Integer.valueOf(travellerId.intValue()));
		}

		// When hasPreference is false, no LIST_PREFERENCES key is written.
		if (travellerInformation.hasPreference()) {
			DataList listTravellerPreference = new DataList();

			SearchDataTravellerPreferenceDataMapBuilder travellerPreferenceDataMapBuilder = SearchDataTravellerPreferenceDataMapBuilder.getInstanceOf();

			Iterator preferenceIterator = travellerInformation.preferenceIterator();
			while (preferenceIterator.hasNext()) {
				// The raw iterator needs this cast; any element that is not a
				// SearchDataTravellerPreference throws ClassCastException.
				SearchDataTravellerPreference travellerPreference = (SearchDataTravellerPreference)preferenceIterator.next();
				// Each preference map is appended in iterator order, with the caller's context
				// passed through unchanged.
				listTravellerPreference.add(travellerPreferenceDataMapBuilder.build(travellerPreference, context));
			}

			// - LIST_PREFERENCES
			travellerInformationOutput.put("LIST_PREFERENCES", listTravellerPreference);
		}

		return travellerInformationOutput;
	}

}
