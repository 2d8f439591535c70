package com.dalrotia.ocg.standard.business.farecommon.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * expresses a generic range of dates
 */
public class DateRange
{
    /** Lower bound */
    public static final Date PAST;
    /** Upper bound */
    public static final Date FUTURE;

    /** Default ranges */
    public static final DateRange ALWAYS;

    /** Common string conversions */
    public static final String FRENCH_DATE_FORMAT = "dd/MM/yyyy";

    /**
     * PAST and FUTURE must be assigned before ALWAYS. Its constructor swaps nulls for them, and
     * built earlier it would compare null dates and throw.
     */
    static
    {
        PAST = createDate("01/01/1900", FRENCH_DATE_FORMAT);
        FUTURE = createDate("31/12/3000", FRENCH_DATE_FORMAT);
        ALWAYS = new DateRange(PAST, FUTURE);
    }

    /** Start date within this range */
    private Date m_startDate;
    /** End date within this range */
    private Date m_endDate;

    public DateRange()
    {
        this(null, null);
    }

    /**
     * Construction of a DataRange.
     * Both start and end dates are optionals.
     * If a date is null, the system will set a bound within  the PAST or the FUTURE (see static above)
     * Especially if the end date is null the range will not end.
     * @param start a start date
     * @param end a end date
     * @exception IllegalArgumentException if start is after end date and none of
     * them is null
     */
    public DateRange(Date start, Date end)
    {
        // Null bounds become PAST and FUTURE, so new DateRange() equals ALWAYS. Equal start and
        // end are accepted and make isEmpty() true.
        m_startDate = defaultToPast(start);
        m_endDate = defaultToFuture(end);
        if (m_startDate.after(m_endDate))
            throw new IllegalArgumentException("Start date should be before end date");
    }

    public Date start()
    {
        return m_startDate;
    }

    public Date end()
    {
        return m_endDate;
    }

    public boolean before(Date date)
    {
        return start().before(date);
    }

    public boolean before(DateRange range)
    {
        return start().before(range.end());
    }

    public boolean after(Date date)
    {
        return start().after(date);
    }

    public boolean after(DateRange range)
    {
        return end().after(range.start());
    }

    public boolean isEmpty()
    {
        return  start().equals(end());
    }

    public boolean includes(Date date)
    {
        // Both bounds are exclusive. Example: ALWAYS.includes(PAST) is false.
        return start().before(date) && end().after(date);
    }

    public boolean includes(final DateRange range)
    {
        // Also strict on both ends, so a range does not include an equal range.
        return start().before(range.start()) && end().after(range.end());
    }

    /**
     * Indicates conditions for overlapping.
     * @param range
     */
    public boolean overlaps(final DateRange range)
    {
        return includes(range) || range.includes(start()) || range.includes(end());
    }

    public int hashCode()
    {
        // Uses start only, which stays consistent with equals, since equal ranges share their
        // start.
        return start().hashCode();
    }

    public boolean equals(Object obj)
    {
        boolean equals = false;
        if (obj instanceof DateRange)
        {
            DateRange range = (DateRange) obj;
            equals =    start().equals(range.start())
                     && end().equals(range.end());
        }
        return equals;
    }

    public String toString()
    {
        // A new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe.
        SimpleDateFormat defaultDateFormat = new SimpleDateFormat(FRENCH_DATE_FORMAT);
        return    defaultDateFormat.format(start())
                 +"-"
                 +defaultDateFormat.format(end());

    }

    // statics for factory
    public static final DateRange createDateRange(String startDate, String endDate, String dateFormat)
    {
        return new DateRange(createDate(startDate, dateFormat),
                             createDate(endDate, dateFormat));
    }

    /**
     * Returns null for null or unparsable input. In createDateRange such a bound then becomes PAST
     * or FUTURE. Example: an unparsable start gives a range that opens at PAST.
     */
    public static final Date createDate(String sDate, String sFormat)
    {
        Date date = null;
        if(sDate != null)
        {
            try
            {
                DateFormat format = new SimpleDateFormat(sFormat);
                date = format.parse(sDate);
            }
            catch(ParseException exception)
            {
                date = null;
            }
        }

        return date;
    }

    public static final DateRange createUpTo(final Date endDate)
    {
        return new DateRange(DateRange.PAST, endDate);
    }

    public static final DateRange createStartingOn(final Date startDate)
    {
        return new DateRange(startDate, DateRange.FUTURE);
    }

    // defaults
    public static final Date defaultToPast(Date d)
    {
        return d == null ? PAST : d;
    }

    public static final Date defaultToFuture(Date d)
    {
        return d == null ? FUTURE : d;
    }
}
