/*
 * Builds Fact objects from a previous result message, one set per requested segment, that pair
 * proposed-segment references with their flight attributes, plus a lookup of recommendations by
 * reference. initializeFactsFromPreviousResults must run first; until then every getter returns
 * null. It sizes all arrays by the first recommendation's requested-segment count, walks every
 * recommendation, records each distinct proposed segment once per requested index, and spreads its
 * flights into Facts kept per flight position. The getters return the arrays and lists themselves,
 * so callers read and share the state filled here.
 */
package com.dalrotia.ocg.standard.business.riogrande.api.fact;

import com.dalrotia.ocg.standard.business.farecommon.rulesmanagement.fact.Fact;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * To encompass all the facts retrieved  from previous results.
 */
public class SetOfFact
{
   // when there are multiple requested segments, there will be several facts (one per segment requested)
   // and the index in the array refers to the requested segment
   private Fact[]        m_elapsedFlightTimeFact;

   /**
    * Per requested segment, pairs each proposed-segment reference with its majority carrier code.
    */
   private Fact[]        m_majorityCarrierFact;

   /**
    * Per requested segment, pairs each proposed-segment reference with the number of flights in
    * LIST_FLIGHT.
    */
   private Fact[]        m_numberOfSegmentsFact;

   /**
    * Each slot holds a list of Facts indexed by flight position inside a proposed segment; the
    * other five list arrays below follow the same layout and always grow together.
    */
   private List[]        m_listBLocationFact;

   private List[]        m_listELocationFact;

   private List[]        m_listBLocationDateFact;

   private List[]        m_listELocationDateFact;

   private List[]        m_listFlightNumberFact;

   private List[]        m_listAirlineFact;

   /**
    * Per requested segment, pairs every recommendation reference with the proposed-segment
    * reference it uses at that index.
    */
   private Fact[]        m_recoByProposedSegmentFact;

   // this map contains for each requested segment all unique proposed segments with their reference
   private Map[]         m_previousProposedSegments;

   /**
    * Recommendation DataMaps keyed by their RECOMM_REF; a repeated reference replaces the earlier
    * entry.
    */
   private Map           m_recoByRefMap;

   /**
    * Rebuilds every field from scratch, so calling it again discards facts from an earlier call.
    */
   public void initializeFactsFromPreviousResults(final DataMap previousResults)
   {
      Log.info(this, "initializeFactsFromPreviousResults(DataMap previousResults)");
      m_recoByRefMap = new HashMap();
      // initializing array for facts
      final DataList listRecommendation = previousResults
            .getAsDataList("LIST_RECOMMENDATION");
      // Array sizes come from the first recommendation alone, so every requested-segment index
      // used in the loops below must be within this count.
      final int numberOfRequestedSegments = listRecommendation.getDataMapAt(0).getAsDataList(
            "REQUESTED_SEGMENT").size();
      m_elapsedFlightTimeFact = new Fact[numberOfRequestedSegments];
      m_majorityCarrierFact = new Fact[numberOfRequestedSegments];
      m_numberOfSegmentsFact = new Fact[numberOfRequestedSegments];
      m_recoByProposedSegmentFact = new Fact[numberOfRequestedSegments];
      m_previousProposedSegments = new HashMap[numberOfRequestedSegments];
      m_listBLocationDateFact = new ArrayList[numberOfRequestedSegments];
      m_listELocationDateFact = new ArrayList[numberOfRequestedSegments];
      m_listBLocationFact = new ArrayList[numberOfRequestedSegments];
      m_listELocationFact = new ArrayList[numberOfRequestedSegments];
      m_listFlightNumberFact = new ArrayList[numberOfRequestedSegments];
      m_listAirlineFact = new ArrayList[numberOfRequestedSegments];
      // Each slot gets its own Fact, map and list so that facts for different requested segments
      // never mix.
      for (int elementIndex = 0; elementIndex < numberOfRequestedSegments; elementIndex++)
      {
         // for each index, we have a fact
         m_elapsedFlightTimeFact[elementIndex] = new Fact();
         m_majorityCarrierFact[elementIndex] = new Fact();
         m_numberOfSegmentsFact[elementIndex] = new Fact();
         m_recoByProposedSegmentFact[elementIndex] = new Fact();
         m_previousProposedSegments[elementIndex] = new HashMap();
         m_listBLocationDateFact[elementIndex] = new ArrayList();
         m_listELocationDateFact[elementIndex] = new ArrayList();
         m_listBLocationFact[elementIndex] = new ArrayList();
         m_listELocationFact[elementIndex] = new ArrayList();
         m_listFlightNumberFact[elementIndex] = new ArrayList();
         m_listAirlineFact[elementIndex] = new ArrayList();
      }

      // populating facts
      for (int recoIndex = 0; recoIndex < listRecommendation.size(); recoIndex++)
      {
         final DataMap recommendation = listRecommendation.getDataMapAt(recoIndex);
         final Integer recommendationRef = recommendation
               .getInteger("RECOMM_REF");
         // Stored before the segment loop so every recommendation is reachable by reference, even
         // one whose proposed segments were all seen before.
         m_recoByRefMap.put(recommendationRef, recommendation);
         final DataList listRequestedSegment = recommendation
               .getAsDataList("REQUESTED_SEGMENT");

         for (int elementIndex = 0; elementIndex < listRequestedSegment.size(); elementIndex++)
         {
            final DataMap proposedSegment = listRequestedSegment.getDataMapAt(elementIndex);
            final Integer proposedSegmentRef = proposedSegment
                  .getInteger("PROPOSED_SEGMENT_REF");
            // Flight facts are added only on the first sighting of a reference at this index;
            // recommendations that share a proposed segment would otherwise add the same rules
            // again.
            if (!m_previousProposedSegments[elementIndex].containsKey(proposedSegmentRef))
            {
               m_previousProposedSegments[elementIndex].put(proposedSegmentRef, proposedSegment);
               final int proposedSegmentRefValue = proposedSegmentRef.intValue();
               final Integer elapsedFlightTime = proposedSegment
                     .getInteger("ELAPSED_FLIGHT_TIME");
               m_elapsedFlightTimeFact[elementIndex].addRule(proposedSegmentRefValue,
                     elapsedFlightTime);
               final String majorityCarrier = proposedSegment.getDataMap(
                     "MAJORITY_CARRIER").getString("CODE");
               m_majorityCarrierFact[elementIndex].addRule(proposedSegmentRefValue, majorityCarrier);
               final DataList listSegment = proposedSegment
                     .getAsDataList("LIST_FLIGHT");
               final int numberOfSegments = listSegment.size();
               m_numberOfSegmentsFact[elementIndex].addRule(proposedSegmentRefValue,
                     numberOfSegments);
               for (int segmentIndex = 0; segmentIndex < numberOfSegments; segmentIndex++)
               {
                  final DataMap flightSegment = listSegment.getDataMapAt(segmentIndex);
                  Fact bLocationDateFact, eLocationDateFact;
                  Fact bLocationFact, eLocationFact;
                  Fact flightNumberFact;
                  Fact airlineFact;
                  // The six position lists are always extended together, so the size of one stands
                  // for all six.
                  final int listFactSize = m_listBLocationDateFact[elementIndex].size();
                  // Lists grow lazily to the longest flight list seen. Example: proposed segment 5
                  // with two flights creates Facts at positions 0 and 1; segment 7 with three
                  // flights reuses those and adds position 2; so the position 2 Facts only hold
                  // rules for references with at least three flights.
                  if (listFactSize <= segmentIndex)
                  {
                     // nbr of facts lower than nbr of matching criteria to process
                     // then we add to get equality
                     bLocationDateFact = new Fact();
                     eLocationDateFact = new Fact();
                     bLocationFact = new Fact();
                     eLocationFact = new Fact();
                     flightNumberFact = new Fact();
                     airlineFact = new Fact();
                     m_listBLocationDateFact[elementIndex].add(bLocationDateFact);
                     m_listELocationDateFact[elementIndex].add(eLocationDateFact);
                     m_listBLocationFact[elementIndex].add(bLocationFact);
                     m_listELocationFact[elementIndex].add(eLocationFact);
                     m_listFlightNumberFact[elementIndex].add(flightNumberFact);
                     m_listAirlineFact[elementIndex].add(airlineFact);
                  }
                  else
                  {
                     bLocationDateFact = (Fact) m_listBLocationDateFact[elementIndex]
                           .get(segmentIndex);
                     eLocationDateFact = (Fact) m_listELocationDateFact[elementIndex]
                           .get(segmentIndex);
                     bLocationFact = (Fact) m_listBLocationFact[elementIndex].get(segmentIndex);
                     eLocationFact = (Fact) m_listELocationFact[elementIndex].get(segmentIndex);
                     flightNumberFact = (Fact) m_listFlightNumberFact[elementIndex].get(segmentIndex);
                     airlineFact = (Fact) m_listAirlineFact[elementIndex].get(segmentIndex);
                  }
                  // Each attribute of the flight at this position becomes a rule in that
                  // position's Fact, keyed by the proposed-segment reference.
                  final Date bLocationDate = flightSegment.getDate("B_DATE");
                  bLocationDateFact.addRule(proposedSegmentRefValue, bLocationDate);

                  final Date eLocationDate = flightSegment.getDate("E_DATE");
                  eLocationDateFact.addRule(proposedSegmentRefValue, eLocationDate);

                  final String bLocation = flightSegment.getDataMap("B_LOCATION_OUT")
                        .getString("LOCATION_CODE");
                  bLocationFact.addRule(proposedSegmentRefValue, bLocation);

                  final String eLocation = flightSegment.getDataMap("E_LOCATION_OUT")
                        .getString("LOCATION_CODE");
                  eLocationFact.addRule(proposedSegmentRefValue, eLocation);

                  final String flightNumber = flightSegment
                        .getString("FLIGHT_NUMBER");
                  flightNumberFact.addRule(proposedSegmentRefValue, flightNumber);

                  final String airline = flightSegment.getDataMap("AIRLINE_OUT")
                        .getString("CODE");
                  airlineFact.addRule(proposedSegmentRefValue, airline);
               }
            }
            // Runs for every recommendation, including repeated proposed segments. Example:
            // recommendations 1 and 2 both using proposed segment 5 at index 0 give rules (1, 5)
            // and (2, 5), while the flight facts for 5 were added only once.
            m_recoByProposedSegmentFact[elementIndex].addRule(recommendationRef, proposedSegmentRef);
         }
      }
   }

   /**
    * Indexed by requested segment; the array itself is returned, not a copy.
    */
   public Fact[] getElapsedFlightTimeFact()
   {
      return m_elapsedFlightTimeFact;
   }

   public Fact[] getMajorityCarrierFact()
   {
      return m_majorityCarrierFact;
   }

   /**
    * Used to find which proposed segment each earlier recommendation chose for a requested
    * segment.
    */
   public Fact[] getRecoByProposedSegmentFact()
   {
      return m_recoByProposedSegmentFact;
   }

   public Fact[] getNumberOfSegmentsFact()
   {
      return m_numberOfSegmentsFact;
   }

   /**
    * Null until initializeFactsFromPreviousResults has run; keys are the Integer RECOMM_REF
    * values.
    */
   public Map getRecoByRefMap()
   {
      return m_recoByRefMap;
   }

   /**
    * Outer index is the requested segment and inner list index is the flight position; each
    * element is a Fact.
    */
   public List[] getListBLocationFact()
   {
      return m_listBLocationFact;
   }

   public List[] getListELocationFact()
   {
      return m_listELocationFact;
   }

   /**
    * Same layout as the location lists, with departure dates as rule values.
    */
   public List[] getListBLocationDateFact()
   {
      return m_listBLocationDateFact;
   }

   /**
    * Same layout, with arrival dates taken from E_DATE.
    */
   public List[] getListELocationDateFact()
   {
      return m_listELocationDateFact;
   }

   /**
    * Same layout, with flight number strings as rule values.
    */
   public List[] getListFlightNumberFact()
   {
      return m_listFlightNumberFact;
   }

   /**
    * Same layout, with each flight's AIRLINE_OUT code as rule values.
    */
   public List[] getListAirlineFact()
   {
      return m_listAirlineFact;
   }

}
