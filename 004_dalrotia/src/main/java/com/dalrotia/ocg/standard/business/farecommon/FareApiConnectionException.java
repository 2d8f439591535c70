/*
 * Signals a failed API connection as a technical fare exception. The no-argument and cause-only
 * constructors fall back to a fixed default message, and every constructor except the last tags
 * the error with the shared API connection error id.
 */
package com.dalrotia.ocg.standard.business.farecommon;

import com.dalrotia.ocg.standard.business.fare.CommonMessages;

/**
 * FareApiConnectionException
 * 
 *         Exception related to Api connection failures
 */
public class FareApiConnectionException extends FareTechnicalException {

    private static final String DEFAULT_MESSAGE = "A problem occured while connecting to the API"; 

    public FareApiConnectionException() {
        this(DEFAULT_MESSAGE);
    }

    public FareApiConnectionException(Throwable e) {
        this(DEFAULT_MESSAGE, e);
    }

    public FareApiConnectionException(String message) {
        super(CommonMessages.API_CONNECTION_ERROR, message);
    }

    public FareApiConnectionException(String message, Throwable e) {
        super(CommonMessages.API_CONNECTION_ERROR, message, e);
    }

    /**
     * Here the caller's sub-error id becomes the error id itself and is also stored, together with
     * the given sub-error message, as the API sub-error.
     */
    public  FareApiConnectionException(String message, String apiSubErrorMessage, Throwable exception, Integer subErrorId){
        super(subErrorId, message, exception);
        setApiSubError(subErrorId, apiSubErrorMessage);
    }
}
