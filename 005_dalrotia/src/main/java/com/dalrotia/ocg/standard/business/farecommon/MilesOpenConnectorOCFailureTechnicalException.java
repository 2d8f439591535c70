package com.dalrotia.ocg.standard.business.farecommon;

/**
 * Class used to encapsulate technical error messages provided by Open Connector OC
 */
public class MilesOpenConnectorOCFailureTechnicalException extends
        MilesOpenConnectorTechnicalException {

    /**
     * Sits under MilesOpenConnectorTechnicalException, so Open Connector and external-system
     * handlers catch it.
     */
    public MilesOpenConnectorOCFailureTechnicalException(Integer errorId, String message,
            Throwable exception) {
        super(errorId, message, exception);
    }
}
