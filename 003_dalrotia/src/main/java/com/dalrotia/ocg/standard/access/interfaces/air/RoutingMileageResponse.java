package com.dalrotia.ocg.standard.access.interfaces.air;

import com.dalrotia.ocg.standard.access.Response;

/**
 * This interface provides access to a <b>Routing Mileage</b> response used by
 * the {@link com.dalrotia.ocg.standard.access.interfaces.air.RoutingMileageCommand}.
 */
public interface RoutingMileageResponse extends Response 
{
  /**
   * Return <b>Total Miles</b>.
   *
   * @return <b>Total Miles</b>
   */
  public Integer getTotalMiles();
  
  /**
   * Return <b>Total Status</b>.
   *
   * @return <b>Total Status</b>
   */
  public Integer getTotalStatus();
  
  /**
   * Return <b>Departure Location</b>.
   *
   * @return <b>Departure Location</b>
   */
  public String getDepartureLocation();
  
  /**
   * Return <b>Arrival Location</b>.
   *
   * @return <b>Arrival Location</b>
   */
  public String getArrivalLocation();
  
  /**
   * Return <b>Air Miles Indicator</b>.
   *
   * @return <b>Air Miles Indicator</b>
   */
  public String getAirMilesIndicator();

  /**
   * Return <b>Departure Location</b> for indexed city.
   *
   * @return <b>Departure Location</b> for Indexed City
   */
  public String getDepartureLocation(int i);
  
  /**
   * Return <b>Arrival Location</b> for indexed city.
   *
   * @return <b>Arrival Location</b> for Indexed City
   */
  public String getArrivalLocation(int i);
  
  /**
   * Return <b>Distance between city pairs</b> for indexed city.
   *
   * @return <b>Distance</b> for Indexed City
   */
  public Integer getDistance(int i);

  /**
   * Return <b>Error Indicator</b> for indexed city.
   *
   * @return <b>Error Indicator</b> for Indexed City
   */
  public Integer getErrorInd(int i);
  
  /**
   * Return <b>Number of Flight Legs</b>.
   *
   * @return <b>Number of Flight Legs</b>
   */
  public int getNumberOfFlightSegments();
}
