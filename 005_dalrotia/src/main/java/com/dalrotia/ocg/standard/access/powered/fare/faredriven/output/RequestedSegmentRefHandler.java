/*
 * Reads a requestedSegmentRef element through RefODRHandler and, on completion, stores the
 * resulting RefODR as the parent FlightIndex's requestedSegmentRef.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.FlightIndex;

/**
 * RequestedSegmentRefHandler.
 */
public class RequestedSegmentRefHandler extends RefODRHandler {
	/**
	 * Constructor
	 */
	public RequestedSegmentRefHandler() {
		super("requestedSegmentRef");
	}

	@Override
	public void complete() {
		final FlightIndex flightIndex = (FlightIndex) m_father.responseElement();
		flightIndex.requestedSegmentRef = m_currentRefODR;
	}

}
