/*
 * Static pass-through to one logger, so every travel shopper message is written under this class's
 * logger whichever class sends it. The is-enabled checks let callers skip building message strings
 * that would be dropped, and only the debug, info and error levels are offered. The private
 * constructor keeps the class from being instantiated.
 */
package com.dalrotia.ocg.standard.business.travelshopper;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;

/**
 * Static log of the travel shopper. The callers check the level before they build a message.
 */
public final class TravelShopperLog
{
    /**
     * Created once when the class initialises and shared by all callers and threads.
     */
    private static final Logger s_logger = LoggerFactory.getLogger(TravelShopperLog.class);

    private TravelShopperLog()
    {
    }

    /** @return whether debug messages are logged */
    public static boolean isDebugEnabled()
    {
        return s_logger.isDebugEnabled();
    }

    /** @return whether info messages are logged */
    public static boolean isInfoEnabled()
    {
        return s_logger.isInfoEnabled();
    }

    /** @return whether error messages are logged */
    public static boolean isErrorEnabled()
    {
        return s_logger.isErrorEnabled();
    }

    /** @param message a debug message */
    public static void debug(String message)
    {
        s_logger.debug(message);
    }

    /**
     * @param message a debug message
     * @param t its cause
     */
    public static void debug(String message, Throwable t)
    {
        s_logger.debug(message, t);
    }

    /** @param message an info message */
    public static void info(String message)
    {
        s_logger.info(message);
    }

    /** @param message an error message */
    public static void error(String message)
    {
        s_logger.error(message);
    }

    /**
     * @param message an error message
     * @param t its cause
     */
    public static void error(String message, Throwable t)
    {
        s_logger.error(message, t);
    }
}
