/*
 * Orders recommendations by adult fare, the AMOUNT of the first LIST_TRAVELLER_PRICE entry under
 * the traveller type coded ADT in the first PNR. Both checkDataListToSort and compare search the
 * LIST_TRAVELLER_TYPE list the same way, so the check guards the exact path compare reads.
 */
package com.dalrotia.ocg.standard.business.familypricer.comparator;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * Comparator impl
 * 
 *  
 */
public class FareComparator extends AbstractFamilyPricerComparator {

	public boolean checkDataListToSort(DataList dataListToSort) {
		Log.info(this, "checkDataListToSort(dataListToSort)");

		DataMap currentRecoAsDataMap;
		DataList listTravellerType;
		DataMap dataMapTravellerType = null;
		int indexTravellerType = 0;
		int indexOfReco = 0;

		try {
			for (indexOfReco = 0; indexOfReco < dataListToSort.getElementCount(); indexOfReco++) {
				currentRecoAsDataMap = dataListToSort.getDataMapAt(indexOfReco);
				listTravellerType = currentRecoAsDataMap.getDataList("LIST_PNR")
						.getFirstDataMap().getDataList("LIST_TRAVELLER_TYPE");
				dataMapTravellerType = null;
				// Stops at the first ADT entry. If none matches, the variable is left on the last
				// entry, so pricing falls back to that traveller type.
				for (indexTravellerType = 0; indexTravellerType < listTravellerType.getElementCount(); indexTravellerType++) {
					dataMapTravellerType = listTravellerType
							.getDataMapAt(indexTravellerType);
					if ("ADT".equals(dataMapTravellerType.getDataMap("TRAVELLER_TYPE").getString(
							"CODE")))
						break;
				}
				// Null only when the traveller type list is empty.
				if (dataMapTravellerType == null)
					return false;
				// A missing amount marks the list malformed because compare unboxes it with
				// floatValue.
				if (dataMapTravellerType
						.getDataList("LIST_TRAVELLER_PRICE")
						.getFirstDataMap().getFloat("AMOUNT") == null) {
					return false;
				}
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

		DataList listTravellerType1 = recommendationAsDataMap1.getDataList("LIST_PNR")
				.getFirstDataMap().getDataList("LIST_TRAVELLER_TYPE");
		DataList listTravellerType2 = recommendationAsDataMap2.getDataList("LIST_PNR")
				.getFirstDataMap().getDataList("LIST_TRAVELLER_TYPE");

		DataMap dataMapElement1 = null;

		for (int i = 0; i < listTravellerType1.getElementCount(); i++) {
			dataMapElement1 = listTravellerType1.getDataMapAt(i);
			if ("ADT".equals(dataMapElement1.getDataMap("TRAVELLER_TYPE").getString("CODE")))
				break;
		}
		// Same fallback as the check: zero is returned here only for an empty traveller type list.
		if (dataMapElement1 == null)
			return 0;

		DataMap dataMapElement2 = null;

		for (int i = 0; i < listTravellerType2.getElementCount(); i++) {
			dataMapElement2 = listTravellerType2.getDataMapAt(i);
			if ("ADT".equals(dataMapElement2.getDataMap("TRAVELLER_TYPE").getString("CODE")))
				break;
		}
		if (dataMapElement2 == null)
			return 0;

		float amount1 = dataMapElement1.getDataList("LIST_TRAVELLER_PRICE").getFirstDataMap().getFloat(
				"AMOUNT").floatValue();

		float amount2 = dataMapElement2.getDataList("LIST_TRAVELLER_PRICE").getFirstDataMap().getFloat(
				"AMOUNT").floatValue();

		// Amounts within 1e-7 count as equal. Otherwise the cheaper fare sorts first; for example,
		// 99.0 against 120.5 gives -1.
		if (Math.abs(amount1 - amount2) < 0.0000001)
			return 0;
		else if (amount1 < amount2)
			return -1;
		else
			return 1;
	}

}
