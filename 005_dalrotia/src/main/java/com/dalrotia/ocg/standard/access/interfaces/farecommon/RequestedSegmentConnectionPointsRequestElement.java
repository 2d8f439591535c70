/*
 * Exposes per-segment lists of excluded and included connection points. Each list has a count
 * getter keyed by segment index and three getters, for type, identifier and code, that take the
 * segment index and an entry index.
 */
package com.dalrotia.ocg.standard.access.interfaces.farecommon;

public interface RequestedSegmentConnectionPointsRequestElement extends RequestElement {


    public abstract int getNumberOfRequestedSegmentExclusions(int segmentIndex);

    public abstract String getRequestedSegmentExclusionLocationType(
            int segmentIndex, int exclusionIndex);

    public abstract String getRequestedSegmentExclusionIdentifier(
            int segmentIndex, int exclusionIndex);

    public abstract String getRequestedSegmentExclusionLocationCode(
            int segmentIndex, int exclusionIndex);

    /**
     * The inclusion getters mirror the exclusion getters above and take the same pair of indices.
     */
    public abstract int getNumberOfRequestedSegmentInclusions(int segmentIndex);

    public abstract String getRequestedSegmentInclusionLocationType(int segmentIndex,
            int inclusionIndex);

    public abstract String getRequestedSegmentInclusionIdentifier(int segmentIndex,
            int inclusionIndex);

    public abstract String getRequestedSegmentInclusionLocationCode(int segmentIndex,
            int inclusionIndex);

}
