/*
 * Reads a segmentMonetaryInformation element through MONHandler and on completion sets the result
 * on the parent RecommendationSegmentsFareDetails; a non-null value there lets that parent's
 * handler keep the element.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.powered.fare.common.output.MONHandler;

/**
 * SegmentMonetaryInformationHandler
 * <p/>
 */
public class SegmentMonetaryInformationHandler extends MONHandler {

	/**
	 * Constructor
	 *
	 */
	SegmentMonetaryInformationHandler() {
		super("segmentMonetaryInformation");
	}

	@Override
	public void complete() {
		final RecommendationSegmentsFareDetails pc = (RecommendationSegmentsFareDetails) m_father.responseElement();
		pc.segmentMonetaryInformation = m_currentMonetaryInformation;
	}

} // SegmentMonetaryInformationHandler
