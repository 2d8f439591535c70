/*
 * Groups itinerary checks on LIST_ITINERARY into one package-private map check, which
 * FareInputCheck adds only when itinerary validation is requested. Each count, city and
 * circularity check gets its own DataListCheck wrapper over the same list.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataListCheck;
import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.standard.business.air.itinerary.check.AddSurfaceSegments;
import com.dalrotia.ocg.standard.business.air.itinerary.check.CircularItineraryCheck;
import com.dalrotia.ocg.standard.business.air.itinerary.check.DifferentCitiesCheck;
import com.dalrotia.ocg.standard.business.air.itinerary.check.FlightCountCheck;
import com.dalrotia.ocg.standard.business.air.itinerary.check.SegmentCountCheck;
import com.dalrotia.ocg.standard.business.air.itinerary.check.SurfaceSegmentCountCheck;

/**
 * Make making some checks on Itinerary consitancy
 *
 */
class FareItineraryConsistancyCheck extends DataMapCheck
{

    /**
     * Constructor
     */
    FareItineraryConsistancyCheck()
    {

        addCheck(new DataListCheck("LIST_ITINERARY", new FlightCountCheck()));
        addCheck(new DataListCheck("LIST_ITINERARY", new SegmentCountCheck()));
        addCheck(new DataListCheck("LIST_ITINERARY", new DifferentCitiesCheck()));
        addCheck(new DataListCheck("LIST_ITINERARY", new CircularItineraryCheck()));
        // AddSurfaceSegments is added on the whole map, not through a DataListCheck, and is
        // registered just before the surface segment count check.
        addCheck(new AddSurfaceSegments());
		addCheck(new DataListCheck("LIST_ITINERARY", new SurfaceSegmentCountCheck()));
    }
}
