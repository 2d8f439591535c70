package com.dalrotia.ocg.standard.business.farecommon.entity.ticketchanger.mock;

import com.dalrotia.ocg.standard.business.farecommon.entity.Destination;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;

import java.util.Date;
import java.util.List;

/**
 * This class builds a Search according to the solicitation.
 *
 */
public class MockSearchBuilder {

    /**
     * method to build a filled Search.
     *
     * @param tripType The trip type ("O" for One Way, "R" for Round Trip, "M" for Multi Destinations)
     * @param depDates The departure dates
     * @return the new Search
     */
    public static Search buildSearch(final String tripType, final List<Date> depDates) {
        Search solicitation = new Search();

        solicitation.setTripType(tripType);
        solicitation.createDestination();

        // depDates needs at least one date, or get(0) throws. A null tripType fails at the equals
        // check below.
        Destination destination1 = MockDestinationBuilder.buildDestination(depDates.get(0));
        solicitation.addDestination(0, destination1);

        // Only "R" (case-sensitive) adds a second destination and reads depDates.get(1), so round
        // trips need two dates. "O" and "M" get one destination.
        if (tripType.equals("R")) {
            Destination destination2 = MockDestinationBuilder.buildDestination(depDates.get(1));
            solicitation.addDestination(0, destination2);
        }

        return solicitation;
    }

}
