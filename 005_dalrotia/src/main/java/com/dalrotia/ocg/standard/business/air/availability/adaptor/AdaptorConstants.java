/*
 * Shared constants for the availability request converters: timetable extraction settings,
 * sorting-order identifiers in two encodings, default request limits and traveller type codes.
 */
package com.dalrotia.ocg.standard.business.air.availability.adaptor;

/**
 * Contains the values that are used for the adaptor request converters. <br>
 * 
 */

public interface AdaptorConstants {

    // Time Table Extraction Constants
    public static final int TIME_TABLE_STARTDATE_CHANGE = -3;
    public static final int TIME_TABLE_PERIOD_LENGTH = 7;

    // Sorting Order String IDs

    public static final String SEM_SORTING_ORDER_ELAPSED_TIME = "BY_ELAPSED_TIME";
    public static final String SEM_SORTING_ORDER_DEPARTURE_TIME = "BY_DEPARTURE_TIME";
    public static final String SEM_SORTING_ORDER_NEUTRAL_TIME = "NEUTRAL";
    public static final String SEM_SORTING_ORDER_ARRIVAL_TIME = "BY_ARRIVAL_TIME";

    /**
     * These single-letter codes follow the four SEM sorting names above in the same order:
     * elapsed, departure, neutral and arrival.
     */
    public static final String AVAILBEAN_SORTING_ORDER_ELAPSED_TIME = "E";
    public static final String AVAILBEAN_SORTING_ORDER_DEPARTURE_TIME = "D";
    public static final String AVAILBEAN_SORTING_ORDER_NEUTRAL_TIME = "N";
    public static final String AVAILBEAN_SORTING_ORDER_ARRIVAL_TIME = "A";
    
    public static final int DEFAULT_MAX_PARALLEL_REQUESTS = 16;
    public static final int DEFAULT_MAX_MOVE_DOWN = 10;
    public static final int DEFAULT_PARALLEL_REQUEST_THRESHOLD = 2;

    public static final String TRAVELLER_TYPE_CHILD = "CHD";
    public static final String TRAVELLER_TYPE_ADULT = "ADT";

}
