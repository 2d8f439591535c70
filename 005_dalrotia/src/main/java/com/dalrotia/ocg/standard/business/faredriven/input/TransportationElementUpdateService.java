/*
 * Adjusts a requested journey segment's date, date range, time window and locations before a
 * fare-driven search, reshaping the request and recording warnings rather than rejecting it. The
 * two public update entry points replace a null element, optionally re-centre and symmetrise the
 * date range, clamp the time window to one day, and finish with adjustTime. adjustTime compares
 * the request with the earliest and latest availability dates that the context derives from the
 * current time in the first departure city. All working state travels through the element and the
 * context, and the shared singleton holds none. Each change adds a "W" entry to the context's
 * ErrorList, where a warning meeting its paired counterpart becomes one mixed-case warning.
 */
package com.dalrotia.ocg.standard.business.faredriven.input;

import com.dalrotia.ocg.framework.datacheck.common.DateServices;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDate;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTime;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTimeInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTimeRange;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.journey.Time;
import com.dalrotia.ocg.objectmodel.helper.common.journey.RequestedDateHelper;
import com.dalrotia.ocg.standard.business.farecommon.util.ErrorUtil;
import com.dalrotia.ocg.standard.business.farecommon.util.MultiAirportSearchProcessor;
import com.dalrotia.ocg.standard.business.faredriven.FareDrivenMessages;
import com.dalrotia.ocg.standard.business.middleware.error.Error;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

/**
 * A <code>{@link RequestedTransportationElement TransportationElement}</code> Update service
 * <p>
 * This class define and apply the rules used for a requested transportation element to take into 
 * account special requirements of the input service by avoiding as most as possible to report an 
 * error to the caller and instead give some warnings message.
 */
public class TransportationElementUpdateService {

    /** The public unique instance of this class. */
    private static final TransportationElementUpdateService s_instance = new TransportationElementUpdateService();

    /**
     * Hidden constructor to enforce the singleton pattern
     */
    protected TransportationElementUpdateService() {
    }

    /**
     * Get the public unique instance of this class.
     *
     * @return The public unique instance of this class.
     */
    public static TransportationElementUpdateService getInstanceOf() {
        // The instance is created eagerly in the static field, so every caller shares one object
        // with no per-call state; the protected constructor still allows subclasses that override
        // the protected steps.
        return s_instance;
    }

    /**
     * Modify if needed the TransportationElement in order to take special requirement into account.
     *
     * @param requestedTransportationElement The TransportationElement to modify
     * @param updateServiceContext   The execution context for this service which provides a location for input, output, I/O.
     * @return The modified Transportation element
     */
    public RequestedTransportationElement updateWithUpsell(RequestedTransportationElement requestedTransportationElement,
            AbstractFareDrivenUpdateServiceContext updateServiceContext) {

		// A null input is replaced by an empty element so the later steps have an object to read
		// and update; otherwise the caller's own element is changed in place and returned.
		RequestedTransportationElement newRequestedTransportationElement = requestedTransportationElement == null ?
    			new RequestedTransportationElement() : requestedTransportationElement;

        // adjust requested time within the first requested location scope
        adjustTime(newRequestedTransportationElement, false, updateServiceContext);

        // Unlike updateWithDateRange, only adjustTime runs here, with updateDateRanges false, so
        // an out-of-limit request has its time or time window moved to the limit instead of its
        // date shifted by a day.
        return newRequestedTransportationElement;
    }

	/**
	 * Returns the current moment in the city of the first "from" location, as given by the
	 * context's LocalToGMTDateService; adjustTime and adjustDateRange both measure the
	 * availability limits from this value.
	 */
	protected Date getDepartureLocalTime(
			RequestedTransportationElement requestedTransportationElement,
			AbstractFareDrivenUpdateServiceContext updateServiceContext) {
		LocalToGMTDateService localToGmtDateService = updateServiceContext.getLocalToGMTDateService();
		String departureCityCode = requestedTransportationElement.getFrom().getLocationAt(0).getCity().getCode();
		return localToGmtDateService.getNowInCity(departureCityCode);
	}

	/**
	 * Replaces the element's RequestedDate with the one getAdjustedRequestedDate builds;
	 * updateDateRanges is passed through and decides whether an out-of-limit request shifts its
	 * date or moves its time.
	 */
	private void adjustTime(RequestedTransportationElement requestedTransportationElement, boolean updateDateRanges,
			AbstractFareDrivenUpdateServiceContext updateServiceContext) {
        RequestedDate rDate = requestedTransportationElement.getDate();
        Date localDate = getDepartureLocalTime(requestedTransportationElement, updateServiceContext);

        // verify the requested time and ajust if needed
        RequestedDate newRDate = getAdjustedRequestedDate(rDate, localDate, updateDateRanges, updateServiceContext);

        requestedTransportationElement.setDate(newRDate);
	}

	/**
	 * Handles a requested time that lies beyond an availability limit. When date ranges are being
	 * updated and either the limit is the maximum or the request has a time window, the date moves
	 * one day away from the limit: backward for the maximum, forward for the minimum. In every
	 * other case the time is set to the limit's hour and minute, with no window.
	 */
	protected RequestedDate updateRequestedTimeOutsideAvailLimit(RequestedDate rDate, Date limitAvailDate,
			boolean isMaxAvailDate, boolean isDateRange, AbstractFareDrivenUpdateServiceContext updateServiceContext) {
        // Changes go to newDate, while rDate is read again below to tell whether the time window
        // changed.
        RequestedDate newDate = (RequestedDate) rDate.shallowClone();

        boolean hasTimeWindow = RequestedDateHelper.getTimeWindow(rDate) != null;
        // For the minimum limit without a time window the date is not shifted even when ranges are
        // updated; the time is moved to the limit instead.
        if (isDateRange && (isMaxAvailDate || hasTimeWindow)) {
        	shiftDateRangeOneDay(newDate, limitAvailDate, isMaxAvailDate, updateServiceContext);
        	addWarningMessage(FareDrivenMessages.WARNING_DATE_RANGE_ADJUSTED, updateServiceContext);
        } else {
        	setTimeNoTimeWindow(newDate, limitAvailDate, updateServiceContext);
        }

        // Warn user if time window was modified.
        if (RequestedDateHelper.compareTimeWindow(rDate, newDate) != 0
                && RequestedDateHelper.getTimeWindow(newDate) == null) {
        	// Reached when the windows differ and the adjusted date has none, for example after
        	// setTimeNoTimeWindow replaced a windowed time; a changed window that still exists
        	// gives WARNING_TIME_WINDOW_MODIFIED below, and an unchanged one gives no time-window
        	// warning.
        	addWarningMessage(FareDrivenMessages.WARNING_TIME_WINDOW_IGNORED, updateServiceContext);
        } else if (RequestedDateHelper.compareTimeWindow(rDate, newDate) != 0) {
        	addWarningMessage(FareDrivenMessages.WARNING_TIME_WINDOW_MODIFIED, updateServiceContext);
        }
        return newDate;
	}

	/**
	 * Handles a request whose time is inside the limit but whose window reaches past it. With
	 * updateDateRanges the date moves one day, as in updateRequestedTimeOutsideAvailLimit, and
	 * only the date-range warning is recorded. Otherwise resizeTimeWindow cuts the window at the
	 * limit, and the same window-change warnings as above are recorded.
	 */
	protected RequestedDate updateTimeWindowOutsideAvailLimit(RequestedDate rDate, Date limitAvailDate,
			boolean isMaxAvailDate, boolean updateDateRanges,
			AbstractFareDrivenUpdateServiceContext updateServiceContext) {
        RequestedDate newDate = (RequestedDate) rDate.shallowClone();

        if (updateDateRanges) {
            shiftDateRangeOneDay(newDate, limitAvailDate, isMaxAvailDate, updateServiceContext);
            addWarningMessage(FareDrivenMessages.WARNING_DATE_RANGE_ADJUSTED, updateServiceContext);
        } else {
            resizeTimeWindow(newDate, limitAvailDate, isMaxAvailDate, updateServiceContext);
            if (RequestedDateHelper.compareTimeWindow(rDate, newDate) != 0 && RequestedDateHelper.getTimeWindow(newDate) == null) {
                addWarningMessage(FareDrivenMessages.WARNING_TIME_WINDOW_IGNORED, updateServiceContext);
            } else if (RequestedDateHelper.compareTimeWindow(rDate, newDate) != 0) {
            	addWarningMessage(FareDrivenMessages.WARNING_TIME_WINDOW_MODIFIED, updateServiceContext);
            }
        }
        return newDate;
	}

	/**
	 * The hour and minute are read through a Calendar in the default time zone, so a limit of
	 * 14:35 gives a RequestedTimeInfo with time 14:35 and no window value set, replacing whatever
	 * time info the date held.
	 */
	protected void setTimeNoTimeWindow(RequestedDate rDate, Date limitAvailDate,
			AbstractFareDrivenUpdateServiceContext updateServiceContext) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(limitAvailDate);

        RequestedTimeInfo newTimeInfo = new RequestedTimeInfo();
        Time newTime = new Time();

        newTime.setHour((byte) cal.get(Calendar.HOUR_OF_DAY));
        newTime.setMinute((byte) cal.get(Calendar.MINUTE));

        newTimeInfo.setTime(newTime);

        rDate.setTimeInfo(newTimeInfo);
	}

	/**
	 * Cuts the request's time range at the limit. For the latest limit the start is kept and the
	 * end becomes the limit's time; otherwise the start becomes the limit's time and the end is
	 * kept. An anytime request is returned untouched.
	 */
	protected void resizeTimeWindow(RequestedDate rDate, Date limitAvailDate,
			boolean isLatestAvailDate, AbstractFareDrivenUpdateServiceContext updateServiceContext) {
        if (RequestedDateHelper.isAnytime(rDate)) {
            return;
        }
        Time timeStart = RequestedDateHelper.getTimeStart(rDate);
        Time timeEnd = RequestedDateHelper.getTimeEnd(rDate);
        // Adds 24 hours to the end until its hour is not below the start's, so a window across
        // midnight such as 22:00 to 02:00 is held as 22:00 to 26:00.
        while (timeEnd.getHour() < timeStart.getHour()) {
            timeEnd.setHour((byte) (timeEnd.getHour() + 24));
        }

        // Only the hour and minute of the limit are kept, read in the default time zone as in
        // setTimeNoTimeWindow; the limit's day is dropped.
        Time timeL = new Time();
        Calendar cal = Calendar.getInstance();
        cal.setTime(limitAvailDate);
        timeL.setHour((byte) cal.get(Calendar.HOUR_OF_DAY));
        timeL.setMinute((byte) cal.get(Calendar.MINUTE));

        RequestedTimeRange newTimeRange = new RequestedTimeRange();
        if (isLatestAvailDate) {
            newTimeRange.setTimeStart(timeStart);
            newTimeRange.setTimeEnd(timeL);
        } else {
            newTimeRange.setTimeStart(timeL);
            newTimeRange.setTimeEnd(timeEnd);
        }

        rDate.setTimeInfo(newTimeRange);
	}

    protected void addWarningMessage(Integer errorId, AbstractFareDrivenUpdateServiceContext updateServiceContext) {
        Error error = ErrorUtil.createErrorFromSubError("W", errorId, 0);

        // The list is created and stored in the context on first use, so later warnings from the
        // same context land in the same list.
        ErrorList errorList = updateServiceContext.getErrorList();
        if (errorList == null) {
            errorList = new ErrorList();
            updateServiceContext.setErrorList(errorList);
        }

        // When the paired warning is already listed, for example DATE_RANGE_ADJUSTED arriving
        // after ASYMMETRIC_DATE_RANGE_ADJUSTED, the new error is removed and
        // DATE_RANGE_ADJUSTED_MIXED_CASE is added in its place. getMixedCaseError is only reached
        // for the four paired ids, because checkError returns false for any other id.
        if (checkError(errorList, error)) {
        	errorList.remove(error);
        	error = getMixedCaseError(errorId);
        }

        errorList.add(error, true);
    }

    /**
     * Returns true if some entry equals error by Error.equals and also carries the paired
     * sub-error number from getOtherSubErrorNumber, and returns false at once for ids with no
     * pair. The loop does not stop early, but the result can only change from false to true.
     */
    private boolean checkError(ErrorList errorList, Error error) {
		boolean result = false;
		Error checkError = getOtherSubErrorNumber(error);
		if (checkError == null) {
			return result;
		}

        Iterator i = errorList.getErrorIterator();
        while (i.hasNext()) {
			Error e = (Error) i.next();
			if (e.equals(error) && e.getSubError().getNumber() == checkError.getSubError().getNumber()) {
				result = true;
			}
        }
        return result;
	}

	/**
	 * ASYMMETRIC_DATE_RANGE_ADJUSTED and DATE_RANGE_ADJUSTED map to each other, as do
	 * TIME_WINDOW_IGNORED and TIME_WINDOW_MODIFIED; any other sub-error number gives null.
	 */
	private Error getOtherSubErrorNumber(Error error) {
		if (error.getSubError().getNumber() == FareDrivenMessages.WARNING_ASYMMETRIC_DATE_RANGE_ADJUSTED
				.intValue()) {
			return ErrorUtil.createErrorFromSubError("W",
					FareDrivenMessages.WARNING_DATE_RANGE_ADJUSTED, 0);
		} else if (error.getSubError().getNumber() == FareDrivenMessages.WARNING_DATE_RANGE_ADJUSTED.intValue()) {
			return ErrorUtil.createErrorFromSubError("W",
					FareDrivenMessages.WARNING_ASYMMETRIC_DATE_RANGE_ADJUSTED, 0);
		} else if (error.getSubError().getNumber() == FareDrivenMessages.WARNING_TIME_WINDOW_IGNORED.intValue()) {
			return ErrorUtil.createErrorFromSubError("W",
					FareDrivenMessages.WARNING_TIME_WINDOW_MODIFIED, 0);
		} else if (error.getSubError().getNumber() == FareDrivenMessages.WARNING_TIME_WINDOW_MODIFIED.intValue()) {
			return ErrorUtil.createErrorFromSubError("W",
					FareDrivenMessages.WARNING_TIME_WINDOW_IGNORED, 0);
		}
		return null;
    }

	/**
	 * Either member of the date-range pair gives DATE_RANGE_ADJUSTED_MIXED_CASE, either member of
	 * the time-window pair gives TIME_WINDOW_ADJUSTED_MIXED_CASE, and any other id gives null.
	 */
	private Error getMixedCaseError(Integer errorId) {
		int eID = errorId.intValue();
		Error retError = null;
		if (eID == FareDrivenMessages.WARNING_ASYMMETRIC_DATE_RANGE_ADJUSTED.intValue()
				|| eID == FareDrivenMessages.WARNING_DATE_RANGE_ADJUSTED.intValue()) {
			retError =  ErrorUtil.createErrorFromSubError("W",
					FareDrivenMessages.WARNING_DATE_RANGE_ADJUSTED_MIXED_CASE, 0);
		}

		if (eID == FareDrivenMessages.WARNING_TIME_WINDOW_IGNORED.intValue() ||
				eID == FareDrivenMessages.WARNING_TIME_WINDOW_MODIFIED.intValue()) {
			retError = ErrorUtil.createErrorFromSubError("W",
					FareDrivenMessages.WARNING_TIME_WINDOW_ADJUSTED_MIXED_CASE, 0);
		}
		return retError;
	}


	/**
	 * Moves the range's centre date one day back when shiftBackward is true, otherwise one day
	 * forward; range widths and time info are untouched. Calendar.add carries across months and
	 * years, so 31 December plus one day gives 1 January.
	 */
	protected void shiftDateRangeOneDay(RequestedDate rDate, Date minMaxAvailDate, boolean shiftBackward, AbstractFareDrivenUpdateServiceContext updateServiceContext) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(rDate.getDateInfo().getDate());
        int adjustDay = shiftBackward ? -1 : 1;
        cal.add(Calendar.DAY_OF_YEAR, adjustDay);
        rDate.getDateInfo().setDate(cal.getTime());
	}

    /**
     * Re-centres the date range when its first or last day falls outside the allowed availability
     * days. Each move is measured from the original centre date, so when both edges are out, the
     * later step's date is the one kept.
     */
    private void adjustDateRange(RequestedTransportationElement requestedTransportationElement, AbstractFareDrivenUpdateServiceContext updateServiceContext) {
        RequestedDate rDate = requestedTransportationElement.getDate();
        Date minimumRequestedDate = RequestedDateHelper.getEarliestDate(rDate, false, true);
        Date maximumRequestedDate = RequestedDateHelper.getLatestDate(rDate, false, true);
        Date requestedDate = rDate.getDateInfo().getDate();
        int adjustmentDays = 0;

        Date localDate = getDepartureLocalTime(requestedTransportationElement, updateServiceContext);
        Date earliestAllowedDate = updateServiceContext.getMinimumAvailDate(localDate);
        Date latestAllowedDate = updateServiceContext.getMaximumAvailDate(localDate);

        if (RequestedDateHelper.isDayBefore(minimumRequestedDate, earliestAllowedDate)) {
        	// The day difference comes back from DateServices as a String and is parsed; a
        	// reported difference of 2 moves a centre on the 10th to the 12th, keeping the range
        	// widths.
        	adjustmentDays = Integer.parseInt(DateServices.getDiffDayBetweenTwoDate(minimumRequestedDate, earliestAllowedDate));
            Calendar cal = Calendar.getInstance();
            cal.setTime(requestedDate);
            cal.add(Calendar.DAY_OF_YEAR, adjustmentDays);
            Date adjustedRequestedDate = cal.getTime();
            requestedTransportationElement.getDate().getDateInfo().setDate(adjustedRequestedDate);

            // A zero difference leaves the date where it was and records no warning.
            if (adjustmentDays != 0) {
                addWarningMessage(FareDrivenMessages.WARNING_DATE_RANGE_ADJUSTED, updateServiceContext);
            }
        }

        if (RequestedDateHelper.isDayAfter(maximumRequestedDate, latestAllowedDate)) {
        	adjustmentDays = Integer.parseInt(DateServices.getDiffDayBetweenTwoDate(maximumRequestedDate, latestAllowedDate));
            Calendar cal = Calendar.getInstance();
            cal.setTime(requestedDate);
            cal.add(Calendar.DAY_OF_YEAR, adjustmentDays);
            Date adjustedRequestedDate = cal.getTime();
            requestedTransportationElement.getDate().getDateInfo().setDate(adjustedRequestedDate);

            if (adjustmentDays != 0) {
                addWarningMessage(FareDrivenMessages.WARNING_DATE_RANGE_ADJUSTED, updateServiceContext);
            }
        }

        // adjust dayTime as well
        if (RequestedDateHelper.isAnytime(rDate)) {
            // For an anytime request, a range whose first day is the earliest allowed day moves
            // one day later, again measured from the original centre. The warning is added only
            // when an earlier step set adjustmentDays to a non-zero value, so a shift made only
            // here records none.
            if (RequestedDateHelper.isSameDay(minimumRequestedDate, earliestAllowedDate)) {
                Calendar cal = Calendar.getInstance();
                cal.setTime(requestedDate);
                cal.add(Calendar.DAY_OF_YEAR, 1);
                Date adjustedRequestedDate = cal.getTime();
                requestedTransportationElement.getDate().getDateInfo().setDate(adjustedRequestedDate);

                if (adjustmentDays != 0) {
                    addWarningMessage(FareDrivenMessages.WARNING_DATE_RANGE_ADJUSTED, updateServiceContext);
                }
            }

            // Same as above for the last day: a range ending on the latest allowed day moves one
            // day earlier, and this overrides the forward move if both apply.
            if (RequestedDateHelper.isSameDay(maximumRequestedDate, latestAllowedDate)) {
                Calendar cal = Calendar.getInstance();
                cal.setTime(requestedDate);
                cal.add(Calendar.DAY_OF_YEAR, -1);
                Date adjustedRequestedDate = cal.getTime();
                requestedTransportationElement.getDate().getDateInfo().setDate(adjustedRequestedDate);

                if (adjustmentDays != 0) {
                    addWarningMessage(FareDrivenMessages.WARNING_DATE_RANGE_ADJUSTED, updateServiceContext);
                }
            }
        }
    }

    /**
     * Make the date range of the requested location symmetrical.
     * @param requestedTransportationElement  The requested transportation element
     * @param updateServiceContext   The execution context for this service which provides a location for input, output, I/O.
     */
    protected void adjustDateRangeSimmetrical(RequestedTransportationElement requestedTransportationElement,
            AbstractFareDrivenUpdateServiceContext updateServiceContext) {
        int rangeMinus = requestedTransportationElement.getDate().getDateInfo().getRangeMinus();
        int rangePlus = requestedTransportationElement.getDate().getDateInfo().getRangePlus();

        // Nothing changes when both sides are equal or when either side is zero, so a one-sided
        // range such as minus 0, plus 3 stays as it is.
        if ((rangeMinus == rangePlus) || (rangeMinus == 0) || (rangePlus == 0)) {
            return;
        }

        Date requestedDate = requestedTransportationElement.getDate().getDateInfo().getDate();
        int totalRange = rangeMinus + rangePlus + 1;
        int adjustmentDays = 0;
        int shiftDays = 0;

        // An even count of covered days cannot be centred, so the longer side loses a day; minus
        // 1, plus 2 covers 4 days and becomes minus 1, plus 1, dropping the last day.
        if (totalRange % 2 == 0) {
            if (rangeMinus > rangePlus) {
                rangeMinus--;
            } else {
                rangePlus--;
            }
        }
        // Calculate date adjustment resulting in symmetry with regards to shorter range day
        adjustmentDays = (rangePlus + rangeMinus) / 2;

        // modify rangeMinus and rangePlus
        shiftDays = rangePlus - adjustmentDays;
        // Both sides become adjustmentDays, and the centre moves by shiftDays so the outer days
        // are kept. Minus 1, plus 3 around day d gives adjustmentDays 2 and shiftDays 1, that is
        // d+1 plus or minus 2, still d-1 to d+3. Minus 3, plus 1 gives a shift of -1.
        rangePlus += (adjustmentDays - rangePlus);
        rangeMinus += (adjustmentDays - rangeMinus);

        Calendar cal = Calendar.getInstance();
        cal.setTime(requestedDate);
        cal.add(Calendar.DAY_OF_YEAR, shiftDays);
        Date adjustedRequestedDate = cal.getTime();
        requestedTransportationElement.getDate().getDateInfo().setDate(adjustedRequestedDate);
        requestedTransportationElement.getDate().getDateInfo().setRangeMinus((byte) rangeMinus);
        requestedTransportationElement.getDate().getDateInfo().setRangePlus((byte) rangePlus);

        // Recorded on every call that gets this far, including the even case where a day was
        // dropped; addWarningMessage may merge it with a DATE_RANGE_ADJUSTED already listed.
        addWarningMessage(FareDrivenMessages.WARNING_ASYMMETRIC_DATE_RANGE_ADJUSTED, updateServiceContext);
    }

    /**
     * Adjust width of time window so that it fits inside the GDS operational day.
     * @param requestedTransportationElement
     * @param updateServiceContext
     */
    protected void adjustTimeWindowFitInDay(RequestedTransportationElement requestedTransportationElement,
            AbstractFareDrivenUpdateServiceContext updateServiceContext) {

        // Only a RequestedTimeInfo, a time plus a window, is reshaped here; a time range or other
        // time info passes through unchanged.
        RequestedTime timeInfo = requestedTransportationElement.getDate().getTimeInfo();

        // only support non anytime requests here, i.e. RequestedTimeInfo
        if (timeInfo != null && timeInfo instanceof RequestedTimeInfo) {
            int reqTimeWindow = ((RequestedTimeInfo) timeInfo).getTimeWindow();
            int reqHour = ((RequestedTimeInfo) timeInfo).getTime().getHour();
            int reqMinute = ((RequestedTimeInfo) timeInfo).getTime().getMinute();

            // The window is applied in whole hours on both sides of the requested time, keeping
            // its minute; 22:30 with a window of 3 spans 19:30 to 25:30 before clamping.
            int adjustmentHourEarliest = reqHour - reqTimeWindow;
            int adjustmentHourLatest = reqHour + reqTimeWindow;

            int adjustmentMinuteEarliest = reqMinute;
            int adjustmentMinuteLatest = reqMinute;
            boolean timeWindowAdjusted = false;

            // An edge before midnight is clamped to 00:00, and below, an edge past hour 23 is
            // clamped to 23:59, so the example above ends as 19:30 to 23:59. A side that fits
            // keeps the requested minute.
            if (adjustmentHourEarliest < 0) {
                adjustmentHourEarliest = 0;
                adjustmentMinuteEarliest = 0; // start-of-day
                timeWindowAdjusted = true;
            }
            if (adjustmentHourLatest > 23) {
                adjustmentHourLatest = 23;
                adjustmentMinuteLatest = 59; // end-of-day
                timeWindowAdjusted = true;
            }

            // set new time Info if time window adjusted
            if (timeWindowAdjusted) {

                // The replacement is a RequestedTimeRange with an explicit start and end. It is
                // built only when a side was clamped, so a window that fits the day stays a
                // RequestedTimeInfo.
                Time startTime = new Time();
                Time endTime = new Time();
                RequestedTimeRange newTimeRange = new RequestedTimeRange();

                startTime.setHour((byte) adjustmentHourEarliest);
                startTime.setMinute((byte) adjustmentMinuteEarliest);
                endTime.setHour((byte) adjustmentHourLatest);
                endTime.setMinute((byte) adjustmentMinuteLatest);

                newTimeRange.setTimeStart(startTime);
                newTimeRange.setTimeEnd(endTime);

                requestedTransportationElement.getDate().setTimeInfo(newTimeRange);

                // Which warning is recorded depends on whether RequestedDateHelper still reports a
                // window for the new range.
                if (RequestedDateHelper.getTimeWindow(requestedTransportationElement.getDate()) == null) {
                    addWarningMessage(FareDrivenMessages.WARNING_TIME_WINDOW_IGNORED, updateServiceContext);
                } else {
                    addWarningMessage(FareDrivenMessages.WARNING_TIME_WINDOW_MODIFIED, updateServiceContext);
                }
            }
        }
    }

    /**
     * Modify if needed the TransportationElement in order to take special requirement into account.
     *
     * @param requestedTransportationElement The TransportationElement to modify
     * @param updateServiceContext   The execution context for this service which provides a location for input, output, I/O.
     * @return The modified Transportation element
     */
    public RequestedTransportationElement updateWithDateRange(RequestedTransportationElement requestedTransportationElement,
            AbstractFareDrivenUpdateServiceContext updateServiceContext) {

		RequestedTransportationElement newRequestedTransportationElement = requestedTransportationElement == null ?
    			new RequestedTransportationElement() : requestedTransportationElement;

        // verify the date range within the first requested location and ajust ot
    	if (updateServiceContext.isCalendarShiftAllowed()) {
    		// Re-centring on the availability limits runs only when the context allows calendar
    		// shifts; symmetry is applied after it, around the possibly moved centre.
    		adjustDateRange(newRequestedTransportationElement, updateServiceContext);
    	}

        // make the date range symmetrical
        adjustDateRangeSimmetrical(newRequestedTransportationElement, updateServiceContext);

        // verify the time info within the GDS operational day and adjust;
        // skipped for a missing element or an anytime request, which have no time window to fit
        if(requestedTransportationElement != null && 
        		!RequestedDateHelper.isAnytime(requestedTransportationElement.getDate()))
        {
        	adjustTimeWindowFitInDay(newRequestedTransportationElement, updateServiceContext);	
        }

        // adjust requested time within the first requested location scope
        // Attention: adjustTime should be the last because the date range is
        // limited to one day
        adjustTime(newRequestedTransportationElement, true, updateServiceContext);

        // For a null input this is the new empty element; otherwise it is the caller's element,
        // changed in place.
        return newRequestedTransportationElement;
    }

    /**
     * Get extra locations and optionally add them in requested locations
     * <p>
     * It also handles the country option.
     */
    public void updateLocations(RequestedTransportationElement requestedTransportationElement,
            AbstractFareDrivenUpdateServiceContext updateServiceContext) {

        // When the site's custom multi-airport option is on, MultiAirportSearchProcessor adds
        // alternative locations to the element from the site context and the journey origin.
        if (MultiAirportSearchProcessor.isCustomMultiAirportEnabled(updateServiceContext.getSiteContext())) {
        	MultiAirportSearchProcessor.addAlternativeLocations(requestedTransportationElement, updateServiceContext.getSiteContext(), updateServiceContext.getJourneyOrigin());
        }

        if (updateServiceContext.settings().isUseCrossBorder()) {
            RequestedLocation from = requestedTransportationElement.getFrom();
            RequestedLocation to = requestedTransportationElement.getTo();

            // A location searched with a radius gets cross-border set to TRUE only when no value
            // was given, so an explicit FALSE is kept.
            if (from.getRadius() != null && from.getCrossBorder() == null) {
                from.setCrossBorder(Boolean.TRUE);
            }
            if (to.getRadius() != null && to.getCrossBorder() == null) {
                to.setCrossBorder(Boolean.TRUE);
            }
        }
    }
    /**
     * Builds the adjusted date for adjustTime from the earliest and latest allowed dates for
     * localDate. The requested time on the range's first and last day is checked first. If that
     * time is inside the limit but minimumLimitRequestedTime or maximumLimitRequestedTime lies
     * past it, only the window is treated. Both sides start from rDate, so when both are out, the
     * latest-limit result replaces the earliest-limit one.
     */
    RequestedDate getAdjustedRequestedDate(RequestedDate rDate, Date localDate,
			boolean updateDateRanges, AbstractFareDrivenUpdateServiceContext updateServiceContext) {
		// newRDate starts as a clone, so a request inside both limits is still returned as a
		// separate object with its values unchanged.
		RequestedDate newRDate = (RequestedDate) rDate.shallowClone();
        Date earliestAllowedDate = updateServiceContext.getMinimumAvailDate(localDate);
        Date latestAllowedDate = updateServiceContext.getMaximumAvailDate(localDate);
        Date minimumRequestedDate = RequestedDateHelper.getEarliestDate(rDate, false, true);
        Date maximumRequestedDate = RequestedDateHelper.getLatestDate(rDate, false, true);
        Date minimumRequestedTime = RequestedDateHelper.addTimeOnDate(minimumRequestedDate, RequestedDateHelper.getTime(rDate));
        Date maximumRequestedTime = RequestedDateHelper.addTimeOnDate(maximumRequestedDate, RequestedDateHelper.getTime(rDate));
        Date minimumLimitRequestedTime = RequestedDateHelper.getEarliestDate(rDate, true, true);
        Date maximumLimitRequestedTime = RequestedDateHelper.getLatestDate(rDate, true, true);

        // The comparisons are strict, so a requested time exactly at the earliest allowed moment
        // matches neither branch and leaves this side unchanged; the same holds for the latest
        // limit below.
        if (minimumRequestedTime.before(earliestAllowedDate)) { // requested earliest date is too early
            newRDate = updateRequestedTimeOutsideAvailLimit(rDate, earliestAllowedDate, false, updateDateRanges, updateServiceContext);
        } else if (minimumRequestedTime.after(earliestAllowedDate) && minimumLimitRequestedTime.before(earliestAllowedDate)) {
            newRDate = updateTimeWindowOutsideAvailLimit(rDate, earliestAllowedDate, false, updateDateRanges, updateServiceContext);
        }

        if (maximumRequestedTime.after(latestAllowedDate)) {
            newRDate = updateRequestedTimeOutsideAvailLimit(rDate, latestAllowedDate, true, updateDateRanges, updateServiceContext);
        } else if (maximumRequestedTime.before(latestAllowedDate) && maximumLimitRequestedTime.after(latestAllowedDate)) {
            newRDate = updateTimeWindowOutsideAvailLimit(rDate, latestAllowedDate, true, updateDateRanges, updateServiceContext);
        }
		return newRDate;
	}

}
