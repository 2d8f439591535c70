package com.dalrotia.ocg.standard.business.air.itinerary;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.itinerary.check.ItineraryConsistancyCheck;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * Manage a ReplaceElement request.
 * 
 */
public class ProcessReplaceElement {

	/**
	 * Manage the replace element request.
	 * 
	 * @param request
	 *            The request containing the flight to replace with the index of
	 *            the replacement.
	 * @param ctx
	 *            The site context.
	 * @return The request with the new itinerary.
	 */
	public DataMap process(DataMap request, SiteContext ctx) {
		DataMap ret = new DataMap();
		ErrorList el = new ErrorList();
		DataList oldItinerary = ProcessAppendFlightAvailability
				.extractPureAirItinerary(request);
		DataList newItinerary = new DataList();

		DataMap newFlight = request.getDataMap(Tags.NEW_ELEMENT);
		// A non-integer INDEX throws here and is reported as 9111 on INDEX.
		try {
			Integer flightIndex = request.getInteger(Tags.INDEX);
			if (oldItinerary != null) {
				if (flightIndex != null) {
					// INDEX is 1-based and must lie in 1..count.
					if (flightIndex <= oldItinerary.getElementCount() && flightIndex > 0) {
						// The new list keeps the old order and swaps only the chosen position.
						// Example: INDEX 2 on [A,B,C] gives [A,N,C].
						for (int i = 0; i < oldItinerary.getElementCount(); i++) {
							if (i + 1 == flightIndex.intValue()) {
								newItinerary.add(newFlight);
							} else {
								newItinerary.add(oldItinerary.getDataMapAt(i));
							}
						}

						ret.put(Tags.LIST_ITINERARY, newItinerary);
						
						// Check destinations consistancy in itinerary.
						if (!ItineraryConsistancyCheck.check(ret, el, ctx)) {
							Log.info(this, "Replace element itinerary check failed.");
							ret.remove(Tags.LIST_ITINERARY);
						}
					} else {
						Log.info(this, "Index value for replace element is wrong: "
								+flightIndex);
						el.add(9111, Tags.INDEX);
					}
				} else {
					Log.info(this, "Index value for replace element is null.");
					el.add(9111, Tags.INDEX);
				}
			} else {
				Log.info(this, "Missing LIST_ITINERARY in replace element.");
				el.add(9111, Tags.LIST_ITINERARY);
			}
		} catch (Exception e) {
			Log
					.warning(this,
							"Exception processing request - missing INDEX tag for change");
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
