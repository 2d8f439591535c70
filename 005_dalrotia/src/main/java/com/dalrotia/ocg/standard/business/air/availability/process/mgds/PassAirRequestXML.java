/*
 * Holds the shared constants that PassAirRequest inherits by implementing this interface. It
 * covers the alliance codes accepted for AIRLINE_BIAS, the sort names that ARRANGE_BY letters map
 * to, element and attribute names for the request map, the date and time patterns, and the
 * single-letter flag values. NO and N hold the same string, and N serves both as the neutral sort
 * letter and as the "no" value.
 */
package com.dalrotia.ocg.standard.business.air.availability.process.mgds;

public interface PassAirRequestXML 
{
	/**
	 * Alliance Codes
	 */
	public static final String ALLIANCE_ONE_WORLD = "OW";
	
	/**
	 * isAllianceCode accepts only these four values, ignoring case.
	 */
	public static final String ALLIANCE_QUALIFIER_GROUP = "*Q";
	
	public static final String ALLIANCE_STAR = "*A";
	
	public static final String ALLIANCE_SKY_TEAM = "*S";
	
	/**
	 * These are the sort names the single-letter ARRANGE_BY values A, D, E and N translate to.
	 */
	public static final String SORT_ARRIVAL = "ARRIVAL";
	
	public static final String SORT_DEPARTURE = "DEPARTURE";
	
	public static final String SORT_ELAPSED = "ELAPSED";
	
	public static final String SORT_NEUTRAL = "NEUTRAL";

	/**
	 * XML Tags
	 */
	public static final String AIR_AVAILABILITY_REQUEST = "AirAvailabilityRQ";
	
	public static final String TIME_TABLE_REQUEST = "TimeTableRQ";
	
	public static final String SCHEDULE_ONLY = "ScheduleOnly";

    public static final String ORIGIN_DESTINATION = "OriginDestination";
    
    public static final String DEPARTURE = "Departure";
    
    public static final String ARRIVAL = "Arrival";
    
    public static final String CITY_CODE = "CityCode";
    
    public static final String DATE = "Date";
    
    public static final String PREFERENCES = "Preferences";
    
    public static final String SORT = "Sort";
    
    public static final String EXACT_MATCH = "ExactMatch";
    
    public static final String TIME = "Time";
    
    public static final String TIME_WINDOW = "TimeWindow";
    
    public static final String HOURS_BEFORE = "HoursBefore";
    
    public static final String HOURS_AFTER = "HoursAfter";
    
    public static final String FLIGHT_SPECIFIC = "FlightSpecific";
    
    public static final String FLIGHT_NUMBER = "FlightNumber";
    
    public static final String AIRLINE_CODE = "AirlineCode";
    
    public static final String AIRLINE = "Airline";
    
    public static final String INCLUDE = "Include";
    
    public static final String EXCLUDE = "Exclude";
    
    public static final String CLASS_OF_SERVICE = "ClassOfService";
    
    public static final String ALLIANCE_CODE = "AllianceCode";
    
    
    public static final String FLIGHT_TYPE = "FlightType";
    
    public static final String STOP_DIRECT    = "StopDirect";
    
    public static final String NO_STOP_DIRECT = "NoStopDirect";
    
    public static final String CONNECTION = "Connection";
   
    public static final String NUMBER_IN_PARTY = "NumberInParty";
    
    public static final String MORE_FLIGHTS_TOKEN = "MoreFlightsToken";
    
    /**
     * Pattern for the departure Date: four-digit year, two-digit month and day, separated by
     * hyphens.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    
    /**
     * Pattern for the preferred Time on a 24-hour clock, hours and minutes only.
     */
    public static final String TIME_FORMAT = "HH:mm";
    
    public static final String YES = "Y";
    
    public static final String NO = "N";
    
    /**
     * A, D, E and N are compared case-insensitively against ARRANGE_BY.
     */
    public static final String A = "A";
    
    public static final String D = "D";
    
    public static final String E = "E";
    
    public static final String N = "N";
    
    
    /**
     * Value written on the StopDirect attribute when DIRECT_NON_STOP is true.
     */
    public static final String M = "M";


}
