/*
 * For one calendar date, reports whether flights exist and whether the date was processed, gives
 * per-cabin proposal and availability flags, and lists the travel solutions found.
 */
package com.dalrotia.ocg.standard.access.interfaces.air.award;

import java.util.Date;

public interface AwardCalendarDate
{
    Date getDate();

    boolean hasNoFlight();

    boolean isDateNotProcessed();

    Boolean isFirstNotProposed();

    Boolean isBusinessNotProposed();

    Boolean isEconomyNotProposed();

    Boolean isFirstNotAvailable();

    Boolean isBusinessNotAvailable();

    Boolean isEconomyNotAvailable();

    Boolean isCabinNotAvailable(int cabin);

    Boolean isCabinNotProposed(int cabin);

    TravelSolutionInfo[] getFlights();
}
