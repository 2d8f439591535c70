/*
 * Builds a single-leg availability request whose OriginDestination holds a Departure with city and
 * date and an Arrival with city. OriginDestination is created in the constructor and again after
 * clear, because the setters look it up and call into it without a null check. Departure and
 * Arrival are created lazily by the first setter that needs them.
 */
package com.dalrotia.ocg.standard.access.mgds.air.input;

import com.dalrotia.ocg.standard.access.mgds.air.Tags;
import com.dalrotia.ocg.standard.access.mgds.util.FDateTool;
import com.dalrotia.ocg.standard.access.mgds.util.RequestDataMap;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;

public class AirSingleAvailabilityRQ extends RequestDataMap implements Tags {
	  public AirSingleAvailabilityRQ() {
		    super("AirAvailabilityRQ");
		    createOriginDestinationDataMap();
		  }
 
  /**
   * Re-creates OriginDestination after super.clear(), so the setters still find it after a reset.
   */
  @Override
  public void clear()
  {
    super.clear();

    createOriginDestinationDataMap();
  }
  private void createOriginDestinationDataMap() {
    if (null == getDataMap().getDataMap("OriginDestination")) {
      getDataMap().putSubDataMap("OriginDestination");
    }
  }
  private void createDepartureDataMap() {
    DataMap originDestination = getDataMap().getDataMap("OriginDestination");
    if (!originDestination.isThere("Departure")) {
      getDataMap().getDataMap("OriginDestination").putSubDataMap("Departure");
    }
  }

  private void createArrivalDataMap() {
    DataMap originDestination = getDataMap().getDataMap("OriginDestination");
    if (!originDestination.isThere("Arrival")) {
      getDataMap().getDataMap("OriginDestination").putSubDataMap("Arrival");
    }
  }

  /**
   * Integer.valueOf throws NumberFormatException on non-numeric text, and null writes nothing.
   */
  public void setNumberInParty(String numberInParty) {
    if (numberInParty != null) {
      getDataMap().put("NumberInParty", Integer.valueOf(numberInParty));
    }
  }
  
  /**
   * Codes longer than three characters are cut to their first three before uppercasing. "lhrx"
   * becomes "LHR", while "ny" stays two letters as "NY".
   */
  public void setDepartureCity(String airportCode) {
    if (airportCode != null) {
      if(airportCode.length() > 3){
        airportCode = airportCode.substring(0, 3);
      }
      createDepartureDataMap();
      getDataMap().getDataMap("OriginDestination").getDataMap("Departure").put("CityCode", airportCode.toUpperCase());
    }
  }
  
  public void setArrivalCity(String airportCode) {
    if (airportCode != null) {
      if(airportCode.length() > 3){
        airportCode = airportCode.substring(0, 3);
      }
      createArrivalDataMap();
      getDataMap().getDataMap("OriginDestination").getDataMap("Arrival").put("CityCode", airportCode.toUpperCase());
    }
  }
  
  public void setDepartureDate(Date departureDate) {
    if (departureDate != null) {
      createDepartureDataMap();
      getDataMap().getDataMap("OriginDestination").getDataMap("Departure").put("Date", FDateTool.simpleDateFormat.format(departureDate));
    }
  }
  
}
