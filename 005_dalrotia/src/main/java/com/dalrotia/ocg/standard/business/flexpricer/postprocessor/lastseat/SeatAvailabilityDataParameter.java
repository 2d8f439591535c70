/*
 * Read-only view of one flight element for seat availability lookups: end points, fare family,
 * trip type, and per-segment class of service, status, airlines and flight number, with segments
 * indexed from 0 below getNumberOfSegments.
 */
package com.dalrotia.ocg.standard.business.flexpricer.postprocessor.lastseat;

public interface SeatAvailabilityDataParameter {
    String getDestinationCity();

    String getDestinationCountry();

    String getDestinationLocation();

    String getFareFamily();

    String getOriginCity();

    String getOriginCountry();

    String getOriginLocation();

    String getSegmentClassOfService(int indexOfSegment);

    /**
     * Takes a class of service, such as the one from getSegmentClassOfService, and gives its
     * status on that segment.
     */
    String getSegmentClassOfServiceStatus(int indexOfSegment, String classOfService);

    String getTripType();

    int getNumberOfSegments();
    
    String getSegmentMarketingAirline(final int indexOfSegment);

    String getSegmentOperatingAirline(final int indexOfSegment);

    String getSegmentFlightNumber(final int indexOfSegment);
}
