package com.dalrotia.ocg.standard.access.interfaces.air;

import java.util.Date;

/**
 * This interface describes <b>Air Itinerary Segment</b> interface.
 */
public interface ItinerarySegment 
{
  /**
   * Return an <code>Array</code> of {@link AirSegment}.
   * 
   * @return an <code>Array</code> of {@link AirSegment}.
   */
  public AirSegment[] getAirSegments();
  /**
   * Return <b>status</b>.
   * 
   * @return <b>status</b>.
   */
  public String getStatus();  
  
 /**
   * Return <b>start date</b>.
   * 
   * @return <b>start date</b>.
   */
  public Date getStartDate();  

  /**
   * Return <b>start time</b>.
   * 
   * @return <b>start time</b>.
   */
  public Date getStartTime();  

  /** 
   * Return <b>end date</b>.
   * 
   * @return <b>end date</b>.
   */
  public Date getEndDate();  

  /**
   * Return <b>end time</b>.
   * 
   * @return <b>end time</b>.
   */
   public Date getEndTime();
}
