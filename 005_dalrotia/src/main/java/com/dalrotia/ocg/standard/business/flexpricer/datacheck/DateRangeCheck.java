package com.dalrotia.ocg.standard.business.flexpricer.datacheck;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.error.SubError;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.DateTimeUtils;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.faredriven.FareDrivenMessages;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

/**
 * This class is a generic check that validates contents of the data type 'B_DATE'.
 */
public class DateRangeCheck extends DateCheck {

    // Logger instance.
    private static final Logger s_logger = LoggerFactory.getLogger(DateRangeCheck.class);

    /**
     * Value for the warning date range shifted.
     */
    private int m_warningDateRangeShifted = -1;

    /**
     * Value for the error too soon.
     */
    private int m_errorTooSoon = -1;

    /**
     * Value for the error too late.
     */
    private int m_errorTooLate = -1;

    /**
     * To work on date.
     */
    private final Calendar m_cal = Calendar.getInstance();

    /**
     * Value for the site configuration min.
     */
    private String siteConfigMin = null;

    /**
     * Value for the site configuration max.
     */
    private String siteConfigMax = null;

    /**
     * Service converting dates between local time and GMT.
     */
    private LocalToGMTDateService m_gmtService = null;

    /**
     * Whether dates are compared in GMT.
     */
    private boolean m_useLocalGMT = false;

    /**
     * One minute in millis.
     */
    private static final long ONE_MINUTE_MS = 60 * 1000;

    /**
     * Destinations of the previous request.
     */
    private DataList m_previousRequestDestinationDL = null;
    
    /**
     * Whether the calendar may be shifted over the limit.
     */
    private boolean m_calendarShiftAllowed = true ;

    /**
     * Time window error.
     */
    private static final int TW_ERROR_NUMBER = 7160;
    
    /**
     * Display type.
     */
    private int m_displayType = 0;

    /**
	 * The flex pricer context.
	 */
    private final FlexPricerContext m_flexPricerContext;

    /**
     * Construct the date range check with:
     * <ul>
     * <li>
     * <code>errorBadValue</code> <br>
     * value for the error bad value.</li>
     * <li>
     * <code>errorTooSoon</code> <br>
     * value for the error too soon.</li>
     * <li>
     * <code>errorTooLate</code> <br>
     * value for the error too late.</li>
     * <li>
     * <code>warningDateRangeShifted</code> <br>
     * value for the warning date range shifted.</li>
     * <li>
     * <code>minTime</code> <br>
     * value for the min time.</li>
     * <li>
     * <code>maxTime</code> <br>
     * value for the max time.</li>
     * <li>
     * <code>dataMap</code> <br>
     * the original data map, holding the navigation structure.</li>
     * <li>
     * <code>ctx</code> <br>
     * the flex pricer context.</li>
     * </ul>
     */
    public DateRangeCheck(final int errorBadValue,
        final int errorTooSoon,
        final int errorTooLate,
        final int warningDateRangeShifted,
        final String minTime,
        final String maxTime,
        final DataMap dataMap,
        final FlexPricerContext ctx) {

        super("B_DATE", true, errorBadValue);

        this.m_gmtService = ctx.gmtDateService();

        this.m_errorTooSoon = errorTooSoon;
        this.m_errorTooLate = errorTooLate;
        this.m_warningDateRangeShifted = warningDateRangeShifted;
        // The two limits must follow the format getAdjustedDate parses, a unit letter followed by
        // an integer.
        this.siteConfigMin = FareDatabaseHandler.getStringParameter(ctx.getSiteContext(), minTime);
        this.siteConfigMax = FareDatabaseHandler.getStringParameter(ctx.getSiteContext(), maxTime);
        this.m_useLocalGMT = FareDatabaseHandler.getBooleanParameter(ctx.getSiteContext(), "SITE_CMP_DATE_IN_GMT");
        this.m_previousRequestDestinationDL = dataMap.getAsDataList("SUBS_LIST_DESTINATION");
        this.m_calendarShiftAllowed = FareDatabaseHandler.getBooleanParameter(ctx.getSiteContext(), "SITE_SHIFT_OVER_LIMIT_CAL");
		String displayType = dataMap.getString("DISPLAY_TYPE");
		if (displayType != null) {
			// A non-numeric DISPLAY_TYPE throws here and fails construction.
			this.m_displayType = Integer.valueOf(displayType);
		}
		this.m_flexPricerContext = ctx;

    }

    /**
     * Return the GMT local date service.
     * 
     * @return gmtService of the GMT local.
     */
    protected LocalToGMTDateService gmtDateService() {
        return this.m_gmtService;
    }

    /**
     * Return the use local GMT.
     * 
     * @return useLocalGMT of the local GMT.
     */
    protected boolean useGMTLocal() {
        return this.m_useLocalGMT;
    }

    /**
     * This is the body of the check.
     */
    @Override
    public boolean doCheck(final DataMap currentRequestDestinationDM,
        final ErrorList errorList,
        final SiteContext ctx,
        final DataMap outputDataMap) {

    	DateRangeCheck.s_logger.info("doCheck()");

    	// In the ticket changer flow, a bound explicitly flagged as not to modify passes without
    	// any check. A missing flag means the bound is checked.
    	if (m_flexPricerContext.settings().isTicketChangerFlow()) {
			if (currentRequestDestinationDM.getBoolean("BOUND_TO_MODIFY") != null
					&& !currentRequestDestinationDM
							.getBoolean("BOUND_TO_MODIFY")) {
				return true;
			}
		}
    	
        // The parent's B_DATE validation must pass before any range logic runs.
        if (!super.doCheck(currentRequestDestinationDM, errorList, ctx, outputDataMap)) {
            DateRangeCheck.s_logger.info("doCheck() returns false");
            return false;
        }
        boolean ret = true;
        try {
            // Check time window box
            final String timeWindow = currentRequestDestinationDM.getString("B_TIME_WINDOW");
            // A bad window only sets ret to false; processing continues. A non-numeric window that
            // later reaches adjustTimeWindow throws and ends in the outer handler with false.
            ret = checkTimeWindow(currentRequestDestinationDM, timeWindow, errorList);

            // check date
            Date originalDate = null;
            try {
                originalDate = currentRequestDestinationDM.getStrictDate("B_DATE");
            } catch(ClassCastException cce) {
                originalDate = null;
            }

            // Keeps the date as received, before any shift below. It is null when B_DATE does not
            // hold a date.
            currentRequestDestinationDM.put("B_ORIGINAL_DATE", originalDate);

            boolean hasDateRange = false;
            final DataMap dmDateRange = currentRequestDestinationDM.getDataMap("DATE_RANGE");
            String dateRangeQualifier = null;
            int originalDateRangeValue = 0;
            int newDateRangeValue = 0;
            // A range is kept only when VALUE parses to a positive number, or when VALUE is absent
            // but a qualifier is present. Otherwise DATE_RANGE is removed from the destination.
            if (dmDateRange != null) {
                hasDateRange = true;
                dateRangeQualifier = dmDateRange.getString("QUALIFIER");
                final String tmpValue = dmDateRange.getString("VALUE");
                if (tmpValue != null) {
                    try {
                        originalDateRangeValue = Integer.parseInt(tmpValue);
                        newDateRangeValue = originalDateRangeValue;
                        if (newDateRangeValue <= 0) {
                            hasDateRange = false;
                        }
                    } catch (final NumberFormatException pe) {
                        DateRangeCheck.s_logger.info("Found incoherent date range value will be ignored"
                            + tmpValue, pe);
                        hasDateRange = false;
                    }
                } else {
                    if (dateRangeQualifier == null) {
                        hasDateRange = false;
                    }
                }
                if (!hasDateRange) {
                    currentRequestDestinationDM.remove("DATE_RANGE");
                }
            }

            if (DateRangeCheck.s_logger.isInfoEnabled() || DateRangeCheck.s_logger.isDebugEnabled()) {
                DateRangeCheck.s_logger.info("Found Date Range with qualifier " + dateRangeQualifier + " and value "
                    + originalDateRangeValue);
            }

            DateRangeCheck.s_logger.info("Valid date range check dates");
            // The current time is truncated to the minute and is in GMT only when
            // SITE_CMP_DATE_IN_GMT is set. Both limits are computed from this same instant.
            final Date now = getCurrentTime();
            final Date minDateWithSiteConfig = getAdjustedDate(now, this.siteConfigMin);
            final Date maxDateWithSiteConfig = getAdjustedDate(now, this.siteConfigMax);
            // This may rewrite B_DATE and B_TIME_WINDOW, so it must run before B_DATE is read
            // again below. The timeWindow value was read earlier, so the later checks still use
            // the request's own window.
            if (isAnyTimeUpsellFollowingCalendar(currentRequestDestinationDM, hasDateRange)) {
                updateCurrentRequestDateFromPreviousRequestDate(
                    currentRequestDestinationDM,
                    minDateWithSiteConfig,
                    ret);
            }
            Date currentRequestDateValue = null;
            try {
                currentRequestDateValue = currentRequestDestinationDM.getStrictDate("B_DATE");
                // A missing date fails the check without adding an error.
                if (currentRequestDateValue == null) {
                    return false;
                }

                final boolean isAnyTimeRequest =
                    Boolean.TRUE.equals(currentRequestDestinationDM.getBoolean("B_ANY_TIME"));
                if (isAnyTimeRequest) {
                    currentRequestDateValue = setAnyTimeRequest(currentRequestDateValue);
                }

                final String dateCity = currentRequestDestinationDM.getString("B_LOCATION");
                // get appropriate global time: if comparing in GMT we compute the GMT date, otherwise we take the date as it is
                Date currentRequestDateGMT = getGlobalTimeFromLocal(currentRequestDateValue, dateCity);
                final boolean departureInMinimiumDate =
                    isDepartureInMinimiumDate(minDateWithSiteConfig, useGMTLocal(), currentRequestDateValue, dateCity);
                // When dates are compared in GMT and the request falls before the minimum but on
                // the same day, the departure is pushed to one minute past the minimum. The GMT
                // gap is added to the local value, so the local time moves by the same amount. For
                // example, with a minimum of 10:00 GMT and a request of 10:00 local at GMT+2
                // (08:00 GMT), the gap is 2h, the new local departure is 12:01 and its GMT value
                // is 10:01. Any-time is cleared because the departure now has a real time. The
                // too-soon test below then passes for this request.
                if (useGMTLocal() && currentRequestDateGMT.before(minDateWithSiteConfig) && departureInMinimiumDate) {
                    final long diffGMT = (minDateWithSiteConfig.getTime() - currentRequestDateGMT.getTime());
                    final Date newDepartureDate = new Date(currentRequestDateValue.getTime() + diffGMT + ONE_MINUTE_MS);
                    currentRequestDestinationDM.put("B_DATE", newDepartureDate);
                    currentRequestDateValue = newDepartureDate;
                    currentRequestDateGMT = new Date(minDateWithSiteConfig.getTime() + ONE_MINUTE_MS);
                    currentRequestDestinationDM.put("B_ANY_TIME", Boolean.FALSE);
                }
                // Errors accumulate: a too-soon failure does not stop the too-late test.
                if (minDateWithSiteConfig != null && currentRequestDateGMT.before(minDateWithSiteConfig)) {
                    throwSoonLaterError(this.m_errorTooSoon, errorList, ctx);
                    ret = false;
                }
                // Window narrowing applies only to single-day, timed requests on the minimum day.
                if (!hasDateRange && !isAnyTimeRequest && departureInMinimiumDate) {
                    adjustTimeWindow(
                        currentRequestDestinationDM,
                        timeWindow,
                        minDateWithSiteConfig,
                        currentRequestDateGMT,
                        errorList);
                }
                if (maxDateWithSiteConfig != null && currentRequestDateGMT.after(maxDateWithSiteConfig)) {
                    throwSoonLaterError(this.m_errorTooLate, errorList, ctx);
                    ret = false;
                }
                // Range offsets are computed only when every check so far passed.
                if (hasDateRange && ret) {
                    // Let's add offset if more than one day
                    if ("M".equalsIgnoreCase(dateRangeQualifier) || "C".equalsIgnoreCase(dateRangeQualifier)) {
                        final Calendar minDateCal = Calendar.getInstance();
                        minDateCal.setTime(currentRequestDateValue);
                        minDateCal.add(Calendar.DAY_OF_YEAR, -originalDateRangeValue);
                        final Date dvalMinLocalTime = minDateCal.getTime();
                        // The difference between GMT and local for this departure; it is zero when
                        // not comparing in GMT. Subtracting it puts the minimum into departure
                        // local time. For example, a local time of 10:00 that is 08:00 GMT gives
                        // -2h, so a minimum of 09:00 GMT becomes 11:00 local.
                        final long gmtOffset = currentRequestDateGMT.getTime() - currentRequestDateValue.getTime();
                        final Date minDateLocalTime = new Date(minDateWithSiteConfig.getTime() - gmtOffset);

                        // ret is still true here, so checkTimeWindow accepted the window: it is
                        // either null or numeric.
                        final int tw = timeWindow != null ? Integer.valueOf(timeWindow) : 0;
                        boolean reject =
                            manageDatesAndDateRange(
                                dvalMinLocalTime,
                                minDateLocalTime,
                                tw,
                                currentRequestDateValue,
                                currentRequestDestinationDM,
                                dmDateRange);
                        // Check if min offset date is allowed on ETIX parameter.
                        if (!reject && (m_flexPricerContext.settings().isAwardFlow() && m_calendarShiftAllowed)) {
                            final String tbmMinDate =
                                FareDatabaseHandler.getStringParameter(m_flexPricerContext.getSiteContext(),
                                    "SITE_ETIX_MIN_DATE");
                            reject = updateAwardOffsetDate(dmDateRange, currentRequestDestinationDM, now, tbmMinDate);
                        }
                        if (reject) {
                            throwSoonLaterError(this.m_errorTooSoon, errorList, ctx);
                            ret = false;
                        }
                    }

                    // Let's add offset if more than one day
                    if ("P".equalsIgnoreCase(dateRangeQualifier) || "C".equalsIgnoreCase(dateRangeQualifier)) {

                        final Calendar maxDateCal = Calendar.getInstance();
                        maxDateCal.setTime(currentRequestDateValue);
                        maxDateCal.add(Calendar.DAY_OF_YEAR, newDateRangeValue);
                        final Date dvalMaxLocalTime = maxDateCal.getTime();
                        final long gmtOffset = currentRequestDateGMT.getTime() - currentRequestDateValue.getTime();
                        final Date maxDateLocalTime = new Date(maxDateWithSiteConfig.getTime() - gmtOffset);
                        // The range end goes past the maximum, so OFFSET becomes negative. For
                        // example, a range end on the 20th with a maximum on the 17th gives OFFSET
                        // "-3". With "C" this replaces any OFFSET written by the lower-bound
                        // handling above.
                        if (dvalMaxLocalTime.after(maxDateLocalTime)) {
                            final int dayDiff = dayDiff(dvalMaxLocalTime, maxDateLocalTime);
                            dmDateRange.put("OFFSET", String.valueOf(-dayDiff));
                        }
                    }
                }
            } catch(final ClassCastException cce) {
                // A date of the wrong type fails the check without an error or a log line.
                return false;
            }
        } catch (final Exception e) {
            ret = false;
            DateRangeCheck.s_logger.warn("Exception during check", e);
        }

        DateRangeCheck.s_logger.info("doCheck() return " + ret);
        return ret;

    }

    /**
     * If customer's <code>currentRequestDateGMT</code> is the same day but after than
     * <code>minDateAfterAdjustWithSiteConfig</code> then adjust the time window.
     * 
     * @param currentRequestDestinationDM
     *            the current request destination data map.
     * @param timeWindow
     *            the customer time window.
     * @param minDateAfterAdjustWithSiteConfig
     *            adjusted min date based on active parameters.
     * @param currentRequestDateGMT
     *            customer's request date in GMT (ignores flag SITE_CMP_DATE_IN_GMT)
     * @param errorList
     *            list of error where the time window warning will be added if appropriate.
     */
    private void adjustTimeWindow(final DataMap currentRequestDestinationDM, final String timeWindow,
        final Date minDateAfterAdjustWithSiteConfig, final Date currentRequestDateGMT, final ErrorList errorList) {
        // A null window is left untouched. The value is written back even when unchanged, and a
        // warning is raised only when it changed.
        if (timeWindow != null) {
            final int tw = Integer.valueOf(timeWindow);
            final int newTW = adjustTimeWindow(tw, minDateAfterAdjustWithSiteConfig, currentRequestDateGMT);
            currentRequestDestinationDM.put("B_TIME_WINDOW", String.valueOf(newTW));
            if (tw != newTW) {
                logAdaptedWarning(newTW, errorList);
            }
        }
    }

    /**
     * <br>
     * Inserts the error <code>errorId</code> in the error list on the <code>B_DATE</code> field.
     * 
     * @param errorId
     *            the error to throw.
     * @param errorList
     *            the error list in which the error has to be added.
     * @param ctx
     *            the context.
     */
    private void throwSoonLaterError(final int errorId, final ErrorList errorList, final SiteContext ctx) {
        // The error parameters come from the raw site limit strings and are attached to the B_DATE
        // field.
        errorList.add(
            errorId,
            new DataMap(DateTimeUtils.getDateTooSoonTooLateResources(
                null,
                null,
                this.siteConfigMin,
                this.siteConfigMax,
                ctx)),
            "B_DATE",
            true);
    }

    /**
     * <br>
     * Returns a customer's local request date in GMT (only if flag <code>SITE_CMP_DATE_IN_GMT=true</code>, otherwise
     * the customer GMT date equals his local date).
     * 
     * @param currentRequestDateValue
     *            the original request date.
     * @param dateCity
     *            the date city.
     * @return dvalGMT the customer local equivalent date in GMT (if any).
     */
    private Date getGlobalTimeFromLocal(final Date currentRequestDateValue, final String dateCity) {

        Date dvalGMT = null;
        if (useGMTLocal()) {
            dvalGMT = this.m_gmtService.getLocalDateInGMT(currentRequestDateValue, dateCity);
        } else {
            dvalGMT = currentRequestDateValue;
        }
        return dvalGMT;
    }

    /**
     * Reset date time part and set all date fields to zero.
     * 
     * @param dval
     *            the date to reset.
     * @return the date at midnight of its day.
     */
    private Date setAnyTimeRequest(Date dval) {
        final Calendar cal = Calendar.getInstance();
        cal.setTime(dval);
        cal.set(Calendar.MILLISECOND, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        return cal.getTime();
    }

    /**
     * Modifies the current request date and time window based on the previous request destination with the same
     * location, its date range and <code>minAllowedDate</code>.
     * 
     * @param currentRequestDM
     *            data map containing current request date.
     * @param minAllowedDate
     *            the minimum allowed date.
     * @param ret
     *            flag.
     */
    private void updateCurrentRequestDateFromPreviousRequestDate(
        final DataMap currentRequestDM,
        final Date minAllowedDate,
        final boolean ret) {

        final Iterator it = this.m_previousRequestDestinationDL.iterator();
        // Every previous destination with the same location is processed. A later match overwrites
        // the B_DATE or B_TIME_WINDOW written by an earlier one.
        while (it.hasNext()) {
            final DataMap previousRequestDestinationDM = (DataMap) it.next();
            final String currentRequestlocation = currentRequestDM.getString("B_LOCATION");
            final DataMap previousRequestLocationDM =
                previousRequestDestinationDM.getDataMap("B_LOCATION");
            final String previousRequestLocation =
                previousRequestLocationDM.getString("LOCATION_CODE");

            if (previousRequestLocation != null && previousRequestLocation.equals(currentRequestlocation)) {
                final DataMap previousRequestDateRangeDM =
                    previousRequestDestinationDM.getDataMap("DATE_RANGE");
                if (previousRequestDateRangeDM != null) {
                    final String previousRequestDateRangeValueString =
                        previousRequestDateRangeDM.getString("VALUE");
                    if (previousRequestDateRangeValueString != null) {
                        boolean gotDateRangeValue = true;
                        int previousRequestDateRangeValue = 0;
                        int previousRequestDateRangeOffsetValue = 0;

                        final String previousRequestDateRangeOffsetString =
                            previousRequestDateRangeDM.getString("OFFSET");
                        final String previousRequestDateRangeQualifier =
                            previousRequestDateRangeDM.getString("QUALIFIER");

                        // A "P" qualifier leaves range value and offset at 0, so neither string is
                        // parsed.
                        if (!previousRequestDateRangeQualifier.equals("P")) {
                            try {
                                previousRequestDateRangeValue = Integer.parseInt(previousRequestDateRangeValueString);
                                if (previousRequestDateRangeOffsetString != null) {
                                    previousRequestDateRangeOffsetValue =
                                        Integer.parseInt(previousRequestDateRangeOffsetString);
                                }

                            } catch (final NumberFormatException pe) {
                                gotDateRangeValue = false;
                                DateRangeCheck.s_logger.info("Found incoherent date range value will be ignored"
                                    + previousRequestDateRangeValueString, pe);
                            }
                        }
                        if (gotDateRangeValue) {
                            // calculate minimum allowed date
                            final Calendar tempCal = Calendar.getInstance();

                            // The minimum is brought into departure local time so that its day can
                            // be compared with local request dates.
                            final Date minimumLocalDate = getMinAllowedDateInDepartureLocal(currentRequestDM, minAllowedDate);
                            tempCal.setTime(minimumLocalDate);
                            final int minDayWithSiteConfig = tempCal.get(Calendar.DAY_OF_YEAR);
                            final int minYearWithSiteConfig = tempCal.get(Calendar.YEAR);

                            // Get day and year of the current request date
                            final Date currentRequestDate = currentRequestDM.getStrictDate("B_DATE");
                            tempCal.setTime(currentRequestDate);
                            final int currentRequestDay = tempCal.get(Calendar.DAY_OF_YEAR);
                            final int currentRequestYear = tempCal.get(Calendar.YEAR);

                            // Calculate the minimum date based on date range previous departure date
                            final Date previousRequestDate =
                                previousRequestDestinationDM.getStrictDate("B_DATE");
                            tempCal.setTime(previousRequestDate);
                            // Moves the previous departure back by its range value and forward by
                            // its OFFSET, giving the first day of its calendar. For a "P"
                            // qualifier both values stay 0, so the previous date itself is used.
                            tempCal.add(
                                Calendar.DAY_OF_YEAR,
                                -previousRequestDateRangeValue + previousRequestDateRangeOffsetValue);
                            final int previousRequestDay = tempCal.get(Calendar.DAY_OF_YEAR);
                            final int previousRequestYear = tempCal.get(Calendar.YEAR);

                            // Takes the later of the minimum day and the shifted previous range
                            // start. When the minimum falls in a later year, its day wins
                            // outright. For example, a previous departure on day 5 with range 3
                            // and offset 0 starts on day 2; a minimum on day 4 of the same year
                            // gives latestDay 4.
                            final int latestDay =
                                minYearWithSiteConfig > previousRequestYear ? minDayWithSiteConfig : Math.max(
                                    previousRequestDay,
                                    minDayWithSiteConfig);
                            final int latestYear = Math.max(previousRequestYear, minYearWithSiteConfig);
                            // The current request sits exactly on that earliest allowed day. It
                            // takes that day and year, with the time of day of the previous
                            // request.
                            if (currentRequestYear == latestYear && currentRequestDay == latestDay) {
                                tempCal.set(Calendar.DAY_OF_YEAR, latestDay);
                                tempCal.set(Calendar.YEAR, latestYear);

                                final Date newDepartureDate = new Date(tempCal.getTimeInMillis());
                                currentRequestDM.put("B_DATE", newDepartureDate);
                            } else {
                                // Otherwise the previous request's time window is copied, even
                                // when it is 0. When the window is non-zero and the checks so far
                                // passed, the previous departure time is placed on the current
                                // day.
                                final int previousCalTW = getTimeWindow(previousRequestDestinationDM);
                                currentRequestDM.put("B_TIME_WINDOW", String.valueOf(previousCalTW));
                                if (previousCalTW != 0 && ret) {
                                    // New departure time = day and year of current request
                                    // date, and time of previous departure time
                                    final Date newDepartureTime = createDate(currentRequestDate, previousRequestDate);
                                    currentRequestDM.put("B_DATE", newDepartureTime);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the minimum allowed date in the departure local time if dates are compared in GMT, otherwise the
     * minimum allowed date as it is.
     * 
     * @param currentRequestDM
     *            the current request data map.
     * @param minAllowedDate
     *            the minimum allowed date.
     * @return the minimum allowed date in departure local time.
     */
    private Date getMinAllowedDateInDepartureLocal(final DataMap currentRequestDM, final Date minAllowedDate) {

        Date minmiumLocalDate = null;
        if (useGMTLocal()) {
            minmiumLocalDate =
                this.m_gmtService.getGMTDateInLocalTime(
                    minAllowedDate,
                    currentRequestDM.getString("B_LOCATION"));

        } else {
            minmiumLocalDate = minAllowedDate;
        }
        return minmiumLocalDate;
    }

    /**
     * Returns true if there is no date range, the previous request destinations are not null, and B_ANY_TIME is not
     * true.
     * 
     * @param currentRequestDM
     *            the current request data map.
     * @param hasDateRange
     *            the date range flag.
     * @return true if all conditions holds.
     */
    private boolean isAnyTimeUpsellFollowingCalendar(final DataMap currentRequestDM, final boolean hasDateRange) {
        return !hasDateRange && this.m_previousRequestDestinationDL != null
            && !Boolean.TRUE.equals(currentRequestDM.getBoolean("B_ANY_TIME"));
    }

    /**
     * Returns the current date/time in GMT if flag SITE_CMP_DATE_IN_GMT=true, otherwise the date in local.
     * 
     * @return the now date/time (in GMT if flag SITE_CMP_DATE_IN_GMT=true)
     */
    private Date getCurrentTime() {

        Date now;
        if (useGMTLocal()) {
            // In GMT mode the current time comes from the shared service rather than from this
            // class's getNowGMT.
            now = LocalToGMTDateService.getNowGMT();
        } else {
            now = getNow();
        }
        return now;
    }

    /**
     * Checks the coherence of the time window (timeWindow must be in [1..12]).
     * 
     * @param requestDM
     *            the request data map.
     * @param timeWindow
     *            the time window.
     * @param errorList
     *            the error list.
     * @return <code>true</code> if coherent.
     */
    private boolean checkTimeWindow(final DataMap requestDM, final String timeWindow, final ErrorList errorList) {
        boolean isValid = true;
        if (timeWindow != null) {
            try {
                final int tw = Integer.valueOf(timeWindow);
                // A null window is accepted. Otherwise only 1 to 12 hours are valid.
                if (tw < 1 || tw > 12) {
                    // throw error ERROR_INVALID_TIME_WINDOW_VALUE
                    ListMessageHandler.addUserMessage(FlexPricerMessages.ERROR_INVALID_TIME_WINDOW_VALUE,
                        "Invalid time window (Time window = " + timeWindow + ")", errorList);
                    isValid = false;
                }
            } catch (final NumberFormatException nfEx) {
                // throw error ERROR_INVALID_TIME_WINDOW_VALUE
                ListMessageHandler
                    .addUserMessage(
                        FlexPricerMessages.ERROR_INVALID_TIME_WINDOW_VALUE,
                        "Invalid time window (Time window = " + timeWindow + "), NumberFormatException raised.",
                        errorList);
                isValid = false;
            }
        }
        return isValid;
    }

    /**
     * Updates award offset date.
     * 
     * @param dmDateRange
     *            the date range.
     * @param dataMap
     *            the data map.
     * @param now
     *            <code>TODAY</code> date.
     * @param tbmMinDate
     *            minimum date for which tbm would be triggered
     * @return rejection value.
     */
    protected boolean updateAwardOffsetDate(final DataMap dmDateRange,
    		final DataMap dataMap, final Date now, final String tbmMinDate) {

        String tbmString = tbmMinDate;
        String tmpValue = "0";
        //Extracting date range value for the searched departure date.
        if (dmDateRange.isThere("VALUE")) {
            tmpValue = dmDateRange.getString("VALUE");
        }
        
        Date originalDate = null;
        originalDate = dataMap.getStrictDate("B_DATE");
        final Calendar minDateCal = Calendar.getInstance();
        minDateCal.setTime(originalDate);
        // A missing VALUE counts as a range of 0, so the range starts on the departure date
        // itself.
        minDateCal.add(Calendar.DAY_OF_YEAR, -Integer.parseInt(tmpValue));
        final Date minDateSpan = getAdjustedDate(now , this.siteConfigMin);
        final DateFormat df = new SimpleDateFormat("yyyyMMdd");

        Date tbmDate;
        try {
            // The parameter is read as yyyyMMdd at midnight. An unparseable value falls back to
            // the minimum allowed date.
            tbmDate = df.parse(tbmString);
        } catch (final ParseException e) {
            tbmDate = minDateSpan;
        }
        //Minimum allowed date is after the tbm date: no offset is needed.
        if (minDateSpan.after(tbmDate)) {
            return false;
        }
        
        //Tbm date after the input departure date: the request is rejected.
        if (tbmDate.after(originalDate)) {
            // The TBM date falls after the departure itself, which rejects the request.
            return true;
        }
         
        //Tbm date inside the date range: the calendar window is built with an offset.
        if (tbmDate.after(minDateCal.getTime())) {
            final Date minimumDepDate = minDateCal.getTime();
            final int dayDifference = dayDiff(tbmDate, minimumDepDate);
            if (dmDateRange.isThere("OFFSET")) {
                final int currentOffset = Integer.parseInt(dmDateRange.getString("OFFSET"));
                if (currentOffset < dayDifference) {
                    dmDateRange.put("OFFSET", String.valueOf(dayDifference));
                }
            } else {
                dmDateRange.put("OFFSET", String.valueOf(dayDifference));
            }
        }
        return false;
    }

    /**
     * Raise the warning.
     * 
     * @param newTW
     *            : modified time window.
     * @param errorList
     *            : error list of transaction.
     */
    private void logAdaptedWarning(int newTW, ErrorList errorList) {

        // reach here if time window adjustment was done
        if (newTW == 0) {
            // Time window IGNORED
            // result of adjustment is time window = 0

            if (errorListContainsSubErrorId(errorList, FareDrivenMessages.WARNING_TIME_WINDOW_MODIFIED)) {
                // The opposite warning is already recorded, so that entry is replaced by the
                // mixed-case warning.
                errorList.remove(TW_ERROR_NUMBER);
                ListMessageHandler.addUserMessage(FareDrivenMessages.WARNING_TIME_WINDOW_ADJUSTED_MIXED_CASE,
                    "Time window was adjusted , mixed case", errorList);

            } else {
                ListMessageHandler.addUserMessage(FareDrivenMessages.WARNING_TIME_WINDOW_IGNORED,
                    "Time window was ignored", errorList);
            }
        } else {

            // Time window was MODIFIED
            // New time window not equal to 0

            if (errorListContainsSubErrorId(errorList, FareDrivenMessages.WARNING_TIME_WINDOW_IGNORED)) {
                errorList.remove(TW_ERROR_NUMBER);
                ListMessageHandler.addUserMessage(FareDrivenMessages.WARNING_TIME_WINDOW_ADJUSTED_MIXED_CASE,
                    "Time window was adjusted , mixed case", errorList);

            } else {
                ListMessageHandler.addUserMessage(FareDrivenMessages.WARNING_TIME_WINDOW_MODIFIED,
                    "Time window was modified", errorList);
            }
        }
    }

    /**
     * Check if an error list already contains the time window error with the given sub error id.
     * 
     * @param errorList
     *            error list of the transaction.
     * @param subErrorId
     *            the sub error id to look for.
     * @return true if the time window error with this sub error id is already present in the error list.
     */
    private boolean errorListContainsSubErrorId(final ErrorList errorList, final Integer subErrorId) {

        boolean ret = false;
        // Only the single error stored under TW_ERROR_NUMBER, and its one sub error, are
        // inspected.
        if (errorList.isThere(TW_ERROR_NUMBER)) {
            final com.dalrotia.ocg.framework.error.Error error = errorList.getError(TW_ERROR_NUMBER);
            final SubError subError = error.getSubError();

            if (subError != null && subError.getNumber() == subErrorId.intValue()) {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Computes the date range offset and shifts the departure date when the date range starts before the minimum
     * allowed date.
     * 
     * @param dvalMinLocalTime
     *            The localized value (depending on site flag) for the minimum departure date
     * @param minDateLocalTime
     *            The date configured to be the minimum date for departure
     * @param tw
     *            The time window of the customer
     * @param dval
     *            The departure date proposed by the customer
     * @param dataMap
     *            The data map containing the destination elements
     * @param dmDateRange
     *            The data map representing the data range of the request
     * @return true if the request has to be rejected, false otherwise.
     */
    private boolean manageDatesAndDateRange(final Date dvalMinLocalTime,
        final Date minDateLocalTime,
        final int tw,
        Date dval,
        final DataMap dataMap,
        final DataMap dmDateRange) {
        boolean reject = false;
        // The range starts before the minimum, so OFFSET becomes the number of whole days between
        // them. With a time window, one extra day is added when shifting is allowed; otherwise the
        // request is rejected. For example, with a minimum on the 12th and a departure on the 13th
        // with range 3, the range starts on the 10th, dayDiff is 2 and OFFSET is 3. Without a
        // window, B_DATE is rewritten, with its time moved to the minimum's time when it falls on
        // the minimum day.
        if (dvalMinLocalTime.before(minDateLocalTime)) {
            int dayDiff = dayDiff(minDateLocalTime, dvalMinLocalTime);

            if (tw > 0) {
                if (m_calendarShiftAllowed) {
                    dayDiff++;
                } else {
                    reject = true;
                }
            } else {
                // Let's check if proposed date is today to shift date if any.
                final Date boundDate = dataMap.getDate("B_DATE");
                final boolean isBoundToday = isDepartureInMinimiumDate(minDateLocalTime, useGMTLocal(), boundDate, null);
                if (isBoundToday) {
                    dval = adjustTime(minDateLocalTime, dvalMinLocalTime, dval);
                }
                dataMap.put("B_DATE", dval);
            }
            dmDateRange.put("OFFSET", String.valueOf(dayDiff));
        } else if (isDepartureInMinimiumDate(minDateLocalTime, false, dvalMinLocalTime, null) && (tw > 0)) {
            // time window too late

            final long windowMinTimeInMilis = dvalMinLocalTime.getTime() - (3600000L * tw);
            final long minDateLocalTimeInMilis = minDateLocalTime.getTime();
            // windowMinDate is before minDate, an offset is needed.
            if (minDateLocalTimeInMilis > windowMinTimeInMilis) {
                if (m_calendarShiftAllowed) {
                    dmDateRange.put("OFFSET", String.valueOf(1));
                } else {
                    reject = true;
                }
            }
        }

        int offset = 0;
        int dateRange = 1;
        final String offsetString = dmDateRange.getString("OFFSET");
        final String dateRangeString = dmDateRange.getString("VALUE");
        if (offsetString != null) {
            offset = Integer.valueOf(offsetString);
        }
        if (dateRangeString != null) {
            dateRange = Integer.valueOf(dateRangeString);
        }

        // For display type 2, an offset larger than the range rejects the request. A missing
        // OFFSET counts as 0 and a missing VALUE counts as 1.
        if (this.m_displayType == 2 && offset > dateRange) {
            return true;
        }
        return reject;
    }

    /**
     * Returns modified time window.
     * 
     * @param timeWindow
     *            customer time window.
     * @param minDate
     *            customer minimum date (adjusted by site configuration).
     * @param requestDate
     *            customer's request date.
     * @return uptade time window.
     */
    private int adjustTimeWindow(final int timeWindow, final Date minDate, final Date requestDate) {
        int newTimeWindow = timeWindow;
        final Calendar cal = Calendar.getInstance();
        cal.setTime(requestDate);
        cal.add(Calendar.HOUR_OF_DAY, -timeWindow);

        final Date windowMinDate = cal.getTime();
        // Narrows the window only when the minimum lies strictly between the window's start and
        // the request. For example, with a request at 15:00 and a window of 6, the window opens at
        // 09:00; a minimum of 12:30 gives 2.5h, truncated to 2.
        if (windowMinDate.before(minDate) && minDate.before(requestDate)) {
            // new time window is the number of whole hours between minDate and requestDate
            final long minDateInMilis = minDate.getTime();
            final long requestDateInMilis = requestDate.getTime();
            final long newTWInMilis = requestDateInMilis - minDateInMilis;
            newTimeWindow = (int) (newTWInMilis / 3600000);
        }
        return newTimeWindow;
    }

    /**
     * Check whether the proposed <code>requestDate</code> is equals to <code>minDate</code> (asymmetric comparison:
     * only daily precision is needed).
     * 
     * @param minDate
     *            the minimum allowed date.
     * @param useGMTLocal
     *            the use GMT local.
     * @param requestDate
     *            the date requested by the customer.
     * @param city
     *            the departure city (to calculate GMT date).
     * @return true if <code>requestDate</code> is equals to <code>minDate</code>.
     */
    private boolean isDepartureInMinimiumDate(final Date minDate,
        final boolean useGMTLocal,
        final Date requestDate,
        final String city) {
        final Calendar cal = Calendar.getInstance();
        Date requestDateGMT = null;
        if (useGMTLocal) {
            requestDateGMT = this.m_gmtService.getLocalDateInGMT(requestDate, city);
        } else {
            requestDateGMT = requestDate;
        }
        final long gmtOffset = requestDateGMT.getTime() - requestDate.getTime();
        // The minimum is moved into the request's local frame before the two dates are compared by
        // year and day of year.
        cal.setTime(new Date(minDate.getTime() - gmtOffset));
        final int currentYear = cal.get(Calendar.YEAR);
        final int currentDay = cal.get(Calendar.DAY_OF_YEAR);
        cal.setTime(requestDate);
        final int requestYear = cal.get(Calendar.YEAR);
        final int requestDay = cal.get(Calendar.DAY_OF_YEAR);

        return currentYear == requestYear && currentDay == requestDay;
    }

    /**
     * Calculates the day difference.
     * 
     * @param d1
     *            the first date.
     * @param d2
     *            the second date.
     * @return <code>d1 - d2</code> in days.
     */
    private int dayDiff(final Date d1, final Date d2) {
        int dayDiff = 0;

        Calendar c = Calendar.getInstance();
        c.setTime(d1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        final long d1Ms = c.getTime().getTime();

        c.setTime(d2);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        final long d2Ms = c.getTime().getTime();

        // Both dates are truncated to midnight first, and the quotient is rounded to the nearest whole day.
        // For example, the 13th at 18:00 minus the 10th at 06:00 gives 3.
        final long diffInMillis = d1Ms - d2Ms;
        if (diffInMillis != 0) {
            dayDiff = Math.round(diffInMillis / (24 * 3600 * 1000f));
        }
        return dayDiff;
    }

    /**
     * Return the now GMT time, truncated to the minute.
     * 
     * @return the now GMT time.
     */
    public Date getNowGMT() {
        this.m_cal.setTime(new Date());
        // Subtracts the default zone and daylight offsets from the current instant, then truncates
        // to the minute.
        this.m_cal.add(Calendar.MILLISECOND, -(this.m_cal.get(Calendar.ZONE_OFFSET) + this.m_cal.get(Calendar.DST_OFFSET)));
        this.m_cal.set(Calendar.SECOND, 0);
        this.m_cal.set(Calendar.MILLISECOND, 0);
        return this.m_cal.getTime();
    }

    /**
     * Return the now local time, truncated to the minute.
     * 
     * @return the now local time.
     */
    public Date getNow() {
        this.m_cal.setTime(new Date());
        this.m_cal.set(Calendar.SECOND, 0);
        this.m_cal.set(Calendar.MILLISECOND, 0);
        return this.m_cal.getTime();
    }

    /**
     * Increments ref (being a date) by value having format [YMHDWN][0..9]+
     * ([year | month | hour | day | week | min]).
     * 
     * @param ref
     *            the reference date.
     * @param value
     *            the value string which indicates the type and the age of the increment.
     * @return ref date + value.
     */
    public Date getAdjustedDate(final Date ref, final String value) {

        // The first character selects the unit and the rest must parse as an int, for example "D2"
        // for two days or "N30" for thirty minutes. "M" adds months and "N" adds minutes. An
        // unknown letter returns ref unchanged. A null value, or a non-numeric remainder, throws.
        final int intValue = Integer.parseInt(value.substring(1));
        // Reuses the instance calendar. setTime resets it on every call, and getTime returns a new
        // Date, so earlier results are not affected.
        this.m_cal.setTime(ref);
        if (value.startsWith("Y")) {
            this.m_cal.add(Calendar.YEAR, intValue);
        } else if (value.startsWith("M")) {
            this.m_cal.add(Calendar.MONTH, intValue);
        } else if (value.startsWith("H")) {
            this.m_cal.add(Calendar.HOUR, intValue);
        } else if (value.startsWith("D")) {
            this.m_cal.add(Calendar.DAY_OF_YEAR, intValue);
        } else if (value.startsWith("W")) {
            this.m_cal.add(Calendar.WEEK_OF_YEAR, intValue);
        } else if (value.startsWith("N")) {
            this.m_cal.add(Calendar.MINUTE, intValue);
        }
        return this.m_cal.getTime();
    }

    /**
     * Sets the time of <code>dval</code> to the time of <code>minDateLocalTime</code> when the time of
     * <code>dvalMinLocalTime</code>, taken today, is before <code>minDateLocalTime</code>.
     * 
     * @param minDateLocalTime
     *            the minimum allowed date in local time.
     * @param dvalMinLocalTime
     *            the start of the date range in local time.
     * @param dval
     *            the departure date.
     * @return the adjusted departure date.
     */
    private Date adjustTime(final Date minDateLocalTime, final Date dvalMinLocalTime, Date dval) {
        final Calendar c = Calendar.getInstance();
        // The calendar still holds the current time here, so year and day are today's.
        final int year = c.get(Calendar.YEAR);
        final int day = c.get(Calendar.DAY_OF_YEAR);

        c.setTime(dvalMinLocalTime);
        c.set(Calendar.YEAR, year);
        c.set(Calendar.DAY_OF_YEAR, day);
        final Date newDvalMinLocalTime = c.getTime();

        // The range start's time of day, taken today, is before the minimum. The departure keeps
        // its date but takes the minimum's time of day. For example, a start at 08:00 and a
        // minimum at 11:30 give a departure at 11:30 on its own day.
        if (newDvalMinLocalTime.before(minDateLocalTime)) {
            c.setTime(minDateLocalTime);
            final int hour = c.get(Calendar.HOUR_OF_DAY);
            final int min = c.get(Calendar.MINUTE);
            final int sec = c.get(Calendar.SECOND);
            final int mil = c.get(Calendar.MILLISECOND);

            c.setTime(dval);
            c.set(Calendar.HOUR_OF_DAY, hour);
            c.set(Calendar.MINUTE, min);
            c.set(Calendar.SECOND, sec);
            c.set(Calendar.MILLISECOND, mil);
            dval = c.getTime();
        }
        return dval;
    }

    /**
     * Creates a new date from the <code>time</code> parameter with day and year of the <code>date</code> parameter.
     * 
     * @param date
     *            the date containing the day and year.
     * @param time
     *            the date containing the time.
     * @return a new date with day and year of <code>date</code> parameter set to the date from the <code>time</code>
     *         parameter.
     */
    private Date createDate(final Date date, final Date time) {
        final Calendar c = Calendar.getInstance();
        c.setTime(date);
        final int year = c.get(Calendar.YEAR);
        final int day = c.get(Calendar.DAY_OF_YEAR);
        c.setTime(time);
        // Keeps the time of day from time and replaces year and day of year with those of date.
        // For example, a date on the 5th and a time of 07:45 on the 1st give the 5th at 07:45.
        c.set(Calendar.YEAR, year);
        c.set(Calendar.DAY_OF_YEAR, day);
        return new Date(c.getTimeInMillis());
    }

    /**
     * Gets time window value in <code>datamap</code>. Note that time window value is optional in the request.
     * 
     * @param datamap
     *            the data map of customer's request.
     * @return the time window.
     */
    private int getTimeWindow(final DataMap datamap) {

        int ret = 0;
        final String timeWindow = datamap.getString("B_TIME_WINDOW");
        if (timeWindow != null) {
            try {
                // An absent or non-numeric window counts as 0.
                ret = Integer.valueOf(timeWindow);
            } catch (final NumberFormatException pe) {
                ret = 0;
            }
        }
        return ret;
    }
}
