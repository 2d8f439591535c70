/*
 * Collects segmentFlightRef references using the list kept by the common RefHandler, and on
 * completion copies them in list order into the parent Recommendation's segmentFlightRef array.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

/**
 * SegmentFlightRefHandler
 * <p/>
 */
public class SegmentFlightRefHandler extends com.dalrotia.ocg.standard.access.powered.fare.common.output.RefHandler {
	public SegmentFlightRefHandler() {
		super("segmentFlightRef");
	}

	@Override
	public void complete() {
		final int len = m_list.size();
		final Recommendation pc = (Recommendation) m_father.responseElement();
		pc.segmentFlightRef = (com.dalrotia.ocg.standard.access.powered.fare.common.output.Ref[]) m_list.toArray(
				new com.dalrotia.ocg.standard.access.powered.fare.common.output.Ref[len]);
	}
} // SegmentFlightRefHandler
