package com.dalrotia.ocg.standard.business.air.availability.output.filter;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.output.common.Flight;
import com.dalrotia.ocg.standard.business.air.availability.output.common.Segment;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;

/**
 * Base for filters that apply only between B_DATE and E_DATE, both inclusive. A null date leaves
 * that side unbounded.
 */
public abstract class FlightDateActivatedFilter {

    /** filter is active from this date (included) */
    private Date m_firstDate;

    /** filter is active until this date (included) */
    private Date m_lastDate;

    FlightDateActivatedFilter(final DataMap setupMap) {
        m_firstDate = setupMap.getDate("B_DATE");
        m_lastDate = setupMap.getDate("E_DATE");
    }

    /**
     * @param siteContext
     *            the currently known input
     * @param flight
     *            the flight relation of the info
     * @param segment
     *            the segment currently processed
     * @return boolean that indicates if the segment coulb be deliver to a client session
     */
    protected boolean isActivated(final SiteContext siteContext, final Flight flight,
            final Segment segment) {
        final Segment firstSegment;
        // The flight's first segment takes precedence over the segment passed in. The passed
        // segment is used only when the flight has none.
        if (flight.isThereSegment()) {
            firstSegment = flight.getSegmentAt(0);
        } else {
            if (segment == null) {
                // With no segment to date, the filter counts as not active, and callers then
                // accept the segment.
                return false;
            }
            firstSegment = segment;
        }
        if (m_firstDate != null) {
            // A departure exactly on either bound is still active.
            if (m_firstDate.after(firstSegment.getDepartureDate())) {
                return false;
            }
        }
        if (m_lastDate != null) {
            if (m_lastDate.before(firstSegment.getDepartureDate())) {
                return false;
            }
        }
        return true;
    }
}
