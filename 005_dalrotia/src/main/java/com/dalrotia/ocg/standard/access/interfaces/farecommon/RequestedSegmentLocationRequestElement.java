/*
 * Extends the basic arrival and departure codes with more per-segment details, each taken by
 * segment index. These are a presence flag, location type, radius and radius unit, latitude and
 * longitude, and a cross-border flag. One itinerary-wide cross-border flag is also provided.
 */
package com.dalrotia.ocg.standard.access.interfaces.farecommon;

public interface RequestedSegmentLocationRequestElement extends RequestedSegmentBasicLocationRequestElement {

    public abstract boolean hasRequestedSegmentArrivalLocation(int segmentIndex);

    public abstract String getRequestedSegmentArrivalLocationType(int segmentIndex);

    public abstract String getRequestedSegmentArrivalLocationRadius(int segmentIndex);

    public abstract String getRequestedSegmentArrivalLocationRadiusUnit(int segmentIndex);

    public abstract boolean hasArrivalCrossBorder(int segmentIndex);

    /**
     * Latitude and longitude are returned as strings, not as numbers.
     */
    public abstract String getRequestedSegmentArrivalLocationLatitude(int segmentIndex);

    public abstract String getRequestedSegmentArrivalLocationLongitude(int segmentIndex);


    public abstract boolean hasRequestedSegmentDepartureLocation(int segmentIndex);

    public abstract String getRequestedSegmentDepartureLocationType(int segmentIndex);

    public abstract String getRequestedSegmentDepartureLocationRadius(int segmentIndex);

    public abstract String getRequestedSegmentDepartureLocationRadiusUnit(int segmentIndex);

    public abstract boolean hasDepartureCrossBorder(int segmentIndex);

    public abstract String getRequestedSegmentDepartureLocationLatitude(int segmentIndex);

    public abstract String getRequestedSegmentDepartureLocationLongitude(int segmentIndex);

    /**
     * Unlike the per-segment cross-border flags above, this takes no segment index and applies to
     * the whole itinerary.
     */
    public abstract boolean hasItineraryCrossBorder();

}
