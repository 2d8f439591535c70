package com.dalrotia.ocg.standard.access.interfaces.air;

import com.dalrotia.ocg.standard.access.Response;

/**
 * This interface describes <code>Open Air</code> <b>Single Availability</b> <code>Response</code> interface.
 */
public interface AirSingleAvailabilityResponse extends Response {
  /**
   * Return all the response for a departure date for one "Origin" and "Destination"
   *
   * @return all the response for a departure date for one "Origin" and "Destination"
   */
  public OriginDestinationResponse getOriginDestination();
}
