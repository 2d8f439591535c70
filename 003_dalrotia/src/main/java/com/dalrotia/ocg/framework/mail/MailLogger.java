/*
 * Static entry point to the mail log, written through one shared logger.
 */
package com.dalrotia.ocg.framework.mail;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;

/**
 * The log of the mails sent by the actions.
 */
public class MailLogger
{
    private static final Logger s_logger = LoggerFactory.getLogger(MailLogger.class);

    /**
     * Writes one line to the mail log.
     */
    public static void log(String line)
    {
        // Written at info level, so the line is dropped when the logger's level is above info.
        s_logger.info(line);
    }
}
