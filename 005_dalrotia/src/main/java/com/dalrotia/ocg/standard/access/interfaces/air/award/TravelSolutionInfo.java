/*
 * Groups the segments of one award travel solution with its flight duration.
 */
package com.dalrotia.ocg.standard.access.interfaces.air.award;

public interface TravelSolutionInfo
{
    Integer getFlightDuration();

    SegmentInfo[] getSegments();
}
