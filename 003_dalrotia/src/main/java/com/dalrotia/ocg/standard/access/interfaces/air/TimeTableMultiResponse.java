package com.dalrotia.ocg.standard.access.interfaces.air;

import com.dalrotia.ocg.standard.access.Response;

/**
 * This interface provides access to a <b>Time Table</b> used by
 * the {@link com.dalrotia.ocg.standard.access.interfaces.air.TimeTableMultiCommand}.
 */
public interface TimeTableMultiResponse extends Response
{
  /**
   * Return all the response for a departure date for one "Origin" and "Destination".
   * 
   * @return all the response for a departure date for one "Origin" and "Destination"
   */
   public OriginDestinationResponse[] getOriginDestination();
}
