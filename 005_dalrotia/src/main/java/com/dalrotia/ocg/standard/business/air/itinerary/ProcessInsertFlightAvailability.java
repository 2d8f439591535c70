package com.dalrotia.ocg.standard.business.air.itinerary;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Manage an InsertFlightAvailability request.
 * 
 */
public class ProcessInsertFlightAvailability extends
		ProcessAppendFlightAvailability {

	@Override
	protected String getDefaultFailureCode() {
		return "FAIL-INSERT-AVAILABILITY";
	}

	@Override
	protected int getIndex(DataMap request, DataList listDestination,
			DataMap searchData) {
		Integer index = null;
		// An explicit INDEX is used as is, without the 1-based shift the replace variant applies.
		if (request.isThere(Tags.INDEX)) {
			index = request.getInteger(Tags.INDEX);
		}
		int indexToInsert = -1;
		if (index != null) {
			indexToInsert = index.intValue();
		} else {
			indexToInsert = locateIndexToInsert(listDestination, searchData);
		}
		// A negative position is clamped to 0, so the new destination goes first.
		if (indexToInsert < 0) {
			return 0;
		}
		return indexToInsert;
	}

	@Override
	protected DataList buildListOfAllDestinations(DataMap request,
			DataList listDestination, DataMap searchData, int indexToInsert) {
		DataList newListDestination = new DataList();
		int numberOfElements = listDestination.getElementCount();

		DataMap replacingDestination = searchData;
		// The loop runs one step past the end because the result has one more element. From
		// indexToInsert on, each old entry shifts one place right. Example: [A,B] with index 1
		// gives [A,N,B].
		for (int i = 0; i <= numberOfElements; i++) {
			if (i < indexToInsert) {
				newListDestination.add(listDestination.getDataMapAt(i));
			} else {
				newListDestination.add(replacingDestination);
				if (i < numberOfElements) {
					replacingDestination = listDestination.getDataMapAt(i);
				} else {
					// Avoid ArrayOutOfBoundException when adding destinations
					replacingDestination = null;
				}
			}
		}

		return newListDestination;
	}

	/**
	 * Locate the index of the itinerary to insert the given flightToInsert
	 * element. The index is positioned at the element after the inserted
	 * element (or at 0 one if inserted before all the elements)
	 * 
	 * @param listDestination
	 *            The current itinerary where the flight is to be inserted.
	 * @param searchNewFlight
	 *            The search data of the flight to be inserted
	 * @return The index corresponding to the position where the flight is to be
	 *         inserted.
	 */
	private int locateIndexToInsert(DataList listDestination,
			DataMap searchNewFlight) {
		int index = 0;
		// This returns the position of the first destination whose B_DATE is strictly later. Equal
		// dates place the new one after. Example: dates 1,5,9 and new 5 give 2. If every date is
		// earlier or equal, the result is the count, which appends.
		for (int i = 0; i < listDestination.getElementCount(); i++) {
			DataMap currentSearchData = listDestination.getDataMapAt(i);
			if (searchNewFlight.getDate("B_DATE").before(
					currentSearchData.getDate("B_DATE"))) {
				return index;
			}
			index++;
		}
		return index;
	}

}
