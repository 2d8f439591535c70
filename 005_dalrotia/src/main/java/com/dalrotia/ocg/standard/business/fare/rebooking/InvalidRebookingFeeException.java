package com.dalrotia.ocg.standard.business.fare.rebooking;

import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;

/**
 * Exception thrown when an invalid rebook fee is discovered.
  */
public class InvalidRebookingFeeException extends FareFunctionalException {
    /** Default message. */
    private static final String DEFAULT_MESSAGE = "An invalid rebook fee has been defined";

    /** Default event log item. */
    private static final EventLogItem DEFAULT_EVENT_LOG_ITEM = new EventLogItem(
            6, "REBOOK_FEE");

    /**
     * Create a new exception without any parameter.
     */
    public InvalidRebookingFeeException() {
        // Every constructor ends in the same super call, so all instances share
        // FareMessages.INVALID_REBOOKING_FEE and one static event log item; only the text and the
        // cause differ.
        this(DEFAULT_MESSAGE);
    }

    /**
     * Create a new exception with a cause.
     *
     * @param cause The cause
     */
    public InvalidRebookingFeeException(final Throwable cause) {
        this(DEFAULT_MESSAGE, cause);
    }

    /**
     * Initialize the member variables.
     *
     * @param message The error message
     */
    public InvalidRebookingFeeException(final String message) {
        // The event log item is one static instance passed to every exception of this type.
        super(FareMessages.INVALID_REBOOKING_FEE, message,
                DEFAULT_EVENT_LOG_ITEM);
    }

    /**
     * Initialize the member variables.
     *
     * @param message The error message
     * @param cause The cause
     */
    public InvalidRebookingFeeException(final String message,
            final Throwable cause) {
        super(FareMessages.INVALID_REBOOKING_FEE, message, cause,
                DEFAULT_EVENT_LOG_ITEM);
    }
}
