package com.dalrotia.ocg.standard.business.farecommon.service;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;

public class FilteringTlaSolutionsPostProcessingService implements BusinessPostProcessingService {

	@Override
	public void postProcess(FareContext context, TripList tripList) throws FareBaseException {

		int tripsCount = tripList.getNumberOfTrips();

		// copy all the trips in a local array to be able to clear the whole
		// trip list
		Trip[] trips = new Trip[tripsCount];
		// Copied before clearTrips empties the list; kept trips are re-added in their original
		// order.
		for (int i = 0; i < tripsCount; i++) {
			trips[i] = tripList.getTripAt(i);
		}
		tripList.clearTrips();

		// parse all trips
		for (Trip trip : trips) {

			// Trips whose pricing source is "ADF" are dropped; a trip with no pricing source is
			// kept.
			if (!this.theTripIsTLA(trip)) {				
				tripList.addTrip(trip);
			}
		}

		// An empty result after filtering is reported as no fare found instead of returning no
		// trips.
		if (tripList.getNumberOfTrips() == 0) {
			throw new FareFunctionalException(FareMessages.NO_FARE_FOUND,
					"All the TLA solutions have been filtered due to the explicit request done by UI (FORCE_GDS pricing options) or because  multipax TLA solution has been returned and not supported yet",
					new EventLogItem(7, "POSTFILTERING"));
		}
	}

	private boolean theTripIsTLA(Trip trip) {
		/* this filter assumes that trips with multiple pricing
		 * sources do not arrive here  */
		return trip.getPricingSource()!=null && trip.getPricingSource().equals("ADF");
	}
}
