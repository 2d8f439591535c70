package com.dalrotia.ocg.standard.business.riogrande.datacheck.output;

/**
 * List of XPath used in Rio Grande transaction for Datamap access.
 */

public interface Tags extends com.dalrotia.ocg.standard.business.riogrande.datacheck.Tags {

    /**
     * These paths equal the literals LocationDecodeCheck passes to doCheckTag; change both
     * together.
     */
    String DECODED_B_LOCATION_PATH = "/B_LOCATION/LOCATION_CODE";
    String DECODED_B_LOCATION_NAME_PATH = "/B_LOCATION/LOCATION_NAME";
    String DECODED_E_LOCATION_PATH = "/E_LOCATION/LOCATION_CODE";
    String DECODED_E_LOCATION_NAME_PATH = "/E_LOCATION/LOCATION_NAME";

}
