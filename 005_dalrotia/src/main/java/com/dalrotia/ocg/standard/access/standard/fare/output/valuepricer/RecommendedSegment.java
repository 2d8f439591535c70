/*
 * Wraps one recommended-segment DataMap and reads per-flight-segment values from it by index, plus
 * an elapsed flying time for the whole recommendation. Instances come only from
 * newRecommendedSegment, which picks the map to wrap and calls init. init counts the flight
 * segments and creates an empty cache array of that size. On first request, getFlightSegment
 * builds the FlightSegment wrapper for an index and caches it. Every indexed getter goes through
 * getFlightSegment and returns null, or 0 for counts, when the index is out of range or no wrapper
 * was built.
 */
package com.dalrotia.ocg.standard.access.standard.fare.output.valuepricer;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class RecommendedSegment {

   /**
    * Key names used to look up entries in the wrapped DataMap.
    */
   protected String ORIGIN_AND_DESTINATION = "originAndDestination";
   protected String DEPARTURE_POINT = "departurePoint";
   protected String ARRIVAL_POINT = "arrivalPoint";
   protected String ELAPSED_FLYING_TIME = "elapsedFlyingTime";
   protected String FLIGHT_DETAILS = "flightDetails";
   /**
    * Read from the flightDetails map nested under elapsedFlyingTime by getElapsedFlyingTime.
    */
   protected String EFT = "eFT";
   protected String FLIGHT_SEGMENT = "flightSegment";
   
   /**
    * Cache with one slot per flight segment; its length is fixed by init and is what
    * getNumberOfFlightSegments reports.
    */
   protected FlightSegment[] m_flightSegmentList = null;
   protected String m_departurePoint = null;
   protected String m_arrivalPoint = null;
   protected String m_elapsedFlyingTime = null;

   /**
    * Wrapped source map, set once in init; all segment and flying-time lookups read from it.
    */
   protected DataMap m_recommendedSegment = null;

   
   /**
    * Must run before any getter, because getFlightSegment and getNumberOfFlightSegments
    * dereference the cache array; the map passed in must be non-null, since its get is called
    * right away. For example, a flightSegment list of 3 entries gives a cache of length 3.
    */
   protected void init(DataMap recommendedSegment){
      m_recommendedSegment = recommendedSegment;
      int numberOfSegments = computeNumberOfFlightSegments(m_recommendedSegment.get(FLIGHT_SEGMENT));
      m_flightSegmentList = new FlightSegment[numberOfSegments];
      // Every slot starts as null, which getFlightSegment treats as "not built yet".
      for (int index = 0; index < m_flightSegmentList.length; index++){
         m_flightSegmentList[index] = null;
      }
   }
   

   /**
    * Counting rule: absent gives 0, a DataList gives its element count, and any other value is
    * taken as a single segment, giving 1. getFlightSegment branches the same way, so the counts
    * and the indexes stay consistent.
    */
   private int computeNumberOfFlightSegments(Object flightSegmentList){
      if (flightSegmentList == null){
         return 0;
      }
      if (flightSegmentList instanceof DataList){
         return  ((DataList)flightSegmentList).getElementCount();
      }
      else{
         return 1;
      }
   }

   public int getNumberOfFlightSegments(){
      return m_flightSegmentList.length;
   }
   public String getAirline(int flightSegmentIndex){
      FlightSegment flightSegment = getFlightSegment(flightSegmentIndex);
      if (flightSegment != null){
         return flightSegment.getAirline();
      }
      return null;
   }
   
   public String getJointAirline(int flightSegmentIndex){
      FlightSegment flightSegment = getFlightSegment(flightSegmentIndex);
      if (flightSegment != null){
         return flightSegment.getJointAirline();
      }
      return null;
   }
   
   public String getFlightNumber(int flightSegmentIndex){
      FlightSegment flightSegment = getFlightSegment(flightSegmentIndex);
      if (flightSegment != null){
         return flightSegment.getFlightNumber();
      }
      return null;
   }
   
   /**
    * Returns only the first character, so a value "AB" yields "A"; an empty class-of-service
    * string makes substring throw StringIndexOutOfBoundsException.
    */
   public String getClassOfService(int flightSegmentIndex){
      FlightSegment flightSegment = getFlightSegment(flightSegmentIndex);
      if (flightSegment != null){
         return flightSegment.getClassOfService().substring(0,1);
      }
      return null;
   }
   
   public String getAircraftType(int flightSegmentIndex){
      FlightSegment flightSegment = getFlightSegment(flightSegmentIndex);
      if (flightSegment != null){
         return flightSegment.getAircraftType();
      }
      return null;
   }
   
   /**
    * A return of 0 is also what a missing segment or bad index gives, so 0 alone does not prove a
    * nonstop flight.
    */
   public int getNumberOfIntermediateStops(int flightSegmentIndex){
      FlightSegment flightSegment = getFlightSegment(flightSegmentIndex);
      if (flightSegment != null){
         return flightSegment.getNumberOfIntermediateStops();
      }
      return 0;
   }
   
   public int getNumberOfChangeOfGaugeSegments(int flightSegmentIndex){
      FlightSegment flightSegment = getFlightSegment(flightSegmentIndex);
      if (flightSegment != null){
         return flightSegment.getNumberOfChangeOfGaugeSegments();
      }
      return 0;
   }
   
   public String getDepartureTerminal(int flightSegmentIndex){
      FlightSegment flightSegment = getFlightSegment(flightSegmentIndex);
      if (flightSegment != null){
         return flightSegment.getDepartureTerminal();
      }
      return null;
   }

   public String getArrivalTerminal(int flightSegmentIndex){
      FlightSegment flightSegment = getFlightSegment(flightSegmentIndex);
      if (flightSegment != null){
         return flightSegment.getArrivalTerminal();
      }
      return null;
   }

   public String getLastSeatAvailable(int flightSegmentIndex){
      FlightSegment flightSegment = getFlightSegment(flightSegmentIndex);
      if (flightSegment != null){
         return flightSegment.getLastSeatAvailable();
      }
      return null;
   }

   public String getLevelOfAccess(int flightSegmentIndex){
      FlightSegment flightSegment = getFlightSegment(flightSegmentIndex);
      if (flightSegment != null){
         return flightSegment.getLevelOfAccess();
      }
      return null;
   }
   
   /**
    * Walks elapsedFlyingTime, then flightDetails, then eFT, and returns null as soon as any level
    * is missing; it does not depend on a flight segment index.
    */
   public String getElapsedFlyingTime(){
      DataMap recommendedSegment;
      DataMap elapsedFlyingTime, flightDetails;
      
      recommendedSegment = getRecommendedSegment();
      if (recommendedSegment != null){
         elapsedFlyingTime = recommendedSegment.getDataMap(ELAPSED_FLYING_TIME);
         if (elapsedFlyingTime != null){
            flightDetails = elapsedFlyingTime.getDataMap(FLIGHT_DETAILS);
            if (flightDetails != null){
               return flightDetails.getString(EFT);
            }
         }
      }
      return null;
   }
   
   
   /**
    * The bounds check against the cache length comes first, so when no flightSegment entry was
    * present (length 0) every index returns null without touching the map.
    */
   protected FlightSegment getFlightSegment(int flightSegmentIndex){
      DataMap recommendedSegment;
      Object obj;
      
      if ((flightSegmentIndex >= 0)
      && (flightSegmentIndex < m_flightSegmentList.length)){
         if (m_flightSegmentList[flightSegmentIndex] != null){
            return m_flightSegmentList[flightSegmentIndex];
         }
         else{
            recommendedSegment = getRecommendedSegment();
            if (recommendedSegment != null){
               obj = recommendedSegment.get(FLIGHT_SEGMENT);
               if (obj != null){
                  if (obj instanceof DataList){
                     // For a list, the element at the same index is wrapped and stored so later
                     // calls reuse it.
                     m_flightSegmentList[flightSegmentIndex] = FlightSegment.newFlightSegment(((DataList)obj).getDataMapAt(flightSegmentIndex));
                     return m_flightSegmentList[flightSegmentIndex];
                  }
                  else{
                     // A single, non-list entry gives a cache of length 1, so only index 0 reaches
                     // this branch; a value that is not a DataMap fails this cast with
                     // ClassCastException.
                     m_flightSegmentList[flightSegmentIndex] = FlightSegment.newFlightSegment((DataMap)obj);
                     return m_flightSegmentList[flightSegmentIndex];
                  }
               }
            }
         }
      }
      return null;
   }
   
   
   private DataMap getRecommendedSegment(){
      return m_recommendedSegment;
   }

   //-----------------------------------------------------------------------------------------------------
   //
   // Convenience methods
   //
   //-----------------------------------------------------------------------------------------------------
   
   public String getDepartureAirport(int flightSegmentIndex){
      FlightSegment flightSegment = getFlightSegment(flightSegmentIndex);
      if (flightSegment != null){
         return flightSegment.getDepartureAirport();
      }
      return null;
   }
   
   public String getArrivalAirport(int flightSegmentIndex){
      FlightSegment flightSegment = getFlightSegment(flightSegmentIndex);
      if (flightSegment != null){
         return flightSegment.getArrivalAirport();
      }
      return null;
   }
   
   public String getDepartureDate(int flightSegmentIndex){
      FlightSegment flightSegment = getFlightSegment(flightSegmentIndex);
      if (flightSegment != null){
         return flightSegment.getDepartureDate();
      }
      return null;
   }
   
   public String getArrivalDate(int flightSegmentIndex){
      FlightSegment flightSegment = getFlightSegment(flightSegmentIndex);
      if (flightSegment != null){
         return flightSegment.getArrivalDate();
      }
      return null;
   }
   
   public String getDepartureTime(int flightSegmentIndex){
      FlightSegment flightSegment = getFlightSegment(flightSegmentIndex);
      if (flightSegment != null){
         return flightSegment.getDepartureTime();
      }
      return null;
   }
   
   public String getArrivalTime(int flightSegmentIndex){
      FlightSegment flightSegment = getFlightSegment(flightSegmentIndex);
      if (flightSegment != null){
         return flightSegment.getArrivalTime();
      }
      return null;
   }
   
   /**
    * The code-share index is passed to the FlightSegment unchanged; only the segment index is
    * checked here.
    */
   public String getCodeShareAndElectronicTicket(int flightSegmentIndex, int codeShareIndicatorIndex){
      FlightSegment flightSegment = getFlightSegment(flightSegmentIndex);
      if (flightSegment != null){
         return flightSegment.getCodeShareAndElectronicTicket(codeShareIndicatorIndex);
      }
      return null;
   }

   public int getNumberOfCodeShareIndicators(int flightSegmentIndex){
      FlightSegment flightSegment = getFlightSegment(flightSegmentIndex);
      if (flightSegment != null){
         return flightSegment.getNumberOfCodeShareIndicators();
      }
      return 0;
   }

   
   /**
    * A null argument gives null. A DataList gives a wrapper of its first map only, and later
    * elements are ignored. Any other value is cast to DataMap.
    */
   public static RecommendedSegment newRecommendedSegment(Object recommendation){
      RecommendedSegment image;

      if (recommendation == null){
         return null;
      }
      else{
         image = new RecommendedSegment();
         if (recommendation instanceof DataList){
            image.init(((DataList)recommendation).getDataMapAt(0));
         }
         else{
            image.init((DataMap)recommendation);
         }
         return image;
      }
   }
   
   /**
    * Private, so instances come only from the factory, which guarantees that init has run.
    */
   private RecommendedSegment(){
      super();
   }
   
}
