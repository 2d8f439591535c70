/*
 * Unchecked failure to set up a located service, so callers are not forced to catch it.
 */
package com.dalrotia.ocg.framework.servicelocator;

/**
 * A located service cannot be set up.
 */
public class ServiceInitializationException extends RuntimeException
{
    public ServiceInitializationException(String message)
    {
        super(message);
    }

    /**
     * Keeps the cause, such as the NamingException from AbstractEjbService's home lookup.
     */
    public ServiceInitializationException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
