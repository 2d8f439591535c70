package com.dalrotia.ocg.standard.access.interfaces.farecommon;

/**
 *
 * This interface handles a list of `requestedSegmentBasicInformation` objects
 *
 */

public interface RequestedSegmentBasicLocationRequestElement extends RequestElement {

    /**
     * Both codes are indexed by the same segmentIndex that the other requested segment accessors
     * use.
     */
    public abstract String getRequestedSegmentArrivalLocationCode(int segmentIndex);

    public abstract String getRequestedSegmentDepartureLocationCode(int segmentIndex);

}
