package com.dalrotia.ocg.standard.business.air.itinerary.check;

/**
 * Interface for all parameters used in the package
 */

interface Parameters extends com.dalrotia.ocg.standard.business.air.itinerary.Parameters
{
    /** Errorcode for signalling that itinerary sequence is wrong */
    int ERROR_NOT_IN_CHRONOLOGICAL_ORDER = 10210;
    /** Parameter short-name for the full date format taken from the database. */
    String FULL_DATE_FMT_JAVA = "LANG_FULL_DATE_FMT_JAVA";
}
