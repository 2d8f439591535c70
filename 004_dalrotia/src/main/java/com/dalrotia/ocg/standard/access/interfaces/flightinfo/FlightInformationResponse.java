package com.dalrotia.ocg.standard.access.interfaces.flightinfo;

import com.dalrotia.ocg.standard.access.Response;

import java.util.Date;

/**
 * Flight Information Response interface object.
 *
 * 
 */
public interface FlightInformationResponse extends Response {

  /** <code>1</code> : The flight is scheduled to operate on a Monday. */
  String OPERATIONAL_ON_MONDAY = "1";

  /** <code>2</code> : The flight is scheduled to operate on a Tuesday. */
  String OPERATIONAL_ON_TUESDAY = "2";

  /** <code>3</code> : The flight is scheduled to operate on a Wednesday. */
  String OPERATIONAL_ON_WEDNESDAY = "3";

  /** <code>4</code> : The flight is scheduled to operate on a Thursday. */
  String OPERATIONAL_ON_THURSDAY = "4";

  /** <code>5</code> : The flight is scheduled to operate on a Friday. */
  String OPERATIONAL_ON_FRIDAY = "5";

  /** <code>6</code> : The flight is scheduled to operate on a Saturday. */
  String OPERATIONAL_ON_SATURDAY = "6";

  /** <code>7</code> : The flight is scheduled to operate on a Sunday. */
  String OPERATIONAL_ON_SUNDAY = "7";

  /** <code>D</code> : The flight is scheduled to operate daily. */
  String OPERATIONAL_DAILY = "D";

  /**
   * <code>X</code> : The flight is scheduled to operate variable and the scheduled operating days is given as
   * exception.
   */
  String OPERATIONAL_EXCEPTION = "X";


  /**
   * Returns the airline code.
   *
   * @return String Airline code.
   */
  String getAirlineCode();

  /**
   * Returns the airline name.
   *
   * @return String Airline name.
   */
  String getAirlineName();

  /**
   * Returns the flight number.
   *
   * @return String Flight number.
   */
  String getFlightNumber();

  /**
   * Returns the flight number suffix.
   *
   * @return String Flight number suffix.
   */
  String getFlightNumberSuffix();

  /**
   * Return the flight is operated by another airline.
   *
   * @return Boolean
   */
  Boolean isOperated();

  /**
   * Returns operating airline code.
   *
   * @return String Operating airline code.
   */
  String getOperatingAirlineCode();

  /**
   * Returns the operating airline name.
   *
   * @return String Operating airline name.
   */
  String getOperatingAirlineName();

  /**
   * Returns the departure point IATA code.
   *
   * @return String Departure point IATA code.
   */
  String getDeparturePoint();

  /**
   * Return the scheduled departure date&time of the flight.
   *
   * @return Date
   */
  Date getDepartureDate();

  /**
   * Returns the arrival point IATA code.
   *
   * @return String Arrival point IATA code.
   */
  String getArrivalPoint();

  /**
   * Return the scheduled arrival date&time of the flight.
   *
   * @return Date
   */
  Date getArrivalDate();

  /**
   * Returns identifier indicating the days when a flight is scheduled to operate as following : 1 - MONDAY 2 - TUESDAY
   * 3 - WEDNESDAY 4 - THURSDAY 5 - FRIDAY 6 - SATURDAY 7 - SUNDAY D - DAILY X - EXCEPTION
   *
   * @return String
   */
  String getDaysOfOperation();

  /**
   * Return the number of stops in between of flight stations.
   *
   * @return Integer
   */
  Integer getNumberOfStops();

  /**
   * Return the total elapsed time.
   *
   * @return Integer
   */
  Integer getTotalElapsedTime();

  /**
   * Return the flight is cancelled.
   *
   * @return Boolean
   */
  Boolean isFlightCancelled();

  /**
   * Return the booking class is available for an electronic ticket.
   *
   * @return Boolean
   */
  Boolean isETicketEligible();

  /**
   * Return the leg information response.
   *
   * @return LegInformationResponse[]
   */
  LegInformationResponse[] getLegInformation();

  /**
   * The Application comments.
   *
   * @return CommentResponse[]
   */
  CommentResponse[] getComment();

  /**
   * The flight is security relevant code share.
   *
   * @return Boolean
   */
  Boolean isSecuredFlight();

  /**
   * Returns whether the response object has flight number error or not.
   *
   * @return returns true if the response has flight number error, false otherwise.
   */
  boolean hasCheckFlightNumberError();

  /**
   * Returns whether the response object has carrier error or not.
   *
   * @return returns true if the response has carrier error, false otherwise.
   */
  boolean hasInvalidAirlineCodeError();

  /**
   * Returns whether the response object has from/destination error or not.
   *
   * @return returns true if the response has from/destination error, false otherwise.
   */
  boolean hasInvalidCityPairError();

  /**
   * Returns whether the responsen object has flight not operational error or not.
   *
   * @return returns true if the response has flight not operational error, false otherwise.
   */
  boolean hasFlightNotOperationalError();

  /**
   * Returns whether the response object has invalid request error or not.
   *
   * @return returns true if the response has invalid request error, false otherwise.
   */
  boolean hasInvalidRequestError();

}
