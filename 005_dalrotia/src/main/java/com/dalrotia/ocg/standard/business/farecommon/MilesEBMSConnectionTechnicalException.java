package com.dalrotia.ocg.standard.business.farecommon;

/**
 * Technical exception for a failed connection to EBMS.
 */
public class MilesEBMSConnectionTechnicalException extends
        MilesEBMSTechnicalException {

    /**
     * Extends MilesEBMSTechnicalException, so handlers of EBMS or external-system failures also
     * catch it.
     */
    public MilesEBMSConnectionTechnicalException(Integer errorId,
            String message,
            Throwable exception) {
        super(errorId, message, exception);
    }
}
