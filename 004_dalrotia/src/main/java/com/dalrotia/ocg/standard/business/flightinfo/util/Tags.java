/*
 * Defines the string keys under which request fields, location data and flight detail fields are
 * put into and read from maps, so that writers and readers agree on one spelling. LocationDecoder
 * fills each location DataMap with the location, city, state and country code and name keys. Most
 * values equal their constant names, and the exceptions are noted where they occur. No two
 * constants share a value.
 */
package com.dalrotia.ocg.standard.business.flightinfo.util;

public interface Tags
{
    // top level
    public static final String FLIGHT_INFO_REQUEST  = "FLIGHT_INFO_REQUEST";
    public static final String SESSION_ID           = "SESSION_ID";
    public static final String OFFICE_ID            = "OFFICE_ID";
    /**
     * These two are stored under SITE and LANGUAGE rather than the constant names, so lookups by a
     * literal string must use the shorter text.
     */
    public static final String SITE_CODE            = "SITE";
    public static final String LANGUAGE_CODE        = "LANGUAGE";

    // input
    public static final String B_LOCATION   = "B_LOCATION";
    public static final String B_DATE       = "B_DATE";
    public static final String E_LOCATION   = "E_LOCATION";
    public static final String AIRLINE_CODE = "AIRLINE_CODE";
    public static final String FLIGHT_NUMBER= "FLIGHT_NUMBER";
    // input location list
    public static final String LIST_B_LOCATION  = "LIST_B_LOCATION";

    // location
    public static final String CITY_CODE    = "CITY_CODE";
    /**
     * The keys from CITY_CODE through COUNTRY_NAME are the ones LocationDecoder writes into each
     * location map. It writes each one only when the trimmed column value is not blank, so any of
     * them may be missing.
     */
    public static final String CITY_NAME    = "CITY_NAME";
    public static final String LOCATION_CODE= "LOCATION_CODE";
    /**
     * For a city match, LocationDecoder puts the caller's all-airports label here and takes
     * LOCATION_CODE from the city code column.
     */
    public static final String LOCATION_NAME= "LOCATION_NAME";
    public static final String STATE_CODE   = "STATE_CODE";
    public static final String STATE_NAME   = "STATE_NAME";
    public static final String COUNTRY_CODE = "COUNTRY_CODE";
    public static final String COUNTRY_NAME = "COUNTRY_NAME";

    public static final String LIST_E_LOCATION = "LIST_E_LOCATION";

    //  Oracle procedure input
    public static final String B_LOCATION_CODE     = "B_LOCATION_CODE";
    public static final String E_LOCATION_CODE     = "E_LOCATION_CODE";

    public static final String AIRLINE      = "AIRLINE";
    public static final String CODE         = "CODE";
    public static final String NAME         = "NAME";

    public static final String LIST_OPERATIONAL = "LIST_OPERATIONAL";
    public static final String LOCATION         = "LOCATION";
    public static final String TIME_LOCATION    = "TIME_LOCATION";
    public static final String LIST_PLANNED     = "LIST_PLANNED";
    public static final String LIST_COMMENT     = "LIST_COMMENT";
    public static final String CANCELLED        = "CANCELLED";
    public static final String OPERATING_MODE   = "OPERATING_MODE";
    public static final String TIME             = "TIME";
    public static final String INFO             = "INFO";
    public static final String E_DATE           = "E_DATE";
    /**
     * Singular keys such as RBD, MEAL and ON_TIME_PERFORMANCE sit beside LIST_ counterparts whose
     * values are the same text with a LIST_ prefix.
     */
    public static final String LIST_RBD         = "LIST_RBD";
    public static final String RBD              = "RBD";
    public static final String LIST_MEAL        = "LIST_MEAL";
    public static final String MEAL             = "MEAL";
    public static final String MEAL_RBDS        = "MEAL_RBDS";
    public static final String ELAPSED          = "ELAPSED";
    public static final String ELAPSED_GROUND_TIME = "ELAPSED_GROUND_TIME";
    public static final String COMMENT          = "COMMENT";
    public static final String CODE_SHARE_NAME  = "CODE_SHARE_NAME";
    public static final String CODE_SHARE_CODE  = "CODE_SHARE_CODE";
    public static final String E_TICKETING      = "E_TICKETING";
    public static final String TOTAL_ELAPSED_TIME = "TOTAL_ELAPSED_TIME";
    public static final String EQUIPMENT        = "EQUIPMENT";
    public static final String LAYOUT           = "LAYOUT";
    public static final String LIST_CABIN_STATUS = "LIST_CABIN_STATUS";
    public static final String NUMBER_OF_SEATS  = "NUMBER_OF_SEATS";
    public static final String LIST_MSG         = "LIST_MSG";
    public static final String NUMBER           = "NUMBER";
    public static final String DESCRIPTION      = "DESCRIPTION";
    
    public static final String LIST_ON_TIME_PERFORMANCE      = "LIST_ON_TIME_PERFORMANCE"; //$NON-NLS-1$
    public static final String ON_TIME_PERFORMANCE      = "ON_TIME_PERFORMANCE"; //$NON-NLS-1$
    /**
     * The OTP_ constants drop that prefix in their text, so the value to match is
     * ON_TIME_ARRIVAL_PERCENTAGE, not OTP_ON_TIME_ARRIVAL_PERCENTAGE.
     */
    public static final String OTP_ON_TIME_ARRIVAL_PERCENTAGE      = "ON_TIME_ARRIVAL_PERCENTAGE"; //$NON-NLS-1$
    public static final String OTP_LATE_ARRIVAL_PERCENTAGE      = "LATE_ARRIVAL_PERCENTAGE"; //$NON-NLS-1$
    public static final String OTP_IS_LATE      = "IS_LATE"; //$NON-NLS-1$
    public static final String OTP_CANCELLATION_PERCENTAGE      = "CANCELLATION_PERCENTAGE"; //$NON-NLS-1$
    /**
     * Despite the constant name, the key text is VALIDITY_DATE.
     */
    public static final String OTP_VALIDITY_PERCENTAGE      = "VALIDITY_DATE"; //$NON-NLS-1$
    public static final String OTP_FREE_TEXT      = "FREE_TEXT"; //$NON-NLS-1$
    public static final String CRITERION      = "CRITERION"; //$NON-NLS-1$
    public static final String VALUE      = "VALUE"; //$NON-NLS-1$
    
    // extended tags
    public static final String SECURED_FLIGHT = "SECURED_FLIGHT";
    /**
     * E_TERMINAL is stored under ARRIVAL_TERMINAL and B_TERMINAL under DEPARTURE_TERMINAL,
     * following the E_ disembarking and B_ boarding prefixes used elsewhere. GAUGE_CHANGE is
     * stored under CHANGE_OF_GAUGE.
     */
    public static final String E_TERMINAL = "ARRIVAL_TERMINAL";
    public static final String B_TERMINAL = "DEPARTURE_TERMINAL";
    public static final String GAUGE_CHANGE = "CHANGE_OF_GAUGE";
}
