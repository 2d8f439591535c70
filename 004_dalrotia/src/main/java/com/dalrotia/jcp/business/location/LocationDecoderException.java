/*
 * Signals that decoding locations failed. It carries an optional message and cause, and is the
 * checked failure that the decode contract declares.
 */
package com.dalrotia.jcp.business.location;

import com.dalrotia.ocg.util.exceptions.BaseException;

public class LocationDecoderException extends BaseException {

    public LocationDecoderException() {
        // should be empty
    }

    public LocationDecoderException(String message) {
        super(message);
    }

    public LocationDecoderException(String message, Throwable exception) {
        super(message, exception);
    }
    
    private static final long serialVersionUID = 4616933370331033098L;

}
