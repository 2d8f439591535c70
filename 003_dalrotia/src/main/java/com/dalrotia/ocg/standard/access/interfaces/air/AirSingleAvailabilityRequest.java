package com.dalrotia.ocg.standard.access.interfaces.air;

import com.dalrotia.ocg.standard.access.Request;

import java.util.Date;

/**
 * This interface describes <code>Open Air</code> <b>Single Availability</b> <code>Request</code> interface.
 */
public interface AirSingleAvailabilityRequest extends Request 
{
  /**
   * Sort codes for getArrangeBy. TimeTableRequest declares the same four codes with the same
   * values as separate constants, so a change here must be repeated there or the two requests
   * drift apart.
   */
  public static final String ARRANGE_BY_DEPARTURE       = "TD"; // TIME DEPARTING    
  public static final String ARRANGE_BY_ARRIVAL         = "TA"; // TIME ARRIVING  
  public static final String ARRANGE_BY_ELAPSED_TIME    = "TE"; // ELAPSED TIME   
  public static final String ARRANGE_BY_NUMBEROFCNXX    = "TN"; // NUMBER OF CNXS  
  /**
   * Cabin codes for getCabin. AirMultiAvailabilityRequest documents its own getCabin against these
   * constants, so they serve both the single and multi availability requests.
   */
  public static final String CABIN_FIRST                = "F";
  public static final String CABIN_BUSINESS             = "B";
  public static final String CABIN_ECONOMY              = "E";
  public static final String CABIN_ECONOMY_RESTRICTED   = "R";
  public static final String CABIN_MIXED                = "M";
  /**
   * Default the getTimeWindow javadoc points to. TimeTableRequest declares its own
   * DEFAULT_TIME_WINDOW, also 2; the two are independent, so keep them equal by hand. Because
   * getTimeWindow returns an Integer it can be null, and isAnyTime being set means no window
   * applies at all.
   */
  public static final int    DEFAULT_TIME_WINDOW        = 2;

  /**
   * The only availability type declared here for getAvailType, which returns a free String; any
   * other value reaching the getter has no constant to match.
   */
  public static final String AVAILABILITY_TYPE_DIRECT_ACCESS       = "DIR";

  /**
   * Return <b>Departure Location</b>. 
   *
   * @return <b>Departure Location</b>
   */
  public String getDeparturePoint();

  /**
   * Return <b>Arrival Location</b>. 
   *
   * @return <b>Arrival Location</b>
   */
  public String getArrivalPoint();

  /**
   * Return <b>Start date</b>.  
   * This indicates the earliest date a user is interested
   * in flying.
   *
   * @return <b>Start date</b>
   */
  public Date getStartDate();

  /**
   * Return <b>End date</b>.  
   * This field indicates the latest date a user is interested
   * in flying.
   *
   * @return <b>End date</b>
   */
  public Date getEndDate();

   /**
   * Return <b>Time Window</b>.  
   * This field indicates the time range the user is
   * interested in flying.
   *
   * @see #DEFAULT_TIME_WINDOW
   *  @return <b>Time Window</b>
   */
  public Integer getTimeWindow();

  /**
   * Return <b>Number Of Travellers</b>.  
   * This number indicates the number of people traveling. 
   *
   * @return <b>Number Of Travellers</b>  
   */
  public Integer getNumberOfTravellers();

  /**
   * Return <b>Numbers of Flights</b>.
   * Number of flights between origin and destination requested.
   *
   * @return <b>Numbers of Flights</b>
   */
  public Integer getNumberOfFlights();

  /**
   * Return <b>Preferred Numbers of Flights</b>.
   *
   * @return <b>Preferred Numbers of Flights</b>
   */
  public Integer getNumberOfPreferredFlights();

  /**
   * Return <b>Cabin Restriction</b>.
   * <p>
   * @see #CABIN_FIRST
   * @see #CABIN_BUSINESS
   * @see #CABIN_ECONOMY
   * @see #CABIN_ECONOMY_RESTRICTED
   * @see #CABIN_MIXED
   *  
   * @return <b>Cabin Restriction</b>
   */
  public String getCabin();

  /**
   * Return <b>Airline code</b> at the given index of the airline
   * preference list.
   * 
   * @return <b>Airline code</b>
   */
  public String getAirlineCode(int index);

  /**
   * Return <b>Connecting Location</b>.
   *
   * @return <b>Connecting Location</b>
   */
  public String getConnectingPoint();

  /**
   * Return <b>Preferred RBD</b> at the given index.
   * 
   * @return <b>Preferred RBD</b>
   */
  public String getPreferredRBD(int index);

  /**
   * Return <b>Preferred airline code</b> at the given index.
   *
   * @return <b>Preferred airline code</b>
   */
  public String getPreferredAirlineCode(int index);

  /**
   * Return <b>Preferred flight number</b> at the given index.
   *
   * @return <b>Preferred flight number</b>
   */
  public String getPreferredFlightNumber(int index);

  /**
   * Return <b>Arrange By</b> parameter to sort the flights.
   *<p>Valid arguments are TD (time departing)
   * TA (time arriving TE (elapsed time) and TN (number of connections)
   *
   * @return <b>Arrange By</b>
   */
  public String getArrangeBy();

  /**
   * Return <b>Number Of Carrier</b>. 
   * Total number of airline carriers in preference list.
   *
   * @return <b>Number Of Carrier</b>
   */
  public int getNumberOfCarrier();

  /**
   * Return <b>Any Time or not </b>. 
   * No time window.  Search entire time range or day.
   *
   * @return <b>Any Time or not</b>
   */
  public Boolean isAnyTime();
 
  /**
   * Return <b>Direct Nonstop Flight</b> indicator.
   * Only the search of availability for direct, nonstop flights
   * between the origin and destination.
   *
   * @return <b>Direct Nonstop Flight</b> indicator
   */
  public Boolean directNonStopFlightIndicator();

  /**
   * Return <b>Alternate Availability</b> indicator.
   *
   * @return <b>Alternate Availability</b> indicator
   */
  public Boolean alternateAvailabilityIndicator();

  /**
   * Return <b>Seven day search</b> indicator.
   * Only the search availability for a seven day range.
   *  
   * @return <b>Seven day search</b> indicator
   */
  public Boolean sevenDaySearchIndicator();

  /**
   * Return <b>Availability Type</b>.
   * <p>
   * @see #AVAILABILITY_TYPE_DIRECT_ACCESS
   * @return <b>Availability Type</b>.
   */
  public String getAvailType();

  /**
   * Return <b>isRedemptionAvailabilityRequest</b> indicator
   * 
   * @return <b>isRedemptionAvailabilityRequest</b> indicator
   */
  public boolean isRedemptionAvailabilityRequest();
}
