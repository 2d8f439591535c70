/*
 * Builds a minimum-connection-time request with a ConnectionType attribute on the root element and
 * a Connection sub-map. Connection holds the city codes, optional Inbound and Outbound flight
 * details, and a MoreInformation flag. It is created in the constructor and again after clear,
 * because setCityCode, setInterAirportCityCode and setMoreInformation write into it without a null
 * check. Inbound and Outbound are created on demand by their setters.
 */
package com.dalrotia.ocg.standard.access.mgds.air.input;

import com.dalrotia.ocg.standard.access.mgds.util.RequestDataMap;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/** MinimumConnectionTimeRQ Request Implementation.
 */

public class MinimumConnectionTimeRQ extends RequestDataMap {
	
	/**
	 * These are the canonical connection-type codes. setConnectionType matches its input against
	 * them ignoring case, then writes the constant rather than the caller's spelling.
	 */
	public static final String DomesticToDomestic = "DD";
    public static final String DomesticToInternational = "DI";
    public static final String InternationaloDomestic = "ID";
    public static final String InternationalToInternational = "II";
    public static final String All = "ALL";
	
	  public MinimumConnectionTimeRQ() {
		    super("MinimumConnectionTimeRQ");
		    createConnectionDataMap();
		  }
 
 

  @Override
  public void clear()
  {
    super.clear();

    createConnectionDataMap();
  }

  private void createConnectionDataMap() {
    if (null == this.getDataMap().getDataMap("Connection")) {
      this.getDataMap().putSubDataMap("Connection");
    }
  }
 /**
  * Looks up Connection, so it relies on createConnectionDataMap having already run. Calling it
  * again leaves an existing Inbound in place.
  */
 private void createInboundDataMap() {
    DataMap originDestination = getDataMap().getDataMap("Connection");
    if (!originDestination.isThere("Inbound")) {
      getDataMap().getDataMap("Connection").putSubDataMap("Inbound");
    }
  }

  private void createOutboundDataMap() {
    DataMap originDestination = getDataMap().getDataMap("Connection");
    if (!originDestination.isThere("Outbound")) {
      getDataMap().getDataMap("Connection").putSubDataMap("Outbound");
    }
  }

  /**
   * Null is ignored silently. A known code in any case is normalized, so "dd" is written as "DD"
   * and "all" as "ALL". Anything else is logged as an error and no attribute is written, which
   * leaves any earlier value unchanged.
   */
  public void setConnectionType(String connectionType) {
	  if (connectionType==null){
	  	  return;
	    }
    if (connectionType.equalsIgnoreCase(DomesticToDomestic)) {
      putAttribute("MinimumConnectionTimeRQ", "ConnectionType", DomesticToDomestic);
    } else  if (connectionType.equalsIgnoreCase(DomesticToInternational)){
      putAttribute("MinimumConnectionTimeRQ", "ConnectionType", DomesticToInternational);
    } else  if (connectionType.equalsIgnoreCase(InternationaloDomestic)){
        putAttribute("MinimumConnectionTimeRQ", "ConnectionType", InternationaloDomestic);
      }else  if (connectionType.equalsIgnoreCase(InternationalToInternational)){
        putAttribute("MinimumConnectionTimeRQ", "ConnectionType", InternationalToInternational);
      }else  if (connectionType.equalsIgnoreCase(All)){
        putAttribute("MinimumConnectionTimeRQ", "ConnectionType", All);
      }
    else {
      Log.error(this, "Unknown Conection type format:" + connectionType);
    }
  }

  public void setCityCode(String cityCode) {
    if (cityCode != null) {
      getDataMap().getDataMap("Connection").put("CityCode", cityCode);
    }
  }
  
  public void setInterAirportCityCode(String interAirportCityCode) {
	    if (interAirportCityCode != null) {
	      getDataMap().getDataMap("Connection").put("InterAirportCityCode", interAirportCityCode);
	    }
	  }
  
  /**
   * Inbound is created before the null check, so even a null code leaves an empty Inbound element
   * in the request.
   */
  public void setInboundAirlineCode(String airlineCode) {
    createInboundDataMap();
    if (airlineCode != null) {
      getDataMap().getDataMap("Connection").getDataMap("Inbound").put("AirlineCode", airlineCode);
    }
  }
  
  /**
   * The suffix is written as a Suffix attribute on FlightNumber, and only when the flight number
   * is non-null. A suffix passed with a null number is dropped.
   */
  public void setInboundFlightNumber(String flightNumber, String suffix) {
    createInboundDataMap();
    if (flightNumber != null) {
      getDataMap().getDataMap("Connection").getDataMap("Inbound").put("FlightNumber", flightNumber);
      if(suffix != null)
      {
        getDataMap().getDataMap("Connection").getDataMap("Inbound").putAttribute("FlightNumber" , "Suffix" , suffix);
      }
    }
  }
  
  
  public void setInboundTerminal(String terminal) {
    createInboundDataMap();
    if (terminal != null) {
      getDataMap().getDataMap("Connection").getDataMap("Inbound").put("Terminal", terminal);
    }
  }
  
  public void setInboundEquipment(String equipment) {
    createInboundDataMap();
    if (equipment != null) {
      getDataMap().getDataMap("Connection").getDataMap("Inbound").put("Equipment", equipment);
    }
  }
  /**
   * As on the inbound side, Outbound is created even when the value is null.
   */
  public void setOutboundAirlineCode(String airlineCode) {
    createOutboundDataMap();
    if (airlineCode != null) {
      getDataMap().getDataMap("Connection").getDataMap("Outbound").put("AirlineCode", airlineCode);
    }
  }
  
  public void setOutboundFlightNumber(String flightNumber, String suffix) {
    createOutboundDataMap();
    if (flightNumber != null) {
      getDataMap().getDataMap("Connection").getDataMap("Outbound").put("FlightNumber", flightNumber);
      if(suffix != null){
        getDataMap().getDataMap("Connection").getDataMap("Outbound").putAttribute("FlightNumber" , "Suffix" , suffix);
      }
    }
  }
  
  public void setOutboundTerminal(String terminal) {
    createOutboundDataMap();
    if (terminal != null) {
      getDataMap().getDataMap("Connection").getDataMap("Outbound").put("Terminal", terminal);
    }
  }
  
  public void setOutboundEquipment(String equipment) {
    createOutboundDataMap();
    if (equipment != null) {
      getDataMap().getDataMap("Connection").getDataMap("Outbound").put("Equipment", equipment);
    }
  }
  /**
   * Always writes the field, "Y" for true and "N" for false. Calling this with false is therefore
   * not the same as never calling it.
   */
  public void setMoreInformation(boolean moreInfoFlag) {
    if(moreInfoFlag){
      getDataMap().getDataMap("Connection").put("MoreInformation" , "Y");
    }
    else{
      getDataMap().getDataMap("Connection").put("MoreInformation" , "N");
    }
  }
}
