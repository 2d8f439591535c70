package com.dalrotia.ocg.standard.access.interfaces.pnr.tag;

/**
 * Specifies all the possible tags that can be found in the collections of an TI Reply to OCG.
 */
public interface TITags {
    /**
     * Tags that store the values of the TRAVELER_IDENTITY object.  
     */
    public static final String TRAVELER_IDENTITY_LAST_NAME = "LAST_NAME";
    /**
     * The identity values drop the TRAVELER_IDENTITY prefix; for example, FIRST_NAME is the value
     * of TRAVELER_IDENTITY_FIRST_NAME.
     */
    public static final String TRAVELER_IDENTITY_FIRST_NAME = "FIRST_NAME";
    public static final String TRAVELER_IDENTITY_MIDDLE_NAME = "MIDDLE_NAME";
    public static final String TRAVELER_IDENTITY_TITLE = "TITLE";
    public static final String TRAVELER_IDENTITY_DATE_OF_BIRTH = "DATE_OF_BIRTH";
    
    /**
     * The values spell TRAVELLER with a double L while the constant names use one, so match on the
     * values exactly.
     */
    public static final String TRAVELER_INFORMATION_TRAVELER_ID = "TRAVELLER_ID";
    public static final String TRAVELER_INFORMATION_IDENTITY_INFORMATION = "IDENTITY_INFORMATION";
    public static final String TRAVELER_INFORMATION_TRAVELER_TYPE = "TRAVELLER_TYPE";
    public static final String TRAVELER_INFORMATION_INFANT = "INFANT";
    public static final String TRAVELER_INFORMATION_ELEMENT_NUMBER = "ELEMENT_NUMBER";
    public static final String TRAVELER_INFORMATION_PT_NUMBER = "PT_NUMBER";
    /**
     * The type of traveler information object in a PNR
     */
    public static final String TYPE_TRAVELER_INFORMATION = "TRAVELLER_INFORMATION";
    /**
     * Tag that stores the code for TRAVELER_INFORMATION basic data.
     */
    public static final String BASIC_INFORMATION_CODE = "CODE";
    /**
     * Tag that stores the name (or description) for TRAVELER_INFORMATION basic data.
     */
    public static final String BASIC_INFORMATION_NAME = "NAME";
    /**
     * Tag that stores the smoking preferences
     */
    public static final String AIR_PREFERENCES_SMOKING = "SMOKING";
    /**
     * Tag that stores the seat assignment
     */
    public static final String AIR_PREFERENCES_SEAT_ASSIGNMENT = "SEAT_ASSIGNMENT";
    /**
     * Tag that stores the seat location
     */
    public static final String AIR_PREFERENCES_SEAT_LOCATION = "SEAT_LOCATION";
    /**
     * Tag that stores the meal 
     */
    public static final String AIR_PREFERENCES_MEAL = "MEAL";
    /**
     * Tag that stores the meal status 
     */
    public static final String AIR_PREFERENCES_MEAL_STATUS = "MEAL_STATUS";
    /**
     * Tag that stores the seat status 
     */
    public static final String AIR_PREFERENCES_SEAT_STATUS = "SEAT_STATUS";
    /**
     * Tag that stores the line number
     */
    public static final String AIR_SEGMENT_LINE_NUMBER = "LINE_NUMBER";
    /**
     * Tag that stores the tattoo of the segment
     */
    public static final String AIR_SEGMENT_TATTOO = "SEGMENT_TATTOO";
    /**
     * Tag that stores the status code
     */
    public static final String AIR_SEGMENT_STATUS = "STATUS";
    /**
     * Tag that stores the beginning location
     */
    public static final String AIR_B_LOCATION = "B_LOCATION";
    /**
     * Tag that stores the ending location (next destination)
     */
    public static final String AIR_E_LOCATION = "E_LOCATION";
    /**
     * Tag that stores the location code
     */
    public static final String AIR_LOCATION_CODE = "LOCATION_CODE";
    /**
     * Tag that stores the beginning date
     */
    public static final String AIR_B_DATE = "B_DATE";
    /**
     * Tag that stores the ending date
     */
    public static final String AIR_E_DATE = "E_DATE";
    /**
     * Tag that stores the beginning terminal
     */
    public static final String AIR_B_TERMINAL = "B_TERMINAL";
    /**
     * Tag that stores the ending terminal
     */
    public static final String AIR_E_TERMINAL = "E_TERMINAL";
    /**
     * Tag that stores the airline
     */
    public static final String AIR_AIRLINE = "AIRLINE";
    /**
     * Tag that stores the flight number
     */
    public static final String AIR_FLIGHT_NUMBER = "FLIGHT_NUMBER";
    /**
     * Tag that stores the airline code
     */
    public static final String AIR_AIRLINE_CODE = "CODE";
    /**
     * Tag that stores the equipment
     */
    public static final String EQUIPMENT = "EQUIPMENT";
    /**
     * Tag that stores the checkin time
     */
    public static final String CHECK_IN_TIME = "CHECK_IN_TIME";
    /**
     * Tag that stores the number of stops
     */
    public static final String NUMBER_OF_STOPS = "NUMBER_OF_STOPS";
    /**
     * Tag that stores the class code
     */
    public static final String CODE = "CODE";
    /**
     * Tag that stores the rbd.  
     */
    public static final String AIR_PNR_RBD = "RBD";
    
    /**
     * The values drop the AIR_ and AIR_PNR_ prefixes; for example, AIR_PNR_LIST_RBD is "LIST_RBD".
     */
    public static final String AIR_E_TICKETING = "E_TICKETING";
    public static final String AIR_LIST_CABIN = "LIST_CABIN";
    public static final String AIR_PNR_LIST_RBD = "LIST_RBD";

    /**
     * Holds the same value as AIR_SEGMENT_STATUS. Likewise CODE, AIR_AIRLINE_CODE and
     * BASIC_INFORMATION_CODE all hold "CODE", so these tags compare equal to each other.
     */
    public static final String STATUS="STATUS";
}
