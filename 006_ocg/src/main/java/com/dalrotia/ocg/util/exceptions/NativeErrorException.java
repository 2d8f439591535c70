/*
 * Reports a native error from the underlying system, carrying only a message.
 */
package com.dalrotia.ocg.util.exceptions;

/**
 * Thrown when a call to the underlying system reports a native error.
 */
public class NativeErrorException extends BaseException
{
    private static final long serialVersionUID = 1L;

    /**
     * @param message the exception message
     */
    public NativeErrorException(String message)
    {
        super(message);
    }
}
