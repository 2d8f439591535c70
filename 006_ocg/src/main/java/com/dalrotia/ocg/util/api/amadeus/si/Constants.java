package com.dalrotia.ocg.util.api.amadeus.si;

/**
 * Constants related to Amadeus Si Toolkit Backend
 *
 */
public interface Constants
{

    /**
     * Prefix for site parameters used for the Amadeus SI Toolkit
     */
    public static final String SITE_PARAMETERS_PREFIX = "SITE_SI_";

}
