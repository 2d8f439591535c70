/*
 * Reports a missing string key and keeps that key apart from the message, so callers can read it
 * without parsing the text. All constructors pass through the three-argument one.
 */
package com.dalrotia.ocg.util.exceptions;

/**
 * Thrown when a key (a parameter, a list, a resource name) is not found.
 */
public class KeyNotFoundException extends BaseException
{
    private static final long serialVersionUID = 1L;

    /** The key that was not found. */
    private final String m_key;

    /**
     * @param key the key that was not found
     */
    public KeyNotFoundException(String key)
    {
        // Example: key "lang" gives the message "Key not found: lang"; getMessage then returns "
        // Message [ Key not found: lang ]".
        this(key, "Key not found: " + key, null);
    }

    /**
     * @param key the key that was not found
     * @param message the exception message
     */
    public KeyNotFoundException(String key, String message)
    {
        this(key, message, null);
    }

    /**
     * @param key the key that was not found
     * @param message the exception message
     * @param cause the exception that caused this one
     */
    public KeyNotFoundException(String key, String message, Throwable cause)
    {
        super(message, cause);
        m_key = key;
    }

    /**
     * @return the key that was not found
     */
    public String getKey()
    {
        return m_key;
    }
}
