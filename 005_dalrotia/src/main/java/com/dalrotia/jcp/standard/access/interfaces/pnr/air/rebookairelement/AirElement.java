package com.dalrotia.jcp.standard.access.interfaces.pnr.air.rebookairelement;

import com.dalrotia.jcp.standard.access.interfaces.pnr.air.rebookairsegment.AirSegment;

import java.util.List;

/**
 * An element (origin and destination) of the PNR and its air segments, to rebook.
 */
public interface AirElement {

	/** @return the identifier of the element */
	int getElementID();

	/** @return the departure location of the element */
	String getDepartureLocation();

	/** @return the arrival location of the element */
	String getArrivalLocation();

	/** @return the air segments of the element */
	List<AirSegment> getListAirSegments();
}
