/*
 * Builds the miles external-system entities (bounds, bounds with segments, segments, traveller
 * counts and per-traveller-type miles) by passing its arguments on to their constructors; it keeps
 * no state, and some arguments are dropped or reordered on the way.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare.miles;

import java.util.Calendar;

public class ExternalSystemEntityFactory
{
  /**
   * The id and both city arguments are not passed on; only the two airports and the departure date
   * reach the bound.
   */
  public ExternalSystemBound createBound(int id, String depAirport, String depCity,
                                         String arrAirport, String arrCity, Calendar departureDate)
  {
    return new ExternalSystemBound(depAirport, arrAirport, departureDate);
  }

  /**
   * The id is ignored here as well; the two locations go where the other overload passes airports.
   */
  public ExternalSystemBound createBound(int id, String depLoc, String arrLoc,
                                         Calendar departureDate)
  {
    return new ExternalSystemBound(depLoc, arrLoc, departureDate);
  }

  public ExternalSystemTravellerTypeCount createTravellerTypeCount(String travellerType,
                                                                   int travellerCount)
  {
    return new ExternalSystemTravellerTypeCount(travellerType, travellerCount);
  }

  public ExternalSystemBoundWithSegments createBoundWithSegments(ExternalSystemSegment[] segments)
  {
    return new ExternalSystemBoundWithSegments(segments);
  }

  public ExternalSystemSegment createSegment(int segmentID, String departureAirport,
                                             String arrivalAirport, Calendar departureTime,
                                             Calendar arrivalTime, String airlineCode,
                                             String operatingAirline, String rbd,
                                             String flightNumber, boolean stopOverIndicator,
                                             int arrivalDayIndicator)
  {
    // Arguments go in a different order from this method's parameters: the segment id becomes its
    // decimal text (3 gives "3") and comes after the flight number, and the operating airline
    // follows the stopover flag.
    return new ExternalSystemSegment(departureAirport, arrivalAirport, departureTime, arrivalTime,
                                     airlineCode, rbd, flightNumber, Integer.valueOf(segmentID)
                                         .toString(), stopOverIndicator, operatingAirline,
                                     arrivalDayIndicator);
  }

  public ExternalSystemMilesPerTravellerType createOCMilesPerTravellerType(String travellerType,
                                                                           int miles)
  {
    // The miles become the tax-exclusive cost without discount; the three other costs stay null.
    return new ExternalSystemMilesPerTravellerType(travellerType, miles);
  }
}
