/*
 * Names of the site parameters read by the credit code, plus the message number used when Bluebiz
 * credits are not available.
 */
package com.dalrotia.ocg.standard.business.farecommon.credit.util;

/**
 * Contains all the constants for Credit.
 * 
 * 
 */
public interface Parameters
{
    /**
     * Each string value equals its constant's name, so a lookup key reads the same as the constant
     * that holds it.
     */
    public static final String SITE_ALLOW_BLUEBIZ_CRDTS    = "SITE_ALLOW_BLUEBIZ_CRDTS";

    public final static String SITE_BLUEBIZ_AIRLINE_LIST   = "SITE_BLUEBIZ_AIRLINE_LIST";

    public static final String SITE_IATA_NUMBER            = "SITE_IATA_NUMBER";

    public static final String SITE_NUM_OF_ADD_TRAV        = "SITE_NUM_OF_ADD_TRAV";

    public static final String SITE_POINT_OF_SALE          = "SITE_POINT_OF_SALE";

    // Info message.
    public static final int    INFO_BLUEBIZ_NOT_AVAILABLE  = 1240;
}
