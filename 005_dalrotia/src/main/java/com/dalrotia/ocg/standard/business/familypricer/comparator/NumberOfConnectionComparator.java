/*
 * Orders recommendations by how many segments the first itinerary's ELEMENT/LIST_SEGMENT holds,
 * fewest first. checkDataListToSort makes sure that list exists for every recommendation before
 * compare counts it.
 */
package com.dalrotia.ocg.standard.business.familypricer.comparator;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * Familt pricer comparator
 * 
 *  
 */
public class NumberOfConnectionComparator extends
		AbstractFamilyPricerComparator {

	/**
	 * This method is used to check that the dataList to sort is correctly
	 * formed : each recommendation needs a
	 * LIST_ITINERARY/ELEMENT/LIST_SEGMENT list
	 */
	public boolean checkDataListToSort(DataList dataListToSort) {
		Log.info(this, "checkDataListToSort(dataListToSort)");

		DataMap currentRecoAsDataMap;
		int indexOfReco = 0;

		try {
			for (indexOfReco = 0; indexOfReco < dataListToSort.getElementCount(); indexOfReco++) {
				currentRecoAsDataMap = dataListToSort.getDataMapAt(indexOfReco);
				// Any exception on the path, such as a missing LIST_ITINERARY, also marks the list
				// malformed.
				if (currentRecoAsDataMap.getDataList("LIST_ITINERARY")
						.getFirstDataMap().getDataMap("ELEMENT").getDataList("LIST_SEGMENT") == null)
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
		DataMap currentRecoAsDataMap1 = (DataMap) recommendation1;
		DataMap currentRecoAsDataMap2 = (DataMap) recommendation2;
		// A direct flight with one segment against a three-segment trip gives delta -2, hence -1,
		// so the direct flight sorts first.
		int delta = currentRecoAsDataMap1.getDataList("LIST_ITINERARY")
				.getFirstDataMap().getDataMap("ELEMENT").getDataList("LIST_SEGMENT").getElementCount()
				- currentRecoAsDataMap2.getDataList("LIST_ITINERARY")
						.getFirstDataMap().getDataMap("ELEMENT").getDataList("LIST_SEGMENT").getElementCount();
		if (delta == 0)
			return 0;
		else if (delta < 0)
			return -1;
		else
			return 1;
	}
}
