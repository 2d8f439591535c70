package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * This tool is used to wrap all business rules about the Miles Cost Catalog
 * from a given dataList.
 */
public class MilesCostCatalogTool {

	/**
	 * Flow type : price at itinerary level with fareFamily
	 */
	public static final int PBI_FARE_PARTITION = 0;
	/**
	 * Flow type : price at itinerary level without fareFamily
	 */
	public static final int PBI_NO_FARE_PARTITION = 1;
	/**
	 * Flow type : price at citypair (or segment) level with fareFamily
	 */
	public static final int PBC_FARE_PARTITION = 2;
	/**
	 * Flow type : price at citypair (or segment) level without fareFamily
	 */
	public static final int PBC_NO_FARE_PARTITION = 3;
	/**
	 * Flow type : one way display with fareFamily
	 */
	public static final int OWD_FARE_PARTITION = 4;
	/**
	 * Flow type : one way display without fareFamily
	 */
	public static final int OWD_NO_FARE_PARTITION = 5;

	/**
	 * Return the input flow from the business tool
	 * 
	 * @param listItineraryMilesCost
	 *            The dataList containing the DataMap of MilesCost Catalog
	 * @return Internal constant flow
	 */
	public static int getRedemptionInputFlow(DataList listItineraryMilesCost) {
		// Only the first entry is inspected to choose the flow; later entries never change the
		// result.
		DataMap milesCostDataMap = listItineraryMilesCost.getDataMapAt(0);

		// An itinerary-level cost means PBI or OWD; without it the flow is treated as city-pair.
		if (hasItineraryMilesCost(milesCostDataMap)) {
			return getPriceByItineraryOrOWDInputType(milesCostDataMap);
		}
		else {
			return getPriceByCityPairInputType(milesCostDataMap);
		}
	}

	/**
	 * Return the input flow from the business tool by citypair
	 * 
	 * @param milesCostDataMap
	 *            The dataMap containing the listBoundMilesCost flow
	 * @return Internal constant flow
	 */
	private static int getPriceByCityPairInputType(DataMap milesCostDataMap) {
		// City-pair classification requires LIST_BOUND_MILES_COST and looks only at the first
		// bound, where BOUND_FARE_FAMILY or BOUND_CABIN signals a fare partition.
		DataMap boundCost = milesCostDataMap.getAsDataList("LIST_BOUND_MILES_COST").getDataMapAt(0);

		return isFarePartitionTagThere(boundCost) ? PBC_FARE_PARTITION : PBC_NO_FARE_PARTITION;
	}

	/**
	 * Return the input flow from the business tool by itinerary
	 * 
	 * @param milesCostDataMap
	 *            The dataMap containing the itineraryMilesCost or owd flow
	 * @return Internal constant flow
	 */
	private static int getPriceByItineraryOrOWDInputType(DataMap milesCostDataMap) {
		// Itinerary cost together with a bound list is one-way display; itinerary cost alone is
		// price by itinerary.
		if (hasBoundMilesCost(milesCostDataMap)) {
			return isFarePartitionTagThere(milesCostDataMap) ? OWD_FARE_PARTITION : OWD_NO_FARE_PARTITION;
		}
		else {
			return isFarePartitionTagThere(milesCostDataMap) ? PBI_FARE_PARTITION : PBI_NO_FARE_PARTITION;
		}
	}

	/**
	 * Return true if the entering flow has a boundMilesCost tag
	 * 
	 * @param milesCostDataMap
	 *            The dataMap containing the itineraryMilesCost or owd flow
	 * @return Boolean
	 */
	private static boolean hasBoundMilesCost(DataMap milesCostDataMap) {
		return milesCostDataMap.isThere("LIST_BOUND_MILES_COST");
	}

	/**
	 * Return true if the entering flow has an itineraryMilesCost tag
	 * 
	 * @param milesCostDataMap
	 *            The dataMap containing the itineraryMilesCost or owd flow
	 * @return Boolean
	 */
	private static boolean hasItineraryMilesCost(DataMap milesCostDataMap) {
		return milesCostDataMap.isThere("ITINERARY_MILES_COST");
	}

	/**
	 * Return true if the returning flow is compliant with the search itinerary flow without fare partition
	 * 
	 * @param listItineraryMilesCost
	 *            The dataList containing the DataMap of MilesCost Catalog
	 * @return boolean
	 */
	public static boolean isValidItineraryNoFarePartition(DataList listItineraryMilesCost) {
		// Exactly one entry is accepted without fare partition; any other count, including zero,
		// gives false.
		if (listItineraryMilesCost.size() == 1) {
			DataMap milesCostDataMap = listItineraryMilesCost.getDataMapAt(0);

			return (milesCostDataMap.isThere("ITINERARY_MILES_COST") && !isFarePartitionTagThere(milesCostDataMap));
		}
		return false;
	}

	/**
	 * Return true if the returning flow is compliant with the search itinerary flow with fare partition
	 * 
	 * @param listItineraryMilesCost
	 *            The dataList containing the DataMap of MilesCost Catalog
	 * @return boolean
	 */
	public static boolean isValidItineraryWithFarePartition(DataList listItineraryMilesCost) {
		// Starts true, so an empty list is valid; every entry is checked because &= does not stop
		// early.
		boolean success = true;

		for (int i = 0; i < listItineraryMilesCost.size(); i++) {
			DataMap milesCostDataMap = listItineraryMilesCost.getDataMapAt(i);

			// Each entry needs an itinerary cost and a partition tag and must not carry a bound
			// list, which keeps it apart from the OWD flow.
			success &= milesCostDataMap.isThere("ITINERARY_MILES_COST")
			&& isFarePartitionTagThere(milesCostDataMap)
			&& !(milesCostDataMap.isThere("LIST_BOUND_MILES_COST"));
		}
		return success;
	}

	/**
	 * Return true if the returning flow is compliant with the search city pair flow without fare partition
	 * 
	 * @param listItineraryMilesCost
	 *            The dataList containing the DataMap of MilesCost Catalog
	 * @return boolean
	 */
	public static boolean isValidCityPairNoFarePartition(DataList listItineraryMilesCost) {
		return isValidCityPair(listItineraryMilesCost, false);
	}

	/**
	 * Return true if the returning flow is compliant with the search city pair flow with fare partition
	 * 
	 * @param listItineraryMilesCost
	 *            The dataList containing the DataMap of MilesCost Catalog
	 * @return boolean
	 */
	public static boolean isValidCityPairWithFarePartition(DataList listItineraryMilesCost) {
		return isValidCityPair(listItineraryMilesCost, true);
	}

	/**
	 * Return true if the returning flow is compliant with the search city pair flow with or without fare partition
	 * depending on the activeFarePartition parameter
	 * 
	 * @param listItineraryMilesCost
	 *            The dataList containing the DataMap of MilesCost Catalog
	 * @param activeFarePartition
	 *            Boolean
	 * @return boolean
	 */
	private static boolean isValidCityPair(DataList listItineraryMilesCost, boolean activeFarePartition) {
		boolean success = true;

		if (listItineraryMilesCost.size() == 1) {

			DataMap milesCostDataMap = listItineraryMilesCost.getDataMapAt(0);

			// Any top-level partition tag counts as an itinerary tag here, so for city pairs the
			// partition data must sit on the bounds.
			boolean hasItineraryTag = milesCostDataMap.isThere("ITINERARY_MILES_COST") || isFarePartitionTagThere(milesCostDataMap);
			boolean hasBoundTag = milesCostDataMap.isThere("LIST_BOUND_MILES_COST");

			if (!hasItineraryTag && hasBoundTag) {
				DataList boundCosts = milesCostDataMap.getAsDataList("LIST_BOUND_MILES_COST");
				for (int i = 0; i < boundCosts.size(); i++) {
					DataMap boundCost = boundCosts.getDataMapAt(i);
					// A fare partition tag must be present exactly when activeFarePartition is true;
					// BOUND_CABIN alone satisfies it. An empty bound list leaves success
					// true.
					success &= isFarePartitionTagThere(boundCost) == activeFarePartition
					&& boundCost.isThere("BOUND_ID")
					&& boundCost.isThere("BOUND_MILES_COST");
				}

			}
			else {
				success = false;
			}
		}
		else {
			success = false;
		}

		return success;
	}

	/**
	 * Return true if the returning flow is compliant with the search OWD flow without fare partition
	 * 
	 * @param listItineraryMilesCost
	 *            The dataList containing the DataMap of MilesCost Catalog
	 * @return boolean
	 */
	public static boolean isValidOnewayDisplayNoFarePartition(DataList listItineraryMilesCost) {

		// Same single-entry rule as the itinerary check, but here the bound list is required.
		if (listItineraryMilesCost.size() == 1) {
			DataMap milesCostDataMap = listItineraryMilesCost.getDataMapAt(0);

			return milesCostDataMap.isThere("ITINERARY_MILES_COST") && !isFarePartitionTagThere(milesCostDataMap)
			&& milesCostDataMap.isThere("LIST_BOUND_MILES_COST");
		}
		return false;
	}

	/**
	 * Return true if the returning flow is compliant with the search OWD flow with fare partition
	 * 
	 * @param listItineraryMilesCost
	 *            The dataList containing the DataMap of MilesCost Catalog
	 * @return boolean
	 */
	public static boolean isValidOnewayDisplayWithFarePartition(DataList listItineraryMilesCost) {
		// An empty list returns true, as in isValidItineraryWithFarePartition.
		boolean success = true;

		for (int i = 0; i < listItineraryMilesCost.size(); i++) {
			DataMap milesCostDataMap = listItineraryMilesCost.getDataMapAt(i);

			success &= milesCostDataMap.isThere("ITINERARY_MILES_COST") && isFarePartitionTagThere(milesCostDataMap)
			&& milesCostDataMap.isThere("LIST_BOUND_MILES_COST");
		}
		return success;
	}

	/**
	 * Return true if the DataMap as a FarePartition tag
	 * 
	 * @param dataMap
	 *            One of the 3 MilesCost level
	 * @return Boolean
	 */
	private static boolean isFarePartitionTagThere(DataMap dataMap) {
		// Any of these six tags counts, at itinerary or bound level, so the same check serves both
		// a top-level map and a single bound.
		return dataMap.isThere("ITINERARY_FARE_FAMILY") || dataMap.isThere("ITINERARY_CABIN")
		|| dataMap.isThere("BOUND_FARE_FAMILY") || dataMap.isThere("BOUND_CABIN")
		|| dataMap.isThere("LIST_ITINERARY_CABIN") || dataMap.isThere("LIST_BOUND_CABIN");
	}

}
