/*
 * Delegates filtering to a SegmentAndFlightFiltering object placed directly in the setup map under
 * EXTERNAL_FILTER. The constructor calls that object's setUp once with the input, the preferences
 * and the setup map, before any check runs. Flight checks pass the flight's data map, and segment
 * checks also pass the segment's data map. Only segment checks are limited by the B_DATE/E_DATE
 * window. When the stored object is missing or of another type, a warning is logged and both
 * checks accept everything.
 */
package com.dalrotia.ocg.standard.business.air.availability.output.filter;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.output.common.Flight;
import com.dalrotia.ocg.standard.business.air.availability.output.common.Segment;
import com.dalrotia.ocg.standard.business.interfaces.air.FilteringException;
import com.dalrotia.ocg.standard.business.interfaces.air.SegmentAndFlightFiltering;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * Applies a filter that delegates to a custom segment & flight filtering.
 */
public class ExternalFilter extends FlightDateActivatedFilter implements FlightFilter {

    /**
     * External object ti be applied to perform the filtering.
     */
    private SegmentAndFlightFiltering m_filter;

    /**
     * Constructor.
     * @param input
     *            the currently known input
     * @param globalPreferences
     *            common context information
     * @param setupMap
     *            the setup dm for the filter
     */
    ExternalFilter(final DataMap input, final DataMap globalPreferences, final DataMap setupMap) {
        // The superclass reads the B_DATE/E_DATE activation window from the same setup map.
        super(setupMap);

        final Object o = setupMap.get("EXTERNAL_FILTER");
        if ((o != null) && (o instanceof SegmentAndFlightFiltering)) {
            m_filter = (SegmentAndFlightFiltering) o;
            // setUp runs here, once, so the delegate is configured before its first isAccepted
            // call.
            m_filter.setUp(input, globalPreferences, setupMap);
        } else {
            Log.warning(this, "Passed object is not SegmentAndFlightFiltering " + o);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isAccepted(final SiteContext siteContext, final Flight flightInfo)
            throws FilteringException {
        if (m_filter == null) {
            return true;
        }
        // Unlike the segment check, this flight check ignores the activation window.
        return m_filter.isAccepted(siteContext, flightInfo.getFlightDataMap());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isAccepted(final SiteContext siteContext, final Flight flightInfo,
            final Segment seg) throws FilteringException {
        if (m_filter == null) {
            return true;
        }
        // Outside the window, the segment is accepted without consulting the delegate.
        if (!isActivated(siteContext, flightInfo, seg)) {
            return true;
        }

        return m_filter
                .isAccepted(siteContext, flightInfo.getFlightDataMap(), seg.getSegmentDataMap());
    }

}
