package com.dalrotia.ocg.standard.business.riogrande.datacheck.input;

/**
 * Date check, if date is in the right range.
 * 
 */

public class DateRangeCheck extends com.dalrotia.ocg.standard.business.air.availability.input.datecheck.DateRangeCheck {

    /**
     * Constructor.
     * 
     * @param errorBadValue
     *            error if value is not a date
     * @param errorTooSoon
     *            the date is too soon
     * @param errorTooLate
     *            the date is too late
     * @param minTime
     *            in second a java calendar relative field
     * @param maxTime
     *            in second a java calendar relative field
     */
    public DateRangeCheck(int errorBadValue, int errorTooSoon, int errorTooLate, String minTime, String maxTime) {
        // The range logic is inherited. This class only supplies the tag names for the any-time
        // flag and the time window.
        super(errorBadValue, errorTooSoon, errorTooLate, minTime, maxTime, null);
    }

    @Override
    protected String getAnyTimeTag() {
        return "B_ANYTIME";
    }

    @Override
    protected String getTimeWindowTag() {
        return "B_TIME_WINDOW";
    }
}
