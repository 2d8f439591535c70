/*
 * Gives the flight number and company name for a segment index.
 */
package com.dalrotia.ocg.standard.access.interfaces.farecommon;

public interface RequestedSegmentFlightInfoRequestElement extends RequestElement {
	String getFlightNumber(int segmentIndex);
	String getFlightCompanyName(int segmentIndex);
}
