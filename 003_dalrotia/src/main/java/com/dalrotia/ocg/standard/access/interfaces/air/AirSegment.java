package com.dalrotia.ocg.standard.access.interfaces.air;

/**
 * This interface provides access to an <b>Air Segment</b> used by
 * the {@link com.dalrotia.ocg.standard.access.interfaces.air.ItinerarySegment} interface.
 */
public interface AirSegment
{
  /**
   * Return <b>Segment Number</b>.
   * 
   * @return <b>Segment Number.</b>
   */
  public int getLineNumber();

  /**
   * Return <b>Airline Code</b>.
   * 
   * @return <b>Airline Code.</b>
   */
  public String getAirlineCode();

  /**
   * Return <b>Flight Number</b>.
   * 
   * @return <b>Flight Number.</b>
   */
  public String getFlightNumber();

  /**
   * Return <b>Booking Class</b>.
   * 
   * @return <b>Booking Class.</b>
   */
  public String getClassOfService();

  /**
   * Return <b>Day Of Week</b>.  
   * 
   * @return <b>Day Of Week.</b>  
   */
  public String getDayOfWeek();

  /**
   * Return <b>Departure Location</b>.  
   * 
   * @return <b>Departure Location.</b>  
   */
  public String getDeparturePoint();

  /** 
   * Return <b>Arrival Location</b>.  
   * 
   * @return <b>Arrival Location.</b>  
   */
  public String getArrivalPoint();

  /**
   * Return <b>Electronic Ticket</b> indicator.
   * 
   * @return <b>Electronic Ticket</b> indicator.
   */
  public String getElectronicTicket();
}
