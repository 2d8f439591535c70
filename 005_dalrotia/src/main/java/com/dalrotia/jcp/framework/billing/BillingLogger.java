/*
 * Formats a billing record as one ';'-separated line and writes it at info level to this class's
 * logger.
 */
package com.dalrotia.jcp.framework.billing;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;

/**
 * The billing log: one line per billed record, made of the site, the record type and the fields
 * of the record, separated by ';'.
 */
public class BillingLogger
{
    private static final Logger s_logger = LoggerFactory.getLogger(BillingLogger.class);

    /**
     * Writes one record to the billing log.
     */
    public static void logRecord(SiteContext siteContext, String recordType, String[] fields)
    {
        StringBuffer line = new StringBuffer();
        try
        {
            // If the site id cannot be read, the line starts with '?' instead, so the record is
            // still written.
            line.append(siteContext.getSiteId());
        }
        catch (Exception e)
        {
            line.append('?');
        }
        line.append(';').append(recordType);
        for (int i = 0; i < fields.length; i++)
        {
            // A null field becomes an empty column, keeping the column count: site S, type T and
            // fields {"a", null} give "S;T;a;".
            line.append(';').append(fields[i] == null ? "" : fields[i]);
        }
        s_logger.info(line.toString());
    }
}
