/*
 * Provides date helpers for the checks: day and millisecond differences, shifts by a date span,
 * and parsing and writing dates as text. Day differences are counted between local midnights.
 * Every parse or format builds its own SimpleDateFormat, so no formatter state is shared between
 * calls.
 */
package com.dalrotia.ocg.framework.datacheck.common;

import com.dalrotia.ocg.standard.business.farecommon.extern.util.DateTimeUtils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.xml.bind.DatatypeConverter;

/**
 * Date helpers of the checks: differences between dates, shifts by a date span, and the text
 * forms of dates (patterns of SimpleDateFormat, English month names).
 */
public class DateServices
{
    /** The milliseconds of one day. */
    public static final long DAY_IN_MILLISECONDS = 24L * 3600L * 1000L;

    /** The form of the dates of the database. */
    private static final String DATABASE_DATE_FORMAT = "yyyy'-'MM'-'dd HH:mm:ss.S";

    /**
     * @return the number of calendar days from the day of date1 to the day of date2, negative if
     *         date2 is on an earlier day
     */
    public static String getDiffDayBetweenTwoDate(Date date1, Date date2)
    {
        return getSignedDiffDaysBetweenTwoDates(date1, date2);
    }

    /**
     * @return the number of calendar days from the day of date1 to the day of date2, negative if
     *         date2 is on an earlier day (a departure at 23:00 and an arrival at 01:00 give 1)
     */
    public static String getSignedDiffDaysBetweenTwoDates(Date date1, Date date2)
    {
        // Both dates are truncated to local midnight before subtracting. Dividing as a double and
        // rounding turns a daylight saving day of 23 or 25 hours into 1 rather than 0.
        long days = Math.round((startOfDay(date2) - startOfDay(date1)) / (double) DAY_IN_MILLISECONDS);
        return String.valueOf(days);
    }

    private static long startOfDay(Date date)
    {
        // Uses the default time zone, so the day boundary is local midnight.
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * @return the milliseconds from date2 to date1
     */
    public static long getDiffMillisecondBetweenDates(Date date1, Date date2)
    {
        // Positive when date1 is later: date1 at 10:00 and date2 at 09:00 on the same day give
        // 3600000.
        return date1.getTime() - date2.getTime();
    }

    /**
     * @param dateSpan A unit (Y, M, W, D, H, N) then a signed number, for example D-3
     * @return date shifted by the span
     */
    public static Date getAdjustedDate(Date date, String dateSpan)
    {
        return DateTimeUtils.adjustDateWithDateSpan(date, dateSpan);
    }

    /**
     * @return the date written with the pattern, or null for a null date
     */
    public static String formatDateDescription(Date date, String pattern)
    {
        // Locale.ENGLISH makes MMM write English month names such as Jun, whatever the default
        // locale.
        return date == null ? null : new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
    }

    /**
     * @return the date that text gives with the pattern, or null if it does not
     */
    public static Date formatDateFromString(String text, String pattern)
    {
        if (text == null)
        {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        // Strict parsing rejects a date like 31FEB instead of rolling it into March.
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date date = format.parse(text, position);
        // parse stops at the first character it cannot use, so requiring the whole text to be
        // consumed rejects anything left over after the date. On failure the index stays 0 and
        // date is null.
        return position.getIndex() == text.length() ? date : null;
    }

    /**
     * @param dayMonth A day and an English month, for example 15JUN
     * @return that day in the coming twelve months (today included), or null if the text is no
     *         such date
     */
    public static Date parseDayMonthDate(String dayMonth)
    {
        Calendar today = Calendar.getInstance();
        // The current year is appended to make a full date, so 29FEB gives null in a year that is
        // not a leap year.
        Date date = formatDateFromString(dayMonth + today.get(Calendar.YEAR), "ddMMMyyyy");
        if (date == null)
        {
            return null;
        }
        // Comparing with today's midnight keeps today's date in this year; only a day already past
        // moves to next year.
        if (date.getTime() < startOfDay(today.getTime()))
        {
            Calendar next = Calendar.getInstance();
            next.setTime(date);
            next.add(Calendar.YEAR, 1);
            date = next.getTime();
        }
        return date;
    }

    /**
     * @return the date written as the database writes it
     */
    public static String formatDateForDatabase(Date date)
    {
        // Uses the default locale and time zone.
        return new SimpleDateFormat(DATABASE_DATE_FORMAT).format(date);
    }

    /**
     * @return the date of a text written as the database writes it
     */
    public static Date convertFromDatabaseDate(String text) throws ParseException
    {
        // Parsing is lenient here, unlike formatDateFromString, and text that does not match from
        // its start throws ParseException.
        return new SimpleDateFormat(DATABASE_DATE_FORMAT).parse(text);
    }

    /**
     * @return the date and time of an ISO 8601 text (with its milliseconds and offset if any), or
     *         null if the text is not ISO 8601
     */
    public static Calendar parseISO8601(String text)
    {
        try
        {
            // A text that is not an xsd dateTime makes parseDateTime throw
            // IllegalArgumentException, which is turned into null here.
            return DatatypeConverter.parseDateTime(text);
        }
        catch (IllegalArgumentException e)
        {
            return null;
        }
    }
}
