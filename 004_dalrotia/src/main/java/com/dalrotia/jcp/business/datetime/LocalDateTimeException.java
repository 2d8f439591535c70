package com.dalrotia.jcp.business.datetime;

import com.dalrotia.ocg.util.exceptions.BaseException;

/**
 * This exception is thrown in case of error during processing.
 */
public class LocalDateTimeException extends BaseException {

    /**
     * The serial id.
     */
    private static final long serialVersionUID = 4616933370331033098L;

    /**
     * Constructor of the class.
     */
    public LocalDateTimeException() {
        super();
    }

    /** 
     * Constructor of the class.
     * @param message
     *            The message of the exception.
     */
    public LocalDateTimeException(final String message) {
        super(message);
    }

    /** 
     * Constructor of the class.
     * @param message
     *            The message of the exception.
     * @param cause
     *            The cause of the exception.
     */
    public LocalDateTimeException(final String message, final Throwable cause) {
        // Unlike DateTimeException, no error list is attached; only the message and cause are
        // kept.
        super(message, cause);
    }

}
