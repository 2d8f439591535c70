package com.dalrotia.ocg.standard.business.riogrande.api.subsequentquery;

import com.dalrotia.ocg.standard.business.riogrande.api.BuildRecommendationList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * This class builds the recommendation list of the Rio Grande output of subsequent queries.
 */
public class BuildSubsequentRecommendationList extends BuildRecommendationList
{
   // the map which contains data from previous results
   private final DataMap m_previousResults;

   /**
    * Constructor for BuildSubsequentRecommendationList
    * 
    * @param inMap
    *           DataMap of the API response
    * @param resultMap
    *           DataMap that will hold the output
    * @param previousResults DataMap of the previous results.
    */
   BuildSubsequentRecommendationList(final DataMap inMap, final DataMap resultMap,
         final DataMap previousResults)
   {
      // The response and output maps go to the base builder, and the previous results are only
      // stored by reference. The constructor is package-private, so only this package can create
      // the builder.
      super(inMap, resultMap);
      this.m_previousResults = previousResults;
   }

}
