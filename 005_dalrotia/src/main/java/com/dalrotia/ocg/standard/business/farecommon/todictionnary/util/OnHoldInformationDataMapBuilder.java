package com.dalrotia.ocg.standard.business.farecommon.todictionnary.util;

import com.dalrotia.ocg.standard.business.farecommon.entity.OnHoldCityTime;
import com.dalrotia.ocg.standard.business.farecommon.entity.OnHoldInformation;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Specialized builder for On Hold Information.
 */
public class OnHoldInformationDataMapBuilder implements DataMapBuilderInterface<OnHoldInformation> {

	/** the only instance needed */
	private static OnHoldInformationDataMapBuilder onHoldInformationBuilderInstance = new OnHoldInformationDataMapBuilder();

	/**
	 * Protected constructor for Singleton instance.
	 */
	protected OnHoldInformationDataMapBuilder() {
	}

	/**
	 * Singleton access.
	 */
	public static OnHoldInformationDataMapBuilder getInstance() {
		// The builder has no fields, so this one shared instance can serve every caller.
		return onHoldInformationBuilderInstance;
	}

	/**
	 * Unused method, always returns null; use {@link #buildOnHoldInformationList} instead.
	 */
	public DataMap build(OnHoldInformation inEntity, DataMapBuilderContext ctx) {
		return null;
	}

	/**
	 * Construction method for on hold information: one element per city.
	 *
	 * @param onHoldInformation the on hold information to convert
	 * @param ctx the builder context
	 * @return a data list of OnHoldCityTime
	 */
	public DataList buildOnHoldInformationList(OnHoldInformation onHoldInformation, DataMapBuilderContext ctx) {
		DataList result = new DataList();

        // Elements are added in index order, so the list follows the city order of the source;
        // zero cities gives an empty list.
        int size = onHoldInformation.getNumberOfCities();

		OnHoldCityTime ohct = null;
		/* Filling sub DataList with repeating element. */
        for (int i = 0; i < size; i++) {
			// A fresh map per city, so TYPE, CITY_REFERENCE and DATE of one city never overwrite
			// another's.
			DataMap element = new DataMap();
			ohct = onHoldInformation.getCityTimeAt(i);

			/* Setting parameters. */
			element.put("TYPE", ohct.getType());
			element.put("CITY_REFERENCE", ohct.getCity());
			element.put("DATE", ohct.getDate());

			result.add(element);
		}

		return result;
	}

}
