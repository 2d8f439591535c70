/*
 * Wraps each itinerary entry in an element helper and reports whether any of them holds a flown
 * segment. The constructor reads every entry's "ELEMENT" map up front, so all element and segment
 * helpers exist before hasFlownSegments runs. That query then asks the elements in list order and
 * stops at the first one that answers true.
 */
package com.dalrotia.ocg.standard.business.fare.util.datamap.ticketchanger;

import com.dalrotia.ocg.util.dictionary.DataList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TicketChangerItineraryDataMapUtil {

    private List<TicketChangerElementDataMapUtil> m_listElementDMUtil = new ArrayList<TicketChangerElementDataMapUtil>();

    /**
     * public method getTicketChangerItineraryDataMapUtil
     * 
     * @param listItinerary
     * @return TicketChangerItineraryDataMapUtil
     */
    public static TicketChangerItineraryDataMapUtil getTicketChangerItineraryDataMapUtil(
            final DataList listItinerary) {
        return new TicketChangerItineraryDataMapUtil(listItinerary);
    }

    /**
     * private constructor
     * 
     * @param listItinerary
     */
    private TicketChangerItineraryDataMapUtil(final DataList listItinerary) {
        for (int i = 0; i < listItinerary.getElementCount(); i++) {
            // Entry i must carry an "ELEMENT" map; the element factory then picks up that map's
            // "LIST_SEGMENT" list for its own segment helper.
            m_listElementDMUtil.add(TicketChangerElementDataMapUtil
                    .getTicketChangerElementDataMapUtil(listItinerary.getDataMapAt(i)
                            .getDataMap("ELEMENT")));
        }
    }

    /**
     * Returns true if flown segment found
     * 
     * @return true if flown segment found, false otherwise
     */
    public boolean hasFlownSegments() {
        Iterator<TicketChangerElementDataMapUtil> m_iterator = m_listElementDMUtil.iterator();
        boolean flownFound = false;
        // The loop ends as soon as one element reports true, so later elements are not checked; an
        // empty list returns false.
        while (m_iterator.hasNext() && !flownFound) {
            TicketChangerElementDataMapUtil ticketChangerElementDataMapUtil = m_iterator.next();
            flownFound = ticketChangerElementDataMapUtil.hasFlownSegments();
        }
        return flownFound;
    }
}
