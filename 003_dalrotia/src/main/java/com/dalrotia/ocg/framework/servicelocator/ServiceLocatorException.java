/*
 * Checked failure raised when no service is mapped to a name, or when set-up fails in the
 * one-argument locateService.
 */
package com.dalrotia.ocg.framework.servicelocator;

/**
 * A service cannot be found.
 */
public class ServiceLocatorException extends Exception
{
    public ServiceLocatorException(String message)
    {
        super(message);
    }

    public ServiceLocatorException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
