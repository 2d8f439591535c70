package com.dalrotia.ocg.standard.business.flexpricer.filter.fallback;

import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.flexpricer.Queries;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;

/**
 * Class responsible for filter managing
 */
public class FallBackFilterManager {
  /**
   * Method that determines if a particular filter is applicable
   * @param filter
   * @param fareShopper
   * @param queries
   * @param ctx
   * @return true if the filter is to be applied
   */
  public boolean isFilterToBeApplied(FallBackRecommendationFilter filter,
                                     FareShopper fareShopper, 
                                     Queries queries,
                                     FlexPricerContext ctx)
  {
    // All applicability rules belong to the filter itself; the manager adds no condition of its
    // own.
    return filter.isFilterApplicable(fareShopper, queries, ctx);
  }
}
