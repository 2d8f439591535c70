/*
 * Describes one class of service within a cabin: its designator, availability status and
 * modifiers, with the status codes it may report.
 */
package com.dalrotia.ocg.standard.access.interfaces.air.award;

public interface ClassOfService
{

    /**
     * Statuses are compared as strings. The digits 0 to 9 are listed first, and the letters L, C,
     * R, S and X mark waitlist, closed, on request, waitlist closed and cancelled.
     */
    public static final String STATUS_9             = "9";

    public static final String STATUS_8             = "8";

    public static final String STATUS_7             = "7";

    public static final String STATUS_6             = "6";

    public static final String STATUS_5             = "5";

    public static final String STATUS_4             = "4";

    public static final String STATUS_3             = "3";

    public static final String STATUS_2             = "2";

    public static final String STATUS_1             = "1";

    public static final String STATUS_0             = "0";

    public static final String STATUS_WAITLIST      = "L";

    public static final String STATUS_CLOSED        = "C";

    public static final String STATUS_ON_REQUEST    = "R";

    public static final String STATUS_WAITLIST_CLOSED= "S";

    public static final String STATUS_CANCELLED     = "X";

    /**
     * @return the Class of Service designator
     */
    public String getDesignator();

    /**
     * @return the availability status, one of the STATUS_ constants
     */
    public String getAvailabilityStatus();

    /**
     * @return the modifiers of the Class of Service
     */
    public String[] getModifiers();
}
