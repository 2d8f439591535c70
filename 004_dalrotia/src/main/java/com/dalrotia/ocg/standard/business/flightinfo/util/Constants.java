/*
 * Holds fixed field indexes for location and airline data, plus three literal text labels.
 */
package com.dalrotia.ocg.standard.business.flightinfo.util;

public interface Constants
{
    public static final int POSITION_AIRLINE_CODE   = 0;
    public static final int POSITION_AIRLINE_NAME   = 1;
    /**
     * The location indexes run from 1 to 8 in the same order that LocationDecoder reads result
     * columns with getString(1) to getString(8); index 1 is also used for the airline name and the
     * airport code.
     */
    public static final int POSITION_LOCATION_CODE  = 1;
    public static final int POSITION_LOCATION_NAME  = 2;
    public static final int POSITION_CITY_CODE      = 3;
    public static final int POSITION_CITY_NAME      = 4;
    public static final int POSITION_STATE_CODE     = 5;
    public static final int POSITION_STATE_NAME     = 6;
    public static final int POSITION_COUNTRY_CODE   = 7;
    public static final int POSITION_COUNTRY_NAME   = 8;

    public static final int POSITION_AIRPORT_CODE = 1;

    public final static String SECURED_FLIGHT_TEXT = "SECURED FLIGHT";
    public final static String DEPARTURE_TERMINAL = "DEPARTS TERMINAL ";
    public final static String ARRIVAL_TERMINAL = "ARRIVES TERMINAL ";
}
