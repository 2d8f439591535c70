/*
 * Fare functional exception that carries an event log item. Each of the four constructors passes
 * null as the first superclass argument, and the two without a message argument pass
 * DEFAULT_MESSAGE, which is null.
 */
package com.dalrotia.ocg.standard.business.fare.onewaydisplay;

import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;

public class NoPriceMatchingException extends FareFunctionalException {

	private static final String DEFAULT_MESSAGE = null;

	public NoPriceMatchingException(EventLogItem eventLogItem) {
		this(DEFAULT_MESSAGE, eventLogItem);
	}

	public NoPriceMatchingException(Throwable exception,
			EventLogItem eventLogItem) {
		this(DEFAULT_MESSAGE, exception, eventLogItem);
	}

	public NoPriceMatchingException(String message, EventLogItem eventLogItem) {
		super(null, message, eventLogItem);
	}

	public NoPriceMatchingException(String message, Throwable exception,
			EventLogItem eventLogItem) {
		super(null, message, exception, eventLogItem);
	}

}
