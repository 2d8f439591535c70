package com.dalrotia.ocg.standard.business.fare.filler.informativepricing;

import com.dalrotia.ocg.standard.business.fare.CommonMessages;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;

/**
 * This exception is used when the api request filling failed
 */
public class InformativePricingFillerException extends FareFunctionalException {

    /** Event log item attached to every instance */
    private static final EventLogItem DEFAULT_EVENT_LOG_ITEM = new EventLogItem(
            7, "NON INTEGRATED PRICING");

    /**
     * @param message a message
     * @param exception the cause
     */
    public InformativePricingFillerException(String message, Throwable exception) {
        // Every instance reports CommonMessages.BUSINESS_ERROR and the same shared static
        // EventLogItem object. Only the message and the cause differ between instances.
        super(CommonMessages.BUSINESS_ERROR, message, exception,
                DEFAULT_EVENT_LOG_ITEM);

    }
}
