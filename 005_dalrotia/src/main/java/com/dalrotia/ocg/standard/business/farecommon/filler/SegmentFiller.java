package com.dalrotia.ocg.standard.business.farecommon.filler;

import com.dalrotia.ocg.standard.access.cryptic.fare.parser.FlightSegment;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.Arrival;
import com.dalrotia.ocg.standard.business.farecommon.entity.Departure;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;

/**
 * Filler for a Segment object.
 */
public class SegmentFiller {

  /**
   * A single instance of the class
   */
  private static SegmentFiller s_segmentFiller = new SegmentFiller();

  /**
   * Private constructor for the Singleton design pattern
   */
  private SegmentFiller() {
  }

  /**
   * Getter for the singleton design pattern
   * 
   * @return s_segmentFiller: the single instance of the class
   */
  public static SegmentFiller getInstance() {
    return s_segmentFiller;
  }

  /**
   * Main external method of the class: fill a Segment by creating a new one
   * @param flightSegment: the segment coming from the easy parser
   * @param context        : the fare context
   * @return a filled Segment
   */
  public Segment fill(FlightSegment flightSegment, FareContext context) {
    // Create the new segment object
    Segment segment = new Segment();
    // A null flightSegment gives back an empty Segment, not null.
    this.fillSegment(segment, flightSegment, context);
    return segment;
  }

  /**
   * Main method of the class: fill a Segment
   * @param segment    : the segment to fill
   * @param access     : the segment coming from the easy parser
   * @param context    : the fare context
   */
  public void fillSegment(Segment segment, FlightSegment access,
      FareContext context) {
    // A null input leaves the segment as it is; context is not checked and must not be null.
    if(access == null || segment == null)
      return;
    // Create the departure
    Departure departure = new Departure();
    // Departure and arrival are both looked up with the same "A" flag.
    departure.setFullLocation(context.getDecodeCache().getLocation(access
        .getDepartureAirport(), "A"));
    segment.setDeparture(departure);
    // Create the arrival
    Arrival arrival = new Arrival();
    arrival.setFullLocation(context.getDecodeCache().getLocation(access
        .getArrivalAirport(), "A"));
    segment.setArrival(arrival);
    // The airline returned by the decode cache is used directly, so it must not be null for any
    // code received.
    segment.setAirline(context.getDecodeCache().getAirline(
        access.getAirline()).getCode());
    segment.setFlightNumber(access.getFlightNumber());
    segment.setDepartureDate(access.getDepartureDateAndTime());
  }
}
