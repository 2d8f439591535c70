/*
 * Drops any recommendation containing a segment whose e-ticket indicator is false; a single such
 * segment filters it out.
 */
package com.dalrotia.ocg.standard.business.valuepricer.filter;

import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;

/**
 * NonETicketRecommendationFilter.
 */
public class NonETicketRecommendationFilter extends RecommendationFilterImpl {

    /** {@inheritDoc} */
    @Override
    public boolean segmentIsValid(Segment segment) {
        return segment.getETicketIndicator();
    }
}
