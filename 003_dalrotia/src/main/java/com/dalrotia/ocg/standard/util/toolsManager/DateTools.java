/*
 * Compares two dates by calendar day by folding each into one sortable integer.
 */
package com.dalrotia.ocg.standard.util.toolsManager;

import java.util.Calendar;
import java.util.Date;

/**
 * Date comparisons by calendar day.
 */
public final class DateTools
{
    private DateTools()
    {
    }

    /**
     * Compares the calendar days (year, month, day of month in the default time zone) of two
     * dates, ignoring the time of day.
     *
     * @param first the first date
     * @param second the second date
     * @return a negative number, zero or a positive number as the day of first is before, the
     *         same as or after the day of second
     */
    public static int compareDay(Date first, Date second)
    {
        return Integer.compare(dayKey(first), dayKey(second));
    }

    /** @return year, month and day of the date folded into one ordered number */
    private static int dayKey(Date date)
    {
        // Uses the default time zone and locale on each call, so different defaults can place the
        // same instant on another day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Year Y, zero-based month M and day D give Y*10000 + M*100 + D. Because M and D stay
        // below 100, a later day always gives a larger key.
        return (calendar.get(Calendar.YEAR) * 100 + calendar.get(Calendar.MONTH)) * 100
            + calendar.get(Calendar.DAY_OF_MONTH);
    }
}
