package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

/**
 * <p>
 * This handler is used to retrieve the reference of the segment proposal to
 * which the fare principle relates (see also recommendationSegRef within
 * RecommendationSegmentsFareDetails).
 * </p>
 */
public class RecommendationSegmentRefHandler extends RefODRHandler {

	/** constructor */
	RecommendationSegmentRefHandler() {
		// The father must be a RecommendationSegmentsFareDetails; complete stores the read
		// reference as its recommendationSegRef.
		super("recommendationSegRef");
	}

	/**
	 * <p>hand the read reference over to the father element.</p>
	 */
	public void complete() {
		((RecommendationSegmentsFareDetails) m_father.responseElement()).recommendationSegRef = m_currentRefODR;
	}
}
