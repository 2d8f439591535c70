/*
 * Describes one flight segment of an award travel solution: carriers, flight number, dates,
 * airports and terminals, equipment, stops and duration, status flags, and its cabins and
 * restrictions.
 */
package com.dalrotia.ocg.standard.access.interfaces.air.award;

import java.util.Date;

public interface SegmentInfo
{
    /**
     * Access levels are two-character codes compared as strings, and their values do not follow
     * the constant names: sell-and-update is 1A and the three-minute sell level is LK.
     */
    public static final String ACCESS_STANDARD                 = "OA";

    public static final String ACCESS_DIRECT                   = "DA";

    public static final String ACCESS_AMADEUS_SELL             = "AS";

    public static final String ACCESS_AMADEUS_UPDATE           = "AU";

    public static final String ACCESS_AMADEUS_SELL_AND_UPDATE  = "1A";

    public static final String ACCESS_AMADEUS_SELL_WITHIN_3_MINUTES="LK";

    Boolean getElectronicTicketStatus();

    Boolean getCharterStatus();

    String getMarketingCompanyCode();

    String getCodeShareIndicator();

    String getOperatingCompanyCode();

    String getFlightNumber();

    Date getDepartureDate();

    String getDepartureAirport();

    Date getArrivalDate();

    String getArrivalAirport();

    String getEquipmentCode();

    Integer getNumberOfStops();

    Integer getSegmentDuration();

    String getOnTimePerformance();

    String getDepartureTerminal();

    String getArrivalTerminal();

    Boolean getTimeChangeStatus();

    Boolean getLastSeatAvailabilityStatus();

    Boolean getEquipmentChangeStatus();

    Boolean getIrregularityStatus();

    Boolean getMealStatus();

    /** Access level, one of the ACCESS_ constants */
    String getAccessLevel();

    /**
     * Each cabin is a CabinInfo, whose list of classes may be null.
     */
    CabinInfo[] getCabins();

    String[] getRestrictionsList();
}
