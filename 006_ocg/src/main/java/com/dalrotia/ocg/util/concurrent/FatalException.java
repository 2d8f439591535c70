/*
 * Checked exception for unrecoverable failures, such as a missing sender namespace or an
 * interrupted wait for responses.
 */
package com.dalrotia.ocg.util.concurrent;

/**
 * Thrown by the concurrent framework when an unrecoverable error occurs.
 */
public class FatalException extends Exception
{
    private static final long serialVersionUID = 1L;

    /**
     * @param message the detail message
     */
    public FatalException(String message)
    {
        super(message);
    }

    /**
     * @param message the detail message
     * @param cause the cause
     */
    public FatalException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
