package com.dalrotia.ocg.standard.access.interfaces.air;

/**
  * This interface provides access to a <b>Flight</b> used by
 * the {@link com.dalrotia.ocg.standard.access.interfaces.air.OriginDestinationResponse}
 * interface.
 */
public interface FlightResponse 
{  
  /*
   * Return Flight Line Number
   * @return Flight Line Number
   */
  public int getFlightLineNumber();

  /**
   * Legs making up this flight. getJourneyTime covers all of them, from the first departure to the
   * final arrival, not one segment's getFlightTime.
   */
  public SegmentResponse[] getSegment();

  /* 
   * Return <b>Journey time</b>. The time in minutes of the flight journey
   * including origin departure from the point of departure and 
   * ending with final arrival at the last destination part of 
   * the itinerary.
   *
   * @return <b>Journey time</b>
   */
   public Integer getJourneyTime();
    
}
