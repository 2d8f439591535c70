package com.dalrotia.ocg.standard.business.fare.rebooking;

import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;

/**
 * Exception thrown when rebook range fee data are not correctly retrieved.
 */
public class MissingRebookRangeFeesException extends FareTechnicalException {
    /** Default message. */
    private static final String DEFAULT_MESSAGE = "Pb while retrieving LH rebook range fees";

    /**
     * Create a new exception without any parameter.
     */
    public MissingRebookRangeFeesException() {
        // Every constructor reports FareMessages.MISSING_REBOOK_RANGE_DATA. As a technical
        // exception it carries no event log item, unlike the invalid rebook fee one.
        this(DEFAULT_MESSAGE);
    }

    /**
     * Create a new exception with a cause.
     *
     * @param cause The cause
     */
    public MissingRebookRangeFeesException(final Throwable cause) {
        this(DEFAULT_MESSAGE, cause);
    }

    /**
     * Initialize the member variables.
     *
     * @param message The error message
     */
    public MissingRebookRangeFeesException(final String message) {
        super(FareMessages.MISSING_REBOOK_RANGE_DATA, message);
    }

    /**
     * Initialize the member variables.
     *
     * @param message The error message
     * @param cause The cause
     */
    public MissingRebookRangeFeesException(final String message,
            final Throwable cause) {
        super(FareMessages.MISSING_REBOOK_RANGE_DATA, message, cause);
    }
}
