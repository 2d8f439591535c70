package com.dalrotia.ocg.standard.business.air.availability.output.filter;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.output.common.Flight;
import com.dalrotia.ocg.standard.business.air.availability.output.common.Segment;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * Class for apply a filter on flight segments matching with an Airline and flight number.
 */
public class FlightRangeFilter implements FlightFilter {

    /** Airline carrier code */
    private String m_airline;

    /** Inclusive first flight number */
    private Integer m_firstFlight;

    /** Inclusive last flight number */
    private Integer m_lastFlight;

    /**
     * Constructor of the class. It's not possible to know the last element, so we check first flight number.
     * @param setupMap
     *            DataMap with all the setup parameters.
     */
    FlightRangeFilter(final DataMap setupMap) {

        // A null AIRLINE makes the filter accept every segment. A null range bound leaves that
        // side open.
        m_airline = setupMap.getString("AIRLINE");
        m_firstFlight = setupMap.getInteger("FIRST_FLIGHT_IN_RANGE");
        m_lastFlight = setupMap.getInteger("LAST_FLIGHT_IN_RANGE");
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

        if (m_airline == null) {
            return true;
        } else {
            if (m_airline.equalsIgnoreCase(segment.getAirlineCode())
                    && segment.getFlightNumber() != null) {

                Integer flightNumber = null;

                try {
                    // Plain numbers parse directly, e.g. "123" gives 123.
                    flightNumber = Integer.valueOf(segment.getFlightNumber());
                } catch (final NumberFormatException nfException) {

                    // suppose the last char is a code letter
                    if (segment.getFlightNumber().length() > 1) {
                        // One trailing character is dropped and the rest is parsed, e.g. "123A"
                        // gives 123. "12AB" becomes "12A", still fails, and the segment is
                        // rejected.
                        try {
                            flightNumber =
                                    Integer.valueOf(segment
                                            .getFlightNumber()
                                            .substring(0, segment.getFlightNumber().length() - 1));

                        } catch (final NumberFormatException ex) {
                            Log.info(this, "Unable to parse flight number " + segment.getFlightNumber());
                            return false;
                        }
                    }

                }

                // A single non-numeric character such as "A" skips the suffix retry, so
                // flightNumber stays null here.
                if (flightNumber != null) {
                    // A flight number below FIRST_FLIGHT_IN_RANGE is accepted.
                    if (m_firstFlight != null && m_firstFlight.intValue() > flightNumber.intValue()) {

                        return true;
                    }
                    // A flight number above LAST_FLIGHT_IN_RANGE is accepted.
                    if (m_lastFlight != null && m_lastFlight.intValue() < flightNumber.intValue()) {

                        return true;
                    }
                }
                return false;
            } else {
                return !m_airline.equalsIgnoreCase(segment.getAirlineCode());
            }
        }
    }

}
