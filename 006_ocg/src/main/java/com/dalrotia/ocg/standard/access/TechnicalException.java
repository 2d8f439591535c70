package com.dalrotia.ocg.standard.access;

/**
 * A technical failure of a command: the system could not be reached, answered nothing or the command could not be built.
 */
public class TechnicalException extends CommandException {

    private static final long serialVersionUID = 1L;

    /**
     * @param message the text of the exception
     */
    public TechnicalException(String message) {
        super(message);
    }

    /**
     * @param message the text of the exception
     * @param cause the cause
     */
    public TechnicalException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * @param message the status message carried by the exception
     */
    public TechnicalException(Message message) {
        super(message);
    }

    /**
     * @param message the status message carried by the exception
     * @param cause the cause
     */
    public TechnicalException(Message message, Throwable cause) {
        super(message, cause);
    }
}
