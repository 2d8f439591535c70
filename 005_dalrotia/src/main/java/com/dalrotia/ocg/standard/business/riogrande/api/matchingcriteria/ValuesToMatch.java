package com.dalrotia.ocg.standard.business.riogrande.api.matchingcriteria;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class is designed to contain the information for a requested segment.
 * 
 */
public class ValuesToMatch
{
   // elapsed flight time to match
   private Integer m_elapsedFlightTime;

   // majority carrier to match
   private String  m_majorityCarrier;

   // number of segments to match
   private Integer m_numberOfSegment;

   // this list will contain all the information for each segment
   private List    m_listSegmentValuesToMatch;

   public ValuesToMatch()
   {
      super();
      this.m_listSegmentValuesToMatch = new ArrayList();
   }

   public void setElapsedFlightTime(final Integer elapsedFlightTime)
   {
      this.m_elapsedFlightTime = elapsedFlightTime;
   }

   public void setMajorityCarrier(final String majorityCarrier)
   {
      this.m_majorityCarrier = majorityCarrier;
   }

   /**
    * Not checked against how many segment entries were added.
    */
   public void setNumberOfSegment(final Integer numberOfSegment)
   {
      this.m_numberOfSegment = numberOfSegment;
   }

   public void addSegmentValuesToMatch(final SegmentValuesToMatch segmentValuesToMatch)
   {
      m_listSegmentValuesToMatch.add(segmentValuesToMatch);
   }

   public Integer getElapsedFlightTime()
   {
      return m_elapsedFlightTime;
   }

   public String getMajorityCarrier()
   {
      return m_majorityCarrier;
   }

   public Integer getNumberOfSegment()
   {
      return m_numberOfSegment;
   }

   /**
    * The iterator runs over the live list in insertion order. Removing through it changes this
    * object, and adding during iteration makes it fail on the next step.
    */
   public Iterator getSegmentValuesToMatchIterator()
   {
      return m_listSegmentValuesToMatch.iterator();
   }
}
