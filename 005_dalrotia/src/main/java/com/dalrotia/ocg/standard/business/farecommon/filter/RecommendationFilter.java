package com.dalrotia.ocg.standard.business.farecommon.filter;

/**
 * Provide the interface for the recommendation filters.
 */
public interface RecommendationFilter
{
}
