/*
 * Checks one requested date in three steps: the day against the site's earliest and latest dates,
 * the range around the day, and the time. All limits are read from the flow's features in the
 * context. Each failure adds an error to the context instead of throwing, and later steps still
 * run after one fails, so one call can report several errors. The entity path is moved onto
 * dateInfo or timeInfo around the steps that build errors from it, then moved back, so the
 * caller's path is unchanged.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.common.journey;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDate;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDateInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTime;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTimeInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTimeRange;
import com.dalrotia.ocg.objectmodel.common.journey.Time;
import com.dalrotia.ocg.objectmodel.helper.common.journey.RequestedDateHelper;
import com.dalrotia.ocg.standard.business.middleware.error.Error;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;

import java.util.Date;

/**
 * Validates a requested date: the date against the site's earliest and latest dates, its range
 * and its time.
 */
public class RequestedDateValidator extends AbstractJourneyValidator implements EntityValidatorInterface
{
    private static final RequestedDateValidator s_instance = new RequestedDateValidator();

    /** Instances are the default one and the flows' subclasses. */
    protected RequestedDateValidator()
    {
    }

    /** @return the shared instance */
    public static RequestedDateValidator getDefaultInstance()
    {
        return s_instance;
    }

    /** {@inheritDoc} */
    public boolean validate(Entity entity, ValidationContext validationContext)
    {
        RequestedDate date = (RequestedDate) entity;
        // Without a date none of the later checks can run, so the missing-date error is the only
        // one reported.
        if (date.getDateInfo() == null || date.getDateInfo().getDate() == null)
        {
            validationContext.addError(getErrors(validationContext).getRequestedDateMissing());
            return false;
        }
        // The non-short-circuit &= keeps every step running, so a bad day and a bad time are both
        // reported.
        boolean success = validateDate(date, validationContext);
        // The range errors take their path from the context, so it must point at dateInfo while
        // they are built. backToParentEntityPath restores it before the time check.
        validationContext.appendToEntityPath("dateInfo");
        success &= validateDateRange(date.getDateInfo(), validationContext);
        validationContext.backToParentEntityPath();
        success &= validateTime(date, validationContext);
        return success;
    }

    /**
     * Checks that the date lies between the earliest and the latest date of the site.
     * @param date the requested date
     * @param validationContext the context
     * @return whether the date is valid
     */
    protected boolean validateDate(RequestedDate date, ValidationContext validationContext)
    {
        // The limits are worked out from the current time, so the allowed window moves with the
        // clock. A null limit means there is no bound on that side.
        Date current = getCurrentLocalTime(validationContext);
        Date requested = date.getDateInfo().getDate();
        Date min = getFeatures(validationContext).getMinimumAvailDate(current);
        Date max = getFeatures(validationContext).getMaximumAvailDate(current);
        // Zero marks no error. Because of the else-if, a date is tested for too soon first, so at
        // most one of the two errors is reported.
        int errorId = 0;
        if (min != null && RequestedDateHelper.isDayBefore(requested, min))
        {
            errorId = getErrors(validationContext).getDateTooSoon();
        }
        else if (max != null && RequestedDateHelper.isDayAfter(requested, max))
        {
            errorId = getErrors(validationContext).getDateTooLate();
        }
        if (errorId == 0)
        {
            return true;
        }
        // Unlike the errors added by id alone, this error carries the features' text values along
        // with the id.
        validationContext.addError(new Error(errorId, getFeatures(validationContext).getDateTooSoonTooLateResources(),
            validationContext.getEntityPath()));
        return false;
    }

    /**
     * Checks the range asked before and after the date against the site limits; the maximum
     * ranges do not hold when the calendar may be shifted over the limits.
     * @param dateInfo the date and its range
     * @param validationContext the context, its path on the date
     * @return whether the range is valid
     */
    public boolean validateDateRange(RequestedDateInfo dateInfo, ValidationContext validationContext)
    {
        JourneyValidationFeatures features = getFeatures(validationContext);
        JourneyValidationErrors errors = getErrors(validationContext);
        int minus = dateInfo.getRangeMinus();
        int plus = dateInfo.getRangePlus();
        int maxMinus = features.getMaximumDateRangeMinus();
        int maxPlus = features.getMaximumDateRangePlus();
        int maxTotal = features.getMaximumDateRangeTotal();
        boolean success = true;
        // These three checks only ask whether a range is allowed at all. Any failure here returns
        // before the size checks, so a forbidden range is not also reported as too large.
        if (minus > 0 && !features.isMinusDateRangeAllowed())
        {
            validationContext.addError(errors.getMinusDateRangeNotAllowed());
            success = false;
        }
        if (plus > 0 && !features.isPlusDateRangeAllowed())
        {
            validationContext.addError(errors.getPlusDateRangeNotAllowed());
            success = false;
        }
        if (minus > 0 && plus > 0 && features.isMinusAndPlusDateRangeExlusive())
        {
            validationContext.addError(errors.getMinusAndPlusDateRangeExlusive());
            success = false;
        }
        if (!success)
        {
            return false;
        }
        // When the calendar may be shifted, only a negative range is refused; the per-side, total
        // and centred checks are skipped. Example with shift off, maxMinus 3, maxPlus 3, maxTotal
        // 5, minus 3 and plus 3: each side passes, but 3 + 3 = 6 exceeds 5, so the total error is
        // added and the centred check does not run.
        boolean limited = !features.isAllowedCalendarShift();
        // && binds tighter than ||, so a negative value fails even when the calendar may be
        // shifted.
        if (minus < 0 || limited && minus > maxMinus)
        {
            validationContext.addError(errors.getInvalidMinusDateRange(minus, plus, maxMinus, maxPlus, maxTotal,
                validationContext));
            success = false;
        }
        if (plus < 0 || limited && plus > maxPlus)
        {
            validationContext.addError(errors.getInvalidPlusDateRange(minus, plus, maxMinus, maxPlus, maxTotal,
                validationContext));
            success = false;
        }
        // Runs only when both sides passed, so a side already reported is not counted again in the
        // total.
        if (success && limited && minus + plus > maxTotal)
        {
            validationContext.addError(errors.getInvalidTotalDateRange(minus, plus, maxMinus, maxPlus, maxTotal,
                validationContext));
            success = false;
        }
        // Centred means minus equals plus. For example, 2 and 2 pass, while 1 and 2 fail.
        if (success && limited && features.dateRangeMustBeCentered() && minus != plus)
        {
            validationContext.addError(errors.getDateRangeNotCentered(maxTotal, validationContext));
            success = false;
        }
        return success;
    }

    /**
     * Checks the time given with the date: present when the site wants one, a real hour and
     * minute, a time window within the site limit, a range that does not end before it starts.
     * @param date the requested date
     * @param validationContext the context
     * @return whether the time is valid
     */
    protected boolean validateTime(RequestedDate date, ValidationContext validationContext)
    {
        RequestedTime timeInfo = date.getTimeInfo();
        JourneyValidationErrors errors = getErrors(validationContext);
        // A missing time is an error only when the site makes the time mandatory.
        if (timeInfo == null)
        {
            if (getFeatures(validationContext).isTimeInfoMandatory())
            {
                validationContext.addError(errors.getTimeInfoMissing());
                return false;
            }
            return true;
        }
        validationContext.appendToEntityPath("timeInfo");
        boolean success = true;
        // A single time with a window and a start-end range are checked separately. Any other kind
        // of RequestedTime passes without checks.
        if (timeInfo instanceof RequestedTimeInfo)
        {
            RequestedTimeInfo info = (RequestedTimeInfo) timeInfo;
            int maxWindow = getFeatures(validationContext).getMaximumTimeWindow();
            if (info.getTime() == null)
            {
                validationContext.addError(errors.getTimeInfoMissing());
                success = false;
            }
            else if (!isValidTime(info.getTime()))
            {
                validationContext.addError(errors.getInvalidTime());
                success = false;
            }
            else if (info.getTimeWindow() > maxWindow)
            {
                validationContext.addError(errors.getTooLargeTimeWindow(maxWindow, validationContext));
                success = false;
            }
        }
        else if (timeInfo instanceof RequestedTimeRange)
        {
            RequestedTimeRange range = (RequestedTimeRange) timeInfo;
            if (range.getTimeStart() == null || range.getTimeEnd() == null)
            {
                validationContext.addError(errors.getTimeInfoMissing());
                success = false;
            }
            else if (!isValidTime(range.getTimeStart()) || !isValidTime(range.getTimeEnd()))
            {
                validationContext.addError(errors.getInvalidTime());
                success = false;
            }
            else if (minutes(range.getTimeEnd()) < minutes(range.getTimeStart()))
            {
                validationContext.addError(errors.getInvalidTimeRange());
                success = false;
            }
        }
        validationContext.backToParentEntityPath();
        return success;
    }

    /**
     * @param validationContext the context
     * @return the current time, from the date service of the context
     */
    protected Date getCurrentLocalTime(ValidationContext validationContext)
    {
        // Overridable, so a flow can supply its own current time. The limits in validateDate are
        // computed from this value.
        return validationContext.getGmtDateService().getNowInCity(null);
    }

    /**
     * 24:00 is accepted only with minute 0. For example, 23:59 passes, while 24:01 and 12:60 fail.
     */
    private static boolean isValidTime(Time time)
    {
        // 24:00 stands for the end of the day
        return time.getHour() >= 0 && time.getHour() < 24 && time.getMinute() >= 0 && time.getMinute() < 60
            || time.getHour() == 24 && time.getMinute() == 0;
    }

    private static int minutes(Time time)
    {
        // Gives minutes since midnight. For example, 24:00 gives 1440, so an end of 24:00 never
        // comes before any valid start.
        return time.getHour() * 60 + time.getMinute();
    }
}
