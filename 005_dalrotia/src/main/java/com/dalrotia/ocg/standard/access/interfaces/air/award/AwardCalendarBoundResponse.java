/*
 * Holds the per-date results for one bound of an award calendar.
 */
package com.dalrotia.ocg.standard.access.interfaces.air.award;

public interface AwardCalendarBoundResponse
{
    public AwardCalendarDate[] getDates();
}
