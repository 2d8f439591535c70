package com.dalrotia.ocg.standard.business.air.availability.output.filter;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.output.common.Flight;
import com.dalrotia.ocg.standard.business.air.availability.output.common.Segment;
import com.dalrotia.ocg.standard.business.interfaces.air.FilteringException;

/**
 * Generic interface for the input elements filtering API. It is used to filter flight and segment objects received from
 * availability queries.
 */
public interface FlightFilter {

    /**
     * Returns indication if the flight is acceptable in terms of this filter.
     * @param siteContext
     *            the currently known input
     * @param flight
     *            Flight object corresponding to the currently processed flight info (in the Flight ->Segments ordered
     *            structure)
     * @return boolean indicating if the filtered element is acceptable
     * @exception FilteringException
     *                if an error occurred during the filtering
     */
    boolean isAccepted(final SiteContext siteContext, final Flight flight)
            throws FilteringException;

    /**
     * Returns indication if the flight segment is acceptable in terms of this filter.
     * @param siteContext
     *            the currently known input
     * @param flight
     *            Flight object corresponding to the currently processed flight info (in the Flight ->Segments ordered
     *            structure)
     * @param segment
     *            Segment object corresponding to the currently processed segment info (in the flat Flight->Segment
     *            structure)
     * @return boolean indicating if the filtered element is acceptable
     * @exception FilteringException
     *                if an error occurred during the filtering
     */
    boolean isAccepted(final SiteContext siteContext, final Flight flight, final Segment segment)
            throws FilteringException;
}
