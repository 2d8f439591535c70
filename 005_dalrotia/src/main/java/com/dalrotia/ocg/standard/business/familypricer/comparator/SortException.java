/*
 * Error raised by SortProcess for an unknown criteria code or a list that fails its comparator's
 * structure check. As a FareFunctionalException it is caught by the fare exception handler in
 * ProcessSort, and both constructors tag it with BUSINESS_ERROR and one shared event log item.
 */
package com.dalrotia.ocg.standard.business.familypricer.comparator;

import com.dalrotia.ocg.standard.business.fare.CommonMessages;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;

/**
 * SortException class
 * 
 *  
 */
public class SortException extends FareFunctionalException {

	private static final EventLogItem DEFAULT_EVENT_LOG_ITEM = new EventLogItem(
			9, "SORT");

	/**
	 * Constructor
	 * 
	 * @param message
	 *            the error message
	 * @param causeException
	 *            the cause of the error
	 *  
	 */
	public SortException(String message, Throwable causeException) {
		super(CommonMessages.BUSINESS_ERROR, message, causeException,
				DEFAULT_EVENT_LOG_ITEM);
	}

	public SortException(String message) {
		super(CommonMessages.BUSINESS_ERROR, message, DEFAULT_EVENT_LOG_ITEM);
	}
}
