package com.dalrotia.ocg.standard.business.farecommon.credit.util;

/**
 * Contains simple constants to be used by the Credit account classes
 * 
 * 
 */

public interface Constants
{

    /**
     * Client and verb-handler type key; getInstance compares it case-sensitively, newVerbHandler
     * ignoring case.
     */
    public static final String BLUEBIZ                         = "BLUEBIZ";

    // Function called to retrieve the country code from the city code.
    public static final String GET_COUNTRY_CODE_FROM_CITY_CODE = "PSGetCountryFromCityCode";

}
