/*
 * Combines the per-segment connection-point and location interfaces with multi-locations, cabins,
 * carriers, flight types, location forcings, and date and time details, all read by a segment
 * index counted by getNumberOfRequestedSegments. Unlike RequestedSegmentRequest, it returns the
 * cabin type as an int and adds a date presence flag. Its single-location getters come from the
 * inherited location interface.
 */
package com.dalrotia.ocg.standard.access.interfaces.farecommon;

/**
 * This interface pertains to the journey details of the Request Segment (Point
 * of Residence) in OCG request
 */
public interface RequestedSegmentRequestElement extends
        RequestedSegmentConnectionPointsRequestElement,
        RequestedSegmentLocationRequestElement {

    public abstract int getNumberOfRequestedSegments();

    /**
     * The arrival and departure multi-location lists each pair a count with type and code getters
     * that take the segment index and an entry index.
     */
    public abstract int getNumberOfRequestedSegmentArrivalMultiLocations(int segmentIndex);

    public abstract String getRequestedSegmentArrivalMultiLocationType(int segmentIndex,
            int multiLocationIndex);

    public abstract String getRequestedSegmentArrivalMultiLocationCode(int segmentIndex,
            int arrivalLocationIndex);

    public abstract int getNumberOfRequestedSegmentDepartureMultiLocations(
            int segmentIndex);

    public abstract String getRequestedSegmentDepartureMultiLocationType(
            int segmentIndex, int departureLocationIndex);

    public abstract String getRequestedSegmentDepartureMultiLocationCode(
            int segmentIndex, int departureLocationIndex);

    public abstract int getNumberOfRequestedSegmentCabins(int segmentIndex);

    public abstract boolean hasRequestedSegmentCabins(int segmentIndex);

    /**
     * The cabin type is one int per segment, shared by all of that segment's cabin codes.
     */
    public abstract int getRequestedSegmentCabinType(int segmentIndex);

    public abstract String getRequestedSegmentCabinCode(int segmentIndex,
            int cabinIndex);

    public abstract int getNumberOfRequestedSegmentCarriers(int segmentIndex);

    /**
     * Codes nest under carrier entries, so reading one takes the segment, carrier and code
     * indices.
     */
    public abstract int getNumberOfRequestedSegmentCarrierCodes(
            int segmentIndex, int carrierIndex);

    public abstract String getRequestedSegmentCarrierCode(int segmentIndex,
            int carrierIndex, int carrierCodeIndex);

    public abstract String getRequestedSegmentCarrierQualifier(int segmentIndex,
            int carrierIndex);

    public abstract boolean hasRequestedSegmentFlightInfo(
            int segmentIndex);

    public abstract int getNumberOfRequestedSegmentFlightTypes(int segmentIndex);

    public abstract String getRequestedSegmentFlightType(int segmentIndex,
            int flightTypeIndex);

    public abstract String getRequestedSegmentOvernightDisallowance(
            int segmentIndex);

    /**
     * Each forcing entry gives a type and a segment number held as a String.
     */
    public abstract int getNumberOfRequestedSegmentLocationForcings(int segmentIndex);

    public abstract String getRequestedSegmentLocationForcingType(int segmentIndex,
            int locationForcingIndex);

    public abstract String getRequestedSegmentLocationForcingSegmentNumber(
            int segmentIndex, int locationForcingIndex);

    /**
     * Time details and date info have separate presence flags for each segment.
     */
    public abstract boolean hasRequestedSegmentTimeDetails(int segmentIndex);

    public abstract boolean hasRequestedSegmentDateInfo(int segmentIndex);

    public abstract String getRequestedSegmentDate(int segmentIndex);

    public abstract String getRequestedSegmentTime(int segmentIndex);

    public abstract String getRequestedSegmentTimeType(int segmentIndex);

    public abstract String getRequestedSegmentTimeWindow(int segmentIndex);

}
