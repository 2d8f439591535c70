package com.dalrotia.ocg.standard.business.flexpricer.filter.fallback;

import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.flexpricer.Queries;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.standard.business.flexpricer.filter.RecommendationFilter;

/**
 * An interface to allow fallback filters to be dealt with
 * The No fallback scenario is also regarded as a fallback scenario
 * In that case the default filters are to be applied anyway 
 * irrespective of the panel types
 */
public interface FallBackRecommendationFilter
  extends RecommendationFilter
{
  /**
   * Method to determine whether the filter is applicable at the current context
   * @param fareShopper
   * @param queries
   * @param ctx
   * @return true if the filter applicable to the current context
   */
  boolean isFilterApplicable(FareShopper fareShopper,
                             Queries queries,
                             FlexPricerContext ctx);
}
