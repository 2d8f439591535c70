package com.dalrotia.ocg.standard.business.farecommon;

/**
 * All implementations of Highlightable are capable of highlighting a segment
 * from an ordered list of segments.
 */

public interface Highlightable {
	/**
	 * Getting identifier of the highlights segment from 1 to n.
	 * 
	 * @return int id of the highlights segment
	 */
	public int getHighlightedSegmentId();
}
