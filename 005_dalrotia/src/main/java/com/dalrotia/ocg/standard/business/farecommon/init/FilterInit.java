/*
 * Turns a dictionary's FILTER map into a Filter made of an absolute date range, lists of "any" and
 * blacklist date ranges, a list of RBD codes and a fare-component integer range. Each part has its
 * own helper. A missing key falls back to a default-constructed MinMaxRange or an empty list, so
 * none of the five parts handed to Filter is null. All ranges come from createDateRange or
 * createIntRange, which read optional MIN, MAX, MIN_INCLUSIVE and MAX_INCLUSIVE keys.
 */
package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.ocg.standard.business.farecommon.entity.Filter;
import com.dalrotia.ocg.standard.business.farecommon.entity.MinMaxRange;
import com.dalrotia.ocg.standard.business.farecommon.entity.Range;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FilterInit {

	/**
	 * Builds the filter.
	 * 
	 * @param filterDataMap
	 *            the filter data map
	 * @return the filter
	 */
	public static Filter buildFilter(DataMap filterDataMap) {
		// These defaults stay in place when FILTER is absent; when FILTER is present, each is
		// replaced by its helper's result.
		Range<Date> absoluteRange = new MinMaxRange<Date>();
		List<Range<Date>> listBlacklistRange = new ArrayList<Range<Date>>();
		List<String> listRBD = new ArrayList<String>();
		List<Range<Date>> listAnyRange = new ArrayList<Range<Date>>();
		// No initial value is needed because both branches below assign it.
		Range<Integer> fcRange;
		DataMap dateMap;
		DataList listRBDMap;
		DataMap fcMap;

		// Get filterRule
		DataMap filterMap = filterDataMap.getDataMap("FILTER");

		// Without FILTER only fcRange is assigned here; the date and RBD parts keep the defaults
		// declared above.
		if (filterMap != null) {
			dateMap = filterMap.getDataMap("DATE");
			absoluteRange = buildAbsoluteRange(dateMap);
			listAnyRange = buildAnyRange(dateMap);
			listBlacklistRange = buildBlacklistRange(dateMap);

			// LIST_RBD sits directly under FILTER, not under DATE.
			listRBDMap = filterMap.getDataList("LIST_RBD");
			listRBD = buildListRBD(listRBDMap);

			fcMap = filterMap.getDataMap("FARE_COMPONENT");
			fcRange = buildFareComponentRange(fcMap);
		} else {
			// Init with default ranges
			fcRange = new MinMaxRange<Integer>();
		}

		return new Filter(absoluteRange, listAnyRange, listBlacklistRange,
				listRBD, fcRange);
	}

	/**
	 * Without FARE_COMPONENT the range is default-constructed, as for the dates.
	 */
	private static Range<Integer> buildFareComponentRange(DataMap fcMap) {
		return fcMap != null ? createIntRange(fcMap) : new MinMaxRange<Integer>();

	}

	private static Range<Date> buildAbsoluteRange(DataMap dateFilterMap) {
		// The null start value is always overwritten by one of the two branches.
		Range<Date> absoluteRange = null;
		DataMap absoluteRangeMap;

		// Without DATE or its ABSOLUTE_RANGE the range is default-constructed.
		if (dateFilterMap != null && dateFilterMap.isThere("ABSOLUTE_RANGE")) {
			absoluteRangeMap = dateFilterMap
					.getDataMap("ABSOLUTE_RANGE");
			absoluteRange = createDateRange(absoluteRangeMap);
		} else {
			absoluteRange = new MinMaxRange<Date>();
		}
		return absoluteRange;
	}

	/**
	 * Builds one date range per LIST_ANY_RANGE entry, in list order. A missing DATE map or a
	 * missing list gives an empty list.
	 */
	private static List<Range<Date>> buildAnyRange(DataMap dateFilterMap) {
		List<Range<Date>> anyRange = new ArrayList<Range<Date>>();
		DataList anyRangeMapList;
		int anyRangeCount;

		if (dateFilterMap != null) {
			if (dateFilterMap.isThere("LIST_ANY_RANGE")) {
				anyRangeMapList = dateFilterMap
						.getDataList("LIST_ANY_RANGE");
				anyRangeCount = anyRangeMapList.getElementCount();
				for (int i = 0; i < anyRangeCount; i++) {
					anyRange.add(createDateRange(anyRangeMapList
							.getDataMapAt(i)));
				}
			}
		}
		return anyRange;
	}

	/**
	 * Works like buildAnyRange but reads LIST_BLACKLIST_RANGE, so three entries yield three ranges
	 * in the same order.
	 */
	private static List<Range<Date>> buildBlacklistRange(DataMap dateFilterMap) {
		List<Range<Date>> blacklistRange = new ArrayList<Range<Date>>();
		DataList blacklistRangeMapList;
		int blacklistRangeCount;

		if (dateFilterMap != null) {
			if (dateFilterMap.isThere("LIST_BLACKLIST_RANGE")) {
				blacklistRangeMapList = dateFilterMap
						.getDataList("LIST_BLACKLIST_RANGE");
				blacklistRangeCount = blacklistRangeMapList.getElementCount();
				for (int i = 0; i < blacklistRangeCount; i++) {
					blacklistRange.add(createDateRange(blacklistRangeMapList
							.getDataMapAt(i)));
				}
			}
		}
		return blacklistRange;
	}

	/**
	 * Collects the CODE string of each entry in order. A missing list gives an empty result.
	 */
	private static List<String> buildListRBD(DataList listRBDMap) {
		List<String> listRBD = new ArrayList<String>();
		int listRBDCount;
		String code;

		if (listRBDMap != null) {
			listRBDCount = listRBDMap.getElementCount();
			for (int i = 0; i < listRBDCount; i++) {
				code = listRBDMap.getDataMapAt(i).getString("CODE") != null ? listRBDMap
						.getDataMapAt(i).getString("CODE") : null;
				// An entry without CODE adds a null element instead of being skipped, so positions
				// in the result match the input list.
				listRBD.add(code);
			}
		}
		return listRBD;
	}

	/**
	 * An absent MIN or MAX leaves that bound null, and an absent inclusivity flag defaults to
	 * true. For example, MIN 1 with MAX_INCLUSIVE false gives min 1 inclusive, max null and the
	 * max flag false.
	 */
	private static Range<Integer> createIntRange(DataMap rangeDataMap) {
		Integer min = null;
		Integer max = null;
		boolean minInclusive = true;
		boolean maxInclusive = true;

		// Set max & min if they exist
		if (rangeDataMap.isThere("MIN")) {
			min = rangeDataMap.getInteger("MIN");
		}
		if (rangeDataMap.isThere("MAX")) {
			max = rangeDataMap.getInteger("MAX");
		}

		// Set inclusive indicators if they exist
		if (rangeDataMap.isThere("MIN_INCLUSIVE")) {
			minInclusive = rangeDataMap.getBoolean("MIN_INCLUSIVE");
		}
		if (rangeDataMap.isThere("MAX_INCLUSIVE")) {
			maxInclusive = rangeDataMap.getBoolean("MAX_INCLUSIVE");
		}
		return new MinMaxRange<Integer>(min, max, minInclusive, maxInclusive);
	}

	/**
	 * Same defaults as createIntRange, but the bounds are read with getDate.
	 */
	private static Range<Date> createDateRange(DataMap rangeDataMap) {
		Date min = null;
		Date max = null;
		boolean minInclusive = true;
		boolean maxInclusive = true;

		// Set max & min if they exist
		if (rangeDataMap.isThere("MIN")) {
			min = rangeDataMap.getDate("MIN");
		}
		if (rangeDataMap.isThere("MAX")) {
			max = rangeDataMap.getDate("MAX");
		}

		// Set inclusive indicators if they exist
		if (rangeDataMap.isThere("MIN_INCLUSIVE")) {
			minInclusive = rangeDataMap.getBoolean("MIN_INCLUSIVE");
		}
		if (rangeDataMap.isThere("MAX_INCLUSIVE")) {
			maxInclusive = rangeDataMap.getBoolean("MAX_INCLUSIVE");
		}
		return new MinMaxRange<Date>(min, max, minInclusive, maxInclusive);
	}
}
