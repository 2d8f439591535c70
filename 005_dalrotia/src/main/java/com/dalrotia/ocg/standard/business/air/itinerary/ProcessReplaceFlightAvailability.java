/*
 * Overrides hooks of ProcessAppendFlightAvailability so that a request replaces one destination
 * instead of appending. getIndex turns the 1-based INDEX into a 0-based position, and
 * buildListOfAllDestinations puts the search data there.
 */
package com.dalrotia.ocg.standard.business.air.itinerary;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * Manage a ReplaceFlightAvailability request.
 * 
 */
public class ProcessReplaceFlightAvailability extends
		ProcessAppendFlightAvailability {

	@Override
	protected String getDefaultFailureCode() {
		return "FAIL-REPLACE-AVAILABILITY";
	}

	@Override
	protected int getIndex(DataMap request, DataList listDestinations,
			DataMap searchData) {
		if (!request.isThere(Tags.INDEX)) {
			// With -1, buildListOfAllDestinations copies every destination and adds nothing, since
			// no position equals -1 and -1 is below the count.
			return -1;
		} else {
			try {
				Integer index = request.getInteger(Tags.INDEX);
				// INDEX starts at 1, destinations list index starts at 0
				// => decrement INDEX.
				int indexToReplace = (index).intValue() - 1;
				// An INDEX of 0 or less becomes 0, so the first destination is replaced.
				if (indexToReplace < 0) {
					Log.info(this,
							"INDEX of flight to change is less than 0, value set to 0.");
					indexToReplace = 0;
				}
				return indexToReplace;
			} catch (ClassCastException e) {
				Log.info(this, "Exception parsing INDEX", e);
				return -1;
			}
		}
	}

	@Override
	protected DataList buildListOfAllDestinations(DataMap request,
			DataList listDestination, DataMap searchData, int indexToReplace) {
		DataList newListDestination = new DataList();
		int numberOfElements = listDestination.getElementCount();

		// For example, with three destinations and index 1 the result is [d0, searchData, d2];
		// with index 5 it is [d0, d1, d2, searchData].
		for (int i = 0; i < numberOfElements; i++) {
			if (i != indexToReplace) {
				newListDestination.add(listDestination.getDataMapAt(i));
			} else {
				newListDestination.add(searchData);
			}
		}
		// Index past the end of the list: append the new destination.
		if (indexToReplace >= numberOfElements) {
			newListDestination.add(searchData);
		}
		return newListDestination;
	}

}
