/*
 * Signals that session data disagrees with the request, carrying only a message with no level or
 * cause.
 */
package com.dalrotia.ocg.util.exceptions;

/**
 * Thrown when the data kept in the session does not match the request.
 */
public class InconsistentSessionException extends BaseException
{
    private static final long serialVersionUID = 1L;

    /**
     * @param message the exception message
     */
    public InconsistentSessionException(String message)
    {
        super(message);
    }
}
