package com.dalrotia.ocg.standard.business.timetable;

/**
 * Define the tags used in the datamap.
 */
public interface Tags {

    /**
     * The tag for the site code.
     */
    public static final String   SITE_CODE     = "SITE";

    /**
     * The tag for the language code.
     */
    public static final String   LANGUAGE_CODE = "LANGUAGE";

    /**
     * The tag for the trip type.
     */
    public static final String   TRIP_TYPE     = "TRIP_TYPE";

    /**
     * The tag to arrange the result by.
     */
    public static final String   ARRANGE_BY = "ARRANGE_BY";

    /**
     * The tag for the departure location code.
     */
    public static final String   B_LOCATION    = "B_LOCATION";

    /**
     * The tag for the departure date.
     */
    public static final String   B_DATE = "B_DATE";

    /**
     * The tag for the departure any time.
     */
    public static final String   B_ANY_TIME = "B_ANY_TIME";

    /**
     * The tag for the arrival location code.
     */
    public static final String   E_LOCATION = "E_LOCATION";

    /**
     * The tag for the arrival date.
     */
    public static final String E_DATE = "E_DATE";

    /**
     * The tag for the arrival any time.
     */
    public static final String E_ANY_TIME   = "E_ANY_TIME";

    /**
     * The tag for the request type (timetable or not).
     */
    public static final String   TIME_TABLE    = "TIME_TABLE";

    /**
     * The tag for the city code.
     */
    public static final String   CITY_CODE     = "CITY_CODE";

    /**
     * The tag for the end of the date interval.
     */
    public static final String   MAX_B_DATE    = "MAX_B_DATE";

    /**
     * The tag for the start of the date interval.
     */
    public static final String   MIN_B_DATE    = "MIN_B_DATE";

    /**
     * The tag to search for direct (non-stop) flights.
     */
    public static final String DIRECT_NON_STOP = "DIRECT_NON_STOP";

    /**
     * The tag for the list of flight preference.
     */
    public static final String   LIST_FLIGHT_PREFERENCE = "LIST_FLIGHT_PREFERENCE";

    /**
     * The tag for the airline in the flight preference.
     */
    public static final String AIRLINE       = "AIRLINE";

    /**
     * The tag for the airline code in the airline of the flight preference.
     */
    public static final String AIRLINE_CODE  = "CODE";

    /**
     * The tag for the flights needed parameter.
     */
    public static final String  FLIGHTS_NEEDED = "FLIGHTS_NEEDED";

    /**
     * The tag for the ticket name of the page.
     */
    public static final String PAGE_TICKET     = "PAGE_TICKET";

    /**
     * The tag for the list of messages in error.
     */
    public static final String LIST_MSG        = "LIST_MSG";

    /**
     * The tag for the list of field errors.
     */
    public static final String   LIST_FIELD_ERROR = "LIST_FIELD_ERROR";

    /**
     * The tag for the list of timetables.
     */
    public static final String LIST_TIME_TABLE = "LIST_TIME_TABLE";

    /**
     * The tag for a list of departure location.
     */
    public static final String   LIST_B_LOCATION = "LIST_B_LOCATION";

    /**
     * The tag for a list of arrival locations.
     */
    public static final String   LIST_E_LOCATION = "LIST_E_LOCATION";

    /**
     * The tag for the round trip date.
     */
    public static final String   R_DATE         = "R_DATE";

    /**
     * The tag for the list of flight.
     */
    public static final String LIST_FLIGHT      = "LIST_FLIGHT";

    /**
     * The tag to store the monday indicator.
     */
    public static final String MONDAY           = "MONDAY";
    /**
     * The tag to store the tuesday indicator.
     */
    public static final String TUESDAY          = "TUESDAY";
    /**
     * The tag to store the wednesday indicator.
     */
    public static final String WEDNESDAY        = "WEDNESDAY";
    /**
     * The tag to store the thursday indicator.
     */
    public static final String THURSDAY         = "THURSDAY";
    /**
     * The tag to store the friday indicator.
     */
    public static final String FRIDAY           = "FRIDAY";
    /**
     * The tag to store the saturday indicator.
     */
    public static final String SATURDAY         = "SATURDAY";
    /**
     * The tag to store the sunday indicator.
     */
    public static final String SUNDAY           = "SUNDAY";

    /**
     * The tag for the operational data.
     */
    public static final String OPERATIONAL_DATA = "OPERATIONAL_DATA";

    /**
     * The tag for the starting operational date.
     */
    public static final String  OPER_B_DATE    = "OPER_B_DATE";

    /**
     * The tag for the ending operational date.
     */
    public static final String OPER_E_DATE = "OPER_E_DATE";

    /**
     * The tag for the list of segments of the flight.
     */
    public static final String LIST_SEGMENT = "LIST_SEGMENT";

    /**
     * The tag for the other airline stuff.
     */
    public static final String OTHER_AIRLINE = "OTHER_AIRLINE";

    /**
     * The tag for the flight number.
     */
    public static final String FLIGHT_NUMBER   = "FLIGHT_NUMBER";

    /**
     * The tag for the terminal of origin of the flight.
     */
    public static final String B_TERMINAL      = "B_TERMINAL";

    /**
     * The tag for the day indicator of the departure of the flight.
     */
    public static final String B_DAY_INDICATOR = "B_DAY_INDICATOR";

    /**
     * The tag for the destination terminal of the flight.
     */
    public static final String E_TERMINAL      = "E_TERMINAL";

    /**
     * The tag for the day indicator of the end of the flight.
     */
    public static final String E_DAY_INDICATOR = "E_DAY_INDICATOR";

    /**
     * The tag for the time for the all trip.
     */
    public static final String FLIGHT_TIME     = "FLIGHT_TIME";

    /**
     * The tag for the number of stops of the flight.
     */
    public static final String NUMBER_OF_STOPS = "NUMBER_OF_STOPS";

    /**
     * The tag for the operated flag.
     */
    public static final String OP_FLAG = "OP_FLAG";

    /**
     * The tag for the equipment flag.
     */
    public static final String EQUIPEMENT      = "EQUIPEMENT";

    /**
     * The trip type code for a round trip.
     */
    public static final String   ROUND_TRIP_CODE = "R";

    /**
     * The tag for the office id.
     */
    public static final String OFFICE_ID = "OFFICE_ID";

    /**
     * The tag for the location code (for error listing).
     */
    public static final String LOCATION_CODE = "LOCATION_CODE";

    /**
     * The tag for the txStatus field.
     */
    public static final String TX_STATUS = "TX_STATUS";

    /**
     * The tag for the list of availabilities.
     */
    public static final String LIST_AVAILABILITY = "LIST_AVAILABILITY";

    /**
     * The tag for the SEARCH_DATA sub-datamap
     */
    public static final String SEARCH_DATA = "SEARCH_DATA";

    /**
     * The tag for the operational day field in the SEARCH_DATA datamap.
     */
    public static final String OPERATIONAL_DAYS = "OPERATIONAL_DAYS";

    /**
     * The tag for the effective period field in the SEARCH_DATA datamap.
     */
    public static final String EFFECTIVE_PERIOD = "EFFECTIVE_PERIOD";

    /**
     * The tag to store the list of destinations.
     */
    public static final String LIST_DESTINATION = "LIST_DESTINATION";

    /**
     * The tag to store the equipment info.
     */
    public static final String EQUIPMENT = "EQUIPMENT";

    /**
     * The tag to store the equipment code.
     */
    public static final String EQUIPMENT_CODE = "CODE";

    /**
     * The tag to store the equipment name.
     */
    public static final String EQUIPMENT_NAME = "NAME";

    /**
     * The tag to store the prev week link indicator.
     */
    public static final String DISPLAY_PREV_WEEK_LINK = "DISPLAY_PREV_WEEK_LINK";

    /**
     * The tag to store the next week link indicator.
     */
    public static final String DISPLAY_NEXT_WEEK_LINK = "DISPLAY_NEXT_WEEK_LINK";

    /**
     * The tag for different merged equipments.
     */
    public static final String AIRCRAFT_TYPE_FULLY_MERGED = "AIRCRAFT_TYPE_FULLY_MERGED";
    
    /*
     * The tag for the equivalace standard code
     */
    public static final String AIRCRAFT_STANDARD_TYPE_INDICATOR = "EQV";

    /**
     * The tag to determine if some days are merged.
     */
    public static final String PERIOD_FULLY_MERGED = "PERIOD_FULLY_MERGED";

    /**
     * The tag for the operational days indicator.
     */
    public static final String NUMERIC_OPERATIONAL_DAYS = "NUMERIC_OPERATIONAL_DAYS";

    /**
     * The tag for the exception day.
     */
    public static final String EXCEPTION_DAY = "EXCEPTION_DAY";

    /**
     * The tag to store the maximum move down count.
     */
    public static final String MAXIMUM_MOVE_DOWN_COUNT = "MAXIMUM_MOVE_DOWN_COUNT";
}
