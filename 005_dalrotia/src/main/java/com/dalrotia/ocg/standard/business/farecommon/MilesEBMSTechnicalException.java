package com.dalrotia.ocg.standard.business.farecommon;

/**
 * Class used to encapsulate error messages provided by EBMS.
 */
public class MilesEBMSTechnicalException extends
        MilesExternalSystemTechnicalException {

    /**
     * Common parent of the EBMS exceptions; catch it to handle all of them.
     */
    public MilesEBMSTechnicalException(Integer errorId, String message,
            Throwable exception) {
        super(errorId, message, exception);
    }
}
