package com.dalrotia.ocg.standard.business.flightinfo.util;

/**
 * Parameter names used by FlightInfo.
 */
public interface Parameters
{
    //  oracle parameter names
    public static final String FLIFO_SERIAL_LIMIT           = "SITE_FLIFO_SERIAL_LIMIT";
    /**
     * These string values are the keys looked up in site configuration; renaming a constant is
     * harmless, changing a value is not.
     */
    public static final String CITYLIST_ITERATE_PARAM       = "SITE_CITYLIST_ITERATE";
    public static final String CITYLIST_WILDCARD_PARAM      = "SITE_CITYLIST_WILDCARD";
    public static final String GET_CITY_CODE_FROM_AIRPORT_CODE = "PSGetCityCodeFromAirportCode";
    public static final String GET_AIRPORT_FROM_CITY_CODE   = "PXGetAirportFromCityCode";
    public static final String FLIGHT_INFO_ENABLED          = "SITE_FLIGHT_INFO_ENABLED";
    public static final String MAX_FLIFO_DATE_SPAN          = "SITE_MAX_FLIFO_DATE_SPAN";
    public static final String MIN_FLIFO_DATE_SPAN          = "SITE_MIN_FLIFO_DATE_SPAN";
    public static final String FLIFO_FNUM_MIN_SIZE          = "SITE_FLIFO_FNUM_MIN_SIZE"; 
    
    /**
     * Boxed Integer beyond the small-value cache: compare with equals, since == on two boxed 1000
     * values can be false.
     */
    public static final Integer ALL_AIRPORTS                = 1000;
    
    /**
     * Same procedure name LocationDecoder passes as a literal; keep the two in step.
     */
    public static final String CITY_NAME_RESOLVING_PROCEDURE    = "PXGetAirLocationFromName";
    public static final String GET_CITY_FROM_NAME               = "PXGetCityFromName";

    /** Boarding location field has not been set properly. **/
    public static final int ERROR_BAD_B_LOCATION = 10020;

    /** Boarding location is unknown in Oracle. **/
    public static final int ERROR_UNKNOWN_B_LOCATION = 10021;

    /** More than one city was found in paramState2 for the boarding location. **/
    public static final int ERROR_LIST_B_LOCATION = 10022;

    /** Disembarking location field has not been set properly. **/
    public static final int ERROR_BAD_E_LOCATION = 10025;

    /** Disembarking location is unknown in Oracle and no city list was specified. **/
    public static final int ERROR_UNKNOWN_E_LOCATION = 10026;

    /** More than one city was found in paramState3 for the disembarking location. **/
    public static final int ERROR_LIST_E_LOCATION = 10027;

    /** Travel date field has not been set properly. **/
    public static final int ERROR_BAD_B_DATE = 10030;

    /**
     * The travel date is prior to the SysGen parameter.
     * SITE_MIN_FLIFO_DATE_SPAN.
     */
    public static final int ERROR_DATE_TOO_SOON = 10031;

    /**
     * The travel date is later than the SysGen parameter.
     * SITE_MAX_FLIFO_DATE_SPAN.
     */
    public static final int ERROR_DATE_TOO_LATE = 10032;

    /** Request not allowed for this site. **/
    public static final int ERROR_FLIGHT_INFORMATION_NOT_ALLOWED = 26009;

    /**
     * Codes 10300 to 10308 must stay distinct, since ErrorList matches and merges errors by id
     * alone.
     */
    public static final int GENERAL_FAILURE = 10300;

    public static final int CHECK_FLIGHT_NUMBER = 10301;

    public static final int CHECK_FORMAT = 10302;

    public static final int INVALID_AIRLINE_CODE = 10303;

    public static final int CHECK_BOARDING_POINT = 10304;

    public static final int CHECK_DISEMBARK_POINT = 10305;

    public static final int FLIGHT_NOT_OPERATIONAL = 10306;

    public static final int UNABLE_TO_PROCESS =10307;

    public static final int REQUEST_OUTSIDE_RANGE =10308;
}
