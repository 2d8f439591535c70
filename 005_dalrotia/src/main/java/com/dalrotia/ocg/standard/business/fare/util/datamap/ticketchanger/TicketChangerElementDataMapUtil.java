package com.dalrotia.ocg.standard.business.fare.util.datamap.ticketchanger;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * This is class TicketChangerElementDataMapUtil
 */
public class TicketChangerElementDataMapUtil {

    /**
     * Wraps the element's "LIST_SEGMENT" list; the flown-segment check is delegated to it.
     */
    private TicketChangerSegmentDataMapUtil m_ticketChangerSegmentDataMapUtil;

    /**
     * public method getTicketChangerElementDataMapUtil
     * 
     * @param elementDM
     * @return TicketChangerElementDataMapUtil
     */
    public static TicketChangerElementDataMapUtil getTicketChangerElementDataMapUtil(final DataMap elementDM) {
        // A new wrapper is built on every call; nothing is cached.
        return new TicketChangerElementDataMapUtil(elementDM);
    }

    /**
     * private constructor
     * 
     * @param elementDM
     */
    private TicketChangerElementDataMapUtil(final DataMap elementDM) {
        m_ticketChangerSegmentDataMapUtil = TicketChangerSegmentDataMapUtil
                .getTicketChangerSegmentDataMapUtil(elementDM.getDataList("LIST_SEGMENT"));
    }

    /**
     * Returns true if flown segment found
     * 
     * @return true if flown segment found, false otherwise
     */
    public boolean hasFlownSegments() {
        return m_ticketChangerSegmentDataMapUtil.hasFlownSegments();
    }
}
