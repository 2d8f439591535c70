package com.dalrotia.ocg.standard.business.availthenfare;

/**
 * This interface contains all constants used by the availthenfare component.
 *
 */
interface Constants extends com.dalrotia.ocg.standard.business.fare.Constants {
    ///////////////////////////// Message
    /** If no fare is found for the search criteria **/
    String PROCESS_AVAIL_THEN_FARE_FAILED_MESSAGE = "special offer failed";
    /**
     * Matches the remote method name processAvailThenFare; renaming one without the other breaks
     * the link.
     */
    String PROCESS_AVAIL_THEN_FARE_FUNCTION = "processAvailThenFare";
    /** Default site */
    String DEFAULT_SITE_CODE = "XDEFXDEF";
    /** Default language */
    String DEFAULT_LANGUAGE_CODE = "GB";
}
