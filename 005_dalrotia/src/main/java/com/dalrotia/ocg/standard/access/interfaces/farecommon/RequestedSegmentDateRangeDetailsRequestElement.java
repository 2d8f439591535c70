/*
 * Exposes day-interval details for each segment: a presence flag, plus the interval and its type,
 * both as strings.
 */
package com.dalrotia.ocg.standard.access.interfaces.farecommon;

public interface RequestedSegmentDateRangeDetailsRequestElement extends RequestElement {

    public abstract boolean hasRequestedSegmentDayIntervalInfo(int segmentIndex);

    public abstract String getRequestedSegmentDayInterval(int segmentIndex);

    public abstract String getRequestedSegmentDayIntervalType(int segmentIndex);

}
