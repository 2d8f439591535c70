/*
 * Turns a trip list into the dictionary sent with an unused-ticket fare request. build wraps the
 * output of buildUnusedTicket under TRIP_FARE. buildUnusedTicket passes the first trip, with the
 * same builder context, to the ticket-changer booked-trip builder and files the resulting map
 * under LIST_UNUSED_TICKET. The builder keeps no state and is an eager singleton reached through
 * getInstanceOf.
 */
package com.dalrotia.ocg.standard.business.fare.unusedticket.todictionary;

import com.dalrotia.ocg.standard.business.fare.ticketchanger.todictionary.BookedTripTicketChangerFaringDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class TripListUnusedTicketFaringDataMapBuilder implements DataMapBuilderInterface<TripList>
{
    private static TripListUnusedTicketFaringDataMapBuilder m_instance = new TripListUnusedTicketFaringDataMapBuilder();

    private TripListUnusedTicketFaringDataMapBuilder()
    {
    }

    public static TripListUnusedTicketFaringDataMapBuilder getInstanceOf()
    {
        return m_instance;
    }

    /**
     * Result shape: TRIP_FARE maps to a dictionary whose LIST_UNUSED_TICKET entry holds the
     * booked-trip map.
     */
    public DataMap build(TripList tripList, DataMapBuilderContext context)
    {
        DataMap unusedTicketTripListDataMap = new DataMap();
        DataMap tripDataMap = buildUnusedTicket(tripList, context);
        unusedTicketTripListDataMap.put("TRIP_FARE", tripDataMap);
        return unusedTicketTripListDataMap;
    }

    private DataMap buildUnusedTicket(TripList tripList, DataMapBuilderContext context)
    {
        DataMap dmUnusedTicket = new DataMap();
        
        // Build normal ticket fare repricing info for unused ticket information
        DataMapBuilderInterface<Trip> bookedTripTicketChangerFaringDataMapBuilder = BookedTripTicketChangerFaringDataMapBuilder.getInstanceOf();
        // Only the first trip is converted; any later trips in the list do not reach the result.
        DataMap tripDataMap = bookedTripTicketChangerFaringDataMapBuilder.build(tripList.getFirstTrip(), context);

        dmUnusedTicket.add("LIST_UNUSED_TICKET", tripDataMap);
        // Return combined Data Map
        return dmUnusedTicket;
    }
}
