package com.dalrotia.ocg.standard.business.fare.services;

import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;

/**
 * Exception thrown when the method of delivery is invalid.
 */
public class InvalidMethodOfDeliveryException extends FareFunctionalException {

	/**
	 * Default Event log item
	 */
	private static final EventLogItem DEFAULT_EVENT_LOG_ITEM = new EventLogItem(
			7,
			"METHOD OF DELIVERY");

	/**
	 * Default exception message.
	 */
	private static String DEFAULT_MESSAGE = "The method of delivery (MOD) is invalid";

	/**
	 * Class constructor.
	 */
	public InvalidMethodOfDeliveryException() {
		// Falls back to the default text when no message is given.
		this(DEFAULT_MESSAGE);
	}

	/**
	 * Class constructor.
	 * 
	 * @param exception
	 *            Root exception cause.
	 */
	public InvalidMethodOfDeliveryException(Throwable exception) {
		// Keeps the cause but uses the default text.
		this(DEFAULT_MESSAGE, exception);
	}

	/**
	 * Class constructor.
	 * 
	 * @param message
	 *            Exception message.
	 */
	public InvalidMethodOfDeliveryException(String message) {
		// Every constructor uses the same message key and event log item. Only the text and the
		// cause differ.
		super(FareMessages.NO_METHOD_OF_DELIVERY_SUPPORTED, message,
				DEFAULT_EVENT_LOG_ITEM);
	}

	/**
	 * Class constructor.
	 * 
	 * @param message
	 *            Exception message.
	 * @param exception
	 *            Root exception cause.
	 */
	public InvalidMethodOfDeliveryException(String message, Throwable exception) {
		super(FareMessages.NO_METHOD_OF_DELIVERY_SUPPORTED, message, exception,
				DEFAULT_EVENT_LOG_ITEM);
	}
}
