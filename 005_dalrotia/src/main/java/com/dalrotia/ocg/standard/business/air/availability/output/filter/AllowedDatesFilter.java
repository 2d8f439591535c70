/*
 * Rejects a whole flight when the departure of its first segment falls outside a date window, and
 * always accepts at segment level. The constructor fixes the window once: the lower bound comes
 * from the input MIN_B_DATE, else the global preferences, and is raised to PREVIOUS_E_DATE when
 * that is later; the upper bound is MAX_B_DATE from the same sources. On the first flight check,
 * isAccepted reads and caches the site flag SITE_CMP_DATE_IN_GMT. getDepartureDate depends on that
 * cached flag and converts the departure through LocalToGMTDateService only when it lies near a
 * bound.
 */
package com.dalrotia.ocg.standard.business.air.availability.output.filter;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.output.common.Flight;
import com.dalrotia.ocg.standard.business.air.availability.output.common.Segment;
import com.dalrotia.ocg.standard.business.interfaces.air.FilteringException;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;
import com.dalrotia.ocg.util.log.Log;

import java.rmi.RemoteException;
import java.util.Date;

public class AllowedDatesFilter implements FlightFilter  {

    private Date m_minDate;
    private Date m_maxDate;
    private Boolean m_useLocalGMT;

    /**
     * 2 × 24 × 3600 × 1000 ms. A departure less than this far from either bound is converted to
     * GMT, because a time-zone shift could move it across that bound.
     */
    private static final long TWO_DAY_MS = 172800000L;
    private static final long MIN_DIFFERENCE_TO_GET_GMT = TWO_DAY_MS;

    protected LocalToGMTDateService m_localGMTDateService;

    public AllowedDatesFilter(DataMap input, DataMap globalPreferences) {

        // get the min date
        m_minDate = input.getDate("MIN_B_DATE");
        if (m_minDate == null && globalPreferences != null) {
            m_minDate = globalPreferences.getDate("MIN_B_DATE");
        }

        // take the previous end date as min date when it is later
        final Date prevEDate = input.getDate("PREVIOUS_E_DATE");
        // PREVIOUS_E_DATE only raises an existing lower bound. When no MIN_B_DATE is found
        // anywhere, it is ignored.
        if (prevEDate != null && m_minDate != null && prevEDate.after(m_minDate)) {
            m_minDate = prevEDate;
        }

        // get the max date
        m_maxDate = input.getDate("MAX_B_DATE");
        if (m_maxDate == null && globalPreferences != null) {
            m_maxDate = globalPreferences.getDate("MAX_B_DATE");
        }

    }

    @Override
    public boolean isAccepted(final SiteContext siteContext, final Flight flight)
            throws FilteringException {

        // the GMT parameter is cached to avoid multi accesses to the dictionary
        if (m_useLocalGMT == null) {
            try {
                m_useLocalGMT = siteContext.getBooleanParameter("SITE_CMP_DATE_IN_GMT");
            } catch (final KeyNotFoundException e) {
                Log.error(this, "Missing site parameter: " + e.getKey());
                // A failed lookup accepts the flight and leaves the cached flag null, so the next
                // call tries the lookup again.
                return true;
            } catch (final RemoteException e) {
                Log.error(this, "Unable to get : SITE_CMP_DATE_IN_GMT");
                return true;
            }
        }

        // before and after are strict comparisons, so a departure exactly equal to a bound is
        // accepted.
        if (m_minDate != null || m_maxDate != null) {

            final Date departureDate = getDepartureDate(flight);

            if (m_minDate != null) {

                // the minimum date has been reached
                if (departureDate.before(m_minDate)) {
                    return false;
                }
            }

            if (m_maxDate != null) {

                // the maximum date has been reached
                if (departureDate.after(m_maxDate)) {
                    return false;
                }
            }

        }

        return true;
    }

    private Date getDepartureDate(final Flight flight) {

        // get the departure date
        final Date dval = (flight.getSegmentAt(0)).getDepartureDate();

        // An absent bound gets Long.MAX_VALUE, which can never be below the threshold. For
        // example, a departure one day after the minimum gives 86,400,000 < 172,800,000, so the
        // date is converted.
        final long msDiffMin = m_minDate != null ? Math.abs(dval.getTime() - m_minDate.getTime()) : Long.MAX_VALUE;
        final long msDiffMax = m_maxDate != null ? Math.abs(dval.getTime() - m_maxDate.getTime()) : Long.MAX_VALUE;

        // This unboxes m_useLocalGMT, so it relies on isAccepted having set the flag before this
        // call.
        if (m_useLocalGMT && (msDiffMin < MIN_DIFFERENCE_TO_GET_GMT || msDiffMax < MIN_DIFFERENCE_TO_GET_GMT)) {

            // The first segment's boarding location code is the city that the service uses for the
            // conversion.
            final String dateCity = (flight.getSegmentAt(0)).getSegmentDataMap().getString("/B_LOCATION/LOCATION_CODE");

            // Get city's GMT date
            if (m_localGMTDateService == null) {
                // The service is created lazily and reused for every later flight. The field is
                // protected, so a subclass may supply its own service.
                m_localGMTDateService = new LocalToGMTDateService();
            }
            return m_localGMTDateService.getLocalDateInGMT(dval, dateCity);
        } else {
            return dval;
        }
    }

    @Override
    public boolean isAccepted(final SiteContext siteContext, final Flight flight, final Segment segment)
            throws FilteringException {

        // Not relevant at this level
        return true;
    }
}
