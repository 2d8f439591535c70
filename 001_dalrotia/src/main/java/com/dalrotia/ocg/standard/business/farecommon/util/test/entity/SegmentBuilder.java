/*
 * Builds a test Segment between two cities with given departure and arrival dates. Each city code
 * is set on a Location, which is wrapped in a Departure or an Arrival, and the Segment then holds
 * both wrappers together with the two dates.
 */
package com.dalrotia.ocg.standard.business.farecommon.util.test.entity;

import com.dalrotia.ocg.standard.business.farecommon.entity.Arrival;
import com.dalrotia.ocg.standard.business.farecommon.entity.Departure;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;

import java.util.Date;

public final class SegmentBuilder {
	private SegmentBuilder() {
		// hide the constructor
	}

	public static Segment buildSegment(final String departureLocation,
			final String arrivalLocation, final Date departureDate,
			final Date arrivalDate) {

		// Only the city is set on each Location here.
		final Location departureLoc = new Location();
		departureLoc.setCity(departureLocation);
		final Location arrivalLoc = new Location();
		arrivalLoc.setCity(arrivalLocation);

		final Departure departureCity = new Departure();
		departureCity.setFullLocation(departureLoc);
		final Arrival arrivalCity = new Arrival();
		arrivalCity.setFullLocation(arrivalLoc);

		final Segment segment = new Segment();
		segment.setDeparture(departureCity);
		segment.setArrival(arrivalCity);
		// Dates are stored as passed, with no check that arrival follows departure.
		segment.setDepartureDate(departureDate);
		segment.setArrivalDate(arrivalDate);
		return segment;
	}

}
