/*
 * Carries an EBMS failure, plus optionally the error code and text that EBMS returned.
 */
package com.dalrotia.ocg.standard.business.farecommon;

/**
 * Class used to encapsulate error messages provided by EBMS.
 */
public class MilesEBMSFailureTechnicalException extends
        MilesEBMSTechnicalException {

    public MilesEBMSFailureTechnicalException(Integer errorId, String message,
            Throwable exception) {
        super(errorId, message, exception);
    }

    /**
     * Records the EBMS code and text through the inherited sub-error setter.
     */
    public void setEBMSFailureErrorCode(int ebmsErrorCode, String ebmsErrormessage) {
        this.setApiSubError(ebmsErrorCode, ebmsErrormessage);
    }

}
