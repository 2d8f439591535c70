package com.dalrotia.ocg.standard.access.interfaces.farecommon.requestedsegment;

import com.dalrotia.ocg.objectmodel.middleware.request.settings.ConnectionTypeEnum;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.RequestElement;

/**
 * Stopover or connection at the end of each requested segment.
 */
public interface RequestedSegmentStopoverRequestElement extends RequestElement {
	/**
	 * Returns true when the connection type of the segment is given.
	 */
	public boolean hasRequestedSegmentStopover(int segmentIndex);

	/**
	 * Returns the connection type (stopover or connection) of the segment.
	 */
	public ConnectionTypeEnum getRequestedSegmentConnectionType(int segmentIndex);
}
