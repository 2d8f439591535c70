/*
 * Static pass-through to its own logger for the availability code, offering only the debug and
 * info levels; there is no error method here. The private constructor keeps the class from being
 * instantiated.
 */
package com.dalrotia.ocg.standard.business.travelshopper.availability.fare;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;

/**
 * Static log of the travel shopper availability. The callers check the level before they build a message.
 */
public final class DefaultTravelShopperLog
{
    /**
     * Created once when the class initialises and shared by all callers and threads.
     */
    private static final Logger s_logger = LoggerFactory.getLogger(DefaultTravelShopperLog.class);

    private DefaultTravelShopperLog()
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

    /** @param message a debug message */
    public static void debug(String message)
    {
        s_logger.debug(message);
    }

    /** @param message an info message */
    public static void info(String message)
    {
        s_logger.info(message);
    }
}
