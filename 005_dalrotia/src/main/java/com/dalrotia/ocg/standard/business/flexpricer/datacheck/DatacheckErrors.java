package com.dalrotia.ocg.standard.business.flexpricer.datacheck;

/**
 * Error codes related to data checks
 */
public interface DatacheckErrors
{
    /*
     * ================================================= AVAIL, MAPPING, FIND
     * =================================================
     */
    
    /**
     * Trip type is missing
     */
    public static final Integer ERROR_TRIP_TYPE_MISSING = 7105;
    /**
     * Trip type doesn't exist and maybe such type is not yet available in this version
     */
    public static final Integer ERROR_TRIP_TYPE_NOT_EXIST = 7106;
    /**
     * Trip type is not authorized in the current server/application
     */
    public static final Integer ERROR_TRIP_TYPE_NOT_AUTHORISED = 7107;

    /************************** FAREPRICE **********************************/
    /**
     * A traveler type has a non-positive number.
     */
    public static final Integer ERROR_BAD_TRAVELLER_TYPE_NUMBER = 8001;
    /**
     * Inexistent or extant but not authorized Cabin.
     */
    public static final Integer ERROR_BAD_CABIN = 8002;
    /**
     * invalid or inexistent code of settlement currency
     */
    public static final Integer ERROR_BAD_CURRENCY_CODE = 8003;
    /**
     * external fare amounts provided in request but not authorized in JCP configuration.
     */
    public static final Integer ERROR_EXTERNAL_FARES_NOT_ALLOWED = 8004;
    /**
     * External fares: traveler type does not correspond to fare computation (WPIPV request)
     */
    public static final Integer ERROR_EXTERNAL_FARES_TRAVELLER_TYPE_MATCHING = 8005;
    /**
     * External fares : non valid traveler number
     */
    public static final Integer ERROR_EXTERNAL_FARES_BAD_TRAVELLER_NUMBER = 8006;
    /**
     * External fares: 1 or several fare component(s) AMOUNT missing
     */
    public static final Integer ERROR_EXTERNAL_FARES_TRAVELLER_TYPE_AMOUNT = 8007;
    /**
     * External fares: 1 or several fare component(s) has a negative amount
     */
    public static final Integer ERROR_EXTERNAL_FARES_TRAVELLER_TYPE_AMOUNT_NEGATIVE = 8008;
    /**
     * External fares: 1 or several fare component(s) TRAVELLER TYPE unknown
     */
    public static final Integer ERROR_EXTERNAL_FARES_TRAVELLER_TYPE = 8009;
    /**
     * invalid or inexistent fare command id (i.e. when asking for a reprice or else)
     */
    public static final Integer ERROR_BAD_FARE_COMMAND_ID = 8010;
    /**
     * invalid JCP parameter Id
     */
    public static final Integer ERROR_BAD_PARAMETER_ID = 8011;
    /**
     * Invalid fare type
     */
    public static final Integer ERROR_BAD_FARE_TYPE = 8012;
    /**
     * Invalid traveler type
     */
    public static final Integer ERROR_BAD_TRAVELLER_TYPE = 8013;
    /**
     * Invalid trip type
     */
    public static final Integer ERROR_BAD_TRIP_TYPE = 8014;
    /**
     * Error to use if invalid traveler type in request
     */
    public static final Integer ERROR_INVALID_TRAVELLER_TYPE = 8015;

}
