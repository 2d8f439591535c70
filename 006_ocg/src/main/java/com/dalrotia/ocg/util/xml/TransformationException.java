/*
 * Signals a failed conversion between text and data maps, carrying a message and optionally the
 * underlying cause so the original exception stays reachable.
 */
package com.dalrotia.ocg.util.xml;

/**
 * Thrown when a text cannot be turned into a data map, or the reverse.
 */
public class TransformationException extends Exception
{
    /**
     * @param message the description of the fault
     */
    public TransformationException(String message)
    {
        super(message);
    }

    /**
     * @param message the description of the fault
     * @param cause the underlying fault
     */
    public TransformationException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
