package com.dalrotia.ocg.standard.business.air.availability.output.filter;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.output.common.Flight;
import com.dalrotia.ocg.standard.business.air.availability.output.common.Segment;
import com.dalrotia.ocg.standard.business.interfaces.air.FilteringException;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * This filter is used to detect TicketLess Access (TLA) fare in a flight
 * <p>
 * <li>A flight could have more than one fare families(LIST_CABIN).
 * <li>A fare family could have several fare bases.
 * <li>A fare basis could have several booking classes (LIST_RBD).
 * <p>
 * In a fare family, all the booking classes have the same status. So it can be decided if it's a TLA fare from first
 * attribute by 'STATUS.'
 * <p>
 * <b>Returns</b>: true if flight not contains any TLA fares, otherwise, false Tips: false means you have filtered out a
 * TLA flight
 */
public class TicketLessAccessFilter implements FlightFilter {

    /**
     * Kept as given. Only the segment data is consulted when filtering.
     */
    DataMap m_setupMap;
    /**
     * The status is compared case-insensitively, so "A" and "a" both count.
     */
    private static String STATUS_TICKETLESS_ACCESS = "A";

    public TicketLessAccessFilter(DataMap setupMap) {
        m_setupMap = setupMap;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isAccepted(final SiteContext siteContext, final Flight flight,
            final Segment segment) throws FilteringException {

        // Only segments flagged TICKETLESS_ACCESS are inspected, and a missing flag counts as
        // false.
        Boolean ticketlessAccess = segment.getSegmentDataMap().getBoolean("TICKETLESS_ACCESS");
        if (ticketlessAccess != null && ticketlessAccess) {

            DataMap segmentDataMap = segment.getSegmentDataMap();
            DataList listCabin = segmentDataMap.getDataList("LIST_CABIN");
            if (listCabin != null) {

                // Only the first cabin and its first booking class are checked. The class comment
                // gives the reason: all classes in a family share one status.
                DataMap dm = listCabin.getDataMapAt(0);
                if (dm != null) {
                    DataList listRbd = dm.getAsDataList("LIST_RBD");

                    // Any missing level in the cabin/RBD chain lets the segment pass.
                    if (listRbd != null) {

                        DataMap firstRbdDm = listRbd.getDataMapAt(0);
                        if (firstRbdDm != null) {
                            // return false if it's ticketless access flight
                            if (STATUS_TICKETLESS_ACCESS.equalsIgnoreCase(firstRbdDm
                                    .getString("STATUS"))) {

                                return false;
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isAccepted(final SiteContext siteContext, final Flight flight)
            throws FilteringException {

        // Ticketless access is decided per segment only, so every flight passes here.
        return true;
    }

}
