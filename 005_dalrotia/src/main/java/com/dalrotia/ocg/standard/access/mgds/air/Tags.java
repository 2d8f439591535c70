/*
 * Holds the element names and fixed values used to build and read air availability, timetable and
 * minimum-connection-time messages as data maps. Interface fields are implicitly public static
 * final, so every class that implements or imports this interface shares one set of strings.
 * Values are matched as exact strings, so a retyped literal with different spelling or case would
 * not address the same element.
 */
package com.dalrotia.ocg.standard.access.mgds.air;

/**
 * All AIR related XMLTags are grouped here. This allows to easily add a
 * new value to an existing tag.
 */
public interface Tags
{
    // *A: Star alliance return only Star alliance flis
    // *S: SkyTeam returns only SkyTeam flis
    // *Q: Alliance qualifier return all flis with 'marketing and operating' not in the same Alliance
    public static final String ALLIANCE_ONE_WORLD = "OW";
    public static final String ALLIANCE_QUALIFIER_GROUP = "*Q";
    public static final String ALLIANCE_STAR = "*A";
    public static final String ALLIANCE_SKY_TEAM = "*S";

    // Sort Arrival: flis will be returned in a strict order by arrival time at the destination
    // Sort DEparture: flis will be returned in a strict order by departure time
    // Sort Elapsed: flis will be return in a order according to the elapsed time between departure and arrival time
    // Sort neutral: no specific ordering is requested
    public static final String SORT_ARRIVAL = "ARRIVAL";
    public static final String SORT_DEPARTURE = "DEPARTURE";
    public static final String SORT_ELAPSED = "ELAPSED";
    public static final String SORT_NEUTRAL = "NEUTRAL";

    /**
     * Element names of the availability request, from the root through origin, destination and
     * date to the preferences block.
     */
    public static final String AIR_AVAILABILITY_REQUEST = "AirAvailabilityRQ";
    public static final String SCHEDULE_ONLY = "ScheduleOnly";
    public static final String ORIGIN_DESTINATION = "OriginDestination";
    public static final String DEPARTURE = "Departure";
    public static final String ARRIVAL = "Arrival";
    public static final String CITY_CODE = "CityCode";
    public static final String DATE = "Date";

    /**
     * Names inside the preferences block: sort order, exact time or time window, a specific
     * flight, airline filters, class of service, alliance, flight type, party size and the token
     * for fetching more flights.
     */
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
    public static final String CLASS_OF_SERVICE = "ClassOfService";
    public static final String ALLIANCE_CODE = "AllianceCode";
    public static final String FLIGHT_TYPE = "FlightType";
    public static final String STOP_DIRECT = "StopDirect";
    public static final String CONNECTION = "Connection";
    public static final String NUMBER_IN_PARTY = "NumberInParty";
    public static final String MORE_FLIGHTS_TOKEN = "MoreFlightsToken";

    /**
     * Tags for Timetable request/response
     */
    public static final String TIME_TABLE_REQUEST = "TimeTableRQ";
    /**
     * Element names of the timetable request, which carries a date window and a day-of-week filter
     * as well as the departure and arrival city codes.
     */
    public static final String GENERAL_FLIGHT = "GeneralFlight";
    public static final String DEPARTURE_CITYCODE = "DepartureCityCode";
    public static final String ARRIVAL_CITYCODE = "ArrivalCityCode";
    public static final String DATE_WINDOW = "DateWindow";
    public static final String START_DATE = "StartDate";
    public static final String END_DATE = "EndDate";
    public static final String START_TIME = "StartTime";
    public static final String END_TIME = "EndTime";
    public static final String DAY_OF_WEEK = "DayOfWeek";

    /**
     * Pattern strings in the letter syntax of java.text.SimpleDateFormat: a four-digit year with
     * two-digit month and day, and a 24-hour clock with minutes, so a time reads like 07:05.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String TIME_FORMAT = "HH:mm";
    /**
     * Written in TIME_FORMAT; 00:00 is the first minute of a day and 23:59 the last, so pairing
     * the two covers a whole day.
     */
    public static final String DEFAULT_START_TIME = "00:00";
    public static final String DEFAULT_END_TIME = "23:59";

    /**
     * Flag values as full words; the single-character pair that follows is a separate form, so a
     * field must be compared against the form it actually uses.
     */
    public static final String YES = "yes";
    public static final String NO = "No";
    public static final String Yes = "Y";
    public static final String No = "N";

    /**
     * OCG cryptic codes
     */
    public static final String A = "A";
    public static final String D = "D";
    public static final String E = "E";
    public static final String N = "N";
    public static final String M = "M";




    /**
     * Tags for Air Availability responses
     */
    public static final String AIR_AVAILABILITY_RESPONSE = "AirAvailabilityRS";
    /**
     * Root element name of the timetable reply, the counterpart of AIR_AVAILABILITY_RESPONSE; the
     * error and information names that follow are listed with these reply tags.
     */
    public static final String TIME_TABLE_RESPONSE = "TimeTableRS";
    public static final String INFO_GROUP = "InfoGroup";
    public static final String FOR_INFO = "ForInfo";
    public static final String TEXT = "Text";
    public static final String ERROR = "Error";
    public static final String ERROR_TYPE = "ErrorType";
    public static final String CODE = "Code";

    /*
     * Time Table specific elements
     */
    public static final String TIME_TABLE = "TimeTable";
    /**
     * Element names read from a timetable reply: per flight, its segments, airports, carriers,
     * equipment, frequency, classes and the effective and discontinuation dates.
     */
    public static final String TYPE = "Type";
    public static final String FLIGHT = "Flight";
    public static final String JOURNEY_TIME = "JourneyTime";
    public static final String NUMBER_OF_SEGMENTS = "NumberOfSegment";
    public static final String SEGMENT = "Segment";
    public static final String CHANGE_OF_AIRPORT = "ChangeOfAirport";
    public static final String CANCELLED = "Cancelled";
    public static final String DEPARTURE_CODE = "DepartureCode";
    public static final String ARRIVAL_CODE = "ArrivalCode";
    public static final String AIRPORT_CODE = "AirportCode";
    public static final String AIRPORT_NAME = "AirportName";
    public static final String TERMINAL = "Terminal";
    public static final String CHANGE_OF_DAY = "ChangeOfDay";
    public static final String CARRIER = "Carrier";
    public static final String AIRLINE_NAME = "AirlineName";
    public static final String SUFFIX = "Suffix";
    public static final String OPERATING_CARRIER = "OperatingCarrier";
    public static final String EQUIPMENT = "Equipment";
    public static final String NAME = "Name";
    public static final String NUMBER_OF_STOPS = "NumberOfStops";
    public static final String MEALS = "Meals";
    public static final String FREQUENCY = "Frequency";
    public static final String FLIGHT_DURATION = "FlightDuration";
    public static final String ON_TIME_INFO = "OnTimeInfo";
    public static final String ELECTRONIC_TICKETING = "ElectronicTicketing";
    public static final String TRAFFIC_RESTRICTIONS = "TrafficRestrictions";
    public static final String CLASSES = "Classes";
    public static final String STATUS = "Status";
    public static final String DATE_OF_SERVICE = "DateOfService";
    public static final String EFFECTIVE_DATE = "EffectiveDate";
    public static final String DISCONTNUE_DATE = "DiscontinuationDate";

    /**
     * Day-of-week digits run from Monday as 1 to Sunday as 7; DAILY is all seven digits
     * concatenated in order.
     */
    public static final String MONDAY = "1";
    public static final String TUESDAY = "2";
    public static final String WEDNESDAY = "3";
    public static final String THURSDAY = "4";
    public static final String FRIDAY = "5";
    public static final String SATURDAY = "6";
    public static final String SUNDAY = "7";
    public static final String DAILY = "1234567";

    /**
     * Seat status codes, each one character long. Both C and S map to a closed status.
     * STATUS_EMPTY is a single space, not an empty string, so it matches a blank status of length
     * one.
     */
    public static final String STATUS_AVAILABLE = "A";
    public static final String STATUS_WAITLIST = "L";
    public static final String STATUS_CLOSED = "C";
    public static final String STATUS_CLOSED_S = "S";
    public static final String STATUS_ON_REQUEST = "R";
    public static final String STATUS_EMPTY = " ";
    public static final String CHANGE_OF_GAUGE = "CHG";

    /**
     * Element names of the minimum-connection-time request and reply. Several repeat values of
     * upper-case constants above (Connection, CityCode, AirlineCode, FlightNumber, Suffix,
     * Terminal, Equipment), so either spelling addresses the same element.
     */
    public static final String MinimumConnectionTimeRQ = "MinimumConnectionTimeRQ";
    public static final String ConnectionType = "ConnectionType";
    public static final String Connection = "Connection";
    public static final String CityCode = "CityCode";
    public static final String InterAirportCityCode = "InterAirportCityCode";
    public static final String Inbound = "Inbound";
    public static final String AirlineCode = "AirlineCode";
    public static final String FlightNumber = "FlightNumber";
    public static final String Suffix = "Suffix";
    public static final String Terminal = "Terminal";
    public static final String Equipment = "Equipment";
    public static final String Outbound = "Outbound";
    public static final String MoreInformation = "MoreInformation";
    public static final String MinimumConnectionTimeRS = "MinimumConnectionTimeRS";
    public static final String MinimumConnectInfo = "MinimumConnectInfo";
    public static final String StandardTime = "StandardTime";
}
