package com.dalrotia.ocg.standard.business.valuepricer.filter;

import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;

import java.util.Set;

/**
 * Included airline filter.
 */
public class IncludedAirlinesFilter extends RecommendationFilterImpl {

    /** The restricted airlines. */
    private Set m_restrictedAirlines;

    /**
     * Constructor
     *
     * @param restrictedAirlines set of included airlines.
     */
    public IncludedAirlinesFilter(Set restrictedAirlines) {
        super();
        m_restrictedAirlines = restrictedAirlines;
    }

    /** {@inheritDoc} */
    @Override
    public boolean segmentIsValid(Segment segment) {
        // Every segment must use an included airline, and a single segment outside the set drops
        // the recommendation.
        return m_restrictedAirlines.contains(segment.getAirline());
    }
}
