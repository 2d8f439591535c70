package com.dalrotia.ocg.standard.business.riogrande.api.subsequentquery;

import com.dalrotia.ocg.standard.business.riogrande.api.RgAPIv2Converter;
import com.dalrotia.ocg.standard.business.riogrande.api.fact.SetOfFact;
import com.dalrotia.ocg.standard.business.riogrande.common.RgException;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Map;

public class RgAPIv2NewResultsConverter extends RgAPIv2Converter
{
   private final DataMap m_previousResults;

   private SetOfFact     m_setOfFact;

   // this list is kept to be integrated within the output message
   private DataList      m_previousInvolvedAirlines;

   /**
    * Facts are built once from previousResults here, so every response processed by this converter
    * is matched against the same previous results and shares one SetOfFact.
    */
   public RgAPIv2NewResultsConverter(final DataMap previousResults, final DataList previousInvolvedAirlines)
   {
      super();
      this.m_previousResults = previousResults;
      m_setOfFact = new SetOfFact();
      m_setOfFact.initializeFactsFromPreviousResults(previousResults);
      m_previousInvolvedAirlines = previousInvolvedAirlines;
   }

   /**
    * The steps must run in this order: the recommendation group needs the flight index map and the
    * new proposed segment references, and the recommendation list needs the group.
    */
   @Override
   protected void processTheBulkOfAPIResponse(final DataMap apiv2ResultMap,
         final DataMap outMap) throws RgException
   {
      // Build the flight index part of the Rio Grande output message from the API V2 response message
      final SubsequentFlightIndexResult flightIndRes = new SubsequentFlightIndexResult(apiv2ResultMap, outMap, m_previousResults,
            m_setOfFact);
      final DataMap flightIndexMap = flightIndRes.fromAPIFormat();
      // new proposed segment references, used when building the recommendation part
      final Map[] newProposedSegmentRefMap = flightIndRes.getNewProposedSegmentRefMap();
      // Flight index result has been computed and we keep the involved airline list
      final DataList involvedAirLines = flightIndexMap != null
         ? flightIndexMap.getAsDataList("LIST_INVOLVED_AIRLINES") : null;

      // Build the recommendation group part of the Rio Grande output message
      // from the API V2 response message
      final SubsequentRecommendationResult recommRes = new SubsequentRecommendationResult(
            apiv2ResultMap, outMap, m_previousResults, m_setOfFact, newProposedSegmentRefMap);
      // Stays null when no flight index map was built, and then no recommendation list is built
      // either.
      DataMap recommGroup = null;
      if (flightIndexMap != null)
      {
         recommGroup = recommRes.fromAPIFormat(flightIndexMap);
      }

      // Build the recommendation list part of the Rio Grande output message
      // from the API V2 response message
      final BuildSubsequentRecommendationList buildRecommendationList =
         new BuildSubsequentRecommendationList(apiv2ResultMap, outMap, m_previousResults);
      if (recommGroup != null)
      {
         buildRecommendationList.fromAPIFormat(recommGroup);
      }
      if(m_previousInvolvedAirlines != null && involvedAirLines != null)
      {
         // we need to add airlines from the previous selection
         for(int i=0; i< m_previousInvolvedAirlines.size(); i++)
         {
            // Previous airlines go after the new ones, each only once: new [A, B] with previous
            // [B, C, C] gives [A, B, C].
            final String previousAirline = m_previousInvolvedAirlines.getStringAt(i);
            if (!involvedAirLines.contains(previousAirline))
            {
               // airline not in the new added airlines => we add it
               involvedAirLines.add(previousAirline);
            }
         }
      }
      if (involvedAirLines != null)
      {
         outMap.put("LIST_INVOLVED_AIRLINES", involvedAirLines);
      }
   }

}
