/*
 * Declares per-segment booking classes as a count and an indexed value, each keyed by segment
 * index.
 */
package com.dalrotia.ocg.standard.access.interfaces.farecommon.requestedsegment;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.RequestElement;

public interface RequestedSegmentBookingClassRequestElement extends RequestElement {
	public int getNumberOfRequestedSegmentBookingClasses(int segmentIndex);

	/**
	 * The index runs from 0 to the count for that segment, minus 1.
	 */
	public String getRequestedSegmentBookingClass(int segmentIndex, int index);
}
