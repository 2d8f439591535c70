package com.dalrotia.ocg.standard.business.air.availability.input.datecheck;

import com.dalrotia.ocg.framework.datacheck.Services;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.util.Parameters;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.IdNotFoundException;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;
import com.dalrotia.ocg.util.log.Log;

import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;

/**
 * Test if a date fit in a define interval.
 */
public class DateRangeCheck extends DateCheck {

    /**
     * class constructor
     *
     * @param errorTooSoon the id of the error to set in the
     *        ErrorList when date is too soon
     * @param errorTooLate the id of the error to set in the
     *        ErrorList when date is too late
     */
    public DateRangeCheck(
            int errorBadValue,
            int errorTooSoon,
            int errorTooLate,
            String minTime,
            String maxTime,
            DataList dlDiscountCardUsed) {
        // maxTime must name a site parameter, read on every check. minTime is handed to the
        // MIN_AVAIL_DATE_SPAN lookup as its fallback.
        super("B_DATE", true, errorBadValue);
        m_dlDiscountCardsUsed = dlDiscountCardUsed;
        m_minTime = minTime;
        m_maxTime = maxTime;
        m_errorTooSoon = errorTooSoon;
        m_errorTooLate = errorTooLate;
        m_localGMTDateService = new LocalToGMTDateService();
    }

    /**
     * Field cal.
     */
    private final Calendar m_cal = Calendar.getInstance();

    /**
     * Field m_errorTooSoon.
     */
    private final int m_errorTooSoon;

    /**
     * Field m_errorTooLate.
     */
    private final int m_errorTooLate;

    /**
     * Field m_minTime.
     */
    private final String m_minTime;

    /**
     * Field m_maxTime.
     */
    private final String m_maxTime;

    /**
     * Field m_dlDiscountCardsUsed.
     */
    private final DataList m_dlDiscountCardsUsed;

    /**
     * Flag on if we are using GMT date or not
     */
    private boolean m_useLocalGMT = false;

    private static final long ONE_MINUTE_MS = 60000;

    private static final long ONE_HOUR_MS = 60L * ONE_MINUTE_MS;

    private static final long TWO_DAY_MS = 48L * ONE_HOUR_MS;

    /**
     * A date at least this far from both bounds lands on the same side of them whether read in
     * local time or GMT, since zone offsets stay well under 48 hours. Only closer dates pay for
     * the city lookup.
     */
    private static final long MIN_DIFFERENCE_TO_GET_GMT = TWO_DAY_MS;

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean doCheck(
            DataMap dataMap,
            ErrorList errorList,
            SiteContext ctx,
            DataMap outputDataMap) {
        boolean ret = true;
        Date minDateGMT = null;
        // The base check runs first. Its result stands unless a later step fails.
        ret = super.doCheck(dataMap, errorList, ctx, outputDataMap);
        try {
            String min =
                    Services.getString(
                            dataMap,
                            null,
                            "MIN_AVAIL_DATE_SPAN",
                            ctx,
                            m_minTime,
                            "H6");
            // A span starting with SITE_ names another site parameter that holds the real span. If
            // that lookup fails, min keeps the parameter name and the failure is only logged.
            if (min.startsWith("SITE_")) {
                try {
                    min = ctx.getStringParameter(min);
                } catch (RemoteException ex) {
                    Log.error(this, "Exception accessing site context", ex);
                } catch (KeyNotFoundException ex) {
                    Log.error(this,
                            "Missing parameter "
                                + min
                                + " passed in "
                                + "MIN_AVAIL_DATE_SPAN");
                }
            }

            // When set, the requested time window shifts the min date by its hours.
            // twAddedToMinDate records this so the shift can be taken back out before MIN_B_DATE
            // is published.
            boolean includeTW =
                    ctx.getBooleanParameter(
                            "SITE_MIN_AVAIL_DATE_INCTW");
            boolean twAddedToMinDate = false;
            String timeWindow = null;
            // The max span is read straight from the site parameter named by maxTime. If that
            // parameter is missing, the check ends with the bad-value error.
            String max = ctx.getStringParameter(m_maxTime);

            // Both bounds are measured from the current GMT time, to the minute.
            Date nowGMT = getNowGMT();
            if (includeTW) {
                String minMaxTw =
                        ctx.getStringParameter("SITE_TW_MIN_MAX_INTERVAL");
                timeWindow = dataMap.getString(getTimeWindowTag());
                minDateGMT =
                        getAdjustedDate(
                                ctx,
                                nowGMT,
                                min,
                                dataMap.getString(getTimeWindowTag()),
                                minMaxTw);
                twAddedToMinDate = true;
            } else {
                minDateGMT = getAdjustedDate(ctx, nowGMT, min);
            }
            Date maxDateGMT = getAdjustedDate(ctx, nowGMT, max);

            // These are the message values for the too-soon and too-late errors. With default
            // labels, "H6" gives "6 hours after" and "6 hours", and "D-1" gives "1 day before" and
            // "-1 day".
            DataMap dateRscs = new DataMap();
            dateRscs.put(
                    "START_RANGE_TEXT",
                    formatTimeSpanString("%u %L %A", min, ctx));
            dateRscs.put("START_RANGE_NUM", formatTimeSpanString("%d %L", min, ctx));
            dateRscs.put(
                    "END_RANGE_TEXT",
                    formatTimeSpanString("%u %L %A", max, ctx));
            dateRscs.put("END_RANGE_NUM", formatTimeSpanString("%d %L", max, ctx));

            boolean forceDDayAvail =
                    ctx.getBooleanParameter("SITE_FORCE_DDAY_AVAIL");

            // This must be read before adjustForGMT, which depends on it. It stays in the field so
            // subclasses can read it through useGMTLocal after this method returns.
            m_useLocalGMT =
                    ctx.getBooleanParameter("SITE_CMP_DATE_IN_GMT");

            // A value that is not a date throws ClassCastException, which is reported below as a
            // bad value.
            Date dval = dataMap.getDate(m_tag);

            if (dval == null) {
                ret = false;
                errorList.add(m_errorBadValue, null, m_tag, true);
            } else {
                boolean isAnyTimeRequest =
                        Boolean.TRUE.equals(dataMap.getBoolean(getAnyTimeTag()));
                m_cal.setTime(dval);
                // An any-time request is compared at 23:00 of its day.
                if (isAnyTimeRequest) {
                    m_cal.set(Calendar.MILLISECOND, 0);
                    m_cal.set(Calendar.SECOND, 0);
                    m_cal.set(Calendar.MINUTE, 0);
                    m_cal.set(Calendar.HOUR_OF_DAY, 23);
                    dval = m_cal.getTime();
                }
                // Capture the requested day now, because adjustForGMT overwrites m_cal.
                int requestYear = m_cal.get(Calendar.YEAR);
                int requestDayOfYear = m_cal.get(Calendar.DAY_OF_YEAR);
                Date dvalGMT = adjustForGMT(dval, minDateGMT, maxDateGMT, dataMap);
                // This is zero when adjustForGMT did not convert the date.
                long gmtOffset = dvalGMT.getTime() - dval.getTime();
                // m_cal now holds the min date, shifted into the request's local time when
                // converted. These fields therefore give the first bookable day.
                int firstPossibleYear = m_cal.get(Calendar.YEAR);
                int firstPossibleDayOfYear = m_cal.get(Calendar.DAY_OF_YEAR);
                boolean isDepartureToday =
                        firstPossibleYear == requestYear
                                && firstPossibleDayOfYear == requestDayOfYear;

                // A same-day departure before the min date in GMT is moved
                // to the min date + 1 minute.
                if (m_useLocalGMT
                        && dvalGMT.before(minDateGMT)
                        && isDepartureToday
                        && forceDDayAvail) {
                    dvalGMT = new Date(minDateGMT.getTime() + ONE_MINUTE_MS);
                }

                // A same-day any-time request is pinned to the min date plus one minute, in local
                // time. It is never earlier than local now plus the min span. The time window is
                // dropped because the request now has a precise time. dvalGMT moves too, so the
                // too-soon check passes.
                if (isDepartureToday && isAnyTimeRequest) {
                    dvalGMT = new Date(minDateGMT.getTime() + ONE_MINUTE_MS);
                    Date dvalGMTLocal = new Date(dvalGMT.getTime() - gmtOffset);
                    Date currentLocalTimeIncludingMinDateSpan =
                            getAdjustedDate(
                                    ctx,
                                    new Date(nowGMT.getTime() - gmtOffset),
                                    min);
                    if (dvalGMTLocal.before(currentLocalTimeIncludingMinDateSpan)) {
                        dvalGMTLocal = currentLocalTimeIncludingMinDateSpan;
                    }
                    dataMap.remove("B_TIME_WINDOW");
                    dataMap.put(m_tag, dvalGMTLocal);
                    dataMap.put("IGNORE_B_ANY_TIME", Boolean.TRUE);
                }

                // requested date is before min allowed
                if (dvalGMT.before(minDateGMT) && isDateVerificationNeeded(dataMap)) {
                    ret = false;
                    errorList.add(m_errorTooSoon, dateRscs, m_tag, true);
                }

                // requested date is after max allowed
                if (dvalGMT.after(maxDateGMT)) {
                    ret = false;
                    errorList.add(m_errorTooLate, dateRscs, m_tag, true);
                }

                // check discount cards validity
                if (m_dlDiscountCardsUsed != null) {
                    Enumeration enumDiscountCardsused =
                            m_dlDiscountCardsUsed.elements();
                    while (enumDiscountCardsused.hasMoreElements()) {
                        DataMap dmDiscountCardUsed =
                                (DataMap) enumDiscountCardsused.nextElement();

                        Date dateExpCard =
                                dmDiscountCardUsed.getDate("EXPIRATION_DATE");
                        if (dateExpCard != null && dateExpCard.before(dval)) {
                            ret = false;
                            errorList.add(
                                /* E_DISCOUNT_CARD_EXPIRATION_DATE */10065,
                                new DataList());
                        }
                    }
                }

                // MIN_B_DATE and MAX_B_DATE are written only when every check passed. Time-window
                // hours are taken off the published min, e.g. window "3" moves it back three
                // hours.
                if (ret) {
                    if (twAddedToMinDate) {
                        minDateGMT =
                                removeTimeWindow(minDateGMT, timeWindow);
                    }
                    dataMap.put("MIN_B_DATE", minDateGMT);
                    dataMap.put("MAX_B_DATE", maxDateGMT);
                }
            }
        } catch (java.rmi.RemoteException re) {
            ret = false;
            errorList.add(m_errorBadValue, null, m_tag, true);
            Log.error(
                    this,
                    "Problem while accessing to site context",
                    re);
        } catch (KeyNotFoundException knfe) {
            ret = false;
            errorList.add(m_errorBadValue, null, m_tag, true);
            Log.error(
                    this,
                    "Problem while retrieving parameter called '"
                            + knfe.getKey()
                            + "' in site context: "
                            + knfe.toString(),
                    knfe);
        } catch (ClassCastException cce) {
            ret = false;
            errorList.add(m_errorBadValue, null, m_tag, true);
            Log.info(this, "Date field is not well formatted", cce);
        }
        return ret;
    }

    /**
     * Verification stays on unless BOUND_TO_MODIFY is present and false.
     */
    private boolean isDateVerificationNeeded(DataMap data) {
        boolean isDateVerificationNeeded = true;
        if (data.isThere("BOUND_TO_MODIFY")) {
            if (!data.getBoolean("BOUND_TO_MODIFY")) {
                isDateVerificationNeeded = false;
            }
        }

        return isDateVerificationNeeded;
    }

    /**
     * Removes the passed time window from the passed reference date
     *
     * @param ref the reference date
     * @param timeWindow the time window in hours, may be null
     * @return the reference date minus the time window
     */
    private Date removeTimeWindow(Date ref, String timeWindow) {
        // Window "3" becomes the span "H-3", three hours earlier. A non-numeric window throws
        // NumberFormatException.
        if (timeWindow != null) {
            int timeWindowIntValue = Integer.parseInt(timeWindow);
            timeWindowIntValue *= -1;
            return getAdjustedDate(ref, "H" + timeWindowIntValue);
        }
        return ref;
    }

    /**
     * Compute if possible the GMT date. It will be done only if the date is
     * close enough to the min or max date (less than 2 days).
     *
     * @param dval original date
     * @param minDateGMT min allowed date in GMT
     * @param maxDateGMT max allowed date in GMT
     * @param dataMap the data holding the location
     * @return date computed in GMT
     */
    private Date adjustForGMT(
            Date dval,
            Date minDateGMT,
            Date maxDateGMT,
            DataMap dataMap) {
        // The bounds are GMT while dval is local. This mixed distance is used only against the
        // 48-hour margin.
        long msDiffMin = Math.abs(dval.getTime() - minDateGMT.getTime());
        long msDiffMax = Math.abs(dval.getTime() - maxDateGMT.getTime());
        if (!m_useLocalGMT
                || msDiffMin >= MIN_DIFFERENCE_TO_GET_GMT
                && msDiffMax >= MIN_DIFFERENCE_TO_GET_GMT) {
            // m_cal is left at the min date itself, which doCheck reads as the first bookable day.
            m_cal.setTime(minDateGMT);
            return dval;
        }
        String dateCity;
        // B_LOCATION may be a map or a plain city code
        if (dataMap.get("B_LOCATION") instanceof DataMap) {
            dateCity = dataMap.getString("/B_LOCATION/CITY_CODE");
        } else {
            dateCity = dataMap.getString("B_LOCATION");
        }

        Date dvalGMT =
                m_localGMTDateService.getLocalDateInGMT(dval, dateCity);
        long gmtOffset = dvalGMT.getTime() - dval.getTime();
        // Shift the GMT min date by the same offset so doCheck compares local days. For a city two
        // hours ahead of GMT the offset is -2 h, so a 22:30 GMT min reads as 00:30 the next day.
        m_cal.setTime(new Date(minDateGMT.getTime() - gmtOffset));
        return dvalGMT;
    }

    protected LocalToGMTDateService m_localGMTDateService;

    /**
     * Is using GMT local.
     *
     * @return boolean
     */
    protected boolean useGMTLocal() {
        return m_useLocalGMT;
    }

    /**
     * Gets the now gmt.
     *
     * @return the now gmt
     */
    public Date getNowGMT() {
        // Subtracting the JVM zone and DST offsets gives a Date whose fields read as GMT
        // wall-clock time. For example, with one hour of zone offset plus one of DST, two hours
        // are taken off. m_cal keeps the result.
        m_cal.setTime(new Date());
        m_cal.add(
                        Calendar.MILLISECOND,
                        -(m_cal.get(Calendar.ZONE_OFFSET) + m_cal.get(Calendar.DST_OFFSET)));
        m_cal.set(Calendar.SECOND, 0);
        m_cal.set(Calendar.MILLISECOND, 0);
        return m_cal.getTime();
    }

    /**
     * Gets the date at the shifted amount.
     *
     * @param ref Date
     * @param value String Ynn, Mnn, Wnn, Dnn, Hnn or Nnn
     * @return Date the desired date
     */
    public Date getAdjustedDate(Date ref, String value) {
        // No context is passed, so SITE_ names are not resolved here.
        return getAdjustedDate(null, ref, value);
    }

    /**
     * Gets the date at the shifted amount.
     *
     * @param ctx the site context
     * @param ref Date
     * @param value String Ynn, Mnn, Wnn, Dnn, Hnn or Nnn
     * @return Date the desired date
     */
    private Date getAdjustedDate(SiteContext ctx, Date ref, String value) {
        return getAdjustedDate(ctx, ref, value, null, null);
    }

    /**
     * Gets the date at the shifted amount.
     *
     * @param ctx the site context
     * @param ref Date
     * @param value String Ynn, Mnn, Wnn, Dnn, Hnn or Nnn
     * @param winValue time window in hours, may be null
     * @param minMaxTW MIN or MAX to add or remove the time window on hours
     * @return Date the desired date
     */
    private Date getAdjustedDate(
            SiteContext ctx,
            Date ref,
            String value,
            String winValue,
            String minMaxTW) {
        // A SITE_ value is resolved only when a context is given. If the lookup fails, the name
        // stays and the parse below throws NumberFormatException.
        if (ctx != null && value.startsWith("SITE_")) {
            try {
                value = ctx.getStringParameter(value);
            } catch (RemoteException ex) {
                Log.error(this, "Exception accessing site context", ex);
            } catch (KeyNotFoundException ex) {
                Log.error(this,
                        "Missing parameter "
                            + value
                            + " passed in "
                            + "MIN_AVAIL_DATE_SPAN");
            }
        }
        int winIntValue;
        if (winValue != null) {
            winIntValue = Integer.parseInt(winValue);
        } else {
            winIntValue = 0;
        }

        // The span is one letter plus a signed integer: "D-1" is one day back and "N30" is thirty
        // minutes ahead. Any letter other than uppercase Y, M, H, D, W or N leaves ref unchanged.
        int intValue = Integer.parseInt(value.substring(1));
        m_cal.setTime(ref);
        if (value.startsWith("Y")) {
            m_cal.add(Calendar.YEAR, intValue);
        } else if (value.startsWith("M")) {
            m_cal.add(Calendar.MONTH, intValue);
        } else if (value.startsWith("H")) {
            // The window applies only to hour spans. "H6" with window "3" gives 9 hours for MIN
            // and 3 for MAX.
            if ("MAX".equalsIgnoreCase(minMaxTW)) {
                m_cal.add(Calendar.HOUR, intValue - winIntValue);
            } else if ("MIN".equalsIgnoreCase(minMaxTW)) {
                m_cal.add(Calendar.HOUR, intValue + winIntValue);
            } else {
                m_cal.add(Calendar.HOUR, intValue);
            }
        } else if (value.startsWith("D")) {
            m_cal.add(Calendar.DAY_OF_YEAR, intValue);
        } else if (value.startsWith("W")) {
            m_cal.add(Calendar.WEEK_OF_YEAR, intValue);
        } else if (value.startsWith("N")) {
            m_cal.add(Calendar.MINUTE, intValue);
        }
        // The result also stays in m_cal.
        return m_cal.getTime();
    }

    /**
     * Constructs a String from the passed parameters according to the
     * passed in format
     *
     * @param timeSpanFormat String holding the format of the output string;
     *            Terminal specifiers are: %u unsigned number %d signed number %L
     *            label (translated according the passed in ctx) String %A
     *            before/after String Any other characters are copied to the
     *            output string verbatim. Only handles one timespan string
     * @param parameter timespan to evaluate and convert into output string
     * @param ctx SiteContext
     * @return String formatted output string
     */
    String formatTimeSpanString(
            String timeSpanFormat,
            String parameter,
            SiteContext ctx) {
        // Specifiers are replaced in the order %L, %u, %d, %A, each at its first occurrence only.
        int nTime = Integer.parseInt(parameter.substring(1));

        int i;
        if ((i = timeSpanFormat.indexOf("%L")) != -1) {
            timeSpanFormat =
                    timeSpanFormat.substring(0, i)
                        + formatTimeSpanLabel(parameter, ctx)
                        + timeSpanFormat.substring(i + 2);
        }

        if ((i = timeSpanFormat.indexOf("%u")) != -1) {
            // %u drops the sign because %A carries the direction.
            Integer uTime = nTime < 0 ? -nTime : nTime;
            timeSpanFormat =
                    timeSpanFormat.substring(0, i)
                        + uTime.toString()
                        + timeSpanFormat.substring(i + 2);
        }

        if ((i = timeSpanFormat.indexOf("%d")) != -1) {
            Integer time = nTime;
            timeSpanFormat =
                    timeSpanFormat.substring(0, i)
                        + time.toString()
                        + timeSpanFormat.substring(i + 2);
        }

        if ((i = timeSpanFormat.indexOf("%A")) != -1) {
            String labelBeforeAfter = "";
            // Zero counts as after.
            if (nTime >= 0) {
                labelBeforeAfter =
                        getResource(
                                ctx,
                                Parameters.AFTER,
                                "after");
            } else {
                labelBeforeAfter =
                        getResource(
                                ctx,
                                Parameters.BEFORE,
                                "before");
            }
            timeSpanFormat =
                    timeSpanFormat.substring(0, i)
                        + labelBeforeAfter
                        + timeSpanFormat.substring(i + 2);
        }
        return timeSpanFormat;
    }

    /**
     * Construct the apropriate label for the passed in timespan
     *
     * @param parameter String holding all necessary infos
     * @param ctx SiteContext to query for labels
     * @return String label
     */
    String formatTimeSpanLabel(String parameter, SiteContext ctx) {
        String ret = "";

        // Only the first letter picks the unit, in either case. S is accepted here, although
        // getAdjustedDate ignores it. An unknown letter gives an empty label.
        String work = parameter.toUpperCase();
        int nTime = Integer.parseInt(parameter.substring(1));

        Integer param = null;
        Integer params = null;
        String def = "";
        String defs = "";

        switch (work.charAt(0)) {
        case 'Y':
            params = Parameters.YEARS;
            param = Parameters.YEAR;
            def = "year";
            defs = "years";
            break;
        case 'M':
            params = Parameters.MONTHS;
            param = Parameters.MONTH;
            def = "month";
            defs = "months";
            break;
        case 'H':
            params = Parameters.HOURS;
            param = Parameters.HOUR;
            def = "hour";
            defs = "hours";
            break;
        case 'S':
            params = Parameters.SECS;
            param = Parameters.SEC;
            def = "second";
            defs = "seconds";
            break;
        case 'W':
            params = Parameters.WEEKS;
            param = Parameters.WEEK;
            def = "week";
            defs = "weeks";
            break;
        case 'D':
            params = Parameters.DAYS;
            param = Parameters.DAY;
            def = "day";
            defs = "days";
            break;
        case 'N':
            params = Parameters.MINS;
            param = Parameters.MIN;
            def = "minute";
            defs = "minutes";
            break;
        default:
            break;
        }

        if (param != null) {
            // The singular label is used only for 1 and -1. Zero takes the plural.
            if (nTime == 1 || nTime == -1) {
                ret = getResource(ctx, param, def);
            } else {
                ret = getResource(ctx, params, defs);
            }
        }
        return ret;
    }

    /**
     * retrieve the language resource for the given field
     *
     * @param ctx the site context
     * @param key the key needed
     * @param def default if not found
     * @return the value found or default
     */
    public String getResource(SiteContext ctx, Integer key, String def) {
        // A missing resource or a site-context failure falls back to def and is only logged.
        String ret = null;
        try {
            ret = ctx.getResource(key);
        } catch (RemoteException re) {
            Log.warning(this,
                    "Problem while accessing to site context: "
                            + re.toString(),
                    re);
        } catch (IdNotFoundException infe) {
            Log.warning(this,
                    "Problem while retrieving resource "
                            + "#"
                            + infe.getId()
                            + " from site context: "
                            + infe.toString(),
                    infe);
        }
        if (ret == null) {
            ret = def;
        }
        return ret;
    }

    /**
     * Getter of the B_ANY_TIME field
     *
     * @return String
     */
    protected String getAnyTimeTag() {
        // Subclasses may override this to read another key.
        return "B_ANY_TIME";
    }

    /**
     * Getter of the B_TIME_WINDOW field
     *
     * @return String
     */
    protected String getTimeWindowTag() {
        return "B_TIME_WINDOW";
    }
}
