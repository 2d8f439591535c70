/*
 * Exposes the requested segments of a fare-driven request through getters indexed by segment
 * position, counted by getNumberOfRequestedSegments. For each segment it gives single and multiple
 * departure and arrival locations, cabins, carriers, connection exclusions and inclusions, flight
 * types, location forcings, and date and time details. Nested lists pair a count getter with
 * getters that take the segment index and an entry index. It extends no other interface, so it
 * redeclares many signatures that the per-segment element interfaces also declare.
 */
package com.dalrotia.ocg.standard.access.interfaces.farecommon;

/**
 * This interface pertains to the journey details of the request that will be
 * returned in all Fare driven request.
 */
public interface RequestedSegmentRequest {

    /**
     * This method retrieves the maximum number of requested segment information
     * that will be returned to the request, used in ITA ITB ITC commands.
     */
    public abstract int getNumberOfRequestedSegments();

    /**
     * The multi-location lists sit beside the single arrival location below. Read the count first,
     * then read type and code with the same segment and entry index.
     */
    public abstract int getNumberOfRequestedSegmentArrivalMultiLocations(int segmentIndex);

    public abstract String getRequestedSegmentArrivalMultiLocationType(int segmentIndex,
            int multiLocationIndex);

    /**
     * The second index is named arrivalLocationIndex here, but it plays the same role as
     * multiLocationIndex in the type getter.
     */
    public abstract String getRequestedSegmentArrivalMultiLocationCode(int segmentIndex,
            int arrivalLocationIndex);

    /**
     * Presence flag for the single arrival location that the following getters read by segment
     * index.
     */
    public abstract boolean hasRequestedSegmentArrivalLocation(int segmentIndex);

    public abstract String getRequestedSegmentArrivalLocationType(int segmentIndex);

    public abstract String getRequestedSegmentArrivalLocationRadius(int segmentIndex);

    public abstract String getRequestedSegmentArrivalLocationRadiusUnit(
            int segmentIndex);

    public abstract String getRequestedSegmentArrivalLocationLatitude(
            int segmentIndex);

    public abstract String getRequestedSegmentArrivalLocationCode(
            int segmentIndex);

    public abstract String getRequestedSegmentArrivalLocationLongitude(
            int segmentIndex);

    public abstract int getNumberOfRequestedSegmentDepartureMultiLocations(
            int segmentIndex);

    public abstract String getRequestedSegmentDepartureMultiLocationType(
            int segmentIndex, int departureLocationIndex);

    public abstract String getRequestedSegmentDepartureMultiLocationCode(
            int segmentIndex, int departureLocationIndex);


    public abstract boolean hasRequestedSegmentDepartureLocation(
            int segmentIndex);

    public abstract String getRequestedSegmentDepartureLocationType(
            int segmentIndex);

    public abstract String getRequestedSegmentDepartureLocationRadius(
            int segmentIndex);

    public abstract String getRequestedSegmentDepartureLocationRadiusUnit(
            int segmentIndex);

    public abstract String getRequestedSegmentDepartureLocationLatitude(
            int segmentIndex);

    public abstract String getRequestedSegmentDepartureLocationCode(
            int segmentIndex);

    public abstract String getRequestedSegmentDepartureLocationLongitude(
            int segmentIndex);

    /**
     * Cabins form a per-segment list with a presence flag and a count. The qualifier applies to
     * the whole segment, not to each cabin index.
     */
    public abstract int getNumberOfRequestedSegmentCabins(int segmentIndex);

    public abstract boolean hasRequestedSegmentCabins(int segmentIndex);

    public abstract String getRequestedSegmentCabinQualifier(int segmentIndex);

    public abstract String getRequestedSegmentCabinCode(int segmentIndex,
            int cabinIndex);

    /**
     * Carriers nest two levels, a carrier entry per segment and then its codes, so the code getter
     * needs three indices. The qualifier belongs to the carrier entry.
     */
    public abstract int getNumberOfRequestedSegmentCarriers(int segmentIndex);

    public abstract int getNumberOfRequestedSegmentCarrierCodes(
            int segmentIndex, int carrierIndex);

    public abstract String getRequestedSegmentCarrierCode(int segmentIndex,
            int carrierIndex, int carrierCodeIndex);

    public abstract String getRequestedSegmentCarrierQualifier(int segmentIndex,
            int carrierIndex);

    public abstract int getNumberOfRequestedSegmentExclusions(int segmentIndex);

    public abstract String getRequestedSegmentExclusionLocationType(
            int segmentIndex, int exclusionIndex);

    public abstract String getRequestedSegmentExclusionIdentifier(
            int segmentIndex, int exclusionIndex);

    public abstract String getRequestedSegmentExclusionLocationCode(
            int segmentIndex, int exclusionIndex);

    public abstract int getNumberOfRequestedSegmentInclusions(int segmentIndex);

    public abstract String getRequestedSegmentInclusionLocationType(int segmentIndex,
            int inclusionIndex);

    public abstract String getRequestedSegmentInclusionIdentifier(int segmentIndex,
            int inclusionIndex);

    public abstract String getRequestedSegmentInclusionLocationCode(int segmentIndex,
            int inclusionIndex);

    /**
     * Flight types form a per-segment list read by count and index. The overnight disallowance is
     * a single string per segment.
     */
    public abstract boolean hasRequestedSegmentFlightInfo(
            int segmentIndex);

    public abstract int getNumberOfRequestedSegmentFlightTypes(int segmentIndex);

    public abstract String getRequestedSegmentFlightType(int segmentIndex,
            int flightTypeIndex);

    public abstract String getRequestedSegmentOvernightDisallowance(
            int segmentIndex);

    /**
     * Location forcings return the segment number as a String, not as an int index.
     */
    public abstract int getNumberOfRequestedSegmentLocationForcings(int segmentIndex);

    public abstract String getRequestedSegmentLocationForcingType(int segmentIndex,
            int locationForcingIndex);

    public abstract String getRequestedSegmentLocationForcingSegmentNumber(
            int segmentIndex, int locationForcingIndex);

    /**
     * Date, time and time-window values are all strings. The flag reports whether time details are
     * present for the segment.
     */
    public abstract boolean hasRequestedSegmentTimeDetails(int segmentIndex);

    public abstract String getRequestedSegmentDate(int segmentIndex);

    public abstract String getRequestedSegmentDayInterval(int segmentIndex);

    public abstract String getRequestedSegmentTime(int segmentIndex);

    public abstract String getRequestedSegmentTimeType(int segmentIndex);

    public abstract String getRequestedSegmentTimeWindow(int segmentIndex);

}
