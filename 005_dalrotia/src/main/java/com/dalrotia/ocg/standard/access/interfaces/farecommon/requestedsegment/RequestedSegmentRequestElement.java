package com.dalrotia.ocg.standard.access.interfaces.farecommon.requestedsegment;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.RequestElement;

/**
 * The segments of the PNR selected for the request, by their segment (tattoo) numbers.
 */
public interface RequestedSegmentRequestElement extends RequestElement {
	/**
	 * Returns the number of selected segments.
	 */
	public int getNumberOfSelectedSegments();

	/**
	 * Returns the segment (tattoo) number of the selected segment.
	 */
	public int getSelectedSegmentNumberAt(int index);
}
