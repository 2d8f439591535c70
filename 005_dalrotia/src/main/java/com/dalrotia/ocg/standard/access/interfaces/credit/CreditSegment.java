/*
 * Describes one flight segment: its airline, cities, departure date, booking class and direction.
 */
package com.dalrotia.ocg.standard.access.interfaces.credit;

import java.util.Date;

public interface CreditSegment {
    /**
     * The direction values are 0 and 1, though the interface reports direction only as the boolean
     * isOutBound.
     */
    public static final int OUT_BOUND = 0;
    public static final int IN_BOUND = 1;
    
    int getNumber();
    String getAirline();
    String getStartCity();
    String getEndCity();
    Date getDepartureDate();
    String getBookingClass();
    boolean isOutBound();
}
