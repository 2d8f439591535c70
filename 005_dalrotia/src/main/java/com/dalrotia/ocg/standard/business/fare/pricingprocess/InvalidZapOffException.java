package com.dalrotia.ocg.standard.business.fare.pricingprocess;

import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.feemanagement.InvalidMarkupDiscountException;

/**
 * This exception will be raised when the zap off is incorrect
 */
public class InvalidZapOffException extends InvalidMarkupDiscountException {

    private static final String DEFAULT_MESSAGE = "Error while using zap-off option";
    /**
     * One shared event log item, built once, is used by every instance whatever constructor is
     * used.
     */
    private static final EventLogItem DEFAULT_EVENT_LOG_ITEM = new EventLogItem(7, "ZAP OFF");

    /**
     * Constructor ; creates an InvalidZapOffException.
     */
    public InvalidZapOffException() {
        // Chains to the message constructor so this path also ends with DEFAULT_EVENT_LOG_ITEM.
        this(DEFAULT_MESSAGE);
    }

    /**
     * Constructor ; creates an InvalidZapOffException with default message and default event log item.
     * 
     * @param exception The exception.
     */
    public InvalidZapOffException(Throwable exception) {
        // Keeps the cause while still using the default message and event log item.
        this(DEFAULT_MESSAGE, exception);
    }

    /**
     * Constructor ; creates an InvalidZapOffException with default event log item.
     * 
     * @param message The message.
     */
    public InvalidZapOffException(String message) {
        super(message, DEFAULT_EVENT_LOG_ITEM);
    }

    /**
     * Constructor ; creates an InvalidZapOffException with default event log item.
     * 
     * @param message   The message.
     * @param exception The exception.
     */
    public InvalidZapOffException(String message, Throwable exception) {
        super(message, exception, DEFAULT_EVENT_LOG_ITEM);
    }

}
