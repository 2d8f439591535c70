/*
 * A mutable, serializable status message of three fields, with setters for each. toString gives a
 * compact form for logs.
 */
package com.dalrotia.ocg.standard.access;

import java.io.Serializable;

/**
 * A status message of the access tier: a type (0 information, 1 warning, 2 error), a code and a
 * text.
 */
public class Message implements Serializable {

    /**
     * Fixed serial version, so messages serialized between threads or processes stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private int m_type;

    private int m_code;

    /**
     * May be null, and toString then prints "msg=null".
     */
    private String m_message;

    /**
     * Creates an empty message (type 0, code 0, no text).
     */
    public Message() {
    }

    /**
     * @param type the message type
     * @param code the message code
     * @param message the message text
     */
    public Message(int type, int code, String message) {
        m_type = type;
        m_code = code;
        m_message = message;
    }

    /**
     * @return the message type
     */
    public int getType() {
        return m_type;
    }

    /**
     * @param type the message type
     */
    public void setType(int type) {
        m_type = type;
    }

    /**
     * @return the message code
     */
    public int getCode() {
        return m_code;
    }

    /**
     * @param code the message code
     */
    public void setCode(int code) {
        m_code = code;
    }

    /**
     * @return the message text
     */
    public String getMessage() {
        return m_message;
    }

    /**
     * @param message the message text
     */
    public void setMessage(String message) {
        m_message = message;
    }

    /**
     * @return the message as {type=..,code=..,msg=..}
     */
    public String toString() {
        // For example, type 2, code 120 and no text print as {type=2,code=120,msg=null}.
        return "{type=" + m_type + ",code=" + m_code + ",msg=" + m_message + "}";
    }
}
