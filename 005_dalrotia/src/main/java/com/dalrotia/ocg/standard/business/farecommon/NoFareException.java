package com.dalrotia.ocg.standard.business.farecommon;

import com.dalrotia.ocg.standard.business.fare.FareMessages;

/**
 * <p>
 * Exception which can be thrown while no fare has been retrieved from the
 * request.
 * </p>
 */
public class NoFareException extends FareFunctionalException {

    /** The default message if not specified. */
    private static String DEFAULT_MESSAGE = "No fare found for the requested itinerary and fare options";

    /** The EventLogItem attached to this kind of Exception */
    private static final EventLogItem DEFAULT_EVENT_LOG_ITEM = new EventLogItem(
            6, "PRICING CMD");

    /**
     * Constructor.
     */
    public NoFareException() {
        // Chains through the String constructor, so the default message comes with the shared
        // default log item.
        this(DEFAULT_MESSAGE);
    }

    /**
     * Constructor.
     * 
     * @param exception
     *            The nested exception.
     */
    public NoFareException(Throwable exception) {
        // A bare null is ambiguous between this and the String constructor; cast it.
        this(DEFAULT_MESSAGE, exception);
    }

    /**
     * Constructor.
     * 
     * @param message
     *            The message.
     */
    public NoFareException(String message) {
        // DEFAULT_EVENT_LOG_ITEM is one static instance shared by every exception built without an
        // explicit item.
        this(message, DEFAULT_EVENT_LOG_ITEM);
    }

    /**
     * Constructor.
     * 
     * @param subErrorMessage
     *            The sub error message.
     * @param message
     *            The message.
     */
    public NoFareException(String subErrorMessage, String message) {
        // The sub error message comes first, so swapping the two strings still compiles but
        // reports them reversed.
        super(FareMessages.NO_FARE_FOUND, message, DEFAULT_EVENT_LOG_ITEM);
        // Sets only the sub error text; no sub error code is given.
        this.setApiSubError(null, subErrorMessage);
    }

    /**
     * Constructor.
     * 
     * @param message
     *            The message.
     * @param exception
     *            Associated exception
     */
    public NoFareException(String message, Throwable exception) {
        this(message, exception, DEFAULT_EVENT_LOG_ITEM);
    }

    /**
     * Constructor.
     * 
     * @param message
     *            The message.
     * @param eventLogItem
     *            Associated EventLogItem
     */
    public NoFareException(String message, EventLogItem eventLogItem) {
        super(FareMessages.NO_FARE_FOUND, message, eventLogItem);
    }

    /**
     * Constructor.
     * 
     * @param message
     *            The message.
     * @param exception
     *            Associated exception
     * @param eventLogItem
     *            Associated EventLogItem
     */
    public NoFareException(String message, Throwable exception,
            EventLogItem eventLogItem) {
        super(FareMessages.NO_FARE_FOUND, message, exception, eventLogItem);
    }

    /**
     * Constructor.
     * 
     * @param errorId
     *            Error Id
     * @param message
     *            The message.
     * @param exception
     *            Associated exception
     * @param eventLogItem
     *            Associated EventLogItem
     */
    public NoFareException(Integer errorId, String message,
            Throwable exception, EventLogItem eventLogItem) {
        // The only constructor that does not use NO_FARE_FOUND; the caller's errorId is passed
        // through.
        super(errorId, message, exception, eventLogItem);
    }
}
