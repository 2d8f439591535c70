package com.dalrotia.ocg.standard.business.farecommon;

/**
 * Functional exception related to a fictitious recommendation.
 */
public class FictitiousRecommendationException extends FareFunctionalException {

	/**
	 * Constructor.
	 * 
	 * @param errorId
	 *            Error identifier
	 * @param errorMsg
	 *            Error message
	 * @param eventLogItem
	 *            EventLogItem associated with this exception
	 */
	public FictitiousRecommendationException(Integer errorId, String errorMsg,
			EventLogItem eventLogItem) {
		// No default id is applied here; the caller's errorId is passed through unchanged.
		super(errorId, errorMsg, eventLogItem);
	}
}
