/*
 * Checks that each bound in a list of bounds is dated no earlier than the bound before it, after
 * first running the inherited single-date range check on that bound. doCheck runs the parent check
 * on the map at the given position, then doCheckImpl compares that bound's date with the previous
 * bound's date and end date, using each city's local-to-GMT conversion when the site enables GMT
 * comparison. The order matters, because the GMT flag read through useGMTLocal is only set while
 * the parent check runs. The sequence step may also move the current bound's date to one hour
 * after the previous bound's end date, and it writes PREVIOUS_E_DATE, the date tag and B_ANY_TIME
 * back into that bound's map.
 */
package com.dalrotia.ocg.standard.business.air.availability.input.datecheck;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.datacheck.ContextualDataChecking;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.service.LocationDecoder;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Calendar;
import java.util.Date;

/**
 * Test if a date is sequential to the date before or after it
 */
public class DateSequenceCheck extends DateRangeCheck
        implements
            ContextualDataChecking {

    /**
     * Logger.
     */
    private static Logger s_logger =
            LoggerFactory.getLogger(DateSequenceCheck.class);

    public DateSequenceCheck(
            int errorBadValue,
            int errorTooSoon,
            int errorTooLate,
            int errorDateSequence,
            DataList dlDiscountCardUsed) {
        // The minimum and maximum spans are passed as site parameter names, so the parent check
        // resolves them through the site context each time it runs.
        super(errorBadValue, errorTooSoon, errorTooLate,
                "SITE_MIN_AVAIL_DATE_SPAN", "SITE_MAX_AIR_DATE_SPAN",
                dlDiscountCardUsed);
        m_errorDateSequence = errorDateSequence;
    }

    /**
     * Error id added on a sequence failure. The value 10000, which ReturnDateCheck passes, selects
     * the stricter return-date rule further down.
     */
    private int m_errorDateSequence;

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean doCheck(
            final DataList dataList,
            final int position,
            final ErrorList errorList,
            final SiteContext ctx,
            final DataMap outputDataMap) {
        // The parent check runs first, and its result decides whether the sequence comparison runs
        // at all.
        final boolean ret =
                super.doCheck(dataList.getDataMapAt(position), errorList, ctx,
                        outputDataMap);
        return doCheckImpl(ret, dataList, position, errorList, ctx,
                outputDataMap);
    }

    /**
     * Returns the incoming result unchanged when the range check already failed, or when position
     * is 0, since the first bound has no predecessor.
     */
    boolean doCheckImpl(
            boolean ret,
            final DataList dataList,
            final int position,
            final ErrorList errorList,
            final SiteContext siteContext,
            final DataMap outputDataMap) {
        if (ret && position >= 1) {
            try {
                final Date dateValue =
                        dataList.getDataMapAt(position).getDate(m_tag);
                // A timetable request lets a return date equal the departure date instead of
                // having to follow it.
                boolean timeTable =
                        dataList.getDataMapAt(position).getBool("TIME_TABLE");
                if (dateValue != null) {
                    final Date previousDate =
                            dataList.getDataMapAt(position - 1).getDate(m_tag);
                    if (previousDate != null) {
                        // Any-time requests compare calendar days only, so a previous date of 10
                        // March 18:00 and a current date of 10 March give a day difference of 0
                        // and no error. Only a current day earlier than the previous day fails.
                        if (Boolean.TRUE.equals(dataList.getDataMapAt(position)
                                .getBoolean("B_ANY_TIME"))) {
                            if (dayDifference(previousDate, dateValue) < 0) {
                                errorList.add(m_errorDateSequence, null, m_tag,
                                        true);
                                ret = false;
                            }
                        } else {

                            // The raw local dates are compared unless both locations decode and
                            // GMT comparison is on.
                            Date previousDateCompare = previousDate;
                            Date dateCompare = dateValue;

                            Date previousEndDate =
                                    dataList.getDataMapAt(position - 1).getDate(
                                            "E_DATE");
                            // Keeps the end date in local time so that a shifted date written back
                            // to the map stays local, even after previousEndDate has been
                            // converted to GMT.
                            Date previousEndDateLocal = previousEndDate;

                            String  dateCity =
                                    getCityCode(dataList, position);
                            String  previousDateCity =
                                    getCityCode(dataList, position - 1);
                            boolean isMultipleResultOrEmpty = false;
                            LocationDecoder decodeLocation =
                                    new LocationDecoder();
                            DataMap  decodedInbound =
                                    decodeLocation.decodeLocation(
                                            previousDateCity, siteContext);
                            DataMap  decodedOutbound =
                                    decodeLocation.decodeLocation(dateCity,
                                            siteContext);
                            // Both locations must decode to a LOCATION_CODE. Otherwise the raw
                            // codes are kept and the flag below stops the GMT conversion of the
                            // two bound dates.
                            if (decodedInbound != null
                                    && decodedInbound.isThere("LOCATION_CODE")
                                    && decodedOutbound != null
                                    && decodedOutbound
                                            .isThere("LOCATION_CODE")) {
                                previousDateCity =
                                        decodedInbound
                                                .getString("LOCATION_CODE");
                                dateCity =
                                        decodedOutbound
                                                .getString("LOCATION_CODE");
                            } else {
                                isMultipleResultOrEmpty = true;
                            }

                            if (useGMTLocal()) {
                                if (!isMultipleResultOrEmpty) {
                                    dateCompare =
                                            m_localGMTDateService
                                                    .getLocalDateInGMT(
                                                            dateValue, dateCity);
                                    previousDateCompare =
                                            m_localGMTDateService
                                                    .getLocalDateInGMT(
                                                            previousDate,
                                                            previousDateCity);
                                }
                                // The previous end date is converted to GMT even when decoding
                                // failed, but only with a three-character city code, and it uses
                                // the current bound's city rather than the previous one's.
                                if (previousEndDate != null) {
                                    previousEndDateLocal = previousEndDate;
                                    if ((dateCity != null)
                                            && (dateCity.length() == 3)) {
                                        previousEndDate =
                                                m_localGMTDateService
                                                        .getLocalDateInGMT(
                                                                previousEndDate,
                                                                dateCity);
                                    }
                                }
                            }

                            if (previousEndDate != null) {
                                final long endDateDifference =
                                        dayDifference(previousEndDate,
                                                dateCompare);
                                // A difference of 0 or less means the current bound starts on the
                                // same calendar day as the previous bound's end, or earlier. For
                                // example, an end date of 12 March 22:00 and a current date of 12
                                // March 09:00 give 0.
                                if (endDateDifference <= 0) {
                                    dataList.getDataMapAt(position).put(
                                            "PREVIOUS_E_DATE", previousEndDate);
                                    // Continuing that example, the current date is moved to 23:00,
                                    // one hour after the local end date. The any-time flag is
                                    // cleared because the bound now has a fixed time.
                                    if (previousEndDate.after(dateCompare)) {
                                        final Date newDateLocal =
                                                getAdjustedDate(
                                                        previousEndDateLocal,
                                                        "H1");
                                        dataList.getDataMapAt(position).put(
                                                m_tag, newDateLocal);
                                        // Later comparisons use the shifted local date.
                                        dateCompare = newDateLocal;
                                        dataList.getDataMapAt(position).put(
                                                "B_ANY_TIME", Boolean.FALSE);
                                    }
                                }
                            }

                            if (m_errorDateSequence == 10000) { //return date
                                // For timetable requests, equal dates pass. Otherwise the return
                                // date must be strictly after the departure date, so equal dates
                                // fail.
                                if (timeTable) { // return date must be after or equal to departure date
                                    if (previousDateCompare.after(dateCompare)) {
                                        errorList.add(m_errorDateSequence,null, m_tag,
                                                true);
                                        ret = false;
                                    }
                                } else { // return date must be after departure date
                                    if (!previousDateCompare.before(dateCompare)) {
                                        errorList.add(m_errorDateSequence,null, m_tag,
                                                true);
                                        ret = false;
                                    }
                                }
                            } else {
                                // For every other error id, only a current date earlier than the
                                // previous one fails, and equal dates pass.
                                if (previousDateCompare.after(dateCompare)) {
                                    errorList.add(m_errorDateSequence,null, m_tag,
                                            true);
                                    ret = false;
                                }
                            }
                        }
                    } else {
                        // Without a previous date no comparison is made, and the bound passes with
                        // only a warning.
                        if (s_logger.isWarnEnabled()) {
                            s_logger.warn("Missing date! Comparison will be wrong.");
                        }
                    }
                }

            } catch (final RuntimeException e) {
                // Any runtime failure while reading or converting dates is reported as a sequence
                // error and logged at info level.
                errorList.add(m_errorDateSequence, null, m_tag, true);
                if (s_logger.isInfoEnabled()) {
                    s_logger.info("bad date value", e);
                }
            }
        }
        return ret;
    }

    /**
     * Number of days between the two dates, ignoring the time of day.
     * 
     * @param firstDate Date
     * @param secondDate Date
     * @return long
     */
    protected long dayDifference(final Date firstDate, final Date secondDate) {
        // Returns -1 when either date is null. Otherwise both dates are cut to midnight in the
        // default time zone before subtracting.
        if ((firstDate != null) && (secondDate != null)) {
            final Calendar tempDateCalendar = Calendar.getInstance();
            final Calendar firstDateCalendar = Calendar.getInstance();
            final Calendar secondDateCalendar = Calendar.getInstance();

            tempDateCalendar.setTime(firstDate);
            // Each calendar is set from the year, month and day of its date, with hour, minute and
            // second set to 0, so 10 March 23:30 and 11 March 00:10 give a difference of 1.
            firstDateCalendar.set(tempDateCalendar.get(Calendar.YEAR),
                    tempDateCalendar.get(Calendar.MONTH), tempDateCalendar
                            .get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            tempDateCalendar.setTime(secondDate);
            secondDateCalendar.set(tempDateCalendar.get(Calendar.YEAR),
                    tempDateCalendar.get(Calendar.MONTH), tempDateCalendar
                            .get(Calendar.DAY_OF_MONTH), 0, 0, 0);

            // One day is 86,400,000 ms. The long division truncates toward zero, so a negative
            // result means the second date falls on an earlier day.
            final long INTERVAL_UNIT = (1000 * 60 * 60 * 24L); // 24hours
            return ((secondDateCalendar.getTime().getTime() - firstDateCalendar
                    .getTime().getTime()) / INTERVAL_UNIT);
        }
        return -1;
    }

    /**
     * Gets the city code of the bound at the given position.
     * 
     * @param dataList the data list
     * @param i the position of the bound
     * @return the city code
     */
    static String getCityCode(final DataList dataList, final int i) {
        // When B_LOCATION is a map, its LOCATION_CODE is preferred and CITY_CODE is the fallback.
        // A plain value is returned as it is.
        if (dataList.getDataMapAt(i).get("B_LOCATION") instanceof DataMap) {
            String dateCity =
                    dataList.getDataMapAt(i).getString("/B_LOCATION/LOCATION_CODE");

            if (dateCity == (null)) {
                return dataList.getDataMapAt(i).getString("/B_LOCATION/CITY_CODE");
            } else {
                return dateCity;
            }
        } else {
            return dataList.getDataMapAt(i).getString("B_LOCATION");
        }
    }

}
