package com.dalrotia.ocg.standard.business.farecommon;

import com.dalrotia.ocg.standard.business.fare.FareMessages;

/**
 * This exception is returned by the choice makers facades when the input COP is
 * invalid.
 */
public class FareInvalidCabinOptionException extends FareFunctionalException {

	/**
	 * Constructor.
	 * 
	 * @param errorMsg
	 *            Error message
	 * @param eventLogItem
	 *            EventLogItem associated with this exception
	 */
	public FareInvalidCabinOptionException(String errorMsg,
			EventLogItem eventLogItem) {
		// The error id is always INVALID_CABIN_OPTION, so callers supply only the text and the log
		// item.
		super(FareMessages.INVALID_CABIN_OPTION, errorMsg, eventLogItem);
	}
}
