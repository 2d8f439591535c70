package com.dalrotia.ocg.standard.business.fare.services.award;

import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;

/**
 * Exception thrown if Miles external system fails to reply.
 */
public class MilesExternalSystemFailureException extends FareFunctionalException {

	/**
	 * Constructor calls super's constructor
	 * 
	 * @param errorId
	 * @param errorMsg
	 * @param eventLogItem
	 */
	public MilesExternalSystemFailureException(final Integer errorId,
											   final String errorMsg,
											   final EventLogItem eventLogItem) {
		super(errorId, errorMsg, eventLogItem);
	}

	/**
	 * Attaches the external system's own code and message as an API sub error, next to the error
	 * id given at construction.
	 */
	public void setExternalSystemAPIFailurerCode(int externalSystemErrorCode,
												 String externalSystemErrormessage) {
		setApiSubError(externalSystemErrorCode, externalSystemErrormessage);
	}

}
