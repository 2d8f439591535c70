/*
 * Unchecked exception for configuration faults. The typed getters of ConfigurationNode throw it
 * for a missing or malformed value, and their overloads that take a default catch it and return
 * the default.
 */
package com.dalrotia.jcp.util.configuration;

/**
 * Thrown when the configuration is missing, unreadable or holds a value of the wrong kind.
 */
public class ConfigurationException extends RuntimeException
{
    /**
     * @param message the description of the fault
     */
    public ConfigurationException(String message)
    {
        super(message);
    }

    /**
     * @param message the description of the fault
     * @param cause the underlying fault
     */
    public ConfigurationException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
