package com.dalrotia.ocg.standard.business.fare.util.datamap.ticketchanger;

import com.dalrotia.ocg.util.dictionary.DataList;

/**
 * This is class TicketChangerSegmentDataMapUtil
 */
public class TicketChangerSegmentDataMapUtil {

    private DataList m_listSegment;

    /**
     * public method getTicketChangerSegmentDataMapUtil
     * 
     * @param listSegment
     * @return TicketChangerSegmentDataMapUtil
     */
    public static TicketChangerSegmentDataMapUtil getTicketChangerSegmentDataMapUtil(
            final DataList listSegment) {
        return new TicketChangerSegmentDataMapUtil(listSegment);
    }

    /**
     * private constructor
     * 
     * @param listSegment
     */
    private TicketChangerSegmentDataMapUtil(final DataList listSegment) {
        m_listSegment = listSegment;
    }

    /**
     * Returns true if flown segment found
     * 
     * @return true if flown segment found, false otherwise
     */
    public boolean hasFlownSegments() {
        // default value
        boolean hasFlownSegments = false;

        // as long as we do not find a flown segment
        int j = 0;
        // Scans until the first segment flagged as flown; an empty list yields false.
        while (!hasFlownSegments && j < m_listSegment.size()) {
            // Segments without "FLOWN_INDICATOR" count as not flown; a present false value keeps
            // the scan going.
            if (m_listSegment.getDataMapAt(j).isThere("FLOWN_INDICATOR")) {
                hasFlownSegments = m_listSegment.getDataMapAt(j).getBoolean("FLOWN_INDICATOR");
            }
            j = j + 1;
        }
        return hasFlownSegments;
    }
}
