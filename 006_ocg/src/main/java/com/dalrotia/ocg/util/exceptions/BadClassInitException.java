/*
 * Wraps a failure to load or build a configured class, optionally keeping the underlying fault as
 * cause. Both constructors pass straight to BaseException with no log level (-1).
 */
package com.dalrotia.ocg.util.exceptions;

/**
 * Thrown when a class named in the configuration cannot be loaded or instantiated.
 */
public class BadClassInitException extends BaseException
{
    private static final long serialVersionUID = 1L;

    /**
     * @param message the exception message
     */
    public BadClassInitException(String message)
    {
        super(message);
    }

    /**
     * @param message the exception message
     * @param cause the exception that caused this one
     */
    public BadClassInitException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
