/*
 * Writes functional events as semicolon-separated lines to one shared logger, named after this
 * class, whatever the originator. log and debug differ only in level, and both build the line
 * through format.
 */
package com.dalrotia.ocg.util.log;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;

/**
 * Writes functional events, one line each:
 * {@code module;subModule;eventId;originator class;message}. Events go to the logger named
 * after this class, at info level (log) or debug level (debug).
 */
public final class FunctionalLogger
{
    private FunctionalLogger()
    {
    }

    /**
     * Writes a functional event at info level.
     * @param originator the object (or class) the event comes from
     * @param module the module id
     * @param subModule the sub module or event case
     * @param eventId the event id, -1 when none
     * @param message the message
     */
    public static void log(Object originator, int module, String subModule, int eventId, String message)
    {
        // The logger is fetched on every call rather than cached.
        Logger logger = LoggerFactory.getLogger(FunctionalLogger.class);
        // The level check comes before format, so the line is not built when info is off.
        if (logger.isInfoEnabled())
        {
            logger.info(format(originator, module, subModule, eventId, message));
        }
    }

    /**
     * Writes a functional event at debug level.
     * @param originator the object (or class) the event comes from
     * @param module the module id
     * @param subModule the sub module or event case
     * @param eventId the event id, -1 when none
     * @param message the message
     */
    public static void debug(Object originator, int module, String subModule, int eventId, String message)
    {
        Logger logger = LoggerFactory.getLogger(FunctionalLogger.class);
        if (logger.isDebugEnabled())
        {
            logger.debug(format(originator, module, subModule, eventId, message));
        }
    }

    /**
     * @return true when functional events are written at debug level
     */
    public static boolean isDebugEnabled()
    {
        return LoggerFactory.getLogger(FunctionalLogger.class).isDebugEnabled();
    }

    private static String format(Object originator, int module, String subModule, int eventId, String message)
    {
        // A Class originator gives its own name, any other object the name of its runtime class,
        // and a null originator appears as "null" in the line.
        String source = originator instanceof Class ? ((Class) originator).getName()
            : (originator == null ? null : originator.getClass().getName());
        // Example: module 3, subModule "LOGIN", eventId -1, originator of class a.B, message "ok"
        // gives "3;LOGIN;-1;a.B;ok".
        return module + ";" + subModule + ";" + eventId + ";" + source + ";" + message;
    }
}
