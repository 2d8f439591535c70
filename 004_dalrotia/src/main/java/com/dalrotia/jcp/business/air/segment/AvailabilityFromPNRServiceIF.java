/*
 * Contract that turns a DataMap-wrapping request into a DataMap-wrapping response, or throws
 * AvailabilityFromPNRException.
 */
package com.dalrotia.jcp.business.air.segment;

public interface AvailabilityFromPNRServiceIF {

    AvailabilityFromPNRResponse processAvailability (AvailabilityFromPNRRequest request) throws AvailabilityFromPNRException;
}
