/*
 * Checks one entry of a list of itinerary date maps against the entry before it, after first
 * applying the inherited date-range check to that entry. The entry at position 0, and any entry
 * that fails the range check, skip the sequence test. In GMT mode each date is converted using the
 * B_LOCATION city of its own entry before the comparison. Otherwise the raw dates are compared and
 * the previous entry's E_DATE is also checked. In that mode the current entry can be changed in
 * place, so callers see the adjusted list.
 */
package com.dalrotia.ocg.standard.business.flexpricer.datacheck;

import com.dalrotia.ocg.framework.datacheck.ContextualDataChecking;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.Calendar;
import java.util.Date;

/**
 * Adds an ordering rule on top of the inherited range limits, and is driven through the
 * list-and-position doCheck of ContextualDataChecking.
 */
public class DateSequenceCheck extends DateRangeCheck implements ContextualDataChecking
{
    /**
     * One hour in milliseconds
     */
    static final int HR_IN_MILLISECONDS = 1000 * 60 * 60;

    /**
     * Error message
     */
    private int m_errorDateSequence;

    /**
     * Default constructor
     *
     * @param errorBadValue
     * @param errorTooSoon
     * @param errorTooLate
     * @param errorDateSequence
     * @param warningDateRangeShifted
     * @param minTime
     * @param maxTime
     * @param dataMap
     * @param fpctx
     */
    public DateSequenceCheck(int errorBadValue, int errorTooSoon, int errorTooLate, int errorDateSequence, int warningDateRangeShifted, String minTime, String maxTime,
            DataMap dataMap, FlexPricerContext fpctx)
    {
        // All range-related codes and limits go to DateRangeCheck; only the sequence error code is
        // kept here.
        super(errorBadValue, errorTooSoon, errorTooLate, warningDateRangeShifted, minTime, maxTime, dataMap, fpctx);
        this.m_errorDateSequence = errorDateSequence;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.dalrotia.ocg.framework.datacheck.ContextualDataChecking#doCheck(com.dalrotia.ocg.util.dictionary.DataList, int,
     * com.dalrotia.ocg.framework.error.ErrorList, com.dalrotia.ocg.framework.sitecontext.SiteContext, com.dalrotia.ocg.util.dictionary.DataMap)
     */
    public boolean doCheck(DataList dataList, int position, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
    {
        // The range check sees only the entry at position, and its errors are added before any
        // sequence test runs.
        boolean ret = super.doCheck(dataList.getDataMapAt(position), errorList, ctx, outputDataMap);
        // Requiring position >= 1 guarantees that position - 1 is a valid index.
        if (ret && position >= 1)
        {
            try
            {
                // useGMTLocal comes from DateRangeCheck and chooses between the time-zone-aware
                // comparison and the raw one.
                if (useGMTLocal())
                {
                    Date dateValue = dataList.getDataMapAt(position).getDate(m_tag);
                    if (dateValue != null)
                    {
                        String dateCity = dataList.getDataMapAt(position).getString("B_LOCATION");
                        // Dates are local to their own city, so converting both to GMT makes
                        // entries in different time zones comparable.
                        final Date dateValueGMT = gmtDateService().getLocalDateInGMT(dateValue, dateCity);
                        final Date previousDate = dataList.getDataMapAt(position - 1).getDate(m_tag);
                        if (previousDate != null)
                        {
                            final String previousDateCity = dataList.getDataMapAt(position - 1).getString(
                                    "B_LOCATION");
                            final Date previousDateGMT = gmtDateService()
                                    .getLocalDateInGMT(previousDate, previousDateCity);
                            // An error needs both conditions. Example: previous entry 10 Jun 09:00
                            // at GMT-5 (14:00 GMT), current entry 10 Jun 12:00 at GMT+2 (10:00
                            // GMT). The previous date is later in GMT, but both fall on the same
                            // local day, so no error is added.
                            if (previousDateGMT.after(dateValueGMT) && !isSameDay(previousDate, dateValue))
                            {
                                errorList.add(m_errorDateSequence, null, m_tag, true);
                                ret = false;
                            }
                        }
                    }
                }
                else
                {
                    // Without GMT mode the stored dates are compared as they are, and the E_DATE
                    // rule below also applies.
                    Date dateValue = dataList.getDataMapAt(position).getDate(m_tag);
                    if (dateValue != null)
                    {
                        Date previousDate = dataList.getDataMapAt(position - 1).getDate(m_tag);
                        if (previousDate != null)
                        {
                            // Equal dates pass; only a strictly later previous date fails.
                            if (previousDate.after(dateValue))
                            {
                                errorList.add(m_errorDateSequence, null, m_tag, true);
                                ret = false;
                            }
                        }

                        // Previous segment end date has to be before current
                        // segment begin date
                        Date previousEndDate = dataList.getDataMapAt(position - 1).getDate("E_DATE");
                        // This test runs even when the comparison above has already failed, so two
                        // sequence errors can be added for the same entry.
                        if (previousEndDate != null)
                        {
                            // Counts whole calendar days from the previous end to this date.
                            // Example: a previous end on 12 May and a current date of 11 May gives
                            // -1, which is rejected.
                            long dd = dayDifference(previousEndDate, dateValue);
                            if (dd < 0)
                            {
                                errorList.add(m_errorDateSequence, null, m_tag, true);
                                ret = false;
                            }
                            else
                            // Test times
                            {
                                // A time earlier than the previous end on the same day is not
                                // rejected but moved forward. Example: previous end 12 May 14:30,
                                // current 12 May 09:00 gives dd 0, so the current value becomes 12
                                // May 14:30 and keeps its own seconds.
                                if (dd == 0 && previousEndDate.getTime() > dateValue.getTime())
                                {
                                    // force time to end date of segment preceding this one
                                    Calendar cCurrent = Calendar.getInstance();
                                    cCurrent.setTime(dateValue);
                                    Calendar cPrevious = Calendar.getInstance();
                                    cPrevious.setTime(previousEndDate);
                                    // Only hour and minute are copied; the day stays that of the
                                    // current entry.
                                    cCurrent.set(Calendar.HOUR_OF_DAY, cPrevious.get(Calendar.HOUR_OF_DAY));
                                    cCurrent.set(Calendar.MINUTE, cPrevious.get(Calendar.MINUTE));
                                    // Writes back into the caller's list, replacing the value
                                    // under the checked tag.
                                    dataList.getDataMapAt(position).put(m_tag, cCurrent.getTime());
                                    // B_ANY_TIME has to be set to false
                                    dataList.getDataMapAt(position).put("B_ANY_TIME", Boolean.FALSE);

                                }
                            }
                        }
                    }
                }
            }
            catch (RuntimeException e)
            {
                // Any runtime failure while reading, converting or comparing dates records the
                // sequence error and is logged at info level instead of being propagated.
                errorList.add(m_errorDateSequence, null, m_tag, true);
                Log.info(this, "bad date value", e);
            }
        }
        return (ret);
    }

    /**
     * Returns true if date1 and date2 are in the same day.
     * 
     * @param date1
     *            first date
     * @param date2
     *            sencond date
     * @return true if date1 and date2 are in the same day.
     */
    private static boolean isSameDay(Date date1, Date date2)
    {
        // Both calendars use the default time zone, so day boundaries are those of the server, not
        // of the dates' cities.
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTime(date1);
        cal2.setTime(date2);
        // Year and day-of-year together identify one calendar day; day-of-year alone would match
        // the same day in different years.
        return (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1.get(Calendar.DAY_OF_YEAR) == cal2
                .get(Calendar.DAY_OF_YEAR));
    }

    /**
     * number of days between two dates.
     * 
     * @param firstDate
     *            first date
     * @param secondDate
     *            second date
     * @return the number of days between the two dates
     */
    protected long dayDifference(Date firstDate, Date secondDate)
    {
        // intialise returned value
        long returnedValue = -1;
        // set DB calendar
        Calendar tempDateCalendar = Calendar.getInstance();
        // set calendar : returned value
        Calendar firstDateCalendar = Calendar.getInstance();
        // Each calendar starts at the current instant; the set calls below overwrite the year
        // through the second.
        Calendar secondDateCalendar = Calendar.getInstance();

        // compute only if field values are not null
        if (firstDate != null && secondDate != null)
        {
            // set 1st day calendar
            tempDateCalendar.setTime(firstDate);
            // Truncates the first date to midnight so that only its date part counts.
            firstDateCalendar.set(tempDateCalendar.get(Calendar.YEAR), tempDateCalendar.get(Calendar.MONTH),
                    tempDateCalendar.get(Calendar.DATE), 0, 0, 0);
            // set 2nd day calendar
            tempDateCalendar.setTime(secondDate);
            // Applies the same truncation to the second date.
            secondDateCalendar.set(tempDateCalendar.get(Calendar.YEAR),
                    tempDateCalendar.get(Calendar.MONTH), tempDateCalendar.get(Calendar.DATE), 0, 0, 0);
            // perform the difference
            returnedValue = ((secondDateCalendar.getTime().getTime() - firstDateCalendar.getTime().getTime()) / 86400000L);
        }
        // Example: 10 Mar 23:00 to 11 Mar 01:00 gives 1, although the dates are two hours apart. A
        // null input returns -1, but doCheck only calls this method with both dates non-null.
        return returnedValue;
    }
}
