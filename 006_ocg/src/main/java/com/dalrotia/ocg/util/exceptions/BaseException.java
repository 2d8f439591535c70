/*
 * Checked exception that stores a cause and an optional log level, and frames any message it
 * returns. Every constructor funnels into the three-argument one, so the level, the message and
 * the cause are set in a single place. The cause is held twice: as the standard Throwable cause
 * and in initialException. Callers test hasInitialException before unwrapping with
 * getInitialException.
 */
package com.dalrotia.ocg.util.exceptions;

/**
 * Root of the checked exceptions of the project. It keeps the exception that caused it (the
 * initial exception) and the log level its message is meant for.
 */
public class BaseException extends Exception
{
    private static final long serialVersionUID = 1L;

    /** Log level of this exception's message, or -1 when none was given. */
    private final int m_level;

    /** The exception that caused this one, null if none. */
    protected Throwable initialException;

    /** Builds an exception with no message. */
    public BaseException()
    {
        // -1 is the value getLevel reports when no level was given.
        this(-1, null, null);
    }

    /**
     * @param message the exception message
     */
    public BaseException(String message)
    {
        this(-1, message, null);
    }

    /**
     * @param message the exception message
     * @param cause the exception that caused this one
     */
    public BaseException(String message, Throwable cause)
    {
        this(-1, message, cause);
    }

    /**
     * @param level the log level of the message
     */
    public BaseException(int level)
    {
        this(level, null, null);
    }

    /**
     * @param level the log level of the message
     * @param message the exception message
     */
    public BaseException(int level, String message)
    {
        this(level, message, null);
    }

    /**
     * @param level the log level of the message
     * @param message the exception message
     * @param cause the exception that caused this one
     */
    public BaseException(int level, String message, Throwable cause)
    {
        super(message, cause);
        m_level = level;
        // Mirrors the cause given to super, so getCause and getInitialException agree unless a
        // subclass reassigns this protected field.
        initialException = cause;
    }

    /**
     * @return the message given at construction framed as " Message [ text ]", null if none
     */
    public String getMessage()
    {
        String message = super.getMessage();
        // Example: a message "x" comes back as " Message [ x ]", leading space included; a null
        // message stays null rather than becoming "null".
        return message == null ? null : " Message [ " + message + " ]";
    }

    /**
     * @return the log level given at construction, -1 if none
     */
    public int getLevel()
    {
        return m_level;
    }

    /**
     * @return true when this exception wraps an initial exception
     */
    public boolean hasInitialException()
    {
        return initialException != null;
    }

    /**
     * @return the exception this one wraps, null if none
     */
    public Throwable getInitialException()
    {
        return initialException;
    }
}
