/*
 * Changes how a recommendation's excluded itineraries are written. Each excluded itinerary becomes
 * one map holding the flight ids of its two legs, and all of these maps are collected under
 * LIST_EXCLUDED in the recommendation map.
 */
package com.dalrotia.ocg.standard.business.flexpricer.builders.datamapbuilders;

import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class FamilyPanelRecommendationDataMapBuilder extends RecommendationDataMapBuilder
{
   private static final RecommendationDataMapBuilder m_instance = new FamilyPanelRecommendationDataMapBuilder();

   protected FamilyPanelRecommendationDataMapBuilder() {
      super();
   }
   
   public static RecommendationDataMapBuilder getInstanceOf() {
      return m_instance;
   }

   @Override
   protected void buildListExcludedItineraries(Recommendation reco, DataMap recoDM) {
      DataList excludedItinerariesDL = new DataList();
      Recommendation.ExcludedItineraryIterator eiIter = reco.excludedItineraryIterator();
      while (eiIter.hasNext()) {
         Itinerary excludedItinerary = eiIter.next();
         DataMap dm = new DataMap();
         // The map is added to the list before it is filled; because the list holds this same map
         // object, the later puts still appear in it.
         excludedItinerariesDL.add(dm);
         // Element 1 is read as the inbound leg and element 0 as the outbound leg, so each
         // excluded itinerary is expected to hold both.
         dm.put("INBOUND_FLIGHT_ID", excludedItinerary.getElement(1).getId());
         dm.put("OUTBOUND_FLIGHT_ID", excludedItinerary.getElement(0).getId());
      }
      // LIST_EXCLUDED is always set, as an empty list when nothing is excluded.
      recoDM.put("LIST_EXCLUDED", excludedItinerariesDL);
   }
}
