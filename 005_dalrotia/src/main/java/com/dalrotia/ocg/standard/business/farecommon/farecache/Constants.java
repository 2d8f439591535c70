package com.dalrotia.ocg.standard.business.farecommon.farecache;

/**
 * Interface listing all constants used by FareCache Affinity support
 */
public interface Constants extends com.dalrotia.ocg.standard.business.farecommon.Constants
{
    /**
     * Type of fares to be retrieved from AF providers.
     */
   public static final String FC_TYPE_OF_FARE_ALL_FARES = "ALL";
    /**
     * Type of fares to be retrieved from AF providers.
     */
   public static final String FC_TYPE_OF_FARE_PUBLIC_FARES = "P";
    /**
     * Type of fares to be retrieved from AF providers.
     */
   public static final String FC_TYPE_OF_FARE_PUBLIC_AND_UNIFARES = "UP";
   //
   // Insertion mode in FC
    /**
     * Insertion mode
     */
   public static final String FC_INSERT_MODE_BY_TRANSACTION = "TX";
    /**
     * Insertion mode
     */
   public static final String FC_INSERT_MODE_BY_TRANSACTION_AND_FARE_FAMILY = "TX_FF";
    /**
     * Site parameter for the asynchronous FareCache mode
     */
   public static final String FC_ASYNC_MODE = "SITE_FC_ASYNC_MODE";
    /**
     * Date granularities
     */
   public static final String DATE_GRANULARITY_YY = "YY";
    /**
     * Date granularities
     */
   public static final String DATE_GRANULARITY_MM = "MM";
    /**
     * Date granularities
     */
   public static final String DATE_GRANULARITY_DD = "DD";
    /**
     * Date granularities
     */
   public static final String DATE_GRANULARITY_DW = "DW";
    /**
     * Date granularities
     */
   public static final String DATE_GRANULARITY_ALL = "ALL";


    /**
     * Error message
     */
    public static final String ERROR_INVALID_PROVIDER_TYPE =
        "Invalid Affinity Fare Data Provider Type";
}
