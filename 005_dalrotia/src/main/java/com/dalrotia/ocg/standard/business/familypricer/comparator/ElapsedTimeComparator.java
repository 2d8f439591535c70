/*
 * Orders recommendations by total trip duration, the span from the first segment's B_DATE to the
 * last segment's E_DATE in the first itinerary's ELEMENT/LIST_SEGMENT. checkDataListToSort
 * verifies that both dates exist on every recommendation before compare relies on them.
 */
package com.dalrotia.ocg.standard.business.familypricer.comparator;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Comparator impl
 * 
 *  
 */
public class ElapsedTimeComparator extends AbstractFamilyPricerComparator {

	/** Private date format for comparator */
	private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
			"EEE MMM dd HH:mm:ss zzz yyyy", Locale.ENGLISH);

	/**
	 * This method is used to check that the dataList is correctly formed :
	 * each recommendation needs a B_DATE on its first segment and an E_DATE
	 * on its last segment of LIST_ITINERARY/ELEMENT/LIST_SEGMENT
	 */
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
				// First-segment B_DATE and last-segment E_DATE are exactly the two values compare
				// subtracts.
				if (listSegment.getFirstDataMap().getString("B_DATE") == null)
					return false;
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

		// The whole computation sits inside the try, so a ParseException from either
		// recommendation's dates is caught. Other exceptions, such as a null list, still
		// propagate.
		try {
			DataMap recommendationAsDataMap1 = (DataMap) recommendation1;
			DataList listSegment1 = recommendationAsDataMap1.getDataList(
					"LIST_ITINERARY").getFirstDataMap().getDataMap("ELEMENT").getDataList(
					"LIST_SEGMENT");
			String bDate = listSegment1.getFirstDataMap().getString("B_DATE");
			String eDate = listSegment1.getDataMapAt(
					listSegment1.getElementCount() - 1).getString("E_DATE");
			// Example: departure at 08:00 and arrival at 11:30 give 12,600,000 ms. Against a
			// 2.5-hour trip of 9,000,000 ms this returns 1, so longer trips sort later.
			long elapsedTime1 = simpleDateFormat.parse(eDate).getTime()
					- simpleDateFormat.parse(bDate).getTime();

			DataMap recommendationAsDataMap2 = (DataMap) recommendation2;
			DataList listSegment2 = recommendationAsDataMap2.getDataList(
					"LIST_ITINERARY").getFirstDataMap().getDataMap("ELEMENT").getDataList(
					"LIST_SEGMENT");
			bDate = listSegment2.getFirstDataMap().getString("B_DATE");
			eDate = listSegment2.getDataMapAt(listSegment2.getElementCount() - 1).getString(
					"E_DATE");
			long elapsedTime2 = simpleDateFormat.parse(eDate).getTime()
					- simpleDateFormat.parse(bDate).getTime();

			if (elapsedTime1 == elapsedTime2)
				return 0;
			else if (elapsedTime1 >= elapsedTime2)
				return 1;
			else
				return -1;
		} catch (ParseException pe) {
			Log
					.error(
							this,
							"compare(recommendation1,recommendation2) B_DATE or E_DATE element does not match the pattern  'yyyyMMddHHmm'",
							pe);
			// Unparsable dates count as equal durations.
			return 0;
		}
	}

}
