/*
 * Rejects segments of the configured airline that are flagged E_TICKETING, but only when the
 * flight departs inside the B_DATE/E_DATE window checked by the superclass. Every flight-level
 * check accepts.
 */
package com.dalrotia.ocg.standard.business.air.availability.output.filter;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.output.common.Flight;
import com.dalrotia.ocg.standard.business.air.availability.output.common.Segment;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class ETicketExcludeFilter extends FlightDateActivatedFilter implements FlightFilter {

    /** Airline carrier code */
    private String m_airline;

    /**
     * Constructor of the class.
     * @param setupMap
     *            DataMap with all the setup parameters.
     */
    ETicketExcludeFilter(final DataMap setupMap) {
        super(setupMap);
        m_airline = setupMap.getString("AIRLINE");

    }

    /** {@inheritDoc} */
    @Override
    public boolean isAccepted(final SiteContext siteContext, final Flight flight) {

        // Not relevant at this level
        return true;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isAccepted(final SiteContext siteContext, final Flight flight,
            final Segment segment) {

        // With no AIRLINE configured, the filter accepts everything and skips the date-window
        // check.
        if (m_airline == null) {
            return true;
        } else {
            if (!isActivated(siteContext, flight, segment)) {
                return true;
            }
            // The airline match is case-insensitive, and a segment without a flight number is
            // always kept.
            if (m_airline.equalsIgnoreCase(segment.getAirlineCode())
                    && segment.getFlightNumber() != null) {

                final Boolean eTicketing = segment.getSegmentDataMap().getBoolean("E_TICKETING");
                // Boolean.TRUE.equals treats a missing E_TICKETING value as false, so that segment
                // is kept.
                if (Boolean.TRUE.equals(eTicketing)) {

                    return false;
                } else {
                    return true;
                }
            } else {
                return true;
            }
        }
    }

}
