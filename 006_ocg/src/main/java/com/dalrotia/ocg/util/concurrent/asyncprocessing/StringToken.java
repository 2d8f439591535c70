/*
 * Token whose identity is a random UUID string. Tokens are compared by value, so a copy of a
 * token, such as a deserialized one, still finds the same process.
 */
package com.dalrotia.ocg.util.concurrent.asyncprocessing;

import java.util.UUID;

/**
 * {@link Token} holding a unique string. Two tokens are equal when their strings are.
 */
public class StringToken implements Token
{
    private static final long serialVersionUID = 1L;

    private final String m_value;

    /**
     * Creates a token with a new unique value.
     */
    public StringToken()
    {
        m_value = UUID.randomUUID().toString();
    }

    public Object get()
    {
        // ThreadAsyncProcessor stores the process under this string.
        return m_value;
    }

    public boolean equals(Object o)
    {
        return o instanceof StringToken && m_value.equals(((StringToken) o).m_value);
    }

    public int hashCode()
    {
        return m_value.hashCode();
    }

    public String toString()
    {
        return m_value;
    }
}
