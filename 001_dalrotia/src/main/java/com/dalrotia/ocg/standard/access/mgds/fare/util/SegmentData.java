package com.dalrotia.ocg.standard.access.mgds.fare.util;

import com.dalrotia.ocg.standard.access.mgds.util.FCabinTool;
import com.dalrotia.ocg.standard.access.mgds.util.FDateTool;

import java.util.Date;

/**
 * Segment data.
 */
public final class SegmentData
{
  /** Constructor.
   * @param departureLocation
   * @param departureDate
   * @param arrivalLocation
   * @param arrivalDate
   * @param airline
   * @param flightNumber
   * @param cabin
   * @param classOfService
   */
  public SegmentData(String departureLocation, Date departureDate,
		     String arrivalLocation, Date arrivalDate,
		     String airline, Integer flightNumber,
		     String cabin, String classOfService) 
  {
    this.departureLocation = departureLocation;
    // Each Date is split into separate date and time strings once, here. Changing the Date
    // afterwards does not affect this object, and no Date is kept.
    this.departureDate = FDateTool.formatSimpleDate(departureDate);
    this.departureTime = FDateTool.formatSimpleTime(departureDate);
    this.arrivalLocation = arrivalLocation;
    this.arrivalDate = FDateTool.formatSimpleDate(arrivalDate);
    this.arrivalTime = FDateTool.formatSimpleTime(arrivalDate);
    this.airline = airline;
    // The flight number is kept as an Integer, so it may be null.
    this.flightNumber = flightNumber;
    // The cabin is kept as passed. getAPICabin formats it through FCabinTool on every call.
    this.cabin = cabin;
    this.classOfService = classOfService;
  }

  /** Departure location. */
  String departureLocation = null;
  /** Departure date. */
  String departureDate = null;
  /** Departure time. */
  String departureTime = null;
  /** Arrival location. */
  String arrivalLocation = null;
  /** Arrival date. */
  String arrivalDate = null;
  /** Arrival time. */
  String arrivalTime = null;
  /** Airline. */
  String airline = null;
  /** Flight number. */
  Integer flightNumber = null;
  /** Cabin. */
  String cabin = null;
  /** Class of service. */
  String classOfService = null;

  /** Segment id. */
  int segmentId = -1;

  /** Associated element id. */
  int associatedElementId = -1;
  /** Has siblings. */
  boolean hasSiblings = false;

  /** Getter.
   * @return String
   */
  public String getDepartureLocation() { return departureLocation; }
  /** Getter.
   * @return String
   */
  public String getDepartureDate() { return departureDate; }
  /** Getter.
   * @return String
   */
  public String getDepartureTime() { return departureTime; }
  /** Getter.
   * @return String
   */
  public String getArrivalLocation() { return arrivalLocation; }
  /** Getter.
   * @return String
   */
  public String getArrivalDate() { return arrivalDate; }
  /** Getter.
   * @return String
   */
  public String getArrivalTime() { return arrivalTime; }
  /** Getter.
   * @return String
   */
  public String getAirline() { return airline; }
  /** Getter.
   * @return Integer
   */
  public Integer getFlightNumber() { return flightNumber; }
  /** Getter.
   * @return String
   */
  public String getCabin() { return cabin; }
  /** Getter returning the API specific cabin information (formatted)
   * @return String
   */
  public String getAPICabin() { return FCabinTool.formatFromAPI(getCabin()); }
  /** Getter.
   * @return String
   */
  public String getClassOfService() { return classOfService; }

  /** Sets segment id.
   * @param segmentId
   */
  public void setSegmentId(int segmentId) { this.segmentId = segmentId; }
  /** Getter.
   * @return int
   */
  public int getSegmentId() { return segmentId; }

  /** Sets associated element index.
   * @param associatedElementId
   */
  public void setAssociatedElementId(int associatedElementId) { this.associatedElementId = associatedElementId; }
  /** Getter.
   * @return int
   */
  public int getAssociatedElementId() { return associatedElementId; }

  /** Setter.
   * @param hasSiblings
   */
  public void setHasSiblings(boolean hasSiblings) { this.hasSiblings = hasSiblings; }
  /** Getter.
   * @return boolean
   */
  public boolean getHasSiblings() { return hasSiblings; }
}
