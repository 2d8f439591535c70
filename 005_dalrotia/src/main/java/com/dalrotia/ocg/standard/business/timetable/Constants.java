package com.dalrotia.ocg.standard.business.timetable;

/**
 * Defines constants for the timetable bean.
 *
 */
public interface Constants {
    /**
     * From the availability component, first day of the week.
     */
    public static final int EXCEPTION_FIRST_DAY = 1;
    /**
     * From the availability component, last day of the week.
     */
    public static final int EXCEPTION_LAST_DAY = 128;

    /**
     * Constant used in the bean, for the first day of the week.
     */
    public static final int EXCEPTION_FIRST_DAY_FOR_OUTPUT = 1;
    /**
     * Constant used in the bean, for the last day of the week.
     */
    public static final int EXCEPTION_LAST_DAY_FOR_OUTPUT = 8;

    /**
     * Constant used by the component to indicate no exception occured.
     */
    public static final int NO_EXCEPTION_DAY = 129;
}
