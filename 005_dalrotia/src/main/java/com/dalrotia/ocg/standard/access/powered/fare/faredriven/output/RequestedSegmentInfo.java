/*
 * Holds the segment reference of a requested segment, filled from a DataMap or from element text.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.util.dictionary.DataMap;

public class RequestedSegmentInfo extends ResponseElement {

	public Integer segRef = null;

	RequestedSegmentInfo() {
		/* empty constructor */
	}

	RequestedSegmentInfo(final DataMap dataMap) {
		if (dataMap != null) {
			this.segRef = dataMap.getInteger("segRef");
		}
	}

	/**
	 * @param segRef the segRef to set
	 */
	public void setSegRef(final String segRef) {
		// Text that is not a decimal integer throws NumberFormatException.
		this.segRef = Integer.valueOf(segRef);
	}
}
