package com.dalrotia.ocg.standard.business.air.itinerary;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.itinerary.check.ItineraryConsistancyCheck;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.Date;

/**
 * Manage an InsertElement request.
 * 
 */
public class ProcessInsertElements {

	/**
	 * Process insert element.
	 * 
	 * @param request
	 *            The operation's request.
	 * @param ctx
	 *            The site context.
	 * @return The itinerary inserted into the request.
	 */
	public DataMap process(DataMap request, SiteContext ctx) {
		// The response is built from scratch, so any request key not put here is absent from the
		// result.
		DataMap ret = new DataMap();
		ErrorList el = new ErrorList();
		DataList oldItinerary = ProcessAppendFlightAvailability
				.extractPureAirItinerary(request);
		DataList newItinerary = new DataList();

		// Get all elements to insert.
		DataList appendFlights = request
				.getAsDataList(Tags.LIST_APPEND);

		if (appendFlights != null) {
			// Process append all elements.
			for (int iCpt = 0; iCpt < appendFlights.getElementCount(); iCpt++) {

				DataMap flightToInsert = appendFlights.getDataMapAt(iCpt);
				newItinerary = new DataList();

				// Check for index.
				int flightIndex = 0;
				// Any exception in this block, such as a missing or non-integer INDEX, is caught
				// below and reported as error 9111 on INDEX.
				try {
					if (!request.isThere(Tags.INDEX)) {
						// With no INDEX, the position is chosen by comparing dates. A failed
						// lookup gives 0, so the element goes first.
						flightIndex = locateIndexToInsert(oldItinerary,
								flightToInsert);
					} else {
						flightIndex = request.getInteger(Tags.INDEX);
						// An INDEX past the end is clamped to the element count, so the element is
						// appended.
						if (flightIndex > oldItinerary.getElementCount()) {
							flightIndex = oldItinerary.getElementCount();
						}
					}

					if (oldItinerary != null) {
						// Build the new itinerary with the old only up to the
						// index.
						for (int i = 0; i < flightIndex; i++) {
							newItinerary.add(oldItinerary.getDataMapAt(i));
						}
						// Add the new flight to the list of flights.
						newItinerary.add(flightToInsert);

						// Add all the old flights after the index.
						for (int i = flightIndex; i < oldItinerary
								.getElementCount(); i++) {
							newItinerary.add(oldItinerary.getDataMapAt(i));
						}

					} else {
						newItinerary.add(flightToInsert);
					}
					oldItinerary = newItinerary;
					
					// Set the itinerary in the response.
					ret.put(Tags.LIST_ITINERARY, newItinerary);
					
					// Check destinations consistancy in itinerary.
					if (!ItineraryConsistancyCheck.check(ret, el, ctx)) {
						Log.info(this,
								"Insert element itinerary check failed.");
						// When the consistency check fails, the itinerary is dropped from the
						// response. The errors recorded in el are mapped onto the response below.
						ret.remove(Tags.LIST_ITINERARY);
					}
				} catch (Exception e) {
					Log
							.warning(this,
									"Exception processing request - missing INDEX tag for insert");
					el.add(9111, Tags.INDEX);
				}

			}

		}

		// Set the trip type.
		if (ret != null) {
			// TRIP_TYPE is set to "C" on every outcome, including failures, since ret is never
			// null here.
			ret.put("TRIP_TYPE", "C");
		}
		el.map(ret, ctx);
		return ret;
	}

	/**
	 * Locate the index of the itinerary to insert the given flightToInsert
	 * element. The index is positioned at the element after the inserted
	 * element (or at 0 one if inserted before all the elements)
	 * 
	 * @param itinerary
	 *            The current itinerary where the flight is to be inserted.
	 * @param flight
	 *            The flight to be inserted
	 * @return The index corresponding to the position where the flight is to be
	 *         inserted.
	 */
	private int locateIndexToInsert(DataList itinerary, DataMap flight) {
		// Any failure, such as a flight with no segments or an element with no ELEMENT map, falls
		// through to return 0.
		try {
			// Check the end date of the selected flight to insert.
			DataList segmentList = flight.getDataMap(Tags.ELEMENT)
					.getAsDataList("LIST_SEGMENT");
			Date endDateFlight = segmentList.getDataMapAt(
					segmentList.getElementCount() - 1).getDate("E_DATE");

			Date beginDateItinerary = null;
			// The scan runs from the last element backwards. It returns the position just after
			// the latest element that begins before the new flight ends. Example: the flight ends
			// after element 2 begins but not after element 3 begins, so the result is 2 and the
			// flight goes between them.
			for (int i = itinerary.getElementCount(); i > 0; i--) {
				segmentList = itinerary.getDataMapAt(i - 1).getDataMap(
						Tags.ELEMENT).getAsDataList("LIST_SEGMENT");
				beginDateItinerary = segmentList.getDataMapAt(0).getDate(
						"B_DATE");
				if (endDateFlight.after(beginDateItinerary)) {
					return i;
				}
			}
		} catch (Exception e) {
			Log
					.warning(this,
							"There was exception in finding flight index for insertion");
		}
		return 0;
	}
}
