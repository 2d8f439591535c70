/*
 * Static front to LoggerFactory that resolves a logger from each call's source argument. Debug and
 * info calls check the level before turning the message into text. Warning and error calls go
 * straight to the logger and leave filtering to it. getLogLevel turns the logger's enabled flags
 * into one of four ordered constants.
 */
package com.dalrotia.ocg.util.log;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;

/**
 * Static logging helpers. Each call names its source: a Class or a String gives the logger
 * name, any other object its class; a null source logs under this class.
 */
public final class Log
{
    /** Level values returned by getLogLevel. */
    public static final int DEBUG = 10000;
    /**
     * The values rise with severity, so a check like getLogLevel(x) <= INFO tells whether info
     * messages from x are written.
     */
    public static final int INFO = 20000;
    public static final int WARNING = 30000;
    public static final int ERROR = 40000;

    private Log()
    {
    }

    /**
     * @param source the object, class or name the logger is found from
     * @return the logger of that source
     */
    private static Logger logger(Object source)
    {
        // A Class source is used as is, so passing Foo.class and passing a Foo instance reach the
        // same logger.
        if (source instanceof Class)
        {
            return LoggerFactory.getLogger((Class) source);
        }
        if (source instanceof String)
        {
            return LoggerFactory.getLogger((String) source);
        }
        // Any other object logs under its runtime class, so a subclass instance uses the
        // subclass's logger, not that of the class where the call is written.
        return LoggerFactory.getLogger(source == null ? Log.class : source.getClass());
    }

    /**
     * @param source the source of the message
     * @param message the message, written with String.valueOf
     */
    public static void debug(Object source, Object message)
    {
        Logger logger = logger(source);
        if (logger.isDebugEnabled())
        {
            // String.valueOf runs only after the level check, so an expensive toString of the
            // message is skipped when debug is off; a null message is written as "null".
            logger.debug(String.valueOf(message));
        }
    }

    /**
     * @param source the source of the message
     * @param message the message
     * @param t the throwable to write with it
     */
    public static void debug(Object source, String message, Throwable t)
    {
        Logger logger = logger(source);
        if (logger.isDebugEnabled())
        {
            logger.debug(message, t);
        }
    }

    /**
     * @param source the source of the message
     * @param message the message, written with String.valueOf
     */
    public static void info(Object source, Object message)
    {
        Logger logger = logger(source);
        if (logger.isInfoEnabled())
        {
            logger.info(String.valueOf(message));
        }
    }

    /**
     * @param source the source of the message
     * @param message the message
     * @param t the throwable to write with it
     */
    public static void info(Object source, String message, Throwable t)
    {
        Logger logger = logger(source);
        if (logger.isInfoEnabled())
        {
            logger.info(message, t);
        }
    }

    /**
     * @param source the source of the message
     * @param message the message
     */
    public static void warning(Object source, String message)
    {
        // There is no isWarnEnabled guard here: the logger decides whether to write.
        logger(source).warn(message);
    }

    /**
     * @param source the source of the message
     * @param message the message
     * @param t the throwable to write with it
     */
    public static void warning(Object source, String message, Throwable t)
    {
        logger(source).warn(message, t);
    }

    /**
     * @param source the source of the message
     * @param message the message
     */
    public static void error(Object source, String message)
    {
        logger(source).error(message);
    }

    /**
     * @param source the source of the message
     * @param t the throwable to write, its message first
     */
    public static void error(Object source, Throwable t)
    {
        // String.valueOf(t) gives t.toString(), which is the class name followed by the message,
        // and "null" for a null throwable.
        logger(source).error(String.valueOf(t), t);
    }

    /**
     * @param source the source of the message
     * @param message the message
     * @param t the throwable to write with it
     */
    public static void error(Object source, String message, Throwable t)
    {
        logger(source).error(message, t);
    }

    /**
     * @param source the source of the logger
     * @return true when its debug messages are written
     */
    public static boolean isDebugEnabled(Object source)
    {
        return logger(source).isDebugEnabled();
    }

    /**
     * @param source the source of the logger
     * @return true when its info messages are written
     */
    public static boolean isInfoEnabled(Object source)
    {
        return logger(source).isInfoEnabled();
    }

    /**
     * @param source the source of the logger
     * @return true when its warnings are written
     */
    public static boolean isWarningEnabled(Object source)
    {
        return logger(source).isWarnEnabled();
    }

    /**
     * @return the lowest level written by the logger of this class
     */
    public static int getLogLevel()
    {
        // A null source resolves to the logger of Log itself.
        return getLogLevel(null);
    }

    /**
     * @param source the source of the logger
     * @return the lowest level its logger writes: DEBUG, INFO, WARNING or ERROR
     */
    public static int getLogLevel(Object source)
    {
        // The flags are tested from the finest level up. For example, a logger with debug and info
        // off but warn on returns WARNING (30000); with warn also off, it returns ERROR.
        Logger logger = logger(source);
        if (logger.isDebugEnabled())
        {
            return DEBUG;
        }
        if (logger.isInfoEnabled())
        {
            return INFO;
        }
        return logger.isWarnEnabled() ? WARNING : ERROR;
    }
}
