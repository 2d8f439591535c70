package com.dalrotia.ocg.standard.business.valuepricer.filter;

import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;

import java.util.Set;

/**
 * ExcludedAirlinesFilter.
 * This recommendation filter removes any recommendation if at least one segment of the
 * recommendation uses at least one airline of the excluded airlines Set.
 */
public class ExcludedAirlinesFilter extends RecommendationFilterImpl {

    /** The excluded airlines. */
    private Set m_excludedAirlines;

    /**
     * Constructor
     *
     * @param excludedAirlines set of excluded airlines.
     */
    public ExcludedAirlinesFilter(Set excludedAirlines) {
        super();
        m_excludedAirlines = excludedAirlines;
    }

    /** {@inheritDoc} */
    @Override
    public boolean segmentIsValid(Segment segment) {
        // A segment fails when its airline is in the excluded set, and one failing segment drops
        // the whole recommendation. The factory only builds this filter with a non-empty set.
        return (!m_excludedAirlines.contains(segment.getAirline()));
    }
}
