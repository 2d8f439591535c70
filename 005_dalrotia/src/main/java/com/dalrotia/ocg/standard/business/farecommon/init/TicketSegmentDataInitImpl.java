/*
 * Fills a TicketSegmentData from one segment-fare DataMap and the segment map given at
 * construction. The fare class is copied into both the fare basis and the fare class, and the
 * break-point flag is copied when present. The Segment is looked up by SEGMENT_ID. When the fare
 * context reports the PSB flow, the distinct traveller ids are collected as well.
 */
package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TicketSegmentDataInitImpl implements InitInterface<TicketSegmentData>
{
    DataMap m_segmentFare;
    Map     m_segmentList = null;
    Map     m_elementsList = null;
    
    public TicketSegmentDataInitImpl(final DataMap segmentFare, final Map segmentList, final Map elementsList)
    {
        this.m_segmentFare = segmentFare;
        this.m_segmentList = segmentList;
        this.m_elementsList = elementsList;
    }


    @Override
    public void init(final FareContext fareContext, final TicketSegmentData tsd)  throws FareBaseException
    {
            Log.info (this, "init()");

            Integer segmentId = this.m_segmentFare.getInteger("SEGMENT_ID");
            String fareClass = this.m_segmentFare.getString("FARE_CLASS");

            if (fareContext.settings().isPSBFlow())
            {
                    List<Integer> travellerIds = new ArrayList<Integer>();
                    // A missing LIST_TRAVELLER_ID list gives an empty iterator, so in the PSB flow
                    // an empty id list is still set rather than null.
                    Iterator iTravellerIds = this.m_segmentFare.getAsDataList("LIST_TRAVELLER_ID") != null
                            ? this.m_segmentFare.getAsDataList("LIST_TRAVELLER_ID").iterator() : new ArrayList<Object>().iterator();
                    while (iTravellerIds.hasNext())
                    {
                        final DataMap dmTravellerId = (DataMap) iTravellerIds.next();
                        // Unboxing into int means each entry must carry TRAVELLER_ID.
                        final int travId = dmTravellerId.getInteger("TRAVELLER_ID");

                        // contains compares boxed values, so duplicates are dropped and first-seen
                        // order is kept, e.g. ids 3, 5, 3 give [3, 5].
                        if(!travellerIds.contains(travId))
                             travellerIds.add(travId);
                    }

                    tsd.setListTravellerIds(travellerIds);
            }

            tsd.setFareBasis(fareClass);
            tsd.setFareClass(fareClass);

            final Boolean fareBreakPoint = this.m_segmentFare.getBoolean("FARE_BREAK_POINT");
            // When the flag is absent, tsd keeps whatever break-point value it already had.
            if (fareBreakPoint != null)
                    {
                    tsd.setFareBreakPoint(fareBreakPoint.booleanValue());
                    }

            Segment segment = (Segment)this.m_segmentList.get(segmentId);
            if (segment == null)
                    {
                    // Unknown segment id: fall back on the segment with id 1.
                    segment = (Segment) this.m_segmentList.get(1);
                    }

            // The segment can still be null here if neither SEGMENT_ID nor id 1 is a key in the
            // map.
            tsd.setSegment(segment);
    }
}
