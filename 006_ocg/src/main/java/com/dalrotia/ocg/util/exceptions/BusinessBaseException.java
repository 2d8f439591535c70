/*
 * Exception that carries a numeric error code and an optional textual severity. Every constructor
 * except the message-only one builds its message from the code. getSeverity returns whatever the
 * constructor or setSeverity last stored.
 */
package com.dalrotia.ocg.util.exceptions;

/**
 * Base of the business exceptions that carry an error code and a severity.
 */
public class BusinessBaseException extends BaseException
{
    private static final long serialVersionUID = 1L;

    /** The error code. */
    private final int m_errorCode;

    /** The severity, null when not given. */
    private String m_severity;

    /**
     * @param message the exception message
     */
    public BusinessBaseException(String message)
    {
        // This path keeps the caller's message, sets the error code to 0 and leaves the severity
        // null.
        super(message);
        m_errorCode = 0;
        m_severity = null;
    }

    /**
     * @param errorCode the error code
     */
    public BusinessBaseException(int errorCode)
    {
        this(null, errorCode, null);
    }

    /**
     * @param cause the exception that caused this one
     * @param errorCode the error code
     */
    public BusinessBaseException(Throwable cause, int errorCode)
    {
        this(cause, errorCode, null);
    }

    /**
     * @param errorCode the error code
     * @param severity the severity
     */
    public BusinessBaseException(int errorCode, String severity)
    {
        this(null, errorCode, severity);
    }

    /**
     * @param cause the exception that caused this one
     * @param errorCode the error code
     * @param severity the severity
     */
    public BusinessBaseException(Throwable cause, int errorCode, String severity)
    {
        // For code 42, the message is "Error 42", and getMessage returns " Message [ Error 42 ]".
        super("Error " + errorCode, cause);
        m_errorCode = errorCode;
        m_severity = severity;
    }

    /**
     * @return the error code
     */
    public int getErrorCode()
    {
        return m_errorCode;
    }

    /**
     * @param severity the severity
     */
    protected void setSeverity(int severity)
    {
        // Stores the number as text, so 3 becomes "3".
        m_severity = String.valueOf(severity);
    }

    /**
     * @return the severity, null when not given
     */
    public String getSeverity()
    {
        return m_severity;
    }
}
