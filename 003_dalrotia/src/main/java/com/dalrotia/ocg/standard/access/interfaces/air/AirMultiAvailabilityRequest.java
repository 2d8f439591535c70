package com.dalrotia.ocg.standard.access.interfaces.air;

import com.dalrotia.ocg.standard.access.Request;

/**
 * This interface describes <code>Open Air</code> <b>Multi Availability</b> <code>Request</code> interface.
 */
public interface AirMultiAvailabilityRequest extends Request 
{
  /**
   * Trip type codes for getTripType. The getter returns a plain String, so callers compare with
   * equals against these constants; nothing in the interface rejects other values.
   */
  public static final String TRIP_TYPE_ONEWAY = "O";
  /**
   * The letter "R" is also AirSingleAvailabilityRequest.CABIN_ECONOMY_RESTRICTED, so a code only
   * has meaning next to the getter it came from; never compare trip type and cabin values
   * directly.
   */
  public static final String TRIP_TYPE_ROUNDTRIP = "R";
  public static final String TRIP_TYPE_COMPLEX = "C";

  /**
   * Return <b>Trip Type</b> flag. 
   * <p>
   * @see #TRIP_TYPE_ONEWAY
   * @see #TRIP_TYPE_ROUNDTRIP
   * @see #TRIP_TYPE_COMPLEX
   * 
   * @return <b>Trip Type</b> flag.
   */
  public String getTripType();

  /**
   * Return <b>Use Move Down</b> flag.
   * 
   * @return <b>Use Move Down</b> flag.
   */
  public Boolean useMoveDown();

  /**
   * Return <b>Cabin Restriction</b>.  
   * <p>
   * @see AirSingleAvailabilityRequest#CABIN_FIRST
   * @see AirSingleAvailabilityRequest#CABIN_BUSINESS
   * @see AirSingleAvailabilityRequest#CABIN_ECONOMY
   * @see AirSingleAvailabilityRequest#CABIN_ECONOMY_RESTRICTED
   * @see AirSingleAvailabilityRequest#CABIN_MIXED
   * 
   * @return <b>Cabin Restriction.</b>  
   */
  public String getCabin();

  /**
   * Return <b>Arrange by</b> flag.
   * <p>
   * @see AirSingleAvailabilityRequest#ARRANGE_BY_DEPARTURE
   * @see AirSingleAvailabilityRequest#ARRANGE_BY_ARRIVAL
   * @see AirSingleAvailabilityRequest#ARRANGE_BY_ELAPSED_TIME
   * @see AirSingleAvailabilityRequest#ARRANGE_BY_NUMBEROFCNXX
   *
   * @return <b>Arrange by</b> flag
   */
  public String getArrangeBy();

  /**
   * Return <b>Number of requested flight</b>).
   * @return <b>Number of requested flight</b>).
   */
  public Integer getNumberOfFlights();

  /** 
   * Return <b>Direct Nonstop Flight</b> indicator.
   * 
   * @return <b>Direct Nonstop Flight</b> indicator.
   */
  public Boolean directNonStopFlightIndicator();

  /**
   * Return <b>Alternate Availability</b> indicator.
   * 
   * @return <b>Alternate Availability</b> indicator.
   */
  public Boolean alternateAvailabilityIndicator();

  /**
   * Return <b>Seven day search</b> indicator.
   * 
   * @return <b>Seven day search</b> indicator
   */
  public Boolean sevenDaySearchIndicator();

  /**
   * Return <b>Wait list only</b> indicator.
   * 
   * @return <b>Wait list only</b> indicator
   */
  public Boolean waitListIndicator();

  /**
   * Return {@link AirSingleAvailabilityRequest} <code>Array</code>. This
   * <code>Array</code> corresponds to <code>AirMultiAvailability</code>
   * usage. 
   * 
   * @return {@link AirSingleAvailabilityRequest} <code>Array</code>.
   */
  public AirSingleAvailabilityRequest[] getListAirSingleAvailabilityRequest();
}
