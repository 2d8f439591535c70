package com.dalrotia.ocg.standard.access.interfaces.air;

import com.dalrotia.ocg.standard.access.Request;

import java.util.Date;

/**
 * This interface describes <code>Open Air</code> <b>Time Table</b> <code>Request</code> interface.
 */
public interface TimeTableRequest extends Request 
{
  /**
   * Shares the value 2 with AirSingleAvailabilityRequest.DEFAULT_TIME_WINDOW but is a separate
   * constant; changing one leaves the other unchanged. It applies to getTimeWindow, and isAnyTime
   * being set means no window is used.
   */
  public static final int    DEFAULT_TIME_WINDOW        = 2;
  /**
   * Same codes as AirSingleAvailabilityRequest, but this request exposes them through
   * getArrange_by, not getArrangeBy, so shared handling must call a different getter per request
   * type.
   */
  public static final String ARRANGE_BY_DEPARTURE       = "TD"; // TIME DEPARTING    
  public static final String ARRANGE_BY_ARRIVAL         = "TA"; // TIME ARRIVING  
  public static final String ARRANGE_BY_ELAPSED_TIME    = "TE"; // ELAPSED TIME   
  public static final String ARRANGE_BY_NUMBEROFCNXX    = "TN"; // NUMBER OF CNXS

  /**
    * Return <b>Number Of Carrier</b>.
    * 
    * @return <b>Number Of Carrier</b>
    */
  public int getNumberOfCarrier();

  /**
   * Return <b>Departure Location</b>. 
   * @return <b>Departure Location</b>
   */
  public String getDeparturePoint();

  /**
   * Return <b>Departure date</b>.  
   * This indicates the earliest date a user is interested in flying.
   * 
   * @return <b>Departure date</b>.
   */
  public Date getStartDate();

  /**
   * Return <b>Arrival Location</b>.
   * 
   * @return <b>Arrival Location</b>
   */
  public String getArrivalPoint();

  /**
   * Return <b>Arrival date</b>. 
   * This field indicates the latest date a user is interested in flying.  
   * 
   * @return <b>Arrival date</b>
   */
  public Date getEndDate();

  /**
   * Return <b>Any Time</b> or not. 
   * When set, no time range is used.
   * @see #getTimeWindow
   * @return <b>Any Time</b> or not .
   */
  public Boolean isAnyTime();

  /**
   * Return <b>Time Window</b>.
   *
   * @see #DEFAULT_TIME_WINDOW
   * @return <b>Time Window</b>
   */
  public Integer getTimeWindow();

  /**  
   * Return <b>Airline code</b>.  
   * Used to narrow the timetable returned to a specific airline's flights. 
   *
   * @return <b>Airline code</b>
   */
  public String getAirlineCode(int index);

  /**
   * Return <b>Arrange by</b> flag.
   * <ul>
   * <li>TD Time Departing
   * <li>TA Time Arriving
   * <li>TE Elapsed Time
   * <li>TN Number of connections
   * </ul>
   * 
   * @return <b>Arrange by</b> flag.
   */
  public String getArrange_by();
    
}
