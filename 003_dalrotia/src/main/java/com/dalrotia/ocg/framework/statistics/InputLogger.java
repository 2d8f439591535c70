/*
 * Writes each given line at info level through one static logger named after this class, such as
 * the lines FormatInput builds.
 */
package com.dalrotia.ocg.framework.statistics;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;

/**
 * The log of the inputs of the actions.
 */
public class InputLogger
{
    private static final Logger s_logger = LoggerFactory.getLogger(InputLogger.class);

    /**
     * Writes one line to the input log.
     */
    public static void log(String line)
    {
        s_logger.info(line);
    }
}
