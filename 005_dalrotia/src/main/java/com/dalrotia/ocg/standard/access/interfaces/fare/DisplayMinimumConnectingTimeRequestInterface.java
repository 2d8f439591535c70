package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Request;

/**
 * DisplayMCT Command, input of routing info about outbound and inbound flights.<br>
 * 
 */
public interface DisplayMinimumConnectingTimeRequestInterface extends Request {

  /**
   * Accessor method for inboundArrivalPoint field.<br>
   * 
   * @return The arrival airport to be tested.
   */
  public String getInboundArrivalPoint();

  /**
   * Accessor method for outboundDeparturePoint field.<br>
   * 
   * @return The departure airport to be tested.
   */
  public String getOutboundDeparturePoint();

  /**
   * Accessor method for inboundAirline field.<br>
   * 
   * @return The coded value for the arrival airline
   */
  public String getInboundAirline();

  /**
   * Accessor method for outboundAirline field.<br>
   * 
   * @return The coded value for the departure airline
   */
  public String getOutboundAirline();

  /**
   * Accessor method for inboundArrivalTerminal field.<br>
   * 
   * @return The coded value for the arrival terminal
   */
  public String getInboundArrivalTerminal();

  /**
   * Accessor method for outboundDepartureTerminal field.<br>
   * 
   * @return The coded value for the departure terminal
   */
  public String getOutboundDepartureTerminal();

  /**
   * Accessor method for inboundOriginCity field.<br>
   * 
   * @return The coded value for the arrival origin city
   */
  public String getInboundOriginCity();

  /**
   * Accessor method for outboundDestinationCity field.<br>
   * 
   * @return The coded value for the departure destination city.
   */
  public String getOutboundDestinationCity();

  /**
   * Accessor method for inboundEquipment field.<br>
   * 
   * @return The coded value for the arrival equipment
   */
  public String getInboundEquipment();

  /**
   * Accessor method for outboundEquipment field.<br>
   * 
   * @return The coded value for the departure equipment
   */
  public String getOutboundEquipment();

  /**
   * Accessor method for startSearchingDate field.<br>
   * 
   * @return The date from which the search starts.
   */
  public String getStartSearchingDate();

  /**
   * Set the first request flag for the request to true or false.
   * 
   * @param firstRequest
   *          The first request flag.
   */
  public void setFirstRequest(boolean firstRequest);

  /**
   * Accessor method for first request flag.<br>
   * 
   * @return The first request flag.
   */
  public boolean isFirstRequest();

}
