/*
 * Reads a segmentRef element through RefODRHandler and on completion stores the resulting RefODR
 * on the parent FareDetails.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

/**
 * SegmentRefHandler
 * <p/>
 */
public class SegmentRefHandler extends RefODRHandler {
	/**
	 * Constructor
	 *
	 */
	public SegmentRefHandler() {
		super("segmentRef");
	}

	@Override
	public void complete() {
		final FareDetails pc = (FareDetails) m_father.responseElement();
		pc.segmentRef = m_currentRefODR;
	}
} // SegmentRefHandler
