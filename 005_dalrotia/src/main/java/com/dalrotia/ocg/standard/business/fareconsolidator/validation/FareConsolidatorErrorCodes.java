package com.dalrotia.ocg.standard.business.fareconsolidator.validation;

/**
 * Error Code Specifics to FareConsolidator
 */
public interface FareConsolidatorErrorCodes {

    /**
     * API application error: {@value}
     */
    int API_APPLICATION_ERROR = 66003;

    /**
     * No RECO group found: {@value}
     */
    int NO_RECO_FOUND = 66002;

    /**
     * Wrong user/pwd: {@value}
     */
    int WRONG_USER_PASSWORD = 117200;
}
