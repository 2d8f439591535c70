package com.dalrotia.ocg.standard.business.valuepricer.filter;

import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;

/**
 * Define a generic Filter interface for the ValuePricer recommendation filtering.
 */
public interface RecommendationFilter {

    /**
     * Check the filter validity. Returns true if the recommendation is not valid and should be filtered out.
     *
     * @param theTrip on which the FilterRule should be applied.
     * @return the filter result. true means that the recommendation should be filtered out,
     *         false that the recommendation should stay in the filter Rule result
     */
    boolean filterRecommendationOut(Trip theTrip);
}
