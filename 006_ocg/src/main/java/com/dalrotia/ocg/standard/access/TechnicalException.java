/*
 * Reports a technical command failure either as plain text or as a Message status held by the
 * parent exception. getMessagesStatus returns that single held message as an array, and its
 * filtered forms use the parent's hasMessage to test the type, or the type and code.
 */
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

    /**
     * @return the carried message alone, or no message
     */
    public Message[] getMessagesStatus() {
        // With no held message this gives an empty array rather than null, so callers can loop
        // without a null check.
        return (m_message != null) ? new Message[] {m_message} : new Message[0];
    }

    /**
     * @param type the message type
     * @return the carried message if it is of that type, else null
     */
    public Message[] getMessagesStatus(int type) {
        // Unlike the unfiltered form, a mismatch here gives null, not an empty array.
        return hasMessage(type) ? new Message[] {m_message} : null;
    }

    /**
     * @param type the message type
     * @param code the message code
     * @return the carried message if it is of that type and code, else null
     */
    public Message[] getMessagesStatus(int type, int code) {
        // Both the type and the code must match; otherwise null is returned, as in the type-only
        // form.
        return hasMessage(type, code) ? new Message[] {m_message} : null;
    }
}
