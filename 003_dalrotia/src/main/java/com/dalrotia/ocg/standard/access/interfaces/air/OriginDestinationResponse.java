package com.dalrotia.ocg.standard.access.interfaces.air;

import com.dalrotia.ocg.standard.access.Response;

/**
  * This interface provides access to an <b>Origin Destination</b> used by
 * the {@link com.dalrotia.ocg.standard.access.interfaces.air.TimeTableResponse}
 * and the {@link com.dalrotia.ocg.standard.access.interfaces.air.AirSingleAvailabilityResponse}
 * interfaces. It indicates the departure city, the arrival city and the flights.
 */
public interface OriginDestinationResponse  extends Response
{
  
  /**
   * Return Departure Location.     
   * 
   * @return <b>Departure Location</b>
   */
  public String getDepartureCode();

    /**
   * Return Arrival Location.     
   * 
   * @return <b>Arrival Location</b>
   */
  public String getArrivalCode();

  /**
   * Return More info Indicator.
   * 
   * @return <b>More info Indicator</b>
   */
  public String getMoreInd();

  /**
   * Flights for the pair given by getDepartureCode and getArrivalCode. Each entry holds its own
   * SegmentResponse array, so one flight may span several segments.
   */
  public FlightResponse[] getFlight();
}
