/*
 * Checked exception ObjectFactory throws when a configured class has the wrong type or cannot be
 * constructed; the two-argument form keeps the cause.
 */
package com.dalrotia.ocg.framework.factory;

/**
 * The class configured for a key is not of the required type, or cannot be created.
 */
public class ConfigurationMismatchException extends Exception
{
    public ConfigurationMismatchException(String message)
    {
        super(message);
    }

    public ConfigurationMismatchException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
