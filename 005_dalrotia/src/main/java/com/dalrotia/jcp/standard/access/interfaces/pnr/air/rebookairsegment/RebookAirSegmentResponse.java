package com.dalrotia.jcp.standard.access.interfaces.pnr.air.rebookairsegment;

import com.dalrotia.ocg.standard.access.Response;

import java.util.List;

/**
 * Reply of a rebooking: the rebooked segments and their errors.
 */
public interface RebookAirSegmentResponse extends Response {

	/** @return the rebooked segments */
	List<AirSegment> getListRebookedAirSegment();

	/**
	 * @param segment a segment of the request
	 * @return true when the rebooking of that segment failed
	 */
	boolean hasErrors(AirSegment segment);
}
