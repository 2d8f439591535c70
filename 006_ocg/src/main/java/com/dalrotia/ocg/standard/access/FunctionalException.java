/*
 * Exception for functional failures that either carries a single status message or wraps a whole
 * Response. When a Response was given, the status queries delegate to it. Otherwise they answer
 * from the single message held by CommandException, and a type or code that does not match gives
 * null. The response field is transient, so after serialization only the single carried message is
 * left.
 */
package com.dalrotia.ocg.standard.access;

/**
 * A functional failure of a command: the request or the reply of the system cannot be processed as asked.
 */
public class FunctionalException extends CommandException {

    private static final long serialVersionUID = 1L;

    /** The response whose status messages raised the exception, if any. */
    private transient Response m_response;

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

    /**
     * Raised by a response whose status messages hold an error (or a warning the command treats as
     * one): the exception carries its first error, else its first message.
     *
     * @param response the response that failed
     */
    public FunctionalException(Response response) {
        // Type 2 is the error type. A response holding messages {type=1,code=5} and
        // {type=2,code=9} carries {type=2,code=9}, while one holding only warnings carries its
        // first message. The response must not be null.
        super(response.hasMessage(2) ? response.getMessagesStatus(2)[0] : response.getMessageStatus());
        m_response = response;
    }

    /**
     * @return the response that raised the exception, or null
     */
    public Response getResponse() {
        return m_response;
    }

    /**
     * @return the messages of the response, else the carried message alone, or no message
     */
    public Message[] getMessagesStatus() {
        // Null for exceptions built without a response, or after deserialization because the field
        // is transient.
        if (m_response != null) {
            return m_response.getMessagesStatus();
        }
        // m_message is the single message kept by the superclass. Unlike the typed queries below,
        // this one never returns null.
        return (m_message != null) ? new Message[] {m_message} : new Message[0];
    }

    /**
     * @param type the message type
     * @return the response's messages of that type, else the carried message if it is of that
     *         type, else null
     */
    public Message[] getMessagesStatus(int type) {
        if (m_response != null) {
            return m_response.getMessagesStatus(type);
        }
        // Returns a one-element array only when the carried message matches the type, as tested by
        // hasMessage; otherwise it returns null, not an empty array.
        return hasMessage(type) ? new Message[] {m_message} : null;
    }

    /**
     * @param type the message type
     * @param code the message code
     * @return the response's messages of that type and code, else the carried message if it
     *         matches, else null
     */
    public Message[] getMessagesStatus(int type, int code) {
        if (m_response != null) {
            return m_response.getMessagesStatus(type, code);
        }
        return hasMessage(type, code) ? new Message[] {m_message} : null;
    }
}
