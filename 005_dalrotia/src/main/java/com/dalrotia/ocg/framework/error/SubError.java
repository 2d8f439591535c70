/*
 * Holds the detail of an error as a number, a type and an optional message, none of which change
 * after construction. The two-argument constructor passes a null message, and toString then leaves
 * the message part out.
 */
package com.dalrotia.ocg.framework.error;

import java.io.Serializable;

/**
 * Detail of an error: a number and a type, with an optional message.
 */
public class SubError implements Serializable
{
    private int m_number;
    private int m_type;
    private String m_message;

    /**
     * @param number The sub error number
     * @param type The sub error type
     */
    public SubError(int number, int type)
    {
        this(number, type, null);
    }

    /**
     * @param number The sub error number
     * @param type The sub error type
     * @param message The sub error text
     */
    public SubError(int number, int type, String message)
    {
        m_number = number;
        m_type = type;
        m_message = message;
    }

    /**
     * @return the sub error number
     */
    public int getNumber()
    {
        return m_number;
    }

    /**
     * @return the sub error type
     */
    public int getType()
    {
        return m_type;
    }

    /**
     * @return the sub error text, or null
     */
    public String getMessage()
    {
        return m_message;
    }

    public String toString()
    {
        // Prints number/type, then :message only when a message is set; e.g. (12, 3, "bad") gives
        // 12/3:bad and (12, 3) gives 12/3.
        return m_number + "/" + m_type + (m_message == null ? "" : ":" + m_message);
    }
}
