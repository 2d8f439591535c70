package com.dalrotia.ocg.standard.access.interfaces.farecommon;

/**
 *
 * This interface handles a list of simple requested segment request elements
 *
 */
public interface RequestedSegmentSimpleRequestElement extends
		RequestedSegmentLocationRequestElement,
		com.dalrotia.ocg.standard.access.interfaces.farecommon.requestedsegment.RequestedSegmentDateRequestElement {

	/**
	 * Bounds segmentIndex for the inherited location and date accessors.
	 */
	public abstract int getNumberOfRequestedSegments();

}
