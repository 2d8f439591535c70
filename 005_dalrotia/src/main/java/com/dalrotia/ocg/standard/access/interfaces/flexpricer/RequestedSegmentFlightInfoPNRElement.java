/*
 * Exposes flight details for requested segments as flights within each segment. Most getters take
 * a segment index and a flight index fsdIndex, and getNumberOfRequestedSegmentFlightInfoPNR gives
 * the flight count for one segment. The details cover dates, times, airports and terminals,
 * marketing company, flight number and suffix, equipment, codeshare data, ground time and
 * technical stops. Dates and times come back as strings, so their format is set by the
 * implementation.
 */
package com.dalrotia.ocg.standard.access.interfaces.flexpricer;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.RequestElement;

import java.util.List;

public interface RequestedSegmentFlightInfoPNRElement
	extends RequestElement
{
	int getNumberOfRequestedSegmentFlightInfoPNR(int segmentIndex);

	String getRequestedSegmentDepartureDate(int segmentIndex, int fsdIndex);

	String getRequestedSegmentDepartureTime(int segmentIndex, int fsdIndex);

	String getRequestedSegmentArrivalDate(int segmentIndex, int fsdIndex);

	String getRequestedSegmentArrivalTime(int segmentIndex, int fsdIndex);

	int getRequestedSegmentDateVariation(int segmentIndex, int fsdIndex);

	String getRequestedSegmentAirportOfOrigin(int segmentIndex, int fsdIndex);

	String getRequestedSegmentAirportOfDestination(int segmentIndex, int fsdIndex);

	String getRequestedSegmentMarketingCompany(int segmentIndex, int fsdIndex);

	String getRequestedSegmentFlightNumber(int segmentIndex, int fsdIndex);

	String getRequestedSegmentOperationalSuffix(int segmentIndex, int fsdIndex);

	/**
	 * Returns a raw List with no element type, so callers must cast each element they take from
	 * it.
	 */
	List getRequestedSegmentFlightIndicators(int segmentIndex, int fsdIndex);

	String getRequestedSegmentLegDetailEquipment(int segmentIndex, int fsdIndex);

	/**
	 * Takes only the segment index, so this duration is given per segment rather than per flight
	 * like the neighbouring getters.
	 */
	int getRequestedSegmentLegDetailDuration(int segmentIndex);
	
	String getRequestedSegmentTerminalOfOrigin(int segmentIndex, int fsdIndex);

	String getRequestedSegmentTerminalOfDestination(int segmentIndex, int fsdIndex);

	/**
	 * Elapsed ground time is a long; this interface does not fix its unit.
	 */
	long getRequestedSegmentElapsedGroundTime(int segmentIndex, int fsdIndex);

	String getRequestedSegmentCodeshareTransportStageQualifier(int segmentIndex, int fsdIndex);

	String getRequestedSegmentCodeshareAirlineDesignator(int segmentIndex, int fsdIndex);

	/**
	 * Flag for incidental stop information; the technical stop getters that follow take the same
	 * segment and flight indexes.
	 */
	boolean hasRequestedSegmentIncidentalStopInfo(int segmentIndex, int fsdIndex);

	String getRequestedSegmentTechnicalStopOriginQualifier(int segmentIndex, int fsdIndex);

	String getRequestedSegmentTechnicalStopOriginDate(int segmentIndex, int fsdIndex);

	String getRequestedSegmentTechnicalStopOriginTime(int segmentIndex, int fsdIndex);

	String getRequestedSegmentTechnicalStopCityOfTheStop(int segmentIndex, int fsdIndex);

	String getRequestedSegmentTechnicalStopDestinationQualifier(int segmentIndex, int fsdIndex);

	String getRequestedSegmentTechnicalStopDestinationDate(int segmentIndex, int fsdIndex);

	String getRequestedSegmentTechnicalStopDestinationTime(int segmentIndex, int fsdIndex);

    String getRequestedSegmentTechnicalStopSecondAircraftType(int segmentIndex, int fsdIndex);
}
