/*
 * For each segment, gives a presence flag and a day-interval string for time at destination.
 */
package com.dalrotia.ocg.standard.access.interfaces.farecommon;

public interface RequestedSegmentTimeAtDestinationRequestElement extends RequestElement {

    public abstract boolean hasTimeAtDestinationInformation(int segmentIndex);

    public abstract String getRequestedSegmentDayIntervalTimeAtDestination(
            int segmentIndex);

}
