package com.dalrotia.ocg.standard.access;

/**
 * A functional failure of a command: the request or the reply of the system cannot be processed as asked.
 */
public class FunctionalException extends CommandException {

    private static final long serialVersionUID = 1L;

    /**
     * @param message the text of the exception
     */
    public FunctionalException(String message) {
        super(message);
    }

    /**
     * @param message the text of the exception
     * @param cause the cause
     */
    public FunctionalException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * @param message the status message carried by the exception
     */
    public FunctionalException(Message message) {
        super(message);
    }

    /**
     * @param message the status message carried by the exception
     * @param cause the cause
     */
    public FunctionalException(Message message, Throwable cause) {
        super(message, cause);
    }
}
