/*
 * Integer message codes for the avail-then-fare flow: the unavailable-recommendation code is 6000,
 * and the others run from 6100 to 6130 in steps of ten.
 */
package com.dalrotia.ocg.standard.business.availthenfare;

public interface AvailThenFareMessages {

    static final Integer RECO_NOT_AVAILABLE = 6000;
    
    static final Integer AVAILABILITY_NOT_FOUND = 6100;
        
    static final Integer ONE_PREFERRED_AIRLINE_AT_LEAST_ERROR_CODE = 6110;
        
    static final Integer CHECK_FLIGHT_NUMBER_ERROR_CODE = 6120;
        
    static final Integer CHECK_INPUT_FORMAT_ERROR_CODE = 6130;

}
