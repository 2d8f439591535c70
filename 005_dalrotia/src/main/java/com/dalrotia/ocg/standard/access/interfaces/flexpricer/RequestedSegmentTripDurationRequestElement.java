/*
 * Gives, for each requested segment, a trip duration as a string, its type, and a range value as
 * Integer, which allows null.
 */
package com.dalrotia.ocg.standard.access.interfaces.flexpricer;

public interface RequestedSegmentTripDurationRequestElement
{
	public String getRequestedSegmentTripDurationType(int segmentIndex);

	public Integer getRequestedSegmentTripDurationRangeValue(int segmentIndex);
	
	public String getRequestedSegmentTripDuration(int segmentIndex);
}
