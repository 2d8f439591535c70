package com.dalrotia.ocg.standard.business.fare.rebooking.util;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.farecommon.util.FareTools;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.apache.commons.lang.StringUtils;

/**
 * Utility class to hold functionality common to all components inside the Fare
 * rebooking component. For functionality usable in other components, @see
 * FareTools
 * 
 */
@SuppressWarnings({"rawtypes","unchecked"})
public class FareRebookingTools {

	/**
	 * Logger
	 */
	public static Logger s_logger = LoggerFactory.getLogger(FareRebookingTools.class);

	/**
	 * Replaces the item ids of the requested elements and fare classes with
	 * the booked item ids.
	 * 
	 * @param listItinerary
	 * @param bookedListItinerary
	 * @param fareRequest
	 * @param listElementUpdate
	 */
	public static void updateItemId(DataList listItinerary,
			DataList bookedListItinerary, DataMap fareRequest,
			DataList listElementUpdate) {

		s_logger.info("setItemId(DataList listItinerary, DataList bookedListItinerary, DataMap fareRequest, DataList listElementUpdate)");
		DataList listFareClass = fareRequest.getAsDataList("LIST_FARE_CLASS");
		DataList newListFareClass = new DataList();
		int tmpIndex = 0;
		boolean plusOne = false;

		// Each requested element takes the ITEM_ID of a booked element, by default the one at the
		// same position.
		for (int itineraryIndex = 0; itineraryIndex < listItinerary
				.getElementCount(); itineraryIndex++) {
			// Element of the current itinerary coming from the API
			tmpIndex = itineraryIndex;

			DataMap element = (listItinerary.getDataMapAt(itineraryIndex))
					.getDataMap("ELEMENT");

			Integer itemId = element.getInteger("ITEM_ID");

			// This is not the general case, but we can have more booked
			// elements than requested elements, so we need to change
			// compare ITEM_ID (BE) with ITEM_ID (API)
			if (listElementUpdate.getElementCount() != bookedListItinerary
					.getElementCount()) {
				// When the counts differ, the booked position is the update's ITEM_ID minus one,
				// so ITEM_ID 3 selects booked index 2. listElementUpdate then needs at least as
				// many entries as listItinerary.
				DataMap elementUpdate = listElementUpdate
						.getDataMapAt(itineraryIndex);
				tmpIndex = elementUpdate.getInteger("ITEM_ID") - 1;

				// ITEM_ID (API) 1 for the first booked element in the list, so
				// we have to complete the
				// tmpIndex using the current iteration index (tmpIndex = 0 when
				// itineraryIndex = 0), this cas
				// occurs with the 2nd complete list of request.
				if (plusOne) {
					tmpIndex++;
				}

				// If tmpIndex = -1 and itineraryIndex = 0, the 1st complete
				// list of request is made, we have to compare
				// element number for element number for example: element 1
				// (API) => element 1 (BE) so set tmpIndex = 0
				if ((itineraryIndex == 0) && (tmpIndex == -1)) {
					tmpIndex = 0;
					// plusOne is set after the increment check, so only later iterations shift.
					// Update ITEM_IDs 0 and 1 map to booked indices 0 and 1.
					plusOne = true;
				}
			}

			Integer bookedItemId = (bookedListItinerary
					.getDataMapAt(tmpIndex)).getDataMap("ELEMENT").getInteger(
					"ITEM_ID");

			/* Update the item id in the fare class data map */
			if ((listFareClass != null) && (itemId != null)) {
				// Fare classes are matched on the requested ITEM_ID before the element is
				// overwritten below. Fare classes of ids not in listItinerary are left out of the
				// rebuilt list.
				newListFareClass.addAll(getFareClassDataListWithUpdatedItemIds(
						itemId, bookedItemId, listFareClass));

			}

			/* Update the item id */
			element.put("ITEM_ID", bookedItemId);
		}

		// If nothing matched, the original list stays with its old item ids.
		if ((listFareClass != null) && (!newListFareClass.isEmpty())) {
			fareRequest.put("LIST_FARE_CLASS", newListFareClass);
		}
	}

	/**
	 * Get a DataList with listFareClass but updated with the newItemIds *
	 * 
	 * @param itemId
	 * @param newItemId
	 * @param listFareClass
	 * @return
	 */
	protected static DataList getFareClassDataListWithUpdatedItemIds(
			Integer itemId, Integer newItemId, DataList listFareClass) {

		// Matches are cloned, so entries in listFareClass keep the requested ids. A fare class
		// without ITEM_ID throws NullPointerException at the equals call.
		DataList dlFareClass = new DataList();

		for (int fareClassIndex = 0, nbOfFareClass = listFareClass
				.getElementCount(); fareClassIndex < nbOfFareClass; fareClassIndex++) {

			DataMap currentFareClass = listFareClass
					.getDataMapAt(fareClassIndex);

			Integer fareClassItemId = currentFareClass.getInteger("ITEM_ID");

			if (fareClassItemId.equals(itemId)) {

				DataMap clonedFareClass = (DataMap) currentFareClass.clone();
				clonedFareClass.put("ITEM_ID", newItemId);
				dlFareClass.add(clonedFareClass);

			}
		}
		return dlFareClass;
	}

	/**
	 * List all unmodified entities
	 * 
	 * @param listItinerary
	 * @param listBookedItinerary
	 * @param listElementUpdate
	 */
	public static void updateListItinerary(DataList listItinerary,
			DataList listBookedItinerary, DataList listElementUpdate) {

		s_logger.info("updateListItinerary(DataList listItinerary, DatList listBookedItinerary, DataList listElementUpdate)");

		// Each unmodified booked entry is inserted at its booked index, so the indices are taken
		// in ascending order.
		for (int bookedElementIndex = 0; bookedElementIndex < listBookedItinerary
				.getElementCount(); bookedElementIndex++) {

			DataMap dmItinerary = listBookedItinerary
					.getDataMapAt(bookedElementIndex);

			DataMap dmElement = dmItinerary.getDataMap("ELEMENT");

			Integer currentBookedItemId = dmElement.getInteger("ITEM_ID");

			if (!FareTools.isElementModified(currentBookedItemId,
					listElementUpdate)) {

				DataMap nonModifiedElementDataMap = listBookedItinerary
						.getDataMapAt(bookedElementIndex);
				listItinerary.add(bookedElementIndex,
						nonModifiedElementDataMap);
			}
		}
	}

	/**
	 * Updates unmodified fareclass data map.
	 * 
	 * @param fareRequest
	 * @param listItinerary
	 * @param bookedTripDataMap
	 * @param listElementUpdate
	 */
	public static void updateUnmodifiedBoundFareClass(DataMap fareRequest,
			DataList listItinerary, DataMap bookedTripDataMap,
			DataList listElementUpdate) {

		// Список fare class
		DataList fareClassList = fareRequest.getAsDataList("LIST_FARE_CLASS");

		// Если fareClassList везде null
		if (fareClassList == null) {
			return;
		}

		// The list is rebuilt in booked itinerary order. Fare classes whose ITEM_ID is not booked
		// are dropped.
		DataList unifiedFareClassList = new DataList();

		// Список LIST_ITINERARY из booked trip
		DataList listBookedItinerary = bookedTripDataMap
				.getAsDataList("LIST_ITINERARY");

		for (int bookedElementIndex = 0; bookedElementIndex < listBookedItinerary
				.getElementCount(); bookedElementIndex++) {

			// Пришедший на вход booked elem
			int bookedElementItemId = ((listBookedItinerary
					.getDataMapAt(bookedElementIndex)).getDataMap("ELEMENT"))
					.getInteger("ITEM_ID");

			// Unmodified bounds take their fare classes from the booked trip. Modified bounds keep
			// the ones sent in the request.
			boolean boundModified = FareTools.isElementModified(
					bookedElementItemId, listElementUpdate);

			// Если booked bound не изменен проверяем наличие fare class
			// Если не изменен - ищем в booked trip все fare class для
			// bookedElementItemId
			if (!boundModified) {
				DataMap correspondingBookedTripElement = null;
				DataList listBookedElements = bookedTripDataMap
						.getAsDataList("LIST_TRIP_ELEMENT");
				for (int i = 0; i < listBookedElements.size(); i++) {
					DataMap currentBookedElement = listBookedElements
							.getDataMapAt(i);
					Integer currentBookedItemID = currentBookedElement
							.getInteger("ITEM_ID");
					// Integer against int unboxes, so this compares values. A missing ITEM_ID
					// throws NullPointerException, and the same applies at the fare class
					// comparison below.
					if (currentBookedItemID == bookedElementItemId) {
						// Нашли необходимый элемент в LIST_TRIP_ELEMENT
						correspondingBookedTripElement = currentBookedElement;
						// Берем первого пассажира
						DataMap bookedTripElementFirstPax = (correspondingBookedTripElement
								.getAsDataList("LIST_TRAVELLER_TYPE"))
								.getDataMapAt(0);
						DataList bookedTripElementListSegment = bookedTripElementFirstPax
								.getAsDataList("LIST_SEGMENT");
						int nbOfSegments = bookedTripElementListSegment.size();
						for (int k = 0; k < nbOfSegments; k++) {
							DataMap currentSegment = bookedTripElementListSegment
									.getDataMapAt(k);
							DataMap fareClassDM = createFareClassDataMap(
									currentSegment, bookedElementItemId);
							unifiedFareClassList.add(fareClassDM);
						}
						// Only the first trip element with this ITEM_ID is used. If none matches,
						// the bound gets no fare class.
						break;
					}
				}
			} else {

				for (int index = 0; index < fareClassList.getElementCount(); index++) {

					DataMap fareClass = fareClassList.getDataMapAt(index);
					if ((fareClass.getInteger("ITEM_ID")) == bookedElementItemId) {
						unifiedFareClassList.add(fareClass);
					}
				}
			}
		}
		// The request list is replaced even when the rebuilt list is empty.
		fareRequest.put("LIST_FARE_CLASS", unifiedFareClassList);
	}

	/**
	 * Checks if the fare class is missing for a segment.
	 * 
	 * @param bookedTripDataMap
	 * @return boolean - true if fare class is missing
	 */
	public static boolean isFareClassPerSegmentMissing(DataMap bookedTripDataMap) {
		// Если fare class для одного из сегментов не пришел
		// то возвращаем true
		DataList listBookedElements = bookedTripDataMap
				.getAsDataList("LIST_TRIP_ELEMENT");
		// Only the first traveller type of each element is checked. With no trip elements the
		// result is false.
		for (int i = 0; i < listBookedElements.size(); i++) {
			DataMap bookedElement = listBookedElements.getDataMapAt(i);
			// Берем первого пассажира
			DataMap bookedTripElementFirstPax = (bookedElement
					.getAsDataList("LIST_TRAVELLER_TYPE")).getDataMapAt(0);
			DataList bookedTripElementListSegment = bookedTripElementFirstPax
					.getAsDataList("LIST_SEGMENT");
			int nbOfSegments = bookedTripElementListSegment.size();
			for (int k = 0; k < nbOfSegments; k++) {
				DataMap currentSegment = bookedTripElementListSegment
						.getDataMapAt(k);
				String fareClass = currentSegment.getString("FARE_CLASS");
				// A null or empty FARE_CLASS counts as missing.
				if (StringUtils.isEmpty(fareClass)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 
	 * Create Fare class data map.
	 * 
	 * @param currentSegment
	 * @param itemID
	 * @return
	 */
	private static DataMap createFareClassDataMap(DataMap currentSegment,
			int itemID) {
		DataMap fareClassDM = new DataMap();
		// The item id comes from the bound, not from the segment.
		fareClassDM.put("SEGMENT_ID", currentSegment.getString("SEGMENT_ID"));
		fareClassDM.put("FARE_CLASS", currentSegment.getString("FARE_CLASS"));
		fareClassDM.put("FARE_BREAK_POINT",
				currentSegment.getString("FARE_BREAK_POINT"));
		fareClassDM.put("ITEM_ID", itemID);
		return fareClassDM;
	}

}
