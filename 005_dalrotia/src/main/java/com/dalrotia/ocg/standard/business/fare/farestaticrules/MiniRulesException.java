package com.dalrotia.ocg.standard.business.fare.farestaticrules;

import com.dalrotia.ocg.util.exceptions.BaseException;

/**
 * Exceptions for Mini Rules process
 * 
 */
public class MiniRulesException extends BaseException {

    /**
     * A fixed serialization id. Changing it stops previously serialized instances from being read
     * back.
     */
    private static final long serialVersionUID = 1L;

    /**
     * @param message the error message
     * @param exception the cause
     */
    public MiniRulesException(String message, Throwable exception) {
        super(message, exception);
    }

    /**
     * @param message the error message
     */
    public MiniRulesException(String message) {
        super(message);
    }

    public MiniRulesException() {
        super();
    }

}
