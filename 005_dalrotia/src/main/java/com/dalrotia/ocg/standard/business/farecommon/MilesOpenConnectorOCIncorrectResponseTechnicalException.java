package com.dalrotia.ocg.standard.business.farecommon;

/**
 * Class used to catch technical error for incorrect message response during OC call
 */
public class MilesOpenConnectorOCIncorrectResponseTechnicalException extends
        MilesOpenConnectorTechnicalException {

    /**
     * Same parent as the OC failure exception; all arguments pass through unchanged.
     */
    public MilesOpenConnectorOCIncorrectResponseTechnicalException(Integer errorId,
            String message, Throwable exception) {
        super(errorId, message, exception);
    }
}
