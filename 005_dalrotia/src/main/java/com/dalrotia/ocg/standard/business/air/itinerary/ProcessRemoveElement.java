package com.dalrotia.ocg.standard.business.air.itinerary;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.itinerary.check.ItineraryConsistancyCheck;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * Manage a RemoveElement request.
 * 
 */
public class ProcessRemoveElement {

	/**
	 * Process the remove element request.
	 * 
	 * @param request
	 *            The request containing the flight and the index where to
	 *            delete the flight.
	 * @param ctx
	 *            The site context
	 * @return The request with the new itinerary.
	 */
	public DataMap process(DataMap request, SiteContext ctx) {
		DataMap ret = new DataMap();
		ErrorList el = new ErrorList();
		DataList itinerary = ProcessAppendFlightAvailability
				.extractPureAirItinerary(request);

		// A non-integer INDEX throws here and is reported as 9111 on INDEX.
		try {
			Integer flightIndex = request.getInteger(Tags.INDEX);
			if (itinerary != null) {
				if (flightIndex != null) {
					// INDEX is 1-based, so it must lie in 1..count. INDEX 1 removes the first
					// flight.
					if (flightIndex <= itinerary.getElementCount()
							&& flightIndex > 0) {
						// This removes from the extracted list itself rather than from a copy
						// built here.
						itinerary.removeElementAt(flightIndex - 1);
						if (itinerary.getElementCount() > 0) {
							ret.put(Tags.LIST_ITINERARY, itinerary);

							// Check destinations consistancy in itinerary.
							if (!ItineraryConsistancyCheck.check(ret, el, ctx)) {
								ret.remove(Tags.LIST_ITINERARY);
							}
						} else {
							Log.info(this,
									"All flights have been deleted in itinerary.");
							// An emptied itinerary is not returned. Warning 9112 is raised
							// instead.
							el.add(9112, "W", Tags.LIST_ITINERARY);
						}
					} else {
						Log.info(this, "Bad value of index in remove element: "
								+ flightIndex);
						el.add(9111, Tags.INDEX);
					}
				} else {
					el.add(9111, Tags.INDEX);
				}
			} else {
				Log.info(this, "Missing LIST_ITINERARY in remove element.");
				el.add(9111, Tags.LIST_ITINERARY);
			}
		} catch (Exception e) {
			Log
					.warning(this,
							"Exception processing request - missing INDEX tag for delete");
			el.add(9111, Tags.INDEX);
		}
		// Set the trip type.
		if (ret != null) {
			ret.put("TRIP_TYPE", "C");
		}
		el.map(ret, ctx);
		return ret;
	}
}
