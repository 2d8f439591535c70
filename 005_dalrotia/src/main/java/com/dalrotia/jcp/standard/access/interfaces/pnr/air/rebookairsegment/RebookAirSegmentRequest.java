package com.dalrotia.jcp.standard.access.interfaces.pnr.air.rebookairsegment;

import com.dalrotia.jcp.standard.access.interfaces.pnr.air.rebookairelement.AirElement;
import com.dalrotia.ocg.standard.access.Request;

import java.util.List;

/**
 * Request to rebook the air segments of elements.
 */
public interface RebookAirSegmentRequest extends Request {

	/** @return the elements whose segments are rebooked */
	List<AirElement> getListAirELement();

	/** @return the id of the best pricer recommendation that the rebooking applies, or null */
	String getBestPricerRecommendationId();
}
