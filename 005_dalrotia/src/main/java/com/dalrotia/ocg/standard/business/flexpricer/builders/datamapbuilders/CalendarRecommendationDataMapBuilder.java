/*
 * Calendar variant of the recommendation data-map builder that writes no excluded-itinerary list,
 * because its hook is overridden with an empty body; one instance, created when the class loads,
 * is exposed through getInstanceOf.
 */
package com.dalrotia.ocg.standard.business.flexpricer.builders.datamapbuilders;

import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class CalendarRecommendationDataMapBuilder extends RecommendationDataMapBuilder {

  private static final RecommendationDataMapBuilder m_instance = 
      new CalendarRecommendationDataMapBuilder();
  
  private CalendarRecommendationDataMapBuilder() {
    
  }
  
  public static RecommendationDataMapBuilder getInstanceOf() {
    return m_instance;
  }

  @Override protected void buildListExcludedItineraries(Recommendation reco,
      DataMap recoDM) { }
}
