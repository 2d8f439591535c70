package com.dalrotia.ocg.standard.business.farecommon.extern.util;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Date/Time utility methods.
 */
public class DateTimeUtils {

    private static final String LANG_FULL_DATE_FMT_JAVA = "LANG_FULL_DATE_FMT_JAVA";
    private static final String MIN_DATE = "MIN_DATE";
    private static final String MAX_DATE = "MAX_DATE";
    private static final String START_RANGE_TEXT = "START_RANGE_TEXT";
    private static final String START_RANGE_NUM = "START_RANGE_NUM";
    private static final String END_RANGE_TEXT = "END_RANGE_TEXT";
    private static final String END_RANGE_NUM = "END_RANGE_NUM";

    /**
     * These are resource identifiers for FareDatabaseHandler.getResource. formatTimeSpanLabel
     * pairs each singular id with its plural id.
     */
    private static final Integer MIN = Integer.valueOf(512);
    private static final Integer SEC = Integer.valueOf(513);
    private static final Integer MINS = Integer.valueOf(503);
    // Hour
    private static final Integer HOUR = Integer.valueOf(511);
    // Day
    private static final Integer DAY = Integer.valueOf(510);
    // Week
    private static final Integer WEEK = Integer.valueOf(509);
    // Month
    private static final Integer MONTH = Integer.valueOf(508);
    // Year
    private static final Integer YEAR = Integer.valueOf(507);
    // After
    private static final Integer AFTER = Integer.valueOf(514);
    // Before
    private static final Integer BEFORE = Integer.valueOf(515);
    private static final Integer SECS = Integer.valueOf(504);
    private static final Integer HOURS = Integer.valueOf(502);
    private static final Integer DAYS = Integer.valueOf(500);
    private static final Integer WEEKS = Integer.valueOf(501);
    private static final Integer MONTHS = Integer.valueOf(505);
    private static final Integer YEARS = Integer.valueOf(506);

    /**
     * Perform substitution of text and dates in dateTooSoonTooLate resources.
     * 
     * <p>
     * Given a set of dated bounds and session language, replace any dated text in the session language.
     * 
     * </p>
     * 
     * @param minDate
     *            the minimum date value representing begin of applicability range.
     * 
     * @param maxDate
     *            the max date value representing end of applicability range.
     * 
     * @param min
     *            the min date string representing begin of applicability range.
     * 
     * @param max
     *            the max date string representing end of applicability range.
     * 
     * @param ctx
     *            the session context.
     * 
     * @return A map containing substitution of text and dated values.
     * 
     */
    public static Map getDateTooSoonTooLateResources(final Date minDate, final Date maxDate, final String min,
            final String max, final SiteContext ctx) {
        Map dateTooSoonTooLateResources;

        // For date too soon and date too late, resource can have the following:
        // 1. MIN_DATE - Minimum valid date string (Report in text only)
        // 2. MAX_DATE - Maximum valid date string (Report in text only)
        // 3. START_RANGE_TEXT - Minimum starting date (Report in relative units through the text argument)
        // 4. START_RANGE_NUM - Minimum starting date (Report in relative units through the numeric argument)
        // 5. END_RANGE_TEXT - Maximum starting date (Report in relative units through the text argument)
        // 6. END_RANGE_NUM - Maximum starting date (Report in relative units through the numeric argument)

        dateTooSoonTooLateResources = new HashMap(6, 1);

        // A null date stores null under MIN_DATE or MAX_DATE.
        dateTooSoonTooLateResources.put(MIN_DATE, getFullDateJavaString(minDate, ctx));
        dateTooSoonTooLateResources.put(MAX_DATE, getFullDateJavaString(maxDate, ctx));

        // min and max must be a unit character followed by a signed integer, such as "D-3". Any
        // other form makes formatTimeSpanString throw.
        dateTooSoonTooLateResources.put(START_RANGE_TEXT, DateTimeUtils.formatTimeSpanString("%u %L %A", min, ctx));
        dateTooSoonTooLateResources.put(START_RANGE_TEXT, DateTimeUtils.formatTimeSpanString("%u %L %A", min, ctx));
        dateTooSoonTooLateResources.put(START_RANGE_NUM, DateTimeUtils.formatTimeSpanString("%d %L", min, ctx));
        dateTooSoonTooLateResources.put(END_RANGE_TEXT, DateTimeUtils.formatTimeSpanString("%u %L %A", max, ctx));
        dateTooSoonTooLateResources.put(END_RANGE_NUM, DateTimeUtils.formatTimeSpanString("%d %L", max, ctx));

        return dateTooSoonTooLateResources;
    }

    /**
     * Format a date using the full date format parameter of the site.
     * 
     * <p>
     * The format is read from the LANG_FULL_DATE_FMT_JAVA parameter of the session on each call.
     * 
     * </p>
     * 
     * @param date
     *            the date to format.
     * 
     * @param ctx
     *            the session context.
     * 
     * @return The formatted date string, or null if the date or the format is missing.
     * 
     */
    public static String getFullDateJavaString(final Date date, final SiteContext ctx) {

        // The date format depends on the session, so it is read on each call
        String javaDateFormat = null;
        if (date != null) {
            // The lookup runs only when a date is given.
            javaDateFormat = FareDatabaseHandler.getStringParameter(ctx, LANG_FULL_DATE_FMT_JAVA);
        }

        // A new SimpleDateFormat is built on each call, so no formatter instance is shared between
        // threads.
        return (javaDateFormat != null && date != null ? (new SimpleDateFormat(javaDateFormat)).format(date) : null);
    }

    /**
     * Format a time span string.
     * 
     * <p>
     * This function will do replacement on the given time span and build up the actual time string needed. The
     * parameter consists of 2 parts. The signed value following the character represents a time span with Y, M, H,
     * D, W, N, S representing year, month, hour, day, week, minute and second respectively.
     * <p>
     * It will format the given parameter using the given format that has substitutions in it.
     * 
     * </p>
     * <p>
     * The formal parameters are: %d: the (signed) numerical value of the time span %L: the singular/plural label of the
     * time span unit %A: the AFTER/BEFORE label according to the sign of time span %u: the absolute value of the time
     * span.
     * </p>
     * <p>
     * Typical format is <CODE>"%u %L %A"</CODE> for example this could produce 2 HOURS BEFORE
     * 
     * </p>
     * 
     * @param timeSpanFormat
     *            The time span format string.
     * 
     * @param parameter
     *            parameter The time span parameter string.
     * 
     * @param ctx
     *            the session context.
     * 
     * @return The formatted time span string.
     * 
     */
    private static String formatTimeSpanString(final String timeSpanFormat, final String parameter, final SiteContext ctx) {
        int i;
        int nTime;
        String timeSpanFormatCopy = timeSpanFormat;

        // Get the numeric value first
        nTime = Integer.parseInt(parameter.substring(1));

        // Get the units for the time span string, if any.
        if ((i = timeSpanFormatCopy.indexOf("%L")) != -1) {
            timeSpanFormatCopy = timeSpanFormatCopy.substring(0, i) + formatTimeSpanLabel(parameter, ctx)
                    + timeSpanFormatCopy.substring(i + 2);
        }

        // Get the positive value of numeric data
        if ((i = timeSpanFormatCopy.indexOf("%u")) != -1) {
            Integer uTime;
            if (nTime < 0) {
                uTime = Integer.valueOf(-nTime);
            } else {
                uTime = Integer.valueOf(nTime);
            }
            timeSpanFormatCopy = timeSpanFormatCopy.substring(0, i) + uTime.toString()
                    + timeSpanFormatCopy.substring(i + 2);
        }

        // Get the numeric value of the data
        if ((i = timeSpanFormatCopy.indexOf("%d")) != -1) {
            Integer time = Integer.valueOf(nTime);
            timeSpanFormatCopy = timeSpanFormatCopy.substring(0, i) + time + timeSpanFormatCopy.substring(i + 2);
        }

        // Get the before/after label of the time span string
        if ((i = timeSpanFormatCopy.indexOf("%A")) != -1) {

            String labelBeforeAfter = "";

            // Zero counts as AFTER.
            if (nTime >= 0) {
                labelBeforeAfter = FareDatabaseHandler.getResource(ctx, AFTER);
            } else {
                labelBeforeAfter = FareDatabaseHandler.getResource(ctx, BEFORE);
            }

            timeSpanFormatCopy = timeSpanFormatCopy.substring(0, i) + labelBeforeAfter
                    + timeSpanFormatCopy.substring(i + 2);
        }

        return timeSpanFormatCopy;
    }

    /**
     * Format a time span label.
     * 
     * 
     * @param parameter
     *            parameter The time span parameter string.
     * 
     * @param ctx
     *            the session context.
     * 
     * @return The formatted time span label string.
     * 
     */
    private static String formatTimeSpanLabel(final String parameter, final SiteContext ctx) {
        Integer param = null;
        Integer params = null;
        int nTime;
        String ret = "";
        // Upper-casing makes the unit letter case-insensitive here. adjustDateWithDateSpan only
        // accepts upper case.
        String work = parameter.toUpperCase();

        // Get the numeric value first
        nTime = Integer.parseInt(parameter.substring(1));

        // Get the units for the time span string, if any.
        switch (work.charAt(0)) {
        case 'M':
            params = MONTHS;
            param = MONTH;
            break;

        case 'Y':
            params = YEARS;
            param = YEAR;
            break;

        case 'H':
            params = HOURS;
            param = HOUR;
            break;

        case 'D':
            params = DAYS;
            param = DAY;
            break;

        case 'W':
            params = WEEKS;
            param = WEEK;
            break;

        case 'N':
            params = MINS;
            param = MIN;
            break;

        case 'S':
            params = SECS;
            param = SEC;
            break;

        // An unknown unit leaves param null, and the label is the empty string.
        default:
            break;
        }

        if (param != null) {

            // Only 1 and -1 take the singular label. Zero and all other values take the plural.
            if (nTime == 1 || nTime == -1) {
                ret = FareDatabaseHandler.getResource(ctx, param);
            } else {
                ret = FareDatabaseHandler.getResource(ctx, params);
            }

        }

        return ret;
    }

    /**
     * Adjust a date with a date span string.
     * 
     * <p>
     * The date span string is on the form Cn where C is the date span unit character (Y, M, W, D, H, N) and n is the
     * signed date span length, added to currentDate
     * 
     * </p>
     * 
     * @param currentDate
     *            the date before adjustment.
     * 
     * @param dateSpan
     *            the date span string.
     * 
     * @return the adjusted date
     * 
     */
    public static Date adjustDateWithDateSpan(final Date currentDate, final String dateSpan) {
        int dateSpanValue;
        char dateSpanUnit;
        Calendar cal;

        // The format is the same as the time span parameter: a unit character, then a signed
        // integer. "D-7" moves back seven days.
        dateSpanValue = Integer.parseInt(dateSpan.substring(1));
        dateSpanUnit = dateSpan.charAt(0);

        cal = Calendar.getInstance();
        // Calendar uses the default time zone. add() carries into larger fields, so "M1" from 31
        // January ends on the last day of February.
        cal.setTime(currentDate);

        if (dateSpanUnit == 'Y') {
            cal.add(Calendar.YEAR, dateSpanValue);
        } else if (dateSpanUnit == 'M') {
            cal.add(Calendar.MONTH, dateSpanValue);
        } else if (dateSpanUnit == 'H') {
            cal.add(Calendar.HOUR, dateSpanValue);
        } else if (dateSpanUnit == 'D') {
            cal.add(Calendar.DAY_OF_YEAR, dateSpanValue);
        } else if (dateSpanUnit == 'W') {
            cal.add(Calendar.WEEK_OF_YEAR, dateSpanValue);
        } else if (dateSpanUnit == 'N') {
            // Any other unit, including 'S' and lower-case letters, falls through and returns the
            // date unchanged.
            cal.add(Calendar.MINUTE, dateSpanValue);
        }
        return cal.getTime();
    }

}
