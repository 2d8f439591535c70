package com.dalrotia.ocg.standard.access.interfaces.farecommon.requestedsegment;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.RequestElement;

/**
 * Fare break points of the requested segments.
 */
public interface RequestedSegmentFareBreakPointRequestElement extends RequestElement {
	/**
	 * Returns true when the fare breaks at the end of the segment.
	 */
	public boolean hasRequestedSegmentFareBreakPoint(int segmentIndex);
}
