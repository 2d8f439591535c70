/*
 * Adjusts filtering for ticket changes so that bounds already flown are accepted. Both overrides
 * rely on isFlown, which scans every segment of the trip list's itinerary to update. It looks for
 * a segment that is both flown and past dated, optionally only at a given departure date.
 */
package com.dalrotia.ocg.standard.business.farecommon.service.ticketchanger;

import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Range;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.service.FilteringPostProcessingService;

import java.util.Date;
import java.util.Iterator;

/**
 * @design Specific post-processing for changer
 */
public class TicketChangerFilteringPostProcessingService extends FilteringPostProcessingService
{
    protected boolean isOutBoundInRange(TripList tripList, Range<Date> range, Date outDate)
    {
        // A flown outbound is kept even when its date falls outside the range.
        if (isFlown(tripList, outDate))
        {
            return true;
        }

        return range.inRange(outDate);
    }

    protected boolean isMoreThanOneBound(TripList tripList, Trip trip)
    {
        // True for a one-element itinerary, or a two-element one where any segment of the
        // itinerary to update is flown; passing null makes isFlown match every departure date.
        if(trip.getItinerary().getNumberOfElements() == 1
           || (trip.getItinerary().getNumberOfElements() == 2 && isFlown(tripList, null)))
        {
            return true;
        }

        return false;
    }

    boolean isFlown(TripList tripList, Date outDate)
    {
        if (tripList != null) {
            Itinerary itinerary = tripList.getItineraryToUpdate();

            if (itinerary != null) {
                Iterator<Element> itElements = itinerary.getElements().iterator();

                while (itElements.hasNext()) {
                    Element element = itElements.next();
                    Segment[] segments = element.getSegments();

                    if (segments != null && segments.length > 0) {
                        for (int i = 0; i < segments.length; i++) {
                            Segment segment = segments[i];

                            if (segment != null) {
                                Date departureDate = segment.getDepartureDate();

                                // Dates must match exactly through Date.equals, to the
                                // millisecond; a null outDate accepts every segment, including
                                // ones with no departure date.
                                if ((departureDate != null && departureDate.equals(outDate)) || outDate == null) {
                                    Boolean isFlown = segment.isFlown();
                                    Boolean isPastDated = segment.isPastDated();
                                    // Null flags count as false, so flown true with past dated
                                    // null gives false.
                                    boolean isReallyFlown = isFlown != null && isFlown.booleanValue() && isPastDated != null && isPastDated.booleanValue();

                                    if (isReallyFlown) {
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        
        return false;
    }
}
