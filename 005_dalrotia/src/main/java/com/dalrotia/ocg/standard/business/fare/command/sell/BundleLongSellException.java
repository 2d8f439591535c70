package com.dalrotia.ocg.standard.business.fare.command.sell;

import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;

/**
 * This exception is thrown during the bundle long sell.
 * It indicates that no flight nor seat has been found.
 */
public class BundleLongSellException extends FareFunctionalException {

    /** Default message */
    private static final String DEFAULT_MESSAGE =
            "Problem occured while sending Bundle Long Sell command";

    /** Event log item      */
    private static final EventLogItem DEFAULT_EVENT_LOG_ITEM = new EventLogItem(
            7,
            "SEGMENT SELL CMD");
    /**
     * Builds a new instance of BundleLongSellException
     */
    public BundleLongSellException() {
        // With no arguments, the default message and the default event log item are used.
        this(DEFAULT_EVENT_LOG_ITEM);
    }

    /**
     * Builds a new instance of BundleLongSellException
     * @param eventLogItem event log item
     */
    public BundleLongSellException(EventLogItem eventLogItem) {
        this(DEFAULT_MESSAGE, eventLogItem);
    }

    /**
     * Builds a new instance of BundleLongSellException
     * @param message detailed message
     */
    public BundleLongSellException(String message) {
        this(message, DEFAULT_EVENT_LOG_ITEM);
    }

    /**
     * Builds a new instance of BundleLongSellException
     * @param exception underlying exception
     * @param eventLogItem event log item
     */
    public BundleLongSellException(Throwable exception, EventLogItem eventLogItem) {
        // The cause is kept, but the message stays the default one.
        this(DEFAULT_MESSAGE, exception, eventLogItem);
    }

    /**
     * Builds a new instance of BundleLongSellException
     * @param eventLogItem event log item
     * @param message detailed message
     */
    public BundleLongSellException(String message, EventLogItem eventLogItem) {
        // Every constructor ends here or in the next one, so every instance carries
        // NO_FLIGHT_NOR_SEAT_FOUND whatever message is given.
        super(FareMessages.NO_FLIGHT_NOR_SEAT_FOUND, message, eventLogItem);
    }

    /**
     * Builds a new instance of BundleLongSellException
     * @param exception underlying exception
     * @param eventLogItem event log item
     * @param message detailed message
     */
    public BundleLongSellException(
            String message,
            Throwable exception,
            EventLogItem eventLogItem) {
        super(
                FareMessages.NO_FLIGHT_NOR_SEAT_FOUND,
                message,
                exception,
                eventLogItem);
    }

}
