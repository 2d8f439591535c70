package com.dalrotia.jcp.util.log;

/**
 * Logger of the project, obtained from {@link LoggerFactory}. Levels from the finest: trace,
 * debug, info, warn, error.
 */
public interface Logger
{
    /** @return true when trace messages are written */
    boolean isTraceEnabled();

    /** @return true when debug messages are written */
    boolean isDebugEnabled();

    /** @return true when info messages are written */
    boolean isInfoEnabled();

    /** @return true when warning messages are written */
    boolean isWarnEnabled();

    /** @return true when error messages are written */
    boolean isErrorEnabled();

    /** @param message the message to write at trace level */
    void trace(String message);

    /** @param message the message to write at debug level */
    void debug(String message);

    /**
     * @param message the message to write at debug level
     * @param t the throwable whose stack trace follows the message
     */
    void debug(String message, Throwable t);

    /** @param message the message to write at info level */
    void info(String message);

    /**
     * @param message the message to write at info level
     * @param t the throwable whose stack trace follows the message
     */
    void info(String message, Throwable t);

    /** @param message the message to write at warning level */
    void warn(String message);

    /**
     * @param message the message to write at warning level
     * @param t the throwable whose stack trace follows the message
     */
    void warn(String message, Throwable t);

    /** @param message the message to write at error level */
    void error(String message);

    /**
     * @param message the message to write at error level
     * @param t the throwable whose stack trace follows the message
     */
    void error(String message, Throwable t);

    /**
     * Writes an error message tagged with a category and two codes.
     * @param message the message
     * @param category the category of the error
     * @param code the error code
     * @param subCode the error sub code
     */
    void error(String message, String category, int code, int subCode);
}
