package com.dalrotia.ocg.standard.business.farecommon;

import com.dalrotia.ocg.standard.business.fare.CommonMessages;

/**
 * Functional exception for married segments, always reported under the COMMON_ERROR id.
 */
public class MarriedSegmentsException extends FareFunctionalException {

    /**
     * Constructor.
     * 
     * @param errorMsg
     *            Exception message
     * @param eventLogItem
     *            Associated EventLogItem
     */
    public MarriedSegmentsException(String errorMsg,
            EventLogItem eventLogItem) {
        super(CommonMessages.COMMON_ERROR, errorMsg, eventLogItem);
    }

    /**
	 * Constructor with a nested exception.
	 */
	public MarriedSegmentsException(String message, Throwable exception, EventLogItem eventLogItem){
		// Same id as the other constructor, but the cause is kept as well.
		super(CommonMessages.COMMON_ERROR, message, exception, eventLogItem);
	}
}
