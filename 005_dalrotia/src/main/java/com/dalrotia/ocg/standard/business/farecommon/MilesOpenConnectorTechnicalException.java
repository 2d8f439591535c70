package com.dalrotia.ocg.standard.business.farecommon;

/**
 * Class used to encapsulate technical error messages from call of Open
 * Connector
 */
public class MilesOpenConnectorTechnicalException extends
        MilesExternalSystemTechnicalException {

    /**
     * Common parent of the Open Connector exceptions; catch it to handle all of them.
     */
    public MilesOpenConnectorTechnicalException(Integer errorId,
            String message,
            Throwable exception) {
        super(errorId, message, exception);
    }

}
