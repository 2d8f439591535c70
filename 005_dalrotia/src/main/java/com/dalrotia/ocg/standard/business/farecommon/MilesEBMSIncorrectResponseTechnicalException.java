/*
 * Marks an incorrect EBMS response; the constructor passes error id, message and cause unchanged
 * up the external-system exception chain.
 */
package com.dalrotia.ocg.standard.business.farecommon;

/**
 * Technical exception for an incorrect EBMS response.
 */
public class MilesEBMSIncorrectResponseTechnicalException extends
        MilesEBMSTechnicalException {

    public MilesEBMSIncorrectResponseTechnicalException(Integer errorId,
            String message, Throwable exception) {
        super(errorId, message, exception);
    }
}
