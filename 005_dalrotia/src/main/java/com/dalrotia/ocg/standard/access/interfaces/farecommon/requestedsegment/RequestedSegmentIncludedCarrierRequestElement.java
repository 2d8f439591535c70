/*
 * Declares per-segment included carriers as a count and an indexed carrier string, keyed by
 * segment index.
 */
package com.dalrotia.ocg.standard.access.interfaces.farecommon.requestedsegment;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.RequestElement;

public interface RequestedSegmentIncludedCarrierRequestElement extends RequestElement {
	public int getNumberOfRequestedSegmentIncludedCarriers(int segmentIndex);

	/**
	 * The index stays below the count for segmentIndex.
	 */
	public String getRequestedSegmentIncludedCarrier(int segmentIndex, int index);
}
