/*
 * Builds a multi-leg air availability request as nested request maps. The outer object holds the
 * party size, a more-flights token and one OriginDestination entry per leg, and each entry is
 * assembled from a Departure, an Arrival and a Preferences object. The inner classes are
 * non-static, so each one must be created through an enclosing instance, for example rq.new
 * Departure("lon", date). Preferences combines the remaining inner classes: its setters merge
 * their getRQDataMap contents into its own query, and it copies FlightType's attributes across as
 * well. Every setter skips null input, so an omitted argument leaves that element out of the
 * request.
 */
package com.dalrotia.ocg.standard.access.mgds.air.input;

import com.dalrotia.ocg.standard.access.mgds.air.Tags;
import com.dalrotia.ocg.standard.access.mgds.util.FDateTool;
import com.dalrotia.ocg.standard.access.mgds.util.RequestDataMap;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;

public class AirMultiAvailabilityRQ extends RequestDataMap implements Tags {
	  public AirMultiAvailabilityRQ() {
		    super("AirAvailabilityRQ");
		  }
  /**
   * Integer.valueOf parses the string, so "2" is stored as the Integer 2. A non-numeric value such
   * as "two" throws NumberFormatException, and null writes nothing.
   */
  public void setNumberInParty(String numberInParty)
  {
    if (numberInParty != null) {
      this.getDataMap().put("NumberInParty", Integer.valueOf(numberInParty));
    }
  }
  
  /**
   * All three arguments are dereferenced, so each must be non-null. The leg is stored with add
   * rather than put, the same call Airline and Connection use for their repeatable Include and
   * Exclude entries, so call this once per leg.
   */
  public void addOriginDestination(Departure departure, Arrival arrival, Preferences preferences) {
    DataMap originDestination = VerbHandler.buildDataMap();
    originDestination.put("Departure", departure.getDataMap());
    originDestination.put("Arrival", arrival.getDataMap());
    originDestination.put("Preferences", preferences.getDataMap());
    this.getDataMap().add("OriginDestination", originDestination);
  }
  
  /**
   * The city code is uppercased but not truncated, so "lhr" becomes "LHR" and a longer code is
   * sent whole. The date goes through the shared FDateTool.simpleDateFormat, and a null code or
   * date leaves that field out.
   */
  public class Departure extends RequestDataMap {
    public Departure(String airportCode, Date date) {
      super("Departure");
      if (airportCode != null) {
        m_query.put("CityCode", airportCode.toUpperCase());
      }
      if (date != null)
        m_query.put("Date", FDateTool.simpleDateFormat.format(date));
    }
  }
  
  /**
   * Follows the same rules as Departure but writes under the Arrival element.
   */
  public class Arrival extends RequestDataMap
  {
    public Arrival(String airportCode, Date date) {
      super("Arrival");
      if (airportCode != null) {
        m_query.put("CityCode", airportCode.toUpperCase());
      }
      if (date != null) {
        m_query.put("Date", FDateTool.simpleDateFormat.format(date));
      }
    }
  }
  
  /**
   * A non-null token is stored verbatim, with no check on its content.
   */
  public void setMoreFlightsToken(String moreFlightsToken)
  {
    if (moreFlightsToken != null) {
      this.getDataMap().put("MoreFlightsToken", moreFlightsToken);
    }
  }
  
  /**
   * Holds the optional filters for one leg. Each constructor argument passes through its setter,
   * which ignores null, so a Preferences built from nulls only adds nothing to its query.
   */
  public class Preferences extends RequestDataMap {
    public static final String SORT_BY_DEPARTURE = "DEPARTURE";
    public static final String SORT_BY_ARRIVAL = "ARRIVAL";
    public static final String SORT_BY_ELAPSED = "ELAPSED";
    public static final String SORT_BY_NEUTRAL = "NEUTRAL";
    
    public Preferences(String sortMethod, String classOfService, String cabin, Date time, AirMultiAvailabilityRQ.TimeWindow timeWindow, AirMultiAvailabilityRQ.DayWindow dayWindow, AirMultiAvailabilityRQ.Airline airline, AirMultiAvailabilityRQ.Connection connection, AirMultiAvailabilityRQ.FlightSpecific flightSpecific, String allianceCode, AirMultiAvailabilityRQ.FlightType flightType)
    {
      super("Preferences");
      setSortMethod(sortMethod);
      setClassOfService(classOfService);
      setCabin(cabin);
      setTime(time);
      setTimeWindow(timeWindow);
      setDayWindow(dayWindow);
      setAirline(airline);
      setConnection(connection);
      setFlightSpecific(flightSpecific);
      setAllianceCode(allianceCode);
      setFlightType(flightType);
    }
    
    /**
     * Sort is written as an attribute of the Preferences element, not as a child value. Any
     * non-null string is accepted, not only the SORT_BY_ constants.
     */
    public void setSortMethod(String sortMethod) {
      if (sortMethod != null) {
        putAttribute("Preferences", "Sort", sortMethod);
      }
    }
    
    public void setClassOfService(String classOfService) {
      if (classOfService != null) {
        m_query.put("ClassOfService", classOfService);
      }
    }
    
    public void setCabin(String cabin) {
      if (cabin != null) {
        m_query.put("Cabin", cabin);
      }
    }
    
    /**
     * The time is formatted with FDateTool.simpleTimeFormat, and ExactMatch="N" is always set on
     * it. This setter therefore offers no way to ask for an exact time.
     */
    public void setTime(Date time) {
      if (time != null) {
        m_query.put("Time", FDateTool.simpleTimeFormat.format(time));
        m_query.putAttribute("Time", "ExactMatch", "N");
      }
    }
    
    /**
     * Merges the entries returned by the window's getRQDataMap into this query. The setters for
     * DayWindow, Airline, Connection and FlightSpecific below use the same pattern.
     */
    public void setTimeWindow(AirMultiAvailabilityRQ.TimeWindow passTimeWindow) {
      if (passTimeWindow != null) {
        m_query.putAll(passTimeWindow.getRQDataMap());
      }
    }
    
    public void setDayWindow(AirMultiAvailabilityRQ.DayWindow passDayWindow) {
      if (passDayWindow != null) {
        m_query.putAll(passDayWindow.getRQDataMap());
      }
    }
    
    public void setAirline(AirMultiAvailabilityRQ.Airline passAirline) {
      if (passAirline != null) {
        m_query.putAll(passAirline.getRQDataMap());
      }
    }
    
    public void setConnection(AirMultiAvailabilityRQ.Connection passConnection) {
      if (passConnection != null) {
        m_query.putAll(passConnection.getRQDataMap());
      }
    }
    
    public void setFlightSpecific(AirMultiAvailabilityRQ.FlightSpecific flightSpecific) {
      if (flightSpecific != null) {
        m_query.putAll(flightSpecific.getRQDataMap());
      }
    }
    
    public void setAllianceCode(String allianceCode) {
      if (allianceCode != null) {
        m_query.put("AllianceCode", allianceCode);
      }
    }
    
    /**
     * putAll brings in FlightType's query entries. FlightType writes its flags with putAttribute,
     * so setAttributes then copies each set flag onto this object's getDataMap() as a second step.
     */
    public void setFlightType(AirMultiAvailabilityRQ.FlightType passFlightType) {
      if (passFlightType != null) {
        m_query.putAll(passFlightType.getRQDataMap());
        passFlightType.setAttributes(getDataMap());
      }
    }
  }
  
  /**
   * Defines an hour-based window. Each of the three values is optional and written independently,
   * exactly as given.
   */
  public class TimeWindow extends RequestDataMap {
    public TimeWindow(Integer hoursBefore, Integer hoursAfter, Integer hoursTotal) {
      super("TimeWindow");
      setHoursBefore(hoursBefore);
      setHoursAfter(hoursAfter);
      setHoursTotal(hoursTotal);
    }
    
    private void setHoursBefore(Integer hoursBefore) {
      if (hoursBefore != null) {
        m_query.put("HoursBefore", hoursBefore);
      }
    }
    
    private void setHoursAfter(Integer hoursAfter) {
      if (hoursAfter != null) {
        m_query.put("HoursAfter", hoursAfter);
      }
    }
    
    private void setHoursTotal(Integer hoursTotal) {
      if (hoursTotal != null) {
        m_query.put("HoursTotal", hoursTotal);
      }
    }
  }
  
  /**
   * Defines a day window written under the DayBefore and DayAfter elements; a null value leaves
   * its element out.
   */
  public class DayWindow extends RequestDataMap {
    public DayWindow(Integer daysBefore, Integer daysAfter) {
      super("DayWindow");
      setDayBefore(daysBefore);
      setDayAfter(daysAfter);
    }
    
    private void setDayBefore(Integer daysBefore) {
      if (daysBefore != null) {
        m_query.put("DayBefore", daysBefore);
      }
    }
    
    private void setDayAfter(Integer daysAfter) {
      if (daysAfter != null) {
        m_query.put("DayAfter", daysAfter);
      }
    }
  }
  
  /**
   * Include and Exclude accept either one code or an array. The array overloads loop and delegate
   * to the single-code setters, so every element passes through the same filter.
   */
  public class Airline extends RequestDataMap {
    public Airline(String[] include, String[] exclude) {
      super("Airline");
      setIncludeAirline(include);
      setExcludeAirline(exclude);
    }
    
    public Airline(String include, String exclude) {
      super("Airline");
      setIncludeAirline(include);
      setExcludeAirline(exclude);
    }
    
    /**
     * Skips null and any code equal to "YY", ignoring case. Codes are added as given, not
     * uppercased, so {"ba", "yy", null} adds only the Include "ba".
     */
    private void setIncludeAirline(String include) {
      if ((include != null) && (!include.equalsIgnoreCase("YY"))) {
        m_query.add("Include", include);
      }
    }
    
    private void setExcludeAirline(String exclude) {
      if ((exclude != null) && (!exclude.equalsIgnoreCase("YY"))) {
        m_query.add("Exclude", exclude);
      }
    }
    
    private void setIncludeAirline(String[] include) {
      if (include != null) {
        for (int loop = 0; loop < include.length; loop++) {
          setIncludeAirline(include[loop]);
        }
      }
    }
    
    private void setExcludeAirline(String[] exclude) {
      if (exclude != null) {
        for (int loop = 0; loop < exclude.length; loop++) {
          setExcludeAirline(exclude[loop]);
        }
      }
    }
  }
  
  /**
   * Unlike Airline, this adds every non-null entry and filters out no code. Null arrays and null
   * elements are skipped, so include {"FRA", null} adds one Include.
   */
  public class Connection extends RequestDataMap {
    public Connection(String[] include, String[] exclude) {
      super("Connection");
      setIncludeConnection(include);
      setExcludeConnection(exclude);
    }
    
    private void setIncludeConnection(String[] include) {
      if (include != null) {
        for (int loop = 0; loop < include.length; loop++) {
          if (include[loop] != null) {
            m_query.add("Include", include[loop]);
          }
        }
      }
    }
    
    private void setExcludeConnection(String[] exclude) {
      if (exclude != null) {
        for (int loop = 0; loop < exclude.length; loop++) {
          if (exclude[loop] != null) {
            m_query.add("Exclude", exclude[loop]);
          }
        }
      }
    }
  }
  
  /**
   * Names one flight by airline code and flight number. Both are kept as strings, so a number such
   * as "0012" keeps its leading zeros.
   */
  public class FlightSpecific extends RequestDataMap {
    public FlightSpecific(String airline, String flightNumber) {
      super("FlightSpecific");
      setAirlineCode(airline);
      setFlightNumber(flightNumber);
    }
    
    private void setAirlineCode(String airline) {
      if (airline != null) {
        m_query.put("AirlineCode", airline);
      }
    }
    
    private void setFlightNumber(String flightNumber) {
      if (flightNumber != null) {
        m_query.put("FlightNumber", flightNumber);
      }
    }
  }
  
  /**
   * Stores its flags as attributes of the FlightType element, not as child values. This is why
   * Preferences.setFlightType copies them separately with setAttributes.
   */
  public class FlightType extends RequestDataMap {
    public static final String FLIGHT_TYPE = "FlightType";
    public static final String FLIGHT_TYPE_NO_STOP_DIRECT = "NoStopDirect";
    public static final String FLIGHT_TYPE_STOP_DIRECT = "StopDirect";
    public static final String FLIGHT_TYPE_ONE_CONNECT_SINGLE_AIRLINE = "OneConnectSingleAirline";
    public static final String FLIGHT_TYPE_TWO_CONNECT_SINGLE_AIRLINE = "TwoConnectSingleAirline";
    public static final String FLIGHT_TYPE_THREE_CONNECT_SINGLE_AIRLINE = "ThreeConnectSingleAirline";
    public static final String FLIGHT_TYPE_ONE_CONNECT_MULTI_AIRLINE = "OneConnectMultiAirline";
    public static final String FLIGHT_TYPE_TWO_CONNECT_MULTI_AIRLINE = "TwoConnectMultiAirline";
    public static final String FLIGHT_TYPE_THREE_CONNECT_MULTI_AIRLINE = "ThreeConnectMultiAirline";
    
    /**
     * Each non-null argument becomes the attribute named by the matching constant, and nulls are
     * omitted. Passing only stopDirect, for example, sets a single attribute.
     */
    public FlightType(String noStopDirect, String stopDirect, String oneConnectSingleAirline, String twoConnectSingleAirline, String threeConnectSingleAirline, String oneConnectMultipleAirline, String twoConnectMultipleAirline, String threeConnectMultipleAirline)
    {
      super("FlightType");
      if (noStopDirect != null) {
        putAttribute("FlightType", "NoStopDirect", noStopDirect);
      }
      if (stopDirect != null) {
        putAttribute("FlightType", "StopDirect", stopDirect);
      }
      if (oneConnectSingleAirline != null) {
        putAttribute("FlightType", "OneConnectSingleAirline", oneConnectSingleAirline);
      }
      if (twoConnectSingleAirline != null) {
        putAttribute("FlightType", "TwoConnectSingleAirline", twoConnectSingleAirline);
      }
      if (threeConnectSingleAirline != null) {
        putAttribute("FlightType", "ThreeConnectSingleAirline", threeConnectSingleAirline);
      }
      if (oneConnectMultipleAirline != null) {
        putAttribute("FlightType", "OneConnectMultiAirline", oneConnectMultipleAirline);
      }
      if (twoConnectMultipleAirline != null) {
        putAttribute("FlightType", "TwoConnectMultiAirline", twoConnectMultipleAirline);
      }
      if (threeConnectMultipleAirline != null) {
        putAttribute("FlightType", "ThreeConnectMultiAirline", threeConnectMultipleAirline);
      }
    }
    
    /**
     * True sets only the StopDirect attribute to "M". False adds no attribute at all.
     */
    public FlightType(boolean directNoStop) {
      super("FlightType");
      if (directNoStop) {
        putAttribute("FlightType", "StopDirect", "M");
      }
    }
    
    /**
     * Reads back each of the eight flags with getAttribute and copies the ones that were set onto
     * the given map under the FlightType element. A null map makes this do nothing.
     */
    public void setAttributes(DataMap dataMap)
    {
      if (dataMap != null) {
        String noStopDirect = getAttribute("FlightType", "NoStopDirect");
        if (noStopDirect != null)
          dataMap.putAttribute("FlightType", "NoStopDirect", noStopDirect);
        String stopDirect = getAttribute("FlightType", "StopDirect");
        if (stopDirect != null)
          dataMap.putAttribute("FlightType", "StopDirect", stopDirect);
        String oneConnectSingleAirline = getAttribute("FlightType", "OneConnectSingleAirline");
        if (oneConnectSingleAirline != null)
          dataMap.putAttribute("FlightType", "OneConnectSingleAirline", oneConnectSingleAirline);
        String twoConnectSingleAirline = getAttribute("FlightType", "TwoConnectSingleAirline");
        if (twoConnectSingleAirline != null)
          dataMap.putAttribute("FlightType", "TwoConnectSingleAirline", twoConnectSingleAirline);
        String threeConnectSingleAirline = getAttribute("FlightType", "ThreeConnectSingleAirline");
        if (threeConnectSingleAirline != null)
          dataMap.putAttribute("FlightType", "ThreeConnectSingleAirline", threeConnectSingleAirline);
        String oneConnectMultipleAirline = getAttribute("FlightType", "OneConnectMultiAirline");
        if (oneConnectMultipleAirline != null)
          dataMap.putAttribute("FlightType", "OneConnectMultiAirline", oneConnectMultipleAirline);
        String twoConnectMultipleAirline = getAttribute("FlightType", "TwoConnectMultiAirline");
        if (twoConnectMultipleAirline != null)
          dataMap.putAttribute("FlightType", "TwoConnectMultiAirline", twoConnectMultipleAirline);
        String threeConnectMultipleAirline = getAttribute("FlightType", "ThreeConnectMultiAirline");
        if (threeConnectMultipleAirline != null) {
          dataMap.putAttribute("FlightType", "ThreeConnectMultiAirline", threeConnectMultipleAirline);
        }
      }
    }
  }
}
