/*
 * Orders recommendations by departure time, read as the B_DATE of the first segment in the first
 * itinerary's ELEMENT/LIST_SEGMENT. Unlike the sibling comparators, compare expects each element
 * wrapped in a DataObject and takes the DataMap from its get().
 */
package com.dalrotia.ocg.standard.business.familypricer.comparator;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.dictionary.DataObject;
import com.dalrotia.ocg.util.log.Log;

import java.text.ParseException;

/**
 * Comparator impl
 * 
 *  
 */
public class DepartureTimeComparator extends AbstractFamilyPricerComparator {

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
				// The check looks for a B_DATE on the last segment; any exception while walking
				// the path counts as malformed.
				if (listSegment.getDataMapAt(listSegment.getElementCount() - 1)
						.getString("B_DATE") == null)
					return false;
			}
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	public int compare(Object recommendation1, Object recommendation2) {
		// A non-DataObject argument fails this cast with ClassCastException before any DataMap
		// test is made.
		DataObject o1 = (DataObject) recommendation1;
		DataObject o2 = (DataObject) recommendation2;
		// Zero is returned here only when neither wrapped value is a DataMap.
		if (!(o1.get() instanceof DataMap) && !(o2.get() instanceof DataMap))
			return 0;
		DataMap recommendationAsDataMap1 = (DataMap) o1.get();
		DataMap recommendationAsDataMap2 = (DataMap) o2.get();

		DataList listSegment1 = recommendationAsDataMap1.getDataList(
				"LIST_ITINERARY").getFirstDataMap().getDataMap("ELEMENT").getDataList(
				"LIST_SEGMENT");
		DataList listSegment2 = recommendationAsDataMap2.getDataList(
				"LIST_ITINERARY").getFirstDataMap().getDataMap("ELEMENT").getDataList(
				"LIST_SEGMENT");

		String bDate1 = listSegment1.getFirstDataMap().getString("B_DATE");
		String bDate2 = listSegment2.getFirstDataMap().getString("B_DATE");

		try {
			long delta = simpleDateFormat.parse(bDate1).getTime()
					- simpleDateFormat.parse(bDate2).getTime();
			// The result is the sign of the millisecond delta: a departure 1,800,000 ms earlier
			// gives -1 and sorts first.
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
			// Parse failures are logged and the pair is treated as equal.
			return 0;
		}
	}

}
