package com.dalrotia.ocg.standard.business.fare.servicefee;

import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;

/**
 * Exception fired whenever a payment fee description was wrong or contains incompatible
 * Information
 */
public class InvalidServiceFeeException extends FareFunctionalException {

    private static final String DEFAULT_MESSAGE = "An invalid service fee has been defined";
    /**
     * Every constructor reports FareMessages.INVALID_SERVICE_FEE with this same event log item.
     * Only the message and the cause vary.
     */
    private static final EventLogItem DEFAULT_EVENT_LOG_ITEM = new EventLogItem(
            6, "SERVICE_FEE");

    /**
     * Default constructor
     */
    public InvalidServiceFeeException() {
        // Without a message, the generic default text is used.
        this(DEFAULT_MESSAGE);
    }

    /**
     * @param e Cause
     */
    public InvalidServiceFeeException(Throwable e) {
        this(DEFAULT_MESSAGE, e);
    }

    /**
     * @param message Message
     */
    public InvalidServiceFeeException(String message) {
        super(FareMessages.INVALID_SERVICE_FEE, message, DEFAULT_EVENT_LOG_ITEM);
    }

    /**
     * @param message Message
     * @param e Cause
     */
    public InvalidServiceFeeException(String message, Throwable e) {
        super(FareMessages.INVALID_SERVICE_FEE, message, e, DEFAULT_EVENT_LOG_ITEM);
    }

}
