package com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.common.journey;

import com.dalrotia.ocg.objectmodel.common.journey.Segment;

/**
 * Segment Retriever.
 * 
 */
public interface SegmentRetriever {
	/**
	 * Find Segment By id.
	 * 
	 * @param segmentId
	 *            id
	 * @return Segment object.
	 */
	Segment getSegment(String segmentId);

	/**
	 * Method to know whether current segment has full provider support.
	 * 
	 * @param segmentId
	 *            id
	 * @return true if the current segment is fully supported by provider else
	 *         return false.
	 */
	Boolean getFullyProviderSupported(String segmentId);
}
