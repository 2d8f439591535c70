/*
 * Static helpers turn text into a Date or a millisecond value using a SimpleDateFormat pattern
 * given by the caller. They return null or -1 instead of throwing when the input is null or cannot
 * be parsed, and the combined date-and-time case is delegated to DateAndTimeHelper.
 */
package com.dalrotia.ocg.standard.util.fare;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateAndTimeConverter
{
    private static Logger s_logger = LoggerFactory.getLogger(DateAndTimeConverter.class);

    public static Date convertStringToDate(String date, String pattern)
    {
        if ((date == null) || (pattern == null))
        {
            return null;
        }
        Date realDate = null;
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe; an
        // invalid pattern throws IllegalArgumentException here, before the try.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        try
        {
            realDate = simpleDateFormat.parse(date);
        }
        catch (Exception e)
        {
            if (s_logger.isDebugEnabled())
            {
                s_logger.debug("Date " + date + " could not be parsed.");
            }
        }
        return realDate;
    }

    public static long convertStringToTime(String time, String pattern)
    {
        if ((time == null) || (pattern == null))
        {
            return -1;
        }
        Date realDate = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        try
        {
            realDate = simpleDateFormat.parse(time);
        }
        catch (Exception e)
        {
            if (s_logger.isDebugEnabled())
            {
                s_logger.debug("Time " + time + " could not be parsed.");
            }
        }
        // The result is the parsed instant in epoch milliseconds, so a time-only pattern yields an
        // offset from the epoch in the default time zone; in UTC, "0130" with "HHmm" gives
        // 5400000.
        if (realDate != null)
        {
            return realDate.getTime();
        }
        else
        {
            return -1;
        }
    }

    public static Date convertStringsToDateAndTime(String date, String datePattern, String time, String timePattern)
    {
        return DateAndTimeHelper.convertStringsToDateAndTime(date, datePattern, time, timePattern);
    }
}
