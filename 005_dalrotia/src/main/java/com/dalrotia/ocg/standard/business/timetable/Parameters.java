package com.dalrotia.ocg.standard.business.timetable;

/**
 * Define the parameters used in the timetable components.
 *
 */
public interface Parameters {
    /**
     * Name of the number of flights to retrieve parameter.
     */
    public static final String TT_NUM_FLIGHTS = "SITE_TT_NUM_FLIGHTS";

    /**
     * Code used when no flight is found.
     */
    public static final int NO_FLIGHT_FOUND = 9100;


    /**
     * Name of the maximum move down parameter.
     */
    public static final String TT_MAX_MOVE_DOWN = "SITE_TIMETABLE_MAX_MD";

    /**
     * Name of the direct-stop parameter.
     */
    public static final String TT_DIRECT_NON_STOP = "SITE_TT_DIRECT_NON_STOP";

    /**
     * Name of the mocked operarting carrier parameter.
     */
    public static final String TT_MOCK_OP_CARRIER = "SITE_TT_MOCK_OP_CARRIER";
}
