/*
 * Converts a search request held in a DataMap into the nested layout of another request, using a
 * rule table that the constructor assigns to the inherited m_conversionRules field. Each rule row
 * pairs a source path with a target path, and a third column, when set, names one of the methods
 * below, which then build the target value themselves. These methods read the map or list they are
 * given and write into the output map, and determineTimeWindow and listTravellerToPaxTypes create
 * the SearchQualifiers and PaxType maps they fill.
 */
package com.dalrotia.ocg.standard.util.fare.datamapconverter;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;

public class LFStoLCCInputConverter2 extends AbstractDMConverter {
  /**
   * The LOCATION_CODE and IS_CITY rows read the same first decoded location of each begin and end
   * location, so Origin and OriginIsCity come from one element.
   */
  public static final String[][] LFStoLCCConversionRules = { 
  { "LIST_DESTINATION[]/B_LOCATION[0]/LIST_DECODED_LOCATION[0]/LOCATION_CODE",  "SliceSpec[]/Origin", null, null, "true" },
  { "LIST_DESTINATION[]/E_LOCATION[0]/LIST_DECODED_LOCATION[0]/LOCATION_CODE",  "SliceSpec[]/Destination", null, null, "true" },
  { "LIST_DESTINATION[]/B_LOCATION[0]/LIST_DECODED_LOCATION[0]/IS_CITY",  "SliceSpec[]/OriginIsCity", null, null, "true" },
  { "LIST_DESTINATION[]/E_LOCATION[0]/LIST_DECODED_LOCATION[0]/IS_CITY",  "SliceSpec[]/DestinationIsCity", null, null, "true" },
  { "LIST_DESTINATION[]/B_ANY_TIME",  "SliceSpec[]/OriginAnyTime", null, null, "true" },
  { "LIST_DESTINATION[]/B_DATE",  "SliceSpec[]/DepartureInfo[0]", "bDateToDepartureInfo", null, "true" },
  { "LIST_DESTINATION[]/DATE_RANGE",  "SliceSpec[]/DATE_RANGE", "convertPlusMinusToQualifiedDateRange", null, "true" },
  { "LIST_TRAVELLER[]",  "SearchQualifiers[0]/PaxType", "listTravellerToPaxTypes", null, "true" },
  { "CABIN",  "SearchQualifiers[0]/CabinClass", null, null, "true" },
  { "CURRENCY[0]/CODE",  "SearchQualifiers[0]/DisplayCurrency", null, null, "true" },
  { "B_TIME_WINDOW",  "B_TIME_WINDOW", "determineTimeWindow", null, "true" },
  { "MAX_CONNECTIONS",  "SearchQualifiers[0]/MaxConnections", null, null, "true" },
  { "USE_ONE_WAY_FARE_DISPLAY",  "SearchQualifiers[0]/OneWayFares", "oneWayFaresOptions", null, "true" } };
  
  public LFStoLCCInputConverter2() {
  m_conversionRules = LFStoLCCConversionRules;
 }

  /**
   * Picks the widest B_TIME_WINDOW set on any destination and ignores destinations without one,
   * e.g. destinations with 3, none and 8 give 8.
   */
  public void determineTimeWindow (DataMap input, DataMap output) {
    Integer timeWindow = null;
    Integer tw;
    DataMap dest;
    DataList listDestination = input.getDataList("LIST_DESTINATION");
    if (listDestination != null) {
      for (Iterator it = listDestination.iterator(); it.hasNext();) {
        dest = (DataMap) it.next();
        tw = dest.getInteger("B_TIME_WINDOW");
        if (tw != null && (timeWindow == null || tw.intValue() > timeWindow.intValue())) {
          timeWindow = tw;
        }
      }
      
    }
    // The request-level B_TIME_WINDOW applies only when no destination carries a window.
    if (timeWindow == null) {
      timeWindow = input.getInteger("B_TIME_WINDOW");
    }
    // A missing, zero or negative window falls back to 6, so SearchTimeWindow is always a positive
    // integer.
    if ((timeWindow == null) || (timeWindow.intValue() <= 0)) {
      timeWindow = 6;
    }
    // An existing SearchQualifiers map is reused so the entries already in it are kept, and a new
    // map is created only when none exists yet.
    DataMap searchQualifiers = output.getDataMap("SearchQualifiers");
    if (searchQualifiers == null) {
      searchQualifiers = new DataMap();
      output.put("SearchQualifiers", searchQualifiers);
    }
    searchQualifiers.put("SearchTimeWindow", timeWindow);
  }
  
  /**
   * Merges separate plus and minus day counts into one qualifier and value, and a missing count is
   * treated as 0.
   */
  public void convertPlusMinusToQualifiedDateRange (DataMap destination, DataMap sliceSpec) {
      Integer plusDateRange = destination.getInteger("PLUS_DATE_RANGE");
      Integer minusDateRange = destination.getInteger("MINUS_DATE_RANGE");
      
      if (plusDateRange == null) {
          plusDateRange = 0;
      }
      if (minusDateRange == null) {
          minusDateRange = 0;
      }
      
      // With both counts at 0, no DATE_RANGE is written to the slice at all.
      if ((plusDateRange.intValue() == 0) && (minusDateRange.intValue() == 0)) {
          return;
      }
      
      DataMap dateRange = new DataMap();
      sliceSpec.put("DATE_RANGE", dateRange);
      if (plusDateRange.intValue() == 0) {
          dateRange.put("QUALIFIER", "M");
          dateRange.put("VALUE", minusDateRange);
      } else if (minusDateRange.intValue() == 0) {
          dateRange.put("QUALIFIER", "P");
          dateRange.put("VALUE", plusDateRange);
      } else {
          // With both directions set, the qualifier is C and the value is the larger count, e.g.
          // plus 2 and minus 3 give C and 3.
          dateRange.put("QUALIFIER", "C");
          dateRange.put("VALUE", Integer.valueOf(Math.max(minusDateRange.intValue(), plusDateRange.intValue())));
      }
  }
 /**
  * Splits B_DATE into year, month, day, hour and minute strings, rounding the time to a half hour.
  */
 public void bDateToDepartureInfo(DataMap input, DataMap output) {
  GregorianCalendar gregCal = new GregorianCalendar();
  DataMap date = new DataMap();
  DataMap time = new DataMap();
  DecimalFormat nbFormat = new DecimalFormat();
  int Hour;
  int Minute;
  int Year;
  int Month;
  int Day;
  // The two-digit bounds pad single digits, e.g. month 7 becomes 07. The year does not use this
  // format because it would be cut to its last two digits.
  nbFormat.setMinimumIntegerDigits(2);
  nbFormat.setMaximumIntegerDigits(2);
  Date dateTime = input.getDate("B_DATE");
  

  gregCal.setTime(dateTime);
  Year = gregCal.get(GregorianCalendar.YEAR);
  Month = gregCal.get(GregorianCalendar.MONTH);
  // Calendar months count from 0, so January comes back as 0 and is shifted to 1.
  Month++;
  Day = gregCal.get(GregorianCalendar.DATE);
  Hour   = gregCal.get(GregorianCalendar.HOUR_OF_DAY);
  Minute=gregCal.get(GregorianCalendar.MINUTE);

			// round the minutes to the nearest half hour
			if(Minute<=45 && Minute>15)
			{
						// Minutes 16 to 45 become 30. Minutes 0 to 15 take the else branch and
						// become 0 on the same hour, and minutes 46 to 59 move on to the next full
						// hour.
						Minute=30;
		  
	    }			  
			else 
			{   
			    if(Minute> 45)//if the min between 46 and 59, the hour need "add one"
			    {
			    	// At hour 23 the hour wraps to 0 and the date moves forward a day through the
			    	// calendar, so month and year roll over too, e.g. 23:50 on 31 December gives
			    	// 00:00 on 1 January of the next year.
			    	if(Hour ==23)
			    	{
			    		Hour=0;
			    		// Month - 1 converts back to the calendar's 0-based month before the day
			    		// is added.
			    		GregorianCalendar gregCalNewDay = new GregorianCalendar(Year,Month - 1,Day);
			    		gregCalNewDay.add(GregorianCalendar.DATE,1);
			    		Year = gregCalNewDay.get(GregorianCalendar.YEAR);
			    		Month = gregCalNewDay.get(GregorianCalendar.MONTH) + 1;
			    		Day = gregCalNewDay.get(GregorianCalendar.DATE);	
			    	}
			    	else Hour++;
			    	
			    }	 	    
				Minute=0;				
			}  

  output.put("Date",  date);
  date.put("year",  String.valueOf(Year));
  date.put("month", nbFormat.format(Month));
  date.put("day",   nbFormat.format(Day));
  
  output.put("Time",  time);
  time.put("hour",   nbFormat.format(Hour));
  time.put("minute", nbFormat.format(Minute));
 }
  /**
   * Only a Y, in either case, turns on both OneWayFares and Synchronous. A missing or any other
   * value writes N for both.
   */
  public void oneWayFaresOptions (DataMap input, DataMap output) {
    if ("Y".equalsIgnoreCase(input.getString("USE_ONE_WAY_FARE_DISPLAY"))) {
      output.put("OneWayFares", "Y");
      output.put("Synchronous", "Y");
    } else {
      output.put("OneWayFares", "N");
      output.put("Synchronous", "N");
    }
  }

 /**
  * Counts travellers by their TRAVELLER_TYPE code and stores each of the four counts as a string.
  */
 public void listTravellerToPaxTypes(DataList travellers, DataMap output) {
  DataMap paxType = new DataMap();
  output.put("PaxType", paxType);
  int nbAdults   = 0;
  int nbInfants  = 0;
  int nbChildren = 0;
  int nbSeniors = 0;
  for (int i = 0; i < travellers.size(); i++) {
   DataMap dmTraveller = travellers.getDataMapAt(i);
   String travellerType = dmTraveller.getDataMap("TRAVELLER_TYPE").getString("CODE");
   if ("ADT".equals(travellerType)) {  
    nbAdults++;
    // An adult flagged HAS_INFANT also adds one infant, so an infant can be counted without its
    // own traveller entry.
    if (dmTraveller.getBool("HAS_INFANT"))
     nbInfants++;
   } else if ("INF".equals(travellerType)) {  
     nbInfants++;
   } else if ("CHD".equals(travellerType)) {  
     nbChildren++;
   } else if ("YCD".equals(travellerType)) {  
     nbSeniors++;
   } else {  
	 // Any code other than ADT, INF, CHD and YCD counts as an adult, e.g. ADT with infant, CHD and
	 // an unknown code give adults 2, children 1, infants 1, senior 0.
	 nbAdults++;
   }   
 }
  paxType.put("adults",    Integer.toString(nbAdults));
  paxType.put("children",  Integer.toString(nbChildren));
  paxType.put("infants",   Integer.toString(nbInfants));
  paxType.put("senior",   Integer.toString(nbSeniors));  
}
}
