/*
 * Checked exception thrown when the sender's pool rejects a task; tasks of that batch that were
 * already submitted are cancelled before it is thrown.
 */
package com.dalrotia.ocg.util.concurrent;

/**
 * Thrown by the concurrent framework when it cannot take more requests.
 */
public class MaximumLoadException extends Exception
{
    private static final long serialVersionUID = 1L;

    /**
     * @param message the detail message
     */
    public MaximumLoadException(String message)
    {
        super(message);
    }

    /**
     * @param message the detail message
     * @param cause the cause
     */
    public MaximumLoadException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
