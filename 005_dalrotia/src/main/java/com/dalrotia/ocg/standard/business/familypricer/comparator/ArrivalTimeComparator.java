/*
 * Orders recommendations by arrival time, read as the E_DATE of the last segment in the first
 * itinerary's ELEMENT/LIST_SEGMENT and parsed with the inherited English date pattern.
 * checkDataListToSort must pass before sorting so that compare can walk that path without meeting
 * a missing list.
 */
package com.dalrotia.ocg.standard.business.familypricer.comparator;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.text.ParseException;

/**
 * Comparator impl
 * 
 *  
 */
public class ArrivalTimeComparator extends AbstractFamilyPricerComparator {

	public boolean checkDataListToSort(DataList dataListToSort) {
		Log.info(this, "checkDataListToSort(dataListToSort)");

		DataMap currentRecoAsDataMap;
		DataList listSegment;
		int indexOfReco = 0;

		try {
			for (indexOfReco = 0; indexOfReco < dataListToSort.getElementCount(); indexOfReco++) {
				currentRecoAsDataMap = dataListToSort.getDataMapAt(indexOfReco);
				listSegment = currentRecoAsDataMap.getDataList("LIST_ITINERARY")
						.getFirstDataMap().getDataMap("ELEMENT").getDataList("LIST_SEGMENT");
				// Only the last segment is checked, since that is the one compare reads; any
				// exception during the walk, such as an empty segment list, means malformed.
				if (listSegment.getDataMapAt(listSegment.getElementCount() - 1)
						.getString("E_DATE") == null)
					return false;
			}
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	public int compare(Object recommendation1, Object recommendation2) {
		if (!(recommendation1 instanceof DataMap)
				&& !(recommendation2 instanceof DataMap))
			return 0;
		DataMap recommendationAsDataMap1 = (DataMap) recommendation1;
		DataMap recommendationAsDataMap2 = (DataMap) recommendation2;

		DataList listSegment1 = recommendationAsDataMap1.getDataList(
				"LIST_ITINERARY").getFirstDataMap().getDataMap("ELEMENT").getDataList(
				"LIST_SEGMENT");
		DataList listSegment2 = recommendationAsDataMap2.getDataList(
				"LIST_ITINERARY").getFirstDataMap().getDataMap("ELEMENT").getDataList(
				"LIST_SEGMENT");

		String eDate1 = listSegment1.getDataMapAt(
				listSegment1.getElementCount() - 1).getString("E_DATE");
		String eDate2 = listSegment2.getDataMapAt(
				listSegment2.getElementCount() - 1).getString("E_DATE");

		try {
			long delta = simpleDateFormat.parse(eDate1).getTime()
					- simpleDateFormat.parse(eDate2).getTime();
			// The long delta is reduced to its sign instead of being cast, since a cast to int can
			// wrap for gaps above about 24.8 days. An arrival 3,600,000 ms later gives 1 and sorts
			// after.
			if (delta == 0)
				return 0;
			else if (delta >= 0)
				return 1;
			else
				return -1;
		} catch (ParseException pe) {
			Log
					.error(
							this,
							"compare(recommendation1,recommendation2) B_DATE or E_DATE element does not match the pattern  'EEE MMM dd HH:mm:ss zzz yyyy'",
							pe);
			// An unparsable date is logged and the pair counts as equal instead of failing the
			// sort.
			return 0;
		}
	}

}
