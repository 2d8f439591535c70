package com.dalrotia.ocg.standard.business.air.itinerary;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.itinerary.check.ItineraryConsistancyCheck;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * Process to append some elements to the air itinerary.
 */
public class ProcessAppendElements {

	/**
	 * This method processes the append elements for an air itinerary.
	 * 
	 * @param in
	 *            the request to append elements
	 * @param ctx
	 *            the process context
	 * @return the existing itinerary with additional elements
	 */
	public DataMap process(final DataMap in, final SiteContext ctx) {
		// init the returned DataMap
		final DataMap ret = new DataMap();

		// ------- initialize local variables
		final ErrorList el = new ErrorList();

		// ------- retrieve the needed inputs
		DataList itinerary = ProcessAppendFlightAvailability
				.extractPureAirItinerary(in);
		// Entries in LIST_APPEND are added exactly as received.
		final DataList appendFlights = in
				.getAsDataList("LIST_APPEND");

		if (appendFlights != null) {
			// With no existing itinerary, a new list is started, so the appended entries become
			// the whole itinerary.
			if (itinerary == null) {
				Log.info(this, "Appending first element in itinerary.");
				itinerary = new DataList();
			}
			// Entries are appended at the end in their given order, with no removal of duplicates.
			itinerary.addAll(appendFlights);

			// set the result list
			ret.put("LIST_ITINERARY", itinerary);

			// check the itinerary against our rules
			if (!ItineraryConsistancyCheck.check(ret, el, ctx)) {
				Log.info(this, "Append element itinerary check failed.");
				// When the consistency check fails, the result carries no itinerary, only the
				// errors the check recorded.
				ret.remove("LIST_ITINERARY");
			}
		} else {
			Log.info(this, "Some input data is missing (LIST_APPEND).");
			// A missing LIST_APPEND leaves the result without LIST_ITINERARY and records
			// ERROR_BAD_REQUEST.
			el.add(Parameters.ERROR_BAD_REQUEST, "LIST_APPEND");
		}

		// --- returns the result
		if (ret != null) {
			// TRIP_TYPE is set to complex on every path, even after a failure.
			ret.put("TRIP_TYPE", Constants.TRIP_TYPE_COMPLEX);
		}

		// map the error list content to the DataMap and return it
		el.map(ret, ctx);
		return ret;
	}
}
