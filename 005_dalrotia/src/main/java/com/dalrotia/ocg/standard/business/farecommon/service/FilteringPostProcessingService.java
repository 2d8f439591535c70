package com.dalrotia.ocg.standard.business.farecommon.service;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Filter;
import com.dalrotia.ocg.standard.business.farecommon.entity.Range;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class FilteringPostProcessingService implements BusinessPostProcessingService {
	@Override
	public void postProcess(FareContext context, TripList tripList)
			throws FareBaseException {

		// Trips that reach the filter are kept only if their outbound and inbound dates fall in
		// two different ranges. An empty result is treated as an error.
		if (tripList.getFilter() != null) { // == null means we have disabled the
											// filter
			int tripsCount = tripList.getNumberOfTrips();

			// copy all the trips in a local array to be able to clear the whole
			// trip list
			Trip[] trips = new Trip[tripsCount];
			for (int i = 0; i < tripsCount; i++) {
				// Copied before clearTrips empties the list; surviving trips are then re-added in
				// their original order.
				trips[i] = tripList.getTripAt(i);
			}
			tripList.clearTrips();

			// parse all trips
			for (Trip trip : trips) {
				// Trips without any PNR tickets are always dropped.
				if (trip.getNumberOfPnrTickets() > 0) { // there is at least one
														// itinerary
					if (!this.isFilteredOut(tripList, trip)) {
						tripList.addTrip(trip);
					}
				}
			}

			// Every trip was filtered out, so the request fails instead of returning an empty
			// list.
			if (tripList.getNumberOfTrips() == 0) {
				throw new FareFunctionalException(
						FlexPricerMessages.INSUFFICIENT_NUMBER_OF_CERTIFICATES,
						"The number of certificates are not sufficient",
						new EventLogItem(7,
								"INVALID CONFIG"));
			}

		}
	}

	/**
	 * Returns true if the outBoundDate matches the range.
	 * 
	 * @param tripList
	 * @return
	 */
	protected boolean isOutBoundInRange(TripList tripList,
			Range<java.util.Date> range, Date outDate) {
		if (range.inRange(outDate)) {
			return true;
		}
		return false;
	}

	/**
	 * Returns true if the itinerary of the trip has only one bound.
	 * 
	 * @param tripList
	 * @return
	 */
	protected boolean isMoreThanOneBound(TripList tripList, Trip trip) {
		// round-trip -> 2 bounds
		return (trip.getItinerary().getNumberOfElements() == 1);
	}

	private boolean isFilteredOut(TripList tripList, Trip trip) {
		boolean pairFound = false;
		Filter filter = tripList.getFilter();

		if (isMoreThanOneBound(tripList, trip)) {
			return false; // not filtered out if only one bound
		}

		// retrieve the out and in bounds of the trip
		java.util.Date outDate = trip.getItinerary()
				.getElement(0).getDepartureDate();
		// Only elements 0 and 1 are compared; any further bounds are ignored.
		java.util.Date inDate = trip.getItinerary()
				.getElement(1).getDepartureDate();

		List<Range<java.util.Date>> ranges = filter.getListAnyRange();
		Iterator<Range<java.util.Date>> r1It = ranges.iterator();
		while (r1It.hasNext() && !pairFound) {
			Range<java.util.Date> r1 = r1It.next();
			Iterator<Range<java.util.Date>> r2It = ranges.iterator();
			while (r2It.hasNext() && !pairFound) {
				Range<java.util.Date> r2 = r2It.next();
				// Ranges are compared by identity, so one range alone never matches both bounds.
				// With ranges A and B, outbound in A and inbound in B keeps the trip.
				if (r1 == r2) {
					continue;
				}

				if (isOutBoundInRange(tripList, r1, outDate)
						&& r2.inRange(inDate)) {
					pairFound = true;
				}
			}
		}

		return !pairFound;
	}

}
